/*
 * Runnable that passes the view's sort-enabled flag to the controller's workout navigation,
 * workout button and day button updates, in that order, and then reapplies the sort type.
 */
package unnamed;

final class SyncOptionsRefresher implements Runnable {

	private final MonthController controller;


	SyncOptionsRefresher(MonthController controller) {
		this.controller = controller;
	}

	public final void run() {
		controller.navigateWorkout(MonthController.getView(controller).isSortEnabled());
		controller.updateWorkoutButtons(MonthController.getView(controller).isSortEnabled());
		controller.updateDayButtons(MonthController.getView(controller).isSortEnabled());
		// When sorting is enabled, the stored sort type is applied with true; when disabled, the
		// sort-all type is applied with false.
		if (MonthController.getView(controller).isSortEnabled()) {
			controller.setSortType(MonthController.getSortType(controller), true);
		} else {
			controller.setSortType(MonthController.getSortAllType(controller), false);
		}
	}
}
