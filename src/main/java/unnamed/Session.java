/*
 * Accumulates workout statistics from a list of LocationSamples passed one index at a time to
 * addSample. The first sample only seeds the state. Each later sample updates time, distance,
 * speed, pace, calories, heart rate extremes and the time-weighted heart rate average, heart rate
 * rise and fall, and per-zone counts, all from its difference to the previous sample. The getters
 * pass the stored values through RouteViewUnits for display.
 */
package unnamed;

public final class Session
{
    /**
     * How far back addSample looks for its recent-rate estimate: the current sample is compared
     * with the one window-1 places earlier.
     */
    private static int window = 5;
    public double totalTime = 0.0;
    public double totalDistance = 0.0;
    private double averageSpeed = 0.0;
    private double acceleration = 0.0;
    private double pace = 0.0;
    private double paceAverage = 0.0;
    public double calories = 0.0;
    /**
     * Running totals of changes in the 5-sample heart rate average, counted only once the average
     * moves 5 or more from its reference.
     */
    private double heartRateRise = 0.0;
    private double heartRateFall = 0.0;
    private double minSpeed;
    private double maxSpeed;
    public double averageHeartRate;
    private double minHeartRate;
    private double maxHeartRate;
    public double currentHeartRate;
    /**
     * True only when the first sample has a positive heart rate. It picks the heart-rate calorie
     * formula over the sport model and makes getMostFrequentZone answer.
     */
    public boolean started;
    private double heartRateSum;
    private int sampleCount;
    /**
     * Trapezoid sum of heart rate over time, divided by the elapsed time to give averageHeartRate.
     */
    private double heartRateIntegral;
    private double startTime;
    private ObjectList samples;
    public String zoneName;
    public LocationSample lastSample;
    public LocationSample currentSample;
    /**
     * Reference 5-sample heart rate average; it stays null until the first window with no pause.
     */
    private Double lastAverageHeartRate;
    private Sport calorieModel;
    /**
     * One counter per HeartRateZones level, bumped once per sample in the current zone.
     */
    private int[] zoneCounts;
    
    public Session(final Sport calorieModel) {
        this.minSpeed = Double.MAX_VALUE;
        this.maxSpeed = 0.0;
        this.averageHeartRate = 0.0;
        // Starting the minimum at MAX_VALUE lets the first Math.min take the sample's value.
        this.minHeartRate = Double.MAX_VALUE;
        this.maxHeartRate = 0.0;
        this.currentHeartRate = 0.0;
        this.started = false;
        this.heartRateSum = 0.0;
        this.sampleCount = 0;
        this.heartRateIntegral = 0.0;
        this.startTime = 0.0;
        this.samples = null;
        this.zoneName = "";
        this.lastSample = null;
        this.currentSample = null;
        this.lastAverageHeartRate = null;
        this.zoneCounts = new int[HeartRateZones.LEVEL_NAMES.length];
        this.calorieModel = calorieModel;
        this.samples = new ObjectList();
    }
    
