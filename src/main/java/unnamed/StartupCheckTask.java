/*
 * Runnable that releases the message dialog, deletes the canvas's current workout, then picks the
 * next screen: the welcome screen when the workout store returns null for that workout's year and
 * month, otherwise the month canvas.
 */
package unnamed;

import view.base.SportyPal;

final class StartupCheckTask implements Runnable
{
    private final AppController host;

    StartupCheckTask(final AppController host)
    {
        this.host = host;
    }

    public final void run()
    {
        MessageDialog.getInstance().release();
        AppController.getCanvas(this.host).getWorkout().delete();
        final DateHelper dateHelper = new DateHelper(AppController.getCanvas(this.host).getWorkout().getDate());

        if(WorkoutStore.getInstance().getMonthWorkouts(dateHelper.getYear(), dateHelper.getMonth()) == null)
        {
            SportyPal.midlet.switchDisplayable(SportyPal.midlet.wellcomScreen);
            return;
        }

        SportyPal.midlet.switchDisplayable(SportyPal.midlet.monthCanvas);
    }
}
