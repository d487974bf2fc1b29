package bolo.codeplay.com.bolo.about;

import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import b.b_2;

import bolo.codeplay.com.bolo.R;

import u.g_2;
import u.k_2;
import u.l;
import u.n_2;
import u.o_2;

/**
 * Opens links in a Custom Tab. The browser connection is set up once per instance, in the
 * constructor.
 */
public class CustomTabs {
    private g_2 mCustomTabsClient;
    private o_2 mCustomTabsSession;
    private n_2 connection;
    private l intent;
    private k_2 builder;
    private Context context;

    public CustomTabs(Context context) {
        this.context = context;

        // The session is filled in only when the browser service connects. A disconnect clears the
        // client but keeps the old session.
        connection = new n_2() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName componentName, g_2 customTabsClient) {
                mCustomTabsClient = customTabsClient;
                // Warm up the browser process; failures are ignored
                try {
                    ((b_2) mCustomTabsClient.a).O2();
                } catch (RemoteException e) {
                }
                mCustomTabsSession = mCustomTabsClient.c(null);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                mCustomTabsClient = null;
            }
        };
        g_2.a(context, "com.android.chrome", connection);

        builder = new k_2(mCustomTabsSession);
        // The value 1 asks the browser to show the page title in the toolbar.
        builder.a.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
        intent = builder.a();
        setToolbarColor(context.getResources().getColor(R.color.colorPrimary));
    }

    private void startEndAnimation() {
        builder.c = ActivityOptions.makeCustomAnimation(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        Bundle exitAnim = (ActivityOptions.makeCustomAnimation(
                context, android.R.anim.slide_out_right, android.R.anim.slide_in_left)).toBundle();
        builder.a.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", exitAnim);
    }

    /**
     * Every failure is swallowed, such as a malformed URL or no app to open it. Nothing opens and
     * nothing is reported.
     */
    public void loadUrl(String url) {
        try {
            intent.a(context, Uri.parse(url));
        } catch (Exception e) {
        }
    }

    /**
     * For example, 0x3F51B5 becomes 0xFF3F51B5. Any alpha already in the color is replaced by full
     * opacity.
     */
    public void setToolbarColor(int color) {
        // Force a fully opaque alpha channel
        builder.b.b = color | 0xff000000;
    }

}
