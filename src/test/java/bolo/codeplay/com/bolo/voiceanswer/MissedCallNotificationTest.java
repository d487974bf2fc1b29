/*
 * Sends the missed-call broadcast to the app under Robolectric and checks the notification that
 * results. The helper sends one broadcast, runs pending work with FakeTelecom.idle, and then reads
 * the notification with id 9 from the shadow NotificationManager. The single test checks the
 * title, the text and where a tap leads. It then checks that the text becomes the contact name
 * once READ_CONTACTS is granted, and that an empty number posts nothing. Contacts and permissions
 * added earlier in the test stay in place for later broadcasts.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;
import bolo.codeplay.com.bolo.service.telephonic.IncomingCallReceiver;

/** Telecom's missed-call broadcast to the default phone app (IncomingCallReceiver). */
@RunWith(RobolectricTestRunner.class)
public class MissedCallNotificationTest {

    /**
     * Returns null when nothing is posted under id 9. Because every call reads the same id, a call
     * can return a notification left by an earlier broadcast unless the test cancels first.
     */
    private static Notification missed(Application app, String number) {
        app.sendBroadcast(new Intent(IncomingCallReceiver.ACTION_SHOW_MISSED_CALLS_NOTIFICATION)
                .putExtra(IncomingCallReceiver.EXTRA_NOTIFICATION_COUNT, 1)
                .putExtra(IncomingCallReceiver.EXTRA_NOTIFICATION_PHONE_NUMBER, number));
        // Runs pending work so the receiver has handled the broadcast before the notification is
        // read.
        FakeTelecom.idle();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // The receiver's notification id, written here as a literal.
        return shadowOf(nm).getNotification(9);
    }

    @Test
    public void missedCallNotificationNamesCallerAndOpensApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Notification n = missed(app, "5550100200");
        assertEquals(app.getString(R.string.missed_call), shadowOf(n).getContentTitle().toString());
        assertEquals("5550100200", shadowOf(n).getContentText().toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(DashboardActivity.class.getName(), open.getComponent().getClassName());

        // The contact is added before the permission is granted, but it only shows once
        // READ_CONTACTS is held; the text then changes from the number to the name.
        FakeContacts.add(app, "5550100300", "Asha Rao");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        assertEquals("Asha Rao", shadowOf(missed(app, "5550100300")).getContentText().toString());

        // no number, nothing new posted
        app.getSystemService(NotificationManager.class).cancelAll();
        // The cancelAll above makes null here mean that the empty-number broadcast posted nothing,
        // rather than the earlier notification still sitting under id 9.
        assertNull(missed(app, ""));
    }
}
