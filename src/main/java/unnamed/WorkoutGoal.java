/*
 * Holds a workout's optional distance, time and calories targets, flags telling which are set, a
 * ghost speed and five progress values, and converts them to and from a JsonObject record. The
 * first constructor derives the flags from which targets are non-null; the JSON constructor reads
 * every value and flag as stored, falling back to null, false or 0 for each key whose read throws
 * AppException. toRecord writes the same keys back, and goalTitle builds a translated heading from
 * the flags.
 */
package unnamed;

public final class WorkoutGoal {

    private Double goalDistance = null; //在设置时才有，不设置为null
    private Double goalTime = null; //在设置时才有，不设置为null
    private Double goalCalories = null; //在设置时才有，不设置为null
    private boolean haveDistance = false; //存在距离目标
    private boolean haveTime = false; //存在时间目标
    private boolean haveTimeDistance = false; //时间距离目标
    private boolean haveCalories = false; //是否有热量目标
    private double ghostSpeed = 0.0; //幽灵速度
    private double progressDistance = 0.0; //距离进度
    private double progressTime = 0.0; //时间进度
    private double progressCalories = 0.0; //热量进度
    private double progressActual = 0.0; //实际进度
    private double progressExpected = 0.0; //预期进度

    /**
     * E.g. (5.0, null, null, 2.5) sets only haveDistance; haveTimeDistance needs both distance and
     * time to be non-null.
     */
    public WorkoutGoal(Double goalDistance, Double goalTime, Double goalCalories, double ghostSpeed) {
        super();
        this.goalDistance = goalDistance;
        this.goalTime = goalTime;
        this.goalCalories = goalCalories;
        haveDistance = goalDistance != null;
        haveTime = goalTime != null;
        haveTimeDistance = haveDistance && haveTime;
        haveCalories = goalCalories != null;
        this.ghostSpeed = ghostSpeed;
    }

    /**
     * Each key sits in its own try, so one missing or bad key leaves the others read; the flags
     * come from the record and are not recomputed from the targets.
     */
    public WorkoutGoal(JsonObject values) {
        super();
        try {
            this.goalDistance = new Double(values.getDouble("goalDistance"));
        } catch (AppException ex) {
            ex.printStackTrace();
            this.goalDistance = null;
        }

        try {
            this.goalTime = new Double(values.getDouble("goalTime"));
        } catch (AppException ex) {
            ex.printStackTrace();
            this.goalTime = null;
        }

        try {
            this.goalCalories = new Double(values.getDouble("goalCalories"));
        } catch (AppException ex) {
            ex.printStackTrace();
            this.goalCalories = null;
        }

        try {
            // The key is spelled "ghoustSpeed", the same spelling toRecord writes, so both must
            // change together.
            this.ghostSpeed = values.getDouble("ghoustSpeed");
        } catch (AppException ex) {
            ex.printStackTrace();
            this.ghostSpeed = 0;
        }
        
        try {
            this.haveDistance = values.getBoolean("haveDistance");
        } catch (AppException ex) {
            ex.printStackTrace();
            this.haveDistance = false;
        }
        
        try {
            this.haveTime = values.getBoolean("haveTime");
        } catch (AppException ex) {
            ex.printStackTrace();
            this.haveTime = false;
        }
        try {
            this.haveCalories = values.getBoolean("haveCalories");
        } catch (AppException ex) {
            ex.printStackTrace();
            this.haveCalories = false;
        }
       
        try {
            this.haveTimeDistance = values.getBoolean("haveTimeDistance");
        } catch (AppException ex) {
            ex.printStackTrace();
            this.haveTimeDistance = false;
        }
        try {
            this.progressDistance = values.getDouble("progressDistance");
        } catch (AppException ex) {
            ex.printStackTrace();
            this.progressDistance = 0;
        }
        
        try {
            this.progressTime = values.getDouble("progressTime");
        } catch (AppException ex) {
            ex.printStackTrace();
            this.progressTime = 0;
        }
        
        try {
            this.progressCalories = values.getDouble("progressCalories");
        } catch (AppException ex) {
            ex.printStackTrace();
            this.progressCalories = 0;
        }

        try {
            this.progressActual = values.getDouble("progressActual");
        } catch (AppException ex) {
            ex.printStackTrace();
            this.progressActual = 0;
        }

        try {
            this.progressExpected = values.getDouble("progressExpected");
        } catch (AppException ex) {
            ex.printStackTrace();
            this.progressExpected = 0;
        }

    }

