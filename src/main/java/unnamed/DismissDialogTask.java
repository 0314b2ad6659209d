/*
 * Runnable that hides the carousel's content view by making it invisible.
 */
package unnamed;

final class DismissDialogTask implements Runnable {

    private final ItemCarousel owner;

    DismissDialogTask(ItemCarousel owner)  {
        this.owner = owner;
    }

    public void run() {
        ItemCarousel.getContentView(owner).setVisible(false);
    }
}
