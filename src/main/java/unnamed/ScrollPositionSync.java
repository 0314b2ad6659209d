package unnamed;

final class ScrollPositionSync implements Runnable {
    private final MapCanvas owner;

    ScrollPositionSync(MapCanvas owner) {
        this.owner = owner;
    }

    /**
     * Stores where the drag began (pointer position in map units) on the map canvas.
     */
    public final void run() {
        MapCanvas.setStartX(owner, owner.toMapX(MapCanvas.getPointer(owner).getCurrentX()));
        MapCanvas.setStartY(owner, owner.toMapY(MapCanvas.getPointer(owner).getCurrentY()));
    }
}
