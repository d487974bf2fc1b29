/*
 * Handles the alarm broadcast: it starts the alarm tone, opens ShowReminderActivity with the
 * received extras, and hands the same intent to AlarmService under a wake lock so that it posts
 * the notification.
 */
package bolo.codeplay.com.bolo.reminder.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import bolo.codeplay.com.bolo.reminder.ShowReminderActivity;

public class AlarmReceiver  extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        AlarmToneHelper.with(context).paly();

        // setClass changes the received intent itself; it is reused below with its component reset
        // to AlarmService, so extras such as "alarm_id" reach both.
        Intent activityPopup = intent
                .setClass(context, ShowReminderActivity.class);
        // A receiver context has no task of its own, so the activity needs a new one.
        activityPopup.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(activityPopup);
        WakefulBroadcastReceiver.startWakefulService(context, intent.setComponent(new ComponentName(context.getPackageName(), AlarmService.class.getName())));
        setResultCode(Activity.RESULT_OK);
    }
}
