/*
 * Keeps one workout's summary figures and its ordered location samples, and persists them in two
 * layers. A static RecordStorage shared by all instances holds one JSON summary per workout, keyed
 * by workoutId. A per-workout RecordStoreList named "W_" plus the id holds one record per sample.
 * addCoordinate appends samples and updates altitude extremes and climb/descent, saveWorkout
 * writes the summary and then only the samples not yet written, and getParts reloads samples
 * lazily. toXml serializes the workout for upload, grouping samples into alternating active and
 * paused parts, while a static openStorage (run by the public constructors and reloadAll) must
 * precede any static storage use.
 */
package unnamed;

import com.syralio.componentsj2me.base.CMidlet;

import java.util.Date;
import java.util.Vector;

public final class Workout {
    /**
     * Zero means no summary record id has been allocated yet; prepareStorage and store replace it
     * with the storage's next record id.
     */
    private int workoutId = 0;
    private Sport workoutType;
    private double distance;
    private double totalTime;
    private double calories;
    private boolean sent;
    private boolean dirty;
    private boolean hasHeartRate;
    private Date date;
    private double totalClimb;
    private double totalDescent;
    private int avgHeartRate;
    private int maxHeartRate;
    private int minHeartRate;
    private double minAlt;
    private double maxAlt;
    /**
     * Created once by openStorage and shared by every Workout; stays null until a public
     * constructor or reloadAll has run.
     */
    private static RecordStorage storage;
    private static String storeName;
    /**
     * Number of samples already written to the per-workout record store, so each saveWorkout
     * resumes from this index instead of rewriting everything.
     */
    private int savedPartCount;
    /**
     * Non-null only between prepareStorage and closeRecords; every method that writes samples
     * reopens it through prepareStorage.
     */
    private RecordStoreList recordStore;
    private Runnable updateListener;
    private static Runnable storageListener;
    /**
     * Progress counters for a getParts reload, kept as doubles and exposed through getLoadedCount
     * and getPartCount.
     */
    private double loadedCount;
    private double partCount;
    private Runnable changeListener;
    private boolean loading;
    private int serverId;
    private long dateModified;
    private String link;
    /**
     * Last committed five-sample altitude average; null until the first full window of active
     * samples has been seen.
     */
    private Double recentAltitude;
    private GoalData goalTrack;
    /**
     * Holds the totalTime value at each recordCrash call, or null when no crash was recorded.
     */
    private JsonArray crashes;
    /**
     * Null until getParts builds it, either empty or filled from the record store.
     */
    private ObjectList parts;

    static {
        storeName = "workoutsStorage";
    }

    /**
     * Idempotent: only the first call creates the storage, so the full listener attached is
     * whatever storageListener held at that moment.
     */
    private static void openStorage() {
        if (storage == null) {
            storage = new RecordStorage(storeName);
            storage.setOnFullListener(storageListener);
        }
    }

    public Workout() {
        // A new workout defaults to sport index 1.
        this(new Sport(1));
    }

    public Workout(final Sport workoutType) {
        super();
        this.savedPartCount = 0;
        this.recordStore = null;
        this.updateListener = null;
        this.loadedCount = 0.0;
        this.partCount = 0.0;
        this.loading = false;
        this.workoutType = workoutType;
        this.workoutId = 0;
        this.serverId = 0;
        this.link = "";
        this.distance = 0.0;
        this.totalTime = 0.0;
        this.calories = 0.0;
        this.totalClimb = 0.0;
        this.totalDescent = 0.0;
        this.avgHeartRate = 0;
        this.maxHeartRate = 0;
        this.minHeartRate = 0;
        this.dirty = false;
        // The sentinel 9999 lets the first sample's altitude replace minAlt, while maxAlt starting
        // at 0 means negative altitudes never raise it.
        this.minAlt = 9999.0;
        this.maxAlt = 0.0;
        this.date = new Date();
        this.dateModified = this.date.getTime();
        this.recentAltitude = null;
        this.goalTrack = null;
        this.crashes = null;
        // With workoutId still 0, getParts only creates an empty list, so this call returns early;
        // it does leave parts non-null.
        this.updateRecentAltitude();
        // Opening storage here is what makes storage usable for prepareStorage and store on this
        // and later instances.
        openStorage();
    }

