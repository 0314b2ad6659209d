/*
 * Value holder that pairs a zone number with a minimum and a maximum value. The constructor sets
 * all three and the class has no setters, so they can only be read back.
 */
package unnamed;

 public final class HeartRateRange {
    private int zone;
    private double minValue;
    private double maxValue;

    public HeartRateRange(int zone, double minValue, double maxValue) {
        this.zone = zone;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public final int getZone() {
        return zone;
    }

    public final double getMinValue() {
        return minValue;
    }

    public final double getMaxValue() {
        return maxValue;
    }
}
