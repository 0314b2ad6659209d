/*
 * Switches the midlet's display to its welcome screen when run.
 */
package unnamed;

import view.base.SportyPal;

final class ShowWelcomeTask
implements Runnable {

    ShowWelcomeTask(TrackListController controller) {
    }

    public void run() {
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.wellcomScreen);
    }
}