    /**
     * Rebuilds a workout from a summary record, for loadWorkout; it does not open storage, and if
     * a required key throws AppException the fields not yet read keep their Java defaults. The
     * dirty flag is not part of the record and stays false.
     */
    private Workout(final JsonObject e) {
        super();
        this.savedPartCount = 0;
        this.recordStore = null;
        this.updateListener = null;
        this.loadedCount = 0.0;
        this.partCount = 0.0;
        this.loading = false;
        try {
            this.workoutId = e.getInt("id");
            this.serverId = e.getInt("workoutServerID");
            this.recordStore = null;
            this.dateModified = e.getLong("dateModified");
            this.workoutType = new Sport(e.getInt("workoutTypeId"));
            this.link = e.getString("workoutLink", "");
            this.distance = e.getDouble("distance");
            this.totalTime = e.getDouble("totalTime");
            this.calories = e.getDouble("calories");
            this.sent = e.getBoolean("isSent");
            this.hasHeartRate = e.getBoolean("hasHeartRate");
            this.date = new Date(e.getLong("date"));
            this.totalClimb = e.getDouble("totalClimb");
            this.totalDescent = e.getDouble("totalDescent");
            this.avgHeartRate = e.getInt("avgHeartRate");
            this.maxHeartRate = e.getInt("maxHeartRate");
            this.minHeartRate = e.getInt("minHeartRate");
            this.minAlt = e.getDouble("minAlt");
            this.maxAlt = e.getDouble("maxAlt");
            JsonObject trackData = null;
            try {
                // A missing or unreadable goal entry is swallowed, leaving trackData null and the
                // workout without a goal.
                trackData = e.getObject("GoalTrackModel");
            } catch (Exception ex) {
            }
            if (trackData != null) {
                // The stored isTrack flag chooses between a TrackSegment and a TargetGoal, the
                // same split copyFrom makes with isTracking.
                if (trackData.getBoolean("isTrack")) {
                    this.goalTrack = new TrackSegment(trackData, this);
                } else {
                    this.goalTrack = new TargetGoal(trackData, this);
                }
            } else {
                this.goalTrack = null;
            }
            this.crashes = null;
            try {
                // The crash list is optional in the record; its absence leaves crashes null.
                this.crashes = e.getArray("arrayCrashes");
            } catch (Exception ex2) {
            }
        } catch (AppException ex3) {
        }
    }

    /**
     * Produces the summary record whose keys the JSON constructor reads back; returns null if any
     * put raises AppException.
     */
    private JsonObject toRecord() {
        try {
            final JsonObject json;
            (json = new JsonObject()).putInt("id", this.workoutId);
            json.putInt("workoutServerID", this.serverId);
            json.putLong("dateModified", this.dateModified);
            json.putInt("workoutTypeId", this.workoutType.getSportIndex());
            json.put("workoutLink", this.link);
            json.putDouble("distance", this.distance);
            json.putDouble("totalTime", this.totalTime);
            json.putDouble("calories", this.calories);
            json.putBoolean("isSent", this.sent);
            json.putBoolean("hasHeartRate", this.hasHeartRate);
            json.putLong("date", this.date.getTime());
            json.putDouble("totalClimb", this.totalClimb);
            json.putDouble("totalDescent", this.totalDescent);
            json.putInt("avgHeartRate", this.avgHeartRate);
            json.putInt("maxHeartRate", this.maxHeartRate);
            json.putInt("minHeartRate", this.minHeartRate);
            json.putDouble("minAlt", this.minAlt);
            json.putDouble("maxAlt", this.maxAlt);
            // A workout without a goal stores a null value under the goal key.
            json.put("GoalTrackModel", (this.goalTrack != null) ? this.goalTrack.toData() : null);
            json.put("arrayCrashes", this.crashes);
            return json;
        } catch (AppException ex) {
            return null;
        }
    }

