/*
 * Closes the message dialog, then shows the track list view's command menu as an overlay and
 * repaints the view.
 */
package unnamed;

final class RefreshViewTask implements Runnable {
    private final TrackListScreen owner;

    RefreshViewTask(TrackListScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        MessageDialog.getInstance().release();
        TrackListScreen.getView(owner).showOverlay(TrackListScreen.getView(owner).getCommandMenu());
        TrackListScreen.getView(owner).repaint();
    }
}
