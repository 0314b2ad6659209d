/*
 * When run, switches the SportyPal midlet's display to its workout details canvas.
 */
package unnamed;

import view.base.SportyPal;

final class OpenDetailsTask implements Runnable {
    
    
    OpenDetailsTask(TrackController controller) {
    }
    
    
    public final void run() {
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.workoutDetailsCanvas);
    }
}
