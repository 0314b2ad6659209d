/*
 * When the calories slider has changed, disables both the distance and time fields; with the
 * sibling tasks, this keeps calories and the distance/time pair from being set together. It then
 * rebuilds and invalidates the goal label.
 */
package unnamed;

final class SetGoalTaskTwo implements Runnable {

	private final GoalSettingsScreen screen;
	
	SetGoalTaskTwo(GoalSettingsScreen screen) {
		super();
		this.screen = screen;
	}

	public final void run() {
		if(screen.getCaloriesField().getSlider().isChanged()) {
			screen.getDistanceField().setEnabled(false);
			screen.getTimeField().setEnabled(false);
		}
		GoalSettingsScreen.getGoalLabel(screen).setText(new StringBuffer().append(SettingsStore.translate("Set goal by: ")).append(GoalSettingsScreen.buildGoalText(screen)).toString());
		GoalSettingsScreen.getGoalLabel(screen).invalidate();
	}
}
