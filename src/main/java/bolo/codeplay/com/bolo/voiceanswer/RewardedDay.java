package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.newBilling.AdRevenueReporter;
import bolo.codeplay.com.bolo.newBilling.PaywallTrigger;
import bolo.codeplay.com.bolo.utils.AccessibilityMode;
import bolo.codeplay.com.bolo.utils.AdsConsent;
import bolo.codeplay.com.bolo.utils.Utility;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Rewarded video ads that grant a bonus free-week day or the custom word. When no
 * video can be shown, the reward is granted anyway, a limited number of times.
 */
public final class RewardedDay {

    private RewardedDay() {
    }

    private static final String UNIT = "ca-app-pub-0000000000000000/0000000000";

    /** If the ad has not loaded by then, the reward is granted without a video. */
    private static final long LOAD_TIMEOUT_MS = 12_000;

    // Pre-loaded ad, so watching costs one tap. It is only used while younger than CACHE_MS.
    private static final long CACHE_MS = 50 * 60 * 1000L;
    private static boolean preloading;
    private static RewardedAd cached;
    private static long cachedAt;

    private static void setCached(RewardedAd c) { cached = c; }
    private static void setCachedAt(long t) { cachedAt = t; }
    private static void clearPreloading() { preloading = false; }

    /** There is a pre-loaded ad, and it is still fresh enough to show. */
    private static boolean haveCached() {
        // The cache lasts 50 * 60 * 1000 = 3,000,000 ms (50 minutes). Past that, the ad is treated
        // as absent, and the next preload replaces it.
        return cached != null && System.currentTimeMillis() - cachedAt < CACHE_MS;
    }

