/*
 * Tests always-ready mode for RingCardService: a boot broadcast asks for the service in standby
 * with its own foreground notification, and once the service is gone the alarm scheduled at boot
 * opens RestartActivity, which asks again and, with no service three seconds later, posts a
 * reminder that opens ReadyAgainActivity. Another test uses the standby notification's first
 * action to turn the mode off and keep it off. A third checks that a ring during standby is taken
 * by the running service, which answers by voice and returns to standby. setUp grants phone-state
 * and audio permissions, starts the free week and turns AlwaysReady on.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.speech.RecognitionService;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;

import bolo.codeplay.com.bolo.R;

/** "Always ready" keeps the ring service standing by, and asks the user to restart it when it is gone. */
@RunWith(RobolectricTestRunner.class)
public class AlwaysReadyTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO);
        VoiceAnswerTest.startFreeWeek(app, System.currentTimeMillis());
        AlwaysReady.setEnabled(app, true);
    }

    /**
     * Takes the next started-service intent and fails unless it targets RingCardService; each call
     * takes one intent, so the first test checks three separate starts.
     */
    private static Intent nextService(Application app) {
        Intent i = shadowOf(app).getNextStartedService();
        assertNotNull("ring service asked for", i);
        assertEquals(RingCardService.class.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void afterABootTheServiceStandsByAndWhenItIsGoneTheUserIsPromptedToRestartIt() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent standby = nextService(app);
        assertEquals(RingCardService.ACTION_STANDBY, standby.getAction());
        // Robolectric only records started services, so the standby intent is handed to a built
        // service by hand.
        ServiceController<RingCardService> service =
                Robolectric.buildService(RingCardService.class, standby).create().startCommand(0, 1);
        assertTrue(RingCardService.isStandby());
        Notification running = shadowOf(service.get()).getLastForegroundNotification();
        assertNotNull(running);
        assertEquals(app.getString(R.string.ar_switch),
                running.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // The system stops the service; the check scheduled at boot finds it gone.
        service.destroy();
        assertFalse(RingCardService.isStandby());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The alarm was scheduled at boot; firing it by hand runs the check now instead of at its
        // set time.
        ShadowAlarmManager.ScheduledAlarm check = alarms.peekNextScheduledAlarm();
        assertNotNull("restart check scheduled", check);
        alarms.fireAlarm(check);
        shadowOf(Looper.getMainLooper()).idle();
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertNotNull(restart);
        assertEquals(RestartActivity.class.getName(), restart.getComponent().getClassName());

        // The restart screen asks for the service from the foreground; it doesn't come up here,
        // so a notification asks the user.
        Robolectric.buildActivity(RestartActivity.class, restart).setup();
        // The start request is recorded but no service is created from it, so three seconds later
        // the service is still down and the reminder is posted.
        assertEquals(RingCardService.ACTION_STANDBY, nextService(app).getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The reminder is posted under id 4432; the same id is checked empty at the end.
        Notification reminder = shadowOf(nm).getNotification(4432);
        assertNotNull("user reminded", reminder);
        assertEquals(app.getString(R.string.ra_title_boot),
                reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // The reminder opens the card, which starts the service again and clears the reminder.
        Intent card = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(ReadyAgainActivity.class.getName(), card.getComponent().getClassName());
        Robolectric.buildActivity(ReadyAgainActivity.class, card).setup();
        assertEquals(RingCardService.ACTION_STANDBY, nextService(app).getAction());
        assertEquals(null, shadowOf(nm).getNotification(4432));
    }

    @Test
    public void offOnTheStandbyNotificationSwitchesAlwaysReadyOff() {
        ServiceController<RingCardService> service = Robolectric.buildService(RingCardService.class,
                new Intent(app, RingCardService.class).setAction(RingCardService.ACTION_STANDBY))
                .create().startCommand(0, 1);
        assertTrue(RingCardService.isStandby());
        Notification n = shadowOf(service.get()).getLastForegroundNotification();
        // The standby notification's first action is Off; its intent goes back into the same
        // service as start id 2.
        Intent off = shadowOf(n.actions[0].actionIntent).getSavedIntent();
        service.withIntent(off).startCommand(0, 2);
        assertFalse(AlwaysReady.isEnabled(app));
        assertFalse(RingCardService.isStandby());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        // Off stays off: nothing starts it again.
        AlwaysReady.ensureRunning(app, "after_call");
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    @Test
    @Config(shadows = VoiceAnswerTest.PhoneTelecom.class)
    public void aRingDuringStandbyIsHeardInTheRunningServiceWhichThenStandsByAgain() {
        shadowOf(app).grantPermissions(Manifest.permission.ANSWER_PHONE_CALLS);
        // A speech recognition service is registered with the package manager so a recognizer can
        // be found for the voice answer.
        ResolveInfo ri = new ResolveInfo();
        ri.serviceInfo = new ServiceInfo();
        ri.serviceInfo.packageName = "com.example.speech";
        ri.serviceInfo.name = "com.example.speech.Recognizer";
        shadowOf(app.getPackageManager())
                .addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), ri);
        // Both statics are reset so that no earlier test's count or call state carries into this
        // one.
        VoiceAnswerTest.PhoneTelecom.accepted = 0;
        CallStateReceiver.lastState = TelephonyManager.CALL_STATE_IDLE;
        ServiceController<RingCardService> service = Robolectric.buildService(RingCardService.class,
                new Intent(app, RingCardService.class).setAction(RingCardService.ACTION_STANDBY))
                .create().startCommand(0, 1);
        try {
            // The TelephonyManager shadow reports the same RINGING state and number as the
            // broadcast below.
            VoiceAnswerTest.telephony().setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234");
            app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                    .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                    .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5551234"));
            shadowOf(Looper.getMainLooper()).idle();
            // No new start from the background: the standing-by service takes the ring.
            assertEquals(null, shadowOf(app).getNextStartedService());
            assertEquals(app.getString(R.string.ph_incoming), shadowOf(service.get())
                    .getLastForegroundNotification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            // Saying "hello" answers the call; accepted reaching 1 shows the running service
            // handled it.
            VoiceAnswerTest.say("hello");
            assertEquals(1, VoiceAnswerTest.PhoneTelecom.accepted);
            assertFalse(shadowOf(service.get()).isStoppedBySelf());
            assertTrue(RingCardService.isStandby());
            assertEquals(app.getString(R.string.ar_switch), shadowOf(service.get())
                    .getLastForegroundNotification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        } finally {
            // In finally, so the service is destroyed and lastState reset to idle for later tests
            // even when an assertion fails.
            service.destroy();
            CallStateReceiver.lastState = TelephonyManager.CALL_STATE_IDLE;
        }
    }
}
