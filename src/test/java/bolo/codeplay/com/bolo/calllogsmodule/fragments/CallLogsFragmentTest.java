/*
 * Robolectric tests of the Calls tab in DashboardActivity, run against the providers from
 * PhoneProviders. Each test seeds calls and contacts through the resolver before it builds the
 * activity, so the first load already sees them. openRecent opens the tab, waits for the list's
 * adapter and lays it out; assertions then read the bound rows. Adapter position 0 is a slot above
 * the calls (the premium card when no ad is shown), so the first call is always at position 1.
 */
package bolo.codeplay.com.bolo.calllogsmodule.fragments;

import static bolo.codeplay.com.bolo.calllogsmodule.PhoneProviders.addCall;
import static bolo.codeplay.com.bolo.calllogsmodule.PhoneProviders.addContact;
import static bolo.codeplay.com.bolo.calllogsmodule.PhoneProviders.await;
import static bolo.codeplay.com.bolo.calllogsmodule.PhoneProviders.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.CallLog;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.block.BlockHelper;
import bolo.codeplay.com.bolo.calllogsmodule.CallLogDetailActivity;
import bolo.codeplay.com.bolo.calllogsmodule.PhoneProviders;
import bolo.codeplay.com.bolo.calllogsmodule.calllog_component.models.CallLogModel;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;

/** The main screen's Calls tab: the recent calls list, its paging, merging and row actions. */
@RunWith(RobolectricTestRunner.class)
public class CallLogsFragmentTest {

    /**
     * Milliseconds in a minute; call dates are now minus whole minutes, so the tab shows relative
     * times such as "1 min. ago".
     */
    private static final long MIN = 60_000;

