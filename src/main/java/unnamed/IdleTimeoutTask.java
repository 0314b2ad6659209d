/*
 * Timer task that sets the connection status to 3 once the time since its last activity exceeds
 * its poll interval; SessionLoopTask treats status 3 as a reconnect.
 */
package unnamed;

import java.util.TimerTask;

final class IdleTimeoutTask extends TimerTask {
   private final SyncConnection session;

   IdleTimeoutTask(SyncConnection session) {
      this.session = session;
   }

   public final void run() {
      if(System.currentTimeMillis() - SyncConnection.getLastActivity(this.session) > SyncConnection.getPollInterval(this.session)) {
         this.session.setStatus(3);
      }

   }
}
