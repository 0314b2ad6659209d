package unnamed;

final class SessionStopTask implements Runnable {

    private final ItemCarousel owner;

    SessionStopTask(ItemCarousel owner)  {
        this.owner = owner;
    }

    /**
     * Lays out the carousel again and repaints it.
     */
    public void run() {
        ItemCarousel.doLayout(owner);
        owner.repaint();
    }
}
