/*
 * Drives PermissionActivity through its two lists: required items in permission_rcv and enabled
 * ones in granted_permission_rcv, both checked against PermissionCenter's static lists. Tapping a
 * row either opens a screen that counts as done at once (auto start) or opens a system screen for
 * a result (notification access); when the result arrives the activity moves granted items across.
 * Items that rest on overlay permission stay required while it is missing. Back ends by starting
 * the dashboard among whatever it starts.
 */
package bolo.codeplay.com.bolo.permissioncenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.home.FreshStores;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;
import bolo.codeplay.com.bolo.permissioncenter.helper.PermissionCenter;
import bolo.codeplay.com.bolo.permissioncenter.model.PermissionModel;

@RunWith(RobolectricTestRunner.class)
public class PermissionCenterTest {

    @Before
    public void setUp() throws Exception {
        // Starts from reset stores so the counts below (five required, none enabled) hold whatever
        // ran before.
        FreshStores.reset(RuntimeEnvironment.getApplication());
    }


    /**
     * Keeps list order, so an id's index is the adapter position used by row.
     */
    private static List<String> ids(List<PermissionModel> list) {
        List<String> ids = new ArrayList<>();
        for (PermissionModel m : list) {
            ids.add(m.getId());
        }
        return ids;
    }

    /**
     * A RecyclerView binds no rows until measured and laid out; exact 1080 by 4000 specs leave
     * room for every row, so each holder can be found by position.
     */
    private static RecyclerView laidOut(Activity a, int id) {
        RecyclerView rcv = a.findViewById(id);
        rcv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rcv.layout(0, 0, 1080, 4000);
        return rcv;
    }

    private static View row(RecyclerView rcv, List<PermissionModel> list, String id) {
        // Relies on the adapter following the list's order; an id not in the list gives index -1,
        // no holder is found and reading itemView throws.
        return rcv.findViewHolderForAdapterPosition(ids(list).indexOf(id)).itemView;
    }

    @Test
    public void tappedItemsMoveToEnabledOnReturnAndBackGoesHome() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // Five required items and no enabled ones after the reset.
        assertEquals(5, laidOut(activity, R.id.permission_rcv).getAdapter().getItemCount());
        assertEquals(0, laidOut(activity, R.id.granted_permission_rcv).getAdapter().getItemCount());

        // auto start: opens the maker's screen and counts as done
        row(laidOut(activity, R.id.permission_rcv), PermissionCenter.getRequiredPermissionsList(), "auto_start").performClick();
        // Auto start opens its screen as a plain start, not for a result, and is counted as done.
        assertTrue(shadowOf(activity).getNextStartedActivity() != null);
        // incoming calls: notification access, granted in the system screen
        row(laidOut(activity, R.id.permission_rcv), PermissionCenter.getRequiredPermissionsList(), "incomig").performClick();
        // Notification access is opened for a result, so the popped record carries the intent the
        // result must be matched to.
        Intent access = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", access.getAction());
        // Listing the package's listener component in enabled_notification_listeners is how the
        // system records notification access, so the check that runs on return sees it granted.
        Settings.Secure.putString(activity.getContentResolver(), "enabled_notification_listeners",
                activity.getPackageName() + "/bolo.codeplay.com.bolo.Listener");
        // RESULT_OK is delivered and the looper idled so the activity's result handling moves
        // items before the lists are read.
        shadowOf(activity).receiveResult(access, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        // Five minus the two moved items leaves three required, and the two appear in the enabled
        // list.
        assertEquals(3, laidOut(activity, R.id.permission_rcv).getAdapter().getItemCount());
        List<String> enabled = ids(PermissionCenter.getEnabledPermissionsList());
        assertTrue(enabled.contains("auto_start"));
        assertTrue(enabled.contains("incomig"));
        assertEquals(2, laidOut(activity, R.id.granted_permission_rcv).getAdapter().getItemCount());

        // overlay still missing: both overlay items stay required
        assertTrue(ids(PermissionCenter.getRequiredPermissionsList()).contains("pop_up"));
        assertTrue(ids(PermissionCenter.getRequiredPermissionsList()).contains("show_lock"));

        activity.onBackPressed();
        boolean home = false;
        // Back may start several activities; every started intent is drained, those without a
        // component are skipped, and any naming DashboardActivity sets home.
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            home |= i.getComponent() != null && DashboardActivity.class.getName().equals(i.getComponent().getClassName());
        }
        assertTrue(home);
    }
}
