/*
 * A Runnable that reloads the list held by its ListScreen each time it runs.
 */
package unnamed;

final class ListLoadTask implements Runnable {
	private final ListScreen owner;

	ListLoadTask(ListScreen panel) {
		this.owner = panel;
	}

	public final void run() {
		ListScreen.getList(owner).reload();
	}
}
