/*
 * Holds one shared controller for a login menu screen and four Runnable actions, each built with a
 * reference to it. getInstance(screen) creates the controller on first use and rebinds the screen
 * on every call. getInstance() returns it unchanged, which is null until then.
 */
package unnamed;

public final class ActionMenuController {
    private static ActionMenuController instance;
    private LoginMenuScreen screen;
    public Runnable loginAction = new LoginScreenTask(this);
    public Runnable registerAction = new RegisterTask(this);
    public Runnable editAction = new EditTask(this);
    public Runnable skipAction = new SkipTask(this);

    static LoginMenuScreen getScreen(ActionMenuController controller) {
        return controller.screen;
    }

    public static ActionMenuController getInstance(LoginMenuScreen screen) {
        if (instance == null) {
            instance = new ActionMenuController();
            instance.screen = screen;
        }

        instance.screen = screen;
        return instance;
    }

    public static ActionMenuController getInstance() {
        return instance;
    }
}
