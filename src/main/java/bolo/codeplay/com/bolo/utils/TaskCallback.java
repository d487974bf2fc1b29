package bolo.codeplay.com.bolo.utils;

import com.google.android.gms.tasks.OnFailureListener;

import v9.h_2;
import v9.o_2;

/**
 * Listener shared by the ad callbacks (selected by {@code kind}) and the
 * update check failure callback.
 */
public final class TaskCallback implements o_2, OnFailureListener {

    public final int kind;
    public final Object target;

    public TaskCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void a(h_2 res) {
        // Kind 0 casts target to ha.a_2; every other kind casts it to qa.c_2.
        switch (kind) {
            case 0:
                InterstitialLoadCallback.reportPaidEvent((ha.a_2) target, res);
                break;
            default:
                RewardedLoadCallback.reportPaidEvent((qa.c_2) target, res);
                break;
        }
    }

    @Override
    public void onFailure(Exception e) {
        // This ignores kind, so target must be an InAppUpdater.CheckResult or the cast throws.
        InAppUpdater.onManualCheckFailed((InAppUpdater.CheckResult) target, e);
    }
}
