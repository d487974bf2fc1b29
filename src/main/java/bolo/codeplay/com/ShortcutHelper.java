/*
 * Creates launcher shortcuts to the calculator, the dialer and call-log screen, the speech-note
 * screen and the home screen, and records in preferences which ones were made. Each public pin
 * method picks a path by API level. On 25 and later it builds a ShortcutInfo with a fixed id, asks
 * the launcher to pin it on 26 and later when pinning is supported, and appends it to the dynamic
 * shortcut list. Below 25 it falls back to a private method that broadcasts the launcher
 * install-shortcut intent. Afterwards it sets a boolean preference that the has...Shortcut methods
 * read back.
 */
package bolo.codeplay.com;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.widget.Toast;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.calllogsmodule.DialerCallLogActivity;
import bolo.codeplay.com.bolo.home.ui.HomeActivity;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;
import bolo.codeplay.speechnote.VoiceNotes;
import bolo.codeplay.voicecalculator.CalculatorActivity;
import bolo.codeplay.voicecalculator.Utils.CalculationUtils;

import java.util.List;

public class ShortcutHelper {

    /**
     * Adds the calculator to the dynamic shortcut list under id "shortcut1" with rank 1, with no
     * pin request and no preference flag; ShortcutManager exists only from API 25, so callers must
     * check the version themselves.
     */
    @TargetApi(25)
    private static void calcWidget(Context context) {
        ShortcutManager shortcutManager = context.getSystemService
                (ShortcutManager.class);
        Intent calculatorIntent = new Intent(context.getApplicationContext(), CalculatorActivity.class);
        calculatorIntent.setAction(Intent.ACTION_VIEW);
        ShortcutInfo calcShortcut = new ShortcutInfo.Builder(context, "shortcut1")
                .setIntent(calculatorIntent)
                .setShortLabel(context.getResources().getString(R.string.calculator))
                .setRank(1)
                .setIcon(Icon.createWithResource(context,R.drawable.calculator_launcher))
                .build();
        // setDynamicShortcuts replaces the whole list, so existing entries survive only because
        // they are read here and passed back with the new one.
        List<ShortcutInfo> shortcuts = shortcutManager.getDynamicShortcuts();
        shortcuts.add(calcShortcut);
        shortcutManager.setDynamicShortcuts(shortcuts);
    }

    /**
     * Reads the flag that shortcutCreated writes under "calc_shortcut"; the dialer and speech
     * checks below read their own keys, so each shortcut is tracked separately.
     */
    public static boolean hasShortcut()
    {
        return PreferenceUtils.getInstance().getBoolean("calc_shortcut");
    }

    public static boolean hasDialerShortcut()
    {
        return PreferenceUtils.getInstance().getBoolean("dialer_shortcut");
    }

    public static boolean hasSpeechShortcut()
    {
        return PreferenceUtils.getInstance().getBoolean("speech_shortcut");
    }


