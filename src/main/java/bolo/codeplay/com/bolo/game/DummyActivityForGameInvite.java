/*
 * Holds a pending invite until the device is unlocked, then forwards it to whichever host activity
 * is running. It reads isForCode, isForScreenSharing and code from the launch extras and registers
 * an application-level receiver for ACTION_USER_PRESENT. When that broadcast arrives, it finishes
 * itself and sends either a code invite or a plain invite. The receiver is unregistered in
 * onDestroy.
 */
package bolo.codeplay.com.bolo.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.game.screensharing.ScreenSharingHandler;

public class DummyActivityForGameInvite extends AppCompatActivity {

    /**
     * Set from the extras; when true, the game activity is skipped and only the screen-sharing
     * activity can receive the invite.
     */
    boolean isForScreenSharing = false;
    boolean isForCode = false;

    /**
     * Invite code forwarded when isForCode is set; it stays 0 otherwise.
     */
    int code = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().getExtras() != null) {
            isForCode = getIntent().getExtras().getBoolean("isForCode", false);
            isForScreenSharing = getIntent().getExtras().getBoolean("isForScreenSharing", false);
        }
        if (isForCode) {
            // The extras are non-null here, because isForCode can only be true if they were read.
            code = getIntent().getExtras().getInt("code", 0);
        }


        // ACTION_USER_PRESENT is sent when the user unlocks the device, so forwarding waits until
        // then.
        IntentFilter filter = new IntentFilter(Intent.ACTION_USER_PRESENT);
        // encapsulating our functionality in a BroadcastReceiver subclass
        BoloApplication.getApplication().registerReceiver(broadcastReceiver, filter);


    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
            // A game invite goes to the game activity, a screen-sharing invite to the
            // screen-sharing activity; an empty string is sent for a non-code invite.
            if (!isForScreenSharing && GameHandler.gameHandler != null && GameHandler.gameHandler.gameActivity != null) {
                if (isForCode) {
                    GameHandler.gameHandler.gameActivity.onInviteRequstedForCode(code);
                } else {
                    GameHandler.gameHandler.gameActivity.onInviteRequsted("");
                }
            } else if (ScreenSharingHandler.instance != null && ScreenSharingHandler.instance.screenSharingActivity != null) {
                if (isForCode) {
                    ScreenSharingHandler.instance.screenSharingActivity.onInviteRequstedForCode(code);
                } else {
                    ScreenSharingHandler.instance.screenSharingActivity.onInviteRequsted("");
                }
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregister through the same application object that registered the receiver.
        BoloApplication.getApplication().unregisterReceiver(broadcastReceiver);
    }
}
