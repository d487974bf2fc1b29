/*
 * One-argument selector exposed as two shared instances. SIMPLE (kind 0) turns an ItemSource into
 * an Offset. NESTED (kind 1) pulls one value out of a ContactsRunnable's listener, choosing which
 * value by the listener's concrete type.
 */
package app.layout;

import events.ContactsRunnable;
import events.DialpadButtonClickListener;
import events.DialpadButtonLongClickListener;
import events.Dismissed;
import events.Dragged;
import events.Expanded;
import events.Focused;
import events.Held;
import events.Hovered;
import events.Pressed;
import events.Released;
import events.Scrolled;
import events.Swiped;
import events.Tapped;

import items.ItemSource;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.geometry.Offset;

public final class SelectorLambda extends Lambda implements il.c_2 {
    public static final SelectorLambda NESTED = new SelectorLambda(1, 1);
    public static final SelectorLambda SIMPLE = new SelectorLambda(1, 0);
    public final int kind;

    /**
     * The first int goes to Lambda as the arity and the second becomes kind. Both shared instances
     * pass 1 as the arity.
     */
    public SelectorLambda(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override
    public final Object f(Object obj) {
        switch (this.kind) {
            case 0:
                ItemSource it = (ItemSource) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // Any non-null ItemSource maps straight through Offset.of, and a null one fails
                // the check above first.
                return Offset.of(it);
            default:
                ContactsRunnable contactsRunnable = (ContactsRunnable) obj;
                Intrinsics.checkNotNullParameter(contactsRunnable, "it");
                // Types are tested in order, and each listed type reads a different field, such as
                // a dimension, height, width or size of its data.
                DialpadButtonLongClickListener dialpadButtonLongClickListener = contactsRunnable.listener;
                if (dialpadButtonLongClickListener instanceof Tapped) {
                    return ((Tapped) dialpadButtonLongClickListener).data.dimension;
                }
                if (dialpadButtonLongClickListener instanceof Pressed) {
                    return ((Pressed) dialpadButtonLongClickListener).data.height;
                }
                if (dialpadButtonLongClickListener instanceof Released) {
                    return ((Released) dialpadButtonLongClickListener).data.dimension;
                }
                if (dialpadButtonLongClickListener instanceof Held) {
                    return ((Held) dialpadButtonLongClickListener).inner.data;
                }
                if (dialpadButtonLongClickListener instanceof Dragged) {
                    return ((Dragged) dialpadButtonLongClickListener).data.size;
                }
                if (dialpadButtonLongClickListener instanceof Hovered) {
                    return ((Hovered) dialpadButtonLongClickListener).data.width;
                }
                if (dialpadButtonLongClickListener instanceof Focused) {
                    return ((Focused) dialpadButtonLongClickListener).layout.dimension;
                }
                if (dialpadButtonLongClickListener instanceof Scrolled) {
                    return ((Scrolled) dialpadButtonLongClickListener).source.dimension;
                }
                // These four listener types return null instead of a value.
                if ((dialpadButtonLongClickListener instanceof Dismissed) || (dialpadButtonLongClickListener instanceof Swiped) || (dialpadButtonLongClickListener instanceof Expanded) || (dialpadButtonLongClickListener instanceof DialpadButtonClickListener)) {
                    return null;
                }
                // Any other listener type ends in the d0_2 exception, and so does a null listener,
                // because instanceof is false for null.
                throw new androidx.fragment.app.d0_2(19);
        }
    }
}
