/*
 * When run, switches the SportyPal midlet's display to the screen in its wellcomScreen field.
 */
package unnamed;

import view.base.SportyPal;

final class OpenWelcomeTask implements Runnable {
    
    
    OpenWelcomeTask(WorkoutListController controller) {
    }
    
    
    public final void run() {
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.wellcomScreen);
    }
}
