/*
 * Flips the switch state, with 0 becoming 1 and any other value becoming 0, then runs the switch's
 * listener if one is set.
 */
package unnamed;

final class ToggleAction implements Runnable {
   private final ToggleSwitch owner;

   ToggleAction(ToggleSwitch owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      owner.setState(ToggleSwitch.getState(owner) == 0 ? 1 : 0);
      if (ToggleSwitch.getListener(owner) != null) {
         ToggleSwitch.getListener(owner).run();
      }

   }
}
