/*
 * Checks the login form's email and password fields and records the results for other tasks. Each
 * validate method sets a mark on the field's prompt: 1 when the field is empty, 2 when it passes
 * and 3 when it fails. It also stores a flag that the static accessors expose. The instance is a
 * singleton rebound to the latest form by getInstance(form), and the public Runnable fields are
 * tasks built around it.
 */
package unnamed;

public final class InputValidator {
    private static InputValidator instance;
    private LoginCanvas form;
    private boolean emailValid;
    private boolean textValid;
    /**
     * The password field is invalid when any of these characters appears in it.
     */
    private static String SPECIAL_CHARS = "<>&";

    public Runnable emailCheckTask = new RefreshWsTask(this);

    public Runnable submitTask = new ReloadWsTask(this);
    public Runnable clearTask = new ReloadAccountTask(this);

    public Runnable retryTask = new ExitOrMainTask(this);
    ApiClient listener;
    public Runnable cancelTask = new LoginTask(this);
    public Runnable confirmTask = new LoadProfileTask(this);
    public InputValidator() {
    }
    public static InputValidator getInstance(LoginCanvas form) {
        if (instance == null) {
            instance = new InputValidator();
            instance.form = form;
        }
        instance.form = form;
        return instance;
    }
    public static InputValidator getInstance() {
        return instance;
    }
    public final void validateEmail() {

        String email;
        int atpos,dotpos1,dotpos2,dotpos3;
        boolean quaCheck = false;
        if ((email = form.getEmailPrompt().getInput().getText()) != null && email.length() > 0) {
            atpos = email.indexOf('@');
            // Searching from max(atpos, 0) finds the first dot after '@', or from the start when
            // there is no '@'. With no dot at all, dotpos1 stays -1, which fails the check below.
            dotpos1 = dotpos2 = email.indexOf('.', Math.max(atpos, 0));
            // move dotpos2 to the last '.'
            while ((dotpos3 = email.indexOf('.', dotpos2 + 1)) > 0)
                dotpos2 = dotpos3;
            if (atpos > 0 && dotpos1 > atpos + 1 && dotpos2 < email.length() - 2)
                quaCheck = true;
        }
        if (!quaCheck) {
            // Separates an empty field, mark 1, from a non-empty invalid one, mark 3.
            if (form.getEmailPrompt().getInput().getText().length() <= 0) {
                form.getEmailPrompt().setMark(1);
                emailValid = false;

            } else {
                form.getEmailPrompt().setMark(3);
                this.emailValid = false;

            }
        }
        else {
            this.form.getEmailPrompt().setMark(2);
            emailValid = true;
        }

    }

    public final void validateText() {
        String field;
        boolean fieldValid = false;
        if ((field = form.getPasswordPrompt().getInput().getText()) != null && field.length() > 0) {

            fieldValid = true;
            // A single occurrence of any listed character fails the field; e.g. "a<b" fails on the
            // first character checked.
            for (int i = 0; i < SPECIAL_CHARS.length(); i++) {
                char c = SPECIAL_CHARS.charAt(i);
                int pos = field.indexOf(c);
                if (pos >= 0) {
                    fieldValid = false;
                    break;
                }
            }
        }
        if (!fieldValid) {
            if (form.getPasswordPrompt().getInput().getText().length() <= 0) {
                form.getPasswordPrompt().setMark(1);
                this.textValid = false;
            }
            else {
                form.getPasswordPrompt().setMark(3);
                this.textValid = false;
            }
        }
        else {
            this.form.getPasswordPrompt().setMark(2);
            this.textValid = true;
        }
    }

    /**
     * Static accessors give the task classes access to this validator's private state.
     */
    static LoginCanvas getForm(InputValidator validator) {
        return validator.form;
    }

    static boolean isEmailValid(InputValidator validator) {
        return validator.emailValid;
    }

    static boolean isTextValid(InputValidator validator) {
        return validator.textValid;
    }

}
