/*
 * Base class for a polled Bluetooth device link. Given a device name, the constructor opens a
 * BluetoothConnection, starts a thread running SessionLoopTask, and starts a timer running
 * IdleTimeoutTask every tenth of the poll interval. Subclasses implement onPoll and report through
 * setStatus, setSignal and setValue. The status listener runs on each signal update. The static
 * accessors give package code the status, the last activity time and the poll interval.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;

public abstract class SyncConnection {

    /**
     * getStatusName indexes this array with status, so status must stay between 0 and 4.
     */
    private static String[] STATUS_NAMES = {"OK", "ERR", "CONNECTING", "NOCONNECTION", "SYNCING"};

    private Runnable finishCallback;

    private String deviceName;

    private int status;
    private Integer signal;
    private Double value;

    private boolean connected;

    private Runnable statusListener;

    BluetoothConnection connection;

    // In ms; the timer runs every tenth of it
    private int pollInterval = 60 * 1000;

    private Thread pollThread;
    private Timer pollTimer;
    private long lastActivity;

    public final boolean isConnected() {
        return connected;
    }

    public SyncConnection(String deviceName, int value) {
        // Starts as "NOCONNECTION". With a null name nothing else is set up: connection stays null
        // and isConnected is false.
        this.status = 3;

        if (deviceName != null) {
            // The name given here opens the link but is not what getDeviceName reports; that value
            // comes only from setDeviceName.
            this.connection = new BluetoothConnection(deviceName, 1);
            connected = true;
            this.lastActivity = System.currentTimeMillis();

            pollThread = new Thread(new SessionLoopTask(this));
            pollThread.start();

            pollTimer = new Timer();
            // With the default 60000 ms, the timer first fires after 6000 ms and then every 6000
            // ms.
            pollTimer.schedule(new IdleTimeoutTask(this), pollInterval / 10, pollInterval / 10);
        }
    }

    public final void setStatusListener(Runnable listener) {
        this.statusListener = listener;
    }

    public final Integer getSignal() {
        return signal;
    }

    public final Double getValue() {
        return value;
    }

    public final int getStatus() {
        return status;
    }

    public final String getStatusName() {
        return STATUS_NAMES[status];
    }

    public void disconnect() {
        try {
            // connected is cleared first, so it reads false even if cancelling or closing throws,
            // because any exception in this block is swallowed.
            connected = false;
            if (pollTimer != null) {
                pollTimer.cancel();
            }
            connection.close();
            pollThread = null;
        } catch (Exception e) {
        }
    }

    protected abstract void onPoll();

    protected final void setStatus(int status) {
        this.status = status;
    }

    protected final void setSignal(Integer signal) {
        // Null and readings of 40 or below are stored as null; for example, 41 is kept and 40
        // becomes null. The listener runs in both cases.
        if (signal != null && signal.intValue() > 40) {
            this.signal = signal;
        } else {
            this.signal = null;
        }
        if (statusListener != null) {
            statusListener.run();
        }
    }

    protected final void setValue(Double value) {
        this.value = value;
    }

    protected final InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    protected final OutputStream getOutputStream() throws IOException {
        return connection.getOutputStream();
    }

    protected final void sendAndRun(Runnable onConnected) {
        // Runs the callback at once if the link is already up, and also registers it to run on a
        // later connect.
        if (connection.isConnected() && onConnected != null) {
            onConnected.run();
        }
        connection.setOnConnect(onConnected);
    }

    public final String getDeviceName() {
        return deviceName == null ? "N/A" : deviceName;
    }

    public final void setDeviceName(String name) {
        this.deviceName = name;
    }

    public final void setFinishCallback(Runnable callback) {
        this.finishCallback = callback;
    }

    public final void finish() {
        if (finishCallback != null) {
            finishCallback.run();
        }
    }

    /**
     * Sets the status and returns it, so a caller can assign and test it in one expression.
     */
    static int updateStatus(SyncConnection conn, int status) {
        conn.status = status;
        return status;
    }

    static long getLastActivity(SyncConnection conn) {
        return conn.lastActivity;
    }

    static int getPollInterval(SyncConnection conn) {
        return conn.pollInterval;
    }
}
