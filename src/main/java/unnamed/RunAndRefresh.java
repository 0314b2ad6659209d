/*
 * Runs the owner's galleryTask first and refreshSummary second, in that order on each run.
 */
package unnamed;

final class RunAndRefresh implements Runnable
{
    private final ProgressScreenUpdater owner;

    RunAndRefresh(ProgressScreenUpdater owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.galleryTask.run();
        this.owner.refreshSummary();
    }
}
