/*
 * Exercises the call block list. Numbers added through BlockHelper must appear on the screen
 * opened from settings. Unblocking through a row and its confirm dialog must update both the shown
 * list and the stored block list. A second test pins BlockHelper's own matching and deletion
 * rules. FreshStores.reset runs before each test so entries from one test cannot leak into the
 * next.
 */
package bolo.codeplay.com.bolo.callfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.block.BlockHelper;
import bolo.codeplay.com.bolo.home.FreshStores;
import bolo.codeplay.com.bolo.settings.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class CallBlockListTest {

    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        FreshStores.reset(app);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the screen the way a user does: it clicks the settings row and builds CallBlockList
     * from the intent that click started. It then makes the screen visible and drains the looper
     * so rows are filled and laid out before they are looked up.
     */
    private static CallBlockList openFromSettings() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.call_block_layout).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        CallBlockList list = Robolectric.buildActivity(CallBlockList.class, open).setup().visible().get();
        idle();
        return list;
    }

    /**
     * findViewHolderForAdapterPosition only returns a holder for a row that has been laid out, so
     * this is only called after a layout pass.
     */
    private static String shown(RecyclerView rcv, int position) {
        return ((TextView) rcv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.number)).getText().toString();
    }

    /**
     * Clicks the row's unblock button and confirms with the dialog's positive button. It then
     * drains the looper and measures and lays out the list at 480 by 800, so holders for the
     * shrunken list exist for the next lookup.
     */
    private static void unblock(RecyclerView rcv, int position) {
        rcv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.unblock).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        rcv.measure(0, 0);
        rcv.layout(0, 0, 480, 800);
    }

    @Test
    public void listFromSettingsShowsBlockedNumbersAndUnblockRemovesThem() {
        BlockHelper.addToBlockList("5550100", app);
        BlockHelper.addToBlockList("5550199", app);
        CallBlockList list = openFromSettings();
        RecyclerView rcv = list.findViewById(R.id.rcv);
        TextView empty = list.findViewById(R.id.unblock_text);
        assertEquals(2, rcv.getAdapter().getItemCount());
        assertEquals("5550100", shown(rcv, 0));
        assertEquals("5550199", shown(rcv, 1));
        assertEquals(View.GONE, empty.getVisibility());

        // After the first row is unblocked, the second number moves up to position 0.
        unblock(rcv, 0);
        assertEquals(1, rcv.getAdapter().getItemCount());
        assertEquals("5550199", shown(rcv, 0));
        assertFalse(BlockHelper.isPhoneNumberInBlockedList("5550100", list));
        assertTrue(BlockHelper.isPhoneNumberInBlockedList("5550199", list));
        assertEquals(View.GONE, empty.getVisibility());

        unblock(rcv, 0);
        assertEquals(0, rcv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The empty-list text turns visible only when the last row is gone, and the stored list is
        // empty at the same time.
        assertTrue(BlockHelper.listOfAllBlockedList(list).isEmpty());

        // reopened, the screen reads the table again and stays empty
        assertEquals(View.VISIBLE, ((TextView) openFromSettings().findViewById(R.id.unblock_text)).getVisibility());
    }

    @Test
    public void incomingNumberMatchesOnItsLastEightCharacters() {
        // By the test's name, matching compares the last eight characters. For +919876543210 that
        // is 76543210, which every variant below also ends with, while 9876543211 ends in
        // 76543211.
        BlockHelper.addToBlockList("+919876543210", app);
        // the same number with or without country code or trunk zero
        assertTrue(BlockHelper.isPhoneNumberInBlockedList("9876543210", app));
        assertTrue(BlockHelper.isPhoneNumberInBlockedList("09876543210", app));
        assertTrue(BlockHelper.isPhoneNumberInBlockedList("+919876543210", app));
        // another number does not match
        assertFalse(BlockHelper.isPhoneNumberInBlockedList("9876543211", app));
        // unblocking removes only an exact match
        BlockHelper.deleteFromBlockedList("9876543210", app);
        // Deleting 9876543210 leaves the stored +919876543210 in place, so the suffix match still
        // succeeds; only deleting the exact stored string removes it.
        assertTrue(BlockHelper.isPhoneNumberInBlockedList("9876543210", app));
        BlockHelper.deleteFromBlockedList("+919876543210", app);
        assertFalse(BlockHelper.isPhoneNumberInBlockedList("9876543210", app));
    }
}
