/*
 * Keeps one year's workouts in two views: a flat vector in insertion order and a vector of
 * MonthWorkoutList objects, one per month that has workouts, in creation order. Adding, updating
 * and removing change both views together, creating a month list when a workout falls in a new
 * month and dropping a month list once it is empty. Month lookups go by month number 1 to 12 taken
 * from the workout's date, and the totals sum fields over the flat vector.
 */
package unnamed;

import java.util.Vector;

/**
 * Čuva workoute jedne godine, grupisane po mesecima
 *
 */
public final class YearWorkouts {
    private int year;

    private Vector months = new Vector();
    private Vector workouts = new Vector();

    public YearWorkouts(int year) {
        this.year = year;
    }

    /**
     * Finds the stored workout with the same ID and replaces it in the flat vector; if no ID
     * matches, nothing changes.
     */
    public final YearWorkouts updateWorkout(Workout w) {
        int index = -1;

        if (workouts != null) {
            for (int i = 0; i < workouts.size(); i++) {
                Workout workout = (Workout) workouts.elementAt(i);
                if (w.getWorkoutId() == workout.getWorkoutId()) {
                    index = i;
                    break;
                }
            }
        }

        if (index == -1) {
            new Throwable("Update Year Workout: Ova nikad netreba da se desi :( ");
        } else {
            Workout old = (Workout) workouts.elementAt(index);
            workouts.setElementAt(w, index);

            CalendarDate d = new CalendarDate(w.getDate());
            MonthWorkoutList month = getMonth(d.getMonth());
            // If the new date's month already has a list, that list is asked to update the
            // workout. Otherwise the old copy is removed from its old month, which is dropped when
            // empty, and a new month list is created for the new date.
            if (month != null) {
                month.updateWorkout(w);
            } else {
                MonthWorkoutList oldMonth = getMonth(new CalendarDate(old.getDate()).getMonth());
                if (oldMonth != null) {
                    oldMonth.removeWorkout(old);
                    if (oldMonth.getWorkoutCount() <= 0) {
                        months.removeElement(oldMonth);
                    }
                }
                month = new MonthWorkoutList(d.getMonth());
                month.addWorkout(w);
                months.addElement(month);
            }
        }

        return this;
    }

    public final YearWorkouts addWorkout(Workout w) {
        CalendarDate d = new CalendarDate(w.getDate());
        MonthWorkoutList month = getMonth(d.getMonth());

        workouts.addElement(w);
        if (month != null) {
            month.addWorkout(w);
        } else {
            month = new MonthWorkoutList(d.getMonth());
            month.addWorkout(w);

            months.addElement(month);
        }

        return this;
    }

    /**
     * Does nothing unless a month list exists for the workout's date; Vector.removeElement drops
     * the first element equal to w.
     */
    public final YearWorkouts removeWorkout(Workout w) {
        CalendarDate d = new CalendarDate(w.getDate());
        MonthWorkoutList month = getMonth(d.getMonth());
        if (month != null) {
            workouts.removeElement(w);
            month.removeWorkout(w);
            if (month.getWorkoutCount() <= 0) {
                months.removeElement(month);
            }
        }

        return this;
    }

    /**
     * Linear search over the month lists; returns null when no list holds that month number.
     */
    public final MonthWorkoutList getMonth(int monthIndex) {
        for (int i = 0; i < months.size(); i++) {
            MonthWorkoutList month = (MonthWorkoutList) months.elementAt(i);
            if (month.getMonth() == monthIndex) {
                return month;
            }
        }

        return null;
    }

    /**
     * Scans month numbers 1 to 12 upward, so the result is the earliest month by number, not by
     * insertion order.
     */
    public final MonthWorkoutList getFirstMonth() {
        for (int i = 1; i < 13; i++) {
            MonthWorkoutList month = getMonth(i);
            if (month != null) {
                return month;
            }
        }
        return null;
    }

    public final MonthWorkoutList getLastMonth() {
        for (int i = 12; i > 0; i--) {
            MonthWorkoutList month = getMonth(i);
            if (month != null) {
                return month;
            }
        }
        return null;
    }

