/*
 * Runnable that syncs through the importer's worker and, on error code 0, picks workouts from the
 * "workout" array of the response. Unknown server ids become new Workout objects, and stored
 * workouts are taken only when the server copy is newer. It then imports them one by one,
 * reporting progress through the importer's fields and callbacks. A nonzero error code or any
 * exception runs the onUpdate callback.
 */
package unnamed;

final class WorkoutLoadTask implements Runnable {
  private final WorkoutImporter owner;

  WorkoutLoadTask(WorkoutImporter importer) {
    this.owner = importer;
  }

  public final void run() {
    // markFinished is set to false before the sync and set to true only when there is something to
    // import.
    WorkoutImporter.markFinished(this.owner, false);
    this.owner.worker.syncWorkouts();
    if (this.owner.worker.getErrorCode() == 0) {
      ObjectList toImport = new ObjectList();

      try {
        JsonArray workoutArray = this.owner.worker.getResponse().getArray("workout");
        int i;
        for(i = 0; i < workoutArray.size(); ++i) {
          JsonObject entry = workoutArray.getObject(i);
          int serverId = entry.getInt("Id");
          long dateModified = entry.getLong("DateModified");
          WorkoutStore store = WorkoutStore.getInstance();
          long modified = dateModified;
          int id = serverId;
          WorkoutStore searchStore = store;
          int index = 0;
          Workout found;
          // A workout not stored yet is new; a stored one is only taken when the server copy is newer
          while (true) {
            if (index >= searchStore.getWorkouts().size()) {
              found = new Workout();
              break;
            }
            Workout candidate;
            if ((candidate = (Workout) searchStore.getWorkouts().elementAt(index)).getServerId() == id) {
              // Equal or older timestamps give null, so unchanged workouts are skipped.
              found = modified > candidate.getDateModified() ? candidate : null;
              break;
            }
            index++;
          }
          Workout workout = found;
          if (found != null) {
            // Only workouts with no parts get the server id and timestamp copied in.
            if (workout.partCount() == 0) {
              workout.setServerId(serverId);
              workout.setDateModified(dateModified);
            }

            toImport.add(workout);
          }
        }

        // progressScale holds the import count; a count of zero leads to onComplete and a
        // two-second wait instead of importing.
        this.owner.progressScale = toImport.count();
        if (this.owner.progressScale > 0.0) {
          WorkoutImporter.markFinished(this.owner, true);
          this.owner.progressOffset = 0.0;
          WorkoutImporter.getOnCancel(this.owner).run();

          // The loop also stops early once isRunning reports true for the owner.
          for(i = 0; i < toImport.count() && !WorkoutImporter.isRunning(this.owner); ++i) {
            // A failed import runs onFailure, pauses three seconds, runs onCancel and moves on,
            // and progress still advances.
            if (!this.owner.importWorkout((Workout)toImport.get(i))) {
              WorkoutImporter.getOnFailure(this.owner).run();
              Thread.sleep(3000L);
              WorkoutImporter.getOnCancel(this.owner).run();
            }

            ++this.owner.progressOffset;
            // offset starts at 0, so after the first of 4 imports the total progress is 1 / 4 =
            // 0.25.
            WorkoutImporter.setTotalProgress(this.owner, this.owner.progressOffset / (double)toImport.count());
          }

          this.owner.setRunning(false);
        } else {
          if (WorkoutImporter.getOnComplete(this.owner) != null) {
            WorkoutImporter.getOnComplete(this.owner).run();
          }

          Thread.sleep(2000L);
        }
      } catch (Exception e) {
        WorkoutImporter.getOnUpdate(this.owner).run();
      }
    } else {
      WorkoutImporter.getOnUpdate(this.owner).run();
    }

  }
}