    /**
     * Copies state from another workout and returns this. Samples and date are shared by
     * reference, because getParts returns the source's own list and may first load it from
     * storage. The goal is rebuilt bound to this instance, and the crash list is copied.
     * recordStore and updateListener are not copied.
     */
    public final Workout copyFrom(final Workout workout) {
        this.workoutType = new Sport(workout.workoutType.getSportIndex());
        this.workoutId = workout.workoutId;
        this.serverId = workout.serverId;
        this.link = workout.link;
        this.distance = workout.distance;
        this.totalTime = workout.totalTime;
        this.calories = workout.calories;
        this.totalClimb = workout.totalClimb;
        this.totalDescent = workout.totalDescent;
        this.avgHeartRate = workout.avgHeartRate;
        this.maxHeartRate = workout.maxHeartRate;
        this.minHeartRate = workout.minHeartRate;
        this.dirty = workout.dirty;
        this.sent = workout.sent;
        this.date = workout.date;
        this.hasHeartRate = workout.hasHeartRate;
        this.parts = workout.getParts();
        this.dateModified = workout.dateModified;
        this.recentAltitude = workout.recentAltitude;
        this.loadedCount = workout.loadedCount;
        this.partCount = workout.partCount;
        this.changeListener = workout.changeListener;
        this.loading = workout.loading;
        this.savedPartCount = workout.savedPartCount;
        if (workout.goalTrack != null) {
            if (workout.goalTrack.isTracking()) {
                this.goalTrack = new TrackSegment(workout.goalTrack.toData(), this);
            } else {
                this.goalTrack = new TargetGoal(workout.goalTrack.toData(), this);
            }
        } else {
            this.goalTrack = null;
        }
        this.crashes = ((workout.crashes != null) ? workout.crashes.copy() : null);
        return this;
    }

    /**
     * Appends a sample and folds it into the summary. prepareStorage first assigns an id and opens
     * the sample store so later saves have a target. totalTime and distance are taken from the
     * sample as running totals; for example, a first sample at altitude 120 moves minAlt from 9999
     * to 120.
     */
    public final Workout addCoordinate(final LocationSample e) {
        this.prepareStorage();
        this.getParts().add(e);
        if (this.minAlt > e.getAltitude()) {
            this.minAlt = e.getAltitude();
        }
        if (this.maxAlt < e.getAltitude()) {
            this.maxAlt = e.getAltitude();
        }
        this.totalTime = e.getTotalTime();
        this.distance = e.getDistance();
        this.updateRecentAltitude();
        return this;
    }

    /**
     * Requires openStorage to have run. For example, id 7 opens the store "W_7". The update
     * listener is attached only here, when the store is opened.
     */
    private void prepareStorage() {
        if (this.workoutId == 0) {
            this.workoutId = storage.getNextRecordId();
        }
        if (this.recordStore == null) {
            this.recordStore = new RecordStoreList("W_" + this.workoutId);
            this.recordStore.setFullListener(this.updateListener);
        }
    }

    public final void closeRecords() {
        if (this.recordStore != null) {
            this.recordStore.close();
            this.recordStore = null;
        }
    }

    /**
     * Writes the summary, then appends samples from savedPartCount onward; b marks the final save.
     * For example, with 25 samples, savedPartCount 10 and smoothing window w, a non-final save
     * writes indices 10 through 24 - w. A final save writes through index 24, closes the store and
     * registers the workout with WorkoutStore.
     */
    public final synchronized void saveWorkout(final boolean b) {
        new StringBuffer().append("\n autoSaveWorkout parts: ").append(this.savedPartCount).append("\n").toString();
        this.prepareStorage();
        storage.writeRecord(this.workoutId, toRecord());
        // When samples were never loaded or added, only the summary is written.
        if (this.parts != null)
            try {
                final int savedPartCount = this.savedPartCount;
                // unless finishing, the newest samples are held back for smoothing
                for (int savedPartCount2 = savedPartCount; savedPartCount2 < (b ? this.parts.count() : this.parts.count() - WorkoutTracker.smoothingWindow); ++savedPartCount2) {
                    this.recordStore.write(savedPartCount2, ((LocationSample) this.parts.get(savedPartCount2)).toRecord());
                }
                // The held-back samples are written by the next save.
                this.savedPartCount = Math.max(savedPartCount, b ? this.parts.count() : this.parts.count() - WorkoutTracker.smoothingWindow);
                // Math.max keeps savedPartCount from moving backwards when count minus the window
                // is below it, such as early in a workout.
                if (b) {
                    this.closeRecords();
                    WorkoutStore.getInstance().addWorkout(this);
                }
            } catch (AppException ex) {
                // The store is closed on failure only for a final save; an ongoing workout keeps
                // it open, and the AppException propagates unchecked.
                if (b) {
                    this.closeRecords();
                }
                throw rethrow(ex);
            }
    }

    /**
     * Order matters here. prepareStorage opens the sample store so it can be cleared, the workout
     * leaves WorkoutStore, the samples are erased and closed, and the in-memory list is dropped.
     * The result is that of deleting the summary record.
     */
    public final boolean deleteWorkout() {
        this.prepareStorage();
        WorkoutStore.getInstance().removeWorkout(this);
        this.recordStore.clear();
        this.closeRecords();
        this.parts = null;
        return storage.deleteRecord(this.workoutId);
    }

