package unnamed;

import view.SportyPal;

final class OpenTrackTask implements Runnable {
    private final WorkoutScreenController2 owner;

    OpenTrackTask(WorkoutScreenController2 owner) {
        this.owner = owner;
    }

    public void run() {
        // The home screen holds no route (view.MainScreen has none); the track list reloads itself
        // in TracksScreen.onActivate, so only the display switch is needed.
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.trackCanvas);
    }
}
