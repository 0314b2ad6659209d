/*
 * Keeps goal keys and flags in one object, loaded on first getInstance() from the record store or,
 * when that record is empty, from the bundled /config/defaults.json. setGoalFlag changes only
 * memory until saveGoals writes the whole object back. hasGoal and setGoalFlag report an
 * AppException as false.
 */
package unnamed;

/**
 * Singleton holding goal flags in one JsonObject kept in PagedRecordStore under record id 1.
 */
public final class GoalStorage {
	private PagedRecordStore storage;
	private JsonObject goals;

	private static GoalStorage instance = null;
	private static String storeName = "GoalStorage";
	private static int storeId = 1;

	public static GoalStorage getInstance() {
		if (instance == null) {
			instance = new GoalStorage();
		}

		return instance;
	}

	private GoalStorage() {
		if (storage == null) {
			storage = new PagedRecordStore(storeName);
			loadGoals();
		}
	}

	private boolean loadGoals() {
		goals = storage.get(storeId);
		// Defaults loaded here are not written to the store until saveGoals is called; if loading
		// them fails, goals stays null.
		if (goals == null) {
			try {
				goals = new JsonObject(new ResourceLoader(
						"/config/defaults.json").getText());
				return true;
			} catch (AppException err) {
				err.printStackTrace();
				return false;
			}
		} else {
			return true;
		}
	}

	public static double multiply(double value, double factor) {
		return value * factor;
	}

	public static double safeDivide(double numerator, double denominator) {
		// A numerator that is not positive gives 0, so safeDivide(-3, 2) is 0 and safeDivide(6, 2)
		// is 3.
		return (numerator > 0) ? numerator / denominator : 0;
	}

	public static double safeRatio(double a, double b) {
		return (a > 0) ? a / b : 0;
	}

	public static double calculatePace(double distance,
                                       double duration, OpenGoalTask goal,
                                       double intensity) {
		// For example, distance 10, intensity 1, converted duration 2 and goal value 5 give 600 /
		// 10 * 60 = 3600.
		return (distance * 60) / (intensity * DayRecord.convertUnits(duration, 1) * goal.getValue()) * 60;
	}

	public final boolean hasGoal(String key) {
		try {
			return goals.has(key);
		} catch (AppException err) {
			err.printStackTrace();
			return false;
		}
	}

	public final boolean setGoalFlag(String key, boolean flag) {
		try {
			goals.putBoolean(key, flag);
			return true;
		} catch (AppException err) {
			err.printStackTrace();
			return false;
		}
	}

	public final void saveGoals() {
		storage.put(storeId, goals);
	}
}