    /**
     * Builds the pre-25 install broadcast for the dialer with the app launcher icon and a toast;
     * legacyShortcutStyleForDialer builds the same target with a dialer icon and no toast.
     */
    private static void legacyShortcutDialer(Context context) {
        Intent shortcutIntent = new Intent(context.getApplicationContext(), DialerCallLogActivity.class);
        // Then, set the action for the intent
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        // Set up the container intent
        Intent intent = new Intent();
        // Add the shortcut intent
        intent.putExtra("duplicate", false);
        // The inner intent is what the launcher starts when the shortcut is tapped, so ACTION_MAIN
        // here opens the call-log activity directly.
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        // Then add the name and icon
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getResources().getString(R.string.dialer));
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(context.getApplicationContext(), R.drawable.launcher_icon));
        // Only launchers that listen for this action create the shortcut, and the broadcast
        // returns no result, so the toast below shows whether or not one was made.
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        // Finally (phew) broadcast the intent to create the shortcut
        context.getApplicationContext().sendBroadcast(intent);
        Toast.makeText(context, "Shortcut has been created", Toast.LENGTH_SHORT).show();
    }


    /**
     * Same install broadcast as the dialer version, but the shortcut opens the voice-notes
     * activity under the speech-note label.
     */
    private static void legacyShortcutSpeechNote(Context context) {
        Intent shortcutIntent = new Intent(context.getApplicationContext(), VoiceNotes.class);
        // Then, set the action for the intent
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        // Set up the container intent
        Intent intent = new Intent();
        // Add the shortcut intent
        intent.putExtra("duplicate", false);
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        // Then add the name and icon
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getResources().getString(R.string.speech_note));
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(context.getApplicationContext(), R.drawable.launcher_icon));
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        // Finally (phew) broadcast the intent to create the shortcut
        context.getApplicationContext().sendBroadcast(intent);
        Toast.makeText(context, "Shortcut has been created", Toast.LENGTH_SHORT).show();
    }

    /**
     * Calculator version of the install broadcast, used by pinShortcutToHomeScreen below API 25;
     * it shows no toast.
     */
    private static void legacyShortcutStyle(Context context) {

        Intent shortcutIntent = new Intent(context.getApplicationContext(), CalculatorActivity.class);

        // Then, set the action for the intent
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        // Set up the container intent
        Intent intent = new Intent();

        // Add the shortcut intent
        intent.putExtra("duplicate", false);
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        // Then add the name and icon
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getResources().getString(R.string.calculator));
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(context.getApplicationContext(), R.drawable.calculator_launcher));
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        // Finally (phew) broadcast the intent to create the shortcut
        context.getApplicationContext().sendBroadcast(intent);
    }


    /**
     * Dialer version used by pinShortcutToDialer below API 25; it uses the dialer mipmap icon so
     * the icon matches the one on the API 25+ path.
     */
    private static void legacyShortcutStyleForDialer(Context context) {

        Intent shortcutIntent = new Intent(context.getApplicationContext(), DialerCallLogActivity.class);

        // Then, set the action for the intent
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        // Set up the container intent
        Intent intent = new Intent();

        // Add the shortcut intent
        intent.putExtra("duplicate", false);
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        // Then add the name and icon
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getResources().getString(R.string.dialer));
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(context.getApplicationContext(), R.mipmap.ic_launcher_dialer));
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        // Finally (phew) broadcast the intent to create the shortcut
        context.getApplicationContext().sendBroadcast(intent);
    }

    /**
     * Public, and the only builder that targets HomeActivity; it sets no preference flag, so no
     * has...Shortcut method reflects it.
     */
    public static void legacyShortcutStyleMainApp(Context context) {
        Intent shortcutIntent = new Intent(context.getApplicationContext(), HomeActivity.class);
        // Then, set the action for the intent
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        // Set up the container intent
        Intent intent = new Intent();
        // Add the shortcut intent
        intent.putExtra("duplicate", false);
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        // Then add the name and icon
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getResources().getString(com.karumi.dexter.R.string.app_name));
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(context.getApplicationContext(), R.drawable.launcher_icon));
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        // Finally (phew) broadcast the intent to create the shortcut
        context.getApplicationContext().sendBroadcast(intent);
        Toast.makeText(context, "Shortcut has been created", Toast.LENGTH_SHORT).show();
    }

    /**
     * Creates the dialer shortcut under id "shortcut3" and then marks it created, whichever API
     * path runs.
     */
    public static void pinShortcutToDialer(Context context) {
        // N_MR1 is API 25, the first level with ShortcutManager; older devices take the broadcast
        // path instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = context.getSystemService
                    (ShortcutManager.class);
            Intent calculatorIntent = new Intent(context.getApplicationContext(), DialerCallLogActivity.class);
            calculatorIntent.setAction(Intent.ACTION_VIEW);
            ShortcutInfo calcShortcut = new ShortcutInfo.Builder(context, "shortcut3")
                    .setShortLabel(context.getResources().getString(R.string.dialer))
                    .setIntent(calculatorIntent)
                    .setIcon(Icon.createWithResource(context, R.mipmap.ic_launcher_dialer))
                    .build();
            // requestPinShortcut arrived in API 26 (O), so on 25 only the dynamic shortcut is
            // added.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (shortcutManager.isRequestPinShortcutSupported()) {

                    Intent shortcutInfoIntent = shortcutManager.createShortcutResultIntent(calcShortcut);

                    // The launcher sends this PendingIntent as a broadcast after a successful pin;
                    // FLAG_ONE_SHOT lets it fire once, and FLAG_IMMUTABLE stops the sender from
                    // changing its contents.
                    PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(context, 0, shortcutInfoIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                    try {
                        // The pin request shows a system confirmation; catching here lets the
                        // dynamic shortcut and the flag below still be set if the request throws.
                        shortcutManager.requestPinShortcut(calcShortcut, shortcutCallbackIntent.getIntentSender());
                    } catch (Exception e) {
                        e.toString();
                    }
                }
            }
            // Copying into a new ArrayList gives a list this method owns, so adding to it does not
            // depend on the returned list accepting changes.
            List<ShortcutInfo> shortcuts = new java.util.ArrayList<>(shortcutManager.getDynamicShortcuts());
            shortcuts.add(calcShortcut);
            shortcutManager.setDynamicShortcuts(shortcuts);
        }
        else {
            legacyShortcutStyleForDialer(context);
        }
        // Set on both paths, even when the user declines the pin dialog, so it records that a
        // request was made, not that a pin exists.
        shortcutDialerCreated(true);
    }

    public static void pinShortcutToHomeScreen(Context context)
    {
            // With an unsupported locale the method returns before creating anything, so the
            // calc_shortcut flag keeps its earlier value.
            if (!CalculationUtils.supportedLocale())
                return;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                ShortcutManager shortcutManager = context.getSystemService
                        (ShortcutManager.class);
                Intent calculatorIntent = new Intent(context.getApplicationContext(), CalculatorActivity.class);
                calculatorIntent.setAction(Intent.ACTION_VIEW);
                // Uses id "shortcut1", the same id calcWidget uses, so both describe one
                // calculator shortcut to the launcher.
                ShortcutInfo calcShortcut = new ShortcutInfo.Builder(context, "shortcut1")
                        .setShortLabel(context.getResources().getString(R.string.calculator))
                        .setIntent(calculatorIntent)
                        .setIcon(Icon.createWithResource(context, R.drawable.calculator_launcher))
                        .build();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (shortcutManager.isRequestPinShortcutSupported()) {

                        Intent shortcutInfoIntent = shortcutManager.createShortcutResultIntent(calcShortcut);
                        PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(context, 0, shortcutInfoIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

                        // Unlike the dialer path, this call is not inside a try, so an exception
                        // here leaves the method before the dynamic list and flag are updated.
                        shortcutManager.requestPinShortcut(calcShortcut, shortcutCallbackIntent.getIntentSender());
                    }
                }
                List<ShortcutInfo> shortcuts = shortcutManager.getDynamicShortcuts();
                shortcuts.add(calcShortcut);
                shortcutManager.setDynamicShortcuts(shortcuts);
            }
            else {
                legacyShortcutStyle(context);
            }
        shortcutCreated(true);
    }


    /**
     * Creates the speech-note shortcut under id "shortcut2", the same id speechNoteWidget uses.
     */
    public static void pinShortcutToSpeechNote(Context context)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = context.getSystemService
                    (ShortcutManager.class);
            Intent calculatorIntent = new Intent(context.getApplicationContext(), VoiceNotes.class);
            calculatorIntent.setAction(Intent.ACTION_VIEW);
            ShortcutInfo calcShortcut = new ShortcutInfo.Builder(context, "shortcut2")
                    .setShortLabel(context.getResources().getString(R.string.speech_note))
                    .setIntent(calculatorIntent)
                    .setIcon(Icon.createWithResource(context, R.drawable.launcher_icon))
                    .build();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (shortcutManager.isRequestPinShortcutSupported()) {

                    Intent shortcutInfoIntent = shortcutManager.createShortcutResultIntent(calcShortcut);
                    PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(context, 0, shortcutInfoIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

                    shortcutManager.requestPinShortcut(calcShortcut, shortcutCallbackIntent.getIntentSender());
                }
            }
            // The current dynamic list is copied and the new shortcut appended before the flag
            // picks how to apply it.
            List<ShortcutInfo> shortcuts = new java.util.ArrayList<>(shortcutManager.getDynamicShortcuts());
            shortcuts.add(calcShortcut);
            // On the first run the full list is set. Once the flag is true, updateShortcuts only
            // changes shortcuts whose ids already exist. For example, if "shortcut2" is already
            // dynamic, its label and icon are refreshed without replacing the list.
            if (!hasSpeechShortcut()) {
                shortcutManager.setDynamicShortcuts(shortcuts);
            } else {
                shortcutManager.updateShortcuts(shortcuts);
            }
        }
        else {
            legacyShortcutSpeechNote(context);
        }
        shortcutSpeechNoteCreated(true);
    }

    /**
     * Public so other code can also clear the calculator flag by passing false; hasShortcut reads
     * the same key.
     */
    public static void shortcutCreated(boolean value)
    {
        PreferenceUtils.getInstance().putPreference("calc_shortcut",value);
    }

    /**
     * Writes the key that hasDialerShortcut reads; pinShortcutToDialer calls it with true after
     * either path.
     */
    public static void shortcutDialerCreated(boolean value)
    {
        PreferenceUtils.getInstance().putPreference("dialer_shortcut",value);
    }

    /**
     * Private, so only pinShortcutToSpeechNote sets the speech-note flag, and that flag also
     * decides its set-or-update choice.
     */
    private static void shortcutSpeechNoteCreated(boolean value)
    {
        PreferenceUtils.getInstance().putPreference("speech_shortcut",value);
    }

    /**
     * Adds the speech-note shortcut with rank 2, placing it after the calculator's rank 1 in the
     * launcher's shortcut menu; like calcWidget, it needs API 25 or later and sets no flag.
     */
    @TargetApi(25)
    private static void speechNoteWidget(Context context) {
        ShortcutManager shortcutManager = context.getSystemService
                (ShortcutManager.class);
        Intent calculatorIntent = new Intent(context.getApplicationContext(), VoiceNotes.class);
        calculatorIntent.setAction(Intent.ACTION_VIEW);
        ShortcutInfo calcShortcut = new ShortcutInfo.Builder(context,"shortcut2")
                .setIntent(calculatorIntent)
                .setShortLabel(context.getResources().getString(R.string.speech_note))
                .setRank(2)
                .setIcon(Icon.createWithResource(context,R.drawable.launcher_icon))
                .build();
        List<ShortcutInfo> shortcuts = shortcutManager.getDynamicShortcuts();
        shortcuts.add(calcShortcut);
        shortcutManager.setDynamicShortcuts(shortcuts);
    }



}
