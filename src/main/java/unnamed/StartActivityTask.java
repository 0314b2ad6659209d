package unnamed;

final class StartActivityTask
implements Runnable
{
    private final UpdateTask3 owner;

    StartActivityTask(UpdateTask3 _owner)
    {
        this.owner = _owner;
    }

    /**
     * On success, closes the dialog, rebuilds stats from the response and refreshes them. If
     * saveSettings returns true, the search indicator is added at Y -0.9 and animated to 0.01 over
     * a duration of 1000 with a curve interpolator. On failure, shows the client's error.
     */
    @Override
    public final void run()
    {
        if (UpdateTask3.getOwner((UpdateTask3)this.owner).apiClient.isSuccess())
        {
            MessageDialog.getInstance().release();
            UpdateTask3.getOwner((UpdateTask3)this.owner).stats = new WorkoutStats(UpdateTask3.getOwner((UpdateTask3)this.owner).apiClient);
            UpdateTask3.getOwner((UpdateTask3)this.owner).refreshStats();
            if (WorkoutScreenController2.getScreenOf(UpdateTask3.getOwner((UpdateTask3)this.owner)).saveSettings())
            {
                // Set before the item is added so it appears at the animation's start position.
                WorkoutScreenController2.getScreenOf(UpdateTask3.getOwner((UpdateTask3)this.owner)).searchIndicator.setFractionY(-0.9);
                WorkoutScreenController2.getScreenOf(UpdateTask3.getOwner((UpdateTask3)this.owner)).addItem((LayoutComponent)WorkoutScreenController2.getScreenOf(UpdateTask3.getOwner((UpdateTask3)this.owner)).searchIndicator);
                TaskScheduler.getInstance().schedule((CanonicalApiProtocol)new AnimationItem(WorkoutScreenController2.getScreenOf(UpdateTask3.getOwner((UpdateTask3)this.owner)).searchIndicator.getFractionX(), -0.9, WorkoutScreenController2.getScreenOf(UpdateTask3.getOwner((UpdateTask3)this.owner)).searchIndicator.getFractionX(), 0.01, 1000.0, (LayoutComponent)WorkoutScreenController2.getScreenOf(UpdateTask3.getOwner((UpdateTask3)this.owner)).searchIndicator, (ValueCalculator)new CurveInterpolator()));
            }
            return;
        }
        MessageDialog.getInstance().showErrorAction(WorkoutScreenController2.getScreenOf(UpdateTask3.getOwner((UpdateTask3)this.owner)), UpdateTask3.getOwner((UpdateTask3)this.owner).apiClient.getErrorText(), null);
    }
}
