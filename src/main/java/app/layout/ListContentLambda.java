/*
 * Lays out a panel's items according to the panel's current LayoutSpec, receiving an outer
 * modifier, a root modifier, the composer and change bits. With no items it emits only a sized
 * element through g0.q_2.a. Otherwise, VerticalSpec and HorizontalSpec hand the list to the
 * matching stack layout with a ChildModifierLambda (index 0 or 1) as child slot. BoxSpec instead
 * builds a layout node itself and draws each item inside it. Each non-empty branch joins the size
 * modifier, an optional scroll modifier and the root modifier in that order, reading density,
 * scroll and layoutSpec from the shared PanelState.
 */
package app.layout;

import app.dispatch.b2_2;
import components.MeasuredItem;
import content.ContentState;
import app.animation.r0_2;
import decorations.StateLambda;
import app.compose.g1_2;
import layouts.ColumnLayouts;
import loading.ImageLoadState;
import modifiers.LayoutModifiers;
import properties.Alignment;
import properties.BoxSpec;
import properties.DimensionValue;
import properties.FillSize;
import properties.HorizontalSpec;
import properties.LayoutSpec;
import properties.VerticalSpec;
import sizing.ImageSizing;
import app.geometry.ComposeBase;
import app.geometry.ContinuationLambda;
import x0.e1_2;
import x0.p0_2;
import x0.u0_2;
import java.util.Iterator;
import java.util.List;

public final class ListContentLambda extends jl.l implements il.g_2 {
    /**
     * These captured values are passed unchanged to every child, so all children share one scope,
     * callback, load state, slot and transform.
     */
    public final g1_2 scope;
    public final il.a_2 callback;
    public final ImageLoadState content;
    public final il.e_2 contentSlot;
    public final PanelState owner;
    public final ContentState transform;

    public ListContentLambda(PanelState panelState, g1_2 scope, il.a_2 callback, ImageLoadState content, il.e_2 contentSlot, ContentState transform) {
        super(4);
        this.owner = panelState;
        this.scope = scope;
        this.callback = callback;
        this.content = content;
        this.contentSlot = contentSlot;
        this.transform = transform;
    }

