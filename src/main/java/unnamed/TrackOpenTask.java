/*
 * Opens the selected track. The selected gallery item's track becomes the current route, a session
 * for the workout type saved in settings is set, and the midlet switches to the track view canvas.
 */
package unnamed;

import view.SportyPal;

final class TrackOpenTask implements Runnable {
    private final TrackListScreen owner;

    TrackOpenTask(TrackListScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            // A missing selection or one that is not a GalleryPanel throws here. Every exception
            // is swallowed below, leaving the current screen shown.
            Track track = ((GalleryPanel) TrackListScreen.getView(owner).getTrackList().getSelectedItem()).getController();
            RouteController.getCurrent().setRoute(track);
            // The track view's header icon (RouteRefreshTask) shows the sport chosen on the home screen.
            RouteController.getCurrent().setSession(new Sport(SettingsStore.getInstance().getWorkoutType()));
            SportyPal.midlet.switchDisplayable(SportyPal.midlet.trackViewCanvas);
        } catch (RuntimeException e) {
        } catch (Exception e) {
        }

    }
}
