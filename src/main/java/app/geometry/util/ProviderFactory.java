/*
 * Builds objects on demand through a(), chosen by kind: 0 gives an InstallStatusReceiver
 * registered for the install-status broadcast action, and any other value gives an hd.m_2.
 */
package app.geometry.util;

import android.content.Context;
import android.content.IntentFilter;

public final class ProviderFactory implements id.c_2 {

    public final int kind;
    public final Wrapper wrapper;

    public ProviderFactory(Wrapper that, int kind) {
        this.kind = kind;
        this.wrapper = that;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                // The wrapper's delegate must be a b5.m_2 here, or this cast throws
                // ClassCastException.
                Context context = ((b5.m_2) this.wrapper.delegate).b;
                return new InstallStatusReceiver(new a8.a_2("AppUpdateListenerRegistry", 7),
                        new IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS"),
                        context);
            default:
                Context worker = ((b5.m_2) this.wrapper.delegate).b;
                return new hd.m_2(worker);

        }
    }

}
