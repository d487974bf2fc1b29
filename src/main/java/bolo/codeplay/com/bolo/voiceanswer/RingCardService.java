package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import bolo.codeplay.com.bolo.R;

/**
 * The ring-time service. While a phone call rings it listens for a voice command
 * ({@link VoiceCommandListener}) and acts on it: answer, answer on the speaker, decline or
 * silence the ring. It runs in the foreground with the microphone, shows a small card over other
 * apps (caller, what was heard, Answer/Decline buttons) when the card is on, flashes the LED and
 * says the caller's name when those are on.
 *
 * <p>With "Always ready" on it also stands by between calls (foreground, mic not open), so that a
 * ring never has to start a microphone service from the background.
 */
public final class RingCardService extends Service {

    private static final String TAG = "VaniVoiceAnswer";
    private static final String CHANNEL = "vani_ring_card";
    private static final int NOTIF_ID = 4470;

    static final String ACTION_STANDBY = "bolo.codeplay.com.bolo.ring.STANDBY";
    static final String ACTION_RING = "bolo.codeplay.com.bolo.ring.RING";
    static final String ACTION_STOP = "bolo.codeplay.com.bolo.ring.STOP";

    private static RingCardService instance;
    /** Caller number handed over before the ring started (screening may come first). */
    private static String pendingNumber;

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean standby;
    private boolean ringing;
    private VoiceCommandListener listener;
    private CallerAnnouncer announcer;
    private String number;
    private String name;
    /** The app whose internet call rings, null for a phone call. */
    private String appCall;

    private View card;
    private TextView cardCaller;
    private TextView cardStatus;
    private TextView cardHeard;

    // ----- static entry points -----

    /** True while the service stands by between calls (Always ready). */
    public static boolean isStandby() {
        RingCardService s = instance;
        return s != null && s.standby;
    }

    /** Starts the standby; false when the system refused the start. */
    public static boolean startStandby(Context c) {
        return start(c, new Intent(c, RingCardService.class).setAction(ACTION_STANDBY));
    }

    public static void stopStandby(Context c) {
        RingCardService s = instance;
        if (s != null && !s.ringing) {
            s.standby = false;
            s.stopSelf();
        }
    }

    /** A phone call rings: {@code info} is {@link VoiceAnswerActivity#intent}'s caller intent. */
    public static boolean ring(Context c, Intent info) {
        Intent i = new Intent(c, RingCardService.class).setAction(ACTION_RING);
        if (info != null && info.getExtras() != null) i.putExtras(info.getExtras());
        RingCardService s = instance;
        if (s != null) {
            // Already in the foreground (standing by): no new start is needed, and from the
            // background none might be allowed.
            s.main.post(() -> {
                s.goForeground(true);
                s.startRing(i);
                if (!s.ringing && s.standby) s.goForeground(false);
            });
            return true;
        }
        return start(c, i);
    }

    /** The call stopped ringing (answered, declined or missed). */
    public static void stopRing(Context c) {
        RingCardService s = instance;
        if (s == null) return;
        s.main.post(() -> s.endRing("stopped"));
    }

    /** New caller details for the current ring. */
    public static void update(Intent info) {
        String n = info != null ? info.getStringExtra(VoiceAnswerActivity.EXTRA_NUMBER) : null;
        if (TextUtils.isEmpty(n)) return;
        RingCardService s = instance;
        if (s == null || !s.ringing) {
            pendingNumber = n;
            return;
        }
        s.main.post(() -> s.setCaller(n));
    }

    /** The user silenced the ring with a phone key: keep listening, don't ring again. */
    public static void onRingerSilenced() {
        RingCardService s = instance;
        if (s == null || !s.ringing) return;
        s.main.post(() -> {
            if (s.listener != null) s.listener.releaseRingForSilence();
            s.status(s.getString(R.string.home_cmd_silent));
            VaEvents.event("Va_silenced_by_phone");
        });
    }

    private static boolean start(Context c, Intent i) {
        try {
            ContextCompat.startForegroundService(c.getApplicationContext(), i);
            return true;
        } catch (Throwable t) {
            VaLog.d(TAG, "ring service start refused: " + t);
            return false;
        }
    }

