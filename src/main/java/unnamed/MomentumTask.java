/*
 * Timer task that keeps a CompositeLayer gliding. While either velocity component is non-zero,
 * each tick shifts the center by a zoom-scaled step and refreshes.
 */
package unnamed;

import java.util.TimerTask;

final class MomentumTask
extends TimerTask {

    private final CompositeLayer refs;

    MomentumTask(CompositeLayer refs) {
        this.refs = refs;
    }

    public void run() {
        if (CompositeLayer.getVelocity(refs)[0] != 0.0
            || CompositeLayer.getVelocity(refs)[1] != 0.0) {
            // The step shrinks as zoom grows. Zoom 3 gives scale 8, so a velocity of 4 moves by
            // -10/8*4 = -5. Velocity index 0 drives the Y step and index 1 the X step.
            double scale = NumberFormat.pow(2.0,
                refs.getZoom());
            double dy = 0.0 - 10.0 / scale * CompositeLayer.getVelocity(refs)[0];
            double dx = 0.0 - 10.0 / scale * CompositeLayer.getVelocity(refs)[1];
            refs.setCenterX(refs.getCenterX() + dx);
            refs.setCenterY(refs.getCenterY() + dy);
            refs.refresh();
        }
    }
}
