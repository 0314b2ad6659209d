/*
 * Singleton controller for the track list view that fills the view's list from Track.getAll and
 * handles its commands. It also holds runnables for syncing, loading, opening and refreshing, each
 * built with this instance. The package-level static accessors expose the private view, the
 * loading and busy flags and the private starter runnables to other classes.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import view.TracksScreen;

public final class TrackListScreen implements CommandListener {
	private static TrackListScreen instance;
	private TracksScreen view;
	public Runnable onRefresh = new SyncStopTask(this);
	private boolean loading = false;
	public Runnable onRefreshAlt = new SyncCancelTask(this);
	WorkoutRecorder trackList;
	private boolean busy = false;
	private Runnable syncStarter = new SyncStarter(this);
	public Runnable onSelect = new LoginRequiredSyncTask(this);
	ApiClient trackSession;
	ApiClient secondarySession;
	private Runnable loadingStarter = new LoadingStarter(this);
	private Runnable deferredRunner = new DeferredRunner(this);
	public Runnable onOpen = new TrackOpenTask(this);
	public Runnable onRefreshView = new RefreshViewTask(this);

	private TrackListScreen(TracksScreen view) {
		this.view = view;
	}

	/**
	 * Creates the instance on the first call only, but every call replaces its view, so the latest
	 * screen is the one updated; the no-argument getInstance returns null until this has run once.
	 */
	public static TrackListScreen getInstance(TracksScreen view) {
		if (instance == null) {
			instance = new TrackListScreen(view);
		}

		instance.view = view;
		return instance;
	}

	public static TrackListScreen getInstance() {
		return instance;
	}

	public final void loadTracks(boolean force) {
		Vector tracks = Track.getAll();
		// Rebuilds only when forced, or when a non-empty store's size differs from the shown item
		// count: 3 stored and 3 shown keeps the existing panels, and 0 stored clears the list.
		if (force || tracks.size() > 0 && tracks.size() != this.view.getTrackList().getItemCount()) {
			this.view.getTrackList().clearItems();

			for (int i = 0; i < tracks.size(); ++i) {
				Track track = (Track) tracks.elementAt(i);
				GalleryPanel panel;
				(panel = new GalleryPanel(track)).getTitleLabel().setText(track.getName());
				panel.getSubtitleLabel()
					.setText(RouteViewUnits.formatDistanceDecimals(track.getDistance()));
				panel.setImages(track.getWorkoutTypes());
				this.view.getTrackList().addItem(panel);
			}
		} else if (tracks.isEmpty()) {
			this.view.getTrackList().clearItems();
		}

		this.view.getTitleLabel().setText(
			SettingsStore.translate("My Tracks") + " (" + tracks.size() + ")");
		// Reapplies the view's selected index after any rebuild; a negative index is skipped.
		if (this.view.getSelectedIndex() >= 0) {
			this.view.getTrackList().selectAndRefresh(this.view.getSelectedIndex());
		}

		this.view.repaint();
	}

	public final void commandAction(Command command, Displayable displayable) {
		// Only commands of type 8 are handled: any such command hides the overlay and repaints,
		// and only the sync command then runs onSelect.
		if (command.getCommandType() == 8) {
			this.view.hideOverlay();
			this.view.repaint();
			if (command == this.view.getSyncCommand()) {
				this.onSelect.run();
			}
		}

	}

	/**
	 * These setters return the value they store, so a caller can assign and test in one
	 * expression.
	 */
	static boolean setLoading(TrackListScreen screen, boolean loading) {
		screen.loading = loading;
		return loading;
	}

	static boolean isBusy(TrackListScreen screen) {
		return screen.busy;
	}

	static TracksScreen getView(TrackListScreen screen) {
		return screen.view;
	}

	static boolean setBusy(TrackListScreen screen, boolean busy) {
		screen.busy = busy;
		return busy;
	}

	static boolean isLoading(TrackListScreen screen) {
		return screen.loading;
	}

	static Runnable getSyncStarter(TrackListScreen screen) {
		return screen.syncStarter;
	}

	static Runnable getLoadingStarter(TrackListScreen screen) {
		return screen.loadingStarter;
	}

	static Runnable getDeferredRunner(TrackListScreen screen) {
		return screen.deferredRunner;
	}

}
