/*
 * Packs one of eight composable calls, chosen by variant, into a two-argument lambda so it can be
 * run again later with a Composer. The constructors capture up to five arguments into untyped
 * fields. invoke casts those fields back according to variant and forwards them to the matching
 * render function, together with the Composer and the captured changed bits with bit 0 set. A
 * field's meaning therefore depends on variant: a ContentLambda built with arguments that do not
 * match its variant's casts fails with ClassCastException only when invoke runs.
 */
package app.compose.content;

import app.state.ComposeScope;
import app.state.ListScope;

import app.search.SearchState;

import app.content.ContentState;

import com.google.android.gms.internal.ads.ms;

import app.model.FormModel;
import app.model.SliderModel;

import app.imaging.ImageSizing;

import app.functions.ActionHandler;
import app.functions.BinaryLambda;

import app.ui.Modifier;

import java.util.ArrayList;
import java.util.Map;

import app.lang.Lambda;

import app.graphics.ShapeProvider;

import app.compose.image.ImageHelper;
import app.compose.image.PlaceholderHelper;

import app.core.Unit;

import app.views.ViewHelper;

import app.catalog.ImageLoadState;
import app.catalog.ItemDetails;
import app.catalog.ItemList;

import app.entries.IconSpec;
import app.entries.Item;
import app.entries.ItemSpec;

import app.composable.ComposableLambda;

import app.geometry.util.Util;

import app.runtime.ComposeSupport;
import app.runtime.Composer;

import app.util.AppUtils;

public final class ContentLambda extends Lambda implements BinaryLambda {
    /**
     * Selects the branch in invoke; 0 to 6 have their own cases and any other value, including 7
     * or a negative, falls to the PlaceholderHelper branch.
     */
    public final int variant;
    public final Object receiver;
    public final Object modifier;
    public final Object data;
    public final Object handler;
    public final Object content;
    /**
     * Changed bits captured from the original call; invoke ORs in bit 0 before passing them on, so
     * for example 6 becomes 7 before ComposeSupport.updateChangedFlags receives it.
     */
    public final int changed;

    /**
     * Stores modifier in the modifier field and obj in data, which matches the casts of the
     * variant 6 and default branches.
     */
    public ContentLambda(ComposeScope composeScope, Modifier modifier, Object obj, ActionHandler actionHandler, ComposableLambda composableLambda, int i, int i2) {
        super(2);
        this.variant = i2;
        this.receiver = composeScope;
        this.modifier = modifier;
        this.data = obj;
        this.handler = actionHandler;
        this.content = composableLambda;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                AppUtils.formContent((FormModel) this.receiver, (ImageLoadState) this.data, (BinaryLambda) this.handler, (Modifier) this.modifier, (ContentState) this.content, (Composer) obj, ComposeSupport.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                Util.itemRow((ItemList) this.receiver, (Item) this.data, (ItemDetails) this.handler, (IconSpec) this.modifier, (ItemSpec) this.content, (Composer) obj, ComposeSupport.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                Util.itemGrid((ItemList) this.receiver, (ItemDetails) this.data, (ArrayList) this.handler, (ItemSpec) this.modifier, (ActionHandler) this.content, (Composer) obj, ComposeSupport.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                android.support.v4.media.session.a_2.t((String) this.receiver, (Map) this.data, (ms) this.modifier, (BinaryLambda) this.handler, (ContentState) this.content, (Composer) obj, ComposeSupport.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                // Unlike the other branches, the first argument here comes from data and the
                // second from receiver, mirroring how the variant 4 constructor stores them.
                ImageSizing.sizedImage((ImageLoadState) this.data, (SearchState) this.receiver, (Modifier) this.modifier, (ShapeProvider) this.handler, (ComposableLambda) this.content, (Composer) obj, ComposeSupport.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                ViewHelper.render((SliderModel) this.receiver, (ImageLoadState) this.data, (BinaryLambda) this.handler, (Modifier) this.modifier, (ContentState) this.content, (Composer) obj, ComposeSupport.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                ImageHelper.render((ComposeScope) this.receiver, (Modifier) this.modifier, (ActionHandler) this.data, (ActionHandler) this.handler, (ComposableLambda) this.content, (Composer) obj, ComposeSupport.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                PlaceholderHelper.render((ComposeScope) this.receiver, (Modifier) this.modifier, (ListScope) this.data, (ActionHandler) this.handler, (ComposableLambda) this.content, (Composer) obj, ComposeSupport.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Positional form: the third argument goes to handler and the fourth to modifier, an order
     * that differs from the first constructor, so callers must follow the casts of their target
     * variant in invoke.
     */
    public ContentLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i, int i2) {
        super(2);
        this.variant = i2;
        this.receiver = obj;
        this.data = obj2;
        this.handler = obj3;
        this.modifier = obj4;
        this.content = obj5;
        this.changed = i;
    }

    /**
     * Fixes variant at 3, the branch whose casts expect exactly these argument types.
     */
    public ContentLambda(String str, Map map, ms msValue, BinaryLambda binaryLambda, ContentState contentState, int i) {
        super(2);
        this.variant = 3;
        this.receiver = str;
        this.data = map;
        this.modifier = msValue;
        this.handler = binaryLambda;
        this.content = contentState;
        this.changed = i;
    }

    /**
     * Fixes variant at 4 and stores the image state in data and the search state in receiver, the
     * slots the variant 4 branch reads.
     */
    public ContentLambda(ImageLoadState imageLoadState, SearchState searchState, Modifier modifier, ShapeProvider shapeProvider, ComposableLambda composableLambda, int i) {
        super(2);
        this.variant = 4;
        this.data = imageLoadState;
        this.receiver = searchState;
        this.modifier = modifier;
        this.handler = shapeProvider;
        this.content = composableLambda;
        this.changed = i;
    }
}
