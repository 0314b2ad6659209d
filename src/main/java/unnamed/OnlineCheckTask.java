/*
 * Acts only while the owner's screen is shown. A logged-in user goes through
 * ModuleLicence.requireModule for module 3, with the owner's reportTask and a ShowProPromptTask
 * passed on. Anyone else sees a three-second warning to log in first. getOwner gives nested tasks
 * access to the controller.
 */
package unnamed;

final class OnlineCheckTask implements Runnable {

    private final WorkoutScreenController2 owner;

    OnlineCheckTask(WorkoutScreenController2 outer) {
        owner = outer;
    }

    public final void run() {
        if (WorkoutScreenController2.getScreen(owner).isShown()) {
            if (SettingsStore.getInstance().isLogged()) {
                ModuleLicence.getInstance().requireModule(3, owner.reportTask,
                        new ShowProPromptTask(this));
            } else {
                MessageDialog.getInstance().showWarningTimed(WorkoutScreenController2.getScreen(owner), SettingsStore.translate("You need to login first in order to use this feature."), 3.0D, null);
            }

        }
    }

    static WorkoutScreenController2 getOwner(OnlineCheckTask task) {
        return task.owner;
    }
}
