/*
 * Checks SettingsActivity. Its switches write preferences at once, and its rows open the words,
 * recordings, block list and auto-reply screens, with auto-reply text saved and shown on return.
 * Turning the blocker off opens GoPremium and leaves it on, and the dialer row adds a shortcut.
 * The last test checks that MyRecordingsActivity lists a file from external storage under its name
 * without the .mp3 extension. Every test starts from reset stores.
 */
package bolo.codeplay.com.bolo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import bolo.codeplay.com.bolo.GoPremium;
import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.home.FreshStores;
import bolo.codeplay.com.bolo.callfilter.CallBlockList;
import bolo.codeplay.com.bolo.calllogsmodule.DialerCallLogActivity;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void setUp() throws Exception {
        FreshStores.reset(RuntimeEnvironment.getApplication());
    }


    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Class name of the next started activity, or null when none is left.
     */
    private static String next(SettingsActivity activity) {
        Intent i = shadowOf(activity).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void switchesWritePreferencesAndRowsOpenTheirScreens() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();

        SwitchCompat callerName = activity.findViewById(R.id.caller_name_switch);
        // Flipping from whatever the start state is makes the check hold for either default; the
        // preference must then equal the new state.
        callerName.setChecked(!callerName.isChecked());
        assertEquals(callerName.isChecked(), PreferenceUtils.getInstance().getBoolean("caller_name_should_speak"));
        SwitchCompat voice = activity.findViewById(R.id.vocie_recog_switch);
        voice.setChecked(!voice.isChecked());
        assertEquals(voice.isChecked(), PreferenceUtils.getInstance().getBoolean("voice_recog"));

        activity.findViewById(R.id.accept).performClick();
        Intent words = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomizeWordActivity.class.getName(), words.getComponent().getClassName());
        // acceptTag, as with the dashboard's row, opens the accept word list.
        assertEquals("acceptTag", words.getStringExtra("bolo_log"));
        activity.findViewById(R.id.my_recordings).performClick();
        // next removes each intent from the started queue, so each click is matched with its own
        // screen in order.
        assertEquals(MyRecordingsActivity.class.getName(), next(activity));
        activity.findViewById(R.id.call_block_layout).performClick();
        assertEquals(CallBlockList.class.getName(), next(activity));

        // the auto-reply editor saves a text, which the row shows on return
        activity.findViewById(R.id.auto_reply_lay).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(AutoReplyActivity.class.getName(), edit.getComponent().getClassName());
        AutoReplyActivity reply = Robolectric.buildActivity(AutoReplyActivity.class, edit).setup().get();
        EditText text = reply.findViewById(R.id.edittext);
        // The editor opens showing the default auto_reply_txt.
        assertEquals(activity.getString(R.string.auto_reply_txt), text.getText().toString());
        text.setText("");
        reply.findViewById(R.id.button).performClick();
        // An empty text is not saved: the editor stays open.
        assertFalse(reply.isFinishing());
        text.setText("Driving, call you later");
        reply.findViewById(R.id.button).performClick();
        // A non-empty text is saved and the editor closes.
        assertTrue(reply.isFinishing());
        // Pausing and resuming settings makes it show the saved text in auto_reply_tv.
        controller.pause().resume();
        assertEquals("Driving, call you later", ((TextView) activity.findViewById(R.id.auto_reply_tv)).getText().toString());
    }

    @Test
    public void turningTheBlockerOffNeedsThePurchase() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SwitchCompat blocker = activity.findViewById(R.id.enable_block);
        // The blocker is on after the reset.
        assertTrue(blocker.isChecked());
        blocker.setChecked(false);
        idle();
        // Switching it off opens GoPremium, and both the switch and CallBlockList are back to
        // enabled.
        assertEquals(GoPremium.class.getName(), next(activity));
        assertTrue(blocker.isChecked());
        assertTrue(CallBlockList.isCallBlockEnabled());
    }

    @Test
    public void shortcutRowPinsTheDialer() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.dialer_shortcut).performClick();
        ShortcutManager shortcuts = activity.getSystemService(ShortcutManager.class);
        // Dynamic and pinned shortcuts are joined because the added shortcut may be in either
        // list, and the first one is checked.
        List<ShortcutInfo> all = new ArrayList<>(shortcuts.getDynamicShortcuts());
        all.addAll(shortcuts.getPinnedShortcuts());
        assertEquals("shortcut3", all.get(0).getId());
        assertEquals(DialerCallLogActivity.class.getName(), all.get(0).getIntent().getComponent().getClassName());
        // The row also records dialer_shortcut as true.
        assertTrue(PreferenceUtils.getInstance().getBoolean("dialer_shortcut"));
    }

    @Test
    public void recordingsListsSavedCallsWithoutExtension() throws Exception {
        // Recordings are read from .bolo/BoloVoiceRecorder/Audios under external storage.
        File dir = new File(Environment.getExternalStorageDirectory(), ".bolo/BoloVoiceRecorder/Audios");
        // mkdirs returns false when the directory already exists, so isDirectory covers that case.
        assertTrue(dir.mkdirs() || dir.isDirectory());
        // createNewFile returns true only if the file did not exist, so the list starts with
        // exactly this one recording.
        assertTrue(new File(dir, "Ann_0412.mp3").createNewFile());
        MyRecordingsActivity activity = Robolectric.buildActivity(MyRecordingsActivity.class).setup().get();
        RecyclerView rcv = activity.findViewById(R.id.my_recordings_recycler_view);
        rcv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rcv.layout(0, 0, 1080, 1920);
        // One row, named without the .mp3 extension.
        assertEquals(1, rcv.getAdapter().getItemCount());
        assertEquals("Ann_0412", ((TextView) rcv.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.recording_name)).getText().toString());
    }
}
