/*
 * Applies the workout type selected in the owner's workout list to the selection listener,
 * together with the user's weight, age, VO2 max and gender from UserProfile, then runs the owner's
 * onRefresh task.
 */
package unnamed;

final class ChartUpdateTask implements Runnable {

    private final AppSingleton owner;

    ChartUpdateTask(AppSingleton owner) {
        this.owner = owner;
    }

    public final void run() {
        view.WorkoutTypeItem item;
        // With nothing selected the task returns without calling the listener or onRefresh.
        if ((item = (view.WorkoutTypeItem) AppSingleton.getOwner().getWorkoutList().getSelectedItem()) != null) {
            AppSingleton.getOwner().getSelectionListener().changeWorkoutType(item.index, UserProfile.getInstance().getWeight(), UserProfile.getInstance().getAge(), UserProfile.getInstance().getVO2Max(), UserProfile.getInstance().getGender());
            this.owner.onRefresh.run();
        }

    }
}
