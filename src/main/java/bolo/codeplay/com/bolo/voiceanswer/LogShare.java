/*
 * Gathers a plain-text diagnostic report on the device, voice engines, permissions, background
 * settings and account, then hands it to email or WhatsApp as the user picks. send builds the
 * report, writes it to a cache file shared through a FileProvider, and passes the share intent to
 * choose, which shows a dialog of option rows built by option. Each row's action dismisses that
 * dialog through a one-element holder array and calls open. open routes to an email chooser, to a
 * WhatsApp app via toWhatsApp, or to a wa.me link. Most steps catch Throwable and fall back to a
 * simpler path, so a failure still leaves the user something to send.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.speech.SpeechRecognizer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.revenuecat.purchases.Purchases;
import androidx.core.app.NotificationManagerCompat;

import bolo.codeplay.com.bolo.BuildConfig;
import bolo.codeplay.com.bolo.R;

import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * Sending the diagnostic log to support, by email or WhatsApp, as the user
 * picks.
 */
final class LogShare {

    /** Support WhatsApp number. */
    static final String SUPPORT_WHATSAPP = "910000000000";

    private LogShare() {}

    /**
     * Builds the log (phone model and version, language, engine mode and
     * last path used, audio route, package state, permissions, account
     * status and the recent log tail) and lets the user pick how to send it.
     */
    public static void send(@NotNull Activity activity) {
        // The summary lines go in a fixed order; the heading appended after them is what later
        // splits the summary from the log tail when the message body is built.
        StringBuilder sb = new StringBuilder();
        sb.append("Vani voice log\n");
        sb.append("App ").append(BuildConfig.VERSION_NAME)
                .append(" (").append(BuildConfig.VERSION_CODE).append(")\n");
        sb.append("Phone ").append(Build.MANUFACTURER).append(" ")
                .append(Build.MODEL).append(", Android ")
                .append(Build.VERSION.RELEASE)
                .append(" (SDK ").append(Build.VERSION.SDK_INT).append(")\n");
        // AppLanguage.current() is read twice; an empty result is reported as "phone".
        sb.append("Language ").append(Locale.getDefault().toLanguageTag())
                .append(", app language ").append(AppLanguage.current().isEmpty()
                        ? "phone" : AppLanguage.current()).append("\n");
        // One try covers all summary lines: if any call throws, the lines already appended stay,
        // the rest are skipped and the error text takes their place, while the log tail below is
        // still added.
        try {
            sb.append("Engine mode ").append(VoiceEngines.mode(activity))
                    .append(", chosen now ").append(VoiceEngines.choose(activity))
                    .append(", last used ").append(VoiceEngines.lastUsed(activity)).append("\n");
            sb.append("Command words: ").append(CommandMatcher.activeLanguages()).append("\n");
            sb.append("Last call mic timing: ").append(VoskEngine.lastTiming(activity)).append("\n");
            sb.append("Last call timeline: ").append(CallDiag.lastTimeline(activity)).append("\n");
            // The account lookup has its own catch, so a failing Purchases instance skips only the
            // ID and the remaining summary lines are still appended.
            try {
                sb.append("Vani user ID: ");
                Purchases account = Purchases.getSharedInstance();
                String userId;
                synchronized (account) {
                    userId = account.getAppUserID();
                }
                sb.append(userId).append("\n");
            }
            catch (Throwable unused) {}
            sb.append("Hybrid eligible ").append(GoogleTap.eligible(activity)).append("\n");
            sb.append(bluetooth(activity));
            // forPhoneLanguage() is called twice; a null result prints "-" in place of a model
            // name.
            sb.append("Vani package ").append(VoskModels.isInstalled(activity)).append(" ")
                    .append(VoskModels.forPhoneLanguage() != null
                            ? VoskModels.forPhoneLanguage().name : "-")
                    .append(", English companion ").append(VoskModels.companionDir(activity) != null).append("\n");
            // isOnDeviceRecognitionAvailable exists only from API 31, so older phones report
            // "n/a".
            sb.append("Recognizer: on-device ")
                    .append(Build.VERSION.SDK_INT >= 31
                            ? String.valueOf(SpeechRecognizer.isOnDeviceRecognitionAvailable(activity))
                            : "n/a")
                    .append(", any ")
                    .append(SpeechRecognizer.isRecognitionAvailable(activity)).append("\n");
            sb.append("Permissions: mic ").append(VoiceAnswer.hasMicrophone(activity))
                    .append(", overlay ").append(VoiceAnswer.hasOverlay(activity))
                    .append(", notif access ").append(VoiceAnswer.hasNotificationAccess(activity))
                    .append(", answer calls ").append(VoiceAnswer.hasAnswerCalls(activity)).append("\n");
            sb.append("Background: battery ok ").append(Troubleshoot.batteryOk(activity))
                    .append(", full-screen alerts ").append(Troubleshoot.fullScreenOk(activity))
                    .append(", notifications ")
                    .append(NotificationManagerCompat.from(activity).areNotificationsEnabled())
                    .append(", caller ID role ").append(CallerId.hasNumberSource(activity))
                    .append(", blocked recently ").append(CallStateReceiver.wasBlockedRecently(activity)).append("\n");
            sb.append("Always ready: on ").append(AlwaysReady.isEnabled(activity))
                    .append(" (set by user ").append(AlwaysReady.userSet(activity))
                    .append("), running ").append(RingCardService.isStandby())
                    .append(", phone brand needs it ").append(AlwaysReady.blockingBrand()).append("\n");
            sb.append("Paid ").append(FreeWeek.isPaid(activity))
                    .append(", free week days left ").append(FreeWeek.daysLeft(activity))
                    .append(", free week ID ").append(FreeWeekCloud.supportId(activity)).append("\n");
        } catch (Throwable t) {
            sb.append("summary error ").append(t).append("\n");
        }
        // The message body is cut at this heading further down; if this text changes, the search
        // string there must change with it.
        sb.append("\n--- recent Vani log ---\n");
        // Appended outside the summary try, so the tail with VaLog's limit of 500 is present even
        // when a summary step failed.
        sb.append(VaLog.tail(activity, 500));

        String subject = "Vani voice log " + Build.MANUFACTURER + " " + Build.MODEL;
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, subject);
        // The full log travels as an attached file; the message body carries
        // only the summary.
        try {
            // getUriForFile throws when the ".vanilog" provider authority does not cover this
            // cache folder; the catch then falls back to sending the whole log as text.
            java.io.File dir = new java.io.File(activity.getCacheDir(), "vani_logs");
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
            // The name has only minute resolution, so two logs made in the same minute share one
            // file and FileWriter replaces the earlier content.
            String stamp = new java.text.SimpleDateFormat("MMdd-HHmm", Locale.ROOT)
                    .format(new java.util.Date());
            java.io.File file = new java.io.File(dir, "vani-log-" + stamp + ".txt");
            try (java.io.FileWriter writer = new java.io.FileWriter(file)) {
                writer.write(sb.toString());
            }
            android.net.Uri uri = androidx.core.content.FileProvider.getUriForFile(
                    activity, activity.getPackageName() + ".vanilog", file);
            // The read grant lets whichever app receives the intent open the content URI of the
            // attachment.
            send.putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Keep the message body short so it shows beside the file rather
            // than duplicating it.
            String body = sb.toString();
            // The body becomes everything before the heading, i.e. the summary lines only; if the
            // heading were not found (-1), the subject alone is sent as text.
            int marker = body.indexOf("\n--- recent Vani log ---");
            send.putExtra(Intent.EXTRA_TEXT, marker > 0 ? body.substring(0, marker) : subject);
        } catch (Throwable t) {
            // If attaching fails, send the text we have rather than nothing.
            send.putExtra(Intent.EXTRA_TEXT, sb.toString());
        }
        // At this point send carries the subject, the text and, when the file step worked, the
        // attachment; choose only decides the channel.
        choose(activity, send);
    }

    /** Shows the email / WhatsApp picker; falls back to email if the dialog cannot be shown. */
    private static void choose(@NotNull Activity activity, @NotNull Intent send) {
        try {
            LinearLayout box = new LinearLayout(activity);
            box.setOrientation(LinearLayout.VERTICAL);
            int pad = SetupUi.dp(activity, 20f);
            box.setPadding(pad, SetupUi.dp(activity, 4f), pad, SetupUi.dp(activity, 8f));
            TextView hint = SetupUi.text(activity,
                    activity.getString(R.string.log_choose_info), 14, false);
            hint.setTextColor(SetupUi.secondaryTextColor(activity));
            box.addView(hint);

            // A one-element array lets the option lambdas, created before the dialog exists, reach
            // the dialog stored after show(); a card can only be tapped once the dialog is on
            // screen, so holder[0] is set by then.
            AlertDialog[] holder = new AlertDialog[1];
            View email = option(activity, android.R.drawable.sym_action_email, R.drawable.ic_drawer_mail,
                    activity.getString(R.string.log_email_title), "support@mail.example", SetupUi.BLUE,
                    () -> dismissAndOpenEmail(holder, activity, send));
            box.addView(email, cardParams(activity));

            // This drawable is passed as the mark; when it is null, option instead draws
            // whatsapp_ic_new on a green circle.
            Drawable wa = ContactActions.whatsAppIcon(activity);
            View whatsapp = option(activity, 0, R.drawable.whatsapp_ic_new,
                    activity.getString(R.string.log_whatsapp_title), "+91 00000 00000",
                    Color.parseColor("#16A34A"),
                    () -> dismissAndOpenWhatsApp(holder, activity, send), wa);
            box.addView(whatsapp, cardParams(activity));

            // Cancel only closes the dialog; no log is sent and no event is recorded.
            holder[0] = new AlertDialog.Builder(activity)
                    .setTitle(R.string.set_send_log)
                    .setView(box)
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } catch (Throwable t) {
            // Never strand the user on a broken dialog.
            open(activity, send, "email");
        }
    }

    /**
     * Dismisses before opening so the picker does not stay behind the email chooser.
     */
    static void dismissAndOpenEmail(@NotNull AlertDialog[] holder, @NotNull Activity activity, @NotNull Intent send) {
        holder[0].dismiss();
        open(activity, send, "email");
    }

    static void dismissAndOpenWhatsApp(@NotNull AlertDialog[] holder, @NotNull Activity activity, @NotNull Intent send) {
        holder[0].dismiss();
        open(activity, send, "whatsapp");
    }

    /** The Bluetooth part of the log: mic setting, headset, audio mode and
     *  the input, output and communication devices seen. */
    @NotNull
    public static String bluetooth(@NotNull Context context) {
        // Each device prints as [type productName]; the legend at the end maps the type numbers. A
        // failure, such as a null AudioManager, ends the section with an error line while keeping
        // what was already appended.
        StringBuilder out = new StringBuilder();
        try {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            out.append("Bluetooth mic setting ").append(BluetoothMic.isEnabled(context))
                    .append(", headset seen ").append(BluetoothMic.headsetConnected(context))
                    .append(", audio mode ").append(am.getMode()).append("\n");
            out.append("Inputs:");
            for (AudioDeviceInfo d : am.getDevices(AudioManager.GET_DEVICES_INPUTS)) {
                out.append(" [").append(d.getType()).append(" ").append(d.getProductName()).append("]");
            }
            out.append("\nOutputs:");
            for (AudioDeviceInfo d : am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
                out.append(" [").append(d.getType()).append(" ").append(d.getProductName()).append("]");
            }
            // getAvailableCommunicationDevices exists only from API 31, so older phones show no
            // communication devices line.
            if (Build.VERSION.SDK_INT >= 31) {
                out.append("\nCommunication devices:");
                for (AudioDeviceInfo d : am.getAvailableCommunicationDevices()) {
                    out.append(" [").append(d.getType()).append(" ").append(d.getProductName()).append("]");
                }
            }
            out.append("\n(types: 7 = Bluetooth SCO, 8 = Bluetooth A2DP, 26 = LE Audio headset, 15 = phone mic)\n");
        } catch (Throwable t) {
            out.append("bluetooth info error ").append(t).append("\n");
        }
        return out.toString();
    }

    @NotNull
    public static LinearLayout.LayoutParams cardParams(@NotNull Activity activity) {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: each card spans the full width at its own
        // height, with a 12dp gap above it.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.topMargin = SetupUi.dp(activity, 12f);
        return lp;
    }

    /**
     * Any channel other than "whatsapp" is handled as email; the same string becomes part of the
     * event name, e.g. "Dg_log_shared_email".
     */
    private static void open(@NotNull Activity activity, @NotNull Intent send, @NotNull String channel) {
        try {
            if ("whatsapp".equals(channel)) {
                List<String> apps = ContactActions.installedWhatsApps(activity);
                // With two or more WhatsApp apps the user picks one from a list, and the tapped
                // index maps back to its package; these paths return early, leaving the shared
                // event to toWhatsApp.
                if (apps.size() > 1) {
                    String[] names = new String[apps.size()];
                    for (int i = 0; i < apps.size(); i++) names[i] = appName(activity, apps.get(i));
                    new AlertDialog.Builder(activity)
                            .setTitle(R.string.set_send_log)
                            .setItems(names, (unusedDialog, which) -> toWhatsApp(activity, send, apps.get(which)))
                            .setNegativeButton(android.R.string.cancel, null)
                            .show();
                    return;
                } else if (!apps.isEmpty()) {
                    toWhatsApp(activity, send, apps.get(0));
                    return;
                } else {
                    // No WhatsApp app is installed: a wa.me link to the support number opens with
                    // the message body URL-encoded as its text, so the attachment cannot go along
                    // this way.
                    String text = send.getStringExtra(Intent.EXTRA_TEXT);
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://wa.me/" + SUPPORT_WHATSAPP
                                    + "?text=" + Uri.encode(text != null ? text : "Vani log"))));
                }
            } else {
                Intent email = new Intent(send)
                        .putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                // The mailto: selector limits the chooser to email apps while the ACTION_SEND
                // payload, including any attachment and the support address, is still delivered.
                email.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
                activity.startActivity(Intent.createChooser(email,
                        activity.getString(R.string.set_send_log)));
            }
            // Reached only for email and the wa.me link; the WhatsApp app paths returned earlier
            // and record their own events.
            VaEvents.event("Dg_log_shared_" + channel);
        } catch (Throwable t) {
            // Any failure above falls back to the generic share chooser with the unchanged intent,
            // so any app can take the log; a failure there is swallowed.
            VaEvents.event("Dg_log_share_failed_" + channel);
            try {
                activity.startActivity(Intent.createChooser(send,
                        activity.getString(R.string.set_send_log)));
            } catch (Throwable ignored) {}
        }
    }

    /** Sends the log straight into the chosen WhatsApp app's support chat. */
    static void toWhatsApp(@NotNull Activity activity, @NotNull Intent send, @NotNull String app) {
        try {
            // Copies the share intent, restricts it to the chosen package and adds the support
            // chat ID as the "jid" extra.
            activity.startActivity(new Intent(send).setPackage(app)
                    .putExtra("jid", SUPPORT_WHATSAPP + "@s.whatsapp.net"));
            VaEvents.event("com.whatsapp.w4b".equals(app) ? "Dg_log_shared_wa_business" : "Dg_log_shared_whatsapp");
        } catch (Throwable t) {
            VaEvents.event("Dg_log_share_failed_whatsapp");
        }
    }

    @NotNull
    public static String appName(@NotNull Activity activity, @NotNull String app) {
        try {
            // The label comes from the package manager; if lookup fails, com.whatsapp.w4b shows as
            // "WhatsApp Business" and any other package as "WhatsApp".
            ApplicationInfo ai = activity.getPackageManager().getApplicationInfo(app, 0);
            return activity.getPackageManager().getApplicationLabel(ai).toString();
        } catch (Throwable t) {
            return "com.whatsapp.w4b".equals(app) ? "WhatsApp Business" : "WhatsApp";
        }
    }

    @NotNull
    public static View option(@NotNull Activity activity, int fallback, int resource, @NotNull String title, @NotNull String subtitle, int color, @NotNull Runnable action) {
        // Delegates with a null mark, so the row draws the resource icon tinted white on a circle
        // of the given colour.
        return option(activity, fallback, resource, title, subtitle, color, action, null);
    }

    @NotNull
    public static View option(@NotNull Activity activity, int fallback, int resource, @NotNull String title, @NotNull String subtitle, int color, @NotNull Runnable action, @org.jetbrains.annotations.Nullable Drawable mark) {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(SetupUi.dp(activity, 72f));
        int pad = SetupUi.dp(activity, 14f);
        row.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(SetupUi.dp(activity, 16f));
        // Keeps only the RGB bits and puts a new alpha on them: with 0xFF16A34A, tint is 0x16A34A,
        // the fill is 0x1416A34A on light surfaces or 0x3316A34A on dark ones, and the 1dp border
        // is 0x6616A34A.
        int tint = 0xFFFFFF & color;
        bg.setColor((SetupUi.darkSurface(activity) ? 0x33000000 : 0x14000000) | tint);
        bg.setStroke(SetupUi.dp(activity, 1f), 0x66000000 | tint);
        TypedValue ripple = new TypedValue();
        // The theme's selectable background is layered over the tinted shape so taps show
        // feedback; if it yields no drawable, the plain shape is used.
        activity.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true);
        Drawable rippleDrawable = activity.getDrawable(ripple.resourceId);
        row.setBackground(rippleDrawable != null
                ? new android.graphics.drawable.LayerDrawable(new Drawable[]{bg, rippleDrawable}) : bg);

        ImageView icon = new ImageView(activity);
        if (mark != null) {
            // A real brand mark, shown in full colour.
            icon.setImageDrawable(mark);
        } else {
            // Fallback icon: the resource tinted white, padded 9dp inside the 44dp box, on a
            // circle filled with the full colour.
            icon.setImageResource(resource);
            icon.setColorFilter(0xFFFFFFFF);
            int p = SetupUi.dp(activity, 9f);
            icon.setPadding(p, p, p, p);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(color);
            icon.setBackground(circle);
        }
        // The icon and chevron are hidden from accessibility; the row's content description, title
        // and subtitle, is read instead.
        icon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        row.addView(icon, new LinearLayout.LayoutParams(SetupUi.dp(activity, 44f), SetupUi.dp(activity, 44f)));

        LinearLayout text = new LinearLayout(activity);
        text.setOrientation(LinearLayout.VERTICAL);
        text.setPadding(SetupUi.dp(activity, 14f), 0, SetupUi.dp(activity, 8f), 0);
        text.addView(SetupUi.text(activity, title, 17, true));
        TextView sub = SetupUi.text(activity, subtitle, 14, false);
        sub.setTextColor(SetupUi.secondaryTextColor(activity));
        text.addView(sub);
        // Zero width with weight 1 lets the text column fill all the space between icon and
        // chevron.
        row.addView(text, new LinearLayout.LayoutParams(0, -2, 1f));

        ImageView chevron = new ImageView(activity);
        chevron.setImageResource(R.drawable.ic_set_chevron);
        chevron.setColorFilter(color);
        chevron.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        row.addView(chevron, new LinearLayout.LayoutParams(SetupUi.dp(activity, 24f), SetupUi.dp(activity, 24f)));
        row.setContentDescription(title + ", " + subtitle);
        SetupUi.asButton(row, title);
        // A click runs the caller's action; for the log options that dismisses the picker and
        // opens the chosen channel.
        row.setOnClickListener(v -> action.run());
        return row;
    }
}
