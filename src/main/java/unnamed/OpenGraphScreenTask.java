/*
 * Switches the MIDlet's display to its graph canvas; the CommandHandler passed to the constructor
 * is not kept.
 */
package unnamed;

import view.SportyPal;

final class OpenGraphScreenTask implements Runnable {

    OpenGraphScreenTask(CommandHandler handler) {
    }

    public final void run() {
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.graphCanvas);
    }
}
