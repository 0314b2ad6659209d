/*
 * Calls getActivePlan on the pendingDialog reached through the owner's owner and ignores whatever
 * it returns.
 */
package unnamed;

final class ResetCounterTask
implements Runnable
{
    private final UpdateTask3 owner;

    ResetCounterTask(UpdateTask3 _owner)
    {
        this.owner = _owner;
    }

    @Override
    public final void run()
    {
        UpdateTask3.getOwner((UpdateTask3)this.owner).pendingDialog.getActivePlan();        
    }
}
