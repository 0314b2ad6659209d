/*
 * Keeps one shared registry, created on the first getInstance call, whose two public runnables are
 * each built with the registry itself as their argument.
 */
package unnamed;

public final class CallbackRegistry {
    private static CallbackRegistry instance;
    public Runnable refreshTask = new OpenSettingsTask(this);
    public Runnable weatherTask = new ExitTask(this);

    /**
     * The argument is not read; every call returns the same registry.
     */
    public static CallbackRegistry getInstance(LicenseScreen convertCallback) {
        if(instance == null) {
            instance = new CallbackRegistry();

        }



        return instance;
    }

    /**
     * Returns null until getInstance has run once.
     */
    public static CallbackRegistry peekInstance() {
        return instance;
    }
}
