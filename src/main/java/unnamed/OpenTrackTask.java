package unnamed;

import view.SportyPal;

final class OpenTrackTask implements Runnable {
    private final MainCanvas owner;

    OpenTrackTask(MainCanvas owner) {
        this.owner = owner;
    }

    public void run() {
        // The route is fetched before the display switch, so the track screen opens with it.
        RouteController.getCurrent().fetchRoute(MainCanvas.getScreen(owner).getRoute());
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.trackCanvas);
    }
}
