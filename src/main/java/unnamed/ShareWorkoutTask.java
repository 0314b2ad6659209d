/*
 * Runnable that shares the host canvas's workout only if it is already uploaded; otherwise it
 * shows a translated error dialog on that canvas and shares nothing.
 */
package unnamed;

final class ShareWorkoutTask implements Runnable
{
    private final AppController host;

    ShareWorkoutTask(final AppController host)
    {
        this.host = host;
    }

    public final void run()
    {
        if(AppController.getCanvas(this.host).getWorkout().isUploaded())
        {
            this.host.shareWorkout();
        }
        else
        {
            MessageDialog.getInstance().showErrorWithAction(AppController.getCanvas(this.host), SettingsStore.translate("You need to upload the workout before sharing it"), null);
        }
    }
}
