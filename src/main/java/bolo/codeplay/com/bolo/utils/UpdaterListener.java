package bolo.codeplay.com.bolo.utils;

import com.google.android.play.core.install.InstallStateUpdatedListener;

/**
 * Update state listener bound to an {@link InAppUpdater}.
 */
public final class UpdaterListener implements InstallStateUpdatedListener {

    /**
     * Holds the updater; this class declares no methods of its own.
     */
    public final InAppUpdater updater;

    public UpdaterListener(InAppUpdater updater) {
        this.updater = updater;
    }
}
