/*
 * Drives the after-call screen through phone-state broadcasts: call sends RINGING, OFFHOOK and
 * IDLE in the order of an incoming or outgoing call and returns the AfterCallActivity intent that
 * was started, or null. Tests build the activity from that intent and check each button's intent,
 * a block confirmed in a dialog, the settings that decide after which calls the screen opens, and
 * numbers taken from FakeTelecom when the broadcast carries none. setUp runs
 * FreeWeek.ensureStarted, turns VoiceAnswer off and allows drawing over other apps.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

import bolo.codeplay.com.bolo.R;

/** The after-call screen, opened by CallStateReceiver when a call ends, and its actions. */
@RunWith(RobolectricTestRunner.class)
public class AfterCallActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        FreeWeek.ensureStarted(app);
        // keep the ring-time voice flow out: this is about what follows the call
        VoiceAnswer.setEnabled(app, false);
        // Granted by default; shownPerSettings withdraws it at its end to check the screen then
        // stays closed.
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * Sends one PHONE_STATE_CHANGED broadcast, adding the number only when one is given, then runs
     * FakeTelecom.idle before the next state is sent.
     */
    private void phoneState(String state, String number) {
        Intent i = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state);
        if (number != null) i.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        app.sendBroadcast(i);
        FakeTelecom.idle();
    }

    /** An incoming call (answered or missed) or an outgoing one, then the after-call screen if any. */
    private Intent call(boolean outgoing, boolean answered, String number) {
        // Activities started by an earlier call are drained first, so the search below sees only
        // this call's.
        while (shadowOf(app).getNextStartedActivity() != null) { /* drain */ }
        // Incoming: RINGING, then OFFHOOK only if answered, so a missed call is RINGING then IDLE.
        // Outgoing: OFFHOOK alone. Every call ends with IDLE and no number.
        if (!outgoing) phoneState(TelephonyManager.EXTRA_STATE_RINGING, number);
        if (outgoing || answered) phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, number);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        Intent next;
        // Other started activities are skipped; running out of them returns null, meaning no
        // after-call screen.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null
                    && AfterCallActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /**
     * Collects views whose text matches the label's string and returns the first Button among
     * them; the test fails if there is none.
     */
    private static Button button(AfterCallActivity a, int label) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, a.getString(label), View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v instanceof Button) return (Button) v;
        throw new AssertionError("no button " + a.getString(label));
    }

    @Test
    public void afterIncomingCallScreenOffersCallBackMessageWhatsAppSaveAndBlock() {
        PackageInfo wa = new PackageInfo();
        // A package installed under ContactActions.WA, so the screen finds the chat app and shows
        // its button.
        wa.packageName = ContactActions.WA;
        shadowOf(app.getPackageManager()).installPackage(wa);

        Intent shown = call(false, true, "5550100200");
        assertEquals("5550100200", shown.getStringExtra(AfterCallActivity.EXTRA_NUMBER));
        assertEquals(RecentCalls.IN, shown.getStringExtra(AfterCallActivity.EXTRA_TYPE));
        // The call is also stored in RecentCalls and is entry 0 of the up to five read back.
        List<RecentCalls.Entry> recent = RecentCalls.all(app, 5);
        assertEquals("5550100200", recent.get(0).number);
        assertEquals(RecentCalls.IN, recent.get(0).type);

        // Each action gets a freshly built screen, so one click's started activity or finish does
        // not affect the next check.
        AfterCallActivity a = Robolectric.buildActivity(AfterCallActivity.class, shown).setup().get();
        button(a, R.string.a11y_action_call).performClick();
        Intent back = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, back.getAction());
        assertEquals("5550100200", back.getData().getSchemeSpecificPart());

        a = Robolectric.buildActivity(AfterCallActivity.class, shown).setup().get();
        button(a, R.string.a11y_action_message).performClick();
        assertEquals("smsto:5550100200", shadowOf(a).getNextStartedActivity().getDataString());

        a = Robolectric.buildActivity(AfterCallActivity.class, shown).setup().get();
        button(a, R.string.a11y_action_whatsapp).performClick();
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ContactActions.WA, chat.getPackage());
        assertTrue(chat.getDataString().startsWith("https://api.whatsapp.com/send?phone="));

        a = Robolectric.buildActivity(AfterCallActivity.class, shown).setup().get();
        button(a, R.string.a11y_action_add_contact).performClick();
        Intent save = shadowOf(a).getNextStartedActivity();
        assertEquals(ContactsContract.Intents.Insert.ACTION, save.getAction());
        assertEquals("5550100200", save.getStringExtra(ContactsContract.Intents.Insert.PHONE));

        a = Robolectric.buildActivity(AfterCallActivity.class, shown).setup().get();
        button(a, R.string.a11y_action_block).performClick();
        // Block asks for confirmation first; only the positive button adds the number to
        // CallBlocker and finishes the screen.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FakeTelecom.idle();
        assertTrue(CallBlocker.numbers(app).contains("5550100200"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void shownPerSettings() {
        // defaults: after incoming calls (answered or missed), not after outgoing ones
        assertEquals(RecentCalls.MISSED,
                call(false, false, "5550100300").getStringExtra(AfterCallActivity.EXTRA_TYPE));
        assertNull(call(true, true, "5550100400"));
        // The first flag picks the direction (true outgoing, false incoming) and the second turns
        // the screen on or off for it: after these two calls it opens after outgoing calls and not
        // after incoming ones.
        AfterCallActivity.setShowsAfter(app, true, true);
        AfterCallActivity.setShowsAfter(app, false, false);
        assertEquals(RecentCalls.OUT,
                call(true, true, "5550100400").getStringExtra(AfterCallActivity.EXTRA_TYPE));
        assertNull(call(false, true, "5550100300"));

        // "unknown": not after a saved contact's call; a saved contact gets no "save" button
        AfterCallActivity.setShowsAfter(app, false, true);
        // In mode "unknown" with contacts readable, the saved number 5550100500 gets no screen
        // while the unsaved 5550100600 does.
        AfterCallActivity.setMode(app, "unknown");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        FakeContacts.add(app, "5550100500", "Asha Rao");
        assertNull(call(false, true, "5550100500"));
        assertEquals("5550100600",
                call(false, true, "5550100600").getStringExtra(AfterCallActivity.EXTRA_NUMBER));
        // Mode "everyone" opens the screen for the saved contact too, so the absent add-contact
        // button can be checked.
        AfterCallActivity.setMode(app, "everyone");
        AfterCallActivity known = Robolectric.buildActivity(AfterCallActivity.class,
                call(false, true, "5550100500")).setup().get();
        ArrayList<View> save = new ArrayList<>();
        known.getWindow().getDecorView().findViewsWithText(save,
                known.getString(R.string.a11y_action_add_contact), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(save.isEmpty());

        // without drawing over other apps it can't open from the background
        ShadowSettings.setCanDrawOverlays(false);
        // 5550100600 opened a screen earlier in this test, so this null comes from the overlay
        // setting alone.
        assertNull(call(false, true, "5550100600"));
    }

    @Test
    public void asDefaultPhoneAppNumbersComeFromTelecom() {
        // PHONE_STATE carries no number without the call-log permission; the InCallService saw it
        AfterCallActivity.setShowsAfter(app, true, true);
        FakeTelecom telecom = new FakeTelecom();
        try {
            // Each call here passes null as the number, so the screen's number must come from the
            // FakeTelecom call in the matching state.
            telecom.add("1", android.telecom.Call.STATE_RINGING, "5550100700");
            assertEquals("5550100700",
                    call(false, true, null).getStringExtra(AfterCallActivity.EXTRA_NUMBER));
            // Call 1 is disconnected before call 2 is added, so call 2 is the only live call when
            // the outgoing call is sent.
            telecom.update("1", android.telecom.Call.STATE_DISCONNECTED, "5550100700");
            telecom.add("2", android.telecom.Call.STATE_DIALING, "5550100800");
            Intent out = call(true, true, null);
            assertEquals("5550100800", out.getStringExtra(AfterCallActivity.EXTRA_NUMBER));
            assertEquals(RecentCalls.OUT, out.getStringExtra(AfterCallActivity.EXTRA_TYPE));
        } finally {
            // Unbound in finally, so the fake does not stay registered for later tests even when
            // an assertion fails.
            telecom.unbind();
        }
    }
}
