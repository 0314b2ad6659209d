/*
 * Settings panel with two rounded rows: one holds a label and a slider for resting heart rate, the
 * other a label, a slider for maximum heart rate and an Auto button. Both sliders start from the
 * UserProfile values. Their change callbacks are OwnerRefreshTaskA and OwnerRefreshTaskB, which
 * receive this panel and can reach the package-visible sliders. The getters and setters read and
 * write the slider values directly, so the sliders are the only place the edited values are kept.
 */
package unnamed;

public final class HeartRateSettingsPanel extends PaddedPanel {
    private CompositeItem container3;
    Slider restingSlider;
    private TextLabel restingLabel;
    private CompositeItem maxContainer;
    Slider maxSlider;
    private TextLabel maxLabel;
    private ProgressWidget autoButton;

    public HeartRateSettingsPanel(int layoutType) {
        // The layoutType argument is not used: the panel is always built with layout type 1, and
        // each child takes that type through getLayoutType().
        super(1);
        setLayoutType(1);

        final RoundedRectangle rr1 = new RoundedRectangle();
        rr1.setLayoutType(getLayoutType());
        rr1.setCornerRatio(0.1);
        rr1.setFillColor(6000046);

        container3 =
                new CompositeItem(0.05, 0.05, 0.90, 0.20, getLayoutType());
        addChild(container3);

        // The same rectangle object is added here as the background of the resting row, and again
        // at the max row below.
        container3.addChild(rr1);

        {
            restingLabel =
                new TextLabel(0.02, 0, 0.40, 1, SettingsStore.translate("Resting HR"), 1);
            restingLabel.setHorizontalAlign(0);
            container3.addChild(restingLabel);

            // Fractions are of the row: the label covers 0.02 to 0.42 of its width, and this
            // slider covers 0.43 to 0.98.
            restingSlider =
                    new Slider(0.43, 0.02, 0.55, 0.96, 1, false,
                    true);
            restingSlider.getKnob().setScale(1.0);
            // The resting slider's upper bound is 999, while the max slider is capped at 300.
            restingSlider.setMaximum(999.0);
            restingSlider.setValue(UserProfile.getInstance().getRestHeartRate());
            restingSlider.setValue(
                    UserProfile.getInstance().getRestHeartRate());
            // Each change on this slider runs OwnerRefreshTaskA with this panel.
            restingSlider.setOnChange(new OwnerRefreshTaskA(this));
            container3.addChild(restingSlider);
            restingSlider.setNavigationMode(0);
        }

        maxContainer =
                new CompositeItem(0.05, 0.28, 0.90, 0.20, getLayoutType());
        addChild(maxContainer);

        maxContainer.addChild(rr1);

        maxLabel =
                new TextLabel(0.02, 0, 0.40, 1, SettingsStore.translate("Max HR"), 1);
        maxLabel.setHorizontalAlign(0);
        maxContainer.addChild(maxLabel);

        // In the max row the slider covers 0.25 to 0.73 of the width, and the Auto button covers
        // 0.74 to 0.99.
        maxSlider = new Slider(0.25, 0.02, 0.48, 0.96, 1, false,
                true);
        maxSlider.getKnob().setScale(1.0);
        maxSlider.setMaximum(300.0);

        {
            maxSlider.setValue(UserProfile.getInstance().getMaxHeartRate());
            maxSlider.setValue(
                    UserProfile.getInstance().getMaxHeartRate());
            maxSlider.setOnChange(new OwnerRefreshTaskB(this));
            maxContainer.addChild(maxSlider);
            maxSlider.setNavigationMode(0);
        }
        autoButton = new ProgressWidget(0.74, 0.02, 0.25, 0.96, 1,
                "/imagesAll/buttons/planGoalButton.png",
                "/imagesAll/buttons/focus.png");
        autoButton.setNavigationMode(0);
        autoButton.setText(
                SettingsStore.translate("Auto"));
        autoButton.setInactiveTextColor(16777215);
        autoButton.setActiveTextColor(16777215);
        // Clicking Auto runs the onTimeout Runnable held by the ProfileSyncManager singleton.
        // Every panel therefore shares that one handler; no handler is created per panel.
        autoButton.setOnClick(
                ProfileSyncManager.getInstance().onTimeout);
        maxContainer.addChild(autoButton);

        maxContainer.setNavigationMode(1);
        container3.setNavigationMode(1);
    }

    public final double getRestingHr() {
        return restingSlider.getValue();
    }

    public final void setRestingHr(double value) {
        restingSlider.setValue(value);
    }

    public final double getMaxHr() {
        return maxSlider.getValue();
    }

    public final void setMaxHr(double value) {
        maxSlider.setValue(value);
    }

    /**
     * Enables or disables only the two sliders; this method does not change the Auto button.
     */
    public final void setAutoEnabled(boolean value) {
        restingSlider.setEnabled(value);
        maxSlider.setEnabled(value);
    }
}
