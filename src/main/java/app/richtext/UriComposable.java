/*
 * Stores the URI, width, height, modifier and change flags of a UriImage.draw call so it can be
 * run later as a function of a Composer and an int.
 */
package app.richtext;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.image.UriImage;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UriComposable extends Lambda implements Function2 {
    public final Uri uri;
    public final float width;
    public final float height;
    public final Modifier modifier;
    public final int changedFlags;

    public UriComposable(Uri uri, float width, float height, Modifier modifier, int changedFlags) {
        super(2);
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 1 is set on the captured flags before updateChangedFlags, and the int argument to
        // invoke is ignored, so every call draws with the same stored values.
        UriImage.draw(this.uri, this.width, this.height, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
