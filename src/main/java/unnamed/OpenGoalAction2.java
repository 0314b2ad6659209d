/*
 * Switches the midlet's display to goalCanvas; the constructor argument is not kept.
 */
package unnamed;

import view.base.SportyPal;

final class OpenGoalAction2 implements Runnable
{
    OpenGoalAction2(final ProgressScreenUpdater updater) {
        super();
    }
    
    public final void run() {
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.goalCanvas);
    }
}
