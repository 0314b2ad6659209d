/*
 * Keeps a route's metadata as one JSON record in a shared RecordStorage, and its points and
 * waypoints in per-track record lists named from the local id, loaded lazily. A static cache of
 * all tracks is filled from storage by the first getAll and changed in place by save, register and
 * delete. fromJson builds a track from server JSON with points in memory and local id 0, so save
 * assigns an id before writing. Each point gets a running distance from the first point as it is
 * parsed or loaded.
 */
package unnamed;

import java.util.Vector;

public final class Track {

    /**
     * Local record id; 0 means not yet stored, and ensureId then takes the next id from storage.
     */
    private int trackId;
    private int creatorId;
    /**
     * Server id, -1 for a new track; findById and register match on it.
     */
    private int serverId;
    private boolean looping;
    private double latitude;
    private double longitude;
    private double distance;
    private long dateModified;
    private long dateCreated;
    private String name;
    private String description;
    private String imageUrl;
    private JsonArray workoutTypes;
    /**
     * null means not loaded yet; loadPoints fills it only once, so points set by fromJson are
     * never reread.
     */
    private Vector points;
    private Vector waypoints;
    private ObjectList routeCache;
    /**
     * Shared cache of known tracks, null until getAll or save creates it.
     */
    private static Vector tracks = null;
    private static RecordStorage storage;
    private static String storageName = "tracksStorage";
    /**
     * Both stores are open only during a save, load or delete; the close helpers null them so the
     * next open builds a fresh list.
     */
    private RecordStoreList pointStore = null;
    private RecordStoreList waypointStore = null;
    private Runnable progressListener;
    private double progress = 0.0;
    /**
     * Fraction read by the last loadPoints or loadWaypoints; it is set before each read, so for n
     * items it peaks at (n-1)/n.
     */
    private double pointProgress;

    private static void ensureStorage() {
        if (Track.storage == null) {
            Track.storage = new RecordStorage(storageName);
        }
    }

    public Track() {
        this.trackId = 0;
        this.creatorId = -1;
        this.serverId = -1;
        this.looping = false;
        this.latitude = 0.0;
        this.longitude = 0.0;
        this.distance = 0.0;
        this.dateModified = 0L;
        this.dateCreated = 0L;
        this.name = "";
        this.description = "";
        this.imageUrl = "";
        this.workoutTypes = null;
        this.points = null;
        this.waypoints = null;
        ensureStorage();
    }

    /**
     * Rebuilds a track from its stored metadata; points and waypoints stay null until loaded. If
     * any getter throws AppException, that field and those after it keep Java defaults (0, false,
     * null).
     */
    private Track(JsonObject jsonObj) {
        try {
            // Locally, Id is the record id and ServerId the server id, whereas fromJson reads the
            // server's Id into serverId.
            this.trackId = jsonObj.getInt("Id");
            this.serverId = jsonObj.getInt("ServerId");
            this.creatorId = jsonObj.getInt("CreatorId");
            this.looping = jsonObj.getBoolean("IsLoop");
            this.latitude = jsonObj.getDouble("Lat");
            this.longitude = jsonObj.getDouble("Lng");
            this.distance = jsonObj.getDouble("Distance");
            this.dateModified = jsonObj.getLong("DateModified");
            this.dateCreated = jsonObj.getLong("DateCreated");
            this.name = jsonObj.getString("Name");
            this.description = jsonObj.getString("Description");
            this.imageUrl = jsonObj.getString("ImageUrl");
            this.workoutTypes = jsonObj.getArray("activitiesJsonArray");
        } catch (AppException e) {
        }
    }

