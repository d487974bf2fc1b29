/*
 * Composable callback that walks a list of Item values in order. For each item it calls a content
 * lambda with the item's index, the item itself and a Size built from item.getSize(). Both kinds
 * run identical code. Rendering is skipped through composer.N() only when the low two flag bits
 * equal 2 and composer.z() returns true.
 */
package app.layout;

import items.Item;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

import sizing.Size;

public final class ItemsContentLambda extends Lambda implements il.e_2 {
    public final f1.a_2 $content;
    public final int kind;
    public final List $this_measure;

    /**
     * i becomes kind. The list is kept by reference, so additions made to it before the next call
     * are iterated then.
     */
    public ItemsContentLambda(List list, f1.a_2 composableLambda, int i) {
        super(2);
        this.kind = i;
        this.$this_measure = list;
        this.$content = composableLambda;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                x0.p_2 composer = (x0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.z()) {
                    composer.N();
                } else {
                    Iterator it = this.$this_measure.iterator();
                    int i = 0;
                    while (it.hasNext()) {
                        Object next = it.next();
                        int i2 = i + 1;
                        // i only goes negative if the index wraps past Integer.MAX_VALUE. In that
                        // case throwIndexOverflow raises an exception, and the throw null after it
                        // is never reached.
                        if (i < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        Item item = (Item) next;
                        // Each element is cast to Item, so a list holding another type fails with
                        // ClassCastException at that element. An empty list makes no calls, and
                        // each call passes 0 as its flags.
                        this.$content.h(Integer.valueOf(i), item, new Size(item.getSize()), composer, 0);
                        i = i2;
                    }
                }
                return Unit.INSTANCE;
            default:
                x0.p_2 composer2 = (x0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.z()) {
                    composer2.N();
                } else {
                    // Same indexed loop as kind 0, with its own index and overflow check.
                    Iterator it2 = this.$this_measure.iterator();
                    int i3 = 0;
                    while (it2.hasNext()) {
                        Object next2 = it2.next();
                        int i4 = i3 + 1;
                        if (i3 < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        Item item2 = (Item) next2;
                        this.$content.h(Integer.valueOf(i3), item2, new Size(item2.getSize()), composer2, 0);
                        i3 = i4;
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
