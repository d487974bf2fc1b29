package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.settings.SettingsActivity;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import androidx.appcompat.app.AlertDialog;

/**
 * Builders for the contact quick-action Intents (SMS, WhatsApp, call),
 * plus the auto-reply message, the block confirmation and the WhatsApp
 * flavor picker.
 */
final class ContactActions {

    static final boolean BUSY_REPLY_ENABLED = false;

    /** WhatsApp package name. */
    static final String WA = "com.whatsapp";

    private ContactActions() {}

    /**
     * Chooser helper: maps the tapped dialog row index to its package.
     */
    public static void onChoiceClick(Pick pick, List<String> pkgs,
                                     DialogInterface d, int i) {
        // The index maps straight into pkgs: choose() builds its dialog rows in the order of pkgs,
        // so row i is pkgs.get(i).
        pick.pick(pkgs.get(i));
    }

    /** The stored auto-reply message. */
    public static String busyMessage(Context ctx) {
        return SettingsActivity.getAutoReplyMsg(ctx);
    }

    /** Replace the stored auto-reply message. */
    public static void setBusyMessage(Context ctx, String message) {
        PreferenceUtils.getInstance().putPreference("auto_reply", message);
        VaEvents.event("Set_busy_message");
    }

    /** Dial Intent for a number. */
    public static Intent call(Context ctx, String number) {
        return PhoneRole.dialIntent(ctx, number);
    }

