/*
 * Deletes the controller's route, reached through the owning ConfirmDeleteTrackTask, then runs
 * that controller's onShowRoute action.
 */
package unnamed;

final class ResetTask3 implements Runnable {
	private final ConfirmDeleteTrackTask owner;
  
  ResetTask3(ConfirmDeleteTrackTask owner)  {
    this.owner = owner; 
  }

  public final void run() {
    ConfirmDeleteTrackTask.getController(owner).getRoute().delete();
    ConfirmDeleteTrackTask.getController(owner).onShowRoute.run();
  }
}
