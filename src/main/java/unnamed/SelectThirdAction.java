/*
 * Runnable that switches the given SharingOptionsPanel to mode 2.
 */
package unnamed;

final class SelectThirdAction implements Runnable {
  private final SharingOptionsPanel selector;

  SelectThirdAction( SharingOptionsPanel option )
  {
    selector = option;
  }

  public final void run() {
    selector.setMode( 2 );
  }
}
