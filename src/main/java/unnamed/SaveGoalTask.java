/*
 * Turns the checked goal fields on the trip summary view into a TargetGoal, starts a workout with
 * it, then shows the workout canvas.
 */
package unnamed;

import view.SportyPal;

final class SaveGoalTask implements Runnable {
    private final TripSummaryController screen;

    SaveGoalTask(TripSummaryController tripSummaryController) {
        this.screen = tripSummaryController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // If no goal type is checked, an error is shown and no workout starts.
        if (!TripSummaryController.getView(this.screen).getDistanceField().getToggle().isOn() && !TripSummaryController.getView(this.screen).getTimeField().getToggle().isOn() && !TripSummaryController.getView(this.screen).getCaloriesField().getToggle().isOn()) {
            MessageDialog.getInstance().showErrorAction(TripSummaryController.getView(this.screen), SettingsStore.translate("No goal type checked."), null);
            return;
        }
        // Unchecked goal types stay null in the TargetGoal.
        Double distance = null;
        Double time = null;
        Double calories = null;
        if (TripSummaryController.getView(this.screen).getDistanceField().getToggle().isOn()) {
            // Converts the distance from the preferred unit to meters.
            distance = new Double(RouteViewUnits.preferredToMeters(TripSummaryController.getView(this.screen).getDistanceField().getValue()));
        }
        if (TripSummaryController.getView(this.screen).getTimeField().getToggle().isOn()) {
            double value = TripSummaryController.getView(this.screen).getTimeField().getValue();
            int unit = 2;
            double d = value;
            // Multiplies the time value by 60; for example, 30 becomes 1800.
            time = new Double(value * 60.0d);
        }
        if (TripSummaryController.getView(this.screen).getCaloriesField().getToggle().isOn()) {
            calories = new Double(TripSummaryController.getView(this.screen).getCaloriesField().getValue());
        }
        // Speed is always converted from the preferred unit and passed, whether or not any box
        // covers it, and the last argument is null.
        TargetGoal goal = new TargetGoal(distance, time, calories, RouteViewUnits.fromPreferredSpeed(TripSummaryController.getView(this.screen).getSpeedField().getValue()), null);
        WorkoutController.getInstance().startFromRecord(goal);
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.workoutCanvas);
    }
}
