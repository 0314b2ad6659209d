/*
 * Runnable that only makes its InputValidator run validateEmail.
 */
package unnamed;

final class RefreshWsTask implements Runnable {
    private final InputValidator owner;

    RefreshWsTask(InputValidator owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.validateEmail();
    }
}
