/*
 * Builds the setup screen for units and language: a title panel holding a Metric/Imperial switch,
 * a bordered list of four language flags, and a Next button. Both Next and the key handled in
 * dispatchKey run SessionHolder's languageSelectTask. Each activation selects the flag named by
 * the stored "language" setting. Focus starts on the unit switch.
 */
package unnamed;

import com.syralio.componentsj2me.base.ScreenCanvas;

import view.SportyPal;

public final class UnitsSettingsScreen extends ScreenCanvas {
   private ToggleSwitch3 unitSwitch;
   private CompositeItem planList;
   private OptionSelector flagList;
   private ProgressWidget nextButton;

   public UnitsSettingsScreen() {
      // SessionHolder.init comes first, because the constructor later reads
      // SessionHolder.getInstance() for the Next button's click action.
      SessionHolder.init(this);
      this.addLayerItem(SportyPal.midlet.backgroundGradient);
      ToggleButtonPanel titlePanel = new ToggleButtonPanel(0.02D, 0.02D, 0.96D, 0.2D, 1, SettingsStore.translate("Units"));
      this.unitSwitch = new ToggleSwitch3(0.3D, 0.1D, 0.62D, 0.8D, 1, SettingsStore.translate("Metric"), (new StringBuffer()).append(SettingsStore.translate("Imperial")).append("   ").toString(), "/imagesAll/buttons/switch-left.png", "/imagesAll/buttons/switch-right.png", "/imagesAll/buttons/focus.png");
      titlePanel.addChild(this.unitSwitch);
      this.addLayerItem(titlePanel);
      this.planList = new CompositeItem(0.05D, 0.25D, 0.9D, 0.55D, 1);
      this.planList.setNavigationMode(1);
      this.addLayerItem(this.planList);
      RoundedRectangle roundRect;
      (roundRect = new RoundedRectangle()).disableFill();
      roundRect.setStrokeColor(2321294);
      roundRect.setCornerRatio(0.1D);
      this.planList.addChild(roundRect);
      this.flagList = new OptionSelector(0.02D, 0.02D, 0.96D, 0.96D, 1, 3);
      this.flagList.setHighlightColor(0);
      this.flagList.setNavigationMode(0);
      // A secondary action on the flag list runs a ProgressUpdateTask built with this screen.
      this.flagList.setOnSecondaryAction(new ProgressUpdateTask(this));
      this.planList.addChild(this.flagList);
      ImageCaptionPanel englishFlag;
      (englishFlag = new ImageCaptionPanel()).setContent("/imagesAll/background/uk-flag.png", "en_GB", "English");
      this.flagList.addItem(englishFlag);
      ImageCaptionPanel macedonianFlag;
      (macedonianFlag = new ImageCaptionPanel()).setContent("/imagesAll/background/200px-Flag_of_macedonia.png", "mk_MK", "Macedonian");
      this.flagList.addItem(macedonianFlag);
      ImageCaptionPanel greekFlag;
      (greekFlag = new ImageCaptionPanel()).setContent("/imagesAll/background/greece_flag.png", "gr_GR", "Greece");
      this.flagList.addItem(greekFlag);
      ImageCaptionPanel swedishFlag;
      (swedishFlag = new ImageCaptionPanel()).setContent("/imagesAll/background/sweden_flag.png", "sw_SW", "Sweden");
      this.flagList.addItem(swedishFlag);
      this.nextButton = new ProgressWidget(0.05D, 0.85D, 0.4D, 0.15D, 1, "/imagesAll/buttons/planGoalButton.png", "/imagesAll/buttons/focus.png");
      this.nextButton.setText(SettingsStore.translate("Next"));
      this.nextButton.setActiveTextColor(16777215);
      this.nextButton.setInactiveTextColor(16777215);
      this.nextButton.gettextlabel().setFontSize(0);
      this.nextButton.setNavigationMode(1);
      this.nextButton.setOnClick(SessionHolder.getInstance().languageSelectTask);
      ProgressWidget button = this.nextButton;
      // The Next button is locked whenever the canvas reports pointer drag support.
      button.setLocked(this.supportsPointerDrag());
      this.addLayerItem(this.nextButton);
      this.setFocus(this.unitSwitch);
   }

   public final void dispatchKey(int keyCode, int action) {
      // Key code -6 with action 2 releases the message dialog and runs languageSelectTask, the
      // same task as Next; every other key and action goes to the default handling.
      if(action == 2 && keyCode == -6) {
         MessageDialog.getInstance().release();
         SessionHolder.getInstance().languageSelectTask.run();
      } else {
         super.dispatchKey(keyCode, action);
      }
   }

   public final void onActivate() {
      // Runs on every activation, so the selected flag always follows the stored setting rather
      // than the last pick on this screen.
      this.flagList.selectByName(SettingsStore.getInstance().getString("language"));
   }

   public final ToggleSwitch3 getUnitSwitch() {
      return this.unitSwitch;
   }

   public final OptionSelector getFlagList() {
      return this.flagList;
   }

   /**
    * Static accessor for the flag list, for package code that holds only the screen.
    */
   static OptionSelector flagListOf(UnitsSettingsScreen screen) {
      return screen.flagList;
   }
}
