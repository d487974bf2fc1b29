/*
 * Replays a Uri-based image call with a Composer: variant 0 goes to one renderer and any other
 * value to Util.uriImage, both with the same Uri.
 */
package app.compose.ui;

import android.net.Uri;

import app.core.Unit;
import app.functions.BinaryLambda;
import app.geometry.util.Util;
import app.lang.Lambda;
import app.runtime.ComposeSupport;
import app.runtime.Composer;

public final class UriImageContent extends Lambda implements BinaryLambda {
    public final Uri uri;
    public final int variant;

    public UriImageContent(Uri uri, int i, int i2) {
        super(2);
        this.variant = i2;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The changed bits are always built from the constant 1 and computed before the switch.
        int flags = ComposeSupport.updateChangedFlags(1);
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.variant) {
            case 0:
                com.bumptech.glide.d_2.f(this.uri, composer, flags);
                return Unit.INSTANCE;
            default:
                Util.uriImage(this.uri, composer, flags);
                return Unit.INSTANCE;
        }
    }
}
