package unnamed;

public final class LogEntryTimeComparator implements EqualityTest {

	/**
	 * Tests whether the first entry has a later timestamp than the second.
	 * 
	 * @param obj1
	 *            First object to compare
	 * @param obj2
	 *            Second object to compare
	 * @return True if obj1 has greater timestamp value than obj2
	 */
	public final boolean matches(Object obj1, Object obj2) {

		// log entries are Workout objects
		Workout l1 = (Workout)obj1;
		Workout l2 = (Workout)obj2;
		
		// Strictly greater, so equal timestamps return false. Both arguments must be Workout
		// objects with non-null dates.
		if(l1.getDate().getTime() > l2.getDate().getTime()) {
			return true;
		}
		else {
			return false;
		}
	}
}
