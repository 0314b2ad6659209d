/*
 * TimerTask that, each time it runs, hides the owning MapScreen's keypad.
 */
package view;

import java.util.TimerTask;

final class OverlayHideTask extends TimerTask {
    
    private final MapScreen owner;

    OverlayHideTask(final MapScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.setKeypadVisible(false);
    }
}
