/*
 * Drives PhoneCallService from Telecom's side over the IInCallService binder that onBind returns.
 * The constructor creates the service, binds it and installs a proxy IInCallAdapter that records
 * each call the service makes as a string in commands. add, update and audio then push calls and
 * audio state into the service. Each of these steps idles the main looper, so the service has
 * handled it before the test checks. unbind disconnects the remaining calls before unbinding and
 * destroying the service.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.RemoteException;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.DisconnectCause;
import android.telecom.InCallService;
import android.telecom.ParcelableCall;

import com.android.internal.telecom.IInCallAdapter;
import com.android.internal.telecom.IInCallService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plays Telecom's side for {@link PhoneCallService}: binds the service and talks to it through
 * the binder Telecom uses (adapter, add/update call, audio state), and records what the app
 * asks Telecom to do ("answerCall", "rejectCall", "disconnectCall", "playDtmfTone 5", "mute true", ...).
 */
final class FakeTelecom {

    /**
     * Kept so unbind can pass the same intent to onUnbind and destroy the service.
     */
    final ServiceController<PhoneCallService> controller;
    final PhoneCallService service;
    /**
     * In arrival order; tests compare against these exact strings.
     */
    final List<String> commands = new ArrayList<>();
    private final IInCallService binder;

    FakeTelecom() {
        controller = Robolectric.buildService(PhoneCallService.class,
                new Intent(InCallService.SERVICE_INTERFACE)).create();
        service = controller.get();
        // onBind is called directly with the controller's intent, and the returned binder is
        // wrapped so the test calls the service through the same interface Telecom uses.
        binder = IInCallService.Stub.asInterface(service.onBind(controller.getIntent()));
        IInCallAdapter telecom = (IInCallAdapter) Proxy.newProxyInstance(
                IInCallAdapter.class.getClassLoader(), new Class<?>[]{IInCallAdapter.class},
                (proxy, method, args) -> {
                    String c = method.getName();
                    // For playDtmfTone the tone character is the second argument, so tone 5 is
                    // recorded as 'playDtmfTone 5'.
                    if (c.equals("playDtmfTone")) c += " " + args[1];
                    // mute and setAudioRoute add their first argument, e.g. 'mute true'.
                    if (c.equals("mute") || c.equals("setAudioRoute")) c += " " + args[0];
                    commands.add(c);
                    Class<?> r = method.getReturnType();
                    // Methods returning boolean or int need a non-null value, since unboxing a
                    // null proxy result would throw; all others get null.
                    return r == boolean.class ? Boolean.FALSE : r == int.class ? 0 : null;
                });
        try {
            // Hands the recorder to the service as its Telecom adapter, so every request the
            // service makes from now on lands in commands.
            binder.setInCallAdapter(telecom);
        } catch (RemoteException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /**
     * Builds the call record as Telecom would send it: the three id and response lists are given
     * empty, and the disconnect cause is REMOTE only for a disconnected call.
     */
    private static ParcelableCall parcel(String id, int state, String number, long connectedAt) {
        return new ParcelableCall.ParcelableCallBuilder()
                .setId(id)
                .setState(state)
                .setHandle(number == null ? null : Uri.fromParts("tel", number, null))
                .setConnectTimeMillis(connectedAt)
                .setDisconnectCause(new DisconnectCause(state == Call.STATE_DISCONNECTED
                        ? DisconnectCause.REMOTE : DisconnectCause.UNKNOWN))
                .setChildCallIds(Collections.emptyList())
                .setConferenceableCallIds(Collections.emptyList())
                .setCannedSmsResponses(Collections.emptyList())
                .createParcelableCall();
    }

    /** Telecom hands the service a new call (RINGING = incoming, DIALING = outgoing). */
    void add(String id, int state, String number) {
        try {
            binder.addCall(parcel(id, state, number, 0));
        } catch (RemoteException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** Telecom reports a new state for a call (DISCONNECTED ends and removes it). */
    void update(String id, int state, String number) {
        try {
            // An active call is stamped as connected 5000 ms ago, so elapsed time reads about five
            // seconds; other states carry 0.
            binder.updateCall(parcel(id, state, number,
                    state == Call.STATE_ACTIVE ? System.currentTimeMillis() - 5000 : 0));
        } catch (RemoteException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** Telecom reports the audio route and mute state. */
    void audio(boolean muted, int route) {
        try {
            // Earpiece and speaker are the supported routes offered to the service, whatever route
            // is current.
            binder.onCallAudioStateChanged(new CallAudioState(muted, route,
                    CallAudioState.ROUTE_EARPIECE | CallAudioState.ROUTE_SPEAKER));
        } catch (RemoteException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** Telecom ends whatever calls are left and unbinds. */
    void unbind() {
        // Each call still held by the service is disconnected first, as Telecom would do, before
        // onUnbind.
        for (Call c : PhoneCallService.calls()) {
            update(c.getDetails().getTelecomCallId(), Call.STATE_DISCONNECTED, null);
        }
        service.onUnbind(controller.getIntent());
        controller.destroy();
        idle();
    }

    static void idle() {
        // Runs everything already due on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
