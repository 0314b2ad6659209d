/*
 * Timer step that keeps the map gliding after a fling. While either velocity component is nonzero,
 * it moves the offsets against the velocity, scaled down by the zoom level, and repaints. Zero
 * velocity leaves the map and its painting untouched.
 */
package unnamed;

import java.util.TimerTask;

final class ScrollInertiaTask extends TimerTask {
    private final MapCanvas owner;

    ScrollInertiaTask(MapCanvas owner) {
        this.owner = owner;
    }

    public final void run() {
        if (MapCanvas.getVelocity(owner)[0] != 0.0D || MapCanvas.getVelocity(owner)[1] != 0.0D) {
            // The shift is velocity times 10 divided by 2 to the power of the zoom, negated. For
            // example, zoom 3 gives scale 8, so velocity 4 moves the offset by -5.
            double scale = MathUtil.powInt(2.0D, this.owner.getZoom());
            double deltaX = 0.0D - 10.0D / scale * MapCanvas.getVelocity(owner)[0];
            double deltaY = 0.0D - 10.0D / scale * MapCanvas.getVelocity(owner)[1];
            this.owner.setOffsetY(this.owner.getOffsetY() + deltaY);
            this.owner.setOffsetX(this.owner.getOffsetX() + deltaX);
            this.owner.repaint();
        }
    }
}
