package bolo.codeplay.com.bolo.home.Revamped;

public final class DashboardWorkRunnable implements Runnable
{
   public final int type;
   
   /**
    * The argument is ignored, and this constructor always selects type 1.
    */
   public DashboardWorkRunnable(Object ignored) {
	   this.type = 1;
   }
   
   public DashboardWorkRunnable(final int type) {
      this.type = type;
   }
   
   @Override
   public final void run() {
      switch (this.type) {
         default:
        	 // library code merged in by R8 (datatransport AlarmManagerSchedulerBroadcastReceiver.a)
            break;
         case 0:
        	 DashboardActivity.cacheAds();
            break;
         case 1:
        	 // RevenueCat (h8.i_2.u): "Paywalls V2 WebView startup complete (UI thread time: ", "not reported", ").", "message");
            break;
         case 2:
            // RevenueCat (lj.i_2), not available: re-queues every in-flight key that is not already waiting, then resumes processing
      //       final lj.i_2 instance = lj.i_2.h;
      //       instance.d.clear();
      //       final java.util.List<String> queue = instance.b;
      //       final Set<String> keySet = instance.c.keySet();
      //       k_2.f(keySet, "inFlight.keys");
      //       final Iterable<String> keys = (Iterable<String>)keySet;
      //       // Collected in key-set order. The contains check keeps a key from being queued twice.
      //       final ArrayList missing = new ArrayList();
      //       for (final Object next : keys) {
      //          if (!queue.contains((String)next)) {
      //             missing.add(next);
      //          }
      //       }
      //       // Inserted at the front, so re-queued keys run before the keys already waiting.
      //       queue.addAll(0, missing);
      //       instance.b();
      //       instance.a.post(new lj.d_2(instance, 2));
            break;
      }
   }
}
