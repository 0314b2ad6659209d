package unnamed;

final class SelectFirstTabTask implements Runnable {

    private final TestSentenceScreen owner;

    SelectFirstTabTask(TestSentenceScreen owner) {
        this.owner = owner;
    }

    /**
     * Switches to tab 0 and repaints so the change shows at once.
     */
    public final void run() {
        this.owner.setTab(0);
        this.owner.repaint();
    }
}
