/*
 * A scrollable list view that runs a settable back handler. setBackAction stores the handler, and
 * handleKey invokes it when key code -5 arrives with action 2.
 */
package unnamed;

public final class BackAwareCanvas
extends ScrollableListView {

    private Runnable onBack;

    public BackAwareCanvas() {
        this(0.0, 0.0, 1.0, 1.0,
            1, 4);
    }

    public BackAwareCanvas(double x, double y,
                    double width, double height,
                    int scrollAxis, int barWidth) {
      super(0.0,
          0.0, 1.0, 1.0,
          scrollAxis, barWidth);
        setOrientation(scrollAxis);
    }

    /**
     * Runs the handler only for key -5 with action 2 and only when a handler is set. It returns
     * false in every case, including after the handler has run.
     */
    public boolean handleKey(int keyCode, int action) {
        if (keyCode == -5) {
            if (action == 2 && onBack != null) {
                onBack.run();
            }
        }
        return false;
    }

    public final void setBackAction(Runnable handler) {
        onBack = handler;
    }
}
