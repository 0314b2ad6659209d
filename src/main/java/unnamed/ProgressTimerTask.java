/*
 * Timer tick that asks the owner's session to keep the screen awake, then advances the header's
 * satellite animation by one and repaints the header. Each step has its own catch, so one failing
 * does not stop the other, and no exception reaches the Timer.
 */
package unnamed;

import java.util.TimerTask;

final class ProgressTimerTask extends TimerTask{
	private final WorkoutController owner;

	private ProgressTimerTask(WorkoutController owner, byte flag) {
		this.owner = owner;
	}

	public final void run() {
		try {
			owner.getSession().keepScreenAwake();
		} catch(Exception e) {
			;
		}

		try {
			WorkoutController.getCanvas(owner).getHeader().getSatelliteAnimation().selectNext(1);
			WorkoutController.getCanvas(owner).getHeader().repaint();
		} catch(Exception e) {
			;
		}

	}

	ProgressTimerTask(WorkoutController owner) {
		this(owner, (byte)0);
	}
}
