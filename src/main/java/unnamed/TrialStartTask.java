/*
 * Reports the outcome that CredentialCheckTask stores in the shared statusText. A null value leads
 * to a translated info dialog whose callback is a TrialNoticeCallback for this task, and any other
 * value is shown as an error. getOwner exposes the ProfileSyncTask to other classes in the
 * package.
 */
package unnamed;

final class TrialStartTask
implements Runnable
{
    private final ProfileSyncTask owner;

    TrialStartTask(ProfileSyncTask _owner)
    {
        this.owner = _owner;
    }

    @Override
    public final void run()
    {
        if (ProfileSyncTask.getOwner((ProfileSyncTask)this.owner).statusText == null)
        {
            MessageDialog.getInstance().showInfoAction(UserProfileController.getProfileHolder(ProfileSyncTask.getOwner((ProfileSyncTask)this.owner)), SettingsStore.translate("Trial after register"), new TrialNoticeCallback(this));
            return;
        }
        MessageDialog.getInstance().showErrorAction(UserProfileController.getProfileHolder(ProfileSyncTask.getOwner((ProfileSyncTask)this.owner)), ProfileSyncTask.getOwner((ProfileSyncTask)this.owner).statusText, null);
    }

    static ProfileSyncTask getOwner(TrialStartTask _worker)
    {
        return _worker.owner;
    }
}
