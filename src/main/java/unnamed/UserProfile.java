/*
 * Singleton profile held as a JsonObject, read from record 1 of the "profileStorage" RecordStorage
 * when the singleton is first built. The typed getters pass a default to the JsonObject lookup.
 * Setters change only the in-memory object, so save has to be called to write it back. Age and
 * maximum heart rate estimates are derived from the stored birth Year and Month and the current
 * date.
 */
package unnamed;

import java.util.Date;

public final class UserProfile {
  private static RecordStorage storage;
  private JsonObject profile;
  private static String storageName = "profileStorage";
  private static int storageKey = 1;
  private static UserProfile instance;

  private UserProfile() {
    // The load runs while the static storage is still null, which is the case on the first
    // getInstance call.
    if (storage == null) {
      storage = new RecordStorage(storageName);
      this.profile = storage.readRecord(storageKey);
      // A missing record gives an empty object, so the getters start from their defaults.
      if (this.profile == null) {
        this.profile = new JsonObject();
      }
    }
  }

  public final JsonObject getProfile() {
    return this.profile;
  }

  public static UserProfile getInstance() {
    if (instance == null) {
      instance = new UserProfile();
    }

    return instance;
  }

  public final double getHeight() {
    return this.getDouble("Height", 150.0D);
  }

  public final void setHeight(double d) {
    this.putDouble("Height", d);
  }

  public final double getWeight() {
    return this.getDouble("Weight", 0.0D);
  }

  public final double getRestHeartRate() {
    return this.getDouble("restHR", 0.0D);
  }

  public final void setRestHeartRate(double d) {
    this.putDouble("restHR", d);
  }

  public final double getMaxHeartRate() {
    return this.getDouble("maxHR", 0.0D);
  }

  public final void setMaxHeartRate(double d) {
    this.putDouble("maxHR", d);
  }

  public final void setWeight(double d) {
    this.putDouble("Weight", d);
  }

  public final double getVO2Max() {
    return this.getDouble("VO2Max", 40.0D);
  }

  public final void setVO2Max(double d) {
    this.putDouble("VO2Max", d);
  }

  public final String getName() {
    return this.getString("Name", "");
  }

  public final void setName(String s) {
    this.putString("Name", s);
  }

  public final double getDay() {
    return this.getDouble("Day", 1.0D);
  }

  public final void setDay(double d) {
    this.putDouble("Day", d);
  }

  public final double getMonth() {
    return this.getDouble("Month", 1.0D);
  }

  public final void setMonth(double d) {
    this.putDouble("Month", d);
  }

  public final double getYear() {
    return this.getDouble("Year", 2000.0D);
  }

  public final void setYear(double d) {
    this.putDouble("Year", d);
  }

  public final int getGender() {
    int i = 0;
    String s = "Gender";
    // Read straight from the JsonObject with a default of 0 rather than through getDouble.
    return this.profile.getInt(s, 0);
  }

  public final void setGender(int i) {
    int value = i;
    String s = "Gender";

    try {
      if (false) {
        throw (AppException) null;
      }

      this.profile.putInt(s, value);
    } catch (AppException ignored) {
      ;
    }

  }

  public final String getEmail() {
    return this.getString("Email", "");
  }

  public final void setEmail(String s) {
    this.putString("Email", s);
  }

  public final void save() {
    // Writes the whole object under the same key it was loaded from.
    storage.writeRecord(storageKey, this.profile);
  }

  public final double getAge() {
    try {
      CalendarDate now;
      // Stored Year and Month are truncated to whole numbers. With a stored Month equal to the
      // current month value and a Year 30 below the current one, the result is 30.0. An
      // AppException from the lookups gives 0.
      return ((now = new CalendarDate(new Date())).getYear() + now.getMonth() / 12.0D) - (double)((int)this.profile.getDouble("Year")) - (double)((int)this.profile.getDouble("Month")) / 12.0D;
    } catch (AppException e) {
      return 0.0D;
    }
  }

  public final double getMaxHeartRateEstimate() {
    // An age of 30 gives 205.8 - 20.55 = 185.25; a failed age lookup gives 205.8.
    return 205.8D - 0.685D * this.getAge();
  }

  public final double estimateMaxHeartRate(double day, double month, double year) {
    CalendarDate now;
    // Uses the given year and month in place of the stored ones, so nothing is read from the
    // profile; day is not part of the formula.
    return 205.8D - 0.685D * ((now = new CalendarDate(new Date())).getYear() + now.getMonth() / 12.0D - year - month / 12.0D);
  }

  private void putDouble(String s, double v) {
    try {
      if (false) {
        throw (AppException) null;
      }

      this.profile.putDouble(s, v);
    } catch (AppException ignored) {
      ;
    }

  }

  private double getDouble(String s, double defaultValue) {
    return this.profile.getDouble(s, defaultValue);
  }

  private void putString(String s, String v) {
    try {
      if (false) {
        throw (AppException) null;
      }

      this.profile.putString(s, v);
    } catch (AppException ignored) {
      ;
    }

  }

  private String getString(String s, String defaultValue) {
    return this.profile.getString(s, defaultValue);
  }
}
