package app.layout3;

import t3.BoundsPool;
import t3.LayoutBounds;

public abstract class LayoutBase extends LayoutGroup {
    public int left = 0;
    public int top = 0;
    public int right = 0;
    public int bottom = 0;
    public int width = 0;
    public int height = 0;
    public boolean dirty = false;
    public int gravity = 0;
    public int padding = 0;

    /**
     * One bounds object is reused for every child laid out through layoutChildWithPool, so its
     * fields hold only the most recent child's input and result.
     */
    public final LayoutBounds layoutBounds = new LayoutBounds();

    /**
     * Resolves the bounds of a child. When null, it is taken from the
     * parent container the first time a child is laid out.
     */
    public BoundsPool boundsPool = null;

    /**
     * Marks every child as dirty.
     */
    @Override
    public final void markChildrenDirty() {
        // Only the first childCount slots are visited, and empty slots are skipped.
        for (int i = 0; i < childCount; i++) {
            final LayoutNode t = children[i];
            if (t != null) {
                t.dirty = true;
            }
        }
    }

    /**
     * Fills the shared bounds with the given values, lets the pool resolve
     * them for the node and applies the results to the node.
     */
    public final void layoutChildWithPool(int left, int top, int right,
                                          int bottom, LayoutNode node) {
        // A pool found on the parent is stored in boundsPool, so later calls skip this lookup.
        BoundsPool pool = boundsPool;
        // fall back to the pool of the parent container
        if (pool == null && parent != null) {
            pool = parent.sharedBoundsPool;
            boundsPool = pool;
        }
        // The parent has not set its pool yet; the child keeps its size until a later pass.
        if (pool == null) {
            return;
        }

        // The inputs are written before resolve and the results are read back from the same object
        // after it.
        LayoutBounds bounds = layoutBounds;
        bounds.left = left;
        bounds.right = right;
        bounds.top = top;
        bounds.bottom = bottom;
        pool.resolve(node, bounds);

        node.setWidth(bounds.width);
        node.setHeight(bounds.height);
        node.hasBaseline = bounds.hasBaseline;
        node.setBaseline(bounds.baseline);
    }

    /**
     * Lays out this container with the given four values.
     */
    public abstract void onLayout(int x, int y, int w, int h);
}
