/*
 * Per-sport lookup tables, all indexed by a sport index from 0 to 21, plus the calorie and energy
 * formulas built on them. A Sport instance wraps one index. Apart from getCalorieFactor, its
 * getters index the tables directly, so an index outside 0 to 21 throws
 * ArrayIndexOutOfBoundsException.
 */
package unnamed;

public final class Sport {
    private int sportIndex;

    public static final String[] SPORT_NAMES = {"Golfing", "Paragliding", "Cross-Skiing", "Snowboarding", "Skiing", "Hiking",
            "Walking", "Running", "MTB", "Cycling", "Road-cycling", "Blading",
            "Driving", "Flying", "FreeStyle", "Swimming", "Sailing", "Surfing",
            "Rowing", "Horseriding"};

    /**
     * Each pair holds a sport index and the index of its name in SPORT_NAMES. For example, {18, 0}
     * links sport 18 to "Golfing". There are 20 pairs for the 20 names.
     */
    public static final int[][] SPORT_CODES = {{18, 0}, {14, 1}, {16, 2}, {15, 3}, {6, 4}, {10, 5}, {4, 6}, {1, 7}, {20, 8},
            {2, 9}, {21, 10}, {3, 11}, {9, 12}, {12, 13}, {5, 14}, {19, 15},
            {13, 16}, {17, 17}, {7, 18}, {8, 19}};

    public static final int[] SPORT_GROUPS = {0, 7, 9, 11, 6, 14, 4, 18, 19, 12, 5, 11, 13, 16, 1, 3, 2, 17, 0, 15, 8, 10};

    // sport index paired with its index into SPORT_NAMES (-1 where there is none)
    private static int[][] SPORT_LOOKUP = {{0, -1}, {1, 7}, {2, 9}, {3, 11}, {4, 6}, {5, 14}, {6, 4}, {7, 18}, {8, 19}, {9, 12},
            {10, 5}, {11, -1}, {12, 13}, {13, 16}, {14, 1}, {15, 3},
            {16, 2}, {17, 17}, {18, 0}, {19, 15}, {20, 8}, {21, 10}};

    private static double[] CALORIE_FACTORS = {0.0, 0.0175078743, 0.00653064, 0.008018356, 0.011238, 0.0, 0.0103158,
            0.0145028, 0.0085, 0.0, 0.0389, 0.0,
            0.0, 0.0, 0.0, 0.01476457,
            0.0184064, 0.00715296, 0.0, 0.01818, 0.011224, 0.0063716};

    private static int[] SPORT_CATEGORIES = {-1, 5, 3, 4, 6, 3, 3, 6, 4, 3, 6, -1,
            3, 4, 3, 4, 5, 5, 6, 5, 3, 3};

    private static double[] SPORT_WEIGHTS = {0.0, 10.0, 18.0, 13.0, 4.5, 30.0, 12.0, 7.0, 12.0, 33.0, 4.0, 0.0,
            150.0, 13.0, 76.0, 12.0, 9.0, 7.5, 3.5, 5.0, 14.0, 22.0};

    private static double[] SPEED_FACTORS = {0.0, 2.0, 2.0, 2.0, 1.4, 2.5, 2.0, 1.5, 2.0, 5.0, 1.1, 0.0,
            15.0, 2.5, 5.0, 2.0, 1.5, 1.5, 1.2, 1.0, 1.4, 2.5};

    private static double[] PACE_FACTORS = {0.0, 4.0, 4.0, 4.0, 2.8, 5.0, 4.0, 3.0, 5.0, 10.0, 2.2, 0.0,
            40.0, 4.5, 10.0, 4.0, 3.0, 3.0, 2.5, 2.0, 2.8, 5.0};

    private static double[] SPORT_LIMITS = {9999.0, 45.0, 120.0, 60.0, 20.0, 9999.0, 100.0, 30.0, 80.0, 450.0, 20.0,
            9999.0, 4000.0, 100.0, 100.0, 100.0, 60.0, 80.0, 40.0, 20.0, 150.0, 120.0};

    /**
     * The two sport ids that isValidSport accepts.
     */
    private static double[] VALID_SPORT_IDS = {20.0, 21.0};

    public Sport(int sportIndex) {
        this.sportIndex = sportIndex;
    }

    /**
     * Compares the int id with the double entries, so it returns true only for 20 and 21.
     */
    public static boolean isValidSport(int sportId) {
        for (int i = 0; i < VALID_SPORT_IDS.length; i++) {
            if (VALID_SPORT_IDS[i] == sportId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps the sport index to a name index and then to the name. For example, sportIndex 1 maps to
     * 7, "Running". Indexes 0 and 11 map to -1, so callers must not ask for their names.
     */
    public final String getName() {
        return SPORT_NAMES[SPORT_LOOKUP[sportIndex][1]];
    }

    /**
     * The only range-checked getter: any index outside 0 to 21 gives 0.0. Sports whose factor is
     * 0.0 therefore give zero calories.
     */
    public final double getCalorieFactor() {
        return sportIndex >= 0 && sportIndex <= CALORIE_FACTORS.length - 1 ? CALORIE_FACTORS[sportIndex] : 0.0;
    }

    public final double getWeight() {
        return SPORT_WEIGHTS[sportIndex];
    }

    public final int getSportIndex() {
        return sportIndex;
    }

    /**
     * Converts the table value through RouteViewUnits with unit 1. getPace does the same with the
     * pace table.
     */
    public final double getSpeed() {
        return RouteViewUnits.speedFromUnit(SPEED_FACTORS[sportIndex], 1);
    }

    public final double getPace() {
        return RouteViewUnits.speedFromUnit(PACE_FACTORS[sportIndex], 1);
    }

    public final int getCategory() {
        return SPORT_CATEGORIES[sportIndex];
    }

    /**
     * The speed is converted to unit 1 first, and the product is divided by 60. The result is
     * proportional to weight, converted speed, the sport's factor and duration.
     */
    public final double calculateCalories(double speed, double duration, double weight) {
        return weight * RouteViewUnits.speedToUnit(speed, 1) * getCalorieFactor() * duration / 60.0;
    }

    // method 0 and any other method use different coefficient sets
    public static double calculateEnergy(double altitudeDelta, double distance, double weight, double moduleFactor, double speed, int method) {
        // Both branches are linear in distance, so doubling the distance doubles the result.
        // Method 0 adds the extra constant -36.3781 inside the bracket.
        return method == 0 ? (-59.3954 + (-36.3781 + moduleFactor * 0.271 + weight * 0.394 + speed * 0.404 + altitudeDelta * 0.634)) / 4.184 * distance / 60.0 : (-59.3954 + (moduleFactor * 0.274 + weight * 0.103 + speed * 0.38 + altitudeDelta * 0.45)) / 4.184 * distance / 60.0;
    }

    public final double getLimit() {
        return SPORT_LIMITS[sportIndex];
    }
}
