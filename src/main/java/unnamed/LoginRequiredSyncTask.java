/*
 * Starts track synchronization only for a logged-in user, by asking the licence for module 3 with
 * the sync starter and a subscription prompt. Without a login it shows a timed warning on the
 * track list view, lasting 3.0, with no follow-up action.
 */
package unnamed;

final class LoginRequiredSyncTask implements Runnable {
    private final TrackListScreen owner;

    LoginRequiredSyncTask(TrackListScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        if (SettingsStore.getInstance().isLogged()) {
            ModuleLicence.getInstance().requireModule(3, TrackListScreen.getSyncStarter(owner), new SubscriptionPrompt(this));
        } else {
            MessageDialog.getInstance().showWarningTimed(TrackListScreen.getView(owner), SettingsStore.translate("You need to login first in order to use this feature."), 3.0D, (Runnable) null);
        }
    }

    /**
     * Package-level access to the owning screen.
     */
    static TrackListScreen getOwner(LoginRequiredSyncTask task) {
        return task.owner;
    }

}
