/*
 * Disables the distance and time goal fields on the controller's view and rewrites the goal label
 * as a translated prefix plus the controller-built goal text. It then repaints so both changes
 * show at once.
 */
package unnamed;

final class ResetGoalTypesTask implements Runnable {
    private final TripSummaryController screen;

    ResetGoalTypesTask(TripSummaryController tripSummaryController) {
        this.screen = tripSummaryController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TripSummaryController.getView(this.screen).getDistanceField().setEnabled(false);
        TripSummaryController.getView(this.screen).getTimeField().setEnabled(false);
        TripSummaryController.getView(this.screen).getGoalLabel().setText(new StringBuffer().append(SettingsStore.translate("Set goal by: ")).append(TripSummaryController.buildGoalLabel(this.screen)).toString());
        TripSummaryController.getView(this.screen).repaint();
    }
}
