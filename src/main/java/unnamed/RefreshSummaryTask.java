/*
 * Runnable that refreshes the route screen: it writes the map's route length as the summary text,
 * then runs the host's pan action and the actions of the screen's left and right options, in that
 * order.
 */
package unnamed;

final class RefreshSummaryTask implements Runnable
{
    private final RouteScreenController host;

    RefreshSummaryTask(final RouteScreenController host)
    {
        this.host = host;
    }

    public final void run()
    {
        final RouteScreen routeScreen = RouteScreenController.getScreen(this.host);
        final String string = String.valueOf(this.host.getMapCanvas().getRouteLength());
        routeScreen.setSummaryText(string);
        this.host.panAction.run();
        RouteScreenController.getScreen(this.host).getLeftOption().getAction().run();
        RouteScreenController.getScreen(this.host).getRightOption().getAction().run();
    }
}
