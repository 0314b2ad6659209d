/*
 * Starts the friends fetch on the pending dialog of the controller that owns the given
 * ResponseWaitTask2.
 */
package unnamed;

final class CollectorRunnable implements Runnable {
	
	private final ResponseWaitTask2 owner;

	CollectorRunnable(ResponseWaitTask2 owner) {
		this.owner = owner;
	}

	public final void run() {
		ResponseWaitTask2.getOwner(this.owner).pendingDialog.fetchFriends();
	}
}
