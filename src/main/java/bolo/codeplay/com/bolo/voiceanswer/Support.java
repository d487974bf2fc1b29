package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import bolo.codeplay.com.bolo.BuildConfig;
import bolo.codeplay.com.bolo.R;

import java.util.Locale;

/**
 * Ways to reach us for help. A chat app is offered only when it is really on the phone, so the
 * options shown are always real ones. The device details are copied to the clipboard first, and
 * the person is told once on screen.
 */
public final class Support {

    public static final String EMAIL = "help@support.example";

    /** The number WhatsApp chats go to. */
    private static final String WA_NUMBER = "919000000001";

    /** The page's name on Instagram and Messenger. */
    static final String INSTAGRAM_USER = "helpdeskpage";

    /** Help video per language. */
    private static final java.util.Map<String, String> VIDEO = new java.util.HashMap<>();
    static {
        VIDEO.put("en", "https://youtu.be/EL7ufkMXFoQ");
        VIDEO.put("ar", "https://youtu.be/abrd7D5cq90");
        VIDEO.put("es", "https://youtu.be/HhssMJEUR2o");
        VIDEO.put("fr", "https://youtu.be/n4CGbAvcmZc");
        VIDEO.put("pt", "https://youtu.be/Mny_daRhAkY");
    }

    private static final String INSTAGRAM_PKG = "com.instagram.android";

    private Support() {}

    /** "siren" becomes "Siren". */
    private static String cap(String s) {
        // Null or empty gives "", so a missing manufacturer cannot throw. Locale.ROOT keeps the
        // device language from changing how the first letter is uppercased.
        if (s == null || s.isEmpty()) return "";
        return s.substring(0, 1).toUpperCase(Locale.ROOT) + s.substring(1);
    }

    /**
     * Lets the person pick a chat app. When the list cannot be shown, Messenger opens instead.
     */
    public static void chat(final Activity a) {
        // The details are copied before the list is built, so they are on the clipboard whichever
        // option is chosen, and also when the list fails and Messenger opens instead.
        copyDetails(a);
        try {
            LinearLayout box = new LinearLayout(a);
            box.setOrientation(LinearLayout.VERTICAL);
            int p = SetupUi.dp(a, 20);
            box.setPadding(p, SetupUi.dp(a, 4), p, SetupUi.dp(a, 8));
            TextView sub = SetupUi.text(a, a.getString(R.string.sup_chat_pick), 14, false);
            sub.setTextColor(SetupUi.secondaryTextColor(a));
            box.addView(sub);

            // Each WhatsApp the person actually has, each opening its own chat with the page.
            final AlertDialog[] dlg = new AlertDialog[1];
            // With no WhatsApp installed this adds no rows.
            for (String pkg : ContactActions.installedWhatsApps(a)) {
                android.graphics.drawable.Drawable icon = appIcon(a, pkg);
                box.addView(LogShare.option(a, 0, R.drawable.whatsapp_ic_new,
                        LogShare.appName(a, pkg), "+91 90000 00001",
                        android.graphics.Color.parseColor("#16A34A"),
                        new DispatchRunnable(dlg, a, pkg, 6), icon),
                        LogShare.cardParams(a));
            }
            // Instagram is listed only when its app is installed and enabled.
            if (installed(a, INSTAGRAM_PKG))
                box.addView(LogShare.option(a, 0, R.drawable.ic_ac_chat, "Instagram",
                        "@" + INSTAGRAM_USER, android.graphics.Color.parseColor("#C13584"),
                        new SupportDialogTask(dlg, a, 0),
                        appIcon(a, INSTAGRAM_PKG)), LogShare.cardParams(a));

            // Messenger is always listed, even without its app. Its icon may then be null, and the
            // link opens in any app that handles it.
            box.addView(LogShare.option(a, 0, R.drawable.ic_ac_chat, "Messenger",
                    "Facebook", android.graphics.Color.parseColor("#2563EB"),
                    new SupportDialogTask(dlg, a, 1),
                    appIcon(a, "com.facebook.orca")), LogShare.cardParams(a));

            dlg[0] = new AlertDialog.Builder(a)
                    .setTitle(R.string.set_chat).setView(box)
                    .setNegativeButton(android.R.string.cancel, null).show();
        } catch (Throwable t) {
            // Any failure while building or showing the list falls back to Messenger. The details
            // were already copied by then.
            messenger(a);
        }
    }

