/*
 * Wraps Chrome custom tabs. The constructor binds to the Chrome service and prepares a builder
 * that shows the title and uses the primary colour for the toolbar; loadUrl builds an intent from
 * the current builder and launches it. When the service connects, the builder is replaced by one
 * tied to a new session, and the saved toolbar colour is applied again.
 */
package bolo.codeplay.com.bolo.about;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import bolo.codeplay.com.bolo.R;

public class CustomTabs {
    private CustomTabsClient mCustomTabsClient;
    private CustomTabsSession mCustomTabsSession;
    private CustomTabsServiceConnection connection;
    private CustomTabsIntent intent;
    private CustomTabsIntent.Builder builder;
    private Context context;
    private int toolbarColor;

    public CustomTabs(Context context) {
        this.context = context;

        connection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
                mCustomTabsClient = customTabsClient;
                // Warm up the browser process; failures are ignored
                mCustomTabsClient.warmup(0L);
                mCustomTabsSession = mCustomTabsClient.newSession(null);
                builder = new CustomTabsIntent.Builder(mCustomTabsSession);
                builder.setShowTitle(true);
                // The new builder starts without a colour, so the value saved in toolbarColor is
                // copied over.
                setToolbarColor(toolbarColor);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                mCustomTabsClient = null;
            }
        };
        // Binding completes later on a callback, so mCustomTabsSession is still null for the
        // builder made just below, and URLs loaded before connection use a builder without a
        // session.
        CustomTabsClient.bindCustomTabsService(context, "com.android.chrome", connection);

        builder = new CustomTabsIntent.Builder(mCustomTabsSession);
        builder.setShowTitle(true);
        setToolbarColor(context.getResources().getColor(R.color.colorPrimary));
    }

    private void startEndAnimation() {
        builder.setStartAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        builder.setExitAnimations(context, android.R.anim.slide_out_right, android.R.anim.slide_in_left);
    }

    public void loadUrl(String url) {
        try {
            intent = builder.build();
            // Any build or launch failure is swallowed, so nothing reports a URL that did not
            // open.
            intent.launchUrl(context, Uri.parse(url));
        } catch (Exception e) {
        }
    }

    public void setToolbarColor(int color) {
        // Force a fully opaque alpha channel
        toolbarColor = color;
        // For example, 0x3F51B5 becomes 0xFF3F51B5.
        builder.setToolbarColor(color | 0xff000000);
    }

}
