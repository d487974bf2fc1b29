/*
 * Drives the dashboard's Settings tab through its help entries: the troubleshooting sheet and its
 * log sharing, the support chat picker, the support email, the help video player, and a
 * maker-specific phone checklist. setUp starts the trial one day back before each test. dialogView
 * asserts that the newest dialog is showing and returns its view, so the next lookup searches
 * inside it. Some rows are found by their title followed by ', ', which is how their combined text
 * begins.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;

/** Troubleshooting, "send logs", support contact and the help video, opened from the Settings tab. */
@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Tabs.trialStartedDaysAgo(app, 1);
    }

    private static View dialogView() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails at once if the tap opened no dialog, instead of searching a closed window.
        assertTrue(d.isShowing());
        return d.getWindow().getDecorView();
    }

    @Test
    public void troubleshootSharesTheLogFileThroughTheFileProvider() throws Exception {
        DashboardActivity a = Tabs.dashboard();
        View root = Tabs.open(a, Tabs.SETTINGS, SettingsTabFragment.class).getView();
        Tabs.click(Tabs.find(root, app.getString(R.string.ts_entry)));
        View sheet = dialogView();
        assertNotNull(Tabs.find(sheet, app.getString(R.string.ts_overlay)));
        assertNotNull(Tabs.find(sheet, app.getString(R.string.ts_battery)));

        // Cleared so the chooser read below is the first activity started after the tap.
        shadowOf(a).clearNextStartedActivities();
        Tabs.click(Tabs.find(sheet, app.getString(R.string.ts_share_logs)));
        Tabs.click(Tabs.find(dialogView(), app.getString(R.string.log_email_title) + ", "));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String summary = send.getStringExtra(Intent.EXTRA_TEXT);
        // The message body is only a summary: it names the engine mode but leaves out the
        // recent-log section, which only the attached file holds.
        assertTrue(summary, summary.startsWith("Vani voice log") && summary.contains("Engine mode AUTO"));
        assertFalse(summary.contains("--- recent Vani log ---"));
        Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The attachment's authority is the package name plus a fixed suffix, so the app's
        // FileProvider serves it rather than a raw file path.
        assertEquals(app.getPackageName() + ".vanilog", file.getAuthority());
        // the provider's cache-path "vani_logs" holds the whole log
        java.io.File log = new java.io.File(new java.io.File(app.getCacheDir(), "vani_logs"), file.getLastPathSegment());
        // The file begins with the same summary as the body and then adds the recent log.
        String text = new String(java.nio.file.Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.startsWith(summary));
        assertTrue(text.contains("--- recent Vani log ---"));
    }

    @Test
    public void supportChatEmailAndHelpVideo() {
        // A package record for the chat app, enabled and labelled, so the picker offers it by name
        // as installed.
        PackageInfo wa = new PackageInfo();
        wa.packageName = "com.whatsapp";
        wa.applicationInfo = new android.content.pm.ApplicationInfo();
        wa.applicationInfo.packageName = "com.whatsapp";
        wa.applicationInfo.enabled = true;
        wa.applicationInfo.nonLocalizedLabel = "WhatsApp";
        shadowOf(app.getPackageManager()).installPackage(wa);
        DashboardActivity a = Tabs.dashboard();
        View root = Tabs.open(a, Tabs.SETTINGS, SettingsTabFragment.class).getView();
        shadowOf(a).clearNextStartedActivities();

        // chat: details copied, then the installed WhatsApp opens the support chat
        Tabs.click(Tabs.find(root, app.getString(R.string.set_chat)));
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The device details are on the clipboard before any choice is made in the picker.
        assertEquals(Support.deviceDetails(app), clip.getPrimaryClip().getItemAt(0).getText().toString());
        View picker = dialogView();
        assertNotNull(Tabs.find(picker, "Messenger, "));
        Tabs.click(Tabs.find(picker, "WhatsApp"));
        Intent chat = shadowOf(a).getNextStartedActivity();
        // Pinned to the chosen package, so the chat link opens in that app and not in whichever
        // app handles the link.
        assertEquals("com.whatsapp", chat.getPackage());
        assertTrue(chat.getDataString().startsWith("https://wa.me/"));

        // contact: an email to support with the details
        Tabs.click(Tabs.find(root, app.getString(R.string.set_contact)));
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Support.EMAIL, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // help video plays in the app's player
        Tabs.click(Tabs.find(root, app.getString(R.string.set_video)));
        Intent video = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        // The recorded intent is given to a real player activity to check what its WebView loads.
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, video).setup().get();
        WebView web = Tabs.all(player.getWindow().getDecorView(), WebView.class).get(0);
        // A help link is loaded as a YouTube embed URL inside the app's WebView.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://www.youtube.com/embed/EL7ufkMXFoQ"));

        // a link that is no YouTube video opens in the browser instead
        VideoActivity.start(a, "https://example.com/help");
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void onAMakerThatStopsAppsThePhoneChecklistListsItsSteps() {
        // Setting the manufacturer changes the settings button, whose label carries the maker's
        // name.
        org.robolectric.shadows.ShadowBuild.setManufacturer("Xiaomi");
        DashboardActivity a = Tabs.dashboard();
        View root = Tabs.open(a, Tabs.SETTINGS, SettingsTabFragment.class).getView();
        Tabs.click(Tabs.find(root, app.getString(R.string.pc_settings_button, "Xiaomi")));
        View sheet = dialogView();
        assertNotNull(Tabs.find(sheet, app.getString(R.string.ts_also, "Xiaomi")));
        // Cleared so the autostart step's intent is the next one read.
        shadowOf(a).clearNextStartedActivities();
        // The row text is the step's title plus its not-done status, so the step tapped here is an
        // unfinished one.
        Tabs.click(Tabs.find(sheet, app.getString(R.string.st_autostart) + ", " + app.getString(R.string.pc_not_done)));
        assertNotNull("the autostart screen", shadowOf(a).getNextStartedActivity());
        // The lock step is still listed after the autostart screen opens.
        assertNotNull(Tabs.find(sheet, app.getString(R.string.pc_lock) + ", "));
    }
}
