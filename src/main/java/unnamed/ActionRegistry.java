/*
 * Keeps one lazily created shared registry whose four public Runnable fields are action objects,
 * each built around that registry.
 */
package unnamed;

public final class ActionRegistry {

    private static ActionRegistry instance;
    public Runnable exitAction = new ShowRegisterAction(this);
    public Runnable startAction = new LogOffAction(this);
    public Runnable distanceAction = new ShowLicenseAction(this);
    public Runnable backTask = new OpenSettingsAction2(this);

    /**
     * Creates the registry on the first call; every later call returns that same object.
     */
    public static ActionRegistry getInstance(AccountMenuScreen owner) {
        if (instance == null) {
            instance = new ActionRegistry();
        }
        return instance;
    }
    
    public static ActionRegistry peekInstance(){
        return instance;
    }
}
