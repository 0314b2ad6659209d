package unnamed;

final class ConfirmExitAction implements Runnable
{
    private final ProgressScreenUpdater owner;

    ConfirmExitAction(ProgressScreenUpdater owner) {
        this.owner = owner;
    }

    /**
     * Only prevTask is given as a response action; the other slot is null.
     */
    public final void run() {
        MessageDialog.getInstance().showQuestion(ProgressScreenUpdater.getMainForm(this.owner), SettingsStore.translate("Are you sure you want to exit the application?"), this.owner.prevTask, null);
    }
}
