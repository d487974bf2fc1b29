/*
 * Checks how CallController picks between its two ways to answer a ringing call: asking Telecom,
 * or pressing the Answer action on the phone app's call notification. The method that last worked
 * is moved to the front. The DeafTelecom shadow counts acceptRingingCall but leaves the call
 * ringing. The posted notification's Answer broadcast sets the call off-hook, so only the
 * notification route can succeed. Each test calls answer(), which runs the main looper for five
 * seconds of fake time before results are read.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelecomManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Answering and declining try Telecom, then the phone app's notification buttons, best first. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CallControllerTest.DeafTelecom.class)
public class CallControllerTest {

    /** A phone whose Telecom takes the answer request but leaves the call ringing. */
    @Implements(TelecomManager.class)
    public static class DeafTelecom extends ShadowTelecomManager {
        /**
         * Static because Robolectric creates the shadow instance itself; tests read the count
         * without one, and setUp zeroes it.
         */
        static int accepted;

        @Implementation
        @Override
        protected void acceptRingingCall() {
            // Only counts: the call state is left ringing, which is what makes the Telecom attempt
            // fail.
            accepted++;
        }
    }

    private Application app;
    private CallNotificationListener listener;
    private final List<Boolean> results = new ArrayList<>();
    private final List<String> pressed = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DeafTelecom.accepted = 0;
        // Granted up front so permission checks made through the application pass during each
        // test.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ANSWER_PHONE_CALLS);
        // Every test starts with an incoming call ringing.
        VoiceAnswerTest.telephony().setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234");
        // The phone app's incoming-call notification: its Answer button takes the call.
        app.registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) {
                // Records each press, so tests can tell whether the button was used and how many
                // times.
                pressed.add(i.getAction());
                // The only place in these tests where the call goes off-hook, so a success here
                // can only come from the notification route.
                VoiceAnswerTest.telephony().setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
            }
        }, new IntentFilter("test.dialer.ANSWER"), Context.RECEIVER_EXPORTED);
        Notification n = new Notification.Builder(app, "calls")
                .setSmallIcon(android.R.drawable.sym_call_incoming)
                .setCategory(Notification.CATEGORY_CALL)
                .addAction(new Notification.Action.Builder(null, "Answer", PendingIntent.getBroadcast(app, 3,
                        new Intent("test.dialer.ANSWER"), PendingIntent.FLAG_IMMUTABLE)).build())
                .build();
        // The listener is created and connected before the notification is added, so it holds the
        // notification as active.
        listener = Robolectric.buildService(CallNotificationListener.class).create().get();
        listener.onListenerConnected();
        shadowOf(listener).addActiveNotification("com.android.dialer", 1, n);
    }

    @After
    public void tearDown() {
        // Undoes setUp's connect, and returns the call to idle so nothing is still ringing when
        // the next test begins.
        listener.onListenerDisconnected();
        VoiceAnswerTest.telephony().setCallState(TelephonyManager.CALL_STATE_IDLE);
    }

    private void answer() {
        // results::add collects each reported outcome in arrival order; true means done, whether
        // answered or already not ringing.
        CallController.answer(app, results::add);
        // Runs everything posted to the main looper within five seconds of fake time, so the
        // callback has fired before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void methodsAreTriedInOrderAndTheOneThatWorkedLeadsNextTime() {
        // Before any success, nothing is remembered and the default order puts Telecom ahead of
        // the notification.
        assertNull(CallController.lastWorked(app, true));
        assertEquals(Arrays.asList(CallController.Method.TELECOM, CallController.Method.NOTIFICATION),
                CallController.order(app, true));
        answer();
        // Telecom was asked first but the call kept ringing: the notification's button answered.
        assertEquals(1, DeafTelecom.accepted);
        assertEquals(Arrays.asList("test.dialer.ANSWER"), pressed);
        assertEquals(Arrays.asList(true), results);
        // The remembered value is the enum constant's name, which is also what a stored preference
        // must hold to be recognised.
        assertEquals("NOTIFICATION", CallController.lastWorked(app, true));
        assertEquals(Arrays.asList(CallController.Method.NOTIFICATION, CallController.Method.TELECOM),
                CallController.order(app, true));
        // Declining keeps its own memory.
        assertNull(CallController.lastWorked(app, false));

        // The next call: the button is pressed first and Telecom isn't asked.
        VoiceAnswerTest.telephony().setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234");
        // Second call: accepted stays at 1 while pressed grows to 2, so the remembered
        // notification method succeeded without Telecom being asked.
        answer();
        assertEquals(1, DeafTelecom.accepted);
        assertEquals(2, pressed.size());
        assertEquals(Arrays.asList(true, true), results);
    }

    @Test
    public void nothingWorksOrNothingRings() {
        // No button on screen and Telecom leaves the call ringing: reported as not done.
        shadowOf(listener).addActiveNotification("com.android.dialer", 1, new Notification.Builder(app, "calls")
                .setSmallIcon(android.R.drawable.sym_call_incoming).setCategory(Notification.CATEGORY_CALL).build());
        // The same id replaces the notification with one that has no action, and the listener is
        // disconnected as well, so no button can be pressed.
        listener.onListenerDisconnected();
        answer();
        assertEquals(1, DeafTelecom.accepted);
        assertEquals(Arrays.asList(false), results);
        // A failed attempt stores nothing, so the next order is still the default.
        assertNull(CallController.lastWorked(app, true));

        // A stored method that no longer exists is skipped.
        app.getSharedPreferences("voice_answer_no_dialer", Context.MODE_PRIVATE).edit()
                .putString("best_answer_method", "BLUETOOTH").apply();
        // An unrecognised stored name is ignored and the default order is used instead of failing.
        assertEquals(Arrays.asList(CallController.Method.TELECOM, CallController.Method.NOTIFICATION),
                CallController.order(app, true));

        // The call stopped ringing before the command: done, nothing pressed.
        VoiceAnswerTest.telephony().setCallState(TelephonyManager.CALL_STATE_IDLE);
        // Telecom's count stays at 1 and the outcome is true: with nothing ringing, no method is
        // tried and the command counts as done.
        answer();
        assertEquals(1, DeafTelecom.accepted);
        assertEquals(Arrays.asList(false, true), results);
    }
}
