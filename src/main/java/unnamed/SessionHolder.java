/*
 * Singleton that holds the current units settings screen. Call init before getInstance, which
 * returns null until then.
 */
package unnamed;

public final class SessionHolder {
    private static SessionHolder instance;
    private UnitsSettingsScreen controller;
    /**
     * Each holder builds its own language-select task and passes itself to it.
     */
    public Runnable languageSelectTask = new LanguageSelectTask(this);

    /**
     * Creates the single instance on the first call. Every call, the first included, replaces the
     * stored controller with the one passed in.
     */
    public static SessionHolder init(UnitsSettingsScreen controller) {
        if (instance == null) {
            instance = new SessionHolder();
            instance.controller = controller;
        }
        instance.controller = controller;
        return instance;
    }

    public static SessionHolder getInstance() {
        return instance;
    }

    static UnitsSettingsScreen getController(SessionHolder holder) {
        return holder.controller;
    }
}
