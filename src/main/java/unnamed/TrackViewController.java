/*
 * Drives the map screen for a workout and its route. showWorkout draws the user's track, start and
 * end markers and fits the map to them, and it overlays the route through showTrack when the
 * workout has a track. showTrack draws the route line and one marker per checkpoint, which the
 * mark* methods recolour by index. updateStat fills the info label in turn with distance, speed
 * and time. One shared instance is created by initInstance and rebound to the latest MapScreen on
 * each call; the three public tasks receive this controller.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import view.MapScreen;
import view.SportyPal;

public final class TrackViewController {
    private static TrackViewController instance;
    private MapScreen view;
    /**
     * Index of the statistic shown by updateStat; stays in 0..2.
     */
    private int statIndex;
    /**
     * Checkpoint markers currently added to the map, in track order; null until the first
     * showTrack, so the mark* methods need showTrack to have run.
     */
    private ObjectList checkpoints;
    public Runnable resetTask;
    public final Runnable refreshTask;
    public Runnable stopTask;

    private TrackViewController(final MapScreen aView) {
        this.statIndex = 0;
        this.resetTask = new WorkoutSwitchTask(this);
        this.refreshTask = new FitBoundsTask(this);
        this.stopTask = new UpdatePositionTask(this);
        this.view = aView;
    }

    /**
     * Only the first call constructs; every call replaces the view, so the tasks keep working
     * after the screen is rebuilt.
     */
    public static TrackViewController initInstance(final MapScreen aView) {
        if (TrackViewController.instance == null) {
            TrackViewController.instance = new TrackViewController(aView);
        }
        TrackViewController.instance.view = aView;
        return TrackViewController.instance;
    }

    /**
     * Returns null until initInstance has been called.
     */
    public static TrackViewController getInstance() {
        return TrackViewController.instance;
    }

    /**
     * Always returns true. With one point, the start and end markers both land on it.
     */
    public final boolean showWorkout(final Workout workout) {
        final ObjectList pointList = workout.getParts();
        this.view.userTrack.clearPoints();
        // The extremes start at the opposite ends of the valid range so the first point sets both
        // min and max. With no points, the bounds passed to fitBounds stay inverted (minLat 90,
        // maxLat -90).
        double minLat = 90.0;
        double minLon = 180.0;
        double maxLat = -90.0;
        double maxLon = -180.0;
        // Each point is added to the user track and widens the bounding box used by fitBounds
        // below.
        for (int i = 0; i < pointList.count(); ++i) {
            final GeoPoint point = (GeoPoint)pointList.get(i);
            final double[] coords = { point.getLatitude(), point.getLongitude() };
            minLat = Math.min(minLat, point.getLatitude());
            maxLat = Math.max(maxLat, point.getLatitude());
            minLon = Math.min(minLon, point.getLongitude());
            maxLon = Math.max(maxLon, point.getLongitude());
            this.view.userTrack.addPoint(coords);
            if (i == 0) {
                this.view.startMarker.setLatitude(point.getLatitude());
                this.view.startMarker.setLongitude(point.getLongitude());
            }
            if (i == pointList.count() - 1) {
                this.view.endMarker.setLatitude(point.getLatitude());
                this.view.endMarker.setLongitude(point.getLongitude());
            }
        }
        // The route overlay is drawn before fitBounds, which still uses only the workout's own
        // points.
        if (workout.hasTrackHeartRate()) {
            this.showTrack(workout.getTrack());
        }
        this.view.mapCanvas.fitBounds(minLat, minLon, maxLat, maxLon);
        this.view.repaint();
        return true;
    }

    /**
     * Always returns true. Markers from the previous call are removed from the map and the list is
     * rebuilt, so calling it again does not stack checkpoints.
     */
    public final boolean showTrack(final TrackSegment aTrackPart) {
        final Track fTrack = Track.findById(aTrackPart.getTrackServerId());
        if (this.checkpoints != null) {
            for (int i = 0; i < this.checkpoints.count(); ++i) {
                this.view.mapCanvas.removeChild((MarkerImage)this.checkpoints.get(i));
            }
        }
        this.checkpoints = new ObjectList();
        final Vector vTrackPoints = fTrack.loadPoints();
        this.view.routeLine.clearPoints();
        double minLat = 90.0;
        double minLon = 180.0;
        double maxLat = -90.0;
        double maxLon = -180.0;
        final int part = aTrackPart.getFirstFoundIndex();
        final int firstNotFound = aTrackPart.getLastCheckpointIndex();
        // Starts at -1 so the first checkpoint found gets ordinal 0.
        int count = -1;
        for (int i = 0; i < vTrackPoints.size(); ++i) {
            final TrackPoint point = (TrackPoint)vTrackPoints.elementAt(i);
            final double[] coords = { point.getLatitude(), point.getLongitude() };
            minLat = Math.min(minLat, point.getLatitude());
            maxLat = Math.max(maxLat, point.getLatitude());
            minLon = Math.min(minLon, point.getLongitude());
            maxLon = Math.max(maxLon, point.getLongitude());
            this.view.routeLine.addPoint(coords);
            if (point.isCheckpoint()) {
                Image pim = null;
                // Example: first found index 1 and last checkpoint index 3 give finished images to
                // checkpoints 1, 2 and 3 and normal images to 0 and to 4 onward.
                ++count;
                try {
                    // checkpoints inside the reached range are shown as finished
                    if (count < part || count > firstNotFound) {
                        pim = Image.createImage("/imagesAll/background/chkPoint.png");
                    }
                    else {
                        pim = Image.createImage("/imagesAll/background/chkPointFinishTrack.png");
                    }
                }
                catch (IOException ex) {
                }
                // If the image failed to load, pim is null and the marker is still added.
                final MarkerImage cmark = new MarkerImage(point.getLatitude(), point.getLongitude(), pim);
                this.view.mapCanvas.addChild(cmark);
                this.checkpoints.add(cmark);
            }
        }
        // Needs at least one loaded point; elementAt(0) throws on an empty track.
        final TrackPoint start = (TrackPoint)vTrackPoints.elementAt(0);
        this.view.startMarkerAlt.setLatitude(start.getLatitude());
        this.view.startMarkerAlt.setLongitude(start.getLongitude());
        final TrackPoint end = (TrackPoint)vTrackPoints.elementAt(vTrackPoints.size() - 1);
        this.view.endMarkerAlt.setLatitude(end.getLatitude());
        this.view.endMarkerAlt.setLongitude(end.getLongitude());
        this.view.repaint();
        return true;
    }

    /**
     * Out-of-range indexes are ignored; the index is a checkpoint ordinal as counted in showTrack,
     * not a track point index.
     */
    public final void markFinish(final int pointIndex) {
        if (pointIndex >= this.checkpoints.count() || pointIndex < 0) {
            return;
        }
        final MarkerImage cmark = (MarkerImage)this.checkpoints.get(pointIndex);
        if (cmark == null) {
            return;
        }
        Image pim = null;
        try {
            pim = Image.createImage("/imagesAll/background/chkPointFinishTrack.png");
        }
        catch (IOException ex) {
        }
        cmark.setImage(pim);
    }

    /**
     * Same bounds rule as markFinish, but it sets the error image.
     */
    public final void markError(final int pIndex) {
        if (pIndex >= this.checkpoints.count() || pIndex < 0) {
            return;
        }
        final MarkerImage corrMark = (MarkerImage)this.checkpoints.get(pIndex);
        if (corrMark == null) {
            return;
        }
        Image pim = null;
        try {
            pim = Image.createImage("/imagesAll/background/chkPointError.png");
        }
        catch (IOException ex) {}
        corrMark.setImage(pim);
    }

    /**
     * Resets a checkpoint to the normal image, with the same bounds rule.
     */
    public final void markNormal(final int pIndex) {
        if (pIndex >= this.checkpoints.count() || pIndex < 0) {
            return;
        }
        final MarkerImage corrMark = (MarkerImage)this.checkpoints.get(pIndex);
        if (corrMark == null) {
            return;
        }
        Image pim = null;
        try {
            pim = Image.createImage("/imagesAll/background/chkPoint.png");
        }
        catch (IOException ex) {
        }
        corrMark.setImage(pim);
    }

    /**
     * Does nothing while the app is hidden; toggle true first moves to the next statistic,
     * wrapping from 2 to 0, and false only refreshes the current one.
     */
    public final void updateStat(final boolean toggle) {
        if (SportyPal.midlet.isAppVisible()) {
            // cycles through distance, speed and time
            if (toggle) {
                ++this.statIndex;
                if (this.statIndex > 2) {
                    this.statIndex = 0;
                }
            }
            if (this.statIndex == 0) {
                this.view.getInfoLabel().setText("Distance: " + RouteViewUnits.formatDistanceDecimals(WorkoutController.getInstance().getSession().elevationChange()));
                this.view.getInfoLabel().repaint();
                return;
            }
            if (this.statIndex == 1) {
                this.view.getInfoLabel().setText("Speed: " + RouteViewUnits.formatPreferredSpeed(WorkoutController.getInstance().getSession().currentPaceSecondsPerKm()));
                this.view.getInfoLabel().repaint();
                return;
            }
            if (this.statIndex == 2) {
                this.view.getInfoLabel().setText("Time: " + RouteViewUnits.formatTime("hh:mm:ss", WorkoutController.getInstance().getSession().getElapsedSeconds()));
                this.view.getInfoLabel().repaint();
            }
        }
    }

    /**
     * Sets zoom 16, clears both lines and turns auto-centre back on; markers and checkpoints stay
     * on the map.
     */
    public final void resetView() {
        this.view.mapCanvas.setZoom(16);
        this.view.userTrack.clearPoints();
        this.view.routeLine.clearPoints();
        this.view.mapCanvas.setAutoCenter(true);
    }

    /**
     * Static accessor that gives the controller's task classes the current view.
     */
    static MapScreen viewOf(final TrackViewController controller) {
        return controller.view;
    }
}
