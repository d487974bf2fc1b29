/*
 * Drives CallLogDetailActivity through the ways it is opened: from a row on the dashboard's recent
 * calls, and from an intent carrying a ContactModel or a CallLogModel under the extra "model".
 * Each test seeds contacts and calls through PhoneProviders. It then checks the header and the
 * per-number call history, and the call, message, block and add-contact buttons by the intents
 * they start or the block list they change. setUp installs PhoneProviders and zeroes
 * blocked_asked_in_detail before each test, so every test starts from the same provider and
 * preference state.
 */
package bolo.codeplay.com.bolo.calllogsmodule;

import static bolo.codeplay.com.bolo.calllogsmodule.PhoneProviders.addCall;
import static bolo.codeplay.com.bolo.calllogsmodule.PhoneProviders.addContact;
import static bolo.codeplay.com.bolo.calllogsmodule.PhoneProviders.await;
import static bolo.codeplay.com.bolo.calllogsmodule.PhoneProviders.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.block.BlockHelper;
import bolo.codeplay.com.bolo.calllogsmodule.contact_component.models.ContactModel;
import bolo.codeplay.com.bolo.calllogsmodule.fragments.CallLogsFragment;
import bolo.codeplay.com.bolo.calllogsmodule.fragments.ParentFragment;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;

/** Details of a number: its calls and actions, opened from a recent call or a contact. */
@RunWith(RobolectricTestRunner.class)
public class CallLogDetailActivityTest {

    /**
     * One minute in milliseconds. Call times are offsets from now in these units, so now - 5 * MIN
     * is five minutes before the test's start.
     */
    private static final long MIN = 60_000;

    private Application app;
    private ContentResolver resolver;
    private long now;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        PhoneProviders.install();
        // Reset to 0 before each test so a value stored under this key by one test cannot carry
        // into the next.
        PreferenceUtils.getInstance().putPreference("blocked_asked_in_detail", 0);
        // Captured once so that all calls in a test are placed relative to the same instant.
        now = System.currentTimeMillis();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the history adapter reports at least one row, because the rows are not there
     * right after the activity starts. It then lays the list out so rowText finds view holders.
     */
    private static RecyclerView history(CallLogDetailActivity details) {
        RecyclerView rcv = details.findViewById(R.id.rcv);
        await(() -> rcv.getAdapter().getItemCount() > 0);
        layout(rcv);
        return rcv;
    }

