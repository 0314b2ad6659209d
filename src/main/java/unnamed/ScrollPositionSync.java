package unnamed;

final class ScrollPositionSync implements Runnable {
    private final MapCanvas owner;

    ScrollPositionSync(MapCanvas owner) {
        this.owner = owner;
    }

    /**
     * Stores the clamped x and y positions back on the map canvas.
     */
    public final void run() {
        MapCanvas.setClampedX(owner, owner.clampX(MapCanvas.getContainer(owner).getHeight()));
        MapCanvas.setClampedY(owner, owner.clampY(MapCanvas.getContainer(owner).getWidth()));
    }
}
