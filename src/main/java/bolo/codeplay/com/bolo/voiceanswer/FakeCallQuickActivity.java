/*
 * Starts a fake call through FakeCall, shows a toast naming the delay when the call is scheduled
 * for later, then closes at once with no screen animation.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import bolo.codeplay.com.bolo.R;

/**
 * Starts a fake call and closes right away, without a transition.
 */
public class FakeCallQuickActivity extends Activity {

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        VaEvents.event("Fc_tile_start");

        FakeCall.start(this);

        int delay = FakeCall.delay(this);
        if (delay > 0) {
            Toast.makeText(this, getString(R.string.fc_scheduled, FakeCall.delayLabel(this, delay)),
                    Toast.LENGTH_LONG).show();
        }
        finish();
        // Zero animation ids suppress the closing transition.
        overridePendingTransition(0, 0);
    }
}
