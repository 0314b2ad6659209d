package unnamed;

final class SessionStopTask implements Runnable {
    private final FieldValidator validator;

    SessionStopTask(FieldValidator validator) {
        this.validator = validator;
    }

    /**
     * Runs only the text check on the held validator.
     */
    public final void run() {
        this.validator.validateText();
    }
}
