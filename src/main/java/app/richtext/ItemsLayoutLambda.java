/*
 * Stores every argument of a Util.layoutItems call, the item list, spec, content callback, four
 * long offsets and sizes, and change flags, so that call can be run later as a two-argument
 * function taking a Composer and an int.
 */
package app.richtext;

import java.util.ArrayList;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.geometry.util.Util;
import app.items.ItemSpec;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ItemsLayoutLambda extends Lambda implements Function2 {
    public final ArrayList<?> items;
    public final ItemSpec config;
    public final Function1 content;
    public final long startOffset;
    public final long endOffset;
    public final long scrollOffset;
    public final long viewportSize;
    public final int changedFlags;

    public ItemsLayoutLambda(ArrayList<?> items, ItemSpec config, Function1 content, long startOffset, long endOffset, long scrollOffset, long viewportSize, int changedFlags) {
        super(2);
        this.items = items;
        this.config = config;
        this.content = content;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.scrollOffset = scrollOffset;
        this.viewportSize = viewportSize;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 1 is set on the captured changedFlags before updateChangedFlags, and the int passed
        // to invoke is read but not used, so each run sees the same captured inputs.
        Util.layoutItems(this.items, this.config, this.content, this.startOffset, this.endOffset, this.scrollOffset, this.viewportSize, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
