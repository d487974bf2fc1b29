/*
 * Covers the dialpad and the default phone app role from two sides. The first is the Settings
 * tab's switch and keypad link on DashboardActivity. The second is PhoneDialpadActivity handling
 * DIAL intents and key presses and placing a call. holdRole sets up the shadow RoleManager before
 * a screen is built, and the first test builds a fresh dashboard after changing the role. Views
 * are found by text or content description, not by id. Without the role, calls go out as an
 * ACTION_CALL intent after CALL_PHONE is granted; with the role held, they go through
 * TelecomManager.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;

/** The dialpad and the default-phone-app role (PhoneRole), reached from the Settings tab. */
@RunWith(RobolectricTestRunner.class)
public class PhoneDialpadActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Always marks ROLE_DIALER as available. The role is removed from the held set only when it is
     * currently held.
     */
    private void holdRole(boolean held) {
        RoleManager roles = app.getSystemService(RoleManager.class);
        shadowOf(roles).addAvailableRole(RoleManager.ROLE_DIALER);
        if (held) shadowOf(roles).addHeldRole(RoleManager.ROLE_DIALER);
        else if (roles.isRoleHeld(RoleManager.ROLE_DIALER)) shadowOf(roles).removeHeldRole(RoleManager.ROLE_DIALER);
    }

    private static View key(PhoneDialpadActivity a, String label) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // The exact content-description check stops a short label such as 5 from matching a longer
        // description that contains it.
        for (View v : found) if (label.contentEquals(v.getContentDescription())) return v;
        throw new AssertionError("no key " + label);
    }

    private static String typed(PhoneDialpadActivity a) {
        return a.number.getText().toString();
    }

    @Test
    public void settingsTabAsksForRoleThenOpensKeypad() {
        holdRole(false);
        // Built after holdRole(false) so that the tab starts with the role not held.
        DashboardActivity dash = Robolectric.buildActivity(DashboardActivity.class).setup().visible().get();
        FakeTelecom.idle();
        ((ViewPager) dash.findViewById(R.id.viewPager)).setCurrentItem(7, false);
        // Idling after the page change lets the selected page lay out before find searches it.
        FakeTelecom.idle();
        SwitchCompat use = find(dash, dash.getString(R.string.ph_use_toggle), SwitchCompat.class);
        assertFalse(use.isChecked());
        use.performClick();
        // With the role not held, the switch starts the role request for a result.
        // PhoneRole.chosen is already true before the role is granted.
        Intent asked = shadowOf(dash).getNextStartedActivityForResult().intent;
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, asked.getAction());
        assertEquals(RoleManager.ROLE_DIALER, asked.getStringExtra(Intent.EXTRA_ROLE_NAME));
        assertTrue(PhoneRole.chosen(app));

        // once the role is held the tab shows the switch on and the keypad link
        holdRole(true);
        // A fresh dashboard, built now that the role is held.
        dash = Robolectric.buildActivity(DashboardActivity.class).setup().visible().get();
        FakeTelecom.idle();
        ((ViewPager) dash.findViewById(R.id.viewPager)).setCurrentItem(7, false);
        FakeTelecom.idle();
        use = find(dash, dash.getString(R.string.ph_use_toggle), SwitchCompat.class);
        assertTrue(use.isChecked());
        // The keypad link appears only in the held state and starts PhoneDialpadActivity.
        find(dash, dash.getString(R.string.ph_open_keypad), View.class).performClick();
        assertEquals(PhoneDialpadActivity.class.getName(),
                shadowOf(dash).getNextStartedActivity().getComponent().getClassName());
        // switching off sends the user to the default-apps screen
        use.performClick();
        // Switching off while the role is held opens the system default-apps screen.
        assertEquals(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS,
                shadowOf(dash).getNextStartedActivity().getAction());
    }

    /**
     * Matches on visible text or on content description and returns the first match of the wanted
     * type, so a label that shares the switch's text does not hide the switch.
     */
    private static <T extends View> T find(android.app.Activity a, String text, Class<T> type) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text,
                View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View v : found) if (type.isInstance(v)) return type.cast(v);
        throw new AssertionError("no " + text);
    }

    @Test
    public void answersDialIntentTypeDeleteAndCall() {
        // the default-dialer role needs a DIAL activity with and without a tel: number
        for (Intent dial : new Intent[]{new Intent(Intent.ACTION_DIAL),
                new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100"))}) {
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(dial, 0);
            // Only the first resolved activity is checked, for both the bare DIAL intent and the
            // one with a tel: number.
            assertEquals(PhoneDialpadActivity.class.getName(), found.get(0).activityInfo.name);
        }
        PhoneDialpadActivity a = Robolectric.buildActivity(PhoneDialpadActivity.class,
                new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100"))).setup().get();
        // The number from the tel: data is typed into the field when the screen starts.
        assertEquals("5550100", typed(a));

        String delete = a.getString(R.string.a11y_delete);
        // A long press on delete clears the whole number, not just one digit.
        key(a, delete).performLongClick();
        assertEquals("", typed(a));
        // Worked trace: the long press on 0 types +, the nine keys make +915550100, # appends #
        // and one delete removes it again, which leaves +915550100.
        key(a, "0").performLongClick();
        for (String k : new String[]{"9", "1", "5", "5", "5", "0", "1", "0", "0"}) key(a, k).performClick();
        key(a, "#").performClick();
        key(a, delete).performClick();
        assertEquals("+915550100", typed(a));

        // calling needs CALL_PHONE: asked first, then placed once granted
        String call = a.getString(R.string.a11y_g3_call);
        key(a, call).performClick();
        // Without CALL_PHONE the first press only requests the permission. Robolectric records
        // this both as the last requested permission and as a started REQUEST_PERMISSIONS
        // activity.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(a).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        key(a, call).performClick();
        // The second press, now that the permission is granted, starts ACTION_CALL with the typed
        // number and closes the dialpad.
        Intent placed = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, placed.getAction());
        // getSchemeSpecificPart drops the tel: scheme so that the bare number can be compared.
        assertEquals("+915550100", placed.getData().getSchemeSpecificPart());
        assertTrue(a.isFinishing());

        // as the default phone app it places the call through Telecom itself, and other screens
        // (call back, Recents) dial through this keypad
        holdRole(true);
        // With the role held, PhoneRole.dialIntent points at this dialpad rather than at another
        // app.
        assertEquals(PhoneDialpadActivity.class.getName(),
                PhoneRole.dialIntent(app, "5550199").getComponent().getClassName());
        a = Robolectric.buildActivity(PhoneDialpadActivity.class,
                PhoneDialpadActivity.intent(app, "5550199")).setup().get();
        key(a, call).performClick();
        TelecomManager tm = app.getSystemService(TelecomManager.class);
        // The call goes through TelecomManager, which the shadow records as the last outgoing
        // call, and no activity is started.
        assertEquals("tel:5550199", shadowOf(tm).getLastOutgoingCall().address.toString());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