    /**
     * Reads only the summary; samples load later through getParts. Storage must already be open.
     */
    public static Workout loadWorkout(final int n) {
        return new Workout(storage.readRecord(n));
    }

    /**
     * Counts workouts registered with WorkoutStore, which saveWorkout(true) feeds.
     */
    public static boolean hasPendingUploads() {
        return WorkoutStore.getInstance().getWorkoutCount() > 0;
    }

    /**
     * Persists the summary alone, allocating an id on first use, without opening the sample store.
     */
    public final void store() {
        if (this.workoutId == 0) {
            this.workoutId = storage.getNextRecordId();
        }
        storage.writeRecord(this.workoutId, toRecord());
    }

    /**
     * Writes each listed item at its own index in the sample store, not at the end. It expects the
     * goal to be a TrackSegment, since getTrack() is dereferenced directly. The summary is written
     * before prepareStorage, so workoutId should already be assigned. An AppException stops the
     * remaining writes without being reported.
     */
    public final Workout addIndexed(final IndexedItemList list) {
        if (list.hasItems()) {
            this.getTrack().setSyncedButNotMatched(false);
            storage.writeRecord(this.workoutId, this.toRecord());
            this.prepareStorage();
            try {
                for (int i = 0; i < list.size(); ++i) {
                    final JsonObject record = list.itemAt(i).toRecord();
                    this.recordStore.write(list.indexAt(i), record);
                }
            } catch (AppException ex) {
            }
            this.closeRecords();
        }
        return this;
    }

    /**
     * Returns null when there are no samples; getParts may load them from storage first.
     */
    public final LocationSample lastPart() {
        if (this.getParts().count() > 0) {
            return (LocationSample) this.getParts().get(this.getParts().size() - 1);
        }
        return null;
    }

    public final LocationSample firstPart() {
        if (this.getParts().count() > 0) {
            return (LocationSample) this.getParts().get(0);
        }
        return null;
    }

    /**
     * Returns null when n is at or past the sample count.
     */
    public final LocationSample partAt(final int n) {
        if (n < this.getParts().count()) {
            return (LocationSample) this.getParts().get(n);
        }
        return null;
    }

    public final int partCount() {
        return this.getParts().count();
    }

    /**
     * Opens storage and loads every summary record, filing each workout by month in WorkoutStore;
     * samples stay unloaded.
     */
    public static void reloadAll() {
        openStorage();
        final Vector allRecordIds = storage.getAllRecordIds();
        for (int i = 0; i < allRecordIds.size(); ++i) {
            WorkoutStore.getInstance().addToMonth(loadWorkout((Integer) allRecordIds.elementAt(i)));
        }
    }

    /**
     * Emits the opening Part tag with its index and 0/1 pause flag; builder errors are swallowed.
     */
    private static void writePartElement(final int i, final int i2, final XmlBuilder xmlBuilder) {
        try {
            xmlBuilder.openTag("Part");
            xmlBuilder.addAttribute("id", String.valueOf(i), false);
            xmlBuilder.addAttribute("isPause", String.valueOf(i2), false);
            xmlBuilder.closeStartTag();
        } catch (Exception ex) {
        }
    }

    private static void endPart(final XmlBuilder xmlBuilder) {
        try {
            xmlBuilder.closeTag("Part");
        } catch (Exception ex) {
        }
    }

    /**
     * Writes one self-closing Coord element, with the checkpoint flag as 0/1 and heart rate only
     * for workouts that record it.
     */
    private void writeCoordinate(final LocationSample e, final XmlBuilder xmlBuilder) {
        try {
            xmlBuilder.openTag("Coord");
            xmlBuilder.addAttribute("lat", String.valueOf(e.getLatitude()), false);
            xmlBuilder.addAttribute("lng", String.valueOf(e.getLongitude()), false);
            xmlBuilder.addAttribute("alt", String.valueOf(e.getAltitude()), false);
            xmlBuilder.addAttribute("ts", String.valueOf(e.getTimestamp()), false);
            xmlBuilder.addAttribute("isCP", String.valueOf(boolToInt(e.isCheckpointSet())), false);
            if (this.hasHeartRate) {
                xmlBuilder.addAttribute("hr", String.valueOf(e.getHeartRate()), false);
            }
            xmlBuilder.selfClose();
        } catch (Exception ex) {
        }
    }

