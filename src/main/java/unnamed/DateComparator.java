/*
 * Reports whether the first Workout's date is strictly later than the second's.
 */
package unnamed;

public final class DateComparator implements EqualityTest {
    public final boolean matches(Object o1, Object o2) {
        // Both arguments must be Workout objects, or the casts throw.
        return ((Workout)o1).getDate().getTime() > ((Workout)o2).getDate().getTime();
    }
}
