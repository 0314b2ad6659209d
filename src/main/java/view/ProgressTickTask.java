/*
 * Each run raises the owner's map canvas zoom by one from its current value, then repaints the
 * owner.
 */
package view;

final class ProgressTickTask implements Runnable {
    
    private final MapScreen owner;

    ProgressTickTask(final MapScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.mapCanvas.setZoom(owner.mapCanvas.getZoom() + 1);
        owner.repaint();
    }
}
