/*
 * When run, calls the controller's resetAction, then the actions of the map view's clear and
 * reload buttons, in that order.
 */
package unnamed;

final class RefreshDetailsTask implements Runnable {
    private final TrackController controller;
    
    
    RefreshDetailsTask(TrackController controller) {
        this.controller = controller;
    }
    
    
    public final void run() {
        controller.resetAction.run();
        TrackController.getMapView(controller).getClearButton().getAction().run();
        TrackController.getMapView(controller).getReloadButton().getAction().run();
    }
}
