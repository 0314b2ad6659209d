/*
 * Releases the shared message dialog, then shows the menu bar as the overlay of the screen the
 * handler is currently bound to and repaints it.
 */
package unnamed;

final class RefreshDataTask implements Runnable {
    private final CommandHandler controller;

    RefreshDataTask(CommandHandler controller) {
        this.controller = controller;
    }

    public final void run() {
        MessageDialog.getInstance().release();
        CommandHandler.getDisplay(controller).showOverlay(CommandHandler.getDisplay(controller).getMenuBar());
        CommandHandler.getDisplay(controller).repaint();
    }
}
