package bolo.codeplay.com.bolo.utils;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

/**
 * Update state listener bound to an {@link InAppUpdater}.
 */
public final class UpdaterListener implements InstallStateUpdatedListener {

    /**
     * Holds the updater that receives the install-state updates.
     */
    public final InAppUpdater updater;

    public UpdaterListener(InAppUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        updater.onInstallStateUpdated(state);
    }
}
