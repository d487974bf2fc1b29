/*
 * Robolectric tests play in-call tic-tac-toe and phone pairing between this phone (ME) and the
 * other party (OTHER). setUp stores this phone's number, marks games available, and resets the
 * static FirebaseDatabase and loopback socket server instances so each test starts empty; tearDown
 * cleans up screen sharing and nulls the static game, notification, screen-sharing and call
 * singletons and clears the static call list so nothing carries into the next test. callInProgress
 * seeds an active Call and hands its CallModel to the game singletons; the other phone acts by
 * writing under Constants.Games with otherWrites, and db reads values back. Every helper idles the
 * main looper so listeners and posted work run before the next assertion. BASE_TAG names the
 * request node, and "number_" plus a game key holds each player's moves as a string of cell
 * indices.
 */
package bolo.codeplay.com.bolo.game;

import static bolo.codeplay.com.bolo.calllogsmodule.PhoneProviders.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.telecom.Call;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import io.socket.client.IO;
import io.socket.client.Socket;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.dialer.CallService;
import bolo.codeplay.com.bolo.fcm.MyFirebaseMessagingService;
import bolo.codeplay.com.bolo.game.screensharing.ScreenSharingHandler;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;
import bolo.codeplay.com.bolo.newTheme.CallHandler;
import bolo.codeplay.com.bolo.newTheme.model.CallModel;
import bolo.codeplay.com.bolo.utils.Constants;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;
import bolo.codeplay.com.bolo.utils.Utility;
import bolo.codeplay.com.bolo.voiceanswer.PhoneCallService;

