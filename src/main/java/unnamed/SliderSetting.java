/*
 * A settings row with a white-free title label on the left and a ProgressWidget picker on the
 * right. The picker shows the description, or a translated "Not set" placeholder whenever the
 * value is empty. The selected index, the value and the description are stored separately. Only
 * setDescription and an empty value ever change the picker text.
 */
package unnamed;

public final class SliderSetting extends ToggleButtonPanel {
   private ProgressWidget picker;
   /**
    * Stays -1 until setSelectedIndex4 is called.
    */
   private int selectedIndex = -1;
   private String value = "";
   private String description = "";

   public SliderSetting(double x, double y, double width, double height, int mode, String label) {
      super(0.05D, 0.05D, 0.9D, 0.16D, 1, "");
      TextLabel titleLabel;
      (titleLabel = new TextLabel(0.05D, 0.0D, 0.5D, 1.0D, label, 1)).setColor(16777215).setHorizontalAlign(0).setFontStyle(1);
      this.addChild(titleLabel);
      this.picker = new ProgressWidget(0.45D, 0.1D, 0.5D, 0.8D, 1, "/imagesAll/buttons/sliderBackground.png", "/imagesAll/buttons/focus.png").setText(SettingsStore.translate("Not set"));
      this.picker.setNavigationMode(1);
      this.addChild(this.picker);
   }

   public final ProgressWidget getPicker() {
      return this.picker;
   }

   public final int getSelectedIndex6() {
      return this.selectedIndex;
   }

   /**
    * Repeats the empty-value check from setValue, so the placeholder is reapplied after an index
    * change.
    */
   public final SliderSetting setSelectedIndex4(int selectedIndex) {
      this.selectedIndex = selectedIndex;
      if(this.value.equals("")) {
         this.picker.setText(SettingsStore.translate("Not set"));
      }

      return this;
   }

   public final String getValue() {
      return this.value;
   }

   /**
    * The value must not be null, because equals is called on it. A non-empty value leaves the
    * picker text unchanged, so the text shown comes from setDescription.
    */
   public final SliderSetting setValue(String value) {
      this.value = value;
      if(this.value.equals("")) {
         this.picker.setText(SettingsStore.translate("Not set"));
      }

      return this;
   }

   public final String getDescription() {
      return this.description;
   }

   /**
    * Replaces any placeholder text. A later setValue("") puts "Not set" back even when a
    * description is present.
    */
   public final SliderSetting setDescription(String description) {
      this.description = description;
      this.picker.setText(description);
      return this;
   }
}
