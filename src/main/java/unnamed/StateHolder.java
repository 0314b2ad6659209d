package unnamed;

/**
 * A single StateStore is shared by all subclasses through a static field.
 */
public abstract class StateHolder extends AbstractTripleIntAction {
    private static StateStore store;

    public static StateStore getStore() {
        return store;
    }

    public static void setStore(StateStore store) {
        StateHolder.store = store;
    }
}
