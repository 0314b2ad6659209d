/*
 * Runnable that sets its ToggleSwitch, as a user change, to ToggleSwitch.oppositeValue of the
 * switch's slider's currently selected index.
 */
package unnamed;

 final class SelectionRefreshTask implements Runnable {
    private final ToggleSwitch owner;

    SelectionRefreshTask(ToggleSwitch owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.setValueByUser(ToggleSwitch.oppositeValue(owner, owner.getSlider().getSelectedIndex()));
    }
}
