/*
 * Tests the dashboard's word-list page. Tapping a row opens the microphone overlay, speech results
 * are fed in through ShadowSpeechRecognizer, and saving stores the heard word in BoloSingleTon's
 * list and shows it in the row. A no-match error closes the overlay with a toast and keeps the old
 * word. setUp rebinds the stores to this test's application, grants RECORD_AUDIO and registers a
 * recognition service so a recognizer can be created.
 */
package bolo.codeplay.com.bolo.home.Revamped.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.home.FreshStores;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;
import bolo.codeplay.com.bolo.singleton.BoloSingleTon;

@RunWith(RobolectricTestRunner.class)
public class DashboardFragTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        FreshStores.reset(app);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // a speech recognizer on the device
        ComponentName recognizer = new ComponentName("com.example.asr", "com.example.asr.Service");
        // A service with the RecognitionService intent filter makes the package manager report a
        // speech recognizer on the device.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(recognizer);
        shadowOf(app.getPackageManager()).addIntentFilterForService(recognizer,
                new IntentFilter(RecognitionService.SERVICE_INTERFACE));
    }

    /**
     * Returns the first attached fragment of the given type. If there is none it throws an
     * AssertionError naming the type, so a missing page gives a clear failure instead of a null
     * pointer later.
     */
    static <T extends Fragment> T page(DashboardActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Delivers the words, in order, as the results of the most recently created recognizer, then
     * idles so the fragment's callbacks run before the test asserts. hear("pick up", "pickup")
     * delivers a two-entry list with "pick up" first.
     */
    private static void hear(String... words) {
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(words)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapRowListensShowsWordAndSaves() {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        DashboardFrag frag = page(activity, DashboardFrag.class);
        RecyclerView rcv = frag.getView().findViewById(R.id.rcv);
        assertEquals(6, rcv.getAdapter().getItemCount());
        View row = rcv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(activity.getString(R.string.accept), ((TextView) row.findViewById(R.id.name)).getText().toString());
        List<String> before = BoloSingleTon.getInstance(activity).getAcceptTitles();
        // Row 0 must show the last entry of the accept titles list as its current word.
        assertEquals(before.get(before.size() - 1), ((TextView) row.findViewById(R.id.word)).getText().toString());

        row.findViewById(R.id.launch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View micFrame = frag.getView().findViewById(R.id.mic_frame);
        assertEquals(View.VISIBLE, micFrame.getVisibility());
        // the banner stand-in never fills, so its slot stays collapsed
        assertEquals(View.GONE, frag.getView().findViewById(R.id.dashboard_banner).getVisibility());
        hear("pick up");          // first take
        hear("pick up", "pickup"); // second take ends the recording
        // After the second take the overlay shows its buttons, and the word shown is "pick up",
        // the first entry of both takes.
        assertEquals(View.VISIBLE, frag.getView().findViewById(R.id.btn_layout).getVisibility());
        TextView word = micFrame.findViewById(R.id.word);
        assertEquals("pick up", word.getText().toString());

        frag.getView().findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, micFrame.getVisibility());
        // Saving appends the heard word to the end of the accept titles list.
        List<String> after = BoloSingleTon.getInstance(activity).getAcceptTitles();
        assertEquals("pick up", after.get(after.size() - 1));
        // findViewHolderForAdapterPosition returns holders from the last layout, so the list is
        // measured and laid out at 1080 by 1920 to rebind row 0 with the new word.
        rcv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rcv.layout(0, 0, 1080, 1920);
        row = rcv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("pick up", ((TextView) row.findViewById(R.id.word)).getText().toString());
    }

    @Test
    public void notHearingAnythingClosesTheOverlayAndKeepsTheWord() {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        DashboardFrag frag = page(activity, DashboardFrag.class);
        RecyclerView rcv = frag.getView().findViewById(R.id.rcv);
        // Row 1's word is read through getLastWord with "declineTag" before the attempt, to
        // compare after the error.
        String before = frag.getLastWord("declineTag");
        rcv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.launch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // ERROR_NO_MATCH plays the recognizer hearing nothing usable.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, frag.getView().findViewById(R.id.mic_frame).getVisibility());
        assertEquals(activity.getString(R.string.please_be_loud), ShadowToast.getTextOfLatestToast());
        assertEquals(before, frag.getLastWord("declineTag"));
    }
}