    /**
     * Samples must arrive in order, because each delta uses lastSample; n is the sample's index in
     * list, and the windows below read earlier entries of the same list.
     */
    public final void addSample(final ObjectList list, final int n) {
        final LocationSample lastSample = (LocationSample)list.get(n);
        this.currentSample = lastSample;
        // The first sample sets the start time and the heart rate sum and count, but adds no time,
        // distance or integral, because there is nothing to subtract from.
        if (this.lastSample == null) {
            this.started = (this.lastSample = lastSample).getHeartRate() > 0.0;
            ++this.sampleCount;
            if (!this.started) {
                this.maxHeartRate = 0.0;
            }
            this.heartRateSum += lastSample.getHeartRate();
            this.startTime = lastSample.getTotalTime();
            return;
        }
        lastSample.getHeartRate();
        this.heartRateSum += lastSample.getHeartRate();
        this.minHeartRate = Math.min(this.minHeartRate, lastSample.getHeartRate());
        this.maxHeartRate = Math.max(this.maxHeartRate, lastSample.getHeartRate());
        // E.g. heart rates 100 then 110 across 10 s add (100+110)/2*10 = 1050, so the average
        // after 10 s is 1050/10 = 105.
        this.heartRateIntegral += (lastSample.getHeartRate() + this.lastSample.getHeartRate()) / 2.0 * (lastSample.getTotalTime() - this.lastSample.getTotalTime());
        this.averageHeartRate = this.heartRateIntegral / (lastSample.getTotalTime() - this.startTime);
        this.currentHeartRate = lastSample.getHeartRate();
        this.minSpeed = Math.min(this.minSpeed, lastSample.getHeartRate());
        this.maxSpeed = Math.max(this.maxSpeed, lastSample.getHeartRate());
        ++this.sampleCount;
        this.totalTime += lastSample.getTotalTime() - this.lastSample.getTotalTime();
        this.totalDistance += lastSample.getDistance() - this.lastSample.getDistance();
        // Before any time has passed this double division gives NaN or infinity rather than
        // throwing; pace and paceAverage below inherit that.
        this.averageSpeed = this.totalDistance / this.totalTime;
        final int n2 = n + 1;
        double acceleration;
        if (n2 > 1) {
            // With window 5 this compares sample n with sample max(n-4,0). E.g. n=9 uses samples 5
            // and 9, and 50 m over 10 s gives 50/10.001. The 0.001 keeps the divisor nonzero.
            final LocationSample locationSample2 = (LocationSample)list.get(Math.max(n2 - Session.window, 0));
            final LocationSample locationSample3;
            acceleration = ((locationSample3 = (LocationSample)list.get(n2 - 1)).getDistance() - locationSample2.getDistance()) / (0.001 + locationSample3.getTotalTime() - locationSample2.getTotalTime());
        }
        else {
            acceleration = 0.0;
        }
        this.acceleration = acceleration;
        this.pace = 1.0 / this.averageSpeed;
        this.paceAverage = this.totalTime / this.totalDistance;
        double calories;
        // With a heart rate present, calories come from the mean sampled heart rate, time and the
        // profile's weight, age, VO2 max and gender; otherwise the sport model uses average speed,
        // time and weight.
        if (this.started) {
            calories = Sport.calculateEnergy(this.heartRateSum / this.sampleCount, this.totalTime, UserProfile.getInstance().getWeight(), UserProfile.getInstance().getAge(), UserProfile.getInstance().getVO2Max(), UserProfile.getInstance().getGender());
        }
        else {
            calories = this.calorieModel.calculateCalories(this.averageSpeed, this.totalTime, UserProfile.getInstance().getWeight());
        }
        this.calories = calories;
        final int n3 = n + 1;
        // Needs 5 samples up to index n, i.e. n-4..n. A paused sample anywhere in that window
        // stops the loop and skips the update. E.g. with reference 120, a new average of 127 adds
        // 7 to the rise and moves the reference to 127; a later 124 (-3) changes nothing.
        if (n3 >= 5) {
            final int n4 = n3 - 5;
            double n5 = 0.0;
            int i = 1;
            for (int j = n4; j < n3 && i != 0; ++j) {
                final LocationSample locationSample4 = (LocationSample)list.get(j);
                if (locationSample4.isPaused()) {
                    i = 0;
                }
                else {
                    n5 += locationSample4.getHeartRate();
                }
            }
            if (i != 0) {
                final double n6 = n5 / 5.0;
                if (this.lastAverageHeartRate == null) {
                    this.lastAverageHeartRate = new Double(n6);
                }
                else {
                    double n7;
                    if ((n7 = n6 - (double)this.lastAverageHeartRate) >= 5.0) {
                        this.heartRateRise += n7;
                        this.lastAverageHeartRate = new Double(n6);
                    }
                    else if (n7 <= -5.0) {
                        this.heartRateFall -= n7;
                        this.lastAverageHeartRate = new Double(n6);
                    }
                }
            }
        }
        // Every sample after the first appends its heart rate, boxed as a Double.
        this.samples.add(new Double(lastSample.getHeartRate()));
        // Zones are built from the highest heart rate seen so far, so zone limits can shift as the
        // session goes on. Any level index outside LEVEL_NAMES is not counted.
        final HeartRateZones zone = new HeartRateZones(this.maxHeartRate);
        this.zoneName = zone.getLevelName(this.currentHeartRate);
        final int levelIndex = zone.getLevelIndex(this.currentHeartRate);
        if (levelIndex >= 0 && levelIndex <= HeartRateZones.LEVEL_NAMES.length - 1) {
            ++this.zoneCounts[levelIndex];
        }
        // lastSample is updated last so that every delta above uses the previous sample.
        this.lastSample = lastSample;
    }
    
    public final double getDistance() {
        return RouteViewUnits.toPreferredDistance(this.totalDistance);
    }
    
    /**
     * Returns the windowed recent rate held in acceleration, not the overall average, which
     * getSpeed returns.
     */
    public final double getAverageSpeed() {
        return RouteViewUnits.toPreferredSpeed(this.acceleration);
    }
    
    public final double getSpeed() {
        return RouteViewUnits.toPreferredSpeed(this.averageSpeed);
    }
    
    public final double getPace() {
        return RouteViewUnits.toPreferredPace(this.pace);
    }
    
    public final double getPaceAverage() {
        return RouteViewUnits.toPreferredPace(this.paceAverage);
    }
    
    public final String getDistanceText() {
        return RouteViewUnits.formatDistanceRounded(this.totalDistance);
    }
    
    /**
     * Formats the overall distance-over-time average.
     */
    public final String getAverageSpeedText() {
        return RouteViewUnits.formatPreferredSpeed(this.averageSpeed);
    }
    
    public final String getPaceText() {
        return RouteViewUnits.formatPace(this.pace);
    }
    
    public final String getTimeText() {
        return RouteViewUnits.formatTime("hh:mm:ss", this.totalTime);
    }
    
    public final String getHeartRateText() {
        // Truncates the average toward zero, e.g. 104.9 gives "104 bpm".
        return String.valueOf((int)this.averageHeartRate) + " bpm";
    }
    
    public final String getCaloriesText() {
        return String.valueOf((int)this.calories) + " kcal";
    }
    
    /**
     * Returns "" when no heart rate was present at the start. Ties go to the lower level because
     * the comparison is strict, and all-zero counts return the first level name.
     */
    public final String getMostFrequentZone() {
        if (!this.started) {
            return "";
        }
        int n = 0;
        int n2 = this.zoneCounts[0];
        for (int i = 1; i < this.zoneCounts.length; ++i) {
            if (n2 < this.zoneCounts[i]) {
                n2 = this.zoneCounts[i];
                n = i;
            }
        }
        return HeartRateZones.LEVEL_NAMES[n];
    }
}
