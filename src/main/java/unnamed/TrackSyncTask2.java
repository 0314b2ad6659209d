/*
 * Syncs tracks in the background. It fetches the server's track list and keeps the ids that
 * hasSampleAfter accepts. It then loads each kept track through startWorkout while updating the
 * lap and distance progress that the dialog tick reads.
 */
package unnamed;

final class TrackSyncTask2 implements Runnable {
	private final WorkoutRecorder recorder;

	TrackSyncTask2(WorkoutRecorder activityReplayer) {
		this.recorder = activityReplayer;
	}

	public final void run() {
		WorkoutRecorder.setSamples(recorder, Track.getAll());
		// Cleared until the list is known, so the dialog tick shows nothing yet; set again before
		// loading starts.
		WorkoutRecorder.setFinished(recorder, false);
		this.recorder.recordStore.syncTracks();
		// A nonzero error code ends the sync through the start callback.
		if (this.recorder.recordStore.getErrorCode() != 0) {
			this.recorder.getStartCallback().run();
			return;
		}
		ObjectList tracks = new ObjectList();
		try {
			final JsonArray trackArray = this.recorder.recordStore.getResponse().getArray("track");
			for (int i = 0; i < trackArray.size(); ++i) {
				JsonObject trackElem = trackArray.getObject(i);
				final int tid = trackElem.getInt("Id");
				final long lastUpdated = trackElem.getLong("DateModified");
				if (WorkoutRecorder.hasSampleAfter(recorder, tid, lastUpdated))
					tracks.add(new Integer(tid));
			}
			// Scale is the number of tracks to load, shown as the total in "1/3".
			WorkoutRecorder.setScale(recorder, tracks.count());

			if (this.recorder.getScale() > 0.0) {
				WorkoutRecorder.setFinished(recorder, true);
				WorkoutRecorder.setDistance(recorder, 0.0);
				this.recorder.getResumeCallback().run();
				int i = 0;
				// A pause stops the loop early. A failed track shows the error for 3 s, then the
				// progress again, and the loop moves on.
				while (i < tracks.count() && !WorkoutRecorder.isPaused(recorder)) {
					if (!this.recorder.startWorkout(((Integer) tracks.get(i))
							.intValue())) {
						this.recorder.getErrorCallback().run();
						Thread.sleep(3000L);
						this.recorder.getResumeCallback().run();
					}
					WorkoutRecorder.incrementLaps(recorder, 1.0);
					// For example, after 2 of 4 tracks the distance is 0.5.
					WorkoutRecorder.setDistance(recorder,
							WorkoutRecorder.getLapCount(recorder) / tracks.count());
					++i;
				}
				this.recorder.setPaused(false);
			} else {
				// Nothing to load: the optional pause callback runs, then the thread waits 2 s.
				if (this.recorder.getPauseCallback() != null) {
					this.recorder.getPauseCallback().run();
				}
				Thread.sleep(2000L);
			}
		} catch (Exception ex) {
			// Any exception, including an interrupted sleep, ends the sync through the start
			// callback.
			this.recorder.getStartCallback().run();
		}
	}

}
