/*
 * Covers CustomizeWordActivity, which lists the words used to accept or decline a call, and its
 * add-by-voice flow. add_icn opens a dialog, the shadow speech recognizer is fed the same word
 * twice, and save adds it to BoloSingleTon's accept or decline titles, the list being picked by
 * the bolo_log extra (acceptTag or declineTag). setUp grants RECORD_AUDIO, registers a recognition
 * service so SpeechRecognizer finds one, and creates Picasso's provider. One test opens the screen
 * from the dashboard's voice page and adds and deletes a word; the other opens it directly and
 * fills the decline list to its limit.
 */
package bolo.codeplay.com.bolo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.home.FreshStores;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;
import bolo.codeplay.com.bolo.singleton.BoloSingleTon;
import bolo.codeplay.com.bolo.voiceanswer.VaniHomeFragment;

@RunWith(RobolectricTestRunner.class)
public class CustomizeWordActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Reset stores make the stored word lists the same for every run.
        FreshStores.reset(app);
        // Robolectric does not create the manifest's providers; Picasso's gives it its context
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // RECORD_AUDIO is granted so the screen may start listening without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A component registered for RecognitionService.SERVICE_INTERFACE gives SpeechRecognizer a
        // service to find; the name is arbitrary.
        ComponentName recognizer = new ComponentName("com.example.asr", "com.example.asr.Service");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(recognizer);
        shadowOf(app.getPackageManager()).addIntentFilterForService(recognizer,
                new IntentFilter(RecognitionService.SERVICE_INTERFACE));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search, children in index order, for the first view whose content description
     * starts with the given prefix; returns null if none does.
     */
    private static View find(View v, String descriptionStart) {
        if (v.getContentDescription() != null && v.getContentDescription().toString().startsWith(descriptionStart)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), descriptionStart);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Delivers the words as the latest recognizer's results, first word as best match, then idles
     * so the listener's screen updates land.
     */
    private static void hear(String... words) {
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(words)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        idle();
    }

    /**
     * Measured and laid out at an exact 1080 by 1920 so the adapter's rows get view holders that
     * can be found by position.
     */
    private static RecyclerView words(CustomizeWordActivity activity) {
        RecyclerView rcv = activity.findViewById(R.id.world_list_rcv);
        rcv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rcv.layout(0, 0, 1080, 1920);
        return rcv;
    }

    /** Says the word twice in the speak-up dialog and confirms it. */
    private static void addByVoice(CustomizeWordActivity activity, String word) {
        activity.findViewById(R.id.add_icn).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The same word is heard twice; the dialog fetched again afterwards is the one whose word
        // field must show it before save.
        hear(word);
        hear(word);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(word, ((TextView) dialog.findViewById(R.id.word)).getText().toString());
        dialog.findViewById(R.id.save).performClick();
        idle();
    }

    @Test
    public void openedFromHomeListsAddsByVoiceAndDeletes() {
        // Built visible and then idled so the pager's fragments are attached before pages are
        // switched.
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().visible().get();
        idle();
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(5);
        idle();
        View page = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof VaniHomeFragment) {
                page = f.getView();
            }
        }
        // The answer row is found by a content description that begins with the home_cmd_answer
        // text and a period.
        View row = find(page, home.getString(R.string.home_cmd_answer) + ".");
        assertNotNull(row);
        row.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CustomizeWordActivity.class.getName(), intent.getComponent().getClassName());
        // acceptTag makes the screen work on the accept word list.
        assertEquals("acceptTag", intent.getStringExtra("bolo_log"));

        CustomizeWordActivity activity = Robolectric.buildActivity(CustomizeWordActivity.class, intent).setup().get();
        List<String> stored = BoloSingleTon.getInstance(activity).getAcceptTitles();
        // One row per stored accept title.
        assertEquals(stored.size(), words(activity).getAdapter().getItemCount());

        addByVoice(activity, "take it");
        assertTrue(BoloSingleTon.getInstance(activity).getAcceptTitles().contains("take it"));
        RecyclerView rcv = words(activity);
        assertEquals(stored.size() + 1, rcv.getAdapter().getItemCount());

        // deleting the new row removes the stored word
        int last = rcv.getAdapter().getItemCount() - 1;
        // The new word is appended, so it is the last row.
        assertEquals("take it", ((TextView) rcv.findViewHolderForAdapterPosition(last).itemView
                .findViewById(R.id.word_name)).getText().toString());
        rcv.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.delete).performClick();
        idle();
        assertTrue(!BoloSingleTon.getInstance(activity).getAcceptTitles().contains("take it"));
        assertEquals(stored.size(), words(activity).getAdapter().getItemCount());
    }

    @Test
    public void freeUsersStopAtThreeWords() {
        Intent intent = new Intent(app, CustomizeWordActivity.class).putExtra("bolo_log", "declineTag");
        CustomizeWordActivity activity = Robolectric.buildActivity(CustomizeWordActivity.class, intent).setup().get();
        TextView add = activity.findViewById(R.id.add_icn);
        // Adds distinct words ("no thanks 0", "no thanks 1", ...) until CUSTOM_WORD_LIMIT is
        // reached; each uses the current count, so no two are equal, and before each add the
        // button still reads add_your_word.
        while (BoloSingleTon.getInstance(activity).getDeclineTitles().size() < CustomizeWords.CUSTOM_WORD_LIMIT) {
            assertEquals(activity.getString(R.string.add_your_word), add.getText().toString());
            addByVoice(activity, "no thanks " + BoloSingleTon.getInstance(activity).getDeclineTitles().size());
        }
        // At the limit the button reads limit_reached and a click opens no dialog: the latest
        // dialog is still the same object.
        assertEquals(activity.getString(R.string.limit_reached), add.getText().toString());
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        add.performClick();
        idle();
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(CustomizeWords.CUSTOM_WORD_LIMIT, BoloSingleTon.getInstance(activity).getDeclineTitles().size());
    }
}
