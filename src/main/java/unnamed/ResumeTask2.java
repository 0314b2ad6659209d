/*
 * Runnable that dismisses the workout screen reached through its owning share-result task.
 */
package unnamed;

final class ResumeTask2 implements Runnable {
    private final ShareResultDialogTask owner;

    ResumeTask2(ShareResultDialogTask owner) {
        this.owner = owner;
    }

    public final void run() {
        ShareResultDialogTask.getWorkoutScreen(this.owner).dismiss();
    }


}
