package bolo.codeplay.com.bolo.home.Revamped;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import h4.f_2;
import h4.g_2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import k.m_2;
import k.n_2;
import k.p_2;

import z3.e_2;

/**
 * type selects one startup task. Values other than 0 to 3 run the default branch.
 */
public final class DashboardStartupRunnable implements Runnable
{
   public final int type;
   public final Context context;
   
   public DashboardStartupRunnable(final Context context, final int type) {
      this.type = type;
      this.context = context;
   }
   
   @Override
   public final void run() {
	   switch (this.type) {
	   case 0: {
		     DashboardActivity.refreshAfterResume(this.context);
		     break;
	   }
	   case 1: {
		   	// On Android 13+ hands the stored app locales to the system once, then marks the sync as done
		   	final Context context = this.context;
		   	if (Build.VERSION.SDK_INT < 33) {
		   		// Below API 33 there is no system per-app locale to sync, so this is only marked
		   		// as done.
		   		p_2.m = true;
		   		break;
		  }
		   final ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
		   // 1 is the enabled state. It is set once the sync has run, so an enabled service means
		   // nothing is left to do.
		   if (context.getPackageManager().getComponentEnabledSetting(componentName) == 1) {
			p_2.m = true;
			break;
		 }
		   final f_2 locales;
		   if (Build.VERSION.SDK_INT >= 33) {
		         final Object localeManager = p_2.b();
		         if (localeManager != null) {
		            final g_2 wrapper = new g_2(n_2.a(localeManager));
		            locales = new f_2(wrapper);
		         }
		         else {
		            locales = f_2.b;
		         }
		      }
		      else {
		         final f_2 appLocales = p_2.c;
		         if (appLocales == null) {
		            locales = f_2.b;
		         }
		         else {
		            locales = appLocales;
		         }
		      }
		      // Stored locales are pushed only when the system holds none for the app, so a choice
		      // already made in system settings is kept.
		      if (locales.a.a.isEmpty()) {
		         final String storedLocales = e_2.e(context);
		         // "locale" is the system LocaleManager service name.
		         final Object systemService = context.getSystemService("locale");
		         if (systemService != null) {
		            n_2.b(systemService, m_2.a(storedLocales));
		         }
		      }
		      // Enables the service with DONT_KILL_APP, which records the sync so the check above
		      // skips it on later starts.
		      context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
		      p_2.m = true;
		      break;
	   }
   case 2: {
	   	p_2.q(this.context);
	      break;
   }
   case 3: {
		LinkedBlockingQueue linkedBlockingQueue = new LinkedBlockingQueue();
		// Core size 0 and max size 1 give one thread, started on demand. With a keep-alive of 0,
		// it ends as soon as it is idle.
		ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor (0, 1, 0, TimeUnit.MILLISECONDS, linkedBlockingQueue);
		// Type 4 falls to the default branch and runs off the calling thread.
		DashboardStartupRunnable dashboardStartupRunnable = new DashboardStartupRunnable(this.context, 4);
		threadPoolExecutor.execute(dashboardStartupRunnable);
		break;
		}
   default: {
		final k6.a_2 focusRunnable = new k6.a_2(2);
		w5.d_2.t(this.context, focusRunnable, w5.d_2.a, false);
		break;
	   }
	   }
	   }
   }
