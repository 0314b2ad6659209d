/*
 * Runnable that resumes the list's current page, if there is one, after casting it to Page.
 */
package unnamed;

final class ResumeCallback implements Runnable {
    private final LanguageList list;

    ResumeCallback(LanguageList list) {
        this.list = list;
    }

    public final void run() {
        if (this.list.getCurrentPage() != null) {
            ((Page) this.list.getCurrentPage()).resume();
        }
    }
}
