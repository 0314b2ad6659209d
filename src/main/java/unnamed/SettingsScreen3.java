/*
 * Builds a settings canvas with three parts: a units card holding a Metric/Imperial switch, a
 * bordered group holding a language menu with English and Macedonian entries, and a Next button.
 * The Next button and the intercepted soft key both run SettingsManager's shared saveTask. onShow
 * syncs the language list with the stored "language" setting each time the screen appears. The
 * accessors expose the switch and the list to code outside the class.
 */
package unnamed;

import com.syralio.componentsj2me.base.MainCanvas;
import view.base.SportyPal;

public final class SettingsScreen3 extends MainCanvas {
   private Switch unitsSwitch;
   private ComponentGroup optionList;
   private MenuHost languageList;
   private ValueBox nextButton;

   public SettingsScreen3() {
      // Registers this screen with SettingsManager before any components are built.
      SettingsManager.attach(this);
      this.setBackground(SportyPal.midlet.backgroundGradient);
      // All labels pass through SettingsStore.translate, so they follow the current language when
      // the screen is built.
      LabelCard unitsCard = new LabelCard(0.02D, 0.1D, 0.96D, 0.15D, 1, SettingsStore.translate("Units"));
      this.unitsSwitch = new Switch(0.3D, 0.1D, 0.62D, 0.8D, 1,
              SettingsStore.translate("Metric"),
              SettingsStore.translate("Imperial"),
              "/imagesAll/buttons/switch-left.png",
      "/imagesAll/buttons/switch-right.png",
      "/imagesAll/buttons/focus.png");
      unitsCard.setSecondLabel(this.unitsSwitch);
      this.setRoot(unitsCard);
      // Layout mode 1 is set on this group and on the Next button.
      this.optionList = new ComponentGroup(0.05D, 0.27D, 0.9D, 0.58D, 1);
      this.optionList.setLayoutMode(1);
      this.setRoot(this.optionList);
      RoundedBackground background;
      (background = new RoundedBackground()).noFill();
      background.setBorderColor(2321294);
      background.setCornerRatio(0.1D);
      background.setFillColor(1);
      this.optionList.addChild(background);
      this.languageList = new MenuHost(0.02D, 0.02D, 0.96D, 0.96D, 1, 3);
      this.languageList.setFillColor(0);
      this.languageList.setMode(0);
      // The listener gets this screen, which gives it access to the language list through the
      // accessors below.
      this.languageList.setListener(new SettingsScreen3Listener(this));
      this.optionList.addChild(this.languageList);
      MenuItem englishItem = new MenuItem();
      // Each item takes a flag image path, a locale code and a display name.
      englishItem.load("/imagesAll/background/uk-flag.png", "en_GB", "English");
      this.languageList.addItem(englishItem);
      MenuItem macedonianItem;
      (macedonianItem = new MenuItem()).load("/imagesAll/background/200px-Flag_of_macedonia.png", "mk_MK", "Macedonian");
      this.languageList.addItem(macedonianItem);
      this.nextButton = new ValueBox(0.6D, 0.85D, 0.4D, 0.15D, 1, "/imagesAll/buttons/planGoalButton.png", "/imagesAll/buttons/focus.png");
      this.nextButton.setTopText(SettingsStore.translate("Next") + " >>");
      this.nextButton.setTopColor(16777215);
      this.nextButton.setHighlightColor(16777215);
      this.nextButton.getLabel().setFillColor(0);
      this.nextButton.setLayoutMode(1);
      // The same saveTask runs from the soft key in dispatchKey, so both ways out save
      // identically.
      this.nextButton.setAction(SettingsManager.getInstance().saveTask);
      // Enabled only when isMetricUnits reports false at construction; nothing in this class
      // changes it afterwards.
      this.nextButton.setEnabled(!this.isMetricUnits());
      this.setRoot(this.nextButton);
      // Called last, after the switch, group and button have all been set as roots.
      this.setScreen(this.unitsSwitch);
   }

   public final void dispatchKey(int keyCode, int eventType) {
      // Only key code -7 with event type 2 is intercepted; every other key and event goes to the
      // base canvas.
      if (eventType == 2 && keyCode == -7) {
         // The message dialog is released before saving starts.
         MessageDialog.getInstance().release();
         SettingsManager.getInstance().saveTask.run();
      } else {
         super.dispatchKey(keyCode, eventType);
      }
   }

   public final void onShow() {
      // Reads the setting again on every show, so changes made elsewhere show up the next time the
      // screen appears.
      this.languageList.setLanguage(SettingsStore.getInstance().getString("language"));
   }

   public final Switch getUnitsSwitch() {
      return this.unitsSwitch;
   }

   public final MenuHost getLanguageList() {
      return this.languageList;
   }

   /**
    * Static form of getLanguageList, taking the screen as a parameter.
    */
   static MenuHost getLanguageListOf(SettingsScreen3 screen) {
      return screen.languageList;
   }

}
