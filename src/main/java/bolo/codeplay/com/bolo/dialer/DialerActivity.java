/*
 * Forwards a dial request to another dialer app. It resolves the ACTION_DIAL handlers for the
 * incoming data, picks the first one outside this package, starts it and closes itself.
 */
package bolo.codeplay.com.bolo.dialer;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import java.util.List;

import bolo.codeplay.com.bolo.base.AdViewBase;

public class DialerActivity extends AdViewBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        // ACTION_DIAL with the incoming data opens a dialer with the number filled in, without
        // placing a call.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);

        callIntent.setData(intent.getData());
        PackageManager pm = getPackageManager();
        // Handlers are checked in the returned order, skipping this app's own package so the
        // intent does not come back to this activity.
        List<ResolveInfo> matches = pm.queryIntentActivities(callIntent, 0);
        String thisPackageName = getPackageName();
        String defaultAppPackage = null;
        for (int j = 0; j < matches.size(); j++) {
            ResolveInfo info = matches.get(j);
            if (!thisPackageName.equals(info.activityInfo.packageName)) {
                defaultAppPackage = info.activityInfo.packageName;
                break;
            }
        }
        // Directed to the other dialer found above; left implicit only if none was found.
        callIntent.setPackage(defaultAppPackage);
        startActivity(callIntent);
        // Finished at once so this activity does not stay on the back stack.
        finish();
    }
}
