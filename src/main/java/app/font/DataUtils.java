/*
 * Static helpers for arrays, prices, layout arrangements and server-value placeholders in tree
 * writes. The placeholder path runs resolveChildren, then resolveNode, then resolveServerValue.
 * Each write gets a DeferredValueProvider for its absolute path, and its priority and leaf value
 * are resolved. A ".sv" map becomes either the "timestamp" entry of the supplied map, as
 * serverTimestamp builds it, or an increment added to the current numeric value.
 */
package app.font;

import gi.ArrangementType;

import app.compose.image.ChatComposables;
import app.store.ValueStore;

import java.util.HashMap;
import java.util.Map;

public abstract class DataUtils {
    /**
     * Each call gets its own new VariationSettings, so listeners never share one instance.
     */
    public static DialpadButtonClickListener createNode(final int resourceId, final FontWeight weight, final int style) {
        return new DialpadButtonClickListener(resourceId, weight, style, new VariationSettings());
    }

    /**
     * Prints length elements from offset, e.g. {x, y, z} with offset 1 and length 2 gives "[y,
     * z]", and length 0 gives "[]". An element identical to collection prints as a placeholder
     * rather than through its own toString.
     */
    public static final String joinToString(final Object[] array, final int offset, final int length, final app.collections.BackedCollection collection) {
        final StringBuilder sb = new StringBuilder(length * 3 + 2);
        sb.append("[");
        for (int i = 0; i < length; ++i) {
            if (i > 0) {
                sb.append(", ");
            }
            final Object o = array[offset + i];
            if (o == collection) {
                sb.append("(this Collection)");
            }
            else {
                sb.append(o);
            }
        }
        sb.append("]");
        final String string = sb.toString();
        return string;
    }

    /**
     * Its one key, "timestamp", is the one resolveServerValue looks up.
     */
    public static HashMap serverTimestamp(final bf.Clock clock) {
        final HashMap value = new HashMap();
        value.put("timestamp", clock.millis());
        return value;
    }

    /**
     * Returns null without a billing period. With perUnit the price micros are divided by a count
     * chosen from the duration, e.g. duration 12.0 and 120,000,000 micros give 120,000,000 / 30 =
     * 4,000,000, with remainders dropped. Otherwise it returns the comparison price's micros, or
     * null.
     */
    public static Long getInterval(final app.parcel.Product product, final boolean perUnit) {
        final app.parcel.BillingPeriod period = product.getPeriod();
        if (period == null) {
            return null;
        }
        final long total = product.getPrice().amountMicros;
        Long value;
        if (perUnit) {
            final double duration = period.getDuration();
            long divisor;
            // Thresholds are checked from largest down: 12 or more uses 30, [6, 12) uses 15, [3,
            // 6) uses 10, and anything below 3 uses 5.
            if (duration >= 12.0) {
                divisor = 30;
            }
            else if (duration >= 6.0) {
                divisor = 15;
            }
            else if (duration >= 3.0) {
                divisor = 10;
            }
            else {
                divisor = 5;
            }
            value = total / divisor;
        }
        else {
            final app.parcel.Price price = app.parcel.Product.getComparisonPrice(product);
            if (price != null) {
                value = price.amountMicros;
            }
            else {
                value = null;
            }
        }
        return value;
    }

    /**
     * Nulls slots i up to n - 1; nothing happens when i >= n.
     */
    public static final void clear(final Object[] array, int i, final int n) {
        while (i < n) {
            array[i] = null;
            ++i;
        }
    }

    /**
     * Some inputs come back unchanged: non-maps, maps without ".sv", and markers it can't resolve,
     * such as an unknown string, "timestamp" absent from hashMap, or an increment that is absent
     * or not a Number.
     */
    public static Object resolveServerValue(final Object o, final ChatComposables chatComposables, final HashMap hashMap) {
        if (!(o instanceof Map)) {
            return o;
        }
        final Map map = (Map)o;
        if (!map.containsKey(".sv")) {
            return o;
        }
        final Object value = map.get(".sv");
        Object resolved = null;
        if (value instanceof String) {
            if ("timestamp".equals(value) && hashMap.containsKey(value)) {
                resolved = hashMap.get(value);
            }
        }
        else if (value instanceof Map) {
            final Map map2 = (Map)value;
            if (map2.containsKey("increment")) {
                final Object increment = map2.get("increment");
                if (increment instanceof Number) {
                    final Number delta = (Number)increment;
                    // The delta alone is the result unless the current value is a numeric leaf, so
                    // an increment of 3 on a non-numeric current value yields 3.
                    resolved = delta;
                    final gf.TreeNode source = chatComposables.getSource();
                    if (source.isLeaf() && source.getValue() instanceof Number) {
                        final Number current = (Number)source.getValue();
                        // Any Double or Float operand makes a double sum (2.5 + 1 is 3.5).
                        // Otherwise both add as longs, so Integer 5 plus 3 gives Long 8.
                        if (delta instanceof Double || delta instanceof Float || current instanceof Double || current instanceof Float) {
                            resolved = current.doubleValue() + delta.doubleValue();
                        }
                        else {
                            final long longValue2 = delta.longValue();
                            final long longValue3 = current.longValue();
                            final long longValue = longValue2 + longValue3;
                            // Falls back to a double sum when the long sum overflows
                            if (((longValue2 ^ longValue) & (longValue3 ^ longValue)) >= 0L) {
                                resolved = longValue;
                            }
                            else {
                                resolved = current.doubleValue() + delta.doubleValue();
                            }
                        }
                    }
                }
            }
        }
        if (resolved != null) {
            return resolved;
        }
        return o;
    }

