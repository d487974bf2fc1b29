/*
 * Replays one render call with a captured ItemList, its ItemDetails and a completed flag once a
 * Composer is supplied.
 */
package app.compose.ui;

import app.catalog.ItemDetails;
import app.catalog.ItemList;
import app.core.Unit;
import app.functions.BinaryLambda;
import app.lang.Lambda;
import app.runtime.ComposeSupport;
import app.runtime.Composer;

public final class ImageLoaderContent extends Lambda implements BinaryLambda {
    public final ItemList model;
    public final ItemDetails listData;
    public final boolean completed;
    public final int changed;
    public final int defaults;

    public ImageLoaderContent(ItemList itemList, ItemDetails itemDetails, boolean z, int i, int i2) {
        super(2);
        this.model = itemList;
        this.listData = itemDetails;
        this.completed = z;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 must be a Number; its value is unboxed and not used.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only changed gets bit 0 set and defaults is forwarded unchanged, so for changed 0 and
        // defaults 4 the call receives updateChangedFlags(1) and 4.
        int flags = ComposeSupport.updateChangedFlags(this.changed | 1);
        int i = this.defaults;
        com.bumptech.glide.d_2.a(this.model, this.listData, this.completed, composer, flags, i);
        return Unit.INSTANCE;
    }
}
