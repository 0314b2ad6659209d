/*
 * Runnable that switches the given SharingOptionsPanel to mode 0.
 */
package unnamed;

final class SelectFirstAction implements Runnable {
  private final SharingOptionsPanel selector;

  SelectFirstAction( SharingOptionsPanel option )
  {
    selector = option;
  }

  public final void run() {
    selector.setMode( 0 );
  }
}
