/*
 * Closes the current message dialog, then shows a translated "Upload successful" timed info
 * message over the workout view, with 3.0 as the duration argument.
 */
package unnamed;

final class UploadSuccessTask implements Runnable {

    private final WorkoutScreenController wsc;

    UploadSuccessTask(WorkoutScreenController wsc) {
        this.wsc = wsc;
    }

    public final void run() {
        MessageDialog.getInstance().release();
        MessageDialog.getInstance().showInfoTimed(WorkoutScreenController.viewOf(wsc), SettingsStore.translate("Upload successful"), 3.0D, null);
    }
}
