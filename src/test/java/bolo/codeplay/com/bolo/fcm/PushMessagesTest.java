/*
 * Robolectric tests cover the push messaging path: the manifest's messaging service and the token
 * it stores, a tapped notification's extras carried from LaunchActivity to DashboardActivity and
 * on to a browser intent, and a notification payload posted as a system notification.
 * BillingFixture resets billing state and records a trial started two days earlier before each
 * test, and cleans up after. Each started intent is taken from the shadow's queue and used to
 * build the next activity, following the path a real tap takes.
 */
package bolo.codeplay.com.bolo.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;
import bolo.codeplay.com.bolo.launch.LaunchActivity;
import bolo.codeplay.com.bolo.newBilling.BillingFixture;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;

/** Push messages: the token is kept, and a tapped notification's extras reach the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BillingFixture.freshStart();
        BillingFixture.trialStartedDaysAgo(app, 2);
    }

    @After
    public void tearDown() throws Exception {
        BillingFixture.cleanUp();
    }

    @Test
    public void messagingServiceIsDeclaredAndStoresTheToken() {
        // Limiting the query to the app's own package means exactly one match shows the manifest
        // routes this action to this service alone.
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        assertEquals(1, services.size());
        assertEquals(MyFirebaseMessagingService.class.getName(), services.get(0).serviceInfo.name);

        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("token-1");

        // onNewToken keeps the token both in the service's static field and in the "ft"
        // preference.
        assertEquals("token-1", MyFirebaseMessagingService.token);
        assertEquals("token-1", PreferenceUtils.getInstance().getString("ft"));
    }

    @Test
    public void notificationExtrasOpenTheLinkOnTheMainScreen() {
        // a phone without a Custom Tabs browser service: the link opens in the browser
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        // the system opens the launcher with the notification's data as extras
        Intent tap = new Intent(app, LaunchActivity.class)
                .putExtra("notification_type", "web_open").putExtra("url", "https://www.voiceapp.example/news");
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, tap).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // The launcher forwards to the dashboard and finishes itself, so the tap leaves no launch
        // screen behind.
        assertTrue(launch.isFinishing());

        // Building the dashboard from the forwarded intent carries the notification's extras
        // along, which it turns into the link intent.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        Intent link = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.voiceapp.example/news", link.getDataString());
    }

    @Test
    public void aNotificationMessageIsShown() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle push = new Bundle();
        push.putString("gcm.notification.title", "New themes");
        push.putString("gcm.notification.body", "Ten new caller screens");
        // RemoteMessage reads the "gcm.notification.*" keys of the bundle as the notification's
        // title and body.
        service.onMessageReceived(new RemoteMessage(push));
        android.app.Notification shown = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class))
                .getNotification(0);
        assertEquals("New themes", shadowOf(shown).getContentTitle().toString());
        assertEquals("Ten new caller screens", shadowOf(shown).getContentText().toString());
    }
}
