/*
 * When the distance slider has changed, disables the calories field, then sets the goal label to
 * the translated prefix plus the screen's goal text and invalidates the label.
 */
package unnamed;

final class SetGoalTaskOne implements Runnable {

	private final GoalSettingsScreen screen;
	
	SetGoalTaskOne(GoalSettingsScreen screen) {
		super();
		this.screen = screen;
	}

	public final void run() {
		if(screen.getDistanceField().getSlider().isChanged()) {
			screen.getCaloriesField().setEnabled(false);
		}
		GoalSettingsScreen.getGoalLabel(screen).setText(new StringBuffer().append(SettingsStore.translate("Set goal by: ")).append(GoalSettingsScreen.buildGoalText(screen)).toString());
		GoalSettingsScreen.getGoalLabel(screen).invalidate();
	}
}
