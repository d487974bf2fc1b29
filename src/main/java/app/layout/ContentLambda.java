/*
 * Stores every argument of one ComposeBase.StackView call so that the call can be replayed later
 * with a given composer. k takes the composer from its first argument and reruns StackView with
 * the stored values.
 */
package app.layout;

import components.MeasureSpec;
import content.ContentState;
import loading.ImageLoadState;
import app.geometry.ComposeBase;

public final class ContentLambda extends jl.l implements il.e_2 {
    public final il.a_2 alignment;
    public final ImageLoadState content;
    public final il.e_2 contentSlot;
    public final PanelState owner;
    public final j1.p_2 state;
    public final ContentState transform;
    public final il.a_2 callback;
    public final boolean visible;
    public final Boolean hasTransition;
    public final MeasureSpec measureSpec;
    public final boolean enabled;
    public final il.f_2 decorator;
    /**
     * flagsA and flagsB are change-bit sets passed again through x0.e_2.W on each replay, while
     * flagsC is forwarded as it was given.
     */
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;

    public ContentLambda(PanelState owner, ImageLoadState content, il.e_2 contentSlot, ContentState transform, il.a_2 alignment, j1.p_2 state, il.a_2 callback, boolean visible, Boolean hasTransition, MeasureSpec measureSpec, boolean enabled, il.f_2 decorator, int flagsA, int flagsB, int flagsC) {
        super(2);
        this.owner = owner;
        this.content = content;
        this.contentSlot = contentSlot;
        this.transform = transform;
        this.alignment = alignment;
        this.state = state;
        this.callback = callback;
        this.visible = visible;
        this.hasTransition = hasTransition;
        this.measureSpec = measureSpec;
        this.enabled = enabled;
        this.decorator = decorator;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    // Recomposes the stack with the captured arguments and updated change flags.
    @Override
    public final Object k(Object obj, Object obj2) {
        x0.p_2 composer = (x0.p_2) obj;
        ((Number) obj2).intValue();
        // Bit 1 is forced on in the first set before conversion, whatever flagsA held; for
        // example, flagsA 6 becomes 7.
        int changed = x0.e_2.W(this.flagsA | 1);
        int changed1 = x0.e_2.W(this.flagsB);
        ComposeBase.StackView(this.owner, this.content, this.contentSlot, this.transform, this.alignment, this.state, this.callback, this.visible, this.hasTransition, this.measureSpec, this.enabled, this.decorator, composer, changed, changed1, this.flagsC);
        return vk.b0_2.a;
    }
}
