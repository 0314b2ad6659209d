/*
 * Runnable that loads coordinates for the host canvas's workout and then runs a
 * GraphDisplayRunnable built on this task.
 */
package unnamed;

final class SyncStartTask implements Runnable
{
    private final AppController host;

    SyncStartTask(final AppController host)
    {
        this.host = host;
    }

    public final void run()
    {
        final CoordinatesLoader loader = new CoordinatesLoader(AppController.getCanvas(this.host));
        loader.loadThenRun(AppController.getCanvas(this.host).getWorkout(), new GraphDisplayRunnable(this));
    }

    /**
     * Static accessor that returns the task's private host to other code in the package.
     */
    static AppController getHost(final SyncStartTask task)
    {
        return task.host;
    }
}
