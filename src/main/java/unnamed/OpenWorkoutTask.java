package unnamed;

import view.SportyPal;

final class OpenWorkoutTask implements Runnable {

    private final RouteController controller;

    OpenWorkoutTask(RouteController controller) {
        this.controller = controller;
    }

    /**
     * The track must be loaded first, because the track view reads its points from the new
     * session.
     */
    public final void run() {
        WorkoutController.getInstance().loadTrack(
                new TrackSegment(controller.getRoute().getTrackData(), null));
        TrackViewController.getInstance().resetView();
        TrackViewController.getInstance().showTrack(
                WorkoutController.getInstance().getSession().getTrack().getPoints());
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.workoutCanvas);
    }
}