    /**
     * SMS Intent for a number (ACTION_SENDTO + smsto:).
     */
    public static Intent sms(String number) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
    }

    /**
     * WhatsApp / WA Business chat Intent (deep-links the installed
     * variant that was picked), optionally with a prefilled text.
     */
    public static Intent chat(Context ctx, String pkg, String number, String text) {
        // whatsAppNumber returns digits only, so no '+' or spaces reach the query string.
        String url = "https://api.whatsapp.com/send?phone=" + whatsAppNumber(ctx, number);
        // Uri.encode keeps spaces, '&' and '#' in the text from breaking the query. A null or
        // empty text adds no text parameter.
        String link = !TextUtils.isEmpty(text) ? url + "&text=" + Uri.encode(text) : url;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Pinning the package makes the https link open in the picked flavor instead of being
        // resolved to a browser or the other flavor.
        intent.setPackage(pkg);
        return intent;
    }

    /**
     * WhatsApp {@code api.whatsapp.com/send?phone=} expects digits only.
     * Normalize:
     *  1. + or 00 given → digits only, leading 00 stripped
     *  2. otherwise (national) → parse via libphonenumber against the SIM
     *     country (locale country as fallback) and format as E.164 without +
     *  3. Fallback (libphonenumber can't parse) → digits only,
     *     leading 00 stripped.
     */
    public static String whatsAppNumber(Context ctx, String number) {
        // Null becomes "", which fails to parse and falls through to the digit fallback. That
        // fallback then returns "".
        final String raw = (number != null) ? number.trim() : "";
        try {
            // Numbers that already carry a country code skip libphonenumber. For example, "+49 151
            // 234" gives "49151234" and "0049 151" gives "49151".
            boolean international = raw.startsWith("+") || raw.startsWith("00");
            if (!international) {
                TelephonyManager tm = (TelephonyManager)
                        ctx.getSystemService(Context.TELEPHONY_SERVICE);
                String iso = (tm != null) ? tm.getSimCountryIso() : null;
                if (TextUtils.isEmpty(iso)) {
                    // The locale country can be empty as well. A national number then fails to
                    // parse, and the digit fallback applies.
                    iso = java.util.Locale.getDefault().getCountry();
                }
                PhoneNumberUtil util = PhoneNumberUtil.getInstance();
                // The region is upper-cased because SIM ISO codes are lower case. For example,
                // "030 1234567" with "de" formats to "+49301234567", which becomes "49301234567".
                return util.format(util.parse(raw, iso.toUpperCase(
                        java.util.Locale.ROOT)), PhoneNumberUtil.PhoneNumberFormat.E164)
                        .replace("+", "");
            }
        } catch (Throwable ignored) { // fall through → digit fallback
        }
        String num = raw.replaceAll("[^0-9]", "");
        if (num.startsWith("00")) num = num.substring(2);
        return num;
    }

    /**
     * Installed and enabled WhatsApp variants on the device (package
     * names), in picker order: WhatsApp, WhatsApp Business.
     */
    public static List<String> installedWhatsApps(Context ctx) {
        List<String> out = new ArrayList<>();
        // This order is the picker order, and it also decides which icon whatsAppIcon prefers.
        String[] pkgs = {WA, WA_BUSINESS};
        for (String pkg : pkgs) {
            try {
                // An installed but disabled flavor is left out. A missing one throws, and the
                // catch skips it.
                if (ctx.getPackageManager()
                        .getApplicationInfo(pkg, 0).enabled) {
                    out.add(pkg);
                }
            } catch (Throwable ignored) {
                // package not installed
            }
        }
        return out;
    }

    /** WhatsApp call mimetypes of the contact data rows. */
    private static final String WA_VOICE =
            "vnd.android.cursor.item/vnd.com.whatsapp.voip.call";
    private static final String WA_VIDEO =
            "vnd.android.cursor.item/vnd.com.whatsapp.video.call";
    /** WhatsApp Business variants. */
    private static final String WAB_VOICE =
            "vnd.android.cursor.item/vnd.com.whatsapp.w4b.voip.call";
    private static final String WAB_VIDEO =
            "vnd.android.cursor.item/vnd.com.whatsapp.w4b.video.call";

    /**
     * WhatsApp Business package name.
     */
    static final String WA_BUSINESS = "com.whatsapp.w4b";

    static final boolean WA_CALLS_ENABLED = false;

    /**
     * Receives the analytics event name and the Intent to launch.
     */
    public interface Opener {
        void open(String component, Intent intent);
    }

    /**
     * Ask before blocking a number; shows the contact name when known.
     */
    public static void confirmBlock(Activity host, String number, String name,
                                    Runnable onConfirm) {
        // An empty or null name falls back to the number in the title.
        String label = !TextUtils.isEmpty(name) ? name : number;
        VaEvents.event("Block_confirm_shown");
        AlertDialog.Builder builder = new AlertDialog.Builder(host);
        String title = host.getString(R.string.rc_block_title, label);
        builder.setTitle(title);
        builder.setMessage(R.string.rc_block_text);
        // Only the positive button runs onConfirm. Cancel just logs.
        builder.setPositiveButton(R.string.rc_block_yes, (d, i) -> {
            VaEvents.event("Block_confirmed");
            onConfirm.run();
        });
        builder.setNegativeButton(android.R.string.cancel, (d, i) -> VaEvents.event("Block_cancelled"));
        builder.show();
    }

    /**
     * The launcher icon of the first installed WhatsApp flavor, or
     * {@code null} without one.
     */
    public static Drawable whatsAppIcon(Context ctx) {
        // The first flavor whose icon loads wins, in installedWhatsApps order.
        for (String pkg : installedWhatsApps(ctx)) {
            try {
                return ctx.getPackageManager().getApplicationIcon(pkg);
            } catch (Throwable ignored) {
                // package vanished — skip to the next flavor
            }
        }
        return null;
    }

    /** The given flavor's analytics key. */
    private static String event(String pkg) {
        // Any package other than WA_BUSINESS is counted as plain WhatsApp.
        return WA_BUSINESS.equals(pkg) ? "Ac_whatsapp_business" : "Ac_whatsapp";
    }

    /**
     * Open a WhatsApp chat. Installed flavors come from {@link
     * #installedWhatsApps}: none → no-op, one → straight deep-link,
     * two → chooser dialog.
     */
    public static void openWhatsApp(Activity host, String number,
                                    Opener activities) {
        openWhatsApp(host, number, null, activities);
    }

    /**
     * Open a WhatsApp chat with an optional prefilled text; a text marks
     * the event as a reply. No-op while Vani is stopped.
     */
    public static void openWhatsApp(Activity host, String number, String text,
                                    Opener activities) {
        if (VaniStopped.blockIfStopped(host, "whatsapp")) {
            return;
        }
        List<String> pkgs = installedWhatsApps(host);
        if (pkgs.isEmpty()) {
            return;
        }
        // Any non-null text, even an empty one, marks the event as a reply, although chat() drops
        // an empty text from the link.
        String suffix = text != null ? "_reply" : "";
        choose(host, pkgs, pkg -> activities.open(event(pkg) + suffix,
                chat(host, pkg, number, text)));
    }

    /** Voice ({@code isVideo} false) or video WhatsApp call via the
     *  contact's data row, through the flavor picker when several match. */
    public static void whatsAppCall(Activity host, String number,
                                    boolean isVideo, Opener activities) {
        LinkedHashMap<String, Long> rows = whatsAppCallRows(host, number, isVideo);
        // With no matching data rows the call is a no-op, and no picker or event is shown.
        if (rows.isEmpty()) {
            return;
        }
        choose(host, new ArrayList<>(rows.keySet()), pkg -> {
            boolean business = WA_BUSINESS.equals(pkg);
            // The mimetype must be the picked flavor's own call type. Business rows use the w4b
            // types.
            String mime = isVideo
                    ? (business ? WAB_VIDEO : WA_VIDEO)
                    : (business ? WAB_VOICE : WA_VOICE);
            android.content.Intent it = new android.content.Intent(
                    android.content.Intent.ACTION_VIEW);
            // rows.get(pkg) is non-null here because pkg comes from rows.keySet().
            it.setDataAndType(android.net.Uri.parse(
                            "content://com.android.contacts/data/" + rows.get(pkg)),
                    mime);
            it.setPackage(pkg);
            activities.open((isVideo ? "Wa_video_call" : "Wa_voice_call")
                    + (business ? "_business" : ""), it);
        });
    }

    /**
     * Contact data row ids per WhatsApp package for the number; currently
     * always empty.
     */
    public static LinkedHashMap<String, Long> whatsAppCallRows(
            Context ctx, String number, boolean isVideo) {
        return new LinkedHashMap<>();
    }

    /** Receives the package picked in {@link #choose}. */
    public interface Pick {
        void pick(String pkg);
    }

    /** One flavor straight through, several over a chooser dialog. */
    private static void choose(Activity host, List<String> pkgs, Pick pick) {
        // A single flavor opens directly, with no dialog and no "Ac_whatsapp_choose" event.
        if (pkgs.size() == 1) {
            pick.pick(pkgs.get(0));
            return;
        }
        VaEvents.event("Ac_whatsapp_choose");
        PackageManager pm = host.getPackageManager();
        // labels and icons share the indices of pkgs, which the dialog position relies on.
        final CharSequence[] labels = new CharSequence[pkgs.size()];
        final Drawable[] icons = new Drawable[pkgs.size()];
        for (int i = 0; i < pkgs.size(); i++) {
            try {
                ApplicationInfo info = pm.getApplicationInfo(pkgs.get(i), 0);
                labels[i] = pm.getApplicationLabel(info);
                // If this throws, icons[i] stays null and the row is drawn without an icon.
                icons[i] = pm.getApplicationIcon(info);
            } catch (Throwable t) {
                // package vanished; generic label
                labels[i] = WA_BUSINESS.equals(pkgs.get(i))
                        ? "WhatsApp Business" : "WhatsApp";
            }
        }
        // Dialog rows with bigger text and the app icon at the start.
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
                host, android.R.layout.select_dialog_item, android.R.id.text1, labels) {
            @Override
            public View getView(int pos, View conv, ViewGroup parent) {
                // Rows may be recycled, so size, height and icon are reapplied on every call.
                View row = super.getView(pos, conv, parent);
                TextView tv = (TextView) row.findViewById(android.R.id.text1);
                tv.setTextSize(18);
                tv.setMinHeight(SetupUi.dp(host, 56));
                Drawable icon = icons[pos];
                if (icon != null) {
                    int px = SetupUi.dp(host, 36);
                    // setCompoundDrawablesRelative uses the drawable's own bounds, so they must be
                    // set first, here to a 36 dp square.
                    icon.setBounds(0, 0, px, px);
                    tv.setCompoundDrawablesRelative(icon, null, null, null);
                    tv.setCompoundDrawablePadding(SetupUi.dp(host, 16));
                }
                return row;
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(host);
        builder.setTitle(R.string.ac_whatsapp_which);
        builder.setAdapter(adapter, (d, i) -> onChoiceClick(pick, pkgs, d, i));
        // A null listener means cancel only dismisses the dialog.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

}
