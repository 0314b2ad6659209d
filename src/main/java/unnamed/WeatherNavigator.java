/*
 * Switches the midlet's display to its weather canvas when run; the controller argument is not
 * stored.
 */
package unnamed;

import view.SportyPal;

final class WeatherNavigator implements Runnable {
    WeatherNavigator(WorkoutScreenController2 canvas) {
    }

    public final void run() {
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.weatherCanvas);
    }
}
