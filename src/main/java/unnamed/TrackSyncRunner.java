/*
 * Syncs tracks with the data holder. It resets session state and requests the remote list. It
 * collects ids whose DateModified says an update is needed, then loads each one while reporting
 * progress through the session's callbacks. A nonzero error code or any exception runs the start
 * callback.
 */
package unnamed;

final class TrackSyncRunner implements Runnable {
	private final WorkoutSession owner;

	TrackSyncRunner(WorkoutSession owner) {
		this.owner = owner;
	}

	public final void run() {
		WorkoutSession.setTracks(this.owner, Track.getAll());
		WorkoutSession.setSyncing(this.owner, false);
		WorkoutSession.setStatusText(this.owner, "");
		WorkoutSession.setDetailText(this.owner, "");
		// The sync result is judged only by getErrorCode; zero lets the update pass run.
		this.owner.dataHolder.syncTracks();
		if (this.owner.dataHolder.getErrorCode() == 0) {
			ObjectList changedIds = new ObjectList();
			int index;
			int id;
			boolean changed;

			try {
				JsonArray records;
				JsonObject record;
				sync:
				{
					records = this.owner.dataHolder.getResponse().getArray("track");

					for (index = 0; index < records.size(); ++index) {
						record = records.getObject(index);
						id = record.getInt("Id");
						long dateModified = record.getLong("DateModified");
						if (changed = WorkoutSession.needsUpdate(this.owner, id, dateModified)) {
							changedIds.add(new Integer(id));
						}
					}

					WorkoutSession.setTotalCount(this.owner, changedIds.count());
					// When the pending count is not above zero, this runs any nothing-to-sync
					// callback, waits 2 s and returns, so setActive(false) below is not reached.
					if (!(this.owner.getPendingCount() > 0.0D)) {
						if (this.owner.getNothingToSyncCallback() != null) {
							this.owner.getNothingToSyncCallback().run();
						}

						Thread.sleep(2000L);
						return;
					}

					WorkoutSession.setSyncing(this.owner, true);
					WorkoutSession.setCurrentIndex(this.owner, 0.0D);
					this.owner.getProgressCallback().run();
					index = 0;

					while (true) {
						if (index >= changedIds.count()) {
							break sync;
						}

						WorkoutSession.setDetailText(this.owner, "");
						WorkoutSession.setStatusText(this.owner, "");
						// A failed load runs the error callback, waits 3 s and re-shows progress,
						// then moves on to the next id.
						if (!this.owner.loadWorkout((Integer) changedIds.get(index))) {
							this.owner.getErrorCallback().run();
							Thread.sleep(3000L);
							this.owner.getProgressCallback().run();
						}

						WorkoutSession.setCurrentIndex(this.owner, index);
						// Counts this id as done, so for 3 ids progress reads 1/3, 2/3, 1.
						WorkoutSession.setProgress(this.owner, (double) (index + 1) / changedIds.count());
						++index;
					}
				}

				this.owner.setActive(false);
			} catch (Exception exception) {
				Exception caught = exception;
				exception.printStackTrace();
				this.owner.getStartCallback().run();
			}
		} else {
			this.owner.getStartCallback().run();
		}
	}
}
