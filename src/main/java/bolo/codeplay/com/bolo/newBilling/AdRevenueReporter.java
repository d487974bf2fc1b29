package bolo.codeplay.com.bolo.newBilling;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;
import com.revenuecat.purchases.ads.events.AdTracker;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.revenuecat.purchases.Purchases;

import com.revenuecat.purchases.ads.events.types.AdRevenueData;

/**
 * Forwards AdMob ad revenue to RevenueCat's AdTracker.
 *
 * Reflection is used for the revenue data constructor and the AdTracker
 * accessor, both cached; every throw is caught and reported as a non-fatal.
 */
public final class AdRevenueReporter {

    public static final String FORMAT_BANNER = "banner";
    public static final String FORMAT_INTERSTITIAL = "interstitial";
    public static final String FORMAT_REWARDED = "rewarded";

    private AdRevenueReporter() {
    }

    /**
     * Static caches filled on first use; later calls reuse the resolved member.
     */
    private static Method adTrackerMethod;          // cached resolved accessor
    private static Constructor<AdRevenueData> revenueDataCtor; // cached revenue data ctor

    /**
     * Resolves the AdTracker accessor once via reflection and caches the Method.
     */
    private static AdTracker adTracker() throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        if (adTrackerMethod == null) {
            // Looked up by name on Purchases, then invoked on Purchases.getSharedInstance().
            adTrackerMethod = Purchases.class.getMethod("getAdTracker");
        }

        return (AdTracker) adTrackerMethod.invoke(Purchases.getSharedInstance());
    }

    /**
     * Attach the paid-event listener to an AdMob banner.
     */
    public static void attach(final AdView banner, final String placement) {
        // A null banner is ignored; otherwise every paid event on it is reported in the banner
        // format.
        if (banner == null) {
            return;
        }

        banner.setOnPaidEventListener(adValue -> reportBannerPaidEvent(placement, banner, adValue));
    }

    /** Banner convenience: reports with FORMAT_BANNER using this banner's ad unit id. */
    private static void reportBannerPaidEvent(final String placement, final AdView banner,
            final AdValue adValue) {
        report(FORMAT_BANNER, placement, banner.getAdUnitId(), adValue, banner.getResponseInfo());
    }

    /** Construction of the revenue data via reflection (cached ctor). */
    private static AdRevenueData newRevenueData(String networkName, String mediatorName, String format,
            String placement, String adUnitId, String impressionId, long valueMicros,
            String currencyCode, String accuracy)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException {
        if (revenueDataCtor == null) {
            // Order must match the constructor exactly: six Strings, a long, then two Strings. The
            // arguments below follow the same order.
            Class<?>[] params = new Class<?>[]{
                    String.class, String.class, String.class, String.class, String.class,
                    String.class, long.class, String.class, String.class
            };
            revenueDataCtor = AdRevenueData.class.getDeclaredConstructor(params);
            // A declared constructor may be non-public, so access is opened once before caching.
            revenueDataCtor.setAccessible(true);
        }
        return revenueDataCtor.newInstance(networkName, mediatorName, format, placement, adUnitId,
                impressionId, valueMicros, currencyCode, accuracy);
    }

    /** Maps the ad value precision type to an accuracy string. */
    private static String precision(int precisionType) {
        switch (precisionType) {
            case 1:
                return "estimated";
            case 2:
                return "publisher_defined";
            case 3:
                return "exact";
            default:
                return "unknown";
        }
    }

    /**
     * Generic reporter for anything with an ad value and a response info.
     * All failures are reported as non-fatals.
     *
     * @param format one of FORMAT_BANNER / FORMAT_INTERSTITIAL / FORMAT_REWARDED
     */
    public static void report(String format, String placement, String adUnitId, AdValue adValue,
            ResponseInfo responseInfo) {
        // With no ad value, or with Purchases.isConfigured() false, nothing is reported.
        if (adValue == null) {
            return;
        }
        try {
            if (!Purchases.isConfigured()) {
                return;
            }

            // Ad source of the adapter that served the ad, AdMob otherwise.
            String network = "AdMob";
            String responseId = null;
            if (responseInfo != null) {
                responseId = responseInfo.getResponseId();

                AdapterResponseInfo adapters = responseInfo.getLoadedAdapterResponseInfo();
                if (adapters != null) {
                    String first = adapters.getAdSourceName();
                    // An empty ad source name keeps the AdMob default.
                    if (first != null && !first.isEmpty()) {
                        network = first;
                    }
                }
            }

            // Response id, or a unique fallback when it is unavailable.
            String id = responseId;
            if (id == null) {
                // nanoTime keeps fallback ids distinct between reports within one process.
                id = String.valueOf(System.nanoTime());
            }

            AdRevenueData data = newRevenueData(network, "AdMob", format, placement, adUnitId, id, adValue.getValueMicros(), adValue.getCurrencyCode(),
                    precision(adValue.getPrecisionType()));

            adTracker().trackAdRevenue(data);
        } catch (Throwable error) {
            FirebaseCrashlytics.getInstance().recordException(error);
        }
    }
}
