package unnamed;

import java.util.Date;
import java.util.Vector;

/** Single access point for all cached workouts and their aggregated summaries. */
public final class WorkoutStore {

    /**
     * Created by the first getInstance call and kept for the rest of the run.
     */
    private static WorkoutStore _this = null;

    /** Summaries of the workouts, one per year. */
    private java.util.Vector monthEntries;

    /** Full list of workouts known to the application. */
    private Vector workouts;

    /**
     * Both collections start empty.
     */
    private WorkoutStore() {
        this.monthEntries = new Vector();
        this.workouts = new Vector();
    }

    /** @return singleton instance that orchestrates helper collections. */
    public static WorkoutStore getInstance() {
        if (_this == null) {
            _this = new WorkoutStore();
        }
        return _this;
    }

    /**
     * Adds a workout or replaces the stored one with the same id and updates
     * the yearly summaries.
     *
     * @param workout Workout instance to store.
     * @return The current store instance.
     */
    public final WorkoutStore addWorkout(Workout workout) {
        boolean isNew = false;
        Workout temp = workout;
        int index = -1;

        // Look for a stored workout with the same id
        if (this.workouts != null){
            // Linear scan by workout id; the first match wins.
            for (int i=0; i < this.workouts.size(); i++){
                Workout iw = (Workout) this.workouts.elementAt(i);
                if (temp.getWorkoutId() == iw.getWorkoutId()){
                    index = i;
                    break;
                }
            }
        }

        // A new workout is appended by addToMonth; a replaced one keeps its place in the list.
        if (index == -1) {
            // addToMonth appends the workout to the list
            isNew = true;
        } else {
            isNew = false;
            this.workouts.setElementAt(workout, index); // replace current object
        }

        if (isNew == true) {
            this.addToMonth(workout);
        } else {
            YearWorkouts currentMonth;
            // The year summary is looked up from the replacement's date.
            CalendarDate date = new CalendarDate(workout.getDate());
            int year = date.getYear();

            // Update the workout in its year summary
            currentMonth = getMonth(year);

            if (currentMonth != null) {
                currentMonth.updateWorkout(workout);
            } else {
                Throwable e = new Throwable("add Unic Workouts: Ova nikad netreba da se desi :(");
            }
        }

        return this;
    }

    /**
     * Appends a workout to the list and merges it into the summary of its year.
     *
     * @param workout Workout to add.
     * @return The current store instance.
     */
    public final WorkoutStore addToMonth(Workout workout) {
        // Every added workout goes into the flat list and into exactly one year summary.
        CalendarDate date = new CalendarDate(workout.getDate());
        workouts.addElement(workout);

        // Get a cached or newly created summary for the workout date.
        YearWorkouts month = getMonth(date.getYear());

        if (month != null) {
            month.addWorkout(workout);

        } else {
            // A summary is created only for the first workout of its year; summaries stay in
            // insertion order, not year order.
            month = new YearWorkouts(date.getYear());

            month.addWorkout(workout);
            monthEntries.addElement(month);
        }

        return this;
    }

    /**
     * Removes a workout and drops its year summary when it becomes empty.
     *
     * @param workout Workout to remove from the store.
     * @return The current store instance.
     */
    public final WorkoutStore removeWorkout(Workout workout) {
        // The summary is looked up from the workout's date before anything is removed.
        CalendarDate date = new CalendarDate(workout.getDate());
        YearWorkouts month = getMonth(date.getYear());

        // A workout that is not in the list leaves the list unchanged.
        this.workouts.removeElement(workout);
        if (month != null) {
            month.removeWorkout(workout);
            // A summary is dropped once its month count reaches zero or below.
            if (month.getMonthCount() <= 0) {
                monthEntries.removeElement(month);
                if (monthEntries.isEmpty()) {
                    // When the last summary goes, a fresh empty vector takes its place, so the
                    // field is not left null.
                    monthEntries = null;
                    monthEntries = new java.util.Vector();
                }	
            }
       }

        return this;
    }

    /**
     * Validates that the provided year lies within the inclusive bounds that
     * the store can retrieve.
     *
     * @param year Year to inspect.
     * @return True when the year is within the valid year range.
     */
    private static boolean isValidYear(int year) {
        // 1900 and the current year are both valid; 1899 and the year after the current one are
        // not.
        CalendarDate currentDate = new CalendarDate(new java.util.Date());
        if ((year < 1900) || (year > currentDate.getYear())) {
            return false;
        }

        return true;
    }

    /**
     * Finds the summary for a specific year.
     *
     * @param year Year identifier.
     * @return Matching YearWorkouts or null if not found.
     */
    public final YearWorkouts getMonth(int year) {
    	YearWorkouts month;

        // Null fields yield null rather than an exception.
        if ((monthEntries != null) && (workouts != null)) {
            for (int i=0; i < monthEntries.size(); i++) {
                month = (YearWorkouts) monthEntries.elementAt(i);
                if (month.getYear() == year)
                    return month;
            }
        }

        return null;
    }

