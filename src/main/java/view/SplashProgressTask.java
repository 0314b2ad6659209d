/*
 * Timer task that keeps the loading screen in step with its progress gauge and leaves it once
 * loading is done. Each run repaints only when the gauge value differs from the one stored on the
 * screen, then stores the new value.
 */
package view;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.ImageCache2;
import unnamed.SettingsStore;

final class SplashProgressTask extends TimerTask {
   private final long startTime;
   private final Timer timer;
   private final LoadingScreen screen;

   SplashProgressTask(LoadingScreen screen, long startTime, Timer timer) {
      this.screen = screen;
      this.startTime = startTime;
      this.timer = timer;
   }

   public final void run() {
      if (LoadingScreen.getProgress(screen) != screen.getProgressGauge().getProgress()) {
         if (ImageCache2.isImagePreloaded()) {
            screen.statusLabel.setVisible(true);
         }
         screen.repaint();
         LoadingScreen.setProgress(screen, screen.getProgressGauge().getProgress());
      }

      // Needs a full gauge and over 1000 ms since startTime, so a gauge full at 600 ms waits for a
      // later run. The first unmet step among license, measurements and login picks the next
      // screen; cancelling the timer stops further runs.
      if (screen.getProgressGauge().getProgress() >= 1.0D)
         if (System.currentTimeMillis() - startTime > 1000L) {
            LoadingScreen.initialize(screen);
            if (!SettingsStore.getInstance().isAcceptedLicense()) {
               SportyPal.midlet.switchDisplayable(SportyPal.midlet.agreementCanvas);
            } else if (!SettingsStore.getInstance().isEditMeasurements()) {
               SportyPal.midlet.switchDisplayable(SportyPal.midlet.startSettingsCanvas);
            }else if (!SettingsStore.getInstance().isLogged()) {
               SportyPal.midlet.switchDisplayable(SportyPal.midlet.mainRegisterCanvas);
            }else {
               SportyPal.midlet.switchDisplayable(SportyPal.midlet.wellcomScreen);
            }
            timer.cancel();
         }
   }
}
