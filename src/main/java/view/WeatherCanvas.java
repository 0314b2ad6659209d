/*
 * Screen showing location, current temperature, humidity, visibility, wind and two forecast cards,
 * built entirely in the constructor from nested composites sized as fractions of their parent. The
 * constructor registers the canvas with WeatherController and wires the back button to the
 * controller's locationCallback. onActivate runs the controller's weatherCallback, and key -7 runs
 * the same locationCallback as the button. The getters hand out the labels and image views so
 * other code can set their content.
 */
package view;

import javax.microedition.lcdui.Font;

import com.syralio.componentsj2me.base.ScreenCanvas;

import unnamed.CompositeItem;
import unnamed.LabelItem;
import unnamed.MessageDialog;
import unnamed.ProgressWidget;
import unnamed.RemoteImageView;
import unnamed.SettingsStore;
import unnamed.TextLabel;
import unnamed.WeatherController;

public final class WeatherCanvas extends ScreenCanvas {
      
    // Top-level panels and main widget references
    private CompositeItem topPanel;
    private CompositeItem locationPanel;
    private TextLabel updatingLabel;
    private TextLabel cityLabel;

    private CompositeItem currentPanel;
    private RemoteImageView currentIcon;
    private TextLabel currentTempLabel;

    private CompositeItem detailsPanel;
    private TextLabel humidityLabel;
    private TextLabel humidityValue;
    private TextLabel visibilityLabel;
    private TextLabel visibilityValue;
    private TextLabel windLabel;
    private TextLabel windValue;

    private CompositeItem forecastPanel2;
    private TextLabel forecastDay2;
    private RemoteImageView forecastIcon2;
    private CompositeItem forecastTemps2;
    private TextLabel lowerLabel2;
    private TextLabel upperLabel2;
    private TextLabel lowerTemp2;
    private TextLabel upperTemp2;

    private CompositeItem forecastPanel1;
    private TextLabel forecastDay1;
    private RemoteImageView forecastIcon1;
    private CompositeItem forecastTemps1;
    private TextLabel lowerLabel1;
    private TextLabel upperLabel1;
    private TextLabel lowerTemp1;
    private TextLabel upperTemp1;

    private CompositeItem toolbar;
    private ProgressWidget backButton;

    public WeatherCanvas() {
               
        // Registration by passing this canvas comes first; the no-argument getInstance calls
        // below, in onActivate and in dispatchKey all come after it, and backButton takes
        // locationCallback from it.
        WeatherController.getInstance(this);

        // Needs SportyPal.midlet and its backgroundGradient to be set already, which startApp does
        // before building screens.
        this.addLayerItem(SportyPal.midlet.backgroundGradient);
        
        // 16 equals Font.SIZE_LARGE in MIDP, so textFont is the large bold proportional font used
        // for location and value labels.
        int sz = 16;

        Font textFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, sz );

        // ===== TOP PANEL =====
        topPanel = new CompositeItem(0.0, 0.0, 1.0, 0.55, 2);
        topPanel.setScale(1);
        this.addLayerItem(topPanel);

        // Location labels
        locationPanel = new CompositeItem(0, 0, 1, 0.20, 1);
        
        topPanel.addChild(locationPanel);
        // Caption texts go through SettingsStore.translate before display; value labels start with
        // literal text and are changed through the getters.
        updatingLabel = new TextLabel(0, 0, 1, 0.45, SettingsStore.translate("Updating location ..."), 1);
        updatingLabel.setFont(textFont);
        locationPanel.addChild(updatingLabel);
        
        cityLabel = new TextLabel(0, 0.45  , 1, 0.55, "Kisela Voda - Macedonia", 1);
        cityLabel.setFont(textFont);
        locationPanel.addChild(cityLabel);
        
        // Current weather panel
        currentPanel = new CompositeItem(0, 0.2, 1, 0.5, 1);
        topPanel.addChild(currentPanel);

        currentIcon = new RemoteImageView(0.2, 0.1, 0.4, 0.8, 1);
        currentIcon.setScale(1.0);
        currentIcon.setAnchor(9);
        currentPanel.addChild(currentIcon);

        currentTempLabel = new TextLabel(0.5, 0, 0.5, 1, "19 c", 1);
        currentTempLabel.setFont(textFont);
        currentPanel.addChild(currentTempLabel);

        // Details panel (three-column)
        detailsPanel = new CompositeItem(0, 0.65, 1, 0.30, 1);
        topPanel.addChild(detailsPanel);

