/*
 * Runnable that sets the toggle's selected index to the result of flipping its current index.
 */
package unnamed;

final class OwnerUpdateRunnable implements Runnable {
  private final TwoStateToggle owner;

  OwnerUpdateRunnable(TwoStateToggle toggle) {
    this.owner = toggle;
  }

  public final void run() {
    this.owner.setSelectedIndex(TwoStateToggle.flipIndex(this.owner, TwoStateToggle.getSelectedIndexOf(this.owner)));
  }
}
