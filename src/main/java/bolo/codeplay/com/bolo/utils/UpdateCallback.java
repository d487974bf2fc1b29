package bolo.codeplay.com.bolo.utils;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.android.play.core.appupdate.AppUpdateInfo;

/**
 * Success listener for the update info; {@code kind} selects which
 * {@link InAppUpdater} handler receives it.
 */
public final class UpdateCallback
        implements OnSuccessListener<Object> {

    public final int kind;
    public final InAppUpdater updater;

    public UpdateCallback(InAppUpdater updater, int kind) {
        this.kind = kind;
        this.updater = updater;
    }

    @Override
    public final void onSuccess(Object p1) {
        // Kind 0 handles the check result; any other kind starts the update flow. Either way p1
        // must be an AppUpdateInfo.
        switch (kind) {
            case 0:
                updater.onUpdateInfoAvailable((AppUpdateInfo) p1);
                break;
            default:
                updater.onResumeUpdateInfo((AppUpdateInfo) p1);
                break;
        }
    }
}
