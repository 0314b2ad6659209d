package unnamed;

import java.util.Random;
import java.util.Timer;

/**
 * Simulated heart-rate source. A Timer runs HeartRateSimulatorTask every second, starting after
 * one second.
 */
public final class HeartRateSimulatorScreen extends SyncConnection  {
     public HeartRateSimulatorScreen() {
      super(null, 1);
        final Random r = new Random();

        (new Timer()).schedule(new HeartRateSimulatorTask(this, r), 1000L, 1000L);
    }

    /**
     * Left empty because readings come from the timer.
     */
    protected final void onPoll() {
    }
}