    private Application app;
    private ContentResolver resolver;
    private long now;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        // Must run before the activity is built, so each test starts with fresh providers, granted
        // permissions and cleared static instances.
        PhoneProviders.install();
        // Resets this preference to 0 so every block-confirmation test starts from the same stored
        // value.
        PreferenceUtils.getInstance().putPreference("blocked_asked_in_detail", 0);
        // One base time per test keeps every seeded date and the expected relative times
        // consistent.
        now = System.currentTimeMillis();
    }

    private RecyclerView openRecent(DashboardActivity activity) {
        ParentFragment parent = PhoneProviders.openCallsTab(activity);
        CallLogsFragment logs = PhoneProviders.page(parent, CallLogsFragment.class);
        RecyclerView rcv = logs.getView().findViewById(R.id.rcv);
        // Polls until the list has an adapter, since it is not attached when the tab opens, then
        // lays it out so visible rows have view holders.
        await(() -> rcv.getAdapter() != null);
        layout(rcv);
        return rcv;
    }

    /**
     * The position must be laid out; for an unbound row findViewHolderForAdapterPosition returns
     * null and this throws.
     */
    private static String name(RecyclerView rcv, int position) {
        return ((TextView) rcv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name))
                .getText().toString();
    }

    private static View row(RecyclerView rcv, int position, int id) {
        return rcv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void recentCallsNewestFirstMergedNamedWithPremiumCardOnTop() {
        addContact(resolver, "Bob Jones", "+1 650 555 0100");
        addCall(resolver, "+44 20 7946 0018", "Alice Smith", CallLog.Calls.INCOMING_TYPE, now - 30 * MIN, 40);
        // Newest first, the two calls ending in 9460018 (last 7 digits) sit next to each other and
        // merge: 5 calls give the slot plus 4 rows, which is the 5 counted below.
        addCall(resolver, "020 7946 0018", "Alice Smith", CallLog.Calls.MISSED_TYPE, now - MIN, 0);
        // No cached name, but phone lookup matches it loosely to Bob's "+1 650 555 0100".
        addCall(resolver, "6505550100", null, CallLog.Calls.OUTGOING_TYPE, now - 120 * MIN, 10);
        addCall(resolver, "999888", null, CallLog.Calls.OUTGOING_TYPE, now - 180 * MIN, 10);
        addCall(resolver, "+442079460018", "Alice Smith", CallLog.Calls.INCOMING_TYPE, now - 240 * MIN, 5);

        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().visible().get();
        RecyclerView rcv = openRecent(activity);

        assertEquals(5, rcv.getAdapter().getItemCount());
        // the ad slot: no ads here, so the premium card
        assertEquals(activity.getString(R.string.go_premium),
                ((TextView) row(rcv, 0, R.id.placeHolderTitle)).getText().toString());
        // two calls in a row from one number (last 7 digits) make one row with the newest call
        assertEquals("Alice Smith (2)", name(rcv, 1));
        assertEquals("1 min. ago", ((TextView) row(rcv, 1, R.id.time)).getText().toString());
        assertEquals(activity.getString(R.string.a11y_call_missed), row(rcv, 1, R.id.type).getContentDescription());
        // an unnamed call from a saved number gets the contact's name; an unknown one keeps its number
        assertEquals("Bob Jones", name(rcv, 2));
        assertEquals("999888", name(rcv, 3));
        assertEquals(View.VISIBLE, row(rcv, 3, R.id.add_btn).getVisibility());
        // a later call from the same number, not next to the others, stays apart
        assertEquals("Alice Smith", name(rcv, 4));
    }

    @Test
    public void aTabReopenedAfterItsViewWasDestroyedListsTheCallsOnce() {
        addCall(resolver, "999888", null, CallLog.Calls.OUTGOING_TYPE, now - MIN, 10);
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().visible().get();
        RecyclerView first = openRecent(activity);
        // The slot plus the one call; if the reopened tab appended its reload to the old rows, the
        // count would be 3 instead of 2.
        assertEquals(2, first.getAdapter().getItemCount());

        // two tabs away the Calls tab's view is destroyed
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView again = openRecent(activity);
        // A different RecyclerView shows the view really was rebuilt rather than reused.
        assertNotSame(first, again);
        assertEquals(2, again.getAdapter().getItemCount());
        assertEquals("999888", name(again, 1));
    }

    @Test
    public void rowActionsCallMessageDetailsAndBlockWithConfirm() {
        addCall(resolver, "5550100", "Carl", CallLog.Calls.INCOMING_TYPE, now - MIN, 12);
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().visible().get();
        RecyclerView rcv = openRecent(activity);
        // Position 1 is the only call; position 0 is the slot.
        View item = rcv.findViewHolderForAdapterPosition(1).itemView;

        item.performClick();
        // The call and SMS intents are read from the application's started activities, while the
        // details intent is read from the activity's own.
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550100", call.getDataString());

        row(rcv, 1, R.id.optionIcon).performClick();
        assertEquals(View.VISIBLE, row(rcv, 1, R.id.option_pane).getVisibility());
        row(rcv, 1, R.id.message_btn).performClick();
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:5550100", sms.getDataString());

        row(rcv, 1, R.id.detail_btn).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallLogDetailActivity.class.getName(), details.getComponent().getClassName());
        // The details screen gets the row's CallLogModel as a serializable "model" extra.
        assertEquals("5550100", ((CallLogModel) details.getSerializableExtra("model")).getNumber());

        // block asks first; Cancel leaves the number alone, Block blocks it
        PhoneProviders.a11yAction(item, activity.getString(R.string.a11y_action_block));
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.block_this_caller),
                shadowOf(confirm).getTitle().toString());
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BlockHelper.isPhoneNumberInBlockedList("5550100", activity));
        PhoneProviders.a11yAction(item, activity.getString(R.string.a11y_action_block));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BlockHelper.isPhoneNumberInBlockedList("5550100", activity));
    }

    @Test
    public void blockAsksThreeTimesThenBlocksAtOnce() {
        addCall(resolver, "5550101", "Dana", CallLog.Calls.INCOMING_TYPE, now - MIN, 12);
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().visible().get();
        RecyclerView rcv = openRecent(activity);
        View item = rcv.findViewHolderForAdapterPosition(1).itemView;
        // Three rounds of confirm and Cancel; each round must show a dialog.
        for (int i = 0; i < 3; i++) {
            PhoneProviders.a11yAction(item, activity.getString(R.string.a11y_action_block));
            AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertTrue(confirm.isShowing());
            confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the fourth request no new dialog appears, so the latest dialog is still the third
        // one, and the number is blocked without any confirmation.
        Object third = ShadowAlertDialog.getLatestDialog();
        PhoneProviders.a11yAction(item, activity.getString(R.string.a11y_action_block));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(third, ShadowAlertDialog.getLatestDialog());
        assertTrue(BlockHelper.isPhoneNumberInBlockedList("5550101", activity));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilTheLogEnds() {
        // Caller i is i + 1 minutes old, so Caller 0 is newest and Caller 344 is the oldest of the
        // 345.
        for (int i = 0; i < 345; i++) {
            addCall(resolver, String.valueOf(7_000_000 + i), "Caller " + i, CallLog.Calls.INCOMING_TYPE,
                    now - (i + 1) * MIN, 1);
        }
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().visible().get();
        RecyclerView rcv = openRecent(activity);
        // one page is 340 calls, below its ad slot
        assertEquals(341, rcv.getAdapter().getItemCount());
        assertEquals("Caller 0", name(rcv, 1));

        // Scrolling far past the end triggers the next page; 341 + its own slot + 5 calls = 347
        // rows, and the last call is at position 346.
        rcv.scrollBy(0, 1_000_000);
        await(() -> rcv.getAdapter().getItemCount() == 347);
        // the next page: its own ad slot, then the 5 older calls
        layout(rcv);
        // Only rows in the laid-out window are bound, so it scrolls to the last position and lays
        // out again before reading it.
        rcv.scrollToPosition(346);
        layout(rcv);
        assertEquals("Caller 344", name(rcv, 346));

        // past the last page nothing more is added
        rcv.scrollBy(0, 1_000_000);
        // Gives any load started by a second end-of-list scroll a full second of looper time;
        // await with an always-true condition idles once more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PhoneProviders.await(() -> true);
        assertEquals(347, rcv.getAdapter().getItemCount());
    }

    @Test
    public void callEndedRefreshCountsANewCallOnceIntoTheTopRow() {
        addCall(resolver, "5550102", "Erin", CallLog.Calls.INCOMING_TYPE, now - 20 * MIN, 12);
        // Two adjacent calls from one number already show as one row with a count of 2.
        addCall(resolver, "5550102", "Erin", CallLog.Calls.INCOMING_TYPE, now - 10 * MIN, 12);
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().visible().get();
        RecyclerView rcv = openRecent(activity);
        assertEquals("Erin (2)", name(rcv, 1));

        // the call screen reports a call ended; a call that is not in the log yet changes nothing
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("CallDisconnected"));
        // Advances the main looper clock by 600 ms so work the app runs after the broadcast can
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        layout(rcv);
        assertEquals("Erin (2)", name(rcv, 1));

        addCall(resolver, "5550102", "Erin", CallLog.Calls.MISSED_TYPE, now - MIN, 0);
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("CallDisconnected"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        layout(rcv);
        // The new missed call merges into the top row rather than adding one, and that row now
        // shows the newest call's time.
        assertEquals(2, rcv.getAdapter().getItemCount());
        assertEquals("Erin (3)", name(rcv, 1));
        assertEquals("1 min. ago", ((TextView) row(rcv, 1, R.id.time)).getText().toString());

        addCall(resolver, "5550103", "Finn", CallLog.Calls.OUTGOING_TYPE, now, 3);
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("CallDisconnected"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        layout(rcv);
        // the new caller goes on top of the calls, under the ad slot
        assertEquals(1, rcv.getAdapter().getItemViewType(0));
        assertEquals("Finn", name(rcv, 1));
        assertEquals("Erin (3)", name(rcv, 2));
    }

    @Test
    public void withoutCallLogPermissionTheTabOffersSettingsAndLoadsOnceGranted() {
        // Only READ_CALL_LOG is revoked; install had granted it, so the tab starts without access
        // to the log.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CALL_LOG);
        addCall(resolver, "5550104", "Gus", CallLog.Calls.INCOMING_TYPE, now - MIN, 12);
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().visible().get();
        ParentFragment parent = PhoneProviders.openCallsTab(activity);
        CallLogsFragment logs = PhoneProviders.page(parent, CallLogsFragment.class);
        // Request code 102 and the permission result are fed straight to the activity, as the
        // system would after a dialog.
        activity.onRequestPermissionsResult(102, new String[]{Manifest.permission.READ_CALL_LOG},
                new int[]{PackageManager.PERMISSION_DENIED});
        TextView prompt = logs.getView().findViewById(R.id.textView);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        prompt.performClick();
        // The prompt opens the app's settings page through startActivityForResult.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG);
        // Once the permission is granted and reported, the same fragment loads the list and hides
        // the prompt.
        activity.onRequestPermissionsResult(102, new String[]{Manifest.permission.READ_CALL_LOG},
                new int[]{PackageManager.PERMISSION_GRANTED});
        RecyclerView rcv = logs.getView().findViewById(R.id.rcv);
        await(() -> rcv.getAdapter() != null);
        layout(rcv);
        assertEquals(View.GONE, prompt.getVisibility());
        assertEquals("Gus", name(rcv, 1));
    }
}
