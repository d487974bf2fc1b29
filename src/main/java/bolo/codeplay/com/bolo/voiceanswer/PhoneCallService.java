/*
 * Keeps the calls that the platform hands to this in-call service in a shared static list, and
 * turns their states into one notification and the call screen. Platform callbacks (call added or
 * removed, audio changes) and the per-call Call.Callback all lead to changed(), which rebuilds the
 * notification first and then tells the registered listeners. Static helpers read and control the
 * shared state, so UI code needs no service reference. Audio control goes through the static
 * instance, which is set in onCreate and onCallAdded and cleared in onDestroy. primary() picks the
 * call that the notification, hang-up, hold and DTMF act on.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;
import android.telecom.VideoProfile;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;
import androidx.core.graphics.drawable.IconCompat;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.block.BlockHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In-call UI for the default dialer. Android keeps the call itself; this
 * service tracks the calls and draws them.
 *
 * Surfaces:
 *  - a {@link PhoneCallActivity} call screen,
 *  - {@code CallStyle} notifications with answer/decline or hang-up actions,
 *    with a plain notification as fallback,
 *  - the call screen opened directly when a call rings while the device is
 *    locked or the screen is off, see {@link #lockedOrOff()}.
 */
public class PhoneCallService extends InCallService {

    /**
     * Channel ids passed to NotificationCompat.Builder; channels() creates each channel only when
     * it does not exist yet.
     */
    static final String CH_INCOMING = "vani_phone_incoming";
    static final String CH_ONGOING = "vani_phone_ongoing";
    /**
     * Ringing and ongoing notifications share this id, so each post replaces the previous one
     * instead of stacking.
     */
    static final int NOTIF_ID = 4471;

    public interface Listener { void onCallsChanged(); }

    /**
     * Copy-on-write lists let changed() and primary() iterate a snapshot, so adding or removing
     * during a loop never throws.
     */
    private static final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Calls are kept in insertion order; primary() relies on this for its "any" fallback and for
     * which ringing call it finds first.
     */
    private static final List<Call> calls = new CopyOnWriteArrayList<>();
    /**
     * Volatile, so the static helpers called from UI code see the latest assignment.
     */
    private static volatile PhoneCallService instance;

    /** Most recent ringing call we put on screen (idempotency for onCallAdded/
     * onStateChanged double-fires). */
    private Call lastRingingNotified;
    /** Whether the last posted notification was the ringing one, so it can be
     * withdrawn once the primary call is no longer ringing. */
    private boolean postedRinging;

    /**
     * One callback instance is registered on every call. It fires on every change to ACTIVE,
     * including a return from hold; showScreen() does nothing when the call screen is already
     * visible.
     */
    private final Call.Callback callback = new Call.Callback() {
        @Override public void onStateChanged(Call call, int state) {
            if (state == Call.STATE_ACTIVE && call.getDetails() != null) {
                VaEvents.event("Ph_call_active");
                // Call connected: bring up the in-call screen.
                showAnsweredScreen(PhoneCallService.this);
            }
            changed();
        }
        // Details changes, such as connect time, re-render the notification through changed().
        @Override public void onDetailsChanged(Call call, Call.Details details) { changed(); }
    };

    // --- state accessors for the UI ---

    public static boolean isBound() { return instance != null; }

    /**
     * Returns a copy, so callers cannot change the shared list.
     */
    public static List<Call> calls() { return new ArrayList<>(calls); }

    /**
     * On API 31 and later the state is read from Details; below 31, or when details are null, it
     * falls back to Call.getState().
     */
    public static int stateOf(Call call) {
        if (Build.VERSION.SDK_INT >= 31 && call.getDetails() != null) {
            return call.getDetails().getState();
        }
        return call.getState();
    }

