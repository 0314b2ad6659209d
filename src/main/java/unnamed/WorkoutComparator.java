/*
 * Match test that is true when the first workout's calories are at least the second's, so equal
 * values match.
 */
package unnamed;

public final class WorkoutComparator implements EqualityTest {
    public final boolean matches(final Object o1, final Object o2) {
        if (((Workout)o1).getCalories() >= ((Workout)o2).getCalories()) {
            return true;
        }
        return false;
    }
}
