/*
 * Passes the selector's selected index to selectIndex2, then reads getSelectedIndex again and
 * stores it through setSelectedIndexOf.
 */
package unnamed;

final class ResetTrackTask implements Runnable {
    private final OptionSelector owner;

    ResetTrackTask(OptionSelector owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.selectIndex2(this.owner.getSelectedIndex());
        OptionSelector.setSelectedIndexOf(this.owner, this.owner.getSelectedIndex());
    }
}
