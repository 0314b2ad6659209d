/*
 * Runnable that asks the given InputValidator to validate its password when run.
 */
package unnamed;

final class UpdateRunnable
implements Runnable {

    private final InputValidator refs;

    UpdateRunnable(InputValidator refs) {
        this.refs = refs;
    }

    public void run() {
        refs.validatePassword();
    }
}
