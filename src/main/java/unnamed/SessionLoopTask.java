/*
 * Loops for as long as the connection reports connected. Status 3 clears the signal, marks status
 * 2, closes the connection, waits 5 s and reconnects. A good reconnect gives status 4; a failed
 * one sets 3 again, so the next pass retries. Status 2 sleeps 500 ms, and any other status polls.
 * Interrupts during sleep are ignored.
 */
package unnamed;

final class SessionLoopTask implements Runnable {
   private final SyncConnection session;

   SessionLoopTask(SyncConnection session) {
      this.session = session;
   }

   public final void run() {
      while(this.session.isConnected()) {
         if(this.session.getStatus() == 3) {
            this.session.setSignal((Integer)null);
            SyncConnection.updateStatus(this.session, 2);
            this.session.connection.close();

            try {
               Thread.sleep(5000L);
            } catch (Exception e) {
               ;
            }

            try {
               this.session.connection.connect();
               SyncConnection.updateStatus(this.session, 4);
            } catch (Exception e) {
               SyncConnection.updateStatus(this.session, 3);
            }
         } else if(this.session.getStatus() == 2) {
            try {
               Thread.sleep(500L);
            } catch (InterruptedException e) {
               ;
            }
         } else {
            this.session.onPoll();
         }
      }

   }
}
