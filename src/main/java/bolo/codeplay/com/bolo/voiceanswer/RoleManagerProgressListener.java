/*
 * Offers static RoleManager cast and class lookups and also serves as a toggle and a
 * download-progress callback. set passes the switch state to RingExtras.setFlash. onProgress logs
 * the companion model outcome only once done is true.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.role.RoleManager;

public final class RoleManagerProgressListener
        implements

        SettingsTabFragment.OnToggle,
        VoskModels.Progress {

    public final int selector;

    public RoleManagerProgressListener(int selector) {
        this.selector = selector;
    }

    /**
     * A non-RoleManager argument throws ClassCastException.
     */
    public static RoleManager asRoleManager(Object service) {
        return (RoleManager) service;
    }

    public static Class roleManagerClass() {
        return RoleManager.class;
    }

    @Override
    public final void set(boolean enabled) {
        RingExtras.setFlash(enabled);
    }

    @Override
    public final void onProgress(int phasePercent, boolean done, boolean ok) {
        // Both branches log the same events, so selector has no effect here. Reports with done
        // false are dropped.
        switch (selector) {
            case 1:
                if (done) VaEvents.event(ok ? "Va_model_companion_ok" : "Va_model_companion_failed");
                break;
            default:
                if (done) VaEvents.event(ok ? "Va_model_companion_ok" : "Va_model_companion_failed");
                break;
        }

    }

}
