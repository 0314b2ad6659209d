/*
 * Holds the one route-map controller for a MapScreen. init creates it once and points it at the
 * given screen on every call. The screen's action menu reports to commandAction, which runs one of
 * the Runnable fields built in the constructor. loadRoute makes sure the track set through
 * setTrack has route points before it runs its completion task, and loads them behind a progress
 * dialog when there are none. fitRouteBounds copies a track's points into the screen's cursor,
 * places the start and end icons and fits the content layer to the points' bounding box.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * Синглтон-контроллер экрана карты маршрута.
 */
public final class RouteScreenController implements CommandListener {

    /**
     * Shared by init and getInstance. getInstance returns null until init has run once.
     */
    private static RouteScreenController instance;
    private MapScreen screen;
    private Track track;
    private ShowScreenRunnerMapCanvas mapCanvas;
    public Runnable loadRouteAction;
    public Runnable fitRouteAction;
    public Runnable panAction;
    public Runnable zoomAction;
    public Runnable backAction;
    private Runnable sortAction;

    /**
     * Each task is given this controller, so it reaches the current screen through getScreen
     * rather than holding the canvas itself.
     */
    private RouteScreenController(MapScreen canvas) {
        this.loadRouteAction = new OpenTrackTask2(this);
        this.fitRouteAction = new RefreshSummaryTask(this);
        this.panAction = new PanAction(this);
        this.zoomAction = new ZoomAction(this);
        this.backAction = new StartWorkoutTask2(this);
        this.sortAction = new ResetWorkoutTask(this);
        this.screen = canvas;
    }

    public static RouteScreenController init(MapScreen canvas) {
        // A later init keeps the existing actions and only swaps the screen. Because the actions
        // read the screen through the controller, they then work on the new canvas.
        if (instance == null) { instance = new RouteScreenController(canvas); }
        instance.screen = canvas;
        return instance;
    }

    public static RouteScreenController getInstance() { return instance; }

    static MapScreen getScreen(RouteScreenController controller) {
        return controller.screen;
    }

    /**
     * The point-count check reads the singleton's track, so setTrack must be called first. With no
     * points, a cancelable progress dialog is shown and loading goes to PollingTask, which
     * receives done via ProgressDoneTask. Otherwise done runs at once.
     */
    public final void loadRoute(final Track track) {
        RouteScreenController controller = instance;
        final Runnable done = new ResultDispatchRunner(this, track);
        // Точки маршрута ещё не загружены: сначала загружаем их
        if (controller.track.getRoutePointCount() == 0) {
            MessageDialog.getInstance().showCancelableProgress(
                    controller.screen, SettingsStore.translate("Loading coordinates..."), null
            );
            // The PollingTask is not stored. LoadStep and LoadError get the controller, and
            // ProgressDoneTask receives done so the result is dispatched after loading.
            new PollingTask(
                    new LoadStep(controller), new LoadError(controller), new ProgressDoneTask(controller, done)
            );
        } else {
            if (done != null) { done.run(); }
        }
    }

    public final boolean fitRouteBounds(final Track track) {
        Vector routePoints = track.getRoutePoints();
        // Clearing first keeps points from a previously fitted track out of the cursor.
        this.screen.cursor.clear();
        // The bounds start inverted, with each minimum at the largest legal value and each maximum
        // at the smallest, so the first point replaces all four. With an empty track they stay
        // inverted when passed to fitBounds, and no icon is moved.
        double minLat = 90.0;
        double minLon = 180.0;
        double maxLat = -90.0;
        double maxLon = -180.0;
        int idx = 0;
        while (idx < routePoints.size()) {
            CpRecord point = (CpRecord) routePoints.elementAt(idx);
            // Each point gets its own two-element latitude and longitude array for addPoint.
            double[] ll = {point.getLatitude(), point.getLongitude()};
            minLat = Math.min(minLat, point.getLatitude());
            maxLat = Math.max(maxLat, point.getLatitude());
            minLon = Math.min(minLon, point.getLongitude());
            maxLon = Math.max(maxLon, point.getLongitude());
            this.screen.cursor.addPoint(ll);
            if (idx == 0) {
                this.screen.startIcon.setLatitude(point.getLatitude());
                this.screen.startIcon.setLongitude(point.getLongitude());
            }
            // With a single point both branches run, so the start and end icons share that point's
            // position.
            if (idx == routePoints.size() - 1) {
                this.screen.endIcon.setLatitude(point.getLatitude());
                this.screen.endIcon.setLongitude(point.getLongitude());
            }
            idx++;
        }
        this.screen.contentLayer.fitBounds(minLat, minLon, maxLat, maxLon);
        this.screen.repaint();
        // Returns true in every case.
        return true;
    }

    public final void commandAction(Command clicked, Displayable des) {
        // Only commands of type 8, Command.ITEM in MIDP, are handled. Commands of any other type
        // are ignored.
        if (clicked.getCommandType() == 8) {
            this.screen.closeOverlay();
            this.screen.repaint();
            // The action menu's selected command picks the action. The start command runs
            // backAction, the delete command runs sortAction, and the command returned by layout()
            // runs loadRouteAction. Any other selection runs nothing.
            if (this.screen.getActionMenu().getSelectedCommand() == this.screen.getStartCommand()) {
                this.backAction.run();
            } else {
                if (this.screen.getActionMenu().getSelectedCommand() == this.screen.getDeleteCommand()) {
                    this.sortAction.run();
                } else {
                    if (this.screen.getActionMenu().getSelectedCommand() == this.screen.layout()) {
                        this.loadRouteAction.run();
                    } else {
                        this.screen.getActionMenu().getSelectedCommand();
                    }
                }
            }
        }
    }

    public final Track getTrack() { return this.track; }
    public final void setTrack(Track track) { this.track = track; }
    public final ShowScreenRunnerMapCanvas getMapCanvas() { return this.mapCanvas; }
    public final void setMapCanvas(ShowScreenRunnerMapCanvas mapCanvas) { this.mapCanvas = mapCanvas; }
}
