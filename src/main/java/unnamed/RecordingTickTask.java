/*
 * Timer task for a workout recording. It keeps the screen awake and, unless the tracker is paused,
 * increments the elapsed-seconds counter and may beep. It also runs the tick listener and may
 * trigger a voice announcement by distance or by time.
 */
package unnamed;

import com.syralio.componentsj2me.base.CMidlet;

import java.util.TimerTask;

import javax.microedition.lcdui.AlertType;

final class RecordingTickTask extends TimerTask{
	private final WorkoutTracker owner;

	private RecordingTickTask(WorkoutTracker owner, byte flag) {
		this.owner = owner;
	}

	public final void run() {
		owner.keepScreenAwake();
		if(!owner.isPaused()) {
			WorkoutTracker.incrementElapsedSeconds(owner);
			// The check comes after the increment, so with totalDistance 1 the first beep sounds
			// when the counter reaches 60, not at 0.
			if(WorkoutController.totalDistance == 1 && WorkoutTracker.elapsedSecondsOf(owner) % 60 == 0) {
				CMidlet.getCMidlet().playSound(AlertType.WARNING);
			}

			if(WorkoutTracker.tickListenerOf(owner) != null) {
				WorkoutTracker.tickListenerOf(owner).run();
			}

			if(SettingsStore.getInstance().isVoiceEnable()) {
				if(SettingsStore.getInstance().isVoiceDistTimeOff()) {
					int distanceStep;
					// Announces when the whole distance steps passed exceed the announcements made
					// so far. Example: elevationChange() 2500 with a voice distance of 1000 gives
					// step 2, so with sampleCount 1 it announces and sampleCount becomes 2. The
					// counter rises by one per tick, so a jump of several steps is announced over
					// successive ticks.
					if((distanceStep = (int)(owner.elevationChange() / SettingsStore.getInstance().getVoiceDistVal())) > WorkoutTracker.sampleCountOf(owner)) {
						WorkoutTracker.incrementSampleCount(owner);
						Notifier.getInstance().announce(owner.getSummaryLap(), "", owner.getActivity());
					}
				} else {
					int timeStep;
					// The same scheme by time: 600 elapsed seconds with a 300-second interval
					// gives step 2, which is announced while pauseCounter is below 2.
					if(SettingsStore.getInstance().isVoiceDistTimeOn() && (timeStep = WorkoutTracker.elapsedSecondsOf(owner) / SettingsStore.getInstance().getVoiceTimeVal()) > WorkoutTracker.pauseCounterOf(owner)) {
						WorkoutTracker.incrementPauseCounter(owner);
						Notifier.getInstance().announce(owner.getSummaryLap(), "", owner.getActivity());
					}
				}
			}
		}

	}

	RecordingTickTask(WorkoutTracker owner) {
		this(owner, (byte)0);
	}
}
