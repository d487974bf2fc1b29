package bolo.codeplay.com.bolo.utils;

/**
 * Update state listener bound to an {@link InAppUpdater}.
 */
public final class UpdaterListener implements jd.b_2 {

    /**
     * Holds the updater; this class declares no methods of its own.
     */
    public final InAppUpdater updater;

    public UpdaterListener(InAppUpdater updater) {
        this.updater = updater;
    }
}
