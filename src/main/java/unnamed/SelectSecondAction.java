/*
 * Runnable that switches the given SharingOptionsPanel to mode 1.
 */
package unnamed;

final class SelectSecondAction implements Runnable {
  private final SharingOptionsPanel selector;

  SelectSecondAction( SharingOptionsPanel option )
  {
    selector = option;
  }

  public final void run() {
    selector.setMode( 1 );
  }
}
