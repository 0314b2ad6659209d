/*
 * Syncs workouts through the owner's session and imports those that need it, reporting progress
 * through fields and callbacks on the owner. A run first resets the loaded flag and the two text
 * fields, then calls syncWorkouts. With error code 0 it reads the "workout" array and matches each
 * record by Id against WorkoutStore. Unknown records, and records newer by DateModified, are
 * queued and then imported in order, with offset and distance updated after each one. A nonzero
 * error code or any exception runs onStart instead.
 */
package unnamed;

final class WorkoutSyncTask implements Runnable {
   private final WorkoutImporter owner;

   WorkoutSyncTask(WorkoutImporter owner) {
      this.owner = owner;
   }

   public final void run() {
      WorkoutImporter.setLoaded(this.owner, false);
      WorkoutImporter.setStartTimeText(this.owner, "");
      WorkoutImporter.setWorkoutTypeName(this.owner, "");
      this.owner.session.syncWorkouts();
      // Only code 0 leads to parsing the response; every other code goes straight to onStart.
      if (this.owner.session.getErrorCode() == 0) {
         ObjectList workouts = new ObjectList();

         try {
            JsonArray records = this.owner.session.getResponse().getArray("workout");
            Workout workout;
            for(int i = 0; i < records.size(); ++i) {
               JsonObject record = records.getObject(i);
               int serverId = record.getInt("Id");
               long dateModified = record.getLong("DateModified");
               WorkoutStore store = WorkoutStore.getInstance();
               // j walks the local workout list; the loop makes one decision per record and then
               // leaves through the break.
               int j = 0;

               // Queue workouts that are new, or that changed on the server since the local copy
               while(true) {
                  if (j < store.getWorkouts().size()) {
                     Workout existing = (Workout)store.getWorkouts().elementAt(j);
                     if (existing.getServerId() != serverId) {
                        ++j;
                        continue;
                     }

                     // A matching server id was found. The workout is queued only if the server
                     // copy is strictly newer, so an equal or older date skips it.
                     workout = null;
                     if (dateModified > existing.getDateModified()) {
                        workout = existing;
                     }
                  } else {
                     // No local workout has this id, so a new Workout is queued.
                     workout = new Workout();
                  }

                  if (workout != null) {
                     // Id and date are set only on workouts with no points, so a stored workout
                     // that already holds points keeps its existing values here.
                     if (workout.getPointCount() == 0) {
                        workout.setServerId(serverId);
                        workout.setDateModified(dateModified);
                     }

                     workouts.add(workout);
                  }
                  break;
               }
            }

            // scale holds the workout count and progress is offset / scale, e.g. the first of 4
            // workouts done gives 0.25.
            this.owner.scale = (double)workouts.count();
            if (this.owner.scale > 0.0D) {
               WorkoutImporter.setLoaded(this.owner, true);
               this.owner.offset = 0.0D;
               // onLoaded runs once before any import, after loaded is true and offset is 0.
               WorkoutImporter.getOnLoaded(this.owner).run();

               for(int index = 0; index < workouts.count(); ++index) {
                  WorkoutImporter.setWorkoutTypeName(this.owner, "");
                  WorkoutImporter.setStartTimeText(this.owner, "");
                  workout = (Workout)workouts.get(index);
                  // A failed import runs onFailure, waits 3 seconds and runs onLoaded again. The
                  // loop then moves on, so a failure never stops the remaining imports.
                  if (!this.owner.importWorkout(workout)) {
                     WorkoutImporter.getOnFailure(this.owner).run();
                     Thread.sleep(3000L);
                     WorkoutImporter.getOnLoaded(this.owner).run();
                  }

                  // offset counts attempted workouts, including failed ones, so progress always
                  // reaches 1.0 after the last one.
                  this.owner.offset = (double)(index + 1);
                  WorkoutImporter.setDistance(this.owner, this.owner.offset / (double)workouts.count());
               }

               // importing is cleared only on this path, not when nothing was queued or an
               // exception occurred.
               this.owner.setImporting(false);
            } else {
               // onComplete may be null and is only run when it is set; the 2-second pause follows
               // either way.
               if (WorkoutImporter.getOnComplete(this.owner) != null) {
                  WorkoutImporter.getOnComplete(this.owner).run();
               }

               Thread.sleep(2000L);
            }
         } catch (Exception e) {
            e.printStackTrace();
            // This also catches a failure to read the response array or one of its records, and an
            // interrupted sleep.
            WorkoutImporter.getOnStart(this.owner).run();
         }

      } else {
         WorkoutImporter.getOnStart(this.owner).run();
      }
   }
}
