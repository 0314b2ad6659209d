/*
 * Runnable that checks the owner's session result. On success it runs the owner's backAction, and
 * otherwise it shows the session's error text in an error dialog on the screen.
 */
package unnamed;

final class ValidateAndStartTask implements Runnable {
    private final WorkoutScreenController owner;

    ValidateAndStartTask(WorkoutScreenController owner) {
        this.owner = owner;
    }

    public final void run() {
        if (owner.session.isSuccess()) {
            owner.backAction.run();
        } else {
            MessageDialog.getInstance().showErrorAction(WorkoutScreenController.getScreen(owner), owner.session.getErrorText(), null);
        }
    }
}
