/*
 * Warns that workout storage is full with a warning sound and an error dialog whose action is a
 * ShowDialogTask built from this task.
 */
package unnamed;

import com.syralio.componentsj2me.base.CMidlet;

import javax.microedition.lcdui.AlertType;

/** Shows storage full alert and displays OK button. */
final class StorageFullAlertTask2 implements Runnable {
    private final WorkoutController owner;
    StorageFullAlertTask2(WorkoutController owner) {
        this.owner = owner;
    }
    public final void run() {
        // The static totalDistance field acts as a gate here: a value of 2 suppresses the alert,
        // and any other value is overwritten with 1.
        if (WorkoutController.totalDistance != 2) {
            WorkoutController.totalDistance = 1;
            CMidlet.getCMidlet().playSound(AlertType.WARNING);

            MessageDialog.getInstance().showErrorAction(
                WorkoutController.getCanvas(this.owner),
                SettingsStore.translate("No more storage space available for saving workouts!\n Please free some space..."),
                new ShowDialogTask(this));
        }
    }

    /** @return the controller of the given task. */
    static WorkoutController getOwner(StorageFullAlertTask2 task) {
        return task.owner;
    }
}
