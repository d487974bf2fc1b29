/*
 * Runnable that calls a static DashboardActivity method on the stored activity: type 0 runs
 * checkNotBlankNow, and every other type runs kickLayout.
 */
package bolo.codeplay.com.bolo.home.Revamped;

public final class DashboardActivityRunnable implements Runnable
{
   public final int type;
   public final DashboardActivity activity;
   
   public DashboardActivityRunnable(final DashboardActivity activity, final int type) {
      this.type = type;
      this.activity = activity;
   }
   
   @Override
   public final void run() {
      switch (this.type) {
         default:
        	 DashboardActivity.kickLayout(this.activity);
            break;
         case 0:
        DashboardActivity.checkNotBlankNow(this.activity);
            break;
      }
   }
}