    /**
     * Writes the same keys the private constructor reads, including activitiesJsonArray rather
     * than the server's WorkoutTypes; returns null if a put throws AppException.
     */
    private JsonObject toJson() {
        try {
            JsonObject jsonObj = new JsonObject();
            jsonObj.putInt("Id", this.trackId);
            jsonObj.putInt("ServerId", this.serverId);
            jsonObj.putInt("CreatorId", this.creatorId);
            jsonObj.putBoolean("IsLoop", this.looping);
            jsonObj.putDouble("Lat", this.latitude);
            jsonObj.putDouble("Lng", this.longitude);
            jsonObj.putDouble("Distance", this.distance);
            jsonObj.putLong("DateModified", this.dateModified);
            jsonObj.putLong("DateCreated", this.dateCreated);
            jsonObj.put("Name", this.name);
            jsonObj.put("Description", this.description);
            jsonObj.put("ImageUrl", this.imageUrl);
            jsonObj.put("activitiesJsonArray", this.workoutTypes);
            return jsonObj;
        } catch (AppException e) {
            return null;
        }
    }

    /**
     * Builds an unsaved track from server JSON, with trackId 0 so the first save assigns a local
     * id.
     */
    public static Track fromJson(JsonObject jsonObj, int idx) {
        Track track = new Track();
        try {
            track.trackId = 0;
            track.serverId = jsonObj.getInt("Id");
            track.creatorId = jsonObj.getInt("CreatorId");
            track.looping = jsonObj.getBoolean("IsLoop");
            track.latitude = jsonObj.getDouble("Lat");
            track.longitude = jsonObj.getDouble("Lng");
            track.distance = jsonObj.getDouble("Distance");
            track.dateModified = jsonObj.getLong("DateModified");
            track.dateCreated = jsonObj.getLong("DateCreated");
            track.name = jsonObj.getString("Name");
            track.description = jsonObj.getString("Description");
            track.imageUrl = jsonObj.getString("ImageUrl");
            track.workoutTypes = jsonObj.getArray("WorkoutTypes");
            JsonArray points = jsonObj.getObject("TrackData").getArray("route");
            // A null route array throws RuntimeException, which the AppException catch below does
            // not handle, so it reaches the caller.
            if (points == null) {
                throw new RuntimeException("No coordinates in JSON object array");
            }

            track.points = new Vector();
            TrackPoint prev = null;
            // A point that fails to parse is skipped and the chain continues from the last kept
            // point: for A, then B 100 m from A, then C 150 m from B, distances are 0, 100 and
            // 250.
            for(int j = 0; j < points.size(); ++j) {
                try {
                    TrackPoint point = new TrackPoint(points.getObject(j));
                    if (prev == null) {
                        point.setDistance(0);
                    } else {
                        point.setDistance(prev.getDistance() + prev.getCoordinates().distance(point.getCoordinates()));
                    }

                    prev = point;
                    track.points.addElement(point);
                } catch (AppException e) {
                }
            }

            try {
                // Any failure while parsing waypoints leaves them null instead of failing the
                // whole track.
                track.waypoints = Placemark.parseList(jsonObj.getObject("TrackData").getArray("waypoints"));
            } catch (Exception e) {
                track.waypoints = null;
            }
        } catch (AppException e) {
        }

        return track;
    }

    private void closePointStore() {
        if (this.pointStore != null) {
            this.pointStore.close();
            this.pointStore = null;
        }
    }

    private void closeWaypointStore() {
        if (this.waypointStore != null) {
            this.waypointStore.close();
            this.waypointStore = null;
        }
    }

