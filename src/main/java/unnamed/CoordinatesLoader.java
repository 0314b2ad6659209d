/*
 * Makes sure a workout's coordinates are ready before the callback runs. If the workout already
 * has parts, the callback runs at once on the caller's thread. Otherwise a progress dialog is
 * shown and a PollingTask is started with load, error and done handlers bound to this loader.
 */
package unnamed;

import com.syralio.componentsj2me.base.ScreenCanvas;

public final class CoordinatesLoader {

    private ScreenCanvas canvas;

    public CoordinatesLoader(ScreenCanvas canvas) {
        this.canvas = canvas;
    }

    public final void loadCoordinates(Workout workout, Runnable callback) {
        if (workout.hasParts()) {
            // A null callback is allowed and is simply skipped.
            if (callback != null) {
                callback.run();
            }
        } else {
            MessageDialog.getInstance().showProgress(canvas, SettingsStore.translate("Loading coordinates..."), null);
            new PollingTask(new CoordinatesLoadedHandler(this, workout), new CoordinatesErrorHandler(this, workout), new CoordinatesDoneHandler(this, callback));
        }
    }

    static ScreenCanvas getCanvas(CoordinatesLoader loader) {
        return loader.canvas;
    }
}
