package unnamed;

/**
 * Ordering predicate: true when the first item's calories are at least the second's
 */
public final class PriorityOrder implements EqualityTest {
    public final boolean matches(Object o1, Object o2) {        
        Workout w1 = (Workout)o1;
        Workout w2 = (Workout)o2;
        // Equal calories count as ordered. Items that are not Workout objects fail the cast.
        return (w1.getCalories() >= w2.getCalories());
    }
}