    /** The app's icon, or null when it cannot be loaded. */
    private static android.graphics.drawable.Drawable appIcon(Activity a, String pkg) {
        try {
            return a.getPackageManager().getApplicationIcon(pkg);
        } catch (Throwable t) {
            return null;
        }
    }

    /** Puts the text on the clipboard, ignoring any failure. */
    private static void copy(Context c, String s) {
        try {
            ClipboardManager cb = (ClipboardManager)
                    c.getSystemService(Context.CLIPBOARD_SERVICE);
            // With no clipboard service, nothing is copied and no error is shown.
            if (cb != null) cb.setPrimaryClip(ClipData.newPlainText("Vani", s));
        } catch (Throwable ignored) {}
    }

    private static void copyDetails(Activity a) {
        copy(a, deviceDetails(a));
        Toast.makeText(a, R.string.sup_details_copied, Toast.LENGTH_LONG).show();
    }

    /** The box closes first, then the chat opens. */
    public static void chooseInstagram(AlertDialog[] dlg, final Activity a) {
        // dlg[0] must already be set. These are reached only from the options in the shown list.
        dlg[0].dismiss();
        instagram(a);
    }

    public static void chooseMessenger(AlertDialog[] dlg, final Activity a) {
        dlg[0].dismiss();
        messenger(a);
    }

    public static void chooseWhatsApp(AlertDialog[] dlg,
                                      final Activity a, final String pkg) {
        dlg[0].dismiss();
        whatsApp(a, pkg);
    }

    /**
     * A readable summary of the phone, the app version, the plan, the always-ready setting and
     * the language.
     */
    public static String deviceDetails(Context c) {
            String plan;
        try {
            // Any failure in the plan checks leaves "?". For example, 3 days left gives "Free
            // week, 3 days left".
            plan = FreeWeek.isPaid(c) ? "Premium"
                    : FreeWeek.daysLeft(c) > 0
                    ? "Free week, " + FreeWeek.daysLeft(c) + " days left"
                    : "Free week over";
        } catch (Throwable t) { plan = "?"; }

        String always = "?";
        // Stays "?" when the check throws.
        try { always = AlwaysReady.isEnabled(c) ? "on" : "off"; }
        catch (Throwable ignored) {}

        return "Phone: " + cap(Build.MANUFACTURER) + " " + Build.MODEL
                + "\nAndroid: " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")"
                + "\nVani: " + BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")"
                + "\nPlan: " + plan
                + "\nAlways ready: " + always
                + "\nLanguage: " + java.util.Locale.getDefault().toLanguageTag();
    }

    public static void email(Activity c) {
        VaEvents.event("Support_email");
        String device = deviceDetails(c);

        // The blank lines leave room for the person to write above the details.
        String body = "\n\n\n---\n"
                + c.getString(R.string.sup_details_note) + "\n"
                + device;

        // ACTION_SENDTO with "mailto:" limits the choice to email apps.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        mail.putExtra(Intent.EXTRA_EMAIL, new String[]{EMAIL});
        mail.putExtra(Intent.EXTRA_SUBJECT, "Vani " + BuildConfig.VERSION_NAME + " - help");
        mail.putExtra(Intent.EXTRA_TEXT, body);

        try {
            c.startActivity(mail);
        } catch (Throwable t) {
            // With no email app, the address is copied and shown instead.
            copy(c, EMAIL);
            Toast.makeText(c, c.getString(R.string.sup_email_copied, EMAIL), Toast.LENGTH_LONG).show();
        }
    }

