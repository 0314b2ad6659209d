package unnamed;

final class RefreshTask4 implements Runnable {
    private final ListScreen target;

    RefreshTask4(ListScreen target) {
        this.target = target;
    }

    /**
     * The items are updated before repainting, so the repaint shows the new content.
     */
    public final void run() {
        ListScreen.updateItems(target);
        target.repaint();
    }
}
