/*
 * Runnable that syncs the GPS settings countdown panel: it re-applies the toggle's current state,
 * then enables and shows the distance slider only while the toggle is on, and repaints.
 */
package unnamed;

final class MapRepaintTask implements Runnable {
    private final GpsSettingsScreen owner;

    MapRepaintTask(final GpsSettingsScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        // Setting the toggle to its own isOn() value keeps its state and lets setOn refresh it.
        GpsSettingsScreen.countdownToggleOf(this.owner).setOn(GpsSettingsScreen.countdownToggleOf(this.owner).isOn());
        GpsSettingsScreen.distanceSliderOf(this.owner).setEnabled(GpsSettingsScreen.countdownToggleOf(this.owner).isOn());
        GpsSettingsScreen.distanceSliderOf(this.owner).setVisible(GpsSettingsScreen.countdownToggleOf(this.owner).isOn());
        GpsSettingsScreen.countdownPanelOf(this.owner).repaint();
    }
}
