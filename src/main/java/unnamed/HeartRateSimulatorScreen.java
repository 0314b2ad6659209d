package unnamed;

import java.util.Random;
import java.util.Timer;

/**
 * Simulated heart-rate source. A Timer runs HeartRateSimulatorTask every second, starting after
 * one second, until disconnect.
 */
public final class HeartRateSimulatorScreen extends SyncConnection  {
    private final Timer timer = new Timer();

     public HeartRateSimulatorScreen() {
      super(null, 1);
        final Random r = new Random();

        timer.schedule(new HeartRateSimulatorTask(this, r), 1000L, 1000L);
    }

    public final void disconnect() {
        timer.cancel();
        super.disconnect();
    }

    /**
     * Left empty because readings come from the timer.
     */
    protected final void onPoll() {
    }
}