    /** Start loading a rewarded video in the background, if the user could show one. */
    public static void preload(Context context) {
        Context app = context.getApplicationContext();
        if (haveCached() || preloading || FreeWeek.isPaid(app)) return;
        if (noAdsReason(app) != null) return; // no ad could be shown anyway
        // Blocks a second load while one is running. Both load callbacks and the catch below clear
        // it, so a failed load never blocks later preloads.
        preloading = true;
        try {
            RewardedAdLoadCallback cb = new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd ad) {
                    clearPreloading();
                    setCached(ad);
                    setCachedAt(System.currentTimeMillis());
                    VaEvents.event("Rw_preload_ok");
                }
                @Override
                public void onAdFailedToLoad(LoadAdError e) {
                    clearPreloading();
                    VaEvents.event("Rw_preload_fail_" + e.getCode());
                }
            };
            RewardedAd.load(app, UNIT, new AdRequest.Builder().build(), cb);
        } catch (Throwable t) { preloading = false; }
    }

    /** The custom word is locked: offer the paywall or a rewarded video. */
    public static void offerCustomWord(Activity a, Runnable granted) {
        VaEvents.event("Cw_locked_tap");
        // Takes the activity, but preload keeps only its application context.
        preload(a);  // load now, so the ad is ready if they choose to watch
        ThemedDialog.show(a, a.getString(R.string.cw_premium_title),
                a.getString(R.string.cw_premium_body),
                a.getString(R.string.fwp_cta), () -> showWordPaywall(a),
                a.getString(R.string.cw_watch), () -> rewardForWord(a, granted),
                null);
    }

    /** Unlocks the custom word for a rewarded video. */
    public static void rewardForWord(Activity a, Runnable granted) {
        reward(a, "word", granted);
    }

    /** Grants a bonus free-week day for a rewarded video. */
    public static void watch(Activity a, Runnable granted) {
        // For "day", watchDay grants the bonus day and shows the toast before the caller's
        // runnable runs. For "word", the caller's runnable is the whole reward.
        reward(a, "day", () -> watchDay(a, granted));
    }

    // How often, per kind, a reward is granted without a video before the paywall opens instead.
    private static final int NO_VIDEO_CAP = 3;
    private static boolean busy;
    private static long busySince;

    /**
     * This is a soft lock. After 60 s it lapses even if no callback cleared it, so a lost callback
     * cannot block taps for good.
     */
    private static boolean isBusy() {
        // a reward in progress blocks further taps for up to a minute
        return busy && System.currentTimeMillis() - busySince < 60_000;
    }

    /**
     * No video could be shown: grant the reward anyway, but only {@link #NO_VIDEO_CAP} times
     * per kind. After that, the paywall opens instead.
     */
    private static void grantWithoutVideo(Activity a, String kind, Runnable granted, String reason) {
        // Cleared first, so every no-video path frees the next tap, including the capped one.
        busy = false;
        SharedPreferences p = a.getApplicationContext().getSharedPreferences("voice_answer_no_dialer", 0);
        String key = "rw_no_video_" + kind;
        // The count is kept per kind and is never reset here. With a cap of 3, the fourth no-video
        // attempt for a kind opens the paywall.
        int used = p.getInt(key, 0);
        VaLog.d("RewardedDay", kind + " no video (" + reason + "), used " + used + "/" + NO_VIDEO_CAP);
        if (used >= NO_VIDEO_CAP) {
            VaEvents.event("Rw_" + kind + "_no_video_cap");
            Toast.makeText(a.getApplicationContext(), R.string.rw_cap, Toast.LENGTH_LONG).show();
            if (!a.isFinishing()) a.startActivity(PaywallTrigger.intent(a, "free_week_ended"));
            return;
        }
        // The grant is counted before the reward runs, so a reward that throws still uses up one
        // of the grants.
        p.edit().putInt(key, used + 1).apply();
        VaEvents.event("Rw_" + kind + "_granted_no_video_" + reason);
        if (granted != null) granted.run();
    }

    /** Why no ad can show here, or null. */
    private static String noAdsReason(Context c) {
        try {
            // The order decides which reason is reported when several apply. Any exception counts
            // as "error", which also means no ads.
            if (AccessibilityMode.isOn()) return "talkback";
            if (!AdsConsent.canRequestAds(c)) return "consent";
            if (!Utility.verifyInstallerId(c)) return "not_play";
            boolean can = Utility.canShowAdmobAds(c);
            return can ? null : "other";
        } catch (Throwable t) { return "error"; }
    }

    private static void reward(Activity a, String kind, Runnable granted) {
        if (isBusy()) {
            // a reward is already in progress: ignore the repeated tap
            VaEvents.event("Rw_" + kind + "_busy");
            return;
        }
        // Set before any path can return. It is cleared on dismissal, on a no-video grant, on
        // timeout, or after 60 s.
        busy = true;
        busySince = System.currentTimeMillis();
        VaEvents.event("Rw_" + kind + "_tap");

        String noAds = noAdsReason(a);
        if (noAds != null) {
            VaEvents.event("Rw_no_ads_" + noAds);
            grantWithoutVideo(a, kind, granted, "no_ads");
            return;
        }
        // a pre-loaded ad shows at once, with no load wait
        if (haveCached()) {
            // The ad is taken out of the cache before it is shown, so one loaded ad is never shown
            // twice.
            RewardedAd ready = cached;
            cached = null;
            VaEvents.event("Rw_" + kind + "_from_cache");
            show(a, kind, granted, ready);
            return;
        }

        Toast.makeText(a, R.string.rw_loading, Toast.LENGTH_SHORT).show();
        final Handler h = new Handler(Looper.getMainLooper());
        // Shared by the timeout and both load callbacks. Whichever sets it first acts, and the
        // others return, so one tap grants at most one reward.
        final boolean[] done = {false};
        // If the load neither succeeds nor fails in time, grant the reward without a video.
        h.postDelayed(() -> rewardOnTimeout(done, a, kind, granted), LOAD_TIMEOUT_MS);
        // If starting the load throws, done is set, so the pending timeout does nothing.
        try {
            Context app = a.getApplicationContext();
            final Activity a1 = a;
            RewardedAd.load(app, UNIT, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                /** Called after the ad has loaded. */
                @Override
                public void onAdLoaded(RewardedAd ad) {
                    // A load that finishes after the timeout is dropped, because the reward was
                    // already granted without a video.
                    if (done[0]) return;
                    done[0] = true;
                    showAd(a1, kind, granted, ad);
                }
                /** Called if the ad fails to load. */
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    if (done[0]) return;
                    done[0] = true;
                    grantWithoutVideoAd(a1, kind, granted, "no_fill");
                }
            });
        } catch (Throwable t) { done[0] = true; grantWithoutVideo(a, kind, granted, "error"); }
    }

    public static void grantWithoutVideoAd(Activity a1,String kind,Runnable granted,String no_fill)
    {
        grantWithoutVideo(a1, kind, granted, no_fill);

    }

    public static void showAd(Activity a1, String kind, Runnable granted, RewardedAd ad)
    {
        show(a1, kind, granted, ad);
    }

    private static void show(Activity a, String kind, Runnable granted, RewardedAd ad) {
        // The screen is gone: the ad cannot be shown over it.
        if (a.isFinishing() || a.isDestroyed()) {
            // This grant counts against the no-video cap like any other.
            grantWithoutVideo(a, kind, granted, "screen_closed");
            return;
        }
        // Report the ad's paid events as revenue.
        ad.setOnPaidEventListener(value -> reportRevenue(kind, ad, value));
        // Set by the reward callback. The reward runs only on dismissal after it was set. Closing
        // early grants nothing and does not count against the cap.
        final boolean[] earned = {false};
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Cleared on every dismissal, whether or not the reward was earned.
                busy = false;
                if (earned[0]) {
                    VaEvents.event("Rw_" + kind + "_granted");
                    if (granted != null) granted.run();
                }
                else VaEvents.event("Rw_" + kind + "_closed_early");
            }
            @Override
            public void onAdFailedToShowFullScreenContent(AdError e) {
                // A failed show falls back to a no-video grant, which counts toward the cap.
                grantWithoutVideoAd(a, kind, granted,"show_failed");
            }
        });
        VaEvents.event("Rw_" + kind + "_shown");
        try {
            ad.show(a, item -> earned[0] = true);
        } catch (Throwable t2) {
            grantWithoutVideoAd(a, kind, granted,"show_error");
        }

    }

    /**
     * Checks only the paid state. Whether an ad may show is decided at tap time, where a no-ads
     * reason leads to a capped grant.
     */
    public static boolean available(Context c) { return !FreeWeek.isPaid(c); }


    /**
     * Releases the tap lock at once instead of waiting for the 60 s lapse.
     */
    public static void clearBusy()
    {
        busy=false;
    }

    public static void reportRevenue(String k, RewardedAd ad, AdValue adValue) {
        AdRevenueReporter.report("rewarded","rewarded_"+k,ad.getAdUnitId(),adValue,ad.getResponseInfo());
    }

    public static void markEarned(boolean[] earned, RewardItem reward) {
        earned[0] = true;
    }

    public static void watchDay(Activity activity, Runnable runnable) {
        FreeWeek.grantBonusDay(activity);
        Toast.makeText(activity.getApplicationContext(), R.string.rw_granted, Toast.LENGTH_LONG).show();
        if (runnable!=null) runnable.run();
    }

    public static void rewardOnTimeout(boolean[] earned, Activity a, String kind, Runnable granted) {
        // This flag is the same done array the load callbacks set. If a load already finished, the
        // timeout does nothing.
        if (earned[0]) return;
        earned[0] = true;
        busy=false;
        grantWithoutVideo(a, kind, granted, "timeout");
    }

    public static void showWordPaywall(Activity activity) {
        VaEvents.event("Cw_locked_premium");
        // Opens with "settings" as the trigger. The capped no-video path uses "free_week_ended".
        activity.startActivity(PaywallTrigger.intent(activity, "settings"));
    }
}
