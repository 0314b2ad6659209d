/*
 * Runs trial request 3 on the primary client. Only if that succeeds does it run trial request 4 on
 * the retry client. On failure it shows the primary client's error text in an error dialog over
 * the month view that belongs to the waiting task's owner.
 */
package unnamed;

final class ProgressDialogTask implements Runnable {

    private final ApiClient primaryState;
    private final ApiClient retryState;
    private final ResponseWaitTask context;

    ProgressDialogTask(ResponseWaitTask context, ApiClient primaryState, ApiClient retryState) {
        this.context = context;
        this.primaryState = primaryState;
        this.retryState = retryState;
    }

    public final void run() {
        this.primaryState.requestTrial(3);
        if (this.primaryState.isSuccess()) {
            this.retryState.requestTrial(4);
        } else {
            MessageDialog.getInstance().showErrorAction(MonthController.getView(ResponseWaitTask.ownerOf(this.context)), this.primaryState.getErrorText(), (Runnable) null);
        }

    }
}