    public JsonObject toRecord() {
        JsonObject record = new JsonObject();
        try {
            // Unset targets are written as 0, so after reloading they come back as 0.0 rather than
            // null and only the have flags tell whether a target was set.
            record.putDouble("goalDistance", this.goalDistance == null ? 0.0d : this.goalDistance.doubleValue());
            // Written with putLong, so a time of 90.7 is stored as 90.
            record.putLong("goalTime", this.goalTime == null ? 0 : this.goalTime.longValue());
            record.putDouble("goalCalories", this.goalCalories == null ? 0.0d : this.goalCalories.doubleValue());
            record.putDouble("ghoustSpeed", this.ghostSpeed);
            record.putBoolean("haveDistance", this.haveDistance);
            record.putBoolean("haveTime", this.haveTime);
            record.putBoolean("haveCalories", this.haveCalories);
            record.putBoolean("haveTimeDistance", this.haveTimeDistance);
            record.putDouble("progressDistance", this.progressDistance);
            record.putDouble("progressTime", this.progressTime);
            record.putDouble("progressCalories", this.progressCalories);
            record.putDouble("progressActual", this.progressActual);
            record.putDouble("progressExpected", this.progressExpected);
        } catch (AppException ex) {
            ex.printStackTrace();
            // Any failed put discards the whole record and returns null.
            return null;
        }
        return record;
    }

    public String goalTitle() {
        String goalString = "";
        // Checked in the order time-and-distance, distance, time, calories, so only the first
        // match is used; with no flag set the result is empty.
        if (this.haveTimeDistance) {
            goalString += (SettingsStore.translate("Goal") + " - " + SettingsStore.translate("Time") + "/" + SettingsStore.translate("Distance"));
        } else if (this.haveDistance) {
            // The distance-only title uses the translation key "S_Distance", not "Distance".
            goalString += (SettingsStore.translate("Goal") + " - " + SettingsStore.translate("S_Distance"));
        } else if (this.haveTime) {
            goalString += (SettingsStore.translate("Goal") + " - " + SettingsStore.translate("Time"));
        } else if (this.haveCalories) {
            goalString += (SettingsStore.translate("Goal") + " - " + SettingsStore.translate("Calories"));
        }
        return goalString;
    }

    /**
     * Returns the goal distance instance of the workout.
     * @return 目标距离
     */
    public Double getGoalDistance() {
        // Holds 0.0 instead of null for an unset target when loaded from a record written by
        // toRecord, so use hasDistanceGoal to tell whether a target was set.
        return this.goalDistance;
    }

    /**
     * Returns the goal time instance of the workout.
     * @return 目标时间
     */
    public Double getGoalTime() {
        // As with distance, this may be 0.0 rather than null after a reload; hasTimeGoal tells
        // whether it was set.
        return this.goalTime;
    }
    
    /**
     * Returns the goal calories instance of the workout.
     * @return 目标热量
     */
    public Double getGoalCalories() {
        return this.goalCalories;
    }
    
    public boolean hasDistanceGoal(){
        return haveDistance;
    }
    
    public boolean hasTimeGoal(){
        return this.haveTime;
    }
    
    /**
     * True only when both distance and time were given to the first constructor, or when the
     * loaded record says so.
     */
    public boolean hasTimeDistanceGoal(){
        return this.haveTimeDistance;
    }
    
    public boolean hasCaloriesGoal(){
        return this.haveCalories;
    }
    
    public double getGhostSpeed(){
        return ghostSpeed;
    }
    
    public double getProgressDistance(){
        return this.progressDistance;
    }
    
    public double getProgressTime(){
        return this.progressTime;
    }
    
    public double getProgressCalories(){
        return this.progressCalories;
    }
    
    public double getProgressActual(){
        return this.progressActual;
    }
    
    /**
     * Progress setters store values as given, without range checks; toRecord persists all five
     * progress values.
     */
    public void setProgressDistance(double progressDistance1){
        this.progressDistance = progressDistance1;
    }
    
    public void setProgressTime(double progressTime1){
        this.progressTime = progressTime1;
    }
    
    public void setProgressCalories(double progressCalories1){
        this.progressCalories = progressCalories1;
    }
    
    public void setProgressActual(double progressActual1){
        this.progressActual = progressActual1;
    }
    
    public void setProgressExpected(double progressExpected1){
        this.progressExpected = progressExpected1;
    }
}
