/*
 * Covers sharing this phone's screen during a call, under Robolectric. A second socket on the
 * in-process loopback server plays the other phone's app and records every roomMessage and message
 * it receives, so the test can check what this app sent. setUp puts a call in progress, joins that
 * socket to both numbers' rooms and has the handler announce the call. It then answers with a
 * login that carries the socket's id. The test walks through request, acceptance, foreground
 * service, consent, mute broadcast and stop. tearDown nulls each static singleton it touched.
 */
package bolo.codeplay.com.bolo.game.screensharing;

import static bolo.codeplay.com.bolo.calllogsmodule.PhoneProviders.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.game.GameHandler;
import bolo.codeplay.com.bolo.game.GameNotificationHandler;
import bolo.codeplay.com.bolo.newTheme.CallHandler;
import bolo.codeplay.com.bolo.utils.Constants;
import bolo.codeplay.com.bolo.utils.MyService;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;
import bolo.codeplay.com.bolo.utils.Utility;
import bolo.codeplay.com.bolo.voiceanswer.PhoneCallService;
import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * Screen sharing during a call with +1 415 555 0123; the other phone's app is a socket on the
 * in-process signalling server that answers as that app does.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenSharingTest {

    private static final String ME = "14155550100";
    private static final String OTHER = "14155550123";

    private Application app;
    private Socket other;
    /**
     * A CopyOnWriteArrayList, because socket callbacks add to it while the test thread iterates it
     * in last().
     */
    private final List<JSONObject> received = new CopyOnWriteArrayList<>();
    /**
     * A one-element array lets the lambda assign the id. It stays null until the server sends
     * "id", and setUp waits for that.
     */
    private final String[] otherId = {null};

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PreferenceUtils.getInstance().putPreference("number", "+14155550100");
        Utility.updateIsGameAvilable(new JSONObject());
        ReflectionHelpers.setStaticField(FirebaseDatabase.class, "instance", null);
        // and a signalling server of its own
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(), "io.socket.client.LoopbackServer"), "instance", null);
        shadowOf(app).grantPermissions(android.Manifest.permission.SYSTEM_ALERT_WINDOW);
        bolo.codeplay.com.bolo.game.GameTest.callInProgress(app);

        other = IO.socket("https://screenshare.appserver.example/");
        other.on("id", args -> otherId[0] = String.valueOf(args[0]));
        other.on("roomMessage", args -> received.add((JSONObject) args[0]));
        other.on("message", args -> received.add((JSONObject) args[0]));
        other.connect();
        // The emits below must wait for the id, because the login message carries otherId[0] as
        // its remoteId.
        await(() -> otherId[0] != null);
        // Joining both rooms lets the other socket receive messages addressed to either number.
        other.emit("joinRoom", ME);
        other.emit("joinRoom", OTHER);
        // both apps say they are on the call
        ScreenSharingHandler.getInstance().onCallConnected();
        // Waits for two things: the handler has its own remoteId from the server, and at least one
        // message has reached the other socket.
        await(() -> ScreenSharingHandler.instance.remoteId != null && !received.isEmpty());
        // The login names OTHER as sender and ME as recipient, with the other socket's id as
        // remoteId, so the app can address that socket directly.
        other.emit("roomMessage", new JSONObject().put("type", "login").put("sender", OTHER).put("to", ME)
                .put("remoteId", otherId[0]).put("room", OTHER));
        // setUp returns only after the app has sent a "notify" message, which marks the handshake
        // as finished.
        await(() -> last("notify") != null);
    }

    @After
    public void tearDown() {
        other.disconnect();
        if (ScreenSharingHandler.instance != null) {
            ScreenSharingHandler.instance.cleanUp(false);
        }
        // Clearing these static references and PhoneCallService's calls list keeps this call and
        // its handlers from leaking into later tests.
        GameHandler.gameHandler = null;
        GameNotificationHandler.instance = null;
        ScreenSharingHandler.instance = null;
        CallHandler.sharedInstance = null;
        ReflectionHelpers.<List<?>>getStaticField(PhoneCallService.class, "calls").clear();
    }

    /**
     * Scans every received message and keeps the latest of the given type, or returns null when
     * there is none; the await conditions poll on that null. If two "notify" messages arrived, the
     * second is returned.
     */
    private JSONObject last(String type) {
        JSONObject found = null;
        for (JSONObject m : received) {
            if (type.equals(m.optString("type"))) {
                found = m;
            }
        }
        return found;
    }

    /**
     * Returns whichever fragment currently fills the fragment_view container of the screen-sharing
     * activity.
     */
    private static Fragment shown(Activity activity) {
        return ((ScreenSharingActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_view);
    }

    @Test
    public void shareOwnScreenAcceptedNotificationButtonsAndStop() throws Exception {
        ScreenSharingActivity activity = Robolectric.buildActivity(ScreenSharingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(activity) instanceof ScreenSharingSelectionFragment);

        // ask to show my screen; the other app accepts
        activity.findViewById(R.id.shareScreen).performClick();
        await(() -> last(Constants.ScreensharingRequest) != null);
        // The request is taken back from the app's own message, so the response echoes every field
        // the app sent with only requestStatus changed.
        JSONObject request = last(Constants.ScreensharingRequest).getJSONObject("payload").getJSONObject("request");
        assertTrue(request.getBoolean("isForOwnShareScreen"));
        request.put("requestStatus", Constants.gameRequestStatusAccepted);
        // The response goes as a direct "message" addressed by "to" to the handler's remoteId, not
        // as a room message.
        other.emit("message", new JSONObject().put("to", ScreenSharingHandler.instance.remoteId)
                .put("type", Constants.ScreensharingResponse).put("payload", new JSONObject().put("request", request)));
        await(() -> shown(activity) instanceof ShowShareScreenFragment);

        // consent: the foreground service with the ongoing notification, then the system dialog
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), service.getComponent().getClassName());
        // Robolectric does not run the started service by itself. It is built from the captured
        // intent and sent one start command (flags 0, startId 1) so its foreground notification
        // can be inspected.
        MyService myService = Robolectric.buildService(MyService.class, service).create().startCommand(0, 1).get();
        Notification ongoing = shadowOf(myService).getLastForegroundNotification();
        assertNotNull(ongoing);
        assertEquals("Vani_Screen_Share_Channel", ongoing.getChannelId());
        // A non-zero result of the bitwise AND means the ongoing flag is set on the foreground
        // notification.
        assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, new Intent());
        // After consent the app tells the other side it is ready to show its screen; the test
        // waits for that message.
        await(() -> last(Constants.screenRequestStatusReadyToShowScreen) != null);
        // Advancing the main looper by three seconds runs the delayed tasks that update the shown
        // fragment before the stop button is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Button stop = shown(activity).getView().findViewById(R.id.button);
        assertEquals(activity.getString(R.string.stop_showing), stop.getText().toString());

        // notification buttons: mute and pause toggle the streamed tracks
        assertTrue(ScreenSharingHandler.instance.mWebRtcClient.mLocalMediaStream.audioTracks.get(0).enabled());
        // The broadcast is limited to this app's package. Idling lets the registered receiver run
        // before the first audio track's enabled state is checked again.
        app.sendBroadcast(new Intent(ScreenSharingHandler.BOLO_ACTION_MUTE_CALL).setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
        assertFalse(ScreenSharingHandler.instance.mWebRtcClient.mLocalMediaStream.audioTracks.get(0).enabled());

        // stop: the other app is told and the selection comes back
        stop.performClick();
        // Stopping must send the DiscountWebrtcCall message to the other app before the selection
        // fragment returns.
        await(() -> last(Constants.DiscountWebrtcCall) != null);
        ShadowLooper.idleMainLooper();
        assertTrue(shown(activity) instanceof ScreenSharingSelectionFragment);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertNull(shadowOf(nm).getNotification(19));
    }
}
