package unnamed;

/**
 * Holds one action of the settings screen's device search; ClearTask runs it when it is set.
 */
public final class ClearableHolder {
    private Runnable action;

    public ClearableHolder() {
    }

    public final void add(Runnable action) {
        this.action = action;
    }

    static Runnable getAction(ClearableHolder holder) {
        return holder.action;
    }
}
