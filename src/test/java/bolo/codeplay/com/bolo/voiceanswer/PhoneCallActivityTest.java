/*
 * Exercises the in-call screen PhoneCallActivity against FakeTelecom. The fake lets the test push
 * call state with add, update and audio, and it records each command the app sends as a string in
 * commands. Each test seeds a call, opens the screen, taps buttons found by their accessibility
 * label and compares the recorded commands in order. The helpers button, tap and shows are static
 * with package access. Both tap and open call FakeTelecom.idle so that clicks and state changes
 * are handled before any assertion. tearDown destroys any opened screen and unbinds the fake so
 * that nothing carries into the next test.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import bolo.codeplay.com.bolo.R;

@RunWith(RobolectricTestRunner.class)
public class PhoneCallActivityTest {

    private Application app;
    private FakeTelecom telecom;
    /**
     * Set only by open. tearDown uses it to take the screen through pause, stop and destroy.
     */
    private ActivityController<PhoneCallActivity> screen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        telecom = new FakeTelecom();
    }

    @After
    public void tearDown() {
        // Null when a test never opened the screen, such as the displayName test.
        if (screen != null) screen.pause().stop().destroy();
        telecom.unbind();
    }

    /** The button a screen reader announces as {@code label}. */
    static View button(android.app.Activity a, int label) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, a.getString(label),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Passes only if some view has that content description and the first match is on screen;
        // later matches are not looked at.
        assertTrue("no button " + a.getString(label), !found.isEmpty() && found.get(0).isShown());
        return found.get(0);
    }

    static void tap(android.app.Activity a, int label) {
        button(a, label).performClick();
        FakeTelecom.idle();
    }

    static boolean shows(android.app.Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches any text that contains the string, ignoring case, so the exact
        // equals check keeps only whole matches. The cast assumes that every text match is a
        // TextView.
        for (View v : found) if (v.isShown() && ((TextView) v).getText().toString().equals(text)) return true;
        return false;
    }

    private PhoneCallActivity open() {
        screen = Robolectric.buildActivity(PhoneCallActivity.class, PhoneCallActivity.intent(app));
        // visible() attaches the window, without which isShown would be false for every view and
        // the helpers above would find nothing.
        PhoneCallActivity a = screen.setup().visible().get();
        FakeTelecom.idle();
        return a;
    }

    @Test
    public void answerThenMuteSpeakerKeypadAndEnd() {
        telecom.add("1", Call.STATE_RINGING, "5550100200");
        PhoneCallActivity a = open();
        assertTrue(shows(a, "5550100200"));
        assertTrue(shows(a, a.getString(R.string.ph_incoming)));

        tap(a, R.string.ph_answer);
        // Answering only sends the command. The screen shows the ongoing text only after the fake
        // reports STATE_ACTIVE.
        assertEquals(List.of("answerCall"), telecom.commands);
        telecom.update("1", Call.STATE_ACTIVE, "5550100200");
        assertTrue(shows(a, a.getString(R.string.ph_ongoing)));

        // The taps send mute and route commands, but each button's selected state follows the
        // audio state that Telecom reports, so the audio calls below set it and then clear it.
        tap(a, R.string.a11y_g2_mute);
        tap(a, R.string.a11y_g2_speaker);
        // Telecom confirms; the buttons show the state it reports
        telecom.audio(true, CallAudioState.ROUTE_SPEAKER);
        assertTrue(button(a, R.string.a11y_g2_mute).isSelected());
        assertTrue(button(a, R.string.a11y_g2_speaker).isSelected());
        telecom.audio(false, CallAudioState.ROUTE_EARPIECE);
        assertFalse(button(a, R.string.a11y_g2_mute).isSelected());
        assertFalse(button(a, R.string.a11y_g2_speaker).isSelected());

        tap(a, R.string.a11y_dial_pad);
        // Each key press records a playDtmfTone followed by a stopDtmfTone, and the typed keys
        // show as 5#.
        a.keypad.getChildAt(4).performClick();       // "5"
        a.keypad.getChildAt(11).performClick();      // "#"
        assertTrue(shows(a, "5#"));
        tap(a, R.string.ph_end);
        // The full ordered history. Mute and speaker appear only once each, so the audio updates
        // pushed by the fake added no commands.
        assertEquals(List.of("answerCall", "mute true", "setAudioRoute " + CallAudioState.ROUTE_SPEAKER,
                "playDtmfTone 5", "stopDtmfTone",
                "playDtmfTone #", "stopDtmfTone", "disconnectCall"), telecom.commands);

        telecom.update("1", Call.STATE_DISCONNECTED, "5550100200");
        // The screen finishes itself once the fake reports the call as disconnected.
        assertTrue(a.isFinishing());
    }

    @Test
    public void declineOnScreenAndNotificationButtons() throws Exception {
        telecom.add("2", Call.STATE_RINGING, "5550100300");
        PhoneCallActivity a = open();
        tap(a, R.string.ph_decline);
        assertEquals(List.of("rejectCall"), telecom.commands);
        telecom.update("2", Call.STATE_DISCONNECTED, "5550100300");
        assertTrue(a.isFinishing());

        // the notification's Answer, then Hang up, reach Telecom through PhoneActionReceiver
        telecom.commands.clear();
        // A new ringing call with no screen opened, so the notification's buttons act on it.
        telecom.add("3", Call.STATE_RINGING, "5550100400");
        action(PhoneActionReceiver.ANSWER).send();
        FakeTelecom.idle();
        assertEquals(List.of("answerCall"), telecom.commands);
        // Answering from the notification also starts the in-call screen.
        assertEquals(PhoneCallActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        telecom.update("3", Call.STATE_ACTIVE, "5550100400");
        action(PhoneActionReceiver.HANG_UP).send();
        FakeTelecom.idle();
        // Hang up ends in disconnectCall, the same command that the on-screen end button sends.
        assertEquals(List.of("answerCall", "disconnectCall"), telecom.commands);
    }

    /**
     * Searches the call notification for the action whose PendingIntent wraps an intent with this
     * action string. It throws AssertionError when no button matches.
     */
    private PendingIntent action(String verb) {
        Notification n = PhoneCallServiceTest.callNotification(app);
        for (Notification.Action a : n.actions) {
            if (verb.equals(shadowOf(a.actionIntent).getSavedIntent().getAction())) return a.actionIntent;
        }
        throw new AssertionError("no button " + verb);
    }

    @Test
    public void displayNamePrefersContactThenNumberThenUnknown() {
        FakeContacts.add(app, "5550100200", "Asha Rao");
        // Without READ_CONTACTS the stored contact is ignored and the number is returned as given.
        assertEquals("5550100200", PhoneCallActivity.displayName(app, "5550100200"));
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        assertEquals("Asha Rao", PhoneCallActivity.displayName(app, "5550100200"));
        // A number with no contact falls back to itself, and a null number gives the
        // unknown-caller string.
        assertEquals("5550100999", PhoneCallActivity.displayName(app, "5550100999"));
        assertEquals(app.getString(R.string.ph_unknown), PhoneCallActivity.displayName(app, null));
    }
}
