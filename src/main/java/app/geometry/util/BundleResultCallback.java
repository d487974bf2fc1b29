/*
 * Settles the inherited completion source c from the Bundle passed to Y, after the superclass has
 * processed that Bundle.
 */
package app.geometry.util;

import android.os.Bundle;

public final class BundleResultCallback extends hd.i_2 {

    public BundleResultCallback(hd.l service, a8.a_2 logger, yb.i_2 completionSource) {
        super(service, logger, completionSource);
    }

    @Override
    public final void Y(Bundle bundle) {
        super.Y(bundle);
        // A missing error.code key reads as -2, so it fails like any non-zero code; only 0
        // succeeds, with null.
        final int value = bundle.getInt("error.code", -2);
        final yb.i_2 source = this.c;
        if (value != 0) {
            source.c(new jd.a_2(bundle.getInt("error.code", -2)));
        } else {
            source.d(null);
        }
    }

}
