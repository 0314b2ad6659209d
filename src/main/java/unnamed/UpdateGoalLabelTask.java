/*
 * Disables the calorie goal field and rewrites the goal label as a translated prefix plus the
 * controller-built goal text. It then repaints the view so the change shows.
 */
package unnamed;

final class UpdateGoalLabelTask implements Runnable {
    private final TripSummaryController screen;

    UpdateGoalLabelTask(TripSummaryController tripSummaryController) {
        this.screen = tripSummaryController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TripSummaryController.getView(this.screen).getCaloriesField().setEnabled(false);
        TripSummaryController.getView(this.screen).getGoalLabel().setText(new StringBuffer().append(SettingsStore.translate("Set goal by: ")).append(TripSummaryController.buildGoalLabel(this.screen)).toString());
        TripSummaryController.getView(this.screen).repaint();
    }
}
