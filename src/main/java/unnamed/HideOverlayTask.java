/*
 * A timer task that hides the map screen's keypad whenever the timer fires it.
 */
package unnamed;

import java.util.TimerTask;

final class HideOverlayTask extends TimerTask {
    private final MapScreen screen;

    HideOverlayTask(MapScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.setKeypadVisible(false);
    }
}