    private static void instagram(Activity a) {
        VaEvents.event("Support_chat_instagram");
        // The direct-message link is tried first, then the profile page. Each tries Instagram
        // first and then any app. When both fail, Messenger opens.
        if (open(a, "https://ig.me/m/" + INSTAGRAM_USER, INSTAGRAM_PKG)) return;
        if (open(a, "https://www.instagram.com/" + INSTAGRAM_USER + "/", INSTAGRAM_PKG)) return;
        messenger(a);
    }

    private static boolean installed(Context c, String pkg) {
        // Ask about the package itself rather than launching a page.
        try {
            // A disabled app counts as not installed. An unknown package throws and gives false.
            return c.getPackageManager().getApplicationInfo(pkg, 0).enabled;
        } catch (Throwable t) {
            return false;
        }
    }

    private static void messenger(Activity a) {
        VaEvents.event("Support_chat_messenger");
        open(a, "https://m.me/" + INSTAGRAM_USER, null);
    }

    /**
     * With a package, that app is tried first, then any app for the link. Without one there is a
     * single try. Returns false only when nothing started.
     */
    private static boolean open(Activity a, String url, String pkg) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (pkg != null) i.setPackage(pkg);
        try {
            a.startActivity(i);
            return true;
        } catch (Throwable t) {
            if (pkg != null) {
                try {
                    a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                } catch (Throwable ignored) {}
            }
            return false;
        }
    }

    public static void openVideo(final Activity a) {
        // Prefer the language the app is showing. With no video in that language, play the
        // English one.
        String lang = Locale.getDefault().getLanguage();
        // A video in the phone's language plus an English one leads to the choice below. Every
        // other case, "en" included, goes through videoUrl().
        String url = VIDEO.get(lang);
        String en = VIDEO.get("en");

        // Both exist: let the person choose between their own language and English.
        if (!"en".equals(lang) && url != null && !url.isEmpty()
                && en != null && !en.isEmpty()) {
            Locale loc = Locale.getDefault();
            // The language is named in itself and uppercased by its own rules.
            String mine = loc.getDisplayLanguage(loc);
            if (!mine.isEmpty())
                mine = mine.substring(0, 1).toUpperCase(loc) + mine.substring(1);
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(a);
            builder.setTitle(R.string.set_video);
            // which 0 is the person's language and 1 is English. This matches the item order
            // below. For "fr" the events are "Help_video_fr" or "Help_video_en_from_fr".
            DialogInterface.OnClickListener listener = (d, which) -> {
                VaEvents.event("Help_video_"
                        + (which == 0 ? "" : "en_from_") + lang);
                VideoActivity.start(a, which == 0 ? url : en);
            };
            // The item order must match the which check in the listener.
            builder.setItems(new CharSequence[]{mine, "English"}, listener);
            builder.setNegativeButton(android.R.string.cancel, null);
            builder.show();
            return;
        }

        String video = videoUrl();
        // Null only when neither this language nor English has a usable entry.
        if (video == null) return;   // no video for this language
        // The event names the phone's language even when the English fallback plays. "de" logs
        // "Help_video_de".
        VaEvents.event("Help_video_" + lang);
        VideoActivity.start(a, video);
    }

    /**
     * An empty entry counts as missing and falls back to English.
     */
    public static String videoUrl() {
        String url = VIDEO.get(Locale.getDefault().getLanguage());
        if (url == null || url.isEmpty()) url = VIDEO.get("en");
        return (url == null || url.isEmpty()) ? null : url;
    }

    private static void whatsApp(Activity a, String pkg) {
        // Which app they went to.
        VaEvents.event("com.whatsapp.w4b".equals(pkg)
                ? "Support_chat_wa_business" : "Support_chat_whatsapp");
        // The WhatsApp that was tapped is the one asked to open the chat.
        String opener = pkg;
        String msg = a.getString(R.string.sup_wa_hello, BuildConfig.VERSION_NAME);
        // Uri.encode keeps spaces and symbols in the message from breaking the query. On failure,
        // the plain link is tried without text and in any app.
        String text = "https://wa.me/" + WA_NUMBER + "?text=" + Uri.encode(msg);
        if (open(a, text, opener)) return;
        open(a, "https://wa.me/" + WA_NUMBER, null);
    }
}
