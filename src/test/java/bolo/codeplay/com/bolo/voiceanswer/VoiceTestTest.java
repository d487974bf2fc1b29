package bolo.codeplay.com.bolo.voiceanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;

/** The voice tests: Home's "test voice" (SetupTaskRunner.test with VoiceTestPanel) and the ringtone test. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTestTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Tabs.trialStartedDaysAgo(app, 1);
        ComponentName recognizer = new ComponentName("com.example.asr", "com.example.asr.Service");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(recognizer);
        shadowOf(app.getPackageManager()).addIntentFilterForService(recognizer,
                new IntentFilter(RecognitionService.SERVICE_INTERFACE));
    }

    private static void hear(String... words) {
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(words)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        Tabs.idle();
    }

    @Test
    public void homeVoiceTestHearsACommandOrSaysNothingWasHeard() {
        DashboardActivity a = Tabs.dashboard();
        VaniHomeFragment home = Tabs.open(a, Tabs.HOME, VaniHomeFragment.class);
        View root = home.getView();

        // no microphone permission: the test asks for it and does not listen
        Tabs.click(Tabs.find(root, app.getString(R.string.home_test_voice)));
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        View test = Tabs.find(root, app.getString(R.string.home_test_voice));
        Tabs.click(test);
        assertEquals(View.GONE, test.getVisibility());
        assertNotNull(Tabs.find(root, app.getString(R.string.va_voice_listening)));
        hear("pick up the phone");
        assertNotNull(Tabs.find(root, app.getString(R.string.va_voice_heard, "pick up the phone")));
        assertEquals(View.VISIBLE, test.getVisibility());

        // nothing said within 12 s
        Tabs.click(test);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertNotNull(Tabs.find(root, app.getString(R.string.va_voice_not_heard)));
        assertEquals(View.VISIBLE, test.getVisibility());
    }

    @Test
    public void ringtoneTestIsOfferedAfterAnEngineChangeAndReportsTheCommand() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VoiceEngineActivity a = Robolectric.buildActivity(VoiceEngineActivity.class).setup().visible().get();
        Tabs.idle();
        Tabs.click(Tabs.find(a.getWindow().getDecorView(), app.getString(R.string.va_engine_online)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View box = dialog.getWindow().getDecorView();
        assertNotNull(Tabs.find(box, app.getString(R.string.rt_title)));
        Tabs.click(Tabs.find(box, app.getString(R.string.rt_start)));
        hear("decline");
        assertNotNull(Tabs.find(box, app.getString(R.string.rt_ok, "decline")));
        assertEquals(app.getString(R.string.rt_again),
                ((TextView) Tabs.find(box, app.getString(R.string.rt_again))).getText().toString());
    }

    @Test
    public void setupTabVoiceTestRunsInItsCardAndLeavesTheListWhenHeard() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        DashboardActivity a = Tabs.dashboard();
        View root = Tabs.open(a, Tabs.SETUP, SetupFragment.class).getView();
        String title = app.getString(R.string.st_voice_test);
        Tabs.click(Tabs.find(root, app.getString(R.string.st_test) + ", " + title));
        assertNotNull(Tabs.find(root, app.getString(R.string.va_voice_listening)));
        hear("answer");
        assertNotNull(Tabs.find(root, app.getString(R.string.va_voice_heard, "answer")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(VoiceSetup.isVerified(app));
        assertEquals(null, Tabs.findOrNull(root, title));
    }
}
