/*
 * Shows a translated yes/no question about requesting a subscription trial on the screen of the
 * owner's owner. The affirmative action is that controller's refresh task, and the other action is
 * null.
 */
package unnamed;

final class ShowProPromptTask
implements Runnable
{
    private final OnlineCheckTask owner;

    ShowProPromptTask(OnlineCheckTask _owner)
    {
        this.owner = _owner;
    }

    @Override
    public final void run()
    {
        MessageDialog.getInstance().showQuestion(WorkoutScreenController2.getScreen(OnlineCheckTask.getOwner((OnlineCheckTask)this.owner)), SettingsStore.translate("This feature requires a SportyPal Pro subscription which you currently do not have. Would you like to request a trial?"), WorkoutScreenController2.getRefreshTask(OnlineCheckTask.getOwner((OnlineCheckTask)this.owner)), null);
    }
}
