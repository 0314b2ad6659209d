/*
 * Opens a workout for the controller's route: starts it, resets the track view, shows the
 * session's track segment, then shows the workout canvas.
 */
package unnamed;

import view.SportyPal;

final class OpenWorkoutTask implements Runnable {

    private final RouteController controller;

    OpenWorkoutTask(RouteController controller) {
        this.controller = controller;
    }

    public final void run() {
        // The session must be started first, because the next steps read its track segment.
        WorkoutController.getInstance().startFromRecord(
                new TrackSegment(controller.getRoute().getServerId(), null));
        TrackViewController.getInstance().resetView();
        TrackViewController.getInstance().showTrack(
                WorkoutController.getInstance().getSession().getTrackSegment());
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.workoutCanvas);
    }
}
