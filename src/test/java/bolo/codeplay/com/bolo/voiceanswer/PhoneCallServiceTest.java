/*
 * Checks how PhoneCallService reacts when FakeTelecom adds or updates calls. The tests cover which
 * notification it posts under NOTIF_ID and on which channel, which buttons that notification
 * carries, when it starts PhoneCallActivity and when it rejects a blocked caller. The tests read
 * results straight after telecom.add and telecom.update, with no idle step. callNotification and
 * verbs are static so that PhoneCallActivityTest can read the same notification.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.telecom.Call;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhoneCallServiceTest {

    private Application app;
    private FakeTelecom telecom;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        telecom = new FakeTelecom();
    }

    @After
    public void tearDown() {
        telecom.unbind();
    }

    /**
     * Null when nothing is posted under NOTIF_ID, which the disconnect and blocked-call checks
     * rely on.
     */
    static Notification callNotification(Context c) {
        NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getNotification(PhoneCallService.NOTIF_ID);
    }

    /** The broadcast actions each notification button sends. */
    static List<String> verbs(Notification n) {
        List<String> out = new ArrayList<>();
        // actions is null on a notification built without buttons, and that case gives an empty
        // list.
        if (n.actions != null) {
            for (Notification.Action a : n.actions) {
                out.add(shadowOf(a.actionIntent).getSavedIntent().getAction());
            }
        }
        return out;
    }

    private Intent nextStarted() {
        // Takes the next activity start recorded on the application, or null when none is queued.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void incomingCallPostsRingNotificationAndOpensScreenWhenLocked() {
        // With the keyguard locked a ringing call also opens the full screen.
        // ringWhileUnlockedOnlyNotifies covers the unlocked case.
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        telecom.add("1", Call.STATE_RINGING, "+15550100200");

        Notification n = callNotification(app);
        assertNotNull(n);
        assertEquals(PhoneCallService.CH_INCOMING, n.getChannelId());
        // The template extra holds the CallStyle class name, which shows the notification was
        // built with Notification.CallStyle.
        assertEquals(Notification.CallStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
        assertEquals("+15550100200", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(verbs(n).contains(PhoneActionReceiver.ANSWER));
        assertTrue(verbs(n).contains(PhoneActionReceiver.DECLINE));
        assertEquals(PhoneCallActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Showing the ring UI sends no command to Telecom.
        assertTrue(telecom.commands.isEmpty());
    }

    @Test
    public void outgoingCallOpensScreenThenOngoingNotificationUntilItEnds() {
        telecom.add("2", Call.STATE_DIALING, "5550100");
        // An outgoing call opens the screen straight away, even though the keyguard is left
        // unlocked here.
        assertEquals(PhoneCallActivity.class.getName(), nextStarted().getComponent().getClassName());

        telecom.update("2", Call.STATE_ACTIVE, "5550100");
        Notification n = callNotification(app);
        assertEquals(PhoneCallService.CH_ONGOING, n.getChannelId());
        // Once the call is active, hang up is the only button, and the chronometer extra makes the
        // notification show elapsed time.
        assertEquals(List.of(PhoneActionReceiver.HANG_UP), verbs(n));
        assertTrue(n.extras.getBoolean(Notification.EXTRA_SHOW_CHRONOMETER));

        telecom.update("2", Call.STATE_DISCONNECTED, "5550100");
        // Disconnecting removes the call from the service's static call list and takes the
        // notification down.
        assertTrue(PhoneCallService.calls().isEmpty());
        assertNull(callNotification(app));
    }

    @Test
    public void ringWhileUnlockedOnlyNotifies() {
        telecom.add("3", Call.STATE_RINGING, "5550100300");
        assertNotNull(callNotification(app));
        assertNull(nextStarted());
    }

    @Test
    public void blockedNumberIsRejectedOnlyWhenLongEnough() {
        CallBlocker.block(app, "9876543210");
        CallBlocker.block(app, "12345");

        // +919876543210 still matches the blocked 9876543210 despite the country prefix. The call
        // is rejected before any notification is posted.
        telecom.add("4", Call.STATE_RINGING, "+919876543210");
        assertEquals(List.of("rejectCall"), telecom.commands);
        assertNull(callNotification(app));
        telecom.update("4", Call.STATE_DISCONNECTED, "+919876543210");

        // fewer than 7 digits: never matched against the block list, it rings
        telecom.commands.clear();
        telecom.add("5", Call.STATE_RINGING, "12345");
        assertTrue(telecom.commands.isEmpty());
        // The short number gets the same incoming channel as any call that is not blocked.
        assertEquals(PhoneCallService.CH_INCOMING, callNotification(app).getChannelId());

        // a withheld number rings too
        telecom.add("6", Call.STATE_RINGING, null);
        // Checks only that no rejectCall was recorded, not that a notification was posted.
        assertFalse(telecom.commands.contains("rejectCall"));
    }

    @Test
    public void blockedCallStaysSilentWhenUpdatedBeforeItEnds() {
        // The keyguard is locked so that any start of the call screen would show up in
        // nextStarted.
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        CallBlocker.block(app, "9876543210");

        telecom.add("7", Call.STATE_RINGING, "+919876543210");
        // a details update (the handle, reformatted) arrives while Telecom still has it ringing
        telecom.update("7", Call.STATE_RINGING, "9876543210");

        // Only one rejectCall across both events: the ringing update for the same call sends no
        // second reject and shows neither a notification nor the screen.
        assertEquals(List.of("rejectCall"), telecom.commands);
        assertNull(callNotification(app));
        assertNull(nextStarted());
    }
}
