/*
 * Keeps one shared controller for the My Tracks screen that copies stored tracks into the screen's
 * list and refreshes its count label. init creates the instance on the first call and rebinds it
 * to whichever screen it is given on every call, while the four task fields, each built with this
 * controller, are created only once. getInstance returns null before the first init.
 */
package unnamed;

import java.util.Vector;

public final class TrackListController {
    private static TrackListController instance;
    private MyTracksScreen host;
    public Runnable refreshTask = new ResumeTask(this);
    public Runnable clearTask = new ShowWelcomeTask(this);
    public Runnable exitTask = new SyncCheckTask2(this);
    public Runnable saveTask = new OpenTrackTask(this);

    private TrackListController(MyTracksScreen host) {
        this.host = host;
    }

    public static TrackListController init(MyTracksScreen host) {
        if(instance == null) {
            instance = new TrackListController(host);
        }

        instance.host = host;
        return instance;
    }

    public static TrackListController getInstance() {
        return instance;
    }

    public final void refreshTracks() {
        Vector tracks;
        // The list is rebuilt only when storage holds tracks and their count differs from the
        // list's; an equal count keeps the existing items, and zero stored tracks leave the list
        // untouched.
        if((tracks = Track.getAll()).size() > 0 && tracks.size() != this.host.getTrackList().size()) {
            this.host.getTrackList().clear();

            for(int i = 0; i < tracks.size(); ++i) {
                Track track;
                TrackItem item;
                (item = new TrackItem((track = (Track)tracks.elementAt(i)))).getTitleLabel().setText(track.getName());
                item.getDateLabel().setText(DayRecord.formatDate(track.getDistance()));
                item.setWorkoutTypes(track.getWorkoutTypes());
                this.host.getTrackList().add(item);
            }
        }

        // The count label is updated on every call, for example "My Tracks (3)" with the title
        // translated.
        this.host.getTrackCountLabel().setText(SettingsStore.translate("My Tracks") + " (" + tracks.size() + ")");
        // A negative host index means there is no selection to restore.
        if(host.getSelectedIndex() >= 0) {
            host.getTrackList().setSelectedIndex(host.getSelectedIndex());
        }
        this.host.repaint();
    }
    
    static MyTracksScreen getHost(TrackListController controller) {
        return controller.host;
    }
}
