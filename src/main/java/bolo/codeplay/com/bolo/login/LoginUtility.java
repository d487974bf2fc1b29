/*
 * Static helpers for login state stored through PreferenceUtils, plus a few checks used around
 * purchases. Name, gender, number, country code and the true-caller flag are kept under fixed
 * preference keys. The legacy email keys are only removed, and the deprecated email accessors
 * store and return nothing. checkIfPurchased clears that legacy identity, asks the billing
 * singleton to check items using the current time in seconds, and then reports success to its
 * callback. The other helpers compare dotted version strings, read an installed package's version
 * name, decide plan expiry in seconds, and find a country code.
 */
package bolo.codeplay.com.bolo.login;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.newBilling.NewBillingSingleton;
import bolo.codeplay.com.bolo.utils.Constants;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;

public class LoginUtility {
    public static final String LoginSuccessFul = "LoginSuccessFul";
    private static LoginFeedback loginFeedback;

    public interface LoginFeedback {
        void moveToOTPLogin();

        void loginSuccesfullyDone();

        void loginFailed();

        void trueCallerLoginFailed();

        void userCancelledVerificationViaTrueCaller();

    }


    public static void clearLegacyIdentity() {
        // All three removals share one try block, so if one throws, the rest are skipped and the
        // error is ignored.
        try {
            PreferenceUtils.getInstance().removePreference("email");
            PreferenceUtils.getInstance().removePreference("e");
            PreferenceUtils.getInstance().removePreference("isGoogleLogin");
        } catch (Exception ignored) {
        }
    }

    @Deprecated
    public static void setEmail(String email) {
        // The argument is discarded; the call only clears the legacy keys.
        clearLegacyIdentity();
    }

    @Deprecated
    public static String getEmail() {
        return null;
    }

    public static void setName(String name) {
        PreferenceUtils.getInstance().putPreference("name", name);
    }

    public static String getName() {
        return PreferenceUtils.getInstance().getString("name");
    }

    public static void setGender(String gender) {
        PreferenceUtils.getInstance().putPreference("gender", gender);
    }

    public static String getGender() {
        return PreferenceUtils.getInstance().getString("gender");
    }

    public static void setNumber(String number) {
        PreferenceUtils.getInstance().putPreference("number", number);
    }

    public static String getLogedInNumbr() {
        return PreferenceUtils.getInstance().getString("number");
    }

    public static void setCountryCode(String countryCode) {
        PreferenceUtils.getInstance().putPreference("countryCode", countryCode);
    }

    public static void setTrueCallerLogin(boolean isTrueCallerLogin) {
        PreferenceUtils.getInstance().putPreference("isTrueCallerLogin", isTrueCallerLogin);
    }

    public static boolean isTrueCallerLogin() {
        return PreferenceUtils.getInstance().getBoolean("isTrueCallerLogin");
    }

    public static String getLoggedInCountryCode() {
        return PreferenceUtils.getInstance().getString("countryCode");
    }

    public static void cleanUp() {
        loginFeedback = null;
    }


    public static void checkIfPurchased(final boolean isNewUser, final PayUMoneyServiceResponse payUMoneyServiceResponse) {
        clearLegacyIdentity();
        try {
            // The timestamp is converted from milliseconds to seconds. A billing exception is
            // ignored, so the callback below still runs.
            NewBillingSingleton.getInstance(BoloApplication.getApplication()).checkAndCosumeItem(System.currentTimeMillis() / 1000);
        } catch (Exception ignore) {

        }
        // succesFullyLoaded is called whatever the billing check did; failedToLoad is never called
        // here.
        if (payUMoneyServiceResponse != null) {
            payUMoneyServiceResponse.succesFullyLoaded();
        }
    }

    public interface PayUMoneyServiceResponse {
        void succesFullyLoaded();

        void failedToLoad();
    }

    public static int versionCompare(String str1, String str2) {
        // Returns 1 when either side is empty, even when both are, so an empty input never
        // compares equal.
        if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2))
            return 1;
        // Split on a literal dot; for example, "1.2.3" becomes three parts.
        String[] vals1 = str1.split("\\.");
        String[] vals2 = str2.split("\\.");
        int i = 0;
        // set index to first non-equal ordinal or length of shortest version string
        while (i < vals1.length && i < vals2.length && vals1[i].equalsIgnoreCase(vals2[i])) {
            i++;
        }
        // compare first non-equal ordinal number
        if (i < vals1.length && i < vals2.length) {
            // Parts are matched above as strings but compared here as integers, so "1.10" vs "1.9"
            // gives 1. "1.01" vs "1.1" stops at "01" and returns 0. A non-numeric part throws
            // NumberFormatException.
            return Integer.signum(Integer.valueOf(vals1[i]).compareTo(Integer.valueOf(vals2[i])));
        }
        // the strings are equal or one string is a substring of the other
        // e.g. "1.2.3" = "1.2.3" or "1.2.3" < "1.2.3.4"
        return Integer.signum(vals1.length - vals2.length);
    }

    public static String getPaytmVersion(Context context) {
        String version = null;
        // Reads this package's installed version name through PackageManager.
        final String packageName = "net.one97.paytm";
        PackageManager pInfo = context.getPackageManager();
        try {
            PackageInfo pinfo = pInfo.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            version = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Null when the package is not installed.
        return version;
    }

    /**
     * returns true if plan is expired
     */
    public static boolean isCheckPlanExpired(String currentPlanSku, long purchaseDate, long currentTime) {
        // current time and plan date are seconds

        if (currentPlanSku.equals(Constants.LifetimeSku)) {
            //lifetime plan
            return false;
        } else if (currentPlanSku.equals(Constants.MonthSku)) {
            //1 month
            // convert 1 month to second ( 31 days )
            if (currentTime > purchaseDate + (31 * 24 * 60 * 60)) {
                // The monthly plan allows 31×86,400 = 2,678,400 seconds. With a purchase at 0,
                // time 2,678,400 is still active and 2,678,401 is expired.
                return true;
            }
        } else if (currentPlanSku.equals(Constants.SixMonthSku)) {
            //6 month

            long days184 = 184 * 24 * 3600; // 184 days in seconds
            // 184×24×3600 = 15,897,600 seconds, computed in int and widened for the sum; the same
            // strict greater-than check applies.
            if (currentTime > purchaseDate + days184) {
                return true;
            }
        } else {
            // Any sku other than the three known ones counts as expired.
            return true;
        }
        return false;
    }

    public static String getCurrentCountryCode() {
        String locale = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) BoloApplication.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
            // Tries the network country first, then the SIM country, then the country of the first
            // configured locale. TelephonyManager reports lowercase codes while Locale.getCountry
            // is uppercase, so the case depends on the source.
            locale = telephonyManager.getNetworkCountryIso();
            if (locale == null || locale.isEmpty()) {
                locale = telephonyManager.getSimCountryIso();
            }
            if (locale == null || locale.isEmpty()) {
                if (BoloApplication.getApplication().getResources().getConfiguration().getLocales() != null && !BoloApplication.getApplication().getResources().getConfiguration().getLocales().isEmpty()) {
                    locale = BoloApplication.getApplication().getResources().getConfiguration().getLocales().get(0).getCountry();
                }
            }
        } catch (Exception ignored) {

        }
        // An empty result becomes null, so callers get either null or a non-empty code.
        if (locale != null && !locale.isEmpty()) {
            return locale;
        }
        return null;
    }
}
