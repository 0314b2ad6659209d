/*
 * Matches when the first workout's total time is at least the second's; ties match.
 */
package unnamed;

public final class SortByDuration implements EqualityTest {
    public final boolean matches(Object obj1, Object obj2) {
        return ((Workout) obj1).getTotalTime() >= ((Workout) obj2).getTotalTime();
    }
}