    /**
     * Writes the metadata record, then each point to TC_<id> and each waypoint to TWP_<id> by
     * index, reporting progress after each item, and finally adds the track to the cache if
     * absent. On AppException both stores are closed, progress is set to 1 and it returns without
     * a last listener call or cache update.
     */
    public final Track save() {
        ensureStorage();
        // The id must exist before the metadata write and before the store names are built.
        this.ensureId();
        this.progress = 0.0;
        JsonObject jsonObj = this.toJson();
        Track.storage.writeRecord(this.trackId, jsonObj);
        int pointCount = this.points != null ? this.points.size() : 0;
        int waypointCount = this.waypoints != null ? this.waypoints.size() : 0;

        try {
            this.openPointStore();
            if (this.points != null) {
                for(int i = 0; i < pointCount; ++i) {
                    JsonObject pointJson = ((TrackPoint) this.points.elementAt(i)).toTrackJson();
                    this.pointStore.write(i, pointJson);
                    // Points and waypoints share one scale: with 3 points and 1 waypoint the
                    // reports are 0, 0.25, 0.5, then 0.75 for the waypoint and 1.0 at the end.
                    this.progress = 1.0 * i / (pointCount + waypointCount);
                    if (this.progressListener != null) {
                        this.progressListener.run();
                    }
                }
            }

            // Each store is closed before the next opens, so one record list is open at a time.
            this.closePointStore();

            this.openWaypointStore();
            if (this.waypoints != null) {
                for(int i = 0; i < waypointCount; ++i) {
                    JsonObject waypointJson = ((Placemark) this.waypoints.elementAt(i)).toJson();
                    this.waypointStore.write(i, waypointJson);
                    this.progress = 1.0 * (pointCount + i) / (pointCount + waypointCount);
                    if (this.progressListener != null) {
                        this.progressListener.run();
                    }
                }
            }

            this.closeWaypointStore();
        } catch (AppException e) {
            this.closePointStore();
            this.closeWaypointStore();
            this.progress = 1.0;
            return this;
        }
        this.progress = 1.0;
        if (this.progressListener != null) {
            this.progressListener.run();
        }

        if (tracks == null) {
            tracks = new Vector();
        }

        // Track does not override equals, so this is an identity check and a different object for
        // the same route can still be added.
        if (tracks.indexOf(this) == -1) {
            tracks.addElement(this);
        }
        return this;
    }

    private void ensureId() {
        if (this.trackId == 0) {
            this.trackId = Track.storage.getNextRecordId();
        }
    }

    private void openPointStore() {
        this.ensureId();
        if (this.pointStore == null) {
            // For id 7 the name is TC_7; ensureId runs first so a new track never opens TC_0.
            this.pointStore = new RecordStoreList(new StringBuffer().append("TC_").append(this.trackId).toString());
        }
    }

    private void openWaypointStore() {
        this.ensureId();
        if (this.waypointStore == null) {
            this.waypointStore = new RecordStoreList(new StringBuffer().append("TWP_").append(this.trackId).toString());
        }
    }

    /**
     * Drops the track from the cache, empties both record lists and the in-memory data, then
     * returns what deleteRecord reports for the metadata record.
     */
    public final boolean delete() {
        tracks.removeElement(this);
        this.openPointStore();
        this.pointStore.clear();
        this.closePointStore();

        this.openWaypointStore();
        this.waypointStore.clear();
        this.closeWaypointStore();

        this.points = null;
        this.waypoints = null;
        this.routeCache = null;
        boolean deleted;
        return deleted = Track.storage.deleteRecord(this.trackId);
    }

    /**
     * Linear search of the cache, loading it first; returns the first serverId match or null.
     */
    public static Track findById(int serverId) {
        Vector items;
        if ((items = getAll()).isEmpty()) {
            return null;
        } else {
            for(int i = 0; i < items.size(); ++i) {
                Track track = (Track) items.elementAt(i);
                if (serverId == track.serverId) {
                    return track;
                }
            }

            return null;
        }
    }

    /**
     * Reads all metadata records once; later calls return the same Vector.
     */
    public static Vector getAll() {
        if (tracks == null) {
            ensureStorage();
            tracks = new Vector();
            Vector items = Track.storage.getAllRecords();
            for(int i = 0; i < items.size(); ++i) {
                tracks.addElement(new Track((JsonObject) items.elementAt(i)));
            }
        }
        return tracks;
    }

