/*
 * Loads the main form's track into RouteScreenController, then shows the track canvas, with no
 * login or licence check.
 */
package unnamed;

import view.base.SportyPal;

final class OpenTrackAction implements Runnable {
   private final ProgressScreenUpdater owner;

   OpenTrackAction(ProgressScreenUpdater owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      RouteScreenController.getInstance().loadRoute(ProgressScreenUpdater.getMainForm(owner).getTrack());
      SportyPal.midlet.switchDisplayable(SportyPal.midlet.trackCanvas);
   }
}
