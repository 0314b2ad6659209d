/*
 * Runs the action ClearableHolder returns for its owner, and skips it when that action is null.
 */
package unnamed;

final class ClearTask implements Runnable {
    private final ClearableHolder owner;

  ClearTask(ClearableHolder owner) {
    this.owner = owner; 
  }

  public final void run() {
    if(ClearableHolder.getAction(owner)!=null)
      ClearableHolder.getAction(owner).run();
  }
}
