/*
 * A quick-settings tile that is always shown inactive; tapping it opens FakeCallQuickActivity in a
 * new task, excluded from recents and without animation, after unlocking the device if it is
 * locked.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

public class FakeCallTile extends TileService {

    @Override public void onStartListening() {
        Tile tile = getQsTile();
        if (tile == null) return;
        tile.setState(Tile.STATE_INACTIVE);
        tile.updateTile();
    }

    @SuppressLint("StartActivityAndCollapseDeprecated")
    @Override public void onClick() {
        Intent intent = new Intent(this, FakeCallQuickActivity.class)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        if (isLocked()) {
            // unlockAndRun asks the user to unlock and runs the launch only after unlocking.
            unlockAndRun(() -> open(intent));
        } else {
            open(intent);
        }
    }

    @SuppressLint("StartActivityAndCollapseDeprecated")
    void open(Intent intent) {
        try {
            // From API 34 the tile launches through an immutable PendingIntent (request code 7404)
            // instead of a raw Intent; any launch failure is only logged as an event.
            if (Build.VERSION.SDK_INT >= 34) {
                PendingIntent pi = PendingIntent.getActivity(this, 7404, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                startActivityAndCollapse(pi);
            } else {
                startActivityAndCollapse(intent);
            }
        } catch (Throwable t) {
            VaEvents.event("Fc_tile_failed");
        }
    }
}
