/*
 * Runs after the unfinished-workout prompt and first dismisses the dialog. If owner.authManager
 * holds the workout that ResumeCheckTask loaded, it loads that workout's coordinates and then runs
 * StartWorkoutTask2. Otherwise it shows a timed error and then runs ReleaseResourcesTask. getOwner
 * lets those follow-up tasks reach the controller.
 */
package unnamed;

final class ContinueWorkoutTask implements Runnable {
    private final WorkoutScreenController2 owner;

    ContinueWorkoutTask(WorkoutScreenController2 owner) {
        this.owner = owner;
    }

    public void run() {
        MessageDialog.getInstance().release();
        if (owner.authManager != null) {
            (new CoordinatesLoader(WorkoutScreenController2.getScreen(owner))).loadCoordinates(owner.authManager, new StartWorkoutTask2(this));
        } else {
            MessageDialog.getInstance().showErrorTimed(WorkoutScreenController2.getScreen(owner), SettingsStore.translate("No workout found to continue."), 3.0, new ReleaseResourcesTask(this));
        }
    }

    static WorkoutScreenController2 getOwner(ContinueWorkoutTask task) {
        return task.owner;
    }
}
