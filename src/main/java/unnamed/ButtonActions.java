/*
 * Lazily creates one shared instance whose three Runnable fields hold a LoginScreenTask, a
 * RegisterScreenTask and a WelcomeScreenTask, each built with that instance. getInstance does not
 * use its view argument, and current returns null until getInstance has run.
 */
package unnamed;

public final class ButtonActions {
private static ButtonActions instance;

public Runnable firstAction = new LoginScreenTask(this);
public Runnable secondAction = new RegisterScreenTask(this);
public Runnable thirdAction = new WelcomeScreenTask(this);

public static ButtonActions getInstance(WelcomeScreen view) {
        if (instance == null) {
            instance = new ButtonActions();
        }
        return instance;
    }

public static ButtonActions current() {
        return instance;
    }
}