    /**
     * Performs a forward scan through the stored summaries for the next year
     * that contains workouts.
     *
     * @param year Year considered the current baseline.
     * @return YearWorkouts for the next populated year or null.
     */
    public final YearWorkouts findNextMonth(int year) {
        CalendarDate currentDate = new CalendarDate(new java.util.Date());

        // With exactly one summary there is no other year to return. The loop checks each later
        // year, and its last pass also probes the year after the current one.
        if (isValidYear(year) && (monthEntries.size() != 1)) {
            int iy = year;
            YearWorkouts month;

            while (iy <= currentDate.getYear()) {
                iy++;
                month = getMonth(iy);
                if (month != null)
                    return month;
           }
        }
        return null;
    }

    /**
     * Performs a backward scan through the stored summaries looking for the
     * first year that precedes the specified year and contains workouts.
     *
     * @param year Year considered the current baseline.
     * @return YearWorkouts for the previous populated year or null.
     */
    public final YearWorkouts findPreviousMonth(int year) {

        if (isValidYear(year) && (monthEntries.size() != 1)) {
            int iy = year;
            YearWorkouts month;

            // Checks each earlier year; the last pass probes 1899.
            while (iy >= 1900) {
                iy--;
                month = getMonth(iy);
                if (month != null)
                    return month;
            }
        }

       return null;

    }

    /**
     * Provides the busiest month of the current year if available.
     *
     * @return MonthWorkoutList summary, or null when unavailable.
     */
    public final MonthWorkoutList getCurrentMonthSummary() {
        CalendarDate cd = new CalendarDate(new Date());
        YearWorkouts mw = this.getMonth(cd.getYear()); // Get current year entry

        if (mw != null) {
            // Returns the busiest month of the current year, which need not be the current month.
            return mw.getBusiestMonth();
        }

        return null;
    }

    /**
     * Provides the summary of the current month.
     *
     * @return MonthWorkoutList summary for the current month, or null when unavailable.
     */
    public final MonthWorkoutList getCurrentDaySummary() {
        CalendarDate cd = new CalendarDate(new java.util.Date());
        YearWorkouts mw = this.getMonth(cd.getYear()); // Get current year entry

        if (mw == null) {
            return null;
        }

        // Null when the current year has no summary.
        return mw.getMonth(cd.getMonth());
    }

    /**
     * Retrieves the summary for the supplied year and month.
     *
     * @param year Year to search.
     * @param month Month to search.
     * @return MonthWorkoutList summary for the requested month, or null if not found.
     */
    public final MonthWorkoutList getSummary(int year, int month) {
        // A missing year leaves mw null; the resulting exception, like any other from the lookup,
        // becomes a null result.
        try {
        	YearWorkouts mw = this.getMonth(year);

        	return mw.getMonth(month);

        } catch (Exception e) {
        	return null;
        }
    }
        
    /**
     * Finds a workout matching the given track ID in the current and the previous year.
     *
     * @param trackId Identifier of the requested workout.
     * @return Workout if found, null otherwise.
     */
    public final Workout findWorkout(int trackId) {
        if (monthEntries != null && monthEntries.size() > 0) {
            CalendarDate currentDate = new CalendarDate(new java.util.Date());
            int currentYear = currentDate.getYear();

            // Only the current and the previous year are searched; older workouts are not found
            // here.
            for (int year = currentYear, i = 0; i < 2; ++i, --year) {
                YearWorkouts month = getMonth(year);

                if (month != null) {
                    Workout workout = month.findLatestWorkout(trackId);
                    if (workout != null) {
                        return workout;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Finds the most recent workout available in the stored summaries.
     * It searches through the last two years to locate the newest workout.
     *
     * @return Workout The latest workout, or null if no workouts exist.
     */
    public final Workout getLatestWorkout() {
        if (monthEntries != null && monthEntries.size() > 0) {
            CalendarDate currentDate = new CalendarDate(new java.util.Date());
            int currentYear = currentDate.getYear();

            // A workout from the current year always wins; the previous year is checked only when
            // the current one has none.
            for (int year = currentYear, i = 0; i < 2; ++i, --year) {
                YearWorkouts month = getMonth(year);
                if (month != null) {
                    Workout workout = month.findLatestWorkout();
                    if (workout != null) {
                        return workout;
                    }
                }
            }
        }

        return null;
    }
    
    /**
     * Retrieves the newest {@link YearWorkouts} summary that contains data.
     *
     * @return The newest YearWorkouts, or null if none exists.
     */
    public final YearWorkouts getLastMonthWithData() {
        if (monthEntries != null && monthEntries.size() > 0) {
            CalendarDate currentDate = new CalendarDate(new java.util.Date());
            int currentYear = currentDate.getYear();

            // Scans down to 1901; year 1900 itself is not checked.
            for (int year = currentYear; year > 1900; year--) {
                YearWorkouts month = getMonth(year);
                if (month != null) {
                    return month;
                }
            }
        }

        return null;
    }

    /**
     * Provides the number of cached workouts.
     *
     * @return Number of elements in the workouts vector.
     */
    public final int getWorkoutCount() {
       return this.workouts.size();
    }

    /**
     * Gets all workouts currently stored in the cache.
     *
     * @return Vector containing all workouts.
     */
    public final Vector getWorkouts() {
        // Returns the store's own vector, so changes made by the caller change the store.
        return this.workouts;
    }
}
