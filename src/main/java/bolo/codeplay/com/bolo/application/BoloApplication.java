/*
 * Sets up app-wide services at process start: logging, a portrait lock for every activity except
 * Google ad screens, accessibility labelling, ad consent, language, preferences and billing, and
 * it clears notifications. Heavier setup runs once through initSettings. It registers a
 * started-activity counter, starts Firebase and billing, and caches ads for users without the ads
 * purchase; outside settings mode it also applies first-run defaults and starts the phone state
 * service. The counter backs isInBackground and sends a local broadcast when the last started
 * activity stops.
 */
package bolo.codeplay.com.bolo.application;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.speech.RecognizerIntent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bolo.codeplay.com.bolo.newBilling.NewBillingSingleton;
import bolo.codeplay.com.bolo.newBilling.RevenueCatBillingSingleton;
import bolo.codeplay.com.bolo.service.components.LanguageDetailsChecker;
import bolo.codeplay.com.bolo.service.telephonic.BoloCallHandler;
import bolo.codeplay.com.bolo.singleton.BoloSingleTon;
import bolo.codeplay.com.bolo.utils.A11yLabeler;
import bolo.codeplay.com.bolo.utils.AdMob;
import bolo.codeplay.com.bolo.utils.AdsConsent;
import bolo.codeplay.com.bolo.utils.Constants;
import bolo.codeplay.com.bolo.utils.Helper;
import bolo.codeplay.com.bolo.utils.LevelPlayAds;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;
import bolo.codeplay.com.bolo.voiceanswer.AppLanguage;
import bolo.codeplay.com.bolo.voiceanswer.VaLog;
import bolo.codeplay.voicecalculator.Settings.CalculatorSettings;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

public class BoloApplication extends Application {

    public static final boolean DEBUGGER = true;
    /**
     * Assigned in onCreate, so getApplication returns null before that.
     */
    private static BoloApplication applicationInstance;
    public AppLifecycleTracker appLifecycleTracker;
    public boolean isInitDone = false;
    private FirebaseAnalytics mFirebaseAnalytics;

    public static BoloApplication getApplication() {
        return applicationInstance;
    }

    private void getSupportedLanguage() {
        try {
            Intent detailsIntent = new Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS);
            // The recognizer's language details arrive in LanguageDetailsChecker as the ordered
            // broadcast's final receiver; any failure to send is ignored.
            sendOrderedBroadcast(detailsIntent, null, new LanguageDetailsChecker(), null, Activity.RESULT_OK, null, null);
        } catch (Exception e) {
        }
    }


    private void initAds(boolean setting) {
        // Ads are cached only when the ads purchase is absent and the call is not in settings
        // mode.
        if(!NewBillingSingleton.getInstance(getApplication()).isAdsPurchased() && !setting)
        {
            AdMob.get().cacheAdsIfRequired(applicationInstance);
        }

    }

    private void lockPortrait() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                String aname = activity.getClass().getName();
                // Ad activities keep their own orientation
                if (aname.startsWith("com.google.android.gms.ads") || aname.startsWith("com.google.android.ads")) {
                    return;
                }
                // Any Throwable from setting the orientation is dropped, so activity creation goes
                // on without the lock.
                try {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } catch (Throwable t) {

                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    synchronized public FirebaseAnalytics getGlobalTracker() {
        // Each call fetches the instance again and stores it in mFirebaseAnalytics, which
        // setTrackerScreenName reads.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        return mFirebaseAnalytics;
    }

    /**
     * Both LevelPlay entry points do the same thing and skip initialisation when consent does not
     * allow ad requests.
     */
    public void initIrcSrcBannerOnly(Activity act) {
        if (!AdsConsent.canRequestAds(act)) {
            return;
        }
        LevelPlayAds.init(act);
    }

    public void initIrnSrc(Activity act) {
        if (!AdsConsent.canRequestAds(act)) {
            return;
        }
        LevelPlayAds.init(act);
    }

    public void initSettings(boolean setting) {
        if (isInitDone) {
            return;
        }

        // The flag is set before any work, so later calls return even if this one fails partway.
        isInitDone = true;
        appLifecycleTracker = new AppLifecycleTracker();

        // Registered here rather than in onCreate, so only activities started after this call are
        // counted.
        registerActivityLifecycleCallbacks(appLifecycleTracker);

        FirebaseApp.initializeApp(this);

        NewBillingSingleton.getInstance(this);

        getApplication().initAds(setting);

        if (!setting) {
            // app_init stays false until the first non-settings run stores true below, so defaults
            // and calculator speech are applied only on that first run.
            if (!PreferenceUtils.getInstance().getBoolean("app_init")) {
                Helper.defaultSetting();
                CalculatorSettings.enableSpeak(true);
            }
            BoloSingleTon.getInstance(this);
            PreferenceUtils.getInstance().putPreference("app_init", true);
            BoloCallHandler.getInstance().startPhoneStateService(this);
        }
    }

    public boolean isInBackground() {
        // Requires initSettings to have run, since appLifecycleTracker is created there.
        return appLifecycleTracker.isInBackground();
    }
    @Override
    public void onCreate() {

        super.onCreate();

        VaLog.init(this);
        lockPortrait();
        A11yLabeler.install(this);
        AdsConsent.initMobileAds(this);

        applicationInstance = this;
        AppLanguage.applyToApp(this);
        getSupportedLanguage();
        PreferenceUtils.getInstance().init(applicationInstance);

        try {
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
            // Clears every notification this app has posted; failures are ignored.
            notificationManager.cancelAll();
        } catch (Exception ignored) {
        }

        RevenueCatBillingSingleton.getInstance(this);
    }

    public void setTrackerScreenName(String screenName, Activity activity) {
        if (mFirebaseAnalytics == null) {

            // Fetched lazily on first use when no tracker is stored yet.
            getGlobalTracker();
        }

        if (mFirebaseAnalytics == null) {
            return;
        }

        // setCurrentScreen takes the activity, the screen name and no class override.
        mFirebaseAnalytics.setCurrentScreen(activity, screenName, null);
    }

    public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {
        /**
         * Counts started minus stopped activities; Android starts the next activity before
         * stopping the previous one, so switching screens keeps the count above zero.
         */
        public int numStarted = 0;

        public AppLifecycleTracker() {
            // do nothing
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            numStarted++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Example: A starts (1), B starts (2), A stops (1), B stops (0), and only that last
            // stop sends the OnAppGoesToBackground broadcast.
            --numStarted;
            // Last visible activity stopped: the app went to background
            if (numStarted == 0) {
                Intent intent = new Intent(Constants.OnAppGoesToBackground);
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            }
        }

        public boolean isInBackground() {
            // Also true before any activity has started.
            return numStarted == 0;
        }
    }

}
