/*
 * Downloads one workout track from the server through an ApiClient, replaces any local copy with
 * the same server id, and exposes progress, title and date for display. load must run first,
 * because it creates the ApiClient and starts a PollingTask around a TrackSyncRunner. loadWorkout
 * fetches and saves a track, and getProgress blends connection progress with the partial value
 * written through setPartial. The local track list comes from setTracks and must be set before
 * findTrack or isUpToDate run.
 */
package unnamed;

import java.util.Date;
import java.util.Vector;

public final class WorkoutSession {
    private Vector tracks;
    
    public ApiClient dataHolder;
    
    /**
     * Holds the track built by the last successful loadWorkout; its stores are released right
     * after saving.
     */
    Track currentTrack;

    /**
     * Is zero while loading and becomes 1 after a successful download, from which point
     * getProgress reports 1.
     */
    private double loadedFraction = 0.0D;
    
    private double ratio = 0.0D;
    private boolean loaded = false;
    
    /**
     * Supplies the second half of the progress estimate and is written by other classes through
     * setPartial.
     */
    private double partial = 0.0D;
    
    private Runnable startCallback;
    
    private Runnable onLoadCancel;
    
    private Runnable onLoadDone;
    
    private Runnable onMissing;
    
    private Runnable onProgress;
    
    private Runnable onUpdate;
    
    private Runnable onError;
    
    private double minProgress = 0.0D;
    private double maxProgress = 1.0D;
    
    private String dateText = "";
    
    private String title = "";
    
    private boolean ready;
    
    /**
     * Is given to each downloaded track as its progress listener.
     */
    private Runnable refreshTask = new RefreshTask3(this);
    
    /**
     * Searches tracks in order and returns the first entry with the given server id, or null when
     * none matches.
     */
    private Track findTrack(int trackId) {
        for (int i = 0; i < tracks.size(); i++) {
            if (((Track) tracks.elementAt(i)).getServerId() == trackId) {
                
                return (Track) tracks.elementAt(i);
            }
        } 

        return null;
    }

    /**
     * The callback references are passed here, so setOnLoadDone and setOnLoadCancel must be called
     * before load for the PollingTask to receive them.
     */
    public final void load() {
        dataHolder = new ApiClient();

        new PollingTask(new TrackSyncRunner(this),
            onLoadDone,
            onLoadCancel);
    }

    /**
     * Needs load to have run, since it reads dataHolder's connection. Example: connection progress
     * 0.6 and partial 0.4 give 0.5*0.6 + 0.5*0.4 = 0.5. A connection progress of 0 or less reports
     * 0 whatever partial holds.
     */
    public final double getProgress() {
        if (loadedFraction < 1.0D) {
            if (dataHolder.getConnection().getProgress() <= 0.0D) {
                return 0.0D;
            }

            return 0.5D * dataHolder.getConnection().getProgress()
                + 0.5 * partial;
        }

        return 1.0D;
    }

    /**
     * Returns true at once while the session is marked loaded; only setLoaded changes that flag,
     * so this method leaves it as it is. On success the track is parsed, saved and flagged
     * complete. An AppException runs onError and a failed fetch runs onMissing, and both return
     * false.
     */
    public final boolean loadWorkout(int serverId) {
        if (loaded) {
            return true;
        }
        
        loadedFraction = 0;
        partial = 0;
        
        if (dataHolder.getTrack(serverId)) {
            try {
                JsonObject trackData = dataHolder.getResponse();
                
                title = trackData.getString("Name");
                
                // DateModified is read as milliseconds for java.util.Date.
                Date trackDate = new Date(trackData.getLong("DateModified"));
                
                dateText = new DateHelper(trackDate).formatDate();
                
                // Deletes the first local track with this server id before the downloaded one is
                // saved.
                Track existingTrack = findTrack(serverId);
                
                if (existingTrack != null) {
                    existingTrack.delete();
                }
                
                currentTrack = Track.fromJson(trackData, 0);
                
                currentTrack.setProgressListener(refreshTask);
                currentTrack.save();
                currentTrack.releaseStores();
                
                loadedFraction = 1;
                
                return true;
                
            } catch (AppException exception) {
                exception.printStackTrace();
                
                if (onError != null) {
                    onError.run();
                }

                return false;
            }
        } 

        if (onMissing != null) {
            onMissing.run();
        }
        
        return false;
    }

    /**
     * Returns false only when a local track with this server id has a modification date at or
     * after date. It returns true when no such track exists or the given date is newer; for
     * example, a local 1000 with date 1000 gives false, and with date 2000 gives true. Only the
     * first matching track is checked.
     */
    static boolean isUpToDate(WorkoutSession session, int serverId, 
        long date) {
        
        for (int i = 0; i < session.tracks.size(); i++) {
            Track track = (Track) session.tracks.elementAt(i);

            if (track.getServerId() == serverId) {

                if (date <= track.getDateModified()) {
                    return false;
                }

                break;
            }
        }

        return true;
    }

    public final double getRatio() {
        return ratio;
    }

    public final boolean isLoaded() {
        return loaded;
    }
    
    public final Runnable getStartCallback() {
        return startCallback;
    }
    
    public final void setStartCallback(Runnable startCallback) {
        this.startCallback = startCallback;
    }

    public final void setOnLoadCancel(Runnable onLoadCancel) {
        this.onLoadCancel = onLoadCancel;
    }

    public final String getDate() {
        return dateText;
    }

    public final boolean isReady() {
        return ready;
    }

    public final String getTitle() {
        return title;
    }

    public final Runnable getOnMissing() {
        return onMissing;
    }

    public final void setOnLoadDone(Runnable onLoadDone) {
        this.onLoadDone = onLoadDone;
    }

    public final Runnable getOnProgress() {
        return onProgress;
    }

    public final void setOnMissing(Runnable onMissing) {
        this.onMissing = onMissing;
    }

    public final void setOnProgress(Runnable onProgress) {
        this.onProgress = onProgress;
    }

    public final void setOnUpdate(Runnable onUpdate) {
        this.onUpdate = onUpdate;
    }

    public final void setOnError(Runnable onError) {
        this.onError = onError;
    }

    public final double getMinProgress() {
        return minProgress;
    }

    public final Runnable getOnUpdate() {
        return onUpdate;
    }

    public final double getMaxProgress() {
        return maxProgress;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * These package-level setters let other classes write private state; each returns the value it
     * stored.
     */
    static Vector setTracks(WorkoutSession session, Vector tracks) {
        session.tracks = tracks;
        return tracks;
    }

    static boolean setReady(WorkoutSession session, boolean ready) {
        session.ready = ready;
        return ready;
    }

    static String setDateText(WorkoutSession session, String dateText) {
        session.dateText = dateText;
        return dateText;
    }

    static String setTitle(WorkoutSession session, String title) {
        session.title = title;
        return title;
    }

    static double setMaxProgress(WorkoutSession session, double maxProgress) {
        session.maxProgress = maxProgress;
        return maxProgress;
    }

    static double setMinProgress(WorkoutSession session, double minProgress) {
        session.minProgress = minProgress;
        return minProgress;
    }

    static double setRatio(WorkoutSession session, double ratio) {
        session.ratio = ratio;
        return ratio;
    }

    static double setPartial(WorkoutSession session, double partial) {
        session.partial = partial;
        return partial;
    }
}
