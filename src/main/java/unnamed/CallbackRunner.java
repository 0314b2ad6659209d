/*
 * Runs the GridSelector's select listener if one is set; a null listener makes the run a no-op.
 */
package unnamed;

final class CallbackRunner implements Runnable {
    private final GridSelector owner;

    CallbackRunner(GridSelector owner) {
        this.owner = owner;
    }

    public final void run() {
        if (owner.getSelectListener() != null) {
            owner.getSelectListener().run();
        }

    }
}