    // ----- service -----

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : ACTION_STANDBY;
        // Every start must go to the foreground at once.
        if (!goForeground(ACTION_RING.equals(action))) {
            // Not allowed in the foreground (a microphone service started from the background).
            VaEvents.event("Va_ring_foreground_refused");
            if (ACTION_RING.equals(action)) CallStateReceiver.markBlocked(this);
            if (!ringing) {
                standby = false;
                stopSelf();
                return START_NOT_STICKY;
            }
        }
        if (ACTION_RING.equals(action)) {
            startRing(intent);
        } else if (ACTION_STOP.equals(action)) {
            // "Off" on the standby notification switches Always ready off.
            AlwaysReady.setEnabled(this, false);
            standby = false;
            endRing("stop");
        } else {
            standby = true;
            if (!ringing) VaEvents.event("Ar_standby");
        }
        if (!ringing && !standby) stopSelf();
        return standby ? START_STICKY : START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopListening();
        hideCard();
        RingExtras.stopFlash(this);
        if (instance == this) instance = null;
        super.onDestroy();
    }

    /** Posts the service's notification and enters the foreground; false when refused. */
    private boolean goForeground(boolean ring) {
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && nm != null
                && nm.getNotificationChannel(CHANNEL) == null) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL,
                    getString(R.string.ar_switch), NotificationManager.IMPORTANCE_LOW));
        }
        Intent open = getPackageManager().getLaunchIntentForPackage(getPackageName());
        PendingIntent pi = open == null ? null : PendingIntent.getActivity(this, NOTIF_ID, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent stop = PendingIntent.getService(this, NOTIF_ID + 1,
                new Intent(this, RingCardService.class).setAction(ACTION_STOP),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder b = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getString(ring ? R.string.ph_incoming : R.string.ar_switch))
                .setContentText(getString(ring ? R.string.ph_say_hello : R.string.ra_text_running))
                .setOngoing(true)
                .setSilent(true)
                .setContentIntent(pi);
        if (!ring) b.addAction(0, getString(R.string.ts_off), stop);
        Notification n = b.build();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && VoiceAnswer.hasMicrophone(this)) {
                startForeground(NOTIF_ID, n, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
            } else {
                startForeground(NOTIF_ID, n);
            }
            return true;
        } catch (Throwable t) {
            // A microphone service may not start from the background: try without the type.
            try {
                startForeground(NOTIF_ID, n);
                return true;
            } catch (Throwable t2) {
                VaEvents.nonFatal("ring_foreground", t2);
                return false;
            }
        }
    }

    // ----- the ring -----

    void startRing(Intent info) {
        if (ringing) {
            String n = info.getStringExtra(VoiceAnswerActivity.EXTRA_NUMBER);
            if (!TextUtils.isEmpty(n)) setCaller(n);
            return;
        }
        // The trial check: after the free week voice answer is paused.
        if (!VoiceAnswer.isEnabled(this) || !FreeWeek.canUseVoiceAnswer(this)) {
            VaLog.d(TAG, "ring: voice answer off or paused");
            return;
        }
        if (!VoiceAnswer.hasMicrophone(this)) {
            PermissionAlerts.notifyMissing(this, PermissionAlerts.missing(this, true));
            return;
        }
        ringing = true;
        number = null;
        name = null;
        CallDiag.ring();
        FreeWeek.trackDay(this);
        appCall = info.getStringExtra(VoiceAnswerActivity.EXTRA_APP);
        String n = info.getStringExtra(VoiceAnswerActivity.EXTRA_NUMBER);
        if (TextUtils.isEmpty(n)) n = pendingNumber;
        pendingNumber = null;
        if (TextUtils.isEmpty(n)) n = CallerId.recent(this);
        // An app call has its own screen (VoiceAnswerActivity); the card is for phone calls.
        if (appCall == null) showCard();
        if (appCall != null) {
            String caller = info.getStringExtra(VoiceAnswerActivity.EXTRA_CALLER);
            name = !TextUtils.isEmpty(caller) ? caller : appCall;
        } else {
            setCaller(n);
        }
        RingExtras.startFlash(this);
        VaEvents.event("Va_ring");
        // Only a name is said, not a bare number or "unknown".
        boolean hasName = !TextUtils.isEmpty(name) && !name.equals(number)
                && !name.equals(getString(R.string.ph_unknown));
        if (RingExtras.announceEnabled() && hasName) {
            // The name is said first; listening starts after it so the mic doesn't hear it.
            announcer = new CallerAnnouncer(this);
            announcer.speak(name, RingExtras.announceRepeats(this), () -> {
                announcer = null;
                if (ringing) startListening();
            });
        } else {
            startListening();
        }
    }

    private void setCaller(String n) {
        if (!TextUtils.isEmpty(n)) number = n;
        name = PhoneCallActivity.displayName(this, number);
        if (cardCaller != null) cardCaller.setText(name);
    }

    void startListening() {
        if (listener != null) return;
        status(getString(R.string.va_voice_listening));
        listener = new VoiceCommandListener(this, new VoiceCommandListener.Callback() {
            @Override public void onCommand(CommandMatcher.Command command, String utterance) {
                onVoiceCommand(command, utterance);
            }

            @Override public void onListening(boolean active) {
            }

            @Override public void onHeard(String utterance) {
                if (cardHeard != null) SetupUi.setTextIfChanged(cardHeard, utterance);
            }

            @Override public void onUnavailable() {
                status(getString(R.string.va_voice_unavailable));
                VaEvents.event("Va_ring_mic_unavailable");
            }
        });
        listener.start();
    }

    private void stopListening() {
        VoiceCommandListener l = listener;
        listener = null;
        if (l != null) l.stop();
        if (announcer != null) {
            announcer.finish();
            announcer = null;
        }
    }

    private void onVoiceCommand(CommandMatcher.Command command, String heard) {
        if (!ringing) return;
        VaLog.d(TAG, "ring command " + command + " (\"" + heard + "\")");
        CallStats.voiceCommand(this, command.name());
        status(getString(R.string.va_voice_heard, heard));
        switch (command) {
            case ANSWER:
                act(true, false);
                break;
            case SPEAKER:
                act(true, true);
                break;
            case DECLINE:
                act(false, false);
                break;
            case SILENT:
                VaEvents.event("Va_silent_ok");
                status(getString(R.string.home_cmd_silent));
                break;
            default:
                break;
        }
    }

    /** Answers (optionally on the speaker) or declines the ringing call. */
    private void act(boolean answer, boolean speaker) {
        final Context app = getApplicationContext();
        CallController.Result result = done -> {
            VaEvents.event((answer ? "Va_answer_" : "Va_decline_") + (done ? "ok" : "failed"));
            if (!done) {
                // Nothing worked: the buttons stay, and listening goes on.
                status(getString(R.string.va_voice_try_again));
                if (ringing) {
                    if (listener != null) listener.stop();
                    listener = null;
                    startListening();
                }
                return;
            }
            if (answer) {
                if (speaker) SpeakerHelper.turnOn(app, null);
                CallController.showCallScreen(app);
            }
            endRing(answer ? "answered" : "declined");
        };
        if (answer) CallController.answer(this, result);
        else CallController.decline(this, result);
    }

    private void endRing(String how) {
        if (!ringing) return;
        ringing = false;
        stopListening();
        hideCard();
        RingExtras.stopFlash(this);
        CallDiag.finish(this, how);
        if (standby) {
            goForeground(false);
        } else {
            stopSelf();
        }
    }

    private void status(String text) {
        if (cardStatus != null) SetupUi.setTextIfChanged(cardStatus, text);
    }

    // ----- the card -----

    private void showCard() {
        if (card != null || !RingExtras.cardEnabled(this) || !VoiceAnswer.hasOverlay(this)) return;
        try {
            LinearLayout box = new LinearLayout(this);
            box.setOrientation(LinearLayout.VERTICAL);
            int p = SetupUi.dp(this, 16);
            box.setPadding(p, p, p, p);
            box.setBackground(SetupUi.card(this, true));

            cardCaller = SetupUi.text(this, getString(R.string.ph_unknown), 20, true);
            box.addView(cardCaller);
            cardStatus = SetupUi.text(this, getString(R.string.ph_say_hello), 15, false);
            cardStatus.setTextColor(SetupUi.secondaryTextColor(this));
            box.addView(cardStatus);
            cardHeard = SetupUi.text(this, "", 15, false);
            cardHeard.setTextColor(SetupUi.BLUE);
            box.addView(cardHeard);

            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(0, SetupUi.dp(this, 10), 0, 0);
            Button decline = SetupUi.primary(this, getString(R.string.ph_decline));
            decline.setBackground(SetupUi.fill(this, SetupUi.RED, 24));
            decline.setOnClickListener(v -> act(false, false));
            Button answer = SetupUi.primary(this, getString(R.string.ph_answer));
            answer.setBackground(SetupUi.fill(this, SetupUi.GREEN, 24));
            answer.setOnClickListener(v -> act(true, false));
            LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            half.setMarginEnd(SetupUi.dp(this, 8));
            row.addView(decline, half);
            row.addView(answer, new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            box.addView(row);

            int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, type,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                    PixelFormat.TRANSLUCENT);
            lp.gravity = Gravity.TOP;
            lp.y = SetupUi.dp(this, 48);
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            wm.addView(box, lp);
            card = box;
        } catch (Throwable t) {
            card = null;
            VaEvents.nonFatal("ring_card", t);
        }
    }

    void hideCard() {
        View v = card;
        card = null;
        cardCaller = cardStatus = cardHeard = null;
        if (v == null) return;
        try {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(v);
        } catch (Throwable ignored) {
        }
    }
}
