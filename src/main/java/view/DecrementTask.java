/*
 * Steps the map canvas zoom down by one level and repaints the map screen.
 */
package view;

final class DecrementTask implements Runnable {

    private final MapScreen screen;

    DecrementTask(MapScreen screen) {
        this.screen = screen;
    }

    public final void run(){
        int value = screen.mapCanvas.getZoom();
        screen.mapCanvas.setZoom(value - 1);
        screen.repaint();
    }
}
