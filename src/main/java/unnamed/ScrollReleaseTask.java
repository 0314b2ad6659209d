package unnamed;

final class ScrollReleaseTask implements Runnable {
    private final MapCanvas owner;

    ScrollReleaseTask(MapCanvas owner) {
        this.owner = owner;
    }

    /**
     * Ends the drag and sets each offset to its base value minus the distance moved since the drag
     * started.
     */
    public final void run() {
        double clampedX = this.owner.clampX(MapCanvas.getContainer(owner).getHeight());
        double clampedY = this.owner.clampY(MapCanvas.getContainer(owner).getWidth());
        double deltaX = clampedX - MapCanvas.getStartX(owner);
        double deltaY = clampedY - MapCanvas.getStartY(owner);
        this.owner.setDragging(false);
        this.owner.setOffsetY(MapCanvas.getBaseX(owner) - deltaX);
        this.owner.setOffsetX(MapCanvas.getBaseY(owner) - deltaY);
        this.owner.repaint();
    }
}
