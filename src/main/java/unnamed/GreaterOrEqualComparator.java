package unnamed;

public final class GreaterOrEqualComparator implements BinaryPredicate {
   @Override
   public final boolean test(Object lhs, Object rhs) {
      // Equal distances also pass. Both arguments must be Workout or the cast throws.
      return ((Workout)lhs).getDistance() >= ((Workout)rhs).getDistance();
   }
}
