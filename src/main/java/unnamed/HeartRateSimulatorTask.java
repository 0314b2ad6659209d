/*
 * Timer task that, on each run, passes a random double in [0,1) through MathUtil.mapRange with
 * source range 0–1 and target range 90–148. It then gives its simulator screen status 0, value 0.8
 * and the integer part of the result as the signal.
 */
package unnamed;

import java.util.Random;
import java.util.TimerTask;

final class HeartRateSimulatorTask extends TimerTask {
    private final HeartRateSimulatorScreen owner;
    private final Random random;

    HeartRateSimulatorTask(HeartRateSimulatorScreen owner, Random r) {
        this.owner = owner;
        this.random = r;
    }

    public final void run() {

        final double v = MathUtil.mapRange(random.nextDouble(),
                0.0, 1.0, 90.0, 148.0);

        owner.setStatus(0);
        owner.setValue(new Double(0.8));
        // The (int) cast truncates, so 147.9 becomes 147.
        owner.setSignal(new Integer((int) v));
    }
}