    private static boolean isValidMonth(int i) {
        if (i > 0 && i <= 12) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the nearest later month that has a list, or null when the month is outside 1 to 12
     * or exactly one month is held. With lists for months 2 and 5 and currentMonth 2, it checks 3,
     * 4 and 5 and returns 5.
     */
    public final MonthWorkoutList getNextMonth(int currentMonth) {
        if (isValidMonth(currentMonth)) {
            if (months.size() != 1) {
                for (int i = currentMonth; i < 12 + 1; i++) {
                    MonthWorkoutList month = getMonth(i + 1);
                    if (month != null) {
                        return month;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Mirrors getNextMonth, scanning downward; with months 2 and 5 and currentMonth 5, it checks
     * 4, 3 and 2 and returns 2.
     */
    public final MonthWorkoutList getPreviousMonth(int currentMonth) {
        if (isValidMonth(currentMonth)) {
            if (months.size() != 1) {
                for (int i = currentMonth; i > 0; i--) {
                    MonthWorkoutList month = getMonth(i - 1);
                    if (month != null) {
                        return month;
                    }
                }
            }
        }

        return null;
    }

    public final MonthWorkoutList getBusiestMonth() {
        // Starting at -1 lets a month with zero calories still be chosen when it is the only one;
        // on equal totals the month earlier in the vector wins.
        double max = -1;
        MonthWorkoutList busiest = null;

        for (int i = 0; i < months.size(); i++) {
            MonthWorkoutList month = (MonthWorkoutList) months.elementAt(i);
            double totalCalories = month.totalCalories();
            if (totalCalories > max) {
                max = totalCalories;
                busiest = month;
            }
        }

        return busiest;
    }

    /**
     * pronalazi poslednji workout odredjenog taga
     */
    public final Workout findLatestWorkout(int tag) {
        // Walks months from 12 down and returns the first match a month list reports, so a match
        // in a later month always wins over an earlier one.
        if (months != null && months.size() > 0) {
            for (int i = 12; i > 0; i--) {
                MonthWorkoutList month = getMonth(i);
                if (month != null) {
                    Workout workout = month.findLatestWorkoutOfType(tag);
                    if (workout != null)
                        return workout;
                }
            }
        }

        return null;
    }

    /**
     * pronalazi poslednji bilo koji workout,
     */
    public final Workout findLatestWorkout() {
        if (months != null && months.size() > 0) {
            for (int i = 12; i > 0; i--) {
                MonthWorkoutList month = getMonth(i);
                if (month != null) {
                    Workout workout = month.findLatestWorkout();
                    if (workout != null)
                        return workout;
                }
            }
        }

        return null;
    }

    /**
     * vraća workout na zadatom indeksu, ili null ako indeks nije ispravan
     */
    public final Workout getWorkout(int index) {
        // The index counts into the flat vector in insertion order.
        if (index < 0 || index >= workouts.size()) {
            return null;
        }
        return (Workout) workouts.elementAt(index);
    }

    /* FUNKCIJE ZA RAČUNANJE STATISTIKE */

    public final double getTotalVolume() {
        // Sums getCalories over all workouts; returns 0 when none are held.
        double total = 0;
        for (int i = 0; i < workouts.size(); i++) {
            Workout workout = (Workout) workouts.elementAt(i);
            total += workout.getCalories();
        }
        return total;
    }

    public final double getTotalSets() {
        double total = 0;
        for (int i = 0; i < workouts.size(); i++) {
            Workout workout = (Workout) workouts.elementAt(i);
            total += workout.getDistance();
        }
        return total;
    }

    public final double getTotalReps() {
        double total = 0;
        for (int i = 0; i < workouts.size(); i++) {
            Workout workout = (Workout) workouts.elementAt(i);
            total += workout.getTotalTime();
        }
        return total;
    }

    /**
     * Counts are returned as double although Vector.size is an int.
     */
    public final double getWorkoutCount() {
        return workouts.size();
    }

    public final double getMonthCount() {
        return months.size();
    }

    /* GETTERI */

    public final Vector getWorkouts() {
        // Returns the internal vector itself, so changes made through it bypass the month lists.
        return workouts;
    }

    public final Vector getMonths() {
        return months;
    }

    public final int getYear() {
        return year;
    }
}
