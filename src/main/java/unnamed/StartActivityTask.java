/*
 * Acts on the result of the pendingDialog request held by the owner's owner. On success it
 * dismisses the message dialog, rebuilds the owner's settings from that dialog as a WorkoutStats
 * and refreshes them, then slides planView into view on touch screens. On failure it shows the
 * request's error text.
 */
package unnamed;

final class StartActivityTask
implements Runnable
{
    private final UpdateTask3 owner;

    StartActivityTask(UpdateTask3 _owner)
    {
        this.owner = _owner;
    }

    @Override
    public final void run()
    {
        if (UpdateTask3.getOwner((UpdateTask3)this.owner).pendingDialog.isSuccess())
        {
            MessageDialog.getInstance().release();
            UpdateTask3.getOwner((UpdateTask3)this.owner).settings = new WorkoutStats(UpdateTask3.getOwner((UpdateTask3)this.owner).pendingDialog);
            UpdateTask3.getOwner((UpdateTask3)this.owner).refreshSettings();
            if (WorkoutScreenController2.getScreen(UpdateTask3.getOwner((UpdateTask3)this.owner)).isTouchUsable())
            {
                // planView is placed at fractionY -0.9 before the overlay appears, so its first
                // frame shows it where the animation begins. The AnimationItem then moves it to
                // 0.01 over 1000.0 with a CurveInterpolator, keeping its x fixed.
                WorkoutScreenController2.getScreen(UpdateTask3.getOwner((UpdateTask3)this.owner)).planView.setFractionY(-0.9);
                WorkoutScreenController2.getScreen(UpdateTask3.getOwner((UpdateTask3)this.owner)).showOverlay(WorkoutScreenController2.getScreen(UpdateTask3.getOwner((UpdateTask3)this.owner)).planView);
                TaskScheduler.getInstance().schedule(new AnimationItem(WorkoutScreenController2.getScreen(UpdateTask3.getOwner((UpdateTask3)this.owner)).planView.getFractionX(), -0.9, WorkoutScreenController2.getScreen(UpdateTask3.getOwner((UpdateTask3)this.owner)).planView.getFractionX(), 0.01, 1000.0, WorkoutScreenController2.getScreen(UpdateTask3.getOwner((UpdateTask3)this.owner)).planView, new CurveInterpolator()));
            }
            return;
        }
        MessageDialog.getInstance().showErrorAction(WorkoutScreenController2.getScreen(UpdateTask3.getOwner((UpdateTask3)this.owner)), UpdateTask3.getOwner((UpdateTask3)this.owner).pendingDialog.getErrorText(), null);
    }
}