    /** The call the user should interact with: ringing > active/dialing/connecting > anything. */
    public static Call primary() {
        // Example: for calls [held A, active B, ringing C], A sets any, B sets active, and C
        // breaks the loop, so C is returned. Without C it returns B; with only A it returns A;
        // with no calls it returns null. If several calls are active or dialing, the last one
        // wins.
        Call ringing = null, active = null, any = null;
        for (Call c : calls) {
            int s = stateOf(c);
            if (s == Call.STATE_RINGING) { ringing = c; break; }
            if (s == Call.STATE_ACTIVE || s == Call.STATE_DIALING || s == Call.STATE_CONNECTING) active = c;
            if (any == null) any = c;
        }
        if (ringing != null) return ringing;
        return active != null ? active : any;
    }

    /**
     * First ringing call in insertion order, or null.
     */
    public static Call ringing() {
        for (Call c : calls) if (stateOf(c) == Call.STATE_RINGING) return c;
        return null;
    }

    /**
     * Returns the handle's scheme-specific part, e.g. a "tel:" URI gives just the number. Returns
     * null on a missing handle or on any exception, so callers must accept null.
     */
    public static String numberOf(Call call) {
        try {
            Uri h = call.getDetails() != null ? call.getDetails().getHandle() : null;
            return h != null ? h.getSchemeSpecificPart() : null;
        } catch (Throwable ignored) {
            return null;
        }
    }

    public static boolean isEmpty(String s) { return TextUtils.isEmpty(s); }

    /**
     * Null when no service instance is bound.
     */
    public static CallAudioState audio() {
        PhoneCallService svc = instance;
        return svc != null ? svc.getCallAudioState() : null;
    }

    // --- call control, shared by the call screen + notification actions ---

    public static void addListener(Listener l) { if (!listeners.contains(l)) listeners.add(l); }

    public static void removeListener(Listener l) { listeners.remove(l); }

    /**
     * Rejects without a text message; if reject throws, the call is disconnected instead.
     */
    public static void reject(Call call) {
        try {
            call.reject(false, null);
        } catch (Throwable t) {
            call.disconnect();
        }
    }

    /**
     * Answers audio-only; returns false when nothing is ringing so callers know no call was acted
     * on.
     */
    public static boolean answerRinging() {
        Call ringing = ringing();
        if (ringing == null) return false;
        ringing.answer(VideoProfile.STATE_AUDIO_ONLY);
        return true;
    }

    public static boolean rejectRinging() {
        Call ringing = ringing();
        if (ringing == null) return false;
        reject(ringing);
        return true;
    }

    /**
     * A ringing primary is rejected rather than disconnected; any other primary is disconnected.
     */
    public static void hangUp() {
        Call call = primary();
        if (call == null) return;
        int s = stateOf(call);
        if (s == Call.STATE_RINGING) {
            reject(call);
        } else {
            call.disconnect();
        }
    }

    public static void setHold(boolean hold) {
        Call call = primary();
        if (call == null) return;
        if (hold) call.hold(); else call.unhold();
    }

    public static void mute(boolean mute) {
        PhoneCallService svc = instance;
        if (svc != null) svc.setMuted(mute);
    }

    /** Speaker on/off via setAudioRoute; off routes back to wired headset or earpiece. */
    public static boolean setSpeaker(boolean on) {
        PhoneCallService svc = instance;
        // Returns false when unbound or with no calls, so callers can tell that no route request
        // was made.
        if (svc == null || calls.isEmpty()) return false;
        svc.setAudioRoute(on ? CallAudioState.ROUTE_SPEAKER
                : CallAudioState.ROUTE_WIRED_OR_EARPIECE);
        return true;
    }

    public static void dtmf(char digit) {
        Call call = primary();
        if (call == null) return;
        // Plays and at once stops the tone, giving one short tone per key press.
        call.playDtmfTone(digit);
        call.stopDtmfTone();
    }

    // --- lifecycle ---

    @Override public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override public void onDestroy() {
        // Clears only if this is still the current instance, so a newer service's reference is not
        // wiped.
        if (instance == this) instance = null;
        super.onDestroy();
    }

