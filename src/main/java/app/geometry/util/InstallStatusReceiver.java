/*
 * Hands a logger, an intent filter and a context straight to the id.j_2 superclass and adds no
 * behaviour of its own.
 */
package app.geometry.util;

import android.content.Context;
import android.content.IntentFilter;

public final class InstallStatusReceiver extends id.j_2 {
    public InstallStatusReceiver(a8.a_2 logger, IntentFilter intentFilter, Context context) {
        super(logger, intentFilter, context);
    }

}
