package unnamed;

import view.SportyPal;

final class OpenTrackTask implements Runnable {

    OpenTrackTask(RouteController controller) {
    }

    /**
     * The controller argument is not kept; run only opens the track screen.
     */
    public final void run() {
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.trackCanvas);
    }
}
