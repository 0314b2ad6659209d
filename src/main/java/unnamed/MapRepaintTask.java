package unnamed;

final class MapRepaintTask implements Runnable {
    private final GpsSettingsScreen owner;

    MapRepaintTask(final GpsSettingsScreen owner) {
        this.owner = owner;
    }

    /**
     * Sets the toggle to its own state again, then makes the slider's enabled flag follow it and
     * repaints.
     */
    public final void run() {
        GpsSettingsScreen.countdownToggleOf(this.owner).setChecked(GpsSettingsScreen.countdownToggleOf(this.owner).isChecked());
        GpsSettingsScreen.distanceSliderOf(this.owner).setEnabled(GpsSettingsScreen.countdownToggleOf(this.owner).isChecked());
        GpsSettingsScreen.countdownPanelOf(this.owner).repaint();
    }
}
