package bolo.codeplay.com.bolo.home.Revamped;

import android.content.ComponentName;
import android.content.Context;
import android.app.LocaleManager;
import android.os.Build;
import android.os.LocaleList;
import android.util.Xml;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileInputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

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
		   		// as done (AppCompat keeps that flag itself).
		   		break;
		  }
		   final ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
		   // 1 is the enabled state. It is set once the sync has run, so an enabled service means
		   // nothing is left to do.
		   if (context.getPackageManager().getComponentEnabledSetting(componentName) == 1) {
			break;
		 }
		   // The system's per-app locales on API 33+ (AppCompat's requested locales below it).
		   final LocaleListCompat locales = AppCompatDelegate.getApplicationLocales();
		      // Stored locales are pushed only when the system holds none for the app, so a choice
		      // already made in system settings is kept.
		      if (locales.isEmpty()) {
		         final String storedLocales = readStoredLocales(context);
		         // "locale" is the system LocaleManager service name.
		         final Object systemService = context.getSystemService("locale");
		         if (systemService != null) {
		            ((LocaleManager) systemService).setApplicationLocales(LocaleList.forLanguageTags(storedLocales));
		         }
		      }
		      // Enables the service with DONT_KILL_APP, which records the sync so the check above
		      // skips it on later starts.
		      context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
		      break;
	   }
   case 2: {
	   	// AppCompat's stored/requested locale sync. AppCompatActivity's delegate runs it itself;
	   	// AppCompatDelegate.syncRequestedAndStoredLocales(context) is not public.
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
		// androidx.profileinstaller's ProfileInstaller.writeProfile(context): that library is not
		// in the build, so there is no profile to write.
		break;
	   }
	   }
	   }

   /**
    * The language tags AppCompat recorded in its locales file ("" when there is none), as
    * AppLocalesStorageHelper.readLocales reads them.
    */
   private static String readStoredLocales(final Context context) {
      String appLocales = "";
      try (FileInputStream fis = context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")) {
         final XmlPullParser parser = Xml.newPullParser();
         parser.setInput(fis, "UTF-8");
         int type;
         while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
            if (type == XmlPullParser.START_TAG && "locales".equals(parser.getName())) {
               appLocales = parser.getAttributeValue(null, "application_locales");
               break;
            }
         }
      } catch (Exception e) {
         // No file or an unreadable one: nothing is stored.
      }
      return appLocales == null ? "" : appLocales;
   }
   }
