package unnamed;

final class TrackSyncTask implements Runnable {
	private final ActivityReplayer recorder;

	TrackSyncTask(ActivityReplayer activityReplayer) {
		this.recorder = activityReplayer;
	}

	/**
	 * Resets the start time and running flag, then refreshes the store. A non-zero status after
	 * the refresh fails at once.
	 */
	public final void run() {
		ActivityReplayer.setStartTime(recorder, Track.now());
		ActivityReplayer.setRunning(recorder, false);
		this.recorder.recordStore.refresh();
		if (this.recorder.recordStore.getStatus() != 0) {
			this.recorder.getFailCallback().run();
			return;
		}
		ObjectList tracks = new ObjectList();
		try {
			final JsonArray trackArray = this.recorder.recordStore.getRoot().getArray("track");
			for (int i = 0; i < trackArray.size(); ++i) {
				JsonNode trackElem = trackArray.get(i);
				final int tid = trackElem.getInt("Id");
				final long lastUpdated = trackElem.getLong("DateModified");
				// Keeps only tracks that have a sample after their DateModified.
				if (ActivityReplayer.hasSampleAfter(recorder, tid, lastUpdated))
					tracks.add(new Integer(tid));
			}
			ActivityReplayer.setSamples(recorder, tracks.count());

			// Replay runs only when speed is positive and stops early once paused. A missing
			// sample shows the error callback for 3 s, then resumes.
			if (this.recorder.getSpeed() > 0.0) {
				ActivityReplayer.setRunning(recorder, true);
				ActivityReplayer.setScale(recorder, 1.0);
				this.recorder.getResumeCallback().run();
				int i = 0;
				while (i < tracks.count() && !ActivityReplayer.isPaused(recorder)) {
					if (!this.recorder.hasSampleAfter(((Integer) tracks.get(i))
							.intValue())) {
						this.recorder.getErrorCallback().run();
						Thread.sleep(3000L);
						this.recorder.getResumeCallback().run();
					}
					ActivityReplayer.setSpeed(recorder, 1.0);
					// Runs only inside the loop, so an empty track list never divides by zero.
					ActivityReplayer.setDistance(recorder,
							ActivityReplayer.getLapCount(recorder) / tracks.count());
					++i;
				}
				this.recorder.setPaused(false);
			} else {
				if (this.recorder.getStartCallback() != null) {
					this.recorder.getStartCallback().run();
				}
				Thread.sleep(2000L);
			}
		} catch (Exception ex) {
			this.recorder.getFailCallback().run();
		}
	}

}
