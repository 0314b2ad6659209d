/*
 * Places a heart rate in one of six named intensity levels, measured against a maximum heart rate
 * given at construction. The rate is first turned into a fraction, and that fraction picks an
 * index into LEVEL_NAMES.
 */
package unnamed;

public final class HeartRateZones
{
    public static String[] LEVEL_NAMES;
    private double maxHeartRate;
    
    public HeartRateZones(final double maxHeartRate) {
        super();
        this.maxHeartRate = maxHeartRate;
    }
    
    public final String getLevelName(final double heartRate) {
        // A fraction of 0.5 gives index (int)(6 × 0.5) = 3, "Cardio/Endurance"; the index is only
        // in range while the fraction stays below 1.
        return HeartRateZones.LEVEL_NAMES[(int)(HeartRateZones.LEVEL_NAMES.length * this.getIntensityFraction(heartRate))];
    }
    
    public final int getLevelIndex(final double heartRate) {
        return (int)(HeartRateZones.LEVEL_NAMES.length * this.getIntensityFraction(heartRate));
    }
    
    public final double getIntensityFraction(final double heartRate) {
        // Maps rates between 40% of the maximum and the maximum onto 0.0001..0.9999; with a
        // maximum of 200 the input range is 80 to 200.
        return MathUtil.mapRangeClamped(heartRate, this.maxHeartRate * 0.4, this.maxHeartRate, 0.0001, 0.9999);
    }
    
    static {
        HeartRateZones.LEVEL_NAMES = new String[] { "Resting", "Warmup", "Fitness/Fatburn", "Cardio/Endurance", "Hardcore training", "Maximum effort!" };
    }
}
