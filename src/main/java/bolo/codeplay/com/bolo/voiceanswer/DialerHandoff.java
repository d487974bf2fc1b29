package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telecom.TelecomManager;

import bolo.codeplay.com.bolo.R;

/**
 * One-time hint while Vani holds the default dialer role: tells the user
 * to pick another dialer and opens the default-apps settings.
 */
public final class DialerHandoff {

    /**
     * This is the same prefs file as DailyPaywall, so keys must not collide.
     */
    private static final String PREFS = "voice_answer_no_dialer";
    private static final String KEY   = "dialer_handoff_asked";

    private DialerHandoff() {}

    /** Whether Vani is the default dialer; false on any failure. */
    public static boolean vaniIsDefaultDialer(Context ctx) {
        try {
            TelecomManager tm = (TelecomManager) ctx.getSystemService(Context.TELECOM_SERVICE);
            // getDefaultDialerPackage may return null. Calling equals on our own package name
            // handles that as false.
            return tm != null && ctx.getPackageName().equals(tm.getDefaultDialerPackage());
        } catch (Throwable t) {
            return false;
        }
    }

    /** The dh_choose handler: report, then open the default-apps settings,
     *  or the general settings if that screen is unavailable. */
    public static void onHandoffChosen(Activity h, DialogInterface d, int i) {
        VaEvents.event("Dialer_handoff_open_settings");
        try {
            // If the default-apps screen cannot be resolved, the general settings screen is
            // started instead.
            h.startActivity(new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS));
        } catch (Throwable t) {
            h.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    /** No-op when Vani is not the default dialer, when already asked, or
     *  when a dialer has been chosen ({@link PhoneRole#chosen}). */
    public static void check(Activity host) {
        try {
            // A finishing activity cannot host the dialog.
            if (host == null || host.isFinishing()) return;
            if (!vaniIsDefaultDialer(host)) {
                VaEvents.once("Dialer_role_released");
                return;
            }

            SharedPreferences p = host.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            if (p.getBoolean(KEY, false) || PhoneRole.chosen(host)) return;
            // The flag is written before the dialog is shown, so the hint appears at most once,
            // even if showing fails or the dialog is dismissed.
            p.edit()
                    .putBoolean(KEY, true)
                    .apply();
            VaEvents.event("Dialer_handoff_asked");
            new AlertDialog.Builder(host)
                    .setTitle(R.string.dh_title)
                    .setMessage(R.string.dh_info)
                    .setPositiveButton(R.string.dh_choose, (d, i) -> onHandoffChosen(host, d, i))
                    .setNegativeButton(R.string.fw_not_now, null)
                    .show();
        } catch (Throwable t) {
            // the handoff is only a suggestion; failures are ignored
        }
    }
}
