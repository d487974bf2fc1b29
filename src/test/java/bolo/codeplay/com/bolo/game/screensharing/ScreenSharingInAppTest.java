/*
 * Drives the dashboard's last view-pager page through a whole screen share under Robolectric. The
 * test opens the tab and taps share, then waits for the MyService start and the capture consent
 * request. It answers that request with RESULT_OK, checks the shared link text and stops. setUp
 * marks first-run setup done and clears the static LoopbackServer instance so each test gets a new
 * signalling server. tearDown cleans up and nulls the static ScreenSharingHandler so the next test
 * builds a new one.
 */
package bolo.codeplay.com.bolo.game.screensharing;

import static bolo.codeplay.com.bolo.calllogsmodule.PhoneProviders.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;
import bolo.codeplay.com.bolo.utils.MyService;
import bolo.codeplay.com.bolo.voiceanswer.SetupTasks;

/** The main screen's screen-sharing tab: share this phone's screen to a web link, then stop. */
@RunWith(RobolectricTestRunner.class)
public class ScreenSharingInAppTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SetupTasks.setFirstRunDone(app);
        // a signalling server of its own
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(), "io.socket.client.LoopbackServer"), "instance", null);
    }

    @After
    public void tearDown() {
        // cleanUp runs only when a handler was created, so a test that failed before sharing does
        // not fail a second time here.
        if (ScreenSharingHandler.instance != null) {
            ScreenSharingHandler.instance.cleanUp(false);
        }
        ScreenSharingHandler.instance = null;
    }

    @Test
    public void shareScreenTabSharesALinkAndStops() {
        DashboardActivity main = Robolectric.buildActivity(DashboardActivity.class).setup().visible().get();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The tab is found by position, not by id: last is count minus one. The title check
        // confirms that this position is the screen-share page before the pager moves to it.
        int last = pager.getAdapter().getCount() - 1;
        assertEquals(main.getString(R.string.screen_share), pager.getAdapter().getPageTitle(last).toString());
        pager.setCurrentItem(last, false);
        // Idling lets the pager commit the fragment for the selected page, so the fragment is
        // listed in getFragments() below.
        ShadowLooper.idleMainLooper();
        Fragment tab = null;
        // The loop keeps the last match; if no ScreenSharingInAppFragment is attached, tab stays
        // null and getView() throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ScreenSharingInAppFragment) tab = f;
        }
        View page = tab.getView();
        assertTrue(main.canEnterPip);

        // share: once the signalling server knows this phone, the service and the system's consent
        page.findViewById(R.id.shareScreen).performClick();
        // The service starts asynchronously, once signalling has registered the phone, so the test
        // polls with await instead of reading the queue at once.
        await(() -> shadowOf(app).peekNextStartedService() != null);
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // receiveResult with RESULT_OK and an empty data Intent stands for the system granting
        // capture on the intent the code started for result.
        Intent consent = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(consent, Activity.RESULT_OK, new Intent());
        await(() -> page.findViewById(R.id.onGoingShareLayout).getVisibility() == View.VISIBLE);

        // the link to watch it: the server's address, this phone's id, "?a"
        page.findViewById(R.id.shareUrl).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertNotNull(text);
        // Passing text as the assertion message prints the actual link on failure. remoteId is
        // read after sharing started, so it is set by then.
        assertTrue(text, text.contains(ScreenSharingHandler.instance.remoteId + "?a"));

        page.findViewById(R.id.stopShare).performClick();
        await(() -> page.findViewById(R.id.beforeShare).getVisibility() == View.VISIBLE);
    }
}
