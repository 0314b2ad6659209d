/*
 * Hides the owning SettingsScreen's overlay and then repaints it, same as ViewRefresher.
 */
package view;

final class ViewRepainter implements Runnable {
   private final SettingsScreen owner;

   ViewRepainter(SettingsScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      owner.hideOverlay();
      owner.repaint();
   }
}