    /**
     * Adds to the cache without writing storage, unless a track with the same serverId is present,
     * so two unsaved tracks with -1 count as duplicates.
     */
    public final void register() {
        getAll();
        boolean add = true;
        for(int i = 0; i < tracks.size(); ++i) {
            Track track = (Track) tracks.elementAt(i);
            if (this.serverId == track.serverId) {
                add = false;
                break;
            }
        }

        if (add) {
            tracks.addElement(this);
        }
    }

    /**
     * Returns null when there is no array or an element cannot be read as an int.
     */
    public final Vector getWorkoutTypes() {
        try {
            if (this.workoutTypes != null) {
                Vector types = new Vector();
                for(int i = 0; i < this.workoutTypes.size(); ++i) {
                    types.addElement(new Integer(this.workoutTypes.getInt(i)));
                }
                return types;
            }
        } catch (IllegalArgumentException e) {
            return null;
        } catch (AppException e) {
            return null;
        }
        return null;
    }

    /**
     * A track with id 0 gets an empty Vector. Records that fail to parse are skipped and distances
     * chain across kept ones as in fromJson.
     */
    public final Vector loadPoints() {
        if (this.points == null) {
            this.points = new Vector();
            if (this.trackId != 0) {
                this.openPointStore();
                int pointCount = this.pointStore.size();
                TrackPoint prev = null;
                for(int i = 0; i < pointCount; ++i) {
                    try {
                        this.pointProgress = 1.0 * i / pointCount;
                        JsonObject pointJson = this.pointStore.read(i);
                        TrackPoint point = new TrackPoint(pointJson);
                        if (prev == null) {
                            point.setDistance(0);
                        } else {
                            point.setDistance(prev.getDistance() + prev.getCoordinates().distance(point.getCoordinates()));
                        }

                        prev = point;
                        this.points.addElement(point);
                    } catch (Exception e) {

                    }
                }
                this.closePointStore();
            }
        }

        return this.points;
    }

    /**
     * Keeps only checkpoint points and caches them; later calls return the same list.
     */
    public final ObjectList getRoute() {
        if (this.routeCache == null) {
            this.loadPoints();
            this.routeCache = new ObjectList();
            for(int i = 0; i < this.getPointCount(); ++i) {
                TrackPoint point;
                if ((point = this.getPoint(i)).isCheckpoint()) {
                    this.routeCache.add(point);
                }
            }
        }

        return this.routeCache;
    }

    /**
     * Works like loadPoints on TWP_<id>, without distances, and shares pointProgress with it.
     */
    public final Vector loadWaypoints() {
        if (this.waypoints == null) {
            this.waypoints = new Vector();
            if (this.trackId != 0) {
                this.openWaypointStore();
                int waypointCount = this.waypointStore.size();
                for(int i = 0; i < waypointCount; ++i) {
                    try {
                        this.pointProgress = 1.0 * i / waypointCount;
                        this.waypoints.addElement(new Placemark(this.waypointStore.read(i)));
                    } catch (Exception e) {

                    }
                }
                this.closeWaypointStore();
            }
        }

        return this.waypoints;
    }

    public final double getDistance() {
        return this.distance;
    }

    public final long getDateModified() {
        return this.dateModified;
    }

    public final String getName() {
        return this.name;
    }

    public final double getProgress() {
        return this.progress;
    }

    public final int getServerId() {
        return this.serverId;
    }

    public final int getPointCount() {
        if(this.points == null) {
            return 0;
        } else {
            return this.points.size();
        }
    }

    public final void setProgressListener(Runnable runnable) {
        this.progressListener = runnable;
    }

    /**
     * Points must be loaded and the index below getPointCount.
     */
    public final TrackPoint getPoint(int pointId) {
        TrackPoint point = (TrackPoint) this.points.elementAt(pointId);
        return point;
    }

    /**
     * True only when both lists exist, after loading or after fromJson parsed waypoints.
     */
    public final boolean isLoaded() {
        return this.points != null && this.waypoints != null;
    }

    public final double getPointProgress() {
        return this.pointProgress;
    }
}