        humidityLabel = new TextLabel(0, 0, 0.33, 0.45, SettingsStore.translate("Humidity"), 1);
        detailsPanel.addChild(humidityLabel);
        visibilityLabel = new TextLabel(0.335, 0, 0.33, 0.45, SettingsStore.translate("Visibility"), 1);
        detailsPanel.addChild(visibilityLabel);
        windLabel = new TextLabel(0.67, 0, 0.33, 0.45, SettingsStore.translate("Wind"), 1);
        detailsPanel.addChild(windLabel);

        humidityValue = new TextLabel(0, 0.45, 0.33, 0.55, "88 %", 1);
        detailsPanel.addChild(humidityValue);
        visibilityValue = new TextLabel(0.335, 0.45, 0.33, 0.55, "9.9 km", 1);
        detailsPanel.addChild(visibilityValue);
        windValue = new TextLabel(0.67, 0.45, 0.33, 0.55, "8.05 km/h", 1);
        detailsPanel.addChild(windValue);

        // ===== BOTTOM FORECASTS =====
        // Left forecast panel
        forecastPanel1 = new CompositeItem(0, 0.55, 0.5, 0.35, 2);
        addLayerItem(forecastPanel1);
        
        LabelItem infoBackground1 = new LabelItem("/imagesAll/background/infoBackground.png");
        forecastPanel1.addChild(infoBackground1);

        forecastIcon1 = new RemoteImageView(0.0, 0, 1, 0.4, 1);
        forecastIcon1.setScale(1.0);
        forecastIcon1.setAnchor(10);
        forecastPanel1.addChild(forecastIcon1);

        forecastDay1 = new TextLabel(0, 0.4, 1.0, 0.1, SettingsStore.translate("Fri"), 1);
        forecastPanel1.addChild(forecastDay1);

        // Temps composite layout: captions start at x 0.05 and are 0.6 wide, values start at x
        // 0.7; the lower row sits in the top half and the upper row in the bottom half.
        forecastTemps1 = new CompositeItem(0.02, 0.5, 0.96, 0.48, 1);
        forecastPanel1.addChild(forecastTemps1);

        lowerLabel1 = new TextLabel(0.05, 0.05, 0.6, 0.4, SettingsStore.translate("Lower:"), 1);
        lowerLabel1.setHorizontalAlign(0);
        forecastTemps1.addChild(lowerLabel1);
        lowerTemp1 = new TextLabel(0.7, 0, 0.3, 0.5, "16 c", 1);
        lowerTemp1.setHorizontalAlign(0);
        lowerTemp1.setFont(textFont);
        forecastTemps1.addChild(lowerTemp1);

        upperLabel1 = new TextLabel(0.05, 0.55, 0.6, 0.4, SettingsStore.translate("Upper:"), 1);
        upperLabel1.setHorizontalAlign(0);
        forecastTemps1.addChild(upperLabel1);
        upperTemp1 = new TextLabel(0.7, 0.5, 0.3, 0.5, "30 c", 1);
        upperTemp1.setHorizontalAlign(0);
        upperTemp1.setFont(textFont);
        forecastTemps1.addChild(upperTemp1);

        // Right forecast panel
        forecastPanel2 = new CompositeItem(0.5, 0.55, 0.5, 0.35, 2);
        addLayerItem(forecastPanel2);
        
        LabelItem infoBackground2 = new LabelItem("/imagesAll/background/infoBackground.png");
        forecastPanel2.addChild(infoBackground2);

        forecastIcon2 = new RemoteImageView(0, 0, 1, 0.4, 1);
        forecastIcon2.setScale(1.0);
        forecastIcon2.setAnchor(10);
        forecastPanel2.addChild(forecastIcon2);

        forecastDay2 = new TextLabel(0, 0.4, 1.0, 0.1, SettingsStore.translate("Sat"), 1);
        forecastPanel2.addChild(forecastDay2);

        forecastTemps2 = new CompositeItem(0.02, 0.5, 0.96, 0.48, 1);
        forecastPanel2.addChild(forecastTemps2);

        lowerLabel2 = new TextLabel(0.05, 0.05, 0.6, 0.4, SettingsStore.translate("Lower:"), 1);
        lowerLabel2.setHorizontalAlign(0);
        forecastTemps2.addChild(lowerLabel2);
        lowerTemp2 = new TextLabel(0.7, 0, 0.3, 0.5, "14 c", 1);
        lowerTemp2.setHorizontalAlign(0);
        lowerTemp2.setFont(textFont);
        forecastTemps2.addChild(lowerTemp2); 

