package unnamed;

import javax.microedition.lcdui.Displayable;

import view.SportyPal;

/**
 * Test helper for the account screens: the web-service stand-in behind the JVM's proxy setting, the
 * app started and taken through its first run, and waits for screens and message dialogs.
 */
final class AccountSteps {
    private AccountSteps() {
    }

    /**
     * Starts the app and takes the first run as a user does: licence Accept, units/language Next
     * (which rebuilds the screens); ends on the Login / Register / Skip screen.
     */
    static void startAppToAccountChoice() throws Exception {
        Emulator.startApp();
        Emulator.waitFor(SportyPal.midlet.agreementCanvas);
        SportyPal.midlet.agreementCanvas.dispatchKey(-6, 2);
        Emulator.waitFor(SportyPal.midlet.startSettingsCanvas);
        SportyPal.midlet.startSettingsCanvas.dispatchKey(-6, 2);
        Emulator.waitFor(SportyPal.midlet.mainRegisterCanvas);
    }

    /** Shows d (as the app's own tasks do) and waits until it is current. */
    static Displayable show(Displayable d) throws InterruptedException {
        SportyPal.midlet.switchDisplayable(d);
        return Emulator.waitFor(d);
    }

    /** Waits (up to 10 s) until the message dialog shows text; returns the text it shows then. */
    static String waitForDialog(String text) throws InterruptedException {
        MessageDialog dialog = MessageDialog.getInstance();
        for (int i = 0; i < 200 && !(dialog.isAttached() && text.equals(dialog.getMessageText().getText())); i++) {
            Thread.sleep(50);
        }
        return dialog.isAttached() ? dialog.getMessageText().getText() : null;
    }

    /** Types text into a text field as the TextBox's OK does: the text, then the field's listener. */
    static void type(TextInputField field, String text) {
        field.setText(text);
        if (field.getListener() != null) {
            field.getListener().run();
        }
    }

    /** The n-th text field (depth first, in the order the screen adds them) under item. */
    static TextInputField textField(com.syralio.componentsj2me.base.LayoutComponent item, int n) {
        java.util.Vector found = new java.util.Vector();
        collectTextFields(item, found);
        return (TextInputField) found.elementAt(n);
    }

    private static void collectTextFields(Object item, java.util.Vector found) {
        if (item instanceof TextInputField) {
            found.addElement(item);
        } else if (item instanceof CompositeItem) {
            ObjectList children = ((CompositeItem) item).getChildren();
            for (int i = 0; i < children.size(); i++) {
                collectTextFields(children.get(i), found);
            }
        }
    }

    /** Registers a user through the app's own ApiClient (Register stores the session cookie). */
    static void register(String name, String email, String password, double weight) {
        ApiClient client = new ApiClient();
        client.register(ModuleLicence.getInstance().buildSignupJson(name, weight, 180, 1990, 5, 17, 0,
                email, password, 190, 60, 45));
        if (!client.isSuccess()) {
            throw new IllegalStateException(client.getErrorText());
        }
    }
}
