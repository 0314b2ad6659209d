/*
 * Shows a stored track on a gallery screen's map. drawRoute plots its points, sets the start and
 * end icons, places a marker at each inner checkpoint and fits the view to the points' bounds. One
 * shared instance is kept and rebound to whichever screen asked for it last. It exposes task
 * runnables that screen commands and other code run, and holds the current track and sport for
 * those tasks.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import view.GalleryScreen;

public final class RouteController implements CommandListener
{
    private static RouteController instance;
    private GalleryScreen screen;
    private Track route;
    private Sport session;
    public Runnable onShowRoute;
    public Runnable onStop;
    public Runnable onPause;
    public Runnable onResume;
    public Runnable onPrimaryCommand;
    public Runnable onSecondaryCommand;
    private ObjectList checkpoints;

    private RouteController(GalleryScreen screen)
    {
        this.onShowRoute = new ShowTracksTask(this);
        this.onStop = new RouteRefreshTask(this);
        this.onPause = new RefreshDetailTask(this);
        this.onResume = new RefreshListTask(this);
        this.onPrimaryCommand = new OpenWorkoutTask(this);
        this.onSecondaryCommand = new ConfirmDeleteTrackTask(this);
        this.screen = screen;
    }

    /**
     * Every call rebinds the shared instance to the given screen, so the tasks created once in the
     * constructor act on the latest screen.
     */
    public static RouteController getInstance(GalleryScreen screen)
    {
        if (RouteController.instance == null) {
            RouteController.instance = new RouteController(screen);
        }
        RouteController.instance.screen = screen;
        return RouteController.instance;
    }

    public static RouteController getCurrent()
    {
        return RouteController.instance;
    }

    /**
     * Loads the coordinates of the stored route field, not of the argument. The argument is passed
     * to the task that runs when loading completes.
     */
    public final void fetchRoute(Track session)
    {
        new CoordinateLoader(screen).loadCoordinates(route, new ItemSelectTask(this, session));
    }

    public final boolean drawRoute(Track session)
    {
        // Markers from the previous drawing are removed first, so checkpoints do not pile up
        // across calls.
        if (checkpoints != null) {
            for (int i = 0; i < checkpoints.count(); i++) {
                screen.sliderGroup.removeChild((MarkerImage) checkpoints.get(i));
            }
        }
        checkpoints = new ObjectList();
        Vector points = session.loadPoints();
        screen.sliderBar.clearPoints();
        // Bounds start at the opposite extremes, so the first point sets all four. With no points
        // they stay inverted when passed to fitBounds.
        double minLat = 90;
        double minLon = 180;
        double maxLat = -90;
        double maxLon = -180;
        for (int i = 0; i < points.size(); i++) {
            TrackPoint point = (TrackPoint) points.elementAt(i);
            double[] xy = { point.getLatitude(), point.getLongitude() };
            minLat = Math.min(minLat, point.getLatitude());
            maxLat = Math.max(maxLat, point.getLatitude());
            minLon = Math.min(minLon, point.getLongitude());
            maxLon = Math.max(maxLon, point.getLongitude());
            screen.sliderBar.addPoint(xy);
            if (i == 0) {
                screen.startIcon.setLatitude(point.getLatitude());
                screen.startIcon.setLongitude(point.getLongitude());
            }
            if (i == points.size() - 1) {
                screen.endIcon.setLatitude(point.getLatitude());
                screen.endIcon.setLongitude(point.getLongitude());
            }
            // checkpoints at the very start or end are covered by the start and end icons
            if (point.isCheckpoint() && i != 0
                    && i != points.size() - 1) {
                // If the checkpoint image cannot be loaded, the marker is still added with a null
                // image.
                Image checkpoint = null;
                try {
                    checkpoint = Image
                            .createImage("/imagesAll/background/chkPoint.png");
                } catch (IOException e) {
                }
                MarkerImage marker = new MarkerImage(point.getLatitude(),
                        point.getLongitude(), checkpoint);
                screen.sliderGroup.addChild(marker);
                checkpoints.add(marker);
            }
        }
        screen.sliderGroup.fitBounds(minLat, minLon, maxLat, maxLon);
        screen.repaint();
        return true;
    }

    public final void commandAction(Command com, Displayable d)
    {
        // Type 8 is Command.ITEM. The overlay is hidden before the start or delete task runs, and
        // other commands are ignored.
        if (com.getCommandType() == 8) {
            screen.hideOverlay();
            screen.repaint();
            if (com == screen.getStartCommand()) {
                onPrimaryCommand.run();
            } else if (com == screen.getDeleteCommand()) {
                onSecondaryCommand.run();
            }
        }
    }

    public final Track getRoute()
    {
        return route;
    }

    public final void setRoute(Track route) {
        this.route = route;
    }

    public final Sport getSession() {
        return session;
    }

    public final void setSession(Sport session) {
        this.session = session;
    }

    /**
     * Lets tasks that hold this controller reach its current screen.
     */
    static GalleryScreen getView(RouteController routeController)
    {
        return routeController.screen;
    }
}
