/*
 * Timer callback for the loading screen, run every 10 ms. It repaints the canvas whenever the
 * bar's fill ratio changes, and it shows the first-run message once images are preloaded. When the
 * bar is full and more than a second has passed, it runs the final loading step and picks the
 * first screen.
 */
package view.base;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.ImageCache2;
import unnamed.SettingsStore;

final class LoadTimerTask extends TimerTask {
    private final LoadCanvas owner;
	private final long startTime;
	private final Timer timer;

	LoadTimerTask(LoadCanvas owner, long startTime, Timer timer) {
		this.owner = owner;
		this.startTime = startTime;
		this.timer = timer;
	}

	public final void run() {
		// Compares the stored ratio with the live ratio written by the loading threads, so a
		// change is handled once and then recorded.
		if (LoadCanvas.getProgressValue(owner) != LoadCanvas.progressBarOf(owner).getFillRatio()) {
			if (ImageCache2.isImagePreloaded()) {
				LoadCanvas.getMessageLabel(owner).setVisible(true);
			}
			owner.repaint();
			LoadCanvas.setProgress(owner, LoadCanvas.progressBarOf(owner).getFillRatio());
		}
		// Do this when progress = 100%
		if (LoadCanvas.progressBarOf(owner).getFillRatio() == 1.0 && System.currentTimeMillis() - startTime > 1000L) {
            // The elapsed-time check keeps the loading screen up for at least one second. For
            // example, a bar that fills after 400 ms waits until the tick after 1000 ms.
            LoadCanvas.finishLoading(owner);
			// Checks in priority order: licence not accepted, then measurements not set, then not
			// logged in. Only a user past all three reaches the plan screen.
			if (!SettingsStore.getInstance().isAcceptedLicense()) {				
				SportyPal.midlet.switchDisplayable(SportyPal.midlet.agreementCanvas);
			} else if (!SettingsStore.getInstance().isEditMeasurements()) {
				SportyPal.midlet.switchDisplayable(SportyPal.midlet.startSettingsCanvas);
			} else if (!SettingsStore.getInstance().isLogged()) {
				SportyPal.midlet.switchDisplayable(SportyPal.midlet.mainRegisterCanvas);
			} else {
				SportyPal.midlet.switchDisplayable(SportyPal.midlet.wellcomScreen);
			}
			// The ratio stays at 1.0, so without this cancel every later tick would repeat
			// finishLoading and switch screens again.
			timer.cancel();
		}
	
	}
}
