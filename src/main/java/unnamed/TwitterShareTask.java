/*
 * Runnable bound to a WorkoutScreenController. If the view's listener reports the workout as sent,
 * it starts Twitter sharing through the controller; otherwise it shows a translated error dialog
 * asking the user to upload the workout first.
 */
package unnamed;

 final class TwitterShareTask implements Runnable {
    private final WorkoutScreenController owner;

    TwitterShareTask(WorkoutScreenController owner) {
        this.owner = owner;
    }

    public final void run() {
        if (owner.view.getListener().isSent()) {
                owner.shareOnTwitter();
            } else {
                MessageDialog.getInstance()
                        .showErrorAction(owner.view,
                                SettingsStore.translate(
                                "You need to upload the workout before sharing it"),
                                null);
            }
    }
}
