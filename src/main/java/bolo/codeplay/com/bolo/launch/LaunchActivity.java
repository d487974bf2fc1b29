/*
 * Launch screen that runs startup setup and then forwards the user to another screen. onCreate
 * initializes the application's settings, records the screen name and logs a first-launch event
 * once. It then checks the launching intent's "notification_type" extra. "purchase_notification"
 * opens GoPremium, while "promo_game" and "web_open" open DashboardActivity with that type, and
 * "web_open" also forwards "url". Without a match, it goes home if first-run setup is done, or to
 * SetupWizardActivity if not. Every branch finishes this activity.
 */
package bolo.codeplay.com.bolo.launch;

import android.content.Intent;
import android.os.Bundle;

import bolo.codeplay.com.bolo.GoPremium;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;
import bolo.codeplay.com.bolo.utils.Constants;
import bolo.codeplay.com.bolo.utils.Helper;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;
import bolo.codeplay.com.bolo.utils.Utility;
import bolo.codeplay.com.bolo.voiceanswer.SetupTasks;
import bolo.codeplay.com.bolo.voiceanswer.SetupWizardActivity;

import bolo.codeplay.com.bolo.base.AdViewBase;

public class LaunchActivity extends AdViewBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BoloApplication.getApplication().initSettings(false);
        BoloApplication.getApplication().initIrnSrc(this);
        Utility.setScreenName("Launch Screen", this);
        // The default of true means a fresh install reads true; the flag is cleared before
        // logging, so the event is sent once while the preferences last.
        if (PreferenceUtils.getInstance().getBoolean("Applaunch_first", true)) {
            PreferenceUtils.getInstance().putPreference("Applaunch_first", false);
            Utility.logEventNew(Constants.LaunchCategory, "Applaunch_first");
        }

        // Both null checks must pass before equalsIgnoreCase is called, and the match ignores
        // case, so "Purchase_Notification" also routes here.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("notification_type") != null && getIntent().getExtras().getString("notification_type").equalsIgnoreCase("purchase_notification")) {
            Intent intent = new Intent(LaunchActivity.this, GoPremium.class);
            intent.putExtra("isFromNotification", true);
            // NEW_TASK lets GoPremium start as the root of a task when the app is opened from a
            // notification.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
            // Returning here keeps the later branches from also starting a screen; without it, two
            // activities would launch.
            return;
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().getString("notification_type") != null && getIntent().getExtras().getString("notification_type").equalsIgnoreCase("promo_game")) {
            Intent intent = new Intent(LaunchActivity.this, DashboardActivity.class);
            // setFlags replaces any earlier flags with CLEAR_TOP, which removes screens above an
            // existing DashboardActivity, and addFlags then adds NEW_TASK on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("notification_type", "promo_game");
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
            return;
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("notification_type") != null && getIntent().getExtras().getString("notification_type").equalsIgnoreCase("web_open")) {
            Intent intent = new Intent(LaunchActivity.this, DashboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("notification_type", "web_open");
            // The URL is copied from the launching intent as is, so it is null when the
            // notification carried none.
            intent.putExtra("url", getIntent().getStringExtra("url"));
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
            return;
        }
        // Only reached when no notification type matched.
        if (SetupTasks.isFirstRunDone(this)) {

            Helper.goToHome(LaunchActivity.this);
            finish();
        } else {
            Intent intent = new Intent(LaunchActivity.this, SetupWizardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent; onCreate does not run
        // again for it, so the routing above is not repeated.
        setIntent(intent);
    }


}
