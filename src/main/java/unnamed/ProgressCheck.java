/*
 * When the spinner's session panel reports progress below 1.0, stops the spinner repeating and
 * runs its commit action if one is set; at 1.0 or more nothing happens.
 */
package unnamed;

final class ProgressCheck implements Runnable {
    private final SpinnerControl spinner;

    ProgressCheck(SpinnerControl spinner) {
        this.spinner = spinner;
    }

    @Override
    public final void run() {
        if (spinner.getSessionPanel().getProgress() < 1.0) {
            spinner.stopRepeat();
            if (spinner.getCommitAction() != null) {
                spinner.getCommitAction().run();
            }
        }

    }
}
