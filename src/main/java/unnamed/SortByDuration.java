package unnamed;

public final class SortByDuration implements BinaryPredicate {
    /**
     * True when obj1's total time is at least obj2's; ties also return true.
     */
    public final boolean test(Object obj1, Object obj2) {
        return ((Workout) obj1).getTotalTime() >= ((Workout) obj2).getTotalTime();
    }
}
