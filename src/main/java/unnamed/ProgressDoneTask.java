/*
 * Runnable that fills the shared message dialog's progress to 1.0, releases the dialog, then runs
 * the optional callback given at construction.
 */
package unnamed;

final class ProgressDoneTask implements Runnable
{
    private final Runnable callback;

    ProgressDoneTask(final RouteScreenController host, final Runnable callback)
    {
        this.callback = callback;
    }

    public final void run()
    {
        MessageDialog.getInstance().setProgressFull(1.0);
        MessageDialog.getInstance().release();

        // A null callback is allowed and is simply skipped.
        if(this.callback != null)
        {
            this.callback.run();
        }
    }
}
