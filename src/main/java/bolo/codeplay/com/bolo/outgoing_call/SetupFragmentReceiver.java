/*
 * Receives broadcasts and reads each incoming intent's action into a local variable; nothing else
 * happens on receipt.
 */
package bolo.codeplay.com.bolo.outgoing_call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SetupFragmentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
    }
}