    @Override public void onCallAdded(Call call) {
        super.onCallAdded(call);
        // Set here as well, so audio() and mute() find the service whenever a call exists.
        instance = this;
        calls.add(call);
        call.registerCallback(callback);
        String number = numberOf(call);
        // Direction comes only from the state at add time: a call added in any state other than
        // RINGING counts as outgoing.
        boolean incoming = stateOf(call) == Call.STATE_RINGING;
        VaEvents.event(incoming ? "Ph_call_in" : "Ph_call_out");
        if (incoming) {
            CallerId.onScreened(this, number);
        } else {
            CallerId.onOutgoing(this, number);
        }
        // Blocklist enforcement for incoming calls only: reject before the
        // ring card lights up. Handles with fewer than 7 digits are never
        // matched against the blocklist.
        if (incoming) {
            // Non-digits are stripped only for the length check; e.g. "+1 (555) 010-9999" gives 11
            // digits, while a 5-digit short code is skipped. BlockHelper still receives the raw
            // number.
            String digits = number == null ? "" : number.replaceAll("\\D", "");
            if (digits.length() >= 7 && BlockHelper.isPhoneNumberInBlockedList(number, this)) {
                VaEvents.event("Ph_call_blocked");
                // Unregistering and removing before reject keeps the reject's state changes out of
                // changed(), so the blocked call never becomes primary or gets a notification.
                call.unregisterCallback(callback);
                calls.remove(call);
                reject(call);
                // Returning skips changed(), so no notification is posted for a blocked call.
                return;
            }
        }
        if (!incoming) {
            // outgoing: open the call screen right away
            try {
                // Outgoing calls open the screen at once; a launch failure is reported as
                // non-fatal, not thrown.
                startActivity(PhoneCallActivity.intent(this));
            } catch (Throwable e) {
                VaEvents.nonFatal("phone_call_ui", e);
            }
        }
        // For an incoming call this posts the ringing notification and may open the call screen.
        changed();
    }

    @Override public void onCallAudioStateChanged(CallAudioState state) {
        super.onCallAudioStateChanged(state);
        changed();
    }

    @Override public void onCallRemoved(Call call) {
        super.onCallRemoved(call);
        // Once the list is empty, changed() cancels the notification.
        call.unregisterCallback(callback);
        calls.remove(call);
        changed();
    }

    @Override public void onSilenceRinger() {
        super.onSilenceRinger();
        VaEvents.event("Ph_ringer_silenced");
        RingCardService.onRingerSilenced();
    }

    /**
     * The notification is updated before listeners run; each listener's exception is swallowed so
     * the others still get called.
     */
    private void changed() {
        updateNotification();
        for (Listener l : listeners) {
            try { l.onCallsChanged(); } catch (Throwable ignored) { /* UI-owned */ }
        }
    }

