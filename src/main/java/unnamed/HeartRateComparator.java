/*
 * Treats two Workouts as matching when the first's total time is at least the second's, so equal
 * times match.
 */
package unnamed;

public final class HeartRateComparator implements EqualityTest
{
    public final boolean matches(final Object o, final Object o2) {
        if (((Workout)o).getTotalTime() >= ((Workout)o2).getTotalTime()) {
            return true;
        }
        return false;
    }
}
