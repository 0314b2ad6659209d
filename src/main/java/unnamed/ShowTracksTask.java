/*
 * Switches the midlet's display to its track canvas when run.
 */
package unnamed;

import view.SportyPal;

final class ShowTracksTask implements Runnable {

    ShowTracksTask(RouteController controller) {
    }

    public final void run() {
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.trackCanvas);
    }
}
