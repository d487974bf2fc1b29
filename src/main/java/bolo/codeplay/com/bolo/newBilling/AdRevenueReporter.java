package bolo.codeplay.com.bolo.newBilling;

import android.os.RemoteException;

import ca.h3_2;
import ca.x1_2;

import com.revenuecat.purchases.ads.events.AdTracker;

import fe.b_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.model.v1_2;

import pg.e_2;

import v9.h_2;
import v9.i_2;
import v9.j_2;
import v9.r_2;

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
    private static Constructor<e_2> revenueDataCtor; // cached revenue data ctor

    /**
     * Resolves the AdTracker accessor once via reflection and caches the Method.
     */
    private static AdTracker adTracker() throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        if (adTrackerMethod == null) {
            // Looked up by name on v1_2, then invoked on the instance returned by g6.i_2.E().
            adTrackerMethod = v1_2.class.getMethod("getAdTracker");
        }

        return (AdTracker) adTrackerMethod.invoke(g6.i_2.E());
    }

    /**
     * Attach the paid-event listener to an AdMob banner.
     */
    public static void attach(final i_2 banner, final String adUnit) {
        // A null banner is ignored; otherwise every paid event on it is reported in the banner
        // format.
        if (banner == null) {
            return;
        }

        banner.setOnPaidEventListener(adValue -> reportBannerPaidEvent(adUnit, banner, adValue));
    }

    /** Banner convenience: reports with FORMAT_BANNER using this banner's ad unit id. */
    private static void reportBannerPaidEvent(final String adUnitId, final i_2 banner,
            final h_2 adValue) {
        report(FORMAT_BANNER, adUnitId, banner.getAdUnitId(), adValue, banner.getResponseInfo());
    }

    /** Construction of the revenue data via reflection (cached ctor). */
    private static e_2 newRevenueData(String networkName, String mediatorName, String format,
            String adUnitId, String adRequestId, String impressionId, long valueMicros,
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
            revenueDataCtor = e_2.class.getDeclaredConstructor(params);
            // A declared constructor may be non-public, so access is opened once before caching.
            revenueDataCtor.setAccessible(true);
        }
        return revenueDataCtor.newInstance(networkName, mediatorName, format, adUnitId, adRequestId,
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
    public static void report(String format, String adUnitId, String adRequestId, h_2 adValue,
            r_2 responseInfo) {
        // With no ad value, or with g6.i_2.J() false, nothing is reported.
        if (adValue == null) {
            return;
        }
        try {
            if (!g6.i_2.J()) {
                return;
            }

            // Ad source of the adapter that served the ad, AdMob otherwise.
            String network = "AdMob";
            String responseId = null;
            if (responseInfo != null) {
                try {
                    x1_2 loaded = responseInfo.a;
                    if (loaded != null) {
                        responseId = loaded.d();
                    }
                } catch (RemoteException ignored) {
                }

                j_2 adapters = responseInfo.c;
                if (adapters != null) {
                    h3_2 first = adapters.a;
                    // An empty ad source name keeps the AdMob default.
                    if (first.i != null && !first.i.isEmpty()) {
                        network = first.i;
                    }
                }
            }

            // Response id, or a unique fallback when it is unavailable.
            String id = responseId;
            if (id == null) {
                // nanoTime keeps fallback ids distinct between reports within one process.
                id = String.valueOf(System.nanoTime());
            }

            newRevenueData(network, "AdMob", format, adUnitId, adRequestId, id, adValue.c, adValue.b,
                    precision(adValue.a));

            adTracker().trackAdRevenue(null);
        } catch (Throwable error) {
            b_2.a().b(error);
        }
    }
}
