/*
 * Issues primaryCall with argument 3 and, only if that succeeds, fallbackCall with argument 4,
 * whose outcome is not checked here. If the first call fails, its error text is shown on the
 * screen of the owner's owner with no follow-up action.
 */
package unnamed;

final class RouteRequestTask
implements Runnable
{
    private final WaitForResponseTask2 owner;
    private final ApiClient primaryCall;
    private final ApiClient fallbackCall;

    RouteRequestTask(WaitForResponseTask2 _owner, ApiClient _primary, ApiClient _fallback)
    {
        this.owner = _owner;
        this.primaryCall = _primary;
        this.fallbackCall = _fallback;
    }

    @Override
    public final void run()
    {
        this.primaryCall.requestTrial(3);
        if (this.primaryCall.isSuccess())
        {
            this.fallbackCall.requestTrial(4);
            return;
        }
        MessageDialog.getInstance().showErrorAction(WorkoutScreenController2.getScreen(WaitForResponseTask2.getOwner((WaitForResponseTask2)this.owner)), this.primaryCall.getErrorText(), null);
    }
}
