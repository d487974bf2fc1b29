/*
 * Runnable that calls begin on a PendingKeyTracker for kind 0 and checkCompletion for any other
 * kind.
 */
package webview;

public final class WebViewActionRunnable implements Runnable {
   public final int kind;
   public final PendingKeyTracker target;

   public WebViewActionRunnable(PendingKeyTracker value0, int value1) {
      this.kind=value1;
      this.target=value0;
   }

   public final void run() {
      switch(this.kind) {
      case 0:
         this.target.begin();
         return;
      case 1:
         this.target.checkCompletion();
         return;
      default:
         this.target.checkCompletion();
      }
   }
}
