package bolo.codeplay.com.bolo.voiceanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bolo.codeplay.com.bolo.R;

/**
 * A phone call rings (the phone-state broadcast reaches the manifest's CallStateReceiver), the
 * ring service listens through the speech recognizer, and what is heard answers, declines, puts
 * on the speaker or silences the call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VoiceAnswerTest.PhoneTelecom.class)
public class VoiceAnswerTest {

    /** The phone's Telecom: answering takes the call off the hook, ending it makes the line idle. */
    @Implements(TelecomManager.class)
    public static class PhoneTelecom extends ShadowTelecomManager {
        static int accepted;
        static int ended;

        @Implementation
        @Override
        protected void acceptRingingCall() {
            accepted++;
            telephony().setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        }

        @Implementation
        @Override
        public boolean endCall() {
            ended++;
            telephony().setCallState(TelephonyManager.CALL_STATE_IDLE);
            return true;
        }
    }

    private Application app;
    private ServiceController<RingCardService> service;

    static org.robolectric.shadows.ShadowTelephonyManager telephony() {
        return shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE));
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PhoneTelecom.accepted = 0;
        PhoneTelecom.ended = 0;
        CallStateReceiver.lastState = TelephonyManager.CALL_STATE_IDLE;
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ANSWER_PHONE_CALLS);
        ShadowSettings.setCanDrawOverlays(true);
        // The phone has a speech recognition service.
        ResolveInfo ri = new ResolveInfo();
        ri.serviceInfo = new ServiceInfo();
        ri.serviceInfo.packageName = "com.example.speech";
        ri.serviceInfo.name = "com.example.speech.Recognizer";
        shadowOf(app.getPackageManager())
                .addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), ri);
        // Installed today: inside the free week.
        startFreeWeek(app, System.currentTimeMillis());
        // The process-wide settings start at their defaults: no name said, no flash.
        RingExtras.setAnnounce(false);
        RingExtras.setFlash(false);
    }

    @After
    public void tearDown() {
        if (service != null) service.destroy();
        CallStateReceiver.lastState = TelephonyManager.CALL_STATE_IDLE;
    }

    static void startFreeWeek(Context c, long at) {
        c.getSharedPreferences("voice_answer_no_dialer", Context.MODE_PRIVATE)
                .edit().putLong("free_week_start", at).apply();
    }

    /** The phone rings: the system sends PHONE_STATE and starts the service the app asks for. */
    private RingCardService ring() {
        telephony().setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234");
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5551234"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("ring service started", started);
        assertEquals(RingCardService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(RingCardService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return service.get();
    }

    static void say(String... heard) {
        SpeechRecognizer r = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertNotNull("listening", r);
        Bundle b = new Bundle();
        b.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(heard)));
        shadowOf(r).triggerOnResults(b);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    }

    @Test
    public void answerWordAnswersTheRingingCall() {
        RingCardService s = ring();
        assertTrue(shadowOf(s).getLastForegroundNotification() != null);
        say("hello");
        assertEquals(1, PhoneTelecom.accepted);
        assertEquals(0, PhoneTelecom.ended);
        assertEquals("TELECOM", CallController.lastWorked(app, true));
        assertTrue(shadowOf(s).isStoppedBySelf());
        // The phone reports the call picked up and later ended: it counts as answered by voice.
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        assertEquals(1, FreeWeek.voiceCalls(app));
        assertEquals("ANSWER", CallStats.lastVoiceCommand(app));
    }

    @Test
    public void declineWordDeclinesTheRingingCall() {
        RingCardService s = ring();
        say("please reject it");
        assertEquals(1, PhoneTelecom.ended);
        assertEquals(0, PhoneTelecom.accepted);
        assertEquals("TELECOM", CallController.lastWorked(app, false));
        assertTrue(shadowOf(s).isStoppedBySelf());
    }

    @Test
    public void speakerWordAnswersAndTurnsTheSpeakerOn() {
        AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        AudioDeviceInfo speaker = AudioDeviceInfoBuilder.newBuilder()
                .setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build();
        shadowOf(am).setAvailableCommunicationDevices(Arrays.asList(
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE).build(),
                speaker));
        ring();
        say("speaker");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, PhoneTelecom.accepted);
        assertNotNull(am.getCommunicationDevice());
        assertEquals(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, am.getCommunicationDevice().getType());
    }

    @Test
    public void asTheDefaultPhoneAppTheInCallServiceAnswersAndTurnsOnTheSpeaker() {
        FakeTelecom telecom = new FakeTelecom();
        try {
            telecom.add("1", android.telecom.Call.STATE_RINGING, "5551234");
            RingCardService s = ring();
            SpeechRecognizer r = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
            Bundle b = new Bundle();
            b.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("speaker")));
            shadowOf(r).triggerOnResults(b);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(telecom.commands.contains("answerCall"));
            // Telecom connects the call.
            telecom.update("1", android.telecom.Call.STATE_ACTIVE, "5551234");
            telephony().setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertTrue(telecom.commands.contains("setAudioRoute " + android.telecom.CallAudioState.ROUTE_SPEAKER));
            assertEquals(0, PhoneTelecom.accepted);
            assertTrue(shadowOf(s).isStoppedBySelf());
        } finally {
            telecom.unbind();
        }
    }

    @Test
    public void silentWordSilencesTheRingAndKeepsListening() {
        AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        am.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        RingCardService s = ring();
        say("quiet");
        assertTrue("ring silenced", am.isStreamMute(AudioManager.STREAM_RING)
                || am.getStreamVolume(AudioManager.STREAM_RING) == 0
                || am.getRingerMode() != AudioManager.RINGER_MODE_NORMAL);
        assertEquals(0, PhoneTelecom.accepted + PhoneTelecom.ended);
        assertFalse(shadowOf(s).isStoppedBySelf());
        // Still listening: an answer word said afterwards answers.
        say("answer");
        assertEquals(1, PhoneTelecom.accepted);
        // The call ends: the ring volume comes back.
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        assertFalse(am.isStreamMute(AudioManager.STREAM_RING));
        assertEquals(5, am.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, am.getRingerMode());
    }

    @Test
    @Config(shadows = CallControllerTest.DeafTelecom.class)
    public void aCardTapThatLeavesTheCallRingingKeepsASingleListener() {
        CallControllerTest.DeafTelecom.accepted = 0;
        RingCardService s = ring();
        SpeechRecognizer first = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        ShadowWindowManagerImpl wm = Shadow.extract(s.getSystemService(Context.WINDOW_SERVICE));
        View card = wm.getViews().get(wm.getViews().size() - 1);
        // Telecom takes the card's Answer but the call keeps ringing: listening goes on
        Tabs.button(card, app.getString(R.string.ph_answer)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, CallControllerTest.DeafTelecom.accepted);
        assertFalse(shadowOf(s).isStoppedBySelf());
        assertTrue("the first recognizer let go of the mic", shadowOf(first).isDestroyed());
        assertNotSame(first, ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertTrue(listening());
    }

    private void phoneState(String state) {
        telephony().setCallState(TelephonyManager.EXTRA_STATE_IDLE.equals(state)
                ? TelephonyManager.CALL_STATE_IDLE : TelephonyManager.CALL_STATE_OFFHOOK);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5551234"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void answeredByHandOrWithoutTheMicrophoneNothingIsDoneByVoice() {
        RingCardService s = ring();
        assertTrue(listening());
        // Picked up on the phone itself: listening stops, the service ends.
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
        assertFalse(listening());
        assertTrue(shadowOf(s).isStoppedBySelf());
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        assertEquals(TelephonyManager.CALL_STATE_IDLE, CallStateReceiver.lastState);
        service.destroy();
        service = null;

        // Voice answer switched off: a ring starts nothing.
        VoiceAnswer.setEnabled(app, false);
        telephony().setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234");
        phoneStateRinging();
        assertNull(shadowOf(app).getNextStartedService());
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        VoiceAnswer.setEnabled(app, true);

        // Without the microphone permission the service doesn't listen and says what's missing.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowSpeechRecognizer.reset();
        s = ring();
        assertFalse(listening());
        assertFalse(shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().isEmpty());
    }

    private void phoneStateRinging() {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5551234"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void afterTheFreeWeekVoiceAnswerIsPaused() {
        startFreeWeek(app, System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000);
        telephony().setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234");
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5551234"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("no ring service after the free week", shadowOf(app).getNextStartedService());
        // A ring handed to the service directly (Always ready standby) doesn't listen either.
        service = Robolectric.buildService(RingCardService.class,
                new Intent(app, RingCardService.class).setAction(RingCardService.ACTION_RING)
                        .putExtra(VoiceAnswerActivity.EXTRA_NUMBER, "5551234"))
                .create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(listening());
    }

    @Test
    public void ownCommandWordAnswersLikeTheDefaults() {
        BoloSingleTonAccess.store(app, "acceptTag", "jaldi");
        try {
            ring();
            say("jaldi");
            assertEquals(1, PhoneTelecom.accepted);
        } finally {
            BoloSingleTonAccess.delete(app, "acceptTag", "jaldi");
        }
    }

    @Test
    public void whatsAppCallOpensTheListeningScreenAndAVoiceCommandPressesItsButton() {
        List<String> pressed = new ArrayList<>();
        BroadcastReceiver whatsApp = new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) {
                pressed.add(i.getAction());
            }
        };
        IntentFilter f = new IntentFilter("test.whatsapp.ANSWER");
        f.addAction("test.whatsapp.DECLINE");
        app.registerReceiver(whatsApp, f, Context.RECEIVER_EXPORTED);
        Notification n = new Notification.Builder(app, "calls")
                .setSmallIcon(android.R.drawable.sym_call_incoming)
                .setContentTitle("Asha")
                .setCategory(Notification.CATEGORY_CALL)
                .addAction(new Notification.Action.Builder(null, "Decline", PendingIntent.getBroadcast(app, 1,
                        new Intent("test.whatsapp.DECLINE"), PendingIntent.FLAG_IMMUTABLE)).build())
                .addAction(new Notification.Action.Builder(null, "Answer", PendingIntent.getBroadcast(app, 2,
                        new Intent("test.whatsapp.ANSWER"), PendingIntent.FLAG_IMMUTABLE)).build())
                .build();
        CallNotificationListener listener = Robolectric.buildService(CallNotificationListener.class).create().get();
        listener.onListenerConnected();
        shadowOf(listener).addActiveNotification("com.whatsapp", 7, n);
        StatusBarNotification sbn = listener.getActiveNotifications()[0];
        listener.onNotificationPosted(sbn);
        try {
            whatsAppCall(listener, sbn, pressed);
        } finally {
            listener.onNotificationRemoved(sbn);
            listener.onListenerDisconnected();
        }
    }

    private void whatsAppCall(CallNotificationListener listener, StatusBarNotification sbn,
                              List<String> pressed) {
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertNotNull("listening screen opened", screen);
        assertEquals(VoiceAnswerActivity.class.getName(), screen.getComponent().getClassName());
        VoiceAnswerActivity activity = Robolectric.buildActivity(VoiceAnswerActivity.class, screen).setup().get();
        assertTrue(hasText(activity.getWindow().getDecorView(), "Asha"));
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        service = Robolectric.buildService(RingCardService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        say("answer");
        assertTrue(pressed.contains("test.whatsapp.ANSWER"));
        assertFalse(pressed.contains("test.whatsapp.DECLINE"));
        assertEquals(0, PhoneTelecom.accepted);
        // The app's call ends: the listening screen closes.
        listener.onNotificationRemoved(sbn);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appCallScreenOpensOnlyForAnIncomingCallThatVoiceAnswerMayTake() {
        CallNotificationListener listener = Robolectric.buildService(CallNotificationListener.class).create().get();
        listener.onListenerConnected();
        PendingIntent pi = PendingIntent.getBroadcast(app, 5, new Intent("test.x"), PendingIntent.FLAG_IMMUTABLE);
        Bundle incoming = new Bundle();
        incoming.putInt("android.callType", 1);
        Bundle ongoing = new Bundle();
        ongoing.putInt("android.callType", 2);
        java.util.function.BiFunction<String, Bundle, Intent> post = (pkg, extras) -> {
            Notification n = new Notification.Builder(app, "calls")
                    .setSmallIcon(android.R.drawable.sym_call_incoming).setContentTitle("Ravi")
                    .addExtras(extras)
                    .addAction(new Notification.Action.Builder(null, "Decline", pi).build())
                    .addAction(new Notification.Action.Builder(null, "Answer", pi).build()).build();
            shadowOf(listener).addActiveNotification(pkg, 9, n);
            StatusBarNotification[] all = listener.getActiveNotifications();
            StatusBarNotification sbn = all[all.length - 1];
            listener.onNotificationPosted(sbn);
            Intent started = shadowOf(app).getNextStartedActivity();
            listener.onNotificationRemoved(sbn);
            return started;
        };
        try {
            // WhatsApp Business, known by its call type.
            Intent screen = post.apply("com.whatsapp.w4b", incoming);
            assertNotNull(screen);
            assertEquals("WhatsApp Business", screen.getStringExtra(VoiceAnswerActivity.EXTRA_APP));
            // An ongoing call, or another app's call, opens nothing.
            assertNull(post.apply("com.whatsapp", ongoing));
            assertNull(post.apply("org.telegram.messenger", incoming));
            // Not while a phone call rings, and not after the free week.
            telephony().setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234");
            phoneStateRinging();
            assertNull(post.apply("com.whatsapp", incoming));
            phoneState(TelephonyManager.EXTRA_STATE_IDLE);
            shadowOf(app).clearNextStartedActivities();
            startFreeWeek(app, System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000);
            assertNull(post.apply("com.whatsapp", incoming));
            startFreeWeek(app, System.currentTimeMillis());
            assertNotNull(post.apply("com.whatsapp", incoming));
        } finally {
            listener.onListenerDisconnected();
        }
    }

    private static boolean listening() {
        SpeechRecognizer r = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        return r != null && shadowOf(r).getLastRecognizerIntent() != null && !shadowOf(r).isDestroyed();
    }

    private static boolean hasText(android.view.View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (hasText(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Contacts: one saved caller. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME});
            if ("5551234".equals(uri.getLastPathSegment())) c.addRow(new Object[]{"Asha Rao"});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void callerNameIsSpokenAndTheFlashBlinksWhileRinging() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager cm = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cm).addCamera("0", flash);
        RingExtras.setAnnounce(true);
        RingExtras.setAnnounceRepeats(app, 3);
        RingExtras.setFlash(true);
        try {
            ring();
            TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
            assertNotNull("caller name announcer", tts);
            shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            // Listening waits until the name was said, so the mic doesn't hear it.
            assertFalse(listening());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList("Asha Rao", "Asha Rao", "Asha Rao"), shadowOf(tts).getSpokenTextList());
            assertTrue(listening());

            boolean lit = false;
            for (int i = 0; i < 4 && !lit; i++) {
                lit = shadowOf(cm).getTorchMode("0");
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
            }
            assertTrue("flash blinks", lit);
            say("answer");
            assertEquals(1, PhoneTelecom.accepted);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertFalse("flash off after the ring", shadowOf(cm).getTorchMode("0"));
        } finally {
            RingExtras.setAnnounce(false);
            RingExtras.setFlash(false);
        }
    }

    /** The way the word editor stores and removes a user's word. */
    static final class BoloSingleTonAccess {
        static void store(Context c, String tag, String word) {
            bolo.codeplay.com.bolo.singleton.BoloSingleTon.getInstance(c)
                    .storeKeywords(tag, new ArrayList<>(Arrays.asList(word)), word, c);
        }

        static void delete(Context c, String tag, String word) {
            bolo.codeplay.com.bolo.singleton.BoloSingleTon.getInstance(c).deleteKeyword(tag, word, c);
        }
    }
}
