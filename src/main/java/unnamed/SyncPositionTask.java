/*
 * Records where a drag begins. The pointer position, converted to map coordinates, is stored as
 * the CompositeLayer's drag start, which DragTask later measures movement from.
 */
package unnamed;

final class SyncPositionTask
implements Runnable {

    private final CompositeLayer refs;

    SyncPositionTask(CompositeLayer refs) {
        this.refs = refs;
    }

    public void run() {
        CompositeLayer.setDragStartX(this.refs,
            this.refs.toMapX(CompositeLayer.getPointer(this.refs).getX()));
        CompositeLayer.setDragStartY(this.refs,
            this.refs.toMapY(CompositeLayer.getPointer(this.refs).getY()));
    }
}
