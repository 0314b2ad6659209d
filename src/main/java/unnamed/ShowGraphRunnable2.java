/*
 * Switches the midlet's display to its graph canvas when run; the constructor argument is not
 * stored.
 */
package unnamed;

import view.SportyPal;

final class ShowGraphRunnable2 implements Runnable
{
    ShowGraphRunnable2(final ZoneChartController zoneChartController) {
        super();
    }
    
    public final void run() {
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.graphCanvas);
    }
}
