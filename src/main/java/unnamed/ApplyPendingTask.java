/*
 * Moves the owner monitor's pending reading into its heart rate and sample count, passes it to
 * addHeartRate and raises the count by one, then runs the start callback if the monitor is not
 * running. A null pending value only clears the heart rate.
 */
package unnamed;

/** Applies the pending value and runs the start callback when not running. */
final class ApplyPendingTask
        implements Runnable {
   private final HeartRateMonitor owner;

     ApplyPendingTask( HeartRateMonitor owner ) {
      this.owner = owner;
   }

   public final void run() {
      final Integer value;
      // getValue is read once into value, so each step below uses that same reading.
      if ( ( value = HeartRateMonitor.getPending( this.owner ).getValue() ) != null ) {
         HeartRateMonitor.setHeartRate( this.owner, value );
         HeartRateMonitor.setSampleCount( this.owner, value.intValue() );
         // The stored value is read back and widened; for example, a pending 72 sets heart rate
         // 72, sample count 72 and adds 72.0.
         HeartRateMonitor.addHeartRate( this.owner, (double) HeartRateMonitor.peekHeartRate( this.owner ).intValue() );
         HeartRateMonitor.incrementHeartRateCount( this.owner, 1 );
         // The callback runs only when both hold: the monitor is idle and a callback is set.
         if ( !this.owner.isRunning() && HeartRateMonitor.peekStartCallback( this.owner ) != null ) {
            HeartRateMonitor.peekStartCallback( this.owner ).run();
         }
      } else {
         HeartRateMonitor.setHeartRate( this.owner, (Integer) null );
      }
   }
}
