/*
 * Reports the licence manager's status text. A null text shows a timed "Trial successful" message
 * for 3.0 with the onCheckKey callback; any other text is shown as an error with no follow-up
 * action.
 */
package unnamed;

final class ShowTrialResultTask implements Runnable {

    private final OpenAction action;

    ShowTrialResultTask(OpenAction action) {
        super();
        this.action = action;
    }

    public final void run() {
        if(OpenAction.getLicenceManager(action).statusText == null) {
            MessageDialog.getInstance().showInfoTimed(LicenceManager.getContext(OpenAction.getLicenceManager(action)), SettingsStore.translate("Trial successful"), 3.0, OpenAction.getLicenceManager(action).onCheckKey);
            return;
        }
        MessageDialog.getInstance().showErrorWithAction(LicenceManager.getContext(OpenAction.getLicenceManager(action)), OpenAction.getLicenceManager(action).statusText, null);
    }
}
