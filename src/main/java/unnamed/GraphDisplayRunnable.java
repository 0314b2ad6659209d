/*
 * Sets the graph canvas distance from the track that AppController finds for the route's host,
 * then switches the midlet's display to that canvas.
 */
package unnamed;

import view.base.SportyPal;

final class GraphDisplayRunnable implements Runnable {
    private final SyncStartTask route;

    GraphDisplayRunnable(SyncStartTask route) {
        this.route = route;
    }
    public final void run() {
             SportyPal.midlet.graphCanvas.setDistance(
                     AppController.findTrack(SyncStartTask.getHost(route)).getDistance());
             SportyPal.midlet.switchDisplayable(SportyPal.midlet.graphCanvas);
    }
}
