package bolo.codeplay.com.bolo.utils;

/**
 * Success listener for the update info; {@code kind} selects which
 * {@link InAppUpdater} handler receives it.
 */
public final class UpdateCallback
        implements yb.e_2 {

    public final int kind;
    public final InAppUpdater updater;

    public UpdateCallback(InAppUpdater updater, int kind) {
        this.kind = kind;
        this.updater = updater;
    }

    @Override
    public final void c(Object p1) {
        // Kind 0 handles the check result; any other kind starts the update flow. Either way p1
        // must be an hd.a_2.
        switch (kind) {
            case 0:
                InAppUpdater.onUpdateCheckSuccess(updater, (hd.a_2) p1);
                break;
            default:
                InAppUpdater.startFlowForUpdate(updater, (hd.a_2) p1);
                break;
        }
    }
}
