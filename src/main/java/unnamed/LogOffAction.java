/*
 * Sets the log-off canvas as BodyMetrics' return canvas first, then switches the display to the
 * profile canvas.
 */
package unnamed;

import view.base.SportyPal;

final class LogOffAction implements Runnable {
    LogOffAction(ActionRegistry registry) {
    }

    public final void run() {
        BodyMetrics.getInstance().setReturnCanvas(SportyPal.midlet.logOffCanvas);
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.profileCanvas);
    }
}