    /**
     * Builds and posts the notification for primary(), and opens the call screen for a newly
     * ringing call when needed.
     */
    private void updateNotification() {
        NotificationManager nm = (NotificationManager)
                getSystemService(NOTIFICATION_SERVICE);
        if (nm == null) return;
        Call call = primary();
        // With no calls the notification is cancelled and the ringing tracking is reset, so the
        // next ringing call is handled as new.
        if (call == null) {
            nm.cancel(NOTIF_ID);
            lastRingingNotified = null;
            postedRinging = false;
            return;
        }
        boolean ringing = stateOf(call) == Call.STATE_RINGING;
        // A call that leaves RINGING drops its ring card.
        if (!ringing && postedRinging) {
            try { nm.cancel(NOTIF_ID); } catch (Throwable ignored) { /* best effort */ }
        }
        postedRinging = ringing;
        // Channels must exist before posting on API 26 and later.
        channels(nm);

        String number = numberOf(call);
        String name = PhoneCallActivity.displayName(this, number);
        // Immutable, and FLAG_UPDATE_CURRENT refreshes the extras of an earlier PendingIntent with
        // request code 1.
        PendingIntent open = PendingIntent.getActivity(this, 1,
                PhoneCallActivity.intent(this),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // CallStyle needs a person icon: the same avatar the call screen draws.
        IconCompat personIcon = avatarIcon(name, number);
        Person caller = new Person.Builder().setName(name).setIcon(personIcon).build();

        // Ringing calls use the high-importance channel, and every other state uses the low one.
        String channel = ringing ? CH_INCOMING : CH_ONGOING;
        // setOnlyAlertOnce(!ringing) lets repeated ongoing updates (audio, details) repost
        // silently, and the full-screen intent is requested only while ringing.
        NotificationCompat.Builder b = new NotificationCompat.Builder(this, channel)
                .setSmallIcon(R.drawable.ic_notification)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setOngoing(true)
                .setOnlyAlertOnce(!ringing)
                .setColor(Color.parseColor("#4F46E5"))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(ringing ? NotificationCompat.PRIORITY_MAX
                        : NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(open)
                .addPerson(caller)
                .setFullScreenIntent(open, ringing);

        if (ringing) {
            // The voice hint is added only when voice answer is enabled and FreeWeek allows it.
            b.setContentText(getString(R.string.ph_incoming)
                    + (VoiceAnswer.isEnabled(this) && FreeWeek.canUseVoiceAnswer(this)
                    ? " · " + getString(R.string.ph_say_hello) : ""));
            // Decline, answer and hang-up each use their own verb and request code (2, 3, 4), so
            // their broadcast PendingIntents stay separate.
            b.setStyle(NotificationCompat.CallStyle.forIncomingCall(caller,
                    action("bolo.codeplay.com.bolo.phone.DECLINE", 2),
                    action("bolo.codeplay.com.bolo.phone.ANSWER", 3)));
        } else {
            b.setContentText(getString(stateOf(call) == Call.STATE_HOLDING
                    ? R.string.ph_on_hold : R.string.ph_ongoing));
            b.setStyle(NotificationCompat.CallStyle.forOngoingCall(caller,
                    action("bolo.codeplay.com.bolo.phone.HANG_UP", 4)));
            // The chronometer runs only for an active call with a known connect time, counting up
            // from that time.
            if (stateOf(call) == Call.STATE_ACTIVE && call.getDetails() != null
                    && call.getDetails().getConnectTimeMillis() > 0) {
                b.setShowWhen(true)
                        .setWhen(call.getDetails().getConnectTimeMillis())
                        .setUsesChronometer(true);
            }
        }

        // If posting the CallStyle notification fails, fall back to a plain
        // notification with the same actions as ordinary buttons.
        try {
            nm.notify(NOTIF_ID, b.build());
        } catch (Throwable styleFail) {
            VaEvents.nonFatal("phone_notification_callstyle", styleFail);
            try {
                // The fallback has no caller person, colour or chronometer, and a held call shows
                // the ongoing text here.
                NotificationCompat.Builder plain = new NotificationCompat.Builder(this, channel)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(name)
                        .setContentText(getString(ringing
                                ? R.string.ph_incoming : R.string.ph_ongoing))
                        .setCategory(NotificationCompat.CATEGORY_CALL)
                        .setOngoing(true)
                        .setPriority(ringing ? NotificationCompat.PRIORITY_MAX
                                : NotificationCompat.PRIORITY_DEFAULT)
                        .setContentIntent(open)
                        .setFullScreenIntent(open, ringing);
                if (ringing) {
                    plain.addAction(0, getString(R.string.ph_decline), action(
                                    "bolo.codeplay.com.bolo.phone.DECLINE", 2))
                            .addAction(0, getString(R.string.ph_answer), action(
                                    "bolo.codeplay.com.bolo.phone.ANSWER", 3));
                } else {
                    plain.addAction(0, getString(R.string.ph_end), action(
                            "bolo.codeplay.com.bolo.phone.HANG_UP", 4));
                }
                nm.notify(NOTIF_ID, plain.build());
            } catch (Throwable alsoFail) {
                // nothing more to fall back to
            }
        }

        // Only a ringing call not seen before acts here, so repeated changed() calls for the same
        // ringing call do not reopen the screen.
        if (ringing && call != lastRingingNotified) {
            lastRingingNotified = call;
            if (lockedOrOff()) {
                // Locked or screen off: open the call screen directly.
                VaEvents.event("Ph_ring_fullscreen");
                // The reason "ring_locked" becomes part of the event name
                // Ph_screen_open_ring_locked.
                showScreen("ring_locked");
            } else {
                // Unlocked: the heads-up notification names the caller.
                VaEvents.event("Ph_ring_headsup");
            }
        }
    }

    /** Opens the call screen once a call has been answered. */
    public static void showAnsweredScreen(PhoneCallService svc) {
        // Called from the callback whenever a call turns active.
        svc.showScreen("answered");
    }

    /** Bring the call UI on screen unless it is already visible. */
    private void showScreen(String reason) {
        // Skipping when the screen is visible keeps repeated triggers from stacking launches.
        if (PhoneCallActivity.isVisible()) return;
        try {
            startActivity(PhoneCallActivity.intent(this));
            VaEvents.event("Ph_screen_open_" + reason);
        } catch (Throwable t) {
            // A launch failure is logged with the reason in its key and not rethrown.
            VaEvents.nonFatal("phone_call_ui_" + reason, t);
        }
    }

    // True when the keyguard is locked or the screen is off.
    private boolean lockedOrOff() {
        try {
            KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // A locked keyguard wins; otherwise a non-interactive screen counts as off.
            if (km != null && km.isKeyguardLocked()) return true;
            return pm != null && !pm.isInteractive();
        } catch (Throwable t) {
            return true; // fail toward showing the call screen
        }
    }

    private void channels(NotificationManager nm) {
        // Notification channels exist only on API 26 and later.
        if (Build.VERSION.SDK_INT < 26) return;
        if (nm.getNotificationChannel(CH_INCOMING) == null) {
            // Incoming channel: high importance with sound and vibration off, so this notification
            // never plays a ring sound.
            NotificationChannel c = new NotificationChannel(CH_INCOMING,
                    getString(R.string.ph_channel_incoming),
                    NotificationManager.IMPORTANCE_HIGH);
            c.setSound(null, null);
            c.enableVibration(false);
            nm.createNotificationChannel(c);
        }
        if (nm.getNotificationChannel(CH_ONGOING) == null) {
            nm.createNotificationChannel(new NotificationChannel(CH_ONGOING,
                    getString(R.string.ph_channel_ongoing),
                    NotificationManager.IMPORTANCE_LOW));
        }
    }

    private PendingIntent action(String verb, int rc) {
        // The verb becomes the broadcast action that PhoneActionReceiver receives.
        Intent it = new Intent(this, PhoneActionReceiver.class).setAction(verb);
        return PendingIntent.getBroadcast(this, rc, it,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /** Render the caller's avatar to a bitmap icon for CallStyle. Any render
     * failure degrades to the small app icon. */
    private IconCompat avatarIcon(String name, String number) {
        try {
            // A 64 dp square ARGB bitmap matching the avatar size passed to PhoneUi.avatar.
            int px = SetupUi.dp(this, 64.0F);
            Bitmap bmp = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            // name == number means no contact name was resolved: show the
            // generic avatar, not the raw digits
            boolean unnamed = name.equals(number)
                    || name.equals(getString(R.string.ph_unknown));
            // An empty name makes PhoneUi.avatar draw the generic avatar.
            View av = PhoneUi.avatar(this, unnamed ? "" : name, 64);
            // The detached view must be measured exactly px by px and laid out before draw(), or
            // it would draw at zero size.
            av.measure(View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY));
            av.layout(0, 0, px, px);
            av.draw(canvas);
            return IconCompat.createWithBitmap(bmp);
        } catch (Throwable t) {
            // Any failure while rendering falls back to the small notification icon, so building
            // the Person still succeeds.
            return IconCompat.createWithResource(this, R.drawable.ic_notification);
        }
    }
}
