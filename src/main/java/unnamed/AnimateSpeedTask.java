/*
 * Drops the month view in at a fractional Y of -0.9, shows it as an overlay on the owner's screen,
 * then schedules an AnimationItem for it that uses a CurveInterpolator.
 */
package unnamed;

final class AnimateSpeedTask implements Runnable {
    private final WorkoutScreenController2 owner;

    AnimateSpeedTask(WorkoutScreenController2 owner) {
        this.owner = owner;
    }

    public void run() {
        // The same -0.9 is passed to the AnimationItem below, so the position set here and the
        // animation's input match.
        WorkoutScreenController2.getScreen(owner).monthView.setFractionY(-0.9);
        WorkoutScreenController2.getScreen(owner).showOverlay(WorkoutScreenController2.getScreen(owner).monthView);
        TaskScheduler.getInstance().schedule(new AnimationItem(WorkoutScreenController2.getScreen(owner).monthView.getFractionX(), -0.9,
                WorkoutScreenController2.getScreen(owner).monthView.getFractionX(), 0.01, 1000.0, WorkoutScreenController2.getScreen(owner).monthView, new CurveInterpolator()));
    }
}
