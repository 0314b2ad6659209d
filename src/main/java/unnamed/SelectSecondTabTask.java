package unnamed;

final class SelectSecondTabTask implements Runnable {

    private final TestSentenceScreen owner;

    SelectSecondTabTask(TestSentenceScreen owner) {
        this.owner = owner;
    }

    /**
     * Switches to tab 1 and repaints so the change shows at once.
     */
    public final void run() {
        this.owner.setTab(1);
        this.owner.repaint();
    }
}