    private static int boolToInt(final boolean b) {
        return b ? 1 : 0;
    }

    /**
     * Appends the current totalTime to the crash list and persists the summary at once through
     * store.
     */
    public final Workout recordCrash() {
        if (this.crashes == null) {
            this.crashes = new JsonArray();
        }
        try {
            this.crashes.add(this.totalTime);
        } catch (AppException ex) {
        }
        this.store();
        return this;
    }

    /**
     * Builds the upload XML for user s. A root element with version, platform and device holds a
     * Workout element with summary attributes, an optional Track id, the grouped samples and a
     * debug report. Any failure propagates unchecked through rethrow.
     */
    public final String toXml(final String s, final boolean isDirectlyAfterWorkout) {
        try {
            String appProperty;
            try {
                appProperty = CMidlet.getCMidlet().getAppProperty("MIDlet-Version");
            } catch (Exception ex) {
                // Falls back to the literal 2.1 when the application property cannot be read.
                appProperty = String.valueOf(2.1);
            }
            final XmlBuilder xmlBuilder;
            (xmlBuilder = new XmlBuilder()).addNewline();
            xmlBuilder.openTag("SportyPal");
            xmlBuilder.addAttribute("version", appProperty, false);
            xmlBuilder.addAttribute("platform", "Java", false);
            xmlBuilder.addAttribute("device", System.getProperty("microedition.platform"), false);
            xmlBuilder.closeStartTag();
            xmlBuilder.addNewline();
            xmlBuilder.openTag("Workout");
            xmlBuilder.addAttribute("userId", s, false);
            xmlBuilder.addAttribute("workType", String.valueOf(this.workoutType.getSportIndex()), false);
            xmlBuilder.addAttribute("date", String.valueOf(this.date.getTime()), false);
            xmlBuilder.addAttribute("distance", String.valueOf(this.distance), false);
            xmlBuilder.addAttribute("time", String.valueOf(this.totalTime), false);
            xmlBuilder.addAttribute("avgSpeed", String.valueOf(RouteViewUnits.speedToUnit(this.getAverageSpeed(), 1)), false);
            xmlBuilder.addAttribute("calories", String.valueOf(this.calories), false);
            xmlBuilder.closeStartTag();
            xmlBuilder.addNewline();
            final Track byId;
            // The Track element is written only when Track.findById resolves the goal's server id;
            // without a track goal the lookup uses -1.
            if ((byId = Track.findById((this.getTrack() != null) ? this.getTrack().getTrackServerId() : -1)) != null) {
                xmlBuilder.openTag("Track");
                xmlBuilder.closeStartTag();
                xmlBuilder.addText(String.valueOf(byId.getServerId()));
                xmlBuilder.closeTag("Track");
                xmlBuilder.addNewline();
            }
            // Ensures samples are loaded, because the loops below read this.parts directly.
            this.getParts();
            int i = 0;
            int n = -1;
            // Finds the first non-paused sample, leaving n at -1 if none exists.
            while (i < this.parts.size()) {
                if (!((LocationSample) this.parts.get(i)).isPaused()) {
                    n = i;
                    break;
                }
                ++i;
            }
            int first = n;
            int n2 = -1;
            // Finds the last non-paused sample the same way from the end.
            for (int index = this.parts.size() - 1; index >= 0; --index) {
                if (!((LocationSample) this.parts.get(index)).isPaused()) {
                    n2 = index;
                    break;
                }
            }
            int last = n2;
            // Rejects workouts with no active sample, or whose only active sample is the final
            // one. For example, with 5 samples where only index 4 is active, first is 4, which is
            // size - 1.
            if (first >= this.parts.size() - 1 || first > last) {
                throw new Exception("There are no Not_In_Pause coordinates");
            }
            // coordinates are grouped into alternating active and paused parts
            int activeCount = 0;
            // activeCount and pausedCount count coordinates written in the current part; partIndex
            // numbers Part elements from 0.
            int pausedCount = 0;
            int partIndex = -1;
            boolean inActivePart = false;
            boolean inPausedPart = false;
            // Each change between paused and active closes the current Part and opens the next. If
            // the closing part had at most one coordinate, sample j - 1 is written again, so each
            // closed part holds at least two. For example, states A A P P A give part 0 (A,A),
            // part 1 (P,P) and part 2 (A).
            for (int j = first; j <= last; ++j) {
                final LocationSample locationSample = (LocationSample) this.parts.get(j);
                // Both flags are false only on the first iteration, so this opens part 0 and marks
                // its first sample as a checkpoint, mutating that sample.
                if (!inActivePart && !inPausedPart) {
                    ++partIndex;
                    writePartElement(partIndex, boolToInt(locationSample.isPaused()), xmlBuilder);
                    xmlBuilder.addNewline();
                    locationSample.markCheckpoint(true);
                    if (locationSample.isPaused()) {
                        inPausedPart = true;
                    } else {
                        inActivePart = true;
                    }
                }
                if (inPausedPart && !locationSample.isPaused()) {
                    inActivePart = true;
                    inPausedPart = false;
                    if (pausedCount <= 1) {
                        this.writeCoordinate((LocationSample) this.parts.get(j - 1), xmlBuilder);
                        xmlBuilder.addNewline();
                    }
                    endPart(xmlBuilder);
                    xmlBuilder.addNewline();
                    ++partIndex;
                    writePartElement(partIndex, boolToInt(locationSample.isPaused()), xmlBuilder);
                    xmlBuilder.addNewline();
                    activeCount = 0;
                    pausedCount = 0;
                }
                if (inActivePart && locationSample.isPaused()) {
                    inPausedPart = true;
                    inActivePart = false;
                    if (activeCount <= 1) {
                        this.writeCoordinate((LocationSample) this.parts.get(j - 1), xmlBuilder);
                        xmlBuilder.addNewline();
                    }
                    endPart(xmlBuilder);
                    xmlBuilder.addNewline();
                    ++partIndex;
                    writePartElement(partIndex, boolToInt(locationSample.isPaused()), xmlBuilder);
                    xmlBuilder.addNewline();
                    activeCount = 0;
                    pausedCount = 0;
                }
                // A final active part with at least two earlier coordinates gets its checkpoint on
                // the last sample itself.
                if (j == last && activeCount > 1) {
                    locationSample.markCheckpoint(true);
                }
                this.writeCoordinate(locationSample, xmlBuilder);
                xmlBuilder.addNewline();
                if (inActivePart) {
                    ++activeCount;
                }
                if (inPausedPart) {
                    ++pausedCount;
                }
            }
            // Otherwise the last sample is marked and written a second time. This always happens
            // when the final part started at last, since activeCount is then 1.
            if (activeCount <= 1) {
                final LocationSample locationSample2;
                (locationSample2 = (LocationSample) this.parts.get(last)).markCheckpoint(true);
                this.writeCoordinate(locationSample2, xmlBuilder);
                xmlBuilder.addNewline();
            }
            endPart(xmlBuilder);
            xmlBuilder.addNewline();
            // The debug report is raw text wrapped in CDATA: the settings JSON, the crash list and
            // whether the upload follows the workout directly.
            xmlBuilder.openTag("DebugReport").closeStartTag();
            xmlBuilder.addText("<![CDATA[\n");
            xmlBuilder.addText(SettingsStore.getInstance().toJson());
            xmlBuilder.addNewline();
            xmlBuilder.addText((this.crashes == null) ? "No Crashes" : ("Crashes: " + this.crashes.toString()));
            xmlBuilder.addNewline();
            xmlBuilder.addText("IsDirectlyAfterWorkout Upload: " + String.valueOf(isDirectlyAfterWorkout));
            xmlBuilder.addNewline();
            xmlBuilder.addText("]]>\n");
            xmlBuilder.closeTag("DebugReport");
            xmlBuilder.addNewline();
            xmlBuilder.closeTag("Workout");
            xmlBuilder.addNewline();
            xmlBuilder.closeTag("SportyPal");
            xmlBuilder.addNewline();
            return xmlBuilder.toString();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Adds to climb or descent using the average altitude of the newest five samples, skipping the
     * update if any of them is paused. Only a change of at least 5 commits. For example, with
     * recentAltitude 100, an average of 106 adds 6 to totalClimb, 103 changes nothing, and 94 adds
     * 6 to totalDescent.
     */
    private void updateRecentAltitude() {
        final ObjectList parts;
        if ((parts = this.getParts()).count() < 5) {
            return;
        }
        double n = 0.0;
        int n2 = 1;
        for (int i = parts.count() - 5; i < parts.count() && n2 != 0; ++i) {
            final LocationSample locationSample;
            if ((locationSample = (LocationSample) parts.get(i)).isPaused()) {
                n2 = 0;
            } else {
                n += locationSample.getAltitude();
            }
        }
        if (n2 != 0) {
            final double n3 = n / 5.0;
            if (this.recentAltitude == null) {
                this.recentAltitude = new Double(n3);
            } else {
                final double n4;
                if ((n4 = n3 - this.recentAltitude) >= 5.0) {
                    this.totalClimb += n4;
                    this.recentAltitude = new Double(n3);
                } else if (n4 <= -5.0) {
                    this.totalDescent -= n4;
                    this.recentAltitude = new Double(n3);
                }
            }
        }
    }

    /**
     * Scans every sample, truncating heart rates to int; with no samples the result is 0.
     */
    public final void computeMaxHeartRate() {
        int maxHeartRate = 0;
        for (int i = 0; i < this.getParts().count(); ++i) {
            if (this.partAt(i).getHeartRate() > maxHeartRate) {
                maxHeartRate = (int) this.partAt(i).getHeartRate();
            }
        }
        this.maxHeartRate = maxHeartRate;
    }

    /**
     * Zero readings count toward the average; with no samples 0.0/0 is NaN, which the int cast
     * turns into 0.
     */
    public final void computeAvgHeartRate() {
        double n = 0.0;
        for (int i = 0; i < this.getParts().count(); ++i) {
            n += (int) this.partAt(i).getHeartRate();
        }
        this.avgHeartRate = (int) (n / this.getParts().count());
    }

    /**
     * Zero readings are ignored; when no sample has a positive rate the sentinel is replaced by 0.
     */
    public final void computeMinHeartRate() {
        int minHeartRate = Integer.MAX_VALUE;
        for (int i = 0; i < this.getParts().count(); ++i) {
            if (this.partAt(i).getHeartRate() < minHeartRate && this.partAt(i).getHeartRate() > 0.0) {
                minHeartRate = (int) this.partAt(i).getHeartRate();
            }
        }
        this.minHeartRate = ((minHeartRate == Integer.MAX_VALUE) ? 0 : minHeartRate);
    }

    /**
     * Switches to sport index n and recomputes calories, then rewrites the summary. It is a no-op
     * when the index is unchanged. An average heart rate above 40 uses Sport.calculateEnergy with
     * the remaining arguments; otherwise the new sport's speed-based calculation uses average
     * speed, time and n2.
     */
    public final Workout changeWorkoutType(final int n, final double n2, final double n3, final double n4, final int n5) {
        if (n == this.workoutType.getSportIndex()) {
            return this;
        }
        this.workoutType = new Sport(n);
        double setCalories;
        if (this.avgHeartRate > 40) {
            setCalories = Sport.calculateEnergy(this.avgHeartRate, this.totalTime, n2, n3, n4, n5);
        } else {
            setCalories = this.workoutType.calculateCalories(this.getAverageSpeed(), this.totalTime, n2);
        }
        this.setCalories(setCalories);
        storage.writeRecord(this.workoutId, this.toRecord());
        return this;
    }

    public final int getWorkoutId() {
        return this.workoutId;
    }

    public final void resetId(final int n) {
        this.workoutId = 0;
    }

    public final Sport getWorkoutType() {
        return this.workoutType;
    }

    public final void setWorkoutType(final Sport workoutType) {
        this.workoutType = workoutType;
    }

    public final double getDistance() {
        return this.distance;
    }

    public final void setDistance(final double distance) {
        this.distance = distance;
    }

    public final double getTotalTime() {
        return this.totalTime;
    }

    public final void setTotalTime(final double totalTime) {
        this.totalTime = totalTime;
    }

    public final double getCalories() {
        return this.calories;
    }

    public final void setCalories(final double calories) {
        this.calories = calories;
    }

    public final boolean isSent() {
        return this.sent;
    }

    public final void markSent(final boolean sent) {
        this.sent = true;
    }

    public final void markDirty(final boolean dirty) {
        this.dirty = true;
    }

    public final boolean hasHeartRate() {
        return this.hasHeartRate;
    }

    public final void setHasHeartRate(final boolean hasHeartRate) {
        this.hasHeartRate = hasHeartRate;
    }

    public final Date getDate() {
        return this.date;
    }

    public final double getTotalClimb() {
        return this.totalClimb;
    }

    public final double getTotalDescent() {
        return this.totalDescent;
    }

    public final int getAvgHeartRate() {
        return this.avgHeartRate;
    }

    public final int getMinHeartRate() {
        return this.minHeartRate;
    }

    public final int getMaxHeartRate() {
        return this.maxHeartRate;
    }

    /**
     * Returns the recorded samples, loading them from the record store on first access.
     */
    public final ObjectList getParts() {
        // With workoutId 0 it returns an empty list without touching storage. Otherwise every
        // stored sample is read in index order, and loading, loadedCount and partCount let other
        // code watch progress. A sample that fails to read is skipped but still counted in
        // loadedCount. The record store is closed afterwards.
        if (this.parts == null) {
            this.parts = new ObjectList(100);
            if (this.workoutId != 0) {
                this.loading = true;
                this.loadedCount = 0.0;
                this.partCount = 0.0;
                this.prepareStorage();
                this.partCount = this.recordStore.size();
                for (int i = 0; i < this.partCount; i++) {
                    try {
                        this.loadedCount += 1.0;
                        this.parts.add(LocationSample.fromRecord(this.recordStore.read(i)));
                    } catch (Exception e) {
                    }
                }
                this.closeRecords();
                this.loading = false;
            }
        }
        return this.parts;
    }

    /**
     * Unlike partCount, this never triggers a load from storage.
     */
    public final boolean hasParts() {
        return this.parts != null && this.parts.count() > 0;
    }

    /**
     * Distance over time, for example 5000 over 1000 gives 5; with totalTime 0 the double division
     * yields Infinity or NaN instead of throwing.
     */
    public final double getAverageSpeed() {
        return this.distance / this.totalTime;
    }

    public final double getMinAlt() {
        return this.minAlt;
    }

    public final void setMinAlt(final double minAlt) {
        this.minAlt = minAlt;
    }

    public final double getMaxAlt() {
        return this.maxAlt;
    }

    public final void setMaxAlt(final double maxAlt) {
        this.maxAlt = maxAlt;
    }

    public final boolean hasBeenSent() {
        return this.sent;
    }

    public final void setSent(final boolean sent) {
        this.sent = sent;
    }

    /**
     * These counters update only during a getParts reload.
     */
    public final double getLoadedCount() {
        return this.loadedCount;
    }

    public final double getPartCount() {
        return this.partCount;
    }

    public final boolean isLoading() {
        return this.loading;
    }

    public final int getServerId() {
        return this.serverId;
    }

    public final void setServerId(final int serverId) {
        this.serverId = serverId;
    }

    public final long getDateModified() {
        return this.dateModified;
    }

    public final void setDateModified(final long dateModified) {
        this.dateModified = dateModified;
    }

    public final String getLink() {
        return this.link;
    }

    public final void setLink(final String link) {
        this.link = link;
    }

    public final void setDate(final Date date) {
        this.date = date;
    }

    public final GoalData getGoalTrack() {
        return this.goalTrack;
    }

    public final Workout setGoalTrack(final GoalData goalTrack) {
        this.goalTrack = goalTrack;
        return this;
    }

    /**
     * Returns the goal only when it is not tracking; getTrack covers the other case.
     */
    public final TargetGoal getPlainGoalTrack() {
        if (this.goalTrack != null && !this.goalTrack.isTracking()) {
            return (TargetGoal) this.goalTrack;
        }
        return null;
    }

    /**
     * Returns -1 when the goal is not a TrackSegment.
     */
    public final int getTrackServerId() {
        if (this.getTrack() != null) {
            return this.getTrack().getTrackServerId();
        }
        return -1;
    }

    public final TrackSegment getTrack() {
        if (this.goalTrack != null && this.goalTrack.isTracking()) {
            return (TrackSegment) this.goalTrack;
        }
        return null;
    }

    /**
     * True only when the goal is a TrackSegment whose hasTrack() is true.
     */
    public final boolean hasTrackHeartRate() {
        return this.getTrack() != null && this.getTrack().hasTrack();
    }

    /**
     * Takes effect when prepareStorage next opens the sample store, not on a store that is already
     * open.
     */
    public final void setUpdateListener(final Runnable updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * Reaches storage only if set before the first openStorage call.
     */
    public static void setStorageListener(final Runnable runnable) {
        Workout.storageListener = runnable;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to T is unchecked under erasure, so the original Throwable propagates
        // unchanged; callers write throw rethrow(x) so the compiler sees the branch end.
        throw (T) thrown;
    }
}