/**
 * Tic-tac-toe during a call. This phone is +1 415 555 0100, the other party +1 415 555 0123; the
 * other phone's app is played by writing what it writes into the shared database stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    static final String ME = "14155550100";
    static final String OTHER = "14155550123";
    /**
     * The request node key puts this phone's digits first; the pairing test expects the handler to
     * build exactly this value.
     */
    static final String BASE_TAG = ME + "_" + OTHER;

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Stored with a leading plus while ME has none; the keys asserted below use the form
        // without it.
        PreferenceUtils.getInstance().putPreference("number", "+14155550100");
        // the daily server check for game availability has run and found both available
        Utility.updateIsGameAvilable(new JSONObject());
        // each test starts with an empty database and no listeners of earlier tests
        ReflectionHelpers.setStaticField(FirebaseDatabase.class, "instance", null);
        // With the static instance cleared getInstance builds a new database, and removing the
        // root drops everything an earlier test wrote.
        FirebaseDatabase.getInstance().getReference("").removeValue();
        // and a signalling server of its own
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(), "io.socket.client.LoopbackServer"), "instance", null);
    }

    @After
    public void tearDown() {
        // the call ends: leave the signalling server so no later test hears this phone
        if (ScreenSharingHandler.instance != null) {
            // cleanUp runs only when a handler was created, since some tests never start screen
            // sharing.
            ScreenSharingHandler.instance.cleanUp(false);
        }
        GameHandler.gameHandler = null;
        GameNotificationHandler.instance = null;
        ScreenSharingHandler.instance = null;
        CallHandler.sharedInstance = null;
        // The call list is static, so clearing it keeps the next test's callInProgress from
        // finding this test's call.
        ReflectionHelpers.<List<Call>>getStaticField(PhoneCallService.class, "calls").clear();
    }

    /** A call with +1 415 555 0123 in progress, as the in-call service and call screen hold it. */
    public static CallModel callInProgress(Application app) {
        // Call and Call.Details have no public constructors, so both are built and filled
        // reflectively with a tel: handle and the active state.
        Call call = ReflectionHelpers.callConstructor(Call.class);
        Call.Details details = ReflectionHelpers.callConstructor(Call.Details.class);
        ReflectionHelpers.setField(details, "mHandle", Uri.parse("tel:+14155550123"));
        ReflectionHelpers.setField(details, "mState", Call.STATE_ACTIVE);
        ReflectionHelpers.setField(call, "mDetails", details);
        ReflectionHelpers.<List<Call>>getStaticField(PhoneCallService.class, "calls").add(call);
        Robolectric.buildService(CallService.class).create();
        // forCurrentCall reads the call placed in PhoneCallService.calls above, so the call has to
        // be added first.
        CallModel model = CallHandler.forCurrentCall(app).callModel;
        // Nothing in this tree hands the call to the game (the in-call screen that did is not
        // part of it), so the test does what that code did when the call connected.
        GameNotificationHandler.getInstance(model);
        GameHandler.getInstance().updateNumberAndCallModel(model);
        return model;
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    static Object db(String key) {
        // A one-element array lets the anonymous listener hand the value out; the result stays
        // null when the key is absent.
        final Object[] value = {null};
        FirebaseDatabase.getInstance().getReference(Constants.Games).child(key)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        value[0] = snapshot.getValue();
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        // The single-value event is delivered on the main looper, so it only fires here, before
        // the value is returned.
        idle();
        return value[0];
    }

    static void otherWrites(String key, Object value) {
        // Writing null deletes the node, which the tests use to clear the other phone's moves.
        FirebaseDatabase.getInstance().getReference(Constants.Games).child(key).setValue(value);
        idle();
    }

    static <T extends Fragment> T shown(GameActivity activity, Class<T> type) {
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_view);
        // The failure message names the fragment actually shown, which helps when a screen switch
        // did not happen.
        assertTrue("shown: " + f, type.isInstance(f));
        return type.cast(f);
    }

    static void tapYes(Dialog dialog) {
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.yesButton).performClick();
        idle();
    }

    static void tapCell(GameActivity activity, int cell) {
        // Cell buttons are found by resource name, b0 to b8; the draw below shows they run row by
        // row from the top left.
        Button b = activity.findViewById(activity.getResources().getIdentifier("b" + cell, "id", activity.getPackageName()));
        b.performClick();
        idle();
    }

    @Test
    public void promoGameNotificationOpensGameScreen() {
        // The "promo_game" type alone, with no call in progress, must send the dashboard on to the
        // game screen.
        Intent push = new Intent(app, DashboardActivity.class).putExtra("notification_type", "promo_game");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, push).setup().get();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());

        GameActivity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();
        idle();
        GameSelectionFragment selection = shown(game, GameSelectionFragment.class);
        // no call, so no number: the 5-digit pairing is offered
        assertEquals(View.VISIBLE, selection.getView().findViewById(R.id.enterUniqueCodeLayout).getVisibility());
        // Five dashes stand for a pairing code that has not arrived yet.
        assertEquals("-----", ((TextView) selection.getView().findViewById(R.id.uniqueCodeTxtView)).getText().toString());
    }

    @Test
    public void acceptInvitePlayWinAndPlayAgain() {
        callInProgress(app);
        // the other phone says it is online by a push message
        Bundle presence = new Bundle();
        presence.putString("type", Constants.Games);
        presence.putString("sender", OTHER);
        presence.putString("to", ME);
        // A push of type Games from OTHER to ME is how the other phone announces it is online,
        // setting isOtherUserOnline.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(presence));
        assertTrue(GameNotificationHandler.instance.isOtherUserOnline);
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity game = controller.get();
        idle();
        assertEquals(game.getString(R.string.play), ((Button) game.findViewById(R.id.playShareBtn)).getText().toString());

        // the other phone asks to play: its request node, then the socket message
        GameRequestModel request = new GameRequestModel();
        request.setGame(Constants.GameTicToe);
        request.setRequestBy(OTHER);
        request.setTimeStamp(1000);
        otherWrites(BASE_TAG, request);
        // The request node is written first and the socket notification is then delivered by
        // calling the listener directly, as the other phone's two steps arrive.
        GameHandler.gameHandler.addListerForGameRequest(request);
        idle();
        tapYes(ShadowDialog.getLatestDialog());
        // Accepting writes the accepted status into the request node this phone shares with the
        // other.
        assertEquals(Constants.gameRequestStatusAccepted, db(BASE_TAG + "/requestStatus"));

        // the invited player is X and moves first
        TicToeGameFragment board = shown(game, TicToeGameFragment.class);
        TextView turn = game.findViewById(R.id.turn_txt);
        assertEquals(game.getString(R.string.your_turn), turn.getText().toString());
        tapCell(game, 4);
        // Moves are stored as a string of cell indices under this phone's key.
        assertEquals("4", db(ME + "_" + Constants.GameTicToe));
        assertEquals(game.getString(R.string.opponent_turn), turn.getText().toString());
        // While it is the opponent's turn the overlay covers the board and blocks taps.
        assertEquals(View.VISIBLE, game.findViewById(R.id.overlay_view).getVisibility());
        otherWrites(OTHER + "_" + Constants.GameTicToe, "0");
        // The other's move "0" arrives through the database and disables that cell here.
        assertFalse(game.findViewById(R.id.b0).isEnabled());
        assertEquals(game.getString(R.string.your_turn), turn.getText().toString());
        tapCell(game, 3);
        otherWrites(OTHER + "_" + Constants.GameTicToe, "01");
        tapCell(game, 5);
        // Taps 4, 3, 5 are stored as "345", in ascending order rather than tap order; 3-4-5 is the
        // middle row, so X wins while O holds 0 and 1.
        assertEquals("345", db(ME + "_" + Constants.GameTicToe));

        // The result screen appears after a delay, so one second of main looper time is run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        GameResultFragment result = shown(game, GameResultFragment.class);
        assertEquals(game.getString(R.string.you_won), ((TextView) result.getView().findViewById(R.id.msg)).getText().toString());
        assertNull(db(BASE_TAG));
        // After the game ends both the request node and this phone's moves are removed from the
        // database.
        assertNull(db(ME + "_" + Constants.GameTicToe));

        // play again sends a new request for the same game straight away
        result.getView().findViewById(R.id.playAginBtn).performClick();
        idle();
        shown(game, GameSelectionFragment.class);
        assertEquals(ME, db(BASE_TAG + "/requestBy"));
        // Play again writes a fresh pending request from ME without going back through the
        // selection screen's button.
        assertEquals(Constants.gameRequestStatusPending, db(BASE_TAG + "/requestStatus"));
    }

    @Test
    public void deniedRequestDenyingAndOtherPlayerLeaving() {
        callInProgress(app);
        // Marks the other phone online directly instead of through a push message.
        GameNotificationHandler.instance.markUserOnline(null);
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        idle();

        // this phone asks; the other phone says no
        game.findViewById(R.id.playShareBtn).performClick();
        idle();
        assertEquals(ME, db(BASE_TAG + "/requestBy"));
        otherWrites(BASE_TAG + "/requestStatus", Constants.gameRequestStatusDenied);
        // The rejection text contains a "person_name" placeholder; only the rest of the text is
        // checked, since the substituted name is not fixed here.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(game.getString(R.string.game_request_rejected).replace("person_name", "").trim()));
        shown(game, GameSelectionFragment.class);

        // the other phone asks; this phone says no
        GameRequestModel request = new GameRequestModel();
        request.setGame(Constants.GameTicToe);
        request.setRequestBy(OTHER);
        request.setTimeStamp(2000);
        otherWrites(BASE_TAG, request);
        // Only the node is written this time, so the accept dialog comes from the database
        // listener alone.
        idle();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        alert.findViewById(R.id.noBtn).performClick();
        idle();
        // Tapping no writes the denied status back into the shared request node.
        assertEquals(Constants.gameRequestStatusDenied, db(BASE_TAG + "/requestStatus"));
        shown(game, GameSelectionFragment.class);

        // it asks again, this phone plays, then the other player leaves the game
        request.setTimeStamp(3000);
        otherWrites(BASE_TAG, request);
        tapYes(ShadowDialog.getLatestDialog());
        shown(game, TicToeGameFragment.class);
        otherWrites(OTHER + "_" + Constants.GameExitKey, true);
        assertEquals(game.getString(R.string.other_user_left_game), ShadowToast.getTextOfLatestToast());
        // The game screen finishes after a short delay, and the other phone's exit flag is deleted
        // by then.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(game.isFinishing());
        assertNull(db(OTHER + "_" + Constants.GameExitKey));
    }

    @Test
    public void requesterPlaysOLosesThenDraws() {
        callInProgress(app);
        GameNotificationHandler.instance.markUserOnline(null);
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        idle();
        game.findViewById(R.id.playShareBtn).performClick();
        idle();
        // The other phone accepts by writing the status into the request node this phone created.
        otherWrites(BASE_TAG + "/requestStatus", Constants.gameRequestStatusAccepted);
        shown(game, TicToeGameFragment.class);
        TextView turn = game.findViewById(R.id.turn_txt);
        // the requester is O and waits for X
        assertEquals(game.getString(R.string.opponent_turn), turn.getText().toString());
        otherWrites(OTHER + "_" + Constants.GameTicToe, "0");
        tapCell(game, 3);
        otherWrites(OTHER + "_" + Constants.GameTicToe, "01");
        tapCell(game, 4);
        otherWrites(OTHER + "_" + Constants.GameTicToe, "012");
        // X holds 0, 1, 2, the top row, against O's 3 and 4, so this phone loses.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        GameResultFragment result = shown(game, GameResultFragment.class);
        assertEquals(game.getString(R.string.lost), ((TextView) result.getView().findViewById(R.id.msg)).getText().toString());

        // the other phone's result screen clears its board; this phone plays again
        otherWrites(OTHER + "_" + Constants.GameTicToe, null);
        result.getView().findViewById(R.id.playAginBtn).performClick();
        idle();
        assertEquals(Constants.gameRequestStatusPending, db(BASE_TAG + "/requestStatus"));
        otherWrites(BASE_TAG + "/requestStatus", Constants.gameRequestStatusAccepted);
        shown(game, TicToeGameFragment.class);
        // X O X / X O O / O X X: all nine cells and no line
        String[] x = {"0", "02", "027", "0237", "02378"};
        // X takes 0, 2, 3, 7, 8 and O takes 4, 1, 6, 5 in turn, alternating one database write
        // with one tap.
        int[] o = {4, 1, 6, 5};
        for (int i = 0; i < o.length; i++) {
            otherWrites(OTHER + "_" + Constants.GameTicToe, x[i]);
            tapCell(game, o[i]);
        }
        // O's four taps are stored sorted as "1456", not in the order played.
        assertEquals("1456", db(ME + "_" + Constants.GameTicToe));
        // X's fifth move fills the ninth cell with no line made, which gives a draw.
        otherWrites(OTHER + "_" + Constants.GameTicToe, x[4]);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        result = shown(game, GameResultFragment.class);
        assertEquals(game.getString(R.string.draw), ((TextView) result.getView().findViewById(R.id.msg)).getText().toString());
    }

    @Test
    public void inviteSharesLinkOrWaitsForUnlock() {
        callInProgress(app);
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        idle();
        Button invite = game.findViewById(R.id.playShareBtn);
        // Without any presence message the button offers an invite instead of play.
        assertEquals(game.getString(R.string.invite), invite.getText().toString());

        invite.performClick();
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps a plain share intent whose text carries the app's store listing link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=bolo.codeplay.com.bolo"));

        // locked: the invite waits for the unlock
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        invite.performClick();
        idle();
        tapYes(ShadowDialog.getLatestDialog());
        Intent wait = shadowOf(game).getNextStartedActivity();
        assertEquals(DummyActivityForGameInvite.class.getName(), wait.getComponent().getClassName());
        // Passing true as the default means a missing extra would fail the check, so the flag has
        // to be present and false.
        assertFalse(wait.getBooleanExtra("isForScreenSharing", true));
        DummyActivityForGameInvite dummy = Robolectric.buildActivity(DummyActivityForGameInvite.class, wait).setup().get();
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(false);
        // Unlocking plus the ACTION_USER_PRESENT broadcast finishes the waiting activity and lets
        // the pending invite be shared.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle();
        assertTrue(dummy.isFinishing());
        chooser = shadowOf(game).getNextStartedActivity();
        assertNotNull("invite shared after unlock", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    }

    @Test
    public void otherPhoneLoginOverSocketMakesPlayAvailable() throws Exception {
        callInProgress(app);
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        idle();
        Button play = game.findViewById(R.id.playShareBtn);
        assertEquals(game.getString(R.string.invite), play.getText().toString());

        // the other phone's app on the signalling server, in the rooms of both numbers
        final java.util.List<JSONObject> received = new java.util.concurrent.CopyOnWriteArrayList<>();
        final Socket other = IO.socket("https://screenshare.appserver.example/");
        final String[] otherId = {null};
        // The server's "id" event carries the socket's id, needed later as remoteId, so the test
        // waits for it before joining rooms.
        other.on("id", args -> otherId[0] = String.valueOf(args[0]));
        other.on("roomMessage", args -> received.add((JSONObject) args[0]));
        other.on("message", args -> received.add((JSONObject) args[0]));
        other.connect();
        await(() -> otherId[0] != null);
        other.emit("joinRoom", ME);
        // Joining both numbers' rooms lets the other socket hear messages addressed to either
        // phone.
        other.emit("joinRoom", OTHER);

        // this phone's call connected
        ScreenSharingHandler.getInstance().onCallConnected();
        await(() -> !received.isEmpty());
        JSONObject login = received.get(0);
        assertEquals("login", login.getString("type"));
        assertEquals(ME, login.getString("sender"));
        // onCallConnected announces this phone with a login message sent from ME to OTHER.
        assertEquals(OTHER, login.getString("to"));

        // its answer
        JSONObject answer = new JSONObject().put("type", "login").put("sender", OTHER).put("to", ME)
                .put("remoteId", otherId[0]).put("room", OTHER);
        other.emit("roomMessage", answer);
        // A notify reply shows the handler processed the answering login.
        await(() -> received.stream().anyMatch(m -> "notify".equals(m.optString("type"))));
        assertTrue(GameHandler.gameHandler.isOtherPersonPresent);
        assertEquals(game.getString(R.string.play), play.getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("is online now"));
        JSONObject notify = received.stream().filter(m -> "notify".equals(m.optString("type"))).findFirst().get();
        // The notify payload carries this phone's own remoteId back to the other socket.
        assertEquals(ScreenSharingHandler.instance.remoteId, notify.getJSONObject("payload").getString("remoteId"));
        other.disconnect();
    }

    @Test
    public void aCodeArrivingOnTheSocketThreadIsShownOnTheMainThread() throws Exception {
        // Without a stored own number the screen has to fall back on pairing by code.
        PreferenceUtils.getInstance().removePreference("number");
        callInProgress(app);
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        idle();
        // the signalling socket hands the code over on its own thread
        final Throwable[] thrown = {null};
        Thread socketThread = new Thread(() -> ScreenSharingHandler.getInstance().onUniqueNumber("42"));
        // Anything thrown by the handler on the socket thread, such as touching views off the main
        // thread, is captured here rather than lost.
        socketThread.setUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
        socketThread.start();
        socketThread.join();
        assertNull(thrown[0]);
        idle();
        // The code "42" is shown padded to five digits.
        assertEquals("00042", ((TextView) game.findViewById(R.id.uniqueCodeTxtView)).getText().toString());
    }

    @Test
    public void pairingCodeJoinsTheOtherPhone() throws Exception {
        // the own number is not known on this line
        PreferenceUtils.getInstance().removePreference("number");
        callInProgress(app);
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        idle();
        TextView myCode = game.findViewById(R.id.uniqueCodeTxtView);
        assertEquals("-----", myCode.getText().toString());
        assertEquals(View.VISIBLE, game.findViewById(R.id.enterUniqueCodeLayout).getVisibility());

        ScreenSharingHandler.getInstance().onCallConnected();
        // The code counts as shown only once it is assigned and displayed zero-padded to five
        // digits.
        await(() -> ScreenSharingHandler.instance.uniqueNumber > 0 && myCode.getText().toString()
                .equals(String.format("%05d", ScreenSharingHandler.instance.uniqueNumber)));
        String code = myCode.getText().toString();

        // a wrong code typed here: the server finds no one
        android.widget.EditText otp = game.findViewById(R.id.et_otp);
        // Picks a five-digit code that differs from this phone's own, using 99998 when its own is
        // 99999.
        otp.setText(code.equals("99999") ? "99998" : "99999");
        // The progress layout appears as soon as the text is set and is hidden once the server
        // answers.
        assertEquals(View.VISIBLE, game.findViewById(R.id.progressBarLayout).getVisibility());
        await(() -> game.findViewById(R.id.progressBarLayout).getVisibility() == View.GONE);
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(game.getString(R.string.enter_valid_code), ShadowToast.getTextOfLatestToast());
        // and this phone's own code is refused at once
        ShadowToast.reset();
        otp.setText(code);
        // This phone's own code is rejected straight away, without waiting for the server.
        assertEquals(game.getString(R.string.enter_valid_code), ShadowToast.getTextOfLatestToast());

        // the other phone types this phone's code and sends the number it knows for this phone
        final Socket other = IO.socket("https://screenshare.appserver.example/");
        final JSONObject[] response = {null};
        other.on("connectToCodeResponse", args -> response[0] = (JSONObject) args[0]);
        other.connect();
        await(other::connected);
        other.emit("connectToCode", new JSONObject().put("code", Integer.parseInt(code))
                .put("remoteId", other.id()).put("phoneNumber", ME));
        await(() -> response[0] != null && GameHandler.gameHandler.isOtherPersonPresent);
        assertTrue(response[0].getBoolean("isFoundClient"));
        assertEquals(ME, GameHandler.gameHandler.currentPersonNumber);
        // Pairing takes ME as currentPersonNumber and builds the same request node key as
        // BASE_TAG.
        assertEquals(BASE_TAG, GameHandler.gameHandler.baseTag);
        assertEquals(game.getString(R.string.play), ((Button) game.findViewById(R.id.playShareBtn)).getText().toString());
        other.disconnect();
    }
}
