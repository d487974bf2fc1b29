/*
 * Builds the modifier for one child and draws that child, as the child slot for the two stack
 * layouts in ListContentLambda, which create index 0 for the vertical stack and index 1 for the
 * horizontal one. Each call folds the incoming change bits for item and modifier into a dirty
 * mask. It then either skips through composer.N() or remembers a HandlerLambda bound to the scope.
 * That handler is applied only for an interactive panel and a non-excluded item. The callback is
 * added last, and everything goes to ComposeBase.ComponentView.
 */
package app.layout;

import components.MeasuredItem;
import content.ContentState;
import app.compose.g1_2;
import loading.ImageLoadState;
import modifiers.LayoutModifiers;
import app.geometry.ComposeBase;

public final class ChildModifierLambda extends jl.l implements il.h_2 {
    /**
     * Selects the branch in h: 0 ignores the position argument, while any other value allows
     * interaction only for position 0.
     */
    public final int index;
    public final PanelState state;
    public final g1_2 scope;
    public final il.a_2 callback;
    public final ImageLoadState content;
    public final il.e_2 contentSlot;
    public final ContentState transform;

    public ChildModifierLambda(PanelState panelState, g1_2 scope, il.a_2 callback, ImageLoadState imageLoadState, il.e_2 contentSlot, ContentState contentState, int index) {
        super(5);
        this.index = index;
        this.state = panelState;
        this.scope = scope;
        this.callback = callback;
        this.content = imageLoadState;
        this.contentSlot = contentSlot;
        this.transform = contentState;
    }

    @Override
    public final Object h(Integer position, MeasuredItem item, Object obj, x0.p_2 composer, Integer changed) {
        switch (this.index) {
            case 0: {
                j1.p_2 modifier = (j1.p_2) obj;
                int changedFlags = changed.intValue();
                jl.k_2.g(modifier, "childModifier");
                int dirty;
                // Bits 48 carry the caller's known change state for item; only when both are clear
                // is the composer asked, giving 32 when composer.f(item) returns true and 16
                // otherwise.
                if ((changedFlags & 48) == 0) {
                    dirty = (composer.f(item) ? 32 : 16) | changedFlags;
                } else {
                    dirty = changedFlags;
                }
                if ((changedFlags & 384) == 0) {
                    dirty |= composer.f(modifier) ? 256 : 128;
                }
                // 1169 masks bits 1, 16, 128 and 1024, and the skip needs bit 1 clear with the
                // other three set. Example: changed 1024 with both f() calls false gives
                // 1024|16|128 = 1168, which matches; with f(item) true dirty is 1184, which masks
                // to 1152, so the item is redrawn.
                if ((dirty & 1169) == 1168 && composer.z()) {
                    composer.N();
                } else {
                    boolean isInteractive = this.state.interactive && !ComposeBase.isExcluded(item);
                    composer.T(1798117771);
                    g1_2 composeScope = this.scope;
                    boolean scopeChanged = composer.f(composeScope);
                    Object cached = composer.I();
                    // The handler is rebuilt only when the scope reports a change or the slot
                    // holds the x0.m_2.a sentinel, so repeated calls reuse one stored instance.
                    if (scopeChanged || cached == x0.m_2.a) {
                        cached = new HandlerLambda(composeScope, 6);
                        composer.d0(cached);
                    }
                    il.c_2 handler = (il.c_2) cached;
                    composer.q(false);
                    // The handler goes through applyIf with isInteractive as its condition, and
                    // the callback is layered on afterwards in both cases.
                    j1.p_2 childModifier = LayoutModifiers.applyCallback(LayoutModifiers.applyIf(modifier, isInteractive, handler), this.callback, AutostartDialogListener.INSTANCE);
                    // (dirty >> 3) & 14 shifts the item bits 16 and 32 down to 2 and 4 for
                    // ComponentView; for example, dirty 1184 gives 148, and 148 & 14 = 4.
                    ComposeBase.ComponentView(item, this.content, this.contentSlot, childModifier, this.transform, composer, (dirty >> 3) & 14, 0);
                }
                return vk.b0_2.a;
            }
            default: {
                int itemIndex = position.intValue();
                j1.p_2 modifier = (j1.p_2) obj;
                int changedFlags = changed.intValue();
                jl.k_2.g(modifier, "childModifier");
                int dirty;
                // This branch also tracks position: bits 6 become 4 or 2 from
                // composer.d(itemIndex), so the skip mask grows to 1171 and the expected value to
                // 1170.
                if ((changedFlags & 6) == 0) {
                    dirty = (composer.d(itemIndex) ? 4 : 2) | changedFlags;
                } else {
                    dirty = changedFlags;
                }
                if ((changedFlags & 48) == 0) {
                    dirty |= composer.f(item) ? 32 : 16;
                }
                if ((changedFlags & 384) == 0) {
                    dirty |= composer.f(modifier) ? 256 : 128;
                }
                if ((dirty & 1171) == 1170 && composer.z()) {
                    composer.N();
                } else {
                    // Only the first child reacts to interaction here.
                    boolean isInteractive = this.state.interactive && itemIndex == 0 && !ComposeBase.isExcluded(item);
                    composer.T(1798193483);
                    g1_2 composeScope = this.scope;
                    boolean scopeChanged = composer.f(composeScope);
                    Object cached = composer.I();
                    if (scopeChanged || cached == x0.m_2.a) {
                        // HandlerLambda variant 7 here, against variant 6 in branch 0.
                        cached = new HandlerLambda(composeScope, 7);
                        composer.d0(cached);
                    }
                    il.c_2 handler = (il.c_2) cached;
                    composer.q(false);
                    j1.p_2 childModifier = LayoutModifiers.applyCallback(LayoutModifiers.applyIf(modifier, isInteractive, handler), this.callback, AutostartDialogListener.INSTANCE);
                    ComposeBase.ComponentView(item, this.content, this.contentSlot, childModifier, this.transform, composer, (dirty >> 3) & 14, 0);
                }
                return vk.b0_2.a;
            }
        }
    }
}
