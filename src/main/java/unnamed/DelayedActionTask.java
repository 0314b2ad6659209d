/*
 * Runs onSuccess only when the owner's pendingTask reports success and the owner's module at index
 * is active; in every other case it runs onFailure. A null callback is skipped.
 */
package unnamed;

final class DelayedActionTask implements Runnable {
   private final int index;
   private final Runnable onSuccess;
   private final Runnable onFailure;
   private final ModuleLicence owner;

   DelayedActionTask(ModuleLicence owner, int index, Runnable onSuccess, Runnable onFailure) {
      this.owner = owner;
      this.index = index;
      this.onSuccess = onSuccess;
      this.onFailure = onFailure;
   }

   public final void run() {
      if(this.owner.pendingTask.isSuccess() && this.owner.isModuleActive(this.index)) {
         if(this.onSuccess != null) {
            this.onSuccess.run();
         }
      } else if(this.onFailure != null) {
         this.onFailure.run();
      }

   }
}
