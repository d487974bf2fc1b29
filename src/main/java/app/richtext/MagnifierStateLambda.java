/*
 * Acts as one of three callbacks chosen by kind, all sharing a Density and a MutableState. Kind 0
 * turns an IntSize's packed low half from pixels into a Dp and stores it. Kind 1 turns a DpSize
 * into a rounded pixel IntSize and stores it. Any other kind takes a Function0 and builds a
 * MagnifierElement whose size callback is a kind 1 instance over the same density and state, so
 * the magnifier's size is written back into that state.
 */
package app.richtext;

import android.os.Build;

import androidx.compose.foundation.MagnifierElement;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpSize;
import androidx.compose.ui.unit.IntSize;

import app.geometry.util.Util;
import app.dispatch.MagnifierStyle;
import app.dispatch.MagnifierSupport;
import app.layout.ModifierBlockLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MagnifierStateLambda extends Lambda implements Function1 {
    public final int kind;
    public final Density density;
    public final MutableState magnifierState;

    public MagnifierStateLambda(Density imageDensity, MutableState mutableState, int kindObj) {
        super(1);
        this.kind = kindObj;
        this.density = imageDensity;
        this.magnifierState = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            default:
                Function0 actionCallback = (Function0) obj;
                ModifierBlockLambda modifierBlockLambda = new ModifierBlockLambda(1, actionCallback);
                Density imageDensity = this.density;
                MutableState mutableState = this.magnifierState;
                MagnifierStateLambda magnifierStateLambda = new MagnifierStateLambda(imageDensity, mutableState, 1);
                // This check throws before any element is built, so unsupported devices see an
                // exception.
                if (!MagnifierSupport.isSupported()) {
                    throw new UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.");
                }
                // API level 28 gets the LEGACY style and any later level gets MODERN.
                MagnifierStyle magnifierStyle = Build.VERSION.SDK_INT == 28 ? MagnifierStyle.LEGACY : MagnifierStyle.MODERN;
                return MagnifierSupport.isSupported() ? new MagnifierElement(modifierBlockLambda, magnifierStateLambda, magnifierStyle) : Modifier.Companion;
            case 0:
                // Low 32 bits of the packed size hold the height
                long j = ((IntSize) obj).packedValue & 4294967295L;
                // Despite its name, this int holds a pixel count, which the captured density turns
                // into Dp.
                int density = (int) j;
                float px = this.density.toDp(density);
                this.magnifierState.setValue(new Dp(px));
                return Unit.INSTANCE;
            case 1:
                long j2 = ((DpSize) obj).packedValue;
                float unpackX = DpSize.getWidth(j2);
                Density imageDensity2 = this.density;
                float unpackY = DpSize.getHeight(j2);
                // Each axis is rounded to whole pixels separately, so 100dp by 50dp at density 2
                // is packed from 200 and 100.
                this.magnifierState.setValue(new IntSize(Util.packSize(imageDensity2.roundToPx(unpackX), imageDensity2.roundToPx(unpackY))));
                return Unit.INSTANCE;
        }
    }
}
