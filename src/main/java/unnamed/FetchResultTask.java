/*
 * Runs two requests on the action's licence manager and stores the first non-empty result as its
 * status text, or null when both are empty. ShowTrialResultTask reads that text afterwards,
 * treating null as success.
 */
package unnamed;

final class FetchResultTask implements Runnable {

    private final OpenAction action;

    FetchResultTask(OpenAction action) {
        super();
        this.action = action;
    }

    public final void run() {
        OpenAction.getLicenceManager(action).pendingCheck.request(3);
        if(OpenAction.getLicenceManager(action).pendingCheck.isEmpty()) {
            // The second request runs only when the first produced nothing, so a result from the
            // first always takes precedence.
            OpenAction.getLicenceManager(action).pendingSave.request(4);
            if(OpenAction.getLicenceManager(action).pendingSave.isEmpty()) {
                OpenAction.getLicenceManager(action).statusText = null;
            } else {
                OpenAction.getLicenceManager(action).statusText = OpenAction.getLicenceManager(action).pendingSave.result();
            }
        } else {
            OpenAction.getLicenceManager(action).statusText = OpenAction.getLicenceManager(action).pendingCheck.result();
        }
    }
}
