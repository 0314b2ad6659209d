/*
 * Moves the map with the pointer during a drag. The pointer's current map position is compared
 * with the stored drag start, and each offset becomes its base value minus that difference.
 * Auto-centering is switched off first.
 */
package unnamed;

final class ScrollReleaseTask implements Runnable {
    private final MapCanvas owner;

    ScrollReleaseTask(MapCanvas owner) {
        this.owner = owner;
    }

    public final void run() {
        double clampedX = this.owner.toMapX(MapCanvas.getPointer(owner).getCurrentX());
        double clampedY = this.owner.toMapY(MapCanvas.getPointer(owner).getCurrentY());
        // Example: start 100, pointer now at 130 and base 50 give delta 30 and an offset of 20.
        double deltaX = clampedX - MapCanvas.getStartX(owner);
        double deltaY = clampedY - MapCanvas.getStartY(owner);
        this.owner.setAutoCenter(false);
        this.owner.setOffsetX(MapCanvas.getBaseX(owner) - deltaX);
        this.owner.setOffsetY(MapCanvas.getBaseY(owner) - deltaY);
        this.owner.repaint();
    }
}
