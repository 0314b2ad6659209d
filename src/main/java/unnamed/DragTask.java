/*
 * Pans a CompositeLayer while the pointer drags. The current pointer position is converted to map
 * coordinates, compared with the recorded drag start, and the center is moved the opposite way.
 */
package unnamed;

final class DragTask
implements Runnable {

    private final CompositeLayer refs;

    DragTask(CompositeLayer refs) {
        this.refs = refs;
    }

    public void run() {
        double val1 = refs.toMapX(CompositeLayer.getPointer(refs).getX());
        double val2 = refs.toMapY(CompositeLayer.getPointer(refs).getY());
        double movX = val1 - CompositeLayer.getDragStartX(refs);
        double movY = val2 - CompositeLayer.getDragStartY(refs);
        // Auto-centering is turned off, then the center is offset from the value recorded at drag
        // start, not the current one, so repeated runs do not add up. For example, a start center
        // of 100 with the pointer moved from map x 10 to 13 gives a center of 97.
        refs.setAutoCenter(false);
        refs.setCenterX(CompositeLayer.getStartCenterX(refs) - movX);
        refs.setCenterY(CompositeLayer.getStartCenterY(refs) - movY);
        refs.refresh();
    }
}
