/*
 * Robolectric tests of the voice notes feature. Notes are plain .txt files in .bolo/BoloNotes on
 * external storage, named by title. VoiceNotes lists them through its fragment's RecyclerView, the
 * dashboard's notes tab lists them too, and WriteNotes edits them. Each test writes fixture files
 * with note(), builds the screens, and drives them with clicks, menu items, fake recognizer
 * results and back presses. It then checks both the views and the files on disk. Work the screens
 * post to the main looper only runs when idle() or confirm() pumps it, so the assertions follow
 * those calls.
 */
package bolo.codeplay.speechnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.home.FreshStores;

@RunWith(RobolectricTestRunner.class)
public class SpeechNotesTest {

    private Application app;
    private File dir;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        FreshStores.reset(app);
        // The tests count files with listFiles(), which returns null for a directory that doesn't
        // exist, so the folder is created before any note is written or any screen reads it.
        dir = new File(Environment.getExternalStorageDirectory(), ".bolo/BoloNotes");
        dir.mkdirs();
    }

    /**
     * Writes the text exactly as given, with no trailing newline, so a fixture "milk" is stored as
     * four characters. The list later shows "milk\n", which means the reading side adds the
     * newline.
     */
    private File note(String title, String text) throws Exception {
        File f = new File(dir, title + ".txt");
        try (FileWriter w = new FileWriter(f)) {
            w.write(text);
        }
        return f;
    }

    /**
     * Reads the whole file as UTF-8 so an assertion can compare the exact saved text, newlines and
     * spaces included.
     */
    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A RecyclerView creates no children until it is measured and laid out, so getChildAt(0) would
     * be null without this. Callers call it again after each delete or selection so the new
     * adapter state is bound to fresh child views.
     */
    private static RecyclerView list(VoiceNotes activity) {
        // the fragment's list, inside the screen's rootLayout
        RecyclerView list = activity.speechNoteFrag.getView().findViewById(R.id.notes_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Clicks the positive button of the most recent dialog and then drains the looper. The cast
     * needs the screen to show an AppCompat AlertDialog.
     */
    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Sends only an ACTION_DOWN at (1,1), with no ACTION_UP, so no click fires. The editor still
     * records the field as the last one touched, which is what decides where dictation goes.
     */
    private static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void noteCardOpensTheEditorWhereDictationFillsTheTouchedFieldAndBackSaves() throws Exception {
        note("Shop", "milk");
        VoiceNotes notes = Robolectric.buildActivity(VoiceNotes.class).setup().get();
        idle();
        RecyclerView list = list(notes);
        assertEquals(1, list.getAdapter().getItemCount());
        View card = list.getChildAt(0);
        assertEquals("Shop", ((TextView) card.findViewById(R.id.txtNotesTitle)).getText().toString());
        // The stored "milk" shows as "milk\n" on the card.
        assertEquals("milk\n", ((TextView) card.findViewById(R.id.txtNoteText)).getText().toString());
        card.performClick();
        // The card's click started WriteNotes. The same intent is reused below, so the editor gets
        // the card's title and text extras.
        Intent open = shadowOf(notes).getNextStartedActivity();
        assertEquals(WriteNotes.class.getName(), open.getComponent().getClassName());

        // a recognition service is installed on this phone
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.example.speech";
        info.serviceInfo.name = "com.example.speech.Recognizer";
        // Registering a resolver entry for the RecognitionService interface makes the platform
        // report speech recognition as available.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), info);

        ActivityController<WriteNotes> controller = Robolectric.buildActivity(WriteNotes.class, open).setup();
        WriteNotes editor = controller.get();
        EditText title = editor.findViewById(R.id.etTitle);
        EditText body = editor.findViewById(R.id.etNoteText);
        assertEquals("Shop", title.getText().toString());
        assertEquals("milk\n", body.getText().toString());

        // the title was touched last: dictation goes there
        touch(title);
        editor.findViewById(R.id.fab).performClick();
        // The fab started listening, and the test takes the recognizer it created to feed it
        // results.
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        recognizer.triggerOnResults(results("list"));
        idle();
        // The heard text is appended after a space: "Shop" + " " + "list" gives "Shop list". The
        // body stays untouched.
        assertEquals("Shop list", title.getText().toString());
        assertEquals("milk\n", body.getText().toString());

        // then the body: final results add up after what the note held
        touch(body);
        // No second fab click is made: the same recognizer keeps running, and the new result goes
        // to the field touched last.
        recognizer.triggerOnResults(results("and eggs"));
        idle();
        // Gives "milk\n" + " " + "and eggs".
        assertEquals("milk\n and eggs", body.getText().toString());

        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        // Because the title changed, back writes the text under the new name and removes the old
        // "Shop.txt".
        assertEquals("milk\n and eggs", read(new File(dir, "Shop list.txt")));
        assertFalse(new File(dir, "Shop.txt").exists());
    }

    @Test
    public void backSavesOnlyAChangedNoteAndANewOneIsTitledByItsText() throws Exception {
        File shop = note("Shop", "milk");
        long stamp = shop.lastModified();
        Intent open = new Intent(app, WriteNotes.class).putExtra("title", "Shop").putExtra("fileText", "milk");
        WriteNotes same = Robolectric.buildActivity(WriteNotes.class, open).setup().get();
        // The timestamp is set to 1000 only after the editor opened. If back rewrote the unchanged
        // note, lastModified would move away from 1000.
        shop.setLastModified(1000);
        same.onBackPressed();
        assertEquals(1000, shop.lastModified());
        assertEquals(1, dir.listFiles().length);

        WriteNotes fresh = Robolectric.buildActivity(WriteNotes.class).setup().get();
        ((EditText) fresh.findViewById(R.id.etNoteText)).setText("Buy bread and butter");
        fresh.onBackPressed();
        // A note with no title is named from the start of its text: the first ten characters of
        // "Buy bread and butter" are "Buy bread ", trailing space included.
        assertEquals("Buy bread and butter", read(new File(dir, "Buy bread .txt")));

        // an empty new note writes nothing
        WriteNotes empty = Robolectric.buildActivity(WriteNotes.class).setup().get();
        empty.onBackPressed();
        // The folder still holds only "Shop.txt" and "Buy bread .txt".
        assertEquals(2, dir.listFiles().length);
    }

    @Test
    public void editorDeletesAfterConfirmAndShares() throws Exception {
        File shop = note("Shop", "milk");
        Intent open = new Intent(app, WriteNotes.class).putExtra("title", "Shop").putExtra("fileText", "milk");
        WriteNotes editor = Robolectric.buildActivity(WriteNotes.class, open).setup().get();
        shadowOf(editor).clickMenuItem(R.id.share);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is title + "\n" + body. The body here is the raw "milk" extra, with no
        // added newline.
        assertEquals("Shop\nmilk", share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(editor).clickMenuItem(R.id.delete);
        // The menu item only opens the confirm dialog, so the file still exists until the positive
        // button is clicked.
        assertTrue(shop.exists());
        confirm();
        assertFalse(shop.exists());
        assertTrue(editor.isFinishing());
        assertEquals(0, dir.listFiles().length);
    }

    @Test
    public void listDeletesOneAfterConfirmAndSeveralBySelection() throws Exception {
        File a = note("A", "one");
        File b = note("B", "two");
        File c = note("C", "three");
        VoiceNotes notes = Robolectric.buildActivity(VoiceNotes.class).setup().get();
        idle();
        RecyclerView list = list(notes);
        assertEquals(3, list.getAdapter().getItemCount());

        // the card's delete button asks first
        list.getChildAt(0).findViewById(R.id.btDelete).performClick();
        confirm();
        // The card's delete removes both the list row and the file after confirmation.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, dir.listFiles().length);

        // long press selects, a tap adds: share is hidden for two, the toolbar counts them
        list = list(notes);
        list.getChildAt(0).performLongClick();
        list = list(notes);
        list.getChildAt(1).performClick();
        Toolbar toolbar = notes.findViewById(R.id.toolbar);
        // The long press starts selection with one card, and the tap on the other adds it, giving
        // two.
        assertEquals("2 Selected", toolbar.getTitle().toString());
        assertFalse(toolbar.getMenu().findItem(R.id.share).isVisible());
        notes.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.delete));
        confirm();
        assertEquals(0, dir.listFiles().length);
        // Both selected files are gone from disk, and the adapter is emptied.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void oneSelectedNoteIsShared() throws Exception {
        note("Shop", "milk");
        VoiceNotes notes = Robolectric.buildActivity(VoiceNotes.class).setup().get();
        idle();
        list(notes).getChildAt(0).performLongClick();
        Toolbar toolbar = notes.findViewById(R.id.toolbar);
        assertEquals("1 Selected", toolbar.getTitle().toString());
        notes.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.share));
        Intent share = shadowOf(notes).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Shared from the list, the body carries the newline added when the file was read, unlike
        // the editor's share above.
        assertEquals("Shop\nmilk\n", share.getStringExtra(Intent.EXTRA_TEXT));
        // back leaves selection mode before leaving the screen
        notes.onBackPressed();
        // With a selection active, back only ends selection mode: the screen stays open, and the
        // toolbar title returns to the speech_note string.
        assertFalse(notes.isFinishing());
        assertEquals(notes.getString(R.string.speech_note), toolbar.getTitle().toString());
    }

    @Test
    public void notesTabOfTheMainScreenSelectsAndDeletes() throws Exception {
        note("A", "one");
        note("B", "two");
        // First-run setup is marked done before the dashboard is built.
        bolo.codeplay.com.bolo.voiceanswer.SetupTasks.setFirstRunDone(app);
        bolo.codeplay.com.bolo.home.Revamped.DashboardActivity main = Robolectric
                .buildActivity(bolo.codeplay.com.bolo.home.Revamped.DashboardActivity.class).setup().visible().get();
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(3, false);
        idle();
        SpeechNoteFrag tab = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SpeechNoteFrag) tab = (SpeechNoteFrag) f;
        }
        // No list() call is needed here, because the dashboard was made visible and the idle above
        // ran a real layout pass.
        RecyclerView list = tab.getView().findViewById(R.id.notes_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).performLongClick();
        idle();
        Toolbar toolbar = tab.getView().findViewById(R.id.toolbar);
        assertEquals("1 Selected", toolbar.getTitle().toString());
        // The delete action goes through the tab's own toolbar menu, and it still asks for
        // confirmation like the other paths.
        toolbar.getMenu().performIdentifierAction(R.id.delete, 0);
        confirm();
        assertEquals(1, dir.listFiles().length);
        assertEquals(1, list.getAdapter().getItemCount());

        // the button opens a new note
        tab.getView().findViewById(R.id.voiceNotesFb).performClick();
        assertEquals(WriteNotes.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds the Bundle that recognition listeners receive. Each phrase becomes one entry in the
     * RESULTS_RECOGNITION list, in the order given.
     */
    private static Bundle results(String... heard) {
        Bundle b = new Bundle();
        b.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(heard)));
        return b;
    }
}
