/*
 * Walks the fake-call feature end to end. The first test fills the setup screen, starts a call at
 * once and drives the ringing screen through answer, speaker, mute and end. The second saves a
 * delayed call and starts it from the quick-settings tile through the quick-start activity and the
 * timer service. It then moves the clock past the delay and checks that the ring arrives as a
 * notification whose full-screen intent opens the call screen.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.home.FreshStores;

@RunWith(RobolectricTestRunner.class)
public class FakeCallTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Clears stored fake-call settings so each test starts from the same empty state.
        FreshStores.reset(app);
    }

    @Test
    public void setUpCallRingsNowAndIsAnsweredAndEnded() {
        FakeCallSetupActivity setup = Robolectric.buildActivity(FakeCallSetupActivity.class).setup().get();
        View root = setup.getWindow().getDecorView();
        // The padded name comes back trimmed from FakeCall.name.
        Tabs.all(root, EditText.class).get(0).setText(" Mom ");
        // The first delay choice starts the call screen immediately, as the asserts that follow
        // check.
        Tabs.click(Tabs.button(root, app.getString(FakeCall.DELAY_LABELS[0])));
        Tabs.click(Tabs.find(root, app.getString(R.string.fc_start)));
        assertEquals("Mom", FakeCall.name(app));
        Intent ring = shadowOf(app).getNextStartedActivity();
        assertEquals(FakeCallActivity.class.getName(), ring.getComponent().getClassName());

        // Robolectric only records the started intent, so it is fed into a freshly built call
        // activity here.
        FakeCallActivity call = Robolectric.buildActivity(FakeCallActivity.class, ring).setup().get();
        View screen = call.getWindow().getDecorView();
        assertNotNull(Tabs.findOrNull(screen, "Mom"));
        Tabs.click(Tabs.find(screen, app.getString(R.string.fc_answer)));
        // answered: the call timer and the in-call controls
        screen = call.getWindow().getDecorView();
        // Right after answering, the timer reads '0:00'.
        assertNotNull(Tabs.findOrNull(screen, "0:00"));
        View speaker = Tabs.find(screen, app.getString(R.string.fc_speaker));
        Tabs.click(speaker);
        // The selected state is read from the content description, which ends with the selected
        // label once the speaker is on.
        assertTrue(speaker.getContentDescription().toString().endsWith(app.getString(R.string.fc_selected)));
        Tabs.click(Tabs.find(screen, app.getString(R.string.fc_mute)));
        Tabs.click(Tabs.find(screen, app.getString(R.string.fc_end)));
        assertTrue(call.isFinishing());
    }

    @Test
    public void delayedCallCountsDownThenRings() {
        // The 10 here and the 11-second clock advance below go together: no ring before the
        // advance, a ring after it.
        FakeCall.save(app, "Boss", 10, 0);
        // the quick-settings tile opens the quick start, which starts it with the saved settings
        Robolectric.buildService(FakeCallTile.class).create().get().onClick();
        // (API 34+ hands the system a PendingIntent, which the test host does not carry out)
        android.app.PendingIntent handed = android.app.PendingIntent.getActivity(app, 7404,
                new Intent(app, FakeCallQuickActivity.class),
                android.app.PendingIntent.FLAG_NO_CREATE | android.app.PendingIntent.FLAG_IMMUTABLE);
        // FLAG_NO_CREATE returns the PendingIntent the tile already made for request code 7404
        // without creating one, so its saved intent is the one the tile handed over.
        Intent tapped = shadowOf(handed).getSavedIntent();
        assertEquals(FakeCallQuickActivity.class.getName(), tapped.getComponent().getClassName());
        FakeCallQuickActivity quick = Robolectric.buildActivity(FakeCallQuickActivity.class, tapped).setup().get();
        // The quick-start screen finishes itself once it has started the timer service, and no
        // call screen is started yet.
        assertTrue(quick.isFinishing());
        Intent timer = shadowOf(app).getNextStartedService();
        assertEquals(FakeCallTimerService.class.getName(), timer.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Delivers the intent the quick-start screen sent, with flags 0 and start id 1.
        Robolectric.buildService(FakeCallTimerService.class, timer).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Before the delay passes there is no ring notification.
        assertNull(shadowOf(nm).getNotification(FakeCall.NOTIF_CALL));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
        Tabs.idle();
        // from the background the ring notification comes first, with the call screen as full-screen intent
        assertNotNull(shadowOf(nm).getNotification(FakeCall.NOTIF_CALL));
        assertEquals(FakeCallActivity.class.getName(), shadowOf(shadowOf(nm).getNotification(FakeCall.NOTIF_CALL)
                .fullScreenIntent).getSavedIntent().getComponent().getClassName());
    }
}