    /**
     * Each resolved write is added under its relative key, while the provider sees path plus that
     * key.
     */
    public static ye.CompoundWrite resolveChildren(final ye.CompoundWrite write, final app.state.SyncState syncState, final ye.Path path, final HashMap hashMap) {
        ye.CompoundWrite resolved = ye.CompoundWrite.EMPTY;
        for (final Map.Entry entry : (Iterable<Map.Entry>) write.writes) {
            final ye.DeferredValueProvider provider = new ye.DeferredValueProvider(syncState, path.child((ye.Path) entry.getKey()));
            resolved = resolved.addWrite((ye.Path) entry.getKey(), resolveNode((gf.TreeNode) entry.getValue(), provider, hashMap));
        }
        return resolved;
    }

    /**
     * The priority resolves under a context copied for the ".priority" child. A leaf whose value
     * and priority are unchanged returns the same instance; otherwise it is rebuilt. Empty
     * non-leaf nodes return as they are.
     */
    public static gf.TreeNode resolveNode(final gf.TreeNode node, final ChatComposables chatComposables, final HashMap hashMap) {
        final Object value = node.getPriority().getValue();
        final Object resolvedPriority = resolveServerValue(value, chatComposables.copyWith(gf.ChildName.of(".priority")), hashMap);
        if (node.isLeaf()) {
            final Object resolvedValue = resolveServerValue(node.getValue(), chatComposables, hashMap);
            if (resolvedValue.equals(node.getValue())) {
                if (resolvedPriority == value || (resolvedPriority != null && value != null && resolvedPriority.equals(value))) {
                    return node;
                }
            }
            return android.support.v4.media.session.a_2.l(resolvedValue, com.bumptech.glide.c_2.K(null, resolvedPriority));
        }
        if (node.isEmpty()) {
            return node;
        }
        final ValueStore valueStore = new ValueStore();
        final gf.BranchNode branch = (gf.BranchNode)node;
        // The visitor gets the store, which starts out holding this branch. Whatever it holds
        // afterwards is the result, with the priority replaced only when it differs.
        valueStore.delegate = branch;
        branch.forEachChild(new ye.ChildResolver(chatComposables, hashMap, valueStore), false);
        if (!((gf.TreeNode)valueStore.delegate).getPriority().equals(resolvedPriority)) {
            return ((gf.TreeNode)valueStore.delegate).updatePriority(com.bumptech.glide.c_2.K(null, resolvedPriority));
        }
        return (gf.TreeNode)valueStore.delegate;
    }

    /**
     * START, END and CENTER keep spacing with the matching horizontal alignment; the SPACE_ values
     * ignore spacing and share HORIZONTAL_DEFAULT.
     */
    public static final app.compose.HorizontalArrangement toHorizontalArrangement(final ArrangementType arrangement, final float spacing) {
        switch (arrangement) {
            case START: {
                return new app.compose.SpacedArrangement(spacing, true, new app.compose.AlignmentWrapper(j1.Alignments.START, 0));
            }
            case END: {
                return new app.compose.SpacedArrangement(spacing, true, new app.compose.AlignmentWrapper(j1.Alignments.END, 0));
            }
            case CENTER: {
                return new app.compose.SpacedArrangement(spacing, true, new app.compose.AlignmentWrapper(j1.Alignments.CENTER_HORIZONTALLY, 0));
            }
            case SPACE_BETWEEN:
            case SPACE_AROUND:
            case SPACE_EVENLY: {
                return app.compose.Arrangements.HORIZONTAL_DEFAULT;
            }
            default: {
                throw new androidx.fragment.app.d0_2(19);
            }
        }
    }

    /**
     * Vertically, START means TOP and END means BOTTOM; the SPACE_ values again drop spacing.
     */
    public static final app.compose.VerticalArrangement toVerticalArrangement(final ArrangementType arrangement, final float spacing) {
        switch (arrangement) {
            case END: {
                return app.compose.Arrangements.spacedBy(spacing, j1.Alignments.BOTTOM);
            }
            case CENTER: {
                return app.compose.Arrangements.spacedBy(spacing, j1.Alignments.CENTER_VERTICALLY);
            }
            case START: {
                return app.compose.Arrangements.spacedBy(spacing, j1.Alignments.TOP);
            }
            case SPACE_BETWEEN:
            case SPACE_AROUND:
            case SPACE_EVENLY: {
                return app.compose.Arrangements.VERTICAL_DEFAULT;
            }
            default: {
                throw new androidx.fragment.app.d0_2(19);
            }
        }
    }
}
