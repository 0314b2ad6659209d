/*
 * Runnable that runs the reset task held by the shared TrackViewController instance each time it
 * is invoked.
 */
package view;

import unnamed.TrackViewController;

final class DialogActionRunner implements Runnable {
    DialogActionRunner(final MapScreen owner) {
    }

    @Override
    public void run() {
        TrackViewController.getInstance().resetTask.run();
    }
}
