/*
 * While the sensor reports a connection, reads the heart rate through
 * HeartRateSensor.pollHeartRate, stores it, then sleeps 30 seconds. An interrupt is printed and
 * the loop goes on until the connection ends.
 */
package unnamed;

final class PollingTask2 implements Runnable {

    private final HeartRateSensor owner;

    PollingTask2(HeartRateSensor outer) {
        owner = outer;
    }

    public final void run() {
        while (owner.isConnected()) {
            owner.setValue(HeartRateSensor.pollHeartRate(owner));

            try {
                Thread.sleep(30000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }
}
