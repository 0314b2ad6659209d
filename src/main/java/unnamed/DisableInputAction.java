/*
 * Disables the InputScreen's input field, fetched through the screen's static accessor, each time
 * it runs.
 */
package unnamed;

final class DisableInputAction implements Runnable {
    private final InputScreen panel;

    DisableInputAction(InputScreen panel) {
        this.panel = panel;
    }

    public final void run() {
        InputScreen.getInputField(panel).setEnabled(false);
    }
}
