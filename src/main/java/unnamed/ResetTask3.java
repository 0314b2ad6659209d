package unnamed;

final class ResetTask3 implements Runnable {
	private final ScreenHolder owner;
  
  ResetTask3(ScreenHolder owner)  {
    this.owner = owner; 
  }

  /**
   * The controller is reset before onDone runs; onDone must not be null.
   */
  public final void run() {
    ScreenHolder.getRoot(owner).getController().reset();
    ScreenHolder.getRoot(owner).onDone.run();
  }
}
