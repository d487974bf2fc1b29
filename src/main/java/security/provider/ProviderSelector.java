/*
 * Picks a ProviderSupplier for a callback once, at construction, from a flag in td.a_2 and the
 * Java vendor. A static block builds several selectors and keeps one of them as SHARED.
 */
package security.provider;

import app.core.b0_2;
import app.core.c0_2;

public final class ProviderSelector {
    public static final ProviderSelector SHARED;

    public final ProviderSupplier provider;

    /**
     * If td.a_2.a is false, the Android vendor string selects ProviderFallback mode 0 and any
     * other vendor selects on.a_2 with code 25; if it is true, mode 1 is used for every vendor.
     */
    public ProviderSelector(ProviderCallback providerCallback) {
        if(!td.a_2.a.get()) {
            if ("The Android Project".equals(System.getProperty("java.vendor"))) {
                this.provider = new ProviderFallback(providerCallback, 0);
                return;
            } else {
                this.provider = new on.a_2(25, providerCallback);
                return;
            }
        }
        this.provider = new ProviderFallback(providerCallback, 1);
    }

    static {
        new ProviderSelector(new b0_2(9));
        new ProviderSelector(new b0_2(11));
        new ProviderSelector(new b0_2(12));
        // Of the seven selectors built here, only this one, from c0_2(11), is kept.
        SHARED = new ProviderSelector(new c0_2(11));
        new ProviderSelector(new c0_2(9));
        new ProviderSelector(new c0_2(10));
        new ProviderSelector(new b0_2(10));
    }
}
