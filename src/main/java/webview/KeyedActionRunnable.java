/*
 * Runnable bound to one PendingKeyTracker and key. Kinds 0 to 2 finish the key and run the
 * completion check when finish returns true; any other kind marks the key as pending again and
 * moves its finish 250 ms later.
 */
package webview;

import android.os.Handler;

public final class KeyedActionRunnable implements Runnable {
   public final int kind;
   public final PendingKeyTracker target;
   public final String key;

   public KeyedActionRunnable(PendingKeyTracker value0, String value1, int value2) {
      this.kind=value2;
      this.target=value0;
      this.key=value1;
   }

   public final void run() {
      switch(this.kind) {
      case 0:
         if(this.target.finish(this.key)) {
            this.target.checkCompletion();
         }

         return;
      case 1:
         if(this.target.finish(this.key)) {
            this.target.checkCompletion();
         }

         return;
      case 2: {
         PendingKeyTracker instance = PendingKeyTracker.INSTANCE;
         if(this.target.finish(this.key)) {
            this.target.checkCompletion();
         }

         return;
      }
      default:
         Handler handler = this.target.handler;
         // Only keys already in entries are restarted; an unknown key does nothing. Each restart
         // replaces entry.runnable, so restarts at 0 and 100 ms leave a single pending finish at
         // 350 ms.
         PendingEntry entry=(PendingEntry)this.target.entries.get(this.key);
         if(entry != null) {
            this.target.pendingKeys.add(this.key);
            // Restart the delayed check for this key
            handler.removeCallbacks(entry.runnable);
            entry.runnable= new KeyedActionRunnable(this.target, this.key, 1);
            handler.postDelayed(entry.runnable, 250L);
         }
      }

   }
}