        upperLabel2 = new TextLabel(0.05, 0.55, 0.6, 0.4, SettingsStore.translate("Upper:"), 1);
        upperLabel2.setHorizontalAlign(0);
        forecastTemps2.addChild(upperLabel2);
        upperTemp2 = new TextLabel(0.7, 0.5, 0.3, 0.5, "28 c", 1);
        upperTemp2.setHorizontalAlign(0);
        upperTemp2.setFont(textFont);
        forecastTemps2.addChild(upperTemp2);

        // ===== TOOLBAR =====
        toolbar = new CompositeItem(0, 0.9, 1, 0.1, 0);
        toolbar.setNavigationMode(1);
        addLayerItem(toolbar);
        
        LabelItem transparentToolbar = (LabelItem) new LabelItem("/imagesAll/background/transparentToolbar.png").setLayoutType(0);
        toolbar.addChild(transparentToolbar);

        backButton = new ProgressWidget(0.8, 0.08, .15, .88, 0, "/imagesAll/buttons/back_button_in_month_workouts.png", "/imagesAll/buttons/focusCircle.png", false);
        backButton.required().setLayoutType(1);
        backButton.setNavigationMode(0);
        backButton.setScale(1.0);
        backButton.setOnClick(WeatherController.getInstance().locationCallback);
        backButton.setLocked(this.supportsPointerDrag());
       
        toolbar.addChild(backButton);

        // Hide the toolbar and enlarge the top panel
        if (this.checkTouch()) {
            toolbar.setVisible(false);
            topPanel.setFractionHeight(0.65);
            this.forecastPanel1.setFractionY(0.65);
            this.forecastPanel2.setFractionY(0.65);
        }
    }

    /**
     * Runs the controller's weather callback.
     */
     public final void onActivate() {
        WeatherController controller = WeatherController.getInstance();
        controller.weatherCallback.run();
    }

    /**
     * Key -7 runs the location callback unless a message dialog is attached.
     */
     public final void dispatchKey(int keyCode, int event) {

        // Runs the same runnable as the back button's click, then returns without calling
        // super.dispatchKey, so the key is consumed. While a MessageDialog is attached, or for any
        // other key or event, handling falls through to super.
        if (keyCode == -7 && (event == 2) && !MessageDialog.getInstance().isAttached()) {
            WeatherController controller = WeatherController.getInstance();
            controller.locationCallback.run();
            return;

        }

        super.dispatchKey(keyCode, event);
    }

    /**
     * Gets cityLabel
     */
     public final TextLabel getCityLabel() {
        // Returns the instance placed in locationPanel, so changes made to it show in this
        // screen's layout.
        return this.cityLabel;
    }

    /**
     * Gets currentIcon
     */
     public final RemoteImageView getCurrentIcon() {
        return this.currentIcon;
    }

    /**
     * Gets currentTempLabel
     */
     public final TextLabel getCurrentTempLabel() {
        return this.currentTempLabel;
    }

    /**
     * Gets humidityValue
     */
     public final TextLabel getHumidityValue() {
        return this.humidityValue;
    }

    /**
     * Gets visibilityValue
     */
     public final TextLabel getVisibilityValue() {
        return this.visibilityValue;
    }

    /**
     * Gets windValue
     */
     public final TextLabel getWindValue() {
        return this.windValue;
    }

    /**
     * Gets forecastIcon2
     */
     public final RemoteImageView getForecastIcon2() {
        return this.forecastIcon2;
    }

    /**
     * Gets lowerTemp2
     */
     public final TextLabel getLowerTemp2() {
        return this.lowerTemp2;
    }

    /**
     * Gets upperTemp2
     */
     public final TextLabel getUpperTemp2() {
        return this.upperTemp2;
    }

    /**
     * Gets forecastIcon1
     */
     public final RemoteImageView getForecastIcon1() {
        return this.forecastIcon1;
    }

    /**
     * Gets lowerTemp1
     */
     public final TextLabel getLowerTemp1() {
        return this.lowerTemp1;
    }

    /**
     * Gets upperTemp1
     */
     public final TextLabel getUpperTemp1() {
        return this.upperTemp1;
    }

    /**
     * Gets forecastDay2
     */
     public final TextLabel getForecastDay2() {
        return this.forecastDay2;
    }

    /**
     * Gets forecastDay1
     */
     public final TextLabel getForecastDay1() {
        return this.forecastDay1;
    }

    /**
     * Gets updatingLabel
     */
     public final TextLabel getUpdatingLabel() {
        return this.updatingLabel;
    }
}
