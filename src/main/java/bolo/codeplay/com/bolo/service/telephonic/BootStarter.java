/*
 * Handles boot and package-replaced broadcasts and brings background work back. It logs the event
 * and, when AlwaysReady is enabled, schedules its reminder. It then registers an
 * IncomingCallReceiver for phone state changes, re-arms each saved reminder alarm and starts the
 * phone state service. Each step has its own try block, so a failure in one does not skip the
 * others.
 */
package bolo.codeplay.com.bolo.service.telephonic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import bolo.codeplay.com.bolo.database.ReminderTable;
import bolo.codeplay.com.bolo.reminder.ReminderSetupDialog;
import bolo.codeplay.com.bolo.voiceanswer.AlwaysReady;
import bolo.codeplay.com.bolo.voiceanswer.VaEvents;

import java.util.List;

public class BootStarter extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			String action = intent != null ? intent.getAction() : null;
			// contains also matches other actions ending in BOOT_COMPLETED, such as
			// LOCKED_BOOT_COMPLETED.
			if (action != null && action.contains("BOOT_COMPLETED")) {
			    VaEvents.event("Ar_boot");
				if (AlwaysReady.isEnabled(context)) {
                    AlwaysReady.remindAfterBoot(context);
                }
            } else if ("android.intent.action.MY_PACKAGE_REPLACED".equals(action)) {
                VaEvents.event("Ar_app_updated");
                if (AlwaysReady.isEnabled(context)) {
                    AlwaysReady.remindAfterUpdate(context);
                }
            }
		} catch (Throwable e) {
		}

		IncomingCallReceiver phoneListener = new IncomingCallReceiver();
		try {
			// Uses the application context because a manifest receiver's own context may not
			// register receivers; the registration outlives this onReceive call.
			context.getApplicationContext().registerReceiver(phoneListener,
					new IntentFilter("android.intent.action.PHONE_STATE"));
		} catch (Exception e) {
		}

		try {
			List<ReminderTable> reminderList = ReminderSetupDialog.Prefrence.getAllReminders(context);
			if (reminderList != null) {
				// Alarms set earlier do not survive a reboot, so each stored reminder is scheduled
				// again from its saved id and time.
				for (ReminderTable table : reminderList) {
					ReminderSetupDialog.Prefrence.setAlarm(context, table.getAlarmId(), table.getAlarmTime());
				}
			}
			BoloCallHandler.getInstance().startPhoneStateService(context);
		} catch (Throwable t) {
		}

	}
}