    private static String rowText(RecyclerView rcv, int position, int id) {
        return ((TextView) rcv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void recentCallDetailsShowTheNumbersCallsAndItsActions() {
        // The contact's number and the call numbers are written three ways: "+44 20 7946 0018",
        // "020 7946 0018" and "+442079460018". The history must therefore treat them as one
        // number.
        addContact(resolver, "Alice Smith", "+44 20 7946 0018");
        addCall(resolver, "020 7946 0018", "Alice Smith", CallLog.Calls.MISSED_TYPE, now - MIN, 0);
        addCall(resolver, "5550100", "Carl", CallLog.Calls.OUTGOING_TYPE, now - 5 * MIN, 10);
        addCall(resolver, "+442079460018", "Alice Smith", CallLog.Calls.INCOMING_TYPE, now - 60 * MIN, 125);

        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().visible().get();
        ParentFragment parent = PhoneProviders.openCallsTab(home);
        RecyclerView recent = PhoneProviders.page(parent, CallLogsFragment.class).getView().findViewById(R.id.rcv);
        await(() -> recent.getAdapter() != null);
        layout(recent);
        // The row at position 1 is the one opened. The header checks below show it belongs to the
        // missed call, whose number is written as 020 7946 0018.
        recent.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.detail_btn).performClick();
        // The row starts the detail screen from the dashboard activity, so the intent is taken
        // from its shadow and replayed into a new CallLogDetailActivity.
        Intent open = shadowOf(home).getNextStartedActivity();

        CallLogDetailActivity details = Robolectric.buildActivity(CallLogDetailActivity.class, open)
                .setup().visible().get();
        assertEquals("Alice Smith", text(details, R.id.name));
        assertEquals("020 7946 0018", text(details, R.id.number));
        RecyclerView calls = history(details);
        // both calls of this number, however it was written, newest first; not Carl's
        assertEquals(2, calls.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.missed_call), rowText(calls, 0, R.id.type_name));
        assertEquals(app.getString(R.string.incoming_call), rowText(calls, 1, R.id.type_name));
        // The number belongs to a saved contact, so the add-contact button stays hidden.
        assertEquals(View.GONE, details.findViewById(R.id.addcontact_btn).getVisibility());

        details.findViewById(R.id.call_btn).performClick();
        // The call intent carries the number URI-encoded, with spaces as %20, while the message
        // intent keeps it as written after smsto:.
        assertEquals("tel:020%207946%200018", shadowOf(app).getNextStartedActivity().getDataString());
        details.findViewById(R.id.message_btn).performClick();
        assertEquals("smsto:020 7946 0018", shadowOf(app).getNextStartedActivity().getDataString());

        // block after the confirm; the button then unblocks
        details.findViewById(R.id.block_btn).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the screen has the focus back once the dialog is gone
        details.onWindowFocusChanged(true);
        assertTrue(BlockHelper.isPhoneNumberInBlockedList("020 7946 0018", details));
        assertEquals(app.getString(R.string.unblock), text(details, R.id.block_btn));
        // This second click unblocks with no dialog handled, and the state is checked straight
        // after it.
        details.findViewById(R.id.block_btn).performClick();
        assertFalse(BlockHelper.isPhoneNumberInBlockedList("020 7946 0018", details));
        assertEquals(app.getString(R.string.block), text(details, R.id.block_btn));
    }

    @Test
    public void contactDetailsGatherEveryNumbersCallsAndAnUnknownNumberOffersToSaveIt() {
        // Three calls are seeded but the contact owns only two of the numbers. 5550999 is the
        // newest call yet must be left out, so two rows are expected.
        addCall(resolver, "5550100", null, CallLog.Calls.INCOMING_TYPE, now - 3 * MIN, 10);
        addCall(resolver, "5550101", null, CallLog.Calls.OUTGOING_TYPE, now - 2 * MIN, 10);
        addCall(resolver, "5550999", null, CallLog.Calls.OUTGOING_TYPE, now - MIN, 10);
        ContactModel contact = new ContactModel();
        contact.setName("Dana");
        contact.setDisplayNumber("5550100");
        // The contact lists both numbers, so its history gathers calls to either. The newest of
        // them is the outgoing call at now - 2 * MIN, so it comes first.
        contact.setNumbers(new ArrayList<>(java.util.List.of("5550100", "5550101")));
        Intent open = new Intent(app, CallLogDetailActivity.class).putExtra("model", contact)
                .putExtra("fromContact", true);
        CallLogDetailActivity details = Robolectric.buildActivity(CallLogDetailActivity.class, open)
                .setup().visible().get();
        RecyclerView calls = history(details);
        assertEquals(2, calls.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.outgoing_call), rowText(calls, 0, R.id.type_name));

        // an unsaved number: the number is the title and it can be saved
        addCall(resolver, "5550777", null, CallLog.Calls.MISSED_TYPE, now, 0);
        // Opened from a CallLogModel that carries only a number, and without fromContact.
        bolo.codeplay.com.bolo.calllogsmodule.calllog_component.models.CallLogModel log =
                new bolo.codeplay.com.bolo.calllogsmodule.calllog_component.models.CallLogModel();
        log.setNumber("5550777");
        CallLogDetailActivity unknown = Robolectric.buildActivity(CallLogDetailActivity.class,
                new Intent(app, CallLogDetailActivity.class).putExtra("model", log)).setup().visible().get();
        history(unknown);
        assertEquals("5550777", text(unknown, R.id.name));
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.addcontact_btn).getVisibility());
        unknown.findViewById(R.id.addcontact_btn).performClick();
        // The add-contact button starts an intent carrying the number as a tel: URI.
        assertEquals("tel:5550777", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
