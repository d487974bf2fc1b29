/*
 * Follows a reminder from the setup dialog through the alarm, the reminder screen, the
 * notification and deletion, and checks that stored reminders are armed again after boot. Saving
 * the dialog stores a ReminderTable row and schedules an RTC_WAKEUP alarm whose PendingIntent
 * carries the row id as alarm_id. Firing it starts ShowReminderActivity and AlarmService, and each
 * looks the row up by that id. setUp resets the stores and keeps the AlarmManager shadow so
 * scheduled alarms can be read back.
 */
package bolo.codeplay.com.bolo.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.database.ReminderTable;
import bolo.codeplay.com.bolo.home.FreshStores;
import bolo.codeplay.com.bolo.reminder.service.AlarmService;
import bolo.codeplay.com.bolo.service.telephonic.BootStarter;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private Application app;
    /**
     * Shadow of the system AlarmManager; getNextScheduledAlarm returns what was set through it, or
     * null when nothing was.
     */
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        FreshStores.reset(app);
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void aReminderIsSetFiresAndShowsTheCaller() throws Exception {
        ReminderSetupDialog dialog = new ReminderSetupDialog(app);
        dialog.setName("Asha");
        dialog.setNumber("+919876543210");
        // The dialog is shown from the application context; idling runs work posted by showing it
        // before its views are used.
        dialog.setAsWindow();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) dialog.getView().findViewById(R.id.editText)).setText("about the rent");
        // button3 saves the reminder; the idle below lets the alarm be set before it is read.
        dialog.getView().findViewById(R.id.button3).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // The -1 default marks a missing extra, which would give no row below.
        int id = fired.getIntExtra("alarm_id", -1);
        ReminderTable row = ReminderSetupDialog.Prefrence.getReminderById(app, id);
        assertEquals("Asha", row.getName());
        assertEquals("about the rent", row.getNote());
        // The stored time and the alarm's trigger time are the same epoch milliseconds, as
        // RTC_WAKEUP uses wall-clock time.
        assertEquals(alarm.getTriggerAtMs(), row.getAlarmTime());

        // the alarm goes off: the reminder screen opens and the service posts the notification
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // the receiver points one intent first at the screen, then at the service; the platform copies
        // it at each start, the test host records the object, so the screen is named here again
        Intent screen = shadowOf(app).getNextStartedActivity();
        // Masking keeps only NEW_TASK, which a start from a non-activity context needs; other
        // flags may be set too.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, screen.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // A copy aimed at ShowReminderActivity that keeps the alarm_id extra.
        screen = new Intent(screen).setClass(app, ShowReminderActivity.class);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AlarmService.class.getName(), service.getComponent().getClassName());
        // the screen may open before the service reads the reminder
        ShowReminderActivity shown = Robolectric.buildActivity(ShowReminderActivity.class, screen).setup().get();
        assertEquals("about the rent", ((TextView) shown.findViewById(R.id.note)).getText().toString());
        // handleIntent runs the service's work at once, on this thread, so notification id 1 can
        // be read straight after.
        Robolectric.buildIntentService(AlarmService.class, service).create().handleIntent();
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1);
        assertEquals("Asha", posted.extras.getString(NotificationCompat.EXTRA_TITLE));
        assertEquals("about the rent", posted.extras.getCharSequence(NotificationCompat.EXTRA_BIG_TEXT).toString());

        // a closed reminder is done with
        shown.findViewById(R.id.close_btn).performClick();
        // Closing the screen deletes the row, so the lookup by the same id now returns null.
        assertNull(ReminderSetupDialog.Prefrence.getReminderById(app, id));
    }

    @Test
    public void anAlarmForAReminderAlreadyGoneClosesTheScreenAndStillNotifies() throws Exception {
        // the reminder screen of an earlier firing already deleted row 999
        Intent fired = new Intent().putExtra("alarm_id", 999);
        // With no row for id 999 the screen finishes during setup, yet the service still posts
        // notification 1, titled "Alarm" because there is no name to use.
        ShowReminderActivity shown = Robolectric.buildActivity(ShowReminderActivity.class,
                new Intent(fired).setClass(app, ShowReminderActivity.class)).setup().get();
        assertTrue(shown.isFinishing());
        Robolectric.buildIntentService(AlarmService.class, fired).create().handleIntent();
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1);
        assertEquals("Alarm", posted.extras.getString(NotificationCompat.EXTRA_TITLE));
    }

    @Test
    public void storedRemindersAreArmedAgainAfterBoot() throws Exception {
        // Put straight into the database without the dialog, so no alarm is scheduled yet, as
        // checked below.
        ReminderTable row = new ReminderTable();
        row.setAlarmId(7);
        // One hour (3,600,000 ms) ahead, so the row lies in the future when it is armed again.
        row.setAlarmTime(System.currentTimeMillis() + 3_600_000L);
        row.setName("Ravi");
        row.setNumber("12345");
        row.setNote(ReminderSetupDialog.EMPTY_NOTE);
        new bolo.codeplay.com.bolo.database.helper.DatabaseHelper(app).getmReminderDao().createOrUpdate(row);
        assertNull(alarms.getNextScheduledAlarm());

        // BOOT_COMPLETED is delivered to the receiver directly; it schedules the stored row at its
        // saved time with the same alarm_id.
        new BootStarter().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(row.getAlarmTime(), alarm.getTriggerAtMs());
        assertEquals(7, shadowOf(alarm.operation).getSavedIntent().getIntExtra("alarm_id", -1));
    }
}
