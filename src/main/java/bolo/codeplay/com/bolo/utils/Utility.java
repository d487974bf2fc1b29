package bolo.codeplay.com.bolo.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.role.RoleManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.calllogsmodule.calllog_component.models.CallLogModel;
import bolo.codeplay.com.bolo.dialer.DialerActivity;
import bolo.codeplay.com.bolo.newTheme.model.CallModel;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Static helpers shared by the whole app: analytics, connectivity, fonts, resources looked up by
 * name, the default-dialer role, phone numbers, device and app facts, and the small counters kept
 * in PreferenceUtils. Calls without a Context use BoloApplication.getApplication().
 */
public final class Utility {

    private static final String TAG = "Utility";

    /** Request code of the system default-dialer prompt; a decline shows the explanation. */
    private static final int DEFAULT_DIALER_REQ = 320;
    /** Request code of the prompt started from the explanation dialog. */
    private static final int DEFAULT_DIALER_RETRY_REQ = 321;

    private static final String APP_OPEN_COUNT = "app_open_count";
    private static final String GAME_AVAILABLE = "game_available";
    private static final String SCREEN_AVAILABLE = "screen_available";
    private static final String GAME_MSG = "game_msg";
    private static final String SCREEN_MSG = "screen_msg";
    private static final String SERVER_ZONE = "server_zone";
    private static final String GAME_STATUS_CHECKED = "game_status_checked_at";
    private static final String SHARE_INFO_SHOWN = "share_assist_info_shown";
    /** The share and assist explanations are shown this many times. */
    private static final int SHARE_INFO_TIMES = 3;

    private static final Map<String, Typeface> FONTS = new HashMap<>();

    private Utility() {
    }

    // ---- Analytics ----

    /**
     * Logs the action as an analytics event with the category as a parameter. Event names allow
     * letters, digits and underscores only, up to 40 characters, so other characters become '_'.
     */
    public static void logEventNew(String category, String action) {
        try {
            Bundle params = new Bundle();
            params.putString("category", category);
            String name = action == null ? "unknown" : action.replaceAll("[^A-Za-z0-9_]", "_");
            if (name.length() > 40) {
                name = name.substring(0, 40);
            }
            BoloApplication.getApplication().getGlobalTracker().logEvent(name, params);
        } catch (Exception e) {
            Log.w(TAG, "event not logged: " + category + "/" + action, e);
        }
    }

    public static void setScreenName(String name, Activity activity) {
        try {
            BoloApplication.getApplication().setTrackerScreenName(name, activity);
        } catch (Exception e) {
            Log.w(TAG, "screen not logged: " + name, e);
        }
    }

