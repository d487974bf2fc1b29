/*
 * Holds a set of status values and two pending intents, and getPendingIntent picks one of those
 * intents according to the a field of an n_2 argument.
 */
package app.geometry.util;

import android.app.PendingIntent;

import app.geometry.util.n_2;

public final class IntentHolder {

    public final int type;
    public final int flags;
    public final Integer requestCode;
    public final int sessionId;

    public boolean consumed = false;

    public final PendingIntent updateIntent;
    public final PendingIntent installIntent;

    public IntentHolder(int type,
                        int completedBytes,
                        Integer requestCode,
                        int sessionId,
                        long bytesDownloaded,
                        long totalBytesToDownload,
                        PendingIntent updateIntent,
                        PendingIntent installIntent,
                        PendingIntent incompatibleUpdateIntent,
                        PendingIntent compatibleUpdateIntent) {
        this.type = type;
        this.flags = completedBytes;
        this.requestCode = requestCode;
        this.sessionId = sessionId;
        this.updateIntent = updateIntent;
        this.installIntent = installIntent;
    }

    /**
     * Returns installIntent when params.a is 0 and updateIntent when it is 1; any other value, or
     * a null intent for the chosen case, falls through to null, so callers must check the result.
     */
    public PendingIntent getPendingIntent(n_2 params) {
        if (params.a == 0) {
            if (installIntent != null) {
                return installIntent;
            }
        } else if (params.a == 1) {
            if (updateIntent != null) {
                return updateIntent;
            }
        }
        return null;
    }

}
