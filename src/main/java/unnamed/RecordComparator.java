/*
 * Two Workouts match when the first's distance is at least the second's.
 */
package unnamed;

public final class RecordComparator implements EqualityTest {
   public final boolean matches(Object first, Object second) {
      return ((Workout)first).getDistance() >= ((Workout)second).getDistance();
   }
}