    @Override
    public final Object i(Object obj, Object obj2, Object obj3, Object obj4) {
        // Used as the second argument each time a Boolean state is created in the stack branches.
        p0_2 emptyMarker = p0_2.m;
        j1.p_2 modifier = (j1.p_2) obj;
        j1.p_2 modifier2 = (j1.p_2) obj2;
        x0.p_2 composer = (x0.p_2) obj3;
        int changed = ((Number) obj4).intValue();
        PanelState panelState = this.owner;
        x0.b0_2 densityState = panelState.density;
        x0.b0_2 scrollState = panelState.scroll;
        jl.k_2.g(modifier, "outerModifier");
        jl.k_2.g(modifier2, "rootModifier");
        // Bits 6 and 48 carry the caller's change state for the two modifiers; only when a pair is
        // zero is the composer asked, setting 4 or 2 for outerModifier and 32 or 16 for
        // rootModifier.
        if ((changed & 6) == 0) {
            changed |= composer.f(modifier) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            changed |= composer.f(modifier2) ? 32 : 16;
        }
        // 147 masks bits 1, 2, 16 and 128; the body runs unless bit 1 is clear, the other three
        // are set and composer.z() is true. Example: changed 128 with both f() calls false becomes
        // 146, so composer.N() runs; a changed outer modifier gives 148, masked to 144, and the
        // layout is rebuilt.
        if ((changed & 147) != 146 || !composer.z()) {
            r0_2 scrollOffsets = (r0_2) scrollState.getValue();
            List list = this.owner.items;
            composer.T(-957917793);
            // The lazy state is fetched only when the scroll state holds a value; otherwise it
            // stays null, which keeps the scroll modifier off in every branch below.
            b2_2 lazyState = scrollOffsets == null ? null : android.support.v4.media.session.a_2.T(composer);
            composer.q(false);
            // With no items, layoutSpec is never read, and only the sized outer modifier joined
            // with rootModifier is emitted.
            if (list.isEmpty()) {
                composer.T(369607481);
                g0.q_2.a(ImageSizing.applySize(modifier, this.owner.size(), null, null, 6).j(modifier2), composer, 0);
                composer.q(false);
            } else {
                composer.T(370011938);
                LayoutSpec layoutSpec = (LayoutSpec) this.owner.layoutSpec.getValue();
                if (layoutSpec instanceof VerticalSpec) {
                    composer.T(369943397);
                    boolean fillsHeight = false;
                    // Stops at the first item whose size has a FillSize width; fillsHeight stays
                    // false if no item has one.
                    if (!list.isEmpty()) {
                        Iterator it = list.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            DimensionValue value = ((MeasuredItem) it.next()).getSize();
                            if (value.width instanceof FillSize) {
                                fillsHeight = true;
                                break;
                            }
                        }
                    }
                    composer.T(-957887132);
                    Object cachedState = composer.I();
                    // The Boolean state is created with false only when the slot holds the
                    // sentinel, so the same state object is read again on later calls.
                    if (cachedState == x0.m_2.a) {
                        cachedState = x0.e_2.K(Boolean.FALSE, emptyMarker);
                        composer.d0(cachedState);
                    }
                    u0_2 mutableState = (u0_2) cachedState;
                    composer.q(false);
                    DimensionValue size = this.owner.size();
                    float spacing = ((e3.e_2) densityState.getValue()).a;
                    List items = this.owner.items;
                    boolean flag = ((Boolean) mutableState.getValue()).booleanValue();
                    // The VerticalSpec alignment goes through w2.w_2.l into the fourth position,
                    // with the third left null.
                    j1.p_2 sizedModifier = ImageSizing.applySize(modifier, this.owner.size(), null, w2.w_2.l(((VerticalSpec) layoutSpec).alignment), 2);
                    // Scroll state is read again here rather than reusing scrollOffsets, and the
                    // extra modifier is added only when both the lazy state and this value are
                    // non-null.
                    r0_2 scrollOffsets2 = (r0_2) scrollState.getValue();
                    jl.k_2.g(sizedModifier, "<this>");
                    if (lazyState != null && scrollOffsets2 != null) {
                        sizedModifier = sizedModifier.j(com.bumptech.glide.d_2.J(j1.m_2.a, lazyState, scrollOffsets2));
                    }
                    // rootModifier is appended last, after sizing and scrolling.
                    j1.p_2 joinedModifier = sizedModifier.j(modifier2);
                    composer.T(-957861103);
                    Object cachedHandler = composer.I();
                    // Unlike the child handlers, this one has no key check: it is built once when
                    // the slot is empty and stays bound to mutableState.
                    if (cachedHandler == x0.m_2.a) {
                        cachedHandler = new StateLambda(mutableState, 3);
                        composer.d0(cachedHandler);
                    }
                    il.c_2 handler = (il.c_2) cachedHandler;
                    composer.q(false);
                    // applyIf gets fillsHeight as its condition, so the handler is not passed on
                    // for a list with no FillSize width.
                    j1.p_2 stackModifier = LayoutModifiers.applyIf(joinedModifier, fillsHeight, handler);
                    g1_2 composeScope = this.scope;
                    il.a_2 actionCallback = this.callback;
                    ImageLoadState imageLoadState = this.content;
                    // The child slot is a ChildModifierLambda with index 0, wrapped by f1.f_2.b
                    // under a fixed key, and the remembered Boolean goes in as flag.
                    ColumnLayouts.VerticalStack(size, (VerticalSpec) layoutSpec, spacing, items, flag, stackModifier, f1.f_2.b(-1442147077, new ChildModifierLambda(panelState, composeScope, actionCallback, imageLoadState, this.contentSlot, this.transform, 0), composer), composer, 1572864);
                    composer.q(false);
                } else if (layoutSpec instanceof HorizontalSpec) {
                    composer.T(372144397);
                    // Mirrors the vertical branch, but checks each item's height for FillSize and
                    // uses StateLambda variant 4 and ChildModifierLambda index 1.
                    boolean fillsWidth = false;
                    if (!list.isEmpty()) {
                        Iterator it2 = list.iterator();
                        while (true) {
                            if (!it2.hasNext()) {
                                break;
                            }
                            DimensionValue value2 = ((MeasuredItem) it2.next()).getSize();
                            if (value2.height instanceof FillSize) {
                                fillsWidth = true;
                                break;
                            }
                        }
                    }
                    composer.T(-957821980);
                    Object cachedState2 = composer.I();
                    if (cachedState2 == x0.m_2.a) {
                        cachedState2 = x0.e_2.K(Boolean.FALSE, emptyMarker);
                        composer.d0(cachedState2);
                    }
                    u0_2 mutableState2 = (u0_2) cachedState2;
                    composer.q(false);
                    DimensionValue size2 = this.owner.size();
                    float spacing2 = ((e3.e_2) densityState.getValue()).a;
                    List items2 = this.owner.items;
                    boolean flag2 = ((Boolean) mutableState2.getValue()).booleanValue();
                    // Here the alignment goes through w2.w_2.k into the third position, and the
                    // fourth is null.
                    j1.p_2 sizedModifier2 = ImageSizing.applySize(modifier, this.owner.size(), w2.w_2.k(((HorizontalSpec) layoutSpec).alignment), null, 4);
                    r0_2 scrollOffsets3 = (r0_2) scrollState.getValue();
                    jl.k_2.g(sizedModifier2, "<this>");
                    if (lazyState != null && scrollOffsets3 != null) {
                        sizedModifier2 = sizedModifier2.j(com.bumptech.glide.d_2.J(j1.m_2.a, lazyState, scrollOffsets3));
                    }
                    j1.p_2 joinedModifier2 = sizedModifier2.j(modifier2);
                    composer.T(-957795918);
                    Object cachedHandler2 = composer.I();
                    if (cachedHandler2 == x0.m_2.a) {
                        cachedHandler2 = new StateLambda(mutableState2, 4);
                        composer.d0(cachedHandler2);
                    }
                    il.c_2 handler2 = (il.c_2) cachedHandler2;
                    composer.q(false);
                    j1.p_2 stackModifier2 = LayoutModifiers.applyIf(joinedModifier2, fillsWidth, handler2);
                    g1_2 composeScope2 = this.scope;
                    il.a_2 actionCallback2 = this.callback;
                    ImageLoadState imageLoadState2 = this.content;
                    android.support.v4.media.session.a_2.r(size2, (HorizontalSpec) layoutSpec, spacing2, items2, flag2, stackModifier2, f1.f_2.b(-1864169646, new ChildModifierLambda(panelState, composeScope2, actionCallback2, imageLoadState2, this.contentSlot, this.transform, 1), composer), composer, 1572864);
                    composer.q(false);
                } else if (layoutSpec instanceof BoxSpec) {
                    composer.T(374509635);
                    // The box branch reads the density local and remembers an int state starting
                    // at 0, which is handed to the size listener and to every forward child
                    // handler.
                    e3.b_2 density = (e3.b_2) composer.k(j2.h1_2.f);
                    composer.T(-957734749);
                    Object cachedSize = composer.I();
                    if (cachedSize == x0.m_2.a) {
                        cachedSize = x0.e_2.J(0);
                        composer.d0(cachedSize);
                    }
                    x0.y0_2 sizeState = (x0.y0_2) cachedSize;
                    composer.q(false);
                    composer.T(-957729386);
                    boolean densityChanged = composer.f(density);
                    Object cachedListener = composer.I();
                    // The listener is rebuilt whenever density changes, pairing the current
                    // density with the same sizeState.
                    if (densityChanged || cachedListener == x0.m_2.a) {
                        cachedListener = new a0.r0_2(sizeState, 18, density);
                        composer.d0(cachedListener);
                    }
                    il.c_2 sizeListener = (il.c_2) cachedListener;
                    composer.q(false);
                    h2.h_2 boxDefault = g0.j1_2.a;
                    // The size listener is attached to the outer modifier before the aligned size
                    // is applied.
                    j1.p_2 measuredModifier = j1.a_2.a(modifier, new d0.y_2(1, sizeListener));
                    DimensionValue size3 = this.owner.size();
                    Alignment boxAlign = ((BoxSpec) layoutSpec).alignment;
                    j1.e_2 horizontal = j1.b_2.P;
                    j1.e_2 horizontalEnd = j1.b_2.R;
                    jl.k_2.g(boxAlign, "<this>");
                    int[] switchMap = zi.a_2.$SwitchMap$gi$o3_2;
                    // Both switches use the same table. Horizontal: case 1 picks Q, cases 3, 7 and
                    // 9 pick R, cases 4 and 5 set null, and cases 2, 6 and 8 keep P; any other
                    // mapped value throws.
                    switch (switchMap[boxAlign.ordinal()]) {
                        case 1:
                            horizontal = j1.b_2.Q;
                            break;
                        case 2:
                        case 6:
                        case 8:
                            break;
                        case 3:
                        case 7:
                        case 9:
                            horizontal = horizontalEnd;
                            break;
                        case 4:
                        case 5:
                            horizontal = null;
                            break;
                        default:
                            throw new androidx.fragment.app.d0_2(19);
                    }
                    j1.f_2 vertical = j1.b_2.s;
                    j1.f_2 verticalEnd = j1.b_2.v;
                    // Vertical: case 1 picks t, cases 2 and 3 set null, cases 5, 8 and 9 pick v,
                    // and cases 4, 6 and 7 keep s. So case 4 yields a null horizontal with
                    // vertical s.
                    switch (switchMap[boxAlign.ordinal()]) {
                        case 1:
                            vertical = j1.b_2.t;
                            break;
                        case 2:
                        case 3:
                            vertical = null;
                            break;
                        case 4:
                        case 6:
                        case 7:
                            break;
                        case 5:
                        case 8:
                        case 9:
                            vertical = verticalEnd;
                            break;
                        default:
                            throw new androidx.fragment.app.d0_2(19);
                    }
                    j1.p_2 alignedModifier = ImageSizing.applySizeAligned(measuredModifier, size3, horizontal, vertical);
                    r0_2 scrollOffsets4 = (r0_2) scrollState.getValue();
                    jl.k_2.g(alignedModifier, "<this>");
                    if (lazyState != null && scrollOffsets4 != null) {
                        alignedModifier = alignedModifier.j(com.bumptech.glide.d_2.J(j1.m_2.a, lazyState, scrollOffsets4));
                    }
                    j1.p_2 boxModifier = alignedModifier.j(modifier2);
                    // The box measure policy is derived from boxAlign through w2.w_2.m, with false
                    // as the second argument.
                    g2.j0_2 measurePolicy = g0.q_2.e(w2.w_2.m(boxAlign), false);
                    // Read before the node is opened so it can be compared below with the value
                    // stored in the slot.
                    int compositeKey = composer.P;
                    e1_2 localMap = composer.m();
                    j1.p_2 materialized = j1.a_2.c(boxModifier, composer);
                    i2.j_2.K.getClass();
                    i2.n_2 nodeFactory = i2.i_2.b;
                    composer.X();
                    // composer.O chooses between creating the node with nodeFactory and reusing
                    // the existing one through g0().
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.g0();
                    }
                    // The measure policy, local map, composite key and materialized modifier are
                    // written into the node in this order, and the key only when inserting or when
                    // the stored value differs from compositeKey.
                    x0.e_2.S(i2.i_2.f, measurePolicy, composer);
                    x0.e_2.S(i2.i_2.e, localMap, composer);
                    i2.h_2 setCompositeKey = i2.i_2.i;
                    if (composer.O || !jl.k_2.b(composer.I(), Integer.valueOf(compositeKey))) {
                        x0.c_2.o(compositeKey, composer, compositeKey, setCompositeKey);
                    }
                    x0.e_2.S(i2.i_2.c, materialized, composer);
                    composer.T(1798253376);
                    boolean reverse = this.owner.reverse;
                    // Each item gets a forward handler when it is interactive and reverse is off,
                    // and a backward one when it is interactive and reverse is on, so no child
                    // gets both.
                    for (MeasuredItem item : (List<MeasuredItem>) list) {
                        boolean interactive = this.owner.interactive && !ComposeBase.isExcluded(item);
                        boolean forward = interactive && !reverse;
                        composer.T(194149268);
                        ImageLoadState loadState = this.content;
                        boolean contentChanged = composer.f(loadState);
                        g1_2 composeScope3 = this.scope;
                        boolean invalid = contentChanged | composer.f(composeScope3);
                        Object cachedForward = composer.I();
                        // The non-short-circuit | above keeps the scope check running even when
                        // contentChanged is already true, and either change rebuilds the forward
                        // handler.
                        if (invalid || cachedForward == x0.m_2.a) {
                            cachedForward = new ContinuationLambda(loadState, composeScope3, sizeState, 3);
                            composer.d0(cachedForward);
                        }
                        il.c_2 forwardHandler = (il.c_2) cachedForward;
                        composer.q(false);
                        // Children start from j1.m_2.a rather than from the outer modifier, which
                        // the box node already consumed.
                        j1.p_2 childModifier = LayoutModifiers.applyIf(j1.m_2.a, forward, forwardHandler);
                        boolean backward = interactive && reverse;
                        composer.T(194166098);
                        boolean scopeChanged = composer.f(composeScope3);
                        Object cachedBackward = composer.I();
                        if (scopeChanged || cachedBackward == x0.m_2.a) {
                            cachedBackward = new HandlerLambda(composeScope3, 8);
                            composer.d0(cachedBackward);
                        }
                        il.c_2 backwardHandler = (il.c_2) cachedBackward;
                        composer.q(false);
                        j1.p_2 childModifier2 = LayoutModifiers.applyIf(childModifier, backward, backwardHandler);
                        // The callback is layered over the chosen handler, and ComponentView gets
                        // zero change bits for every item.
                        ComposeBase.ComponentView(item, loadState, this.contentSlot, LayoutModifiers.applyCallback(childModifier2, this.callback, AutostartDialogListener.INSTANCE), this.transform, composer, 0, 0);
                    }
                    // Closes in reverse order of opening: the item-loop group, the node started by
                    // X() through q(true), then the BoxSpec group.
                    composer.q(false);
                    composer.q(true);
                    composer.q(false);
                } else {
                    // A LayoutSpec of any other type opens and closes an empty group and draws
                    // nothing.
                    composer.T(377380576);
                    composer.q(false);
                }
                // Closes the non-empty group opened before reading layoutSpec; each branch above
                // balances its own groups first, and any new branch must do the same.
                composer.q(false);
            }
        } else {
            composer.N();
        }
        return vk.b0_2.a;
    }
}
