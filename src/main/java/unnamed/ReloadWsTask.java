/*
 * Runnable that only makes its InputValidator run validateText.
 */
package unnamed;

final class ReloadWsTask implements Runnable {
    private final InputValidator owner;

    ReloadWsTask(InputValidator owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.validateText();
    }
}
