/*
 * Decides whether ads may be requested, using the UMP consent SDK's state and falling back to the
 * device country when the SDK has no answer, and starts the Mobile Ads SDK once that check passes.
 * gather asks the SDK for fresh consent info, shows a consent form when one is required, and then
 * runs the caller's callback on the UI thread. refreshSilently does the same update without a form
 * or a callback. Ads start through initMobileAds, which re-checks canRequestAds and uses a
 * process-wide flag so initialization starts at most once. The gathering flag lets only one gather
 * run at a time.
 */
package bolo.codeplay.com.bolo.utils;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdsConsent {

    private AdsConsent() {}

    /**
     * Set when the first initialization thread starts and never cleared, so later initMobileAds
     * calls return early even if MobileAds.initialize threw.
     */
    private static final AtomicBoolean mobileAdsInitStarted = new AtomicBoolean(false);
    /**
     * True while a gather is in flight; gather sets it with compareAndSet, and gatherFinishedBody
     * or gather's catch block clears it.
     */
    private static final AtomicBoolean gathering = new AtomicBoolean(false);

    // EEA + UK + CH. While the SDK can't allow ads and has no consent status yet,
    // ads stay blocked for these countries and are allowed elsewhere.
    private static final Set<String> REGULATED = new HashSet<>(Arrays.asList(
            "at","be","bg","hr","cy","cz","dk","ee","fi","fr","de","gr","hu","ie","it",
            "lv","lt","lu","mt","nl","pl","pt","ro","sk","si","es","se",
            "is","li","no", // EEA members outside the EU
            "gb","uk",      // United Kingdom
            "ch",           // Switzerland
            "gi","im","je","gg" // Gibraltar, Isle of Man, Jersey, Guernsey
    ));

    private static void recordQuietly(Throwable t) {
        // A failure inside Crashlytics itself is swallowed as well, so calling this from a catch
        // block cannot throw.
        try { FirebaseCrashlytics.getInstance().recordException(t); } catch (Throwable ignore) {}
    }

    private static void runOnceBody(AtomicBoolean flag, Runnable r) {
        // Only the first call per flag wins the compare-and-set, so r runs at most once per flag,
        // even across threads.
        if (flag.compareAndSet(false, true)) r.run();
    }

    static void gatherFinishedBody(
            ConsentInformation info, Activity activity, @Nullable Runnable onComplete,
            @Nullable FormError error) {
        // Cleared first, so a new gather can start even when the update or form ended with an
        // error; the error is otherwise ignored here.
        gathering.set(false);
        // If the SDK still disallows ads, onComplete is not run from here.
        if (info.canRequestAds()) onConsentReady(activity, onComplete);
    }

    static void runSafely(Runnable r) {
        // Exceptions from the callback are recorded instead of rethrown.
        try { r.run(); } catch (Throwable t) { recordQuietly(t); }
    }

    private static void initIfConsentedBody(ConsentInformation info, Activity activity) {
        // Uses only the SDK's answer, without the country fallback that canRequestAds applies.
        if (info.canRequestAds()) {
            initMobileAds(activity.getApplicationContext());
        }
    }

    static void initAfterPrivacyBody(Activity activity,
                                             @Nullable FormError formError) {
        // This check includes the country fallback; initMobileAds repeats it anyway.
        if (canRequestAds(activity)) {
            initMobileAds(activity.getApplicationContext());
        }
    }

    private static String deviceCountry(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager)
                    context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // The SIM country is preferred; the network country is used when the SIM gives
                // none.
                String iso = tm.getSimCountryIso();
                if (iso == null || iso.isEmpty()) iso = tm.getNetworkCountryIso();
                // Lowercased with Locale.ROOT to match the lowercase codes in REGULATED, e.g. "DE"
                // becomes "de".
                if (iso != null && !iso.isEmpty()) return iso.toLowerCase(Locale.ROOT);
            }
        } catch (Throwable ignore) {}
        // null means the country is unknown, which includes no telephony service or a throwing
        // call; callers treat that as regulated.
        return null;
    }

    public static void gather(Activity activity, @Nullable Runnable onReady) {
        if (activity == null || activity.isFinishing()) return;
        // A fresh once-flag per call: onConsentReady can be reached both right after the request
        // and again from the form callback, and the wrapper keeps onReady to a single run.
        AtomicBoolean once = new AtomicBoolean(false);
        Runnable onComplete = onReady == null ? null :
                () -> runOnceBody(once, onReady);

        // Only one gather in flight at a time.
        if (!gathering.compareAndSet(false, true)) return;
        // A call made while another gather is in flight has already returned above and never runs
        // onReady.
        try {
            ConsentInformation info = UserMessagingPlatform.getConsentInformation(activity);
            ConsentRequestParameters params = new
                    ConsentRequestParameters.Builder().build();
            // On success, the form step runs and ends in gatherFinishedBody; on failure,
            // gatherFinishedBody runs directly with the error.
            info.requestConsentInfoUpdate(activity, params,
                    () -> loadConsentForm(activity, info, onComplete),
                    error -> gatherFinishedBody(info, activity, onComplete, error));
            // Checks the stored consent state without waiting for the update callback, so when it
            // already allows ads, ads start and onReady runs at once.
            if (info.canRequestAds()) {
                onConsentReady(activity, onComplete);
            }
        } catch (Throwable t) {
            // Cleared so that a throw does not leave every later gather blocked.
            gathering.set(false);
            recordQuietly(t);
        }
    }

    public static boolean canRequestAds(Context context) {
        try {
            ConsentInformation info =
                    UserMessagingPlatform.getConsentInformation(context.getApplicationContext());
            if (!info.canRequestAds()) {
                // SDK already has an answer that doesn't allow ads.
                if (info.getConsentStatus() != ConsentInformation.ConsentStatus.UNKNOWN) return false;

                // SDK is silent. If we can't tell OR the country is EEA/UK/CH → block
                // until consent is confirmed. Anywhere else → allow.
                String country = deviceCountry(context);
                if (country == null) return false;
                // Example: the SDK disallows ads with status UNKNOWN. A SIM country of "FR" gives
                // "fr", which is in the set, so the result is false; "US" gives "us", so the
                // result is true.
                if (REGULATED.contains(country)) return false;
            }
            // Reached when the SDK allows ads, or when the status is UNKNOWN and the country is
            // known and outside REGULATED.
            return true;
        } catch (Throwable t) {
            // Without the SDK, allow ads only for a known unregulated country.
            String country = deviceCountry(context);
            return country != null && !REGULATED.contains(country);
        }
    }

    public static void refreshSilently(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        try {
            ConsentInformation info =
                    UserMessagingPlatform.getConsentInformation(activity);
            if (info.canRequestAds()) {
                // Ads already allowed; just make sure the SDK is started.
                initMobileAds(activity.getApplicationContext());
                return;
            }
            ConsentRequestParameters params = new
                    ConsentRequestParameters.Builder().build();
            // Update errors go to emptyRefreshBody and are ignored; no form is shown and the
            // gathering flag is not touched.
            info.requestConsentInfoUpdate(activity, params,
                    () -> initIfConsentedBody(info, activity),
                    AdsConsent::emptyRefreshBody);
        } catch (Throwable t) {
            recordQuietly(t);
        }
    }

    private static void onConsentReady(Activity activity,
                                       @Nullable Runnable onComplete) {
        // initMobileAds re-checks consent, so this does nothing while canRequestAds is false.
        initMobileAds(activity.getApplicationContext());
        // The callback runs on the UI thread inside runSafely, so its exceptions are recorded and
        // not thrown.
        if (onComplete != null) activity.runOnUiThread(() -> runSafely(onComplete));
    }

    // Shows the consent form if one is required, then finishes gathering.
    static void loadConsentForm(Activity activity, ConsentInformation info,
                                        @Nullable Runnable onComplete) {
        // The SDK shows the form only when required; either way, its callback ends gathering
        // through gatherFinishedBody.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                formError -> gatherFinishedBody(info, activity, onComplete, formError));
    }


    public static void initMobileAds(Context context) {
        if (!canRequestAds(context)) return;
        // Only the first caller that passes the consent check starts initialization; later calls
        // return here.
        if (!mobileAdsInitStarted.compareAndSet(false, true)) return;
        // Initialization runs on its own thread named admob-init, not on the calling thread.
        new Thread(() -> startMobileAdsBody(context), "admob-init").start();
    }

    static void startMobileAdsBody(Context context) {
        try {
            // The returned initialization status is ignored.
            MobileAds.initialize(context, AdsConsent::emptyInitResult);
        } catch (Throwable t) {
            recordQuietly(t);
        }
    }

    private static void emptyInitResult(InitializationStatus initializationStatus) { }

    private static void emptyRefreshBody(
            @Nullable FormError error) { }

    public static boolean isPrivacyOptionsRequired(Context context) {
        try {
            ConsentInformation info =
                    UserMessagingPlatform.getConsentInformation(context.getApplicationContext());
            return info.getPrivacyOptionsRequirementStatus()
                    == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
        } catch (Throwable t) {
            // Any throw, including a missing SDK, reports that no privacy options are needed.
            return false;
        }
    }

    public static void showPrivacyOptions(Activity activity) {
        try {
            // After the form closes, with or without an error, ads are started if canRequestAds
            // now allows them.
            UserMessagingPlatform.showPrivacyOptionsForm(activity,
                    formError -> initAfterPrivacyBody(activity, formError));
        } catch (Throwable t) {
            recordQuietly(t);
        }
    }


}
