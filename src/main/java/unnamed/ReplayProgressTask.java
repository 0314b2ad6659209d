/*
 * Runnable that passes the active session's progress to WorkoutRecorder.setSpeed; when there is no
 * active session it does nothing.
 */
package unnamed;

final class ReplayProgressTask implements Runnable {
	private final WorkoutRecorder recorder;

	ReplayProgressTask(WorkoutRecorder activityReplayer) {
		this.recorder = activityReplayer;
	}

	public final void run() {
		if (this.recorder.activeSession != null) {
			WorkoutRecorder.setSpeed(recorder, this.recorder.activeSession
					.getProgress());
		}
	}

}
