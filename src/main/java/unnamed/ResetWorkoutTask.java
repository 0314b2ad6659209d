/*
 * Runnable that resets the host's track and then runs the host's load-route action after the
 * reset.
 */
package unnamed;

final class ResetWorkoutTask implements Runnable
{
    private final RouteScreenController host;

    ResetWorkoutTask(final RouteScreenController host)
    {
        this.host = host;
    }

    public final void run()
    {
        this.host.getTrack().reset();
        this.host.loadRouteAction.run();
    }
}
