/*
 * Matches when the first MonthWorkoutList's month is at least the second's.
 */
package unnamed;

public final class ValueComparator
  implements EqualityTest
{
  public final boolean matches(Object elem1, Object elem2)
  {
    return ((MonthWorkoutList)elem1).getMonth() >= ((MonthWorkoutList)elem2).getMonth();
  }
}
