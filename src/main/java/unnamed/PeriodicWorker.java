/*
 * Base for a background reader over a BluetoothConnection. The constructor opens the connection,
 * starts a worker thread running RetryRunnable and schedules TimeoutTask2 on a Timer, each built
 * with this object. Subclasses supply tick and report readings through setCurrentValue, which
 * filters them and notifies the update listener. stop clears the running flag, waits for the
 * worker thread, then closes the connection.
 */
package unnamed;

import java.util.Timer;

public abstract class PeriodicWorker {
    private Thread workerThread;
    private Runnable onUpdate;
    private Integer currentValue;
    private boolean running;
    private int interval = 3;
    BluetoothConnection connection;
    private long startTime;

    private int tickPeriod = 60000;

    public final boolean isRunning() {
        return running;
    }

    public PeriodicWorker(String address, int maxReadCount) {
        connection = new BluetoothConnection(address, 1);
        running = true;
        startTime = System.currentTimeMillis();
        workerThread = new Thread(new RetryRunnable(this));
        workerThread.start();

        Timer timer = new Timer();
        // Both the first delay and the period are tickPeriod / 10, which is 6000 ms with the
        // default 60000.
        timer.schedule(new TimeoutTask2(this), tickPeriod / 10, tickPeriod / 10);
    }

    public final void setUpdateListener(Runnable listener) {
        onUpdate = listener;
    }

    public final Integer getCurrentValue() {
        return currentValue;
    }

    public final int getInterval() {
        return interval;
    }

    public final void stop() {
        running = false;
        try {
            // The connection is closed only after join returns, so the worker thread has ended
            // first.
            workerThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        connection.close();
    }

    protected abstract void tick();

    protected final void setInterval(int newInterval) {
        interval = newInterval;
    }

    protected final void setCurrentValue(Integer value) {
        // A null reading, or any reading of 40 or less, is stored as null; 41 and above is kept.
        // The listener runs in either case.
        if (value != null && value.intValue() > 40) {
            currentValue = value;
        } else {
            currentValue = null;
        }

        if (onUpdate != null) {
            onUpdate.run();
        }
    }

    /**
     * Package-level setter that also returns the interval it stored.
     */
    static int updateInterval(PeriodicWorker worker, int newInterval) {
        worker.interval = newInterval;
        return newInterval;
    }

    static long getStartTime(PeriodicWorker worker) {
        return worker.startTime;
    }

    static int getTickPeriod(PeriodicWorker worker) {
        return worker.tickPeriod;
    }
}