    /** Records the SIM, device and app version as analytics user properties. */
    public static void logUserProtiesAndSIMData() {
        Context context = BoloApplication.getApplication();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            com.google.firebase.analytics.FirebaseAnalytics analytics =
                    BoloApplication.getApplication().getGlobalTracker();
            if (tm != null) {
                analytics.setUserProperty("sim_country", tm.getSimCountryIso());
                analytics.setUserProperty("network_country", tm.getNetworkCountryIso());
                analytics.setUserProperty("sim_operator", tm.getSimOperatorName());
            }
            analytics.setUserProperty("device", getDeviceName());
            analytics.setUserProperty("os", getOSVersion());
            analytics.setUserProperty("app_version", String.valueOf(getVersionCode(context)));
        } catch (Exception e) {
            Log.w(TAG, "user properties not logged", e);
        }
    }

    // ---- Connectivity ----

    public static boolean isConnected(boolean logEvent) {
        return isConnected(logEvent, false);
    }

    /**
     * Whether a network is connected. With logEvent the state is logged as an analytics event; with
     * showToast a "no internet" toast is shown when offline.
     */
    public static boolean isConnected(boolean logEvent, boolean showToast) {
        Context context = BoloApplication.getApplication();
        boolean connected = isInternetEnabled(context);
        if (logEvent) {
            logEventNew("Network", connected ? "Internet_on" : "Internet_off");
        }
        if (showToast && !connected) {
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
        return connected;
    }

    public static boolean isInternetEnabled(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // ---- Fonts and text ----

    public static Typeface getNormalAppFont(Context context) {
        return font(context, "fonts/ui_normal.otf");
    }

    public static Typeface getMediumAppFont(Context context) {
        return font(context, "fonts/ui_medium.otf");
    }

    public static Typeface getBoldAppFont(Context context) {
        return font(context, "fonts/ui_bold.otf");
    }

    /** Each asset font is loaded once per process. */
    private static synchronized Typeface font(Context context, String path) {
        Typeface typeface = FONTS.get(path);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), path);
            FONTS.put(path, typeface);
        }
        return typeface;
    }

    /** Paints the text with a left-to-right gradient from the primary to the accent colour. */
    public static void makeTextGradient(TextView textView) {
        Context context = textView.getContext();
        float width = textView.getPaint().measureText(textView.getText().toString());
        Shader shader = new LinearGradient(0, 0, width, textView.getTextSize(),
                new int[]{context.getColor(R.color.colorPrimary), context.getColor(R.color.colorAccent)},
                null, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(shader);
        textView.invalidate();
    }

    /** Joins the words with ", ". */
    public static String seprateListAsString(List<String> list) {
        if (list == null) {
            return "";
        }
        return TextUtils.join(", ", list);
    }

    // ---- Resources by name ----

    /** The id of the named resource of the given type ("raw", "drawable", ...); 0 when there is none. */
    public static int getResourceByName(Context context, String name, String type) {
        if (name == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** The string resource with this name, or the name itself when there is no such string. */
    public static String getStringFromStringFile(Context context, String name) {
        int id = getResourceByName(context, name, "string");
        return id == 0 ? name : context.getString(id);
    }

    /** The asset file read as UTF-8 text; null when it cannot be read. */
    public static String loadJSONFromAsset(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            byte[] buffer = new byte[in.available()];
            int read = 0;
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(buffer, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.w(TAG, "asset not read: " + fileName, e);
            return null;
        }
    }

    /** The path a downloaded online theme with this image name is stored under. */
    public static String createThemeName(String tag) {
        return new File(Constants.THEME_DIRECTORY, tag).getAbsolutePath();
    }

    // ---- Default dialer ----

    /** Whether this app holds the dialer role (Android 10+) or is the default dialer. */
    public static boolean isAppDefaultSet(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = (RoleManager) context.getSystemService(Context.ROLE_SERVICE);
            return roleManager != null && roleManager.isRoleHeld(RoleManager.ROLE_DIALER);
        }
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        return telecomManager != null && context.getPackageName().equals(telecomManager.getDefaultDialerPackage());
    }

    /** Whether an enabled activity of this app handles the dial intent. */
    public static boolean isDialerWithComponent() {
        Context context = BoloApplication.getApplication();
        Intent dial = new Intent(Intent.ACTION_DIAL).setPackage(context.getPackageName());
        List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(dial, 0);
        return handlers != null && !handlers.isEmpty();
    }

    /** Turns the app's dial entry on or off. */
    public static void enableVani(boolean enable) {
        Context context = BoloApplication.getApplication();
        context.getPackageManager().setComponentEnabledSetting(
                new ComponentName(context, DialerActivity.class),
                enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                        : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Asks the system to make this app the default dialer, answered under request 320. When no
     * screen can ask, "default_dailer_failed" is stored so the prompt is not repeated.
     */
    public static void openDefaultAppDialog(Activity activity) {
        requestDefaultDialer(activity, DEFAULT_DIALER_REQ);
    }

    /** Explains why the app wants to be the default dialer, then asks again under request 321. */
    public static void showDialogForDefaultApp(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.set_default_app)
                .setMessage(R.string.use_bolo_instead_of_default_dialer_app)
                .setPositiveButton(R.string.set_default, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestDefaultDialer(activity, DEFAULT_DIALER_RETRY_REQ);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** Opens the system's default apps settings so the person can pick the phone's own dialer. */
    public static void setSystemDailer(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    private static void requestDefaultDialer(Activity activity, int requestCode) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = (RoleManager) activity.getSystemService(Context.ROLE_SERVICE);
            intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
        } else {
            intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                    .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, activity.getPackageName());
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            PreferenceUtils.getInstance().putPreference("default_dailer_failed", true);
        }
    }

    // ---- Phone numbers ----

    /**
     * The number in international form ("+91 98765 43210"), read with the SIM's country as the
     * home region. A number that cannot be read is returned unchanged.
     */
    public static String updatePhoneNumberWithISDCode(Context context, String number) {
        if (number == null || number.trim().isEmpty()) {
            return number;
        }
        String region = regionOf(context);
        try {
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            Phonenumber.PhoneNumber parsed = util.parse(number, region);
            return util.format(parsed, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        } catch (NumberParseException e) {
            return number;
        }
    }

    /** The own number, as entered at login or as the SIM reports it; null when unknown. */
    public static String getPhoneNumber() {
        String number = PreferenceUtils.getInstance().getString("number");
        if (number != null && !number.isEmpty()) {
            return number;
        }
        try {
            TelephonyManager tm = (TelephonyManager) BoloApplication.getApplication()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            number = tm != null ? tm.getLine1Number() : null;
        } catch (SecurityException e) {
            number = null;
        }
        return number == null || number.isEmpty() ? null : number;
    }

    /**
     * The own number on the line the call goes through: the one learned during this call, else
     * the one stored for the call's SIM account, else the number that SIM reports, else the own
     * number (getPhoneNumber()). Empty when a call's own number is unknown (the game code
     * reads it as a string).
     */
    public static String getPhoneNumber(CallModel callModel) {
        if (callModel == null) {
            return getPhoneNumber();
        }
        if (!TextUtils.isEmpty(callModel.getMyPhnNumber())) {
            return callModel.getMyPhnNumber();
        }
        PhoneAccountHandle account = callModel.getAccountHandle();
        if (account != null) {
            String stored = PreferenceUtils.getInstance().getString(accountNumberKey(account));
            if (!TextUtils.isEmpty(stored)) {
                return stored;
            }
            try {
                TelecomManager telecomManager = (TelecomManager) BoloApplication.getApplication()
                        .getSystemService(Context.TELECOM_SERVICE);
                String line = telecomManager != null ? telecomManager.getLine1Number(account) : null;
                if (!TextUtils.isEmpty(line)) {
                    return line;
                }
            } catch (SecurityException e) {
                // READ_PHONE_STATE not granted
            }
        }
        String own = getPhoneNumber();
        return own != null ? own : "";
    }

    /**
     * Records the own number learned during the call (the other party's app sends it): the call
     * model keeps it, and it is stored for the call's SIM account so later calls on that line
     * know it too.
     */
    public static void updatePhoneNumberForCallModel(String number, CallModel callModel) {
        if (callModel == null || TextUtils.isEmpty(number)) {
            return;
        }
        callModel.setMyPhnNumber(number);
        PhoneAccountHandle account = callModel.getAccountHandle();
        if (account != null) {
            PreferenceUtils.getInstance().putPreference(accountNumberKey(account), number);
        }
    }

    private static String accountNumberKey(PhoneAccountHandle account) {
        return "own_number_" + account.getId();
    }

    // ---- The other party of a call, in texts ----

    /** The other party's name as the call screens show it: the name, else the number. */
    public static String getOtherPartyNameForGame(CallModel callModel) {
        return getOtherPartyNameForTurn(callModel, true);
    }

    /**
     * The other party's name for a message: the whole name with fullName, else its first word;
     * the number when there is no name, "Unknown" when there is neither.
     */
    public static String getOtherPartyNameForTurn(CallModel callModel, boolean fullName) {
        String name = callModel != null ? callModel.getName() : null;
        if (name != null && !name.trim().isEmpty()) {
            name = name.trim();
            int space = name.indexOf(' ');
            return fullName || space < 0 ? name : name.substring(0, space);
        }
        String number = callModel != null ? callModel.getPhnNumber() : null;
        if (number != null && !number.isEmpty()) {
            return number;
        }
        return BoloApplication.getApplication().getString(R.string.unknown);
    }

    /**
     * The string resource with the word person_name replaced by the other party's name
     * (getOtherPartyNameForTurn with fullName).
     */
    public static String replacePersonNameWithName(int stringId, CallModel callModel, boolean fullName) {
        String text = BoloApplication.getApplication().getString(stringId);
        return text.replace("person_name", getOtherPartyNameForTurn(callModel, fullName));
    }

    /** Lower-case ISO country of the SIM, else of the network, else of the locale. */
    public static String getCurrentCountryCode() {
        return regionOf(BoloApplication.getApplication()).toLowerCase(Locale.ROOT);
    }

    private static String regionOf(Context context) {
        String country = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            country = tm.getSimCountryIso();
            if (country == null || country.isEmpty()) {
                country = tm.getNetworkCountryIso();
            }
        }
        if (country == null || country.isEmpty()) {
            country = Locale.getDefault().getCountry();
        }
        return country.toUpperCase(Locale.ROOT);
    }

    // ---- Installed apps ----

    public static boolean checkAppIsInstalledOrNot(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean checkAppIsInstalledOrNot(String packageName) {
        return checkAppIsInstalledOrNot(BoloApplication.getApplication(), packageName);
    }

    /** WhatsApp or WhatsApp Business. */
    public static boolean hasWhatsappInstalled(Context context) {
        return checkAppIsInstalledOrNot(context, "com.whatsapp")
                || checkAppIsInstalledOrNot(context, "com.whatsapp.w4b");
    }

    /** Whether the app was installed by Google Play. */
    public static boolean verifyInstallerId(Context context) {
        String installer;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                InstallSourceInfo info = context.getPackageManager().getInstallSourceInfo(context.getPackageName());
                installer = info.getInstallingPackageName();
            } else {
                installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            }
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            return false;
        }
        return "com.android.vending".equals(installer) || "com.google.android.feedback".equals(installer);
    }

    /** AdMob ads need ad consent and an install from Google Play. */
    public static boolean canShowAdmobAds(Context context) {
        return AdsConsent.canRequestAds(context) && verifyInstallerId(context);
    }

    /**
     * Inserts an ad slot (a CallLogModel whose isAd() is true) into a call-log page at index,
     * clamped to the list. The slot takes the date of the call it precedes, so code reading the
     * newest date of the list still finds one.
     */
    public static void addAdIndexInCallLogModelList(List<CallLogModel> list, int index) {
        if (list == null) {
            return;
        }
        int at = Math.max(0, Math.min(index, list.size()));
        CallLogModel ad = new CallLogModel();
        ad.setAd(true);
        if (at < list.size()) {
            ad.setDate(list.get(at).getDate());
        } else if (at > 0) {
            ad.setDate(list.get(at - 1).getDate());
        }
        list.add(at, ad);
    }

    // ---- App and device facts ----

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return (int) info.getLongVersionCode();
            }
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Maker and model as the system reports them, for example "vivo 1904". */
    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The phone's language, for example "en". */
    public static String getLanguageCodeForNotification() {
        return Locale.getDefault().getLanguage();
    }

    public static boolean isPhoneLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }

    public static boolean isOnSpeakerMode() {
        AudioManager audioManager = (AudioManager) BoloApplication.getApplication().getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null && audioManager.isSpeakerphoneOn();
    }

    /** Whether wired, USB or Bluetooth headphones are connected. */
    public static boolean isHeadphonesPlugged() {
        AudioManager audioManager = (AudioManager) BoloApplication.getApplication().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return false;
        }
        for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            switch (device.getType()) {
                case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                case AudioDeviceInfo.TYPE_USB_HEADSET:
                case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    /** A short vibration. */
    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }

    public static boolean isFlashlightSupport(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    // ---- Keyboard ----

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftKeyboard(activity);
    }

    // ---- Opening other apps ----

    public static void openBrowser(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no browser for " + url, e);
        }
    }

    public static void openContacts(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI));
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no contacts app", e);
        }
    }

    /**
     * Opens Google's offline speech language download screen, or the voice input settings where
     * that screen is missing.
     */
    public static void showInstallOfflineVoiceFiles(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.google.android.googlequicksearchbox",
                "com.google.android.voicesearch.greco3.languagepack.InstallActivity"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Intent settings = new Intent(Settings.ACTION_VOICE_INPUT_SETTINGS);
            settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(settings);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    // ---- Counters and stored data ----

    /** Stores a value (Long, Integer, Boolean or String) under key. */
    public static void updateData(String key, Object value) {
        PreferenceUtils.getInstance().putPreference(key, value);
    }

    public static void increseValueForKey(String key) {
        PreferenceUtils.getInstance().putPreference(key, PreferenceUtils.getInstance().getInt(key) + 1);
    }

    public static void countAppOpen() {
        increseValueForKey(APP_OPEN_COUNT);
    }

    public static int getAppOpenCount() {
        return PreferenceUtils.getInstance().getInt(APP_OPEN_COUNT);
    }

    /** Whole days since the stored "InstallTime"; 0 when it was never stored. */
    public static long getDaysOfUse() {
        long installTime = PreferenceUtils.getInstance().getLong("InstallTime");
        if (installTime <= 0) {
            return 0;
        }
        return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - installTime);
    }

    /** The name saved at login; null when none. */
    public static String getUserName() {
        return PreferenceUtils.getInstance().getString("name");
    }

    // ---- Game and screen sharing availability ----

    /** The server status is checked at most once a day. */
    public static boolean shouldCheckGameAvilabltyFromServer() {
        long last = PreferenceUtils.getInstance().getLong(GAME_STATUS_CHECKED);
        return System.currentTimeMillis() - last >= TimeUnit.DAYS.toMillis(1);
    }

    /**
     * Stores the game server status: the flags "isGameAvailable" and "isScreenAvailable", and the
     * optional texts "gameMsg", "screenMsg" and "serverZone". Missing flags count as available.
     */
    public static void updateIsGameAvilable(JSONObject response) {
        PreferenceUtils prefs = PreferenceUtils.getInstance();
        prefs.putPreference(GAME_AVAILABLE, response.optBoolean("isGameAvailable", true));
        prefs.putPreference(SCREEN_AVAILABLE, response.optBoolean("isScreenAvailable", true));
        prefs.putPreference(GAME_MSG, response.has("gameMsg") ? response.optString("gameMsg") : null);
        prefs.putPreference(SCREEN_MSG, response.has("screenMsg") ? response.optString("screenMsg") : null);
        prefs.putPreference(SERVER_ZONE, response.has("serverZone") ? response.optString("serverZone") : null);
        prefs.putPreference(GAME_STATUS_CHECKED, Long.valueOf(System.currentTimeMillis()));
    }

    public static boolean isGameAvilable() {
        return PreferenceUtils.getInstance().getBoolean(GAME_AVAILABLE, true);
    }

    public static boolean isScreenAvilable() {
        return PreferenceUtils.getInstance().getBoolean(SCREEN_AVAILABLE, true);
    }

    /** The server's message for an unavailable game, or the app's own. */
    public static String gameNotPresentMsg() {
        return storedOrDefault(GAME_MSG);
    }

    /** The server's message for unavailable screen sharing, or the app's own. */
    public static String screenNotPresentMsg() {
        return storedOrDefault(SCREEN_MSG);
    }

    private static String storedOrDefault(String key) {
        String msg = PreferenceUtils.getInstance().getString(key);
        if (msg == null || msg.isEmpty()) {
            msg = BoloApplication.getApplication().getString(R.string.server_issue_game_msg);
        }
        return msg;
    }

    /** The server zone named by the status response, else the phone's time zone. */
    public static String getServerZone() {
        return PreferenceUtils.getInstance().getString(SERVER_ZONE, TimeZone.getDefault().getID());
    }

    /** True for the first few times screen sharing options are shown; each call counts once. */
    public static boolean shouldShowShareAndAssitInfor() {
        int shown = PreferenceUtils.getInstance().getInt(SHARE_INFO_SHOWN);
        if (shown >= SHARE_INFO_TIMES) {
            return false;
        }
        PreferenceUtils.getInstance().putPreference(SHARE_INFO_SHOWN, shown + 1);
        return true;
    }
}
