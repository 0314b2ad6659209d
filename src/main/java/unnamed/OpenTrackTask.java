package unnamed;

import view.SportyPal;

final class OpenTrackTask implements Runnable {
    private final WorkoutScreenController2 owner;

    OpenTrackTask(WorkoutScreenController2 owner) {
        this.owner = owner;
    }

    public void run() {
        // The route is fetched before the display switch, so the track screen opens with it.
        RouteController.getCurrent().fetchRoute(WorkoutScreenController2.getScreen(owner).getRoute());
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.trackCanvas);
    }
}
