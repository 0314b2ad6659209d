/*
 * Shows the overlay of the selector's selected item when one exists, casting it to
 * ImageCaptionPanel; with no selection it does nothing.
 */
package unnamed;

final class StartCallbackTask implements Runnable {
    private final OptionSelector owner;

    StartCallbackTask(OptionSelector owner) {
        this.owner = owner;
    }

    public void run() {
        if (this.owner.getSelectedItem() != null) {
            ((ImageCaptionPanel)this.owner.getSelectedItem()).showOverlay();
        }

    }
}
