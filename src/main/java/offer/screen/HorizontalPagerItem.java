/*
 * Draws one page of a horizontal pager. Given the pager scope and a page index, it takes an item
 * from the list held in pagerState.packageInfo and passes it to ComposeBase.drawStyled with the
 * stored content slot, page content and options. The stored modifier is used only when the item's
 * style content is a ContentLayout; any other item gets j1.m_2.a. The page index wraps modulo
 * pageCount, so pageCount must be non-zero and no larger than the list.
 */
package offer.screen;

import app.geometry.ComposeBase;

import ck.ContentState;

import gi.ContentLayout;

import gj.ChannelClickListener;

import il.Function4;

import j0.PagerScope;

import j1.Modifier;

import jl.Intrinsics;
import jl.Lambda;

import vk.Unit;

import wj.ImageLoadState;

import x0.Composer;

import java.util.List;

public final class HorizontalPagerItem extends Lambda implements Function4 {
    public final ImageLoadState contentSlot;
    public final ContentState options;
    public final int pageCount;
    /**
     * Despite its name, this holds a Modifier, applied only to items whose style content is a
     * ContentLayout.
     */
    public final Modifier painter;
    public final il.e_2 pageContent;
    public final OfferScreenState pagerState;

    public HorizontalPagerItem(OfferScreenState pagerState, int pageCount, Modifier modifier, ImageLoadState imageLoadState, il.e_2 binaryLambda, ContentState contentState) {
        super(4);
        this.pagerState = pagerState;
        this.pageCount = pageCount;
        this.painter = modifier;
        this.contentSlot = imageLoadState;
        this.pageContent = binaryLambda;
        this.options = contentState;
    }

    @Override
    public final Object i(Object obj, Object obj2, Object obj3, Object obj4) {
        PagerScope scope = (PagerScope) obj;
        // The page index may exceed the list size: page 7 with pageCount 3 draws item 1.
        int page = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        Intrinsics.g(scope, "$this$HorizontalPager");
        // pages wrap around the item list
        ChannelClickListener pkg = (ChannelClickListener) ((List) this.pagerState.packageInfo.getValue()).get(page % this.pageCount);
        Modifier modifier2 = pkg.style.content instanceof ContentLayout ? this.painter : j1.m_2.a;
        ComposeBase.drawStyled(pkg, this.contentSlot, this.pageContent, modifier2, null, false, null, null, this.options, composer, 0, 496);
        return Unit.a;
    }
}
