/*
 * Runs two requests in sequence on objects reached through the owner's owner and records the
 * outcome in its shared statusText. The field ends up null when both succeed; otherwise it holds
 * the error text of the first call that failed, and the second call is skipped if the first fails.
 * TrialStartTask reads that same field to choose between an info dialog and an error dialog.
 */
package unnamed;

final class CredentialCheckTask
implements Runnable
{
    private final ProfileSyncTask owner;

    CredentialCheckTask(ProfileSyncTask _owner)
    {
        this.owner = _owner;
    }

    @Override
    public final void run()
    {
        ProfileSyncTask.getOwner((ProfileSyncTask)this.owner).saveDialog.requestTrial(3);
        if (ProfileSyncTask.getOwner((ProfileSyncTask)this.owner).saveDialog.isSuccess())
        {
            ProfileSyncTask.getOwner((ProfileSyncTask)this.owner).waitDialog.requestTrial(4);
            if (ProfileSyncTask.getOwner((ProfileSyncTask)this.owner).waitDialog.isSuccess())
            {
                ProfileSyncTask.getOwner((ProfileSyncTask)this.owner).statusText = null;
                return;
            }
            ProfileSyncTask.getOwner((ProfileSyncTask)this.owner).statusText = ProfileSyncTask.getOwner((ProfileSyncTask)this.owner).waitDialog.getErrorText();
            return;
        }
        ProfileSyncTask.getOwner((ProfileSyncTask)this.owner).statusText = ProfileSyncTask.getOwner((ProfileSyncTask)this.owner).saveDialog.getErrorText();
    }
}
