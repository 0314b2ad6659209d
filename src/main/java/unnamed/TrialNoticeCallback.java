package unnamed;

import view.SportyPal;

/**
 * Runs when the "Trial after register" notice is closed: the new user goes on to the home screen.
 */
final class TrialNoticeCallback implements Runnable {
    TrialNoticeCallback(TrialStartTask task) {
    }

    public final void run() {
        MessageDialog.getInstance().release();
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.wellcomScreen);
    }
}
