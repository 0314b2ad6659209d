/*
 * Runnable that switches the MIDlet's current displayable to its workout canvas when run.
 */
package unnamed;

import view.SportyPal;

final class WorkoutSwitchTask implements Runnable{
	WorkoutSwitchTask(TrackViewController trackViewController){
	}
	public final void run(){
		SportyPal.midlet.switchDisplayable(SportyPal.midlet.workoutCanvas);
	}
}
