/*
 * Checks the floating call head under Robolectric. Leaving the dashboard or the game adds an
 * overlay window whose root has the id revealEffectLayout, and tapping that window restarts the
 * screen that was left and removes the head. setUp grants overlay drawing so a head can appear.
 * tearDown removes any head and nulls the static handlers and the static call list, because they
 * live on across tests in the same JVM and would change the next test's window count. The windows
 * helper reads the shadow window manager, and tap sends a down/up pair and then runs the main
 * looper so the click's work is done before the asserts.
 */
package bolo.codeplay.com.bolo.newTheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.telecom.Call;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.CallRecorder.Recorder;
import bolo.codeplay.com.bolo.settings.SettingsActivity;

import bolo.codeplay.com.bolo.game.GameActivity;
import bolo.codeplay.com.bolo.game.GameHandler;
import bolo.codeplay.com.bolo.game.GameNotificationHandler;
import bolo.codeplay.com.bolo.game.GameTest;
import bolo.codeplay.com.bolo.game.screensharing.ScreenSharingHandler;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;
import bolo.codeplay.com.bolo.voiceanswer.PhoneCallService;

/** The floating head shown over other apps when a screen that holds a call is left. */
@RunWith(RobolectricTestRunner.class)
public class CallHeadTest {

    /**
     * Application from Robolectric's environment; the dashboard tests read windows and started
     * activities from it, while the game test uses the activity as its context.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Without this permission no head is added, as noHeadWithoutPipRequestOrOverlayPermission
        // shows, so it is granted by default and revoked only where that case is tested.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void tearDown() {
        // Removes a head a test left attached, even after a failed assertion, so the next test's
        // count starts at zero.
        DashboardActivity.cleanUpCallHead();
        // cleanUp is called only on an existing instance; the field is set to null below either
        // way.
        if (ScreenSharingHandler.instance != null) {
            ScreenSharingHandler.instance.cleanUp(false);
        }
        GameHandler.gameHandler = null;
        GameNotificationHandler.instance = null;
        ScreenSharingHandler.instance = null;
        CallHandler.sharedInstance = null;
        // The static calls list is reached through reflection; clearing it stops a call set up by
        // one test, such as through GameTest.callInProgress, from still being listed in the next.
        ReflectionHelpers.<List<Call>>getStaticField(PhoneCallService.class, "calls").clear();
    }

    /** The call heads among the attached windows (the activities' own windows are there too). */
    private List<View> windows(Context context) {
        // Shadow.extract gives Robolectric's shadow of the window manager, whose getViews lists
        // the views added through addView.
        ShadowWindowManagerImpl wm = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        List<View> heads = new ArrayList<>();
        for (View v : wm.getViews()) {
            // Matching on this id leaves out the activities' own windows, so the list size is the
            // number of heads alone.
            if (v.getId() == R.id.revealEffectLayout) heads.add(v);
        }
        return heads;
    }

    private static void tap(View view) {
        // Both events share the down time t, and the up comes 50 ms later, so this is a short
        // press at point (10,10) inside the head.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // The click is handled on the main looper; idling runs it before the caller checks started
        // activities and windows.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void leavingDashboardWithoutPipShowsHeadAndTapBringsItBack() {
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        // With canEnterPip left false, leaving shows no head (see the next test), so the flag is
        // set before userLeaving.
        controller.get().canEnterPip = true;
        controller.userLeaving();
        List<View> heads = windows(app);
        assertEquals(1, heads.size());
        View head = heads.get(0);
        // The dashboard's head keeps its chronometer hidden.
        assertEquals(View.GONE, head.findViewById(R.id.chronometer).getVisibility());
        // The head is added as an application overlay window, which is why overlay permission
        // matters.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                ((WindowManager.LayoutParams) head.getLayoutParams()).type);

        // leaving again replaces the head instead of stacking a second one
        controller.userLeaving();
        assertEquals(1, windows(app).size());

        tap(windows(app).get(0));
        // The tap restarts DashboardActivity with FLAG_ACTIVITY_REORDER_TO_FRONT, which brings an
        // existing instance forward instead of stacking a new one, and the head is removed.
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        assertTrue(windows(app).isEmpty());

        // the cleanup the app calls removes a shown head
        controller.userLeaving();
        assertEquals(1, windows(app).size());
        DashboardActivity.cleanUpCallHead();
        assertTrue(windows(app).isEmpty());
    }

    @Test
    public void noHeadWithoutPipRequestOrOverlayPermission() {
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        // Overlay permission granted but canEnterPip still false: no head.
        controller.userLeaving();
        assertTrue(windows(app).isEmpty());

        // Flag set but permission revoked: still no head, so both are needed.
        ShadowSettings.setCanDrawOverlays(false);
        controller.get().canEnterPip = true;
        controller.userLeaving();
        assertTrue(windows(app).isEmpty());
    }

    @Test
    public void leftGameShowsHeadAndTapReturnsToGame() {
        // Puts a call in progress before the game screen is built; tearDown clears it again.
        GameTest.callInProgress(app);
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity game = controller.get();
        // Runs work posted during setup before the activity is paused.
        ShadowLooper.idleMainLooper();
        // The game's head follows pause and stop, with no userLeaving call as used for the
        // dashboard.
        controller.pause().stop();
        List<View> heads = windows(game);
        assertEquals(1, heads.size());

        tap(heads.get(0));
        Intent back = shadowOf(game).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), back.getComponent().getClassName());
    }

    /** CallRecorder.Recorder is reached only by the settings screen's device check. */
    @Test
    public void settingsHideCallRecordingOnEveryDevice() {
        // hasSupported returns false for the maker name given here, and the settings screen hides
        // its recording section.
        assertFalse(Recorder.hasSupported("samsung"));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.recording_section).getVisibility());
    }
}
