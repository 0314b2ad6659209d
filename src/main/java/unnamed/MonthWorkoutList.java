/*
 * Holds one month's workouts in an insertion-ordered Vector and answers queries over them. It
 * supports updates by workout id, add-or-merge through Vector equality, the latest workout overall
 * or of one sport index, per-field totals and the distinct sport indices present. Every query
 * scans the whole vector linearly. getWorkouts hands out the backing Vector itself, so callers
 * that modify it change this list.
 */
package unnamed;

import java.util.Vector;

public final class MonthWorkoutList {
    private int month;
    private Vector workouts = new Vector();

    public MonthWorkoutList(int month) {
        this.month = month;
    }

    /**
     * Finds the first element with the same workout id and replaces it with the given object. If
     * no id matches, the list is left unchanged and nothing is added.
     */
    public final MonthWorkoutList updateWorkout(Workout workout) {
        Workout workout2 = workout;
        int pos = -1;
        if (this.workouts != null) {
            int i = 0;
            while (true) {
                if (i >= this.workouts.size()) {
                    break;
                }
                Workout tmp = (Workout) this.workouts.elementAt(i);
                if (workout2.getWorkoutId() == tmp.getWorkoutId()) {
                    pos = i;
                    break;
                }
                i++;
            }
        }
        if (pos == -1) {
            new Throwable("Update Month Workout: Ova nikad netreba da se desi :( ");
        } else {
            this.workouts.setElementAt(workout, pos);
        }
        return this;
    }

    /**
     * Matches with Vector.indexOf, which uses Workout.equals. On a match the stored object is kept
     * and the new data is copied into it, so references already held to it see the update.
     */
    public final MonthWorkoutList addWorkout(Workout workout) {
        Workout workout2 = workout;
        int index = this.workouts.indexOf(workout2);
        if (index == -1) {
            this.workouts.addElement(workout2);
        } else {
            ((Workout) this.workouts.elementAt(index)).copyFrom(workout2);
        }
        return this;
    }

    public final MonthWorkoutList removeWorkout(Workout workout) {
        this.workouts.removeElement(workout);
        return this;
    }

    /**
     * Returns the workout of sport index i with the greatest date time. The strict comparison
     * keeps the earliest position on ties, and latest starts at -1 so any non-negative time wins.
     * For example, times 500, 900, 900 return the element at position 1; no match returns null.
     */
    public final Workout findLatestWorkoutOfType(int i) {
        int index = -1;
        double latest = -1.0d;
        int i2 = 0;
        while (i2 < this.workouts.size()) {
            Workout workout = (Workout) this.workouts.elementAt(i2);
            if (workout.getWorkoutType().getSportIndex() == i && workout.getDate().getTime() > latest) {
                latest = workout.getDate().getTime();
                index = i2;
            }
            i2++;
        }
        if (index >= 0) {
            return (Workout) this.workouts.elementAt(index);
        }
        return null;
    }

    public final Workout findLatestWorkout() {
        int index = -1;
        double latest = -1.0d;
        int i = 0;
        while (i < this.workouts.size()) {
            Workout workout = (Workout) this.workouts.elementAt(i);
            if (workout.getDate().getTime() > latest) {
                latest = workout.getDate().getTime();
                index = i;
            }
            i++;
        }
        if (index >= 0) {
            return (Workout) this.workouts.elementAt(index);
        }
        return null;
    }

    /**
     * Skips zero or negative calorie values, unlike the distance and duration totals, which add
     * every value as it is.
     */
    public final double totalCalories() {
        double totalCalories = 0.0d;
        for (int i = 0; i < this.workouts.size(); i++) {
            Workout workout = (Workout) this.workouts.elementAt(i);
            if (workout.getCalories() > 0.0d) {
                totalCalories += workout.getCalories();
            }
        }
        return totalCalories;
    }

    public final double totalDistance() {
        double totalCalories = 0.0d;
        for (int i = 0; i < this.workouts.size(); i++) {
            totalCalories += ((Workout) this.workouts.elementAt(i)).getDistance();
        }
        return totalCalories;
    }

    public final double totalDuration() {
        double totalCalories = 0.0d;
        for (int i = 0; i < this.workouts.size(); i++) {
            totalCalories += ((Workout) this.workouts.elementAt(i)).getTotalTime();
        }
        return totalCalories;
    }

    private static boolean containsType(Integer type, Vector v) {
        for (int i = 0; i < v.size(); i++) {
            if (((Integer) v.elementAt(i)).intValue() == type.intValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects distinct sport indices in first-seen order and skips workouts with no type; for
     * example, types 2, 0, 2 give [2, 0].
     */
    public final Vector getWorkoutTypes() {
        Vector result = new Vector();
        if (this.workouts == null) {
            return result;
        }
        for (int i = 0; i < this.workouts.size(); i++) {
            Workout w = (Workout) this.workouts.elementAt(i);
            if (w.getWorkoutType() != null) {
                Integer type = new Integer(w.getWorkoutType().getSportIndex());
                if (!containsType(type, result)) {
                    result.addElement(type);
                }
            }
        }
        return result;
    }

    /**
     * Returns null instead of throwing for an index outside 0..size-1.
     */
    public final Workout getWorkoutAt(int index) {
        if (index < 0 || index >= this.workouts.size()) {
            return null;
        }
        return (Workout) this.workouts.elementAt(index);
    }

    public final int getWorkoutCount() {
        return this.workouts.size();
    }

    public final int getMonth() {
        return this.month;
    }

    public final Vector getWorkouts() {
        return this.workouts;
    }
}
