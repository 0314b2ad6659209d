/*
 * Runnable that pauses the list's current page, if there is one, after casting it to Page.
 */
package unnamed;

final class PauseCallback implements Runnable {
    private final LanguageList list;

    PauseCallback(LanguageList list) {
        this.list = list;
    }

    public final void run() {
        if (this.list.getCurrentPage() != null) {
            ((Page) this.list.getCurrentPage()).pause();
        }
    }
}
