/*
 * Walks the Settings tab of DashboardActivity and the standalone VoiceEngineActivity. Each control
 * is clicked and the test checks the preference it saves or the activity it starts. setUp records
 * a trial that started one day ago and registers a speech recognition service with the package
 * manager. The Tabs helper builds the dashboard, opens pages, finds views by text and runs the
 * looper. Started activities are read from the shadow as a queue, so the test clears that queue
 * before the sections whose start it must read first.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.speech.RecognitionService;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import bolo.codeplay.com.bolo.GoPremium;
import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;
import bolo.codeplay.com.bolo.newBilling.PaywallTrigger;

@RunWith(RobolectricTestRunner.class)
public class SettingsTabFragmentTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Tabs.trialStartedDaysAgo(app, 1);
        // a speech recognizer on the phone, so there is an engine choice
        ComponentName recognizer = new ComponentName("com.example.asr", "com.example.asr.Service");
        // Both steps are needed: the service is added, then given the intent filter that a query
        // for recognizers matches.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(recognizer);
        shadowOf(app.getPackageManager()).addIntentFilterForService(recognizer,
                new IntentFilter(RecognitionService.SERVICE_INTERFACE));
    }

    private static SwitchCompat switchFor(View root, String label) {
        for (SwitchCompat s : Tabs.all(root, SwitchCompat.class)) {
            // A switch's name is its text when that text is not empty, and otherwise its content
            // description. A null or unmatched name is skipped.
            CharSequence name = s.getText() != null && s.getText().length() > 0 ? s.getText() : s.getContentDescription();
            if (name != null && name.toString().equals(label)) return s;
        }
        throw new AssertionError("no switch " + label);
    }

    private Intent next(DashboardActivity a) {
        // Fails with "nothing started" when no activity is queued, instead of handing back null.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", i);
        return i;
    }

    @Test
    public void settingsSectionsSaveAndOpenWhatTheySay() {
        // One blocked number is stored before the tab is built, so the list shows it together with
        // its Unblock control.
        CallBlocker.block(app, "+14155550123");
        DashboardActivity a = Tabs.dashboard();
        SettingsTabFragment settings = Tabs.open(a, Tabs.SETTINGS, SettingsTabFragment.class);
        View root = settings.getView();
        // Clearing here means the later reads see only what the clicks start.
        shadowOf(a).clearNextStartedActivities();

        // voice answer switches
        Tabs.click(switchFor(root, app.getString(R.string.set_phone_calls)));
        // One click turns voice answer off, so the phone-calls switch started on.
        assertFalse(VoiceAnswer.isEnabled(app));
        Tabs.click(switchFor(root, app.getString(R.string.va_app_calls_switch)));
        assertFalse(VoiceAnswer.isAppCallsEnabled(app));
        // Clicked twice, off then on again. The second click, turning app calls on, is the one
        // that opens the access page checked below.
        Tabs.click(switchFor(root, app.getString(R.string.va_app_calls_switch)));
        assertTrue(VoiceAnswer.isAppCallsEnabled(app));
        // without notification access, switching app calls on opens the access page under the hint
        boolean hint = false;
        // Drains every queued start and keeps the notif extra of the last OverlayHintActivity
        // start found, skipping any other starts in the queue.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(OverlayHintActivity.class.getName())) {
                hint = i.getBooleanExtra("notif", false);
            }
        }
        assertTrue(hint);

        // ringing screen
        boolean card = RingExtras.cardEnabled(app);
        // Compared with the value read before the click, not with a fixed value, so the check
        // holds whichever way the card setting started.
        Tabs.click(switchFor(root, app.getString(R.string.set_ring_card_short)));
        assertEquals(!card, RingExtras.cardEnabled(app));

        // default phone app: the switch asks for the role
        Tabs.click(switchFor(root, app.getString(R.string.ph_use_toggle)));
        assertTrue(PhoneRole.chosen(app));
        // The role request started for a result counts as a started activity here.
        assertNotNull(next(a));

        // app language through AppCompat's per-app locales
        Tabs.click(Tabs.find(root, app.getString(R.string.set_language_current,
                app.getString(R.string.set_language_phone)).substring(0, 3)));
        // The click above opened a list dialog whose items follow AppLanguage.TAGS, so the index
        // of hi selects that entry.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        int hi = java.util.Arrays.asList(AppLanguage.TAGS).indexOf("hi");
        dialog.getListView().performItemClick(null, hi, hi);
        // Idling lets the locale change go through before it is read back from AppCompatDelegate.
        Tabs.idle();
        assertEquals("hi", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        assertEquals("hi", AppLanguage.current());
        AppLanguage.set("");

        // after-call options
        Tabs.click(Tabs.find(root, app.getString(R.string.set_ac_unknown)));
        // Choosing the unknown-callers option saves the mode string unknown.
        assertEquals("unknown", AfterCallActivity.mode(app));
        // Read before the click so that the assertion checks for a flip.
        boolean outgoing = AfterCallActivity.showsAfter(app, true);
        Tabs.click(switchFor(root, app.getString(R.string.set_ac_outgoing)));
        assertEquals(!outgoing, AfterCallActivity.showsAfter(app, true));

        // blocked numbers with Unblock
        assertEquals(1, CallBlocker.numbers(app).size());
        // Only one number is stored, so the Unblock text followed by a space finds its control.
        // Removing it leaves the empty-list text.
        Tabs.click(Tabs.find(root, app.getString(R.string.set_unblock) + " "));
        assertTrue(CallBlocker.numbers(app).isEmpty());
        assertNotNull(Tabs.find(root, app.getString(R.string.set_blocked_none)));

        // premium and restore
        shadowOf(a).clearNextStartedActivities();
        // The queue was just cleared, so next(a) returns the paywall start and not the earlier
        // role request.
        Tabs.click(Tabs.find(root, app.getString(R.string.set_get_premium)));
        Intent paywall = next(a);
        assertEquals(GoPremium.class.getName(), paywall.getComponent().getClassName());
        // The placement extra tells the paywall where it was opened from: settings here, and
        // settings_restore for restore.
        assertEquals("settings", paywall.getStringExtra(PaywallTrigger.EXTRA_PLACEMENT));
        Tabs.click(Tabs.find(root, app.getString(R.string.set_restore)));
        assertEquals("settings_restore", next(a).getStringExtra(PaywallTrigger.EXTRA_PLACEMENT));

        // help: share goes through the host
        Tabs.click(Tabs.find(root, app.getString(R.string.set_share)));
        // Share starts a chooser instead of one fixed share target.
        assertEquals(Intent.ACTION_CHOOSER, next(a).getAction());

        // voice engine link opens the engine-only screen
        Tabs.click(Tabs.find(root, app.getString(R.string.va_engine_title) + ": "));
        // Found by the engine title followed by a colon and a space; it opens VoiceEngineActivity.
        Intent engine = next(a);
        assertEquals(VoiceEngineActivity.class.getName(), engine.getComponent().getClassName());
    }

    @Test
    public void engineOnlyModeShowsTheEnginesAndSavesTheChoice() {
        // Built on its own, with no dashboard around it.
        VoiceEngineActivity a = Robolectric.buildActivity(VoiceEngineActivity.class).setup().visible().get();
        Tabs.idle();
        View root = a.getWindow().getDecorView();
        assertNotNull(Tabs.find(root, app.getString(R.string.va_engine_title)));
        // no other section in this mode
        assertNull(Tabs.findOrNull(root, app.getString(R.string.set_blocked_title)));
        // AUTO is the starting mode, and the first radio button is the checked one.
        assertEquals(VoiceEngines.Mode.AUTO, VoiceEngines.mode(a));
        java.util.List<RadioButton> modes = Tabs.all(root, RadioButton.class);
        // There is one radio button for each mode that supportedModes returns.
        assertEquals(VoiceEngines.supportedModes(a).size(), modes.size());
        assertTrue(modes.get(0).isChecked());
        Tabs.click(Tabs.find(root, app.getString(R.string.va_engine_online)));
        assertEquals(VoiceEngines.Mode.ONLINE, VoiceEngines.mode(a));

        Tabs.click(Tabs.find(root, "\u2190"));
        // Clicking the view found by that text finishes the activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void sayingTheCallerNameWaitsForContactsThenOffersRepeats() {
        DashboardActivity a = Tabs.dashboard();
        View root = Tabs.open(a, Tabs.SETTINGS, SettingsTabFragment.class).getView();
        String sayName = app.getString(R.string.set_ring_name_short);
        // Announcing the caller's name starts off.
        assertFalse(RingExtras.announceEnabled());

        // without contacts access the switch asks first and stays off
        Tabs.click(switchFor(root, sayName));
        assertFalse(RingExtras.announceEnabled());
        assertFalse(switchFor(root, sayName).isChecked());
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(Tabs.find(ask, app.getString(R.string.set_ring_name_perm_title)));
        // Allow in that dialog only requests the permission. The setting stays off and no repeat
        // choice appears yet.
        Tabs.click(Tabs.button(ask, app.getString(R.string.st_allow)));
        assertEquals(android.Manifest.permission.READ_CONTACTS,
                shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(Tabs.findOrNull(root, app.getString(R.string.set_ring_name_repeat)));

        // granted while away: on when back, with the repeat choice (2 by default)
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        // After the permission is granted, the screen goes away and back. The tab then shows the
        // setting on and the repeat choices.
        Tabs.awayAndBack();
        assertTrue(RingExtras.announceEnabled());
        assertTrue(switchFor(root, sayName).isChecked());
        RadioButton twice = (RadioButton) Tabs.find(root,
                app.getResources().getQuantityString(R.plurals.set_ring_name_times, 2, 2));
        assertTrue(twice.isChecked());
        Tabs.click(Tabs.find(root, app.getResources().getQuantityString(R.plurals.set_ring_name_times, 3, 3)));
        assertEquals(3, RingExtras.announceRepeats(app));

        // Clicking the switch again turns announcing off.
        Tabs.click(switchFor(root, sayName));
        assertFalse(RingExtras.announceEnabled());
    }
}
