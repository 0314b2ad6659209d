/*
 * Matches when the first Workout's distance is at least the second's; both arguments must be
 * Workout instances or the casts throw.
 */
package unnamed;

public final class GreaterOrEqualComparator implements EqualityTest {
   @Override
   public final boolean matches(Object lhs, Object rhs) {
      return ((Workout)lhs).getDistance() >= ((Workout)rhs).getDistance();
   }
}
