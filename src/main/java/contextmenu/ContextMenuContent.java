/*
 * Collects menu items as composable lambdas and renders them in insertion order with one shared
 * colors object. addItem wraps a label, an enabled flag and a click callback. renderItems calls
 * every stored lambda inside a restart group, so the whole list can be skipped or re-run as a
 * unit.
 */
package contextmenu;

import app.dispatch.ItemContentLambda;
import app.dispatch.RestartLambda;

import collections.IntList;

import composable.ComposableLambda;

import functions.ActionCallback;
import functions.TernaryLambda;

import runtime.Composer;
import runtime.RecomposeScope;

import saveable.ItemLabel;

public final class ContextMenuContent {
    public final IntList items = new IntList();

    public static void addItem(ContextMenuContent content, ItemLabel label, boolean enabled, ActionCallback onClick) {
        IntList intList = content.items;
        ItemContentLambda itemContent = new ItemContentLambda(label, enabled, onClick);
        intList.add(new ComposableLambda(262103052, itemContent, true));
    }

    public final void renderItems(final ContextMenuColors contextMenuColors, Composer composer, final int i) {
        composer.startRestartGroup(1320309496);
        // Bit 4 or 2 records whether the colors changed, and 32 or 16 whether this object changed;
        // the caller's flags are OR'd in. Example: both unchanged and i = 0 gives 2 | 16 = 18, and
        // 18 & 19 = 18, so the body is skipped when the composer is skipping. Any set lowest bit
        // in i makes the test fail and forces a run.
        int i2 = (composer.changed(contextMenuColors) ? 4 : 2) | i | (composer.changed(this) ? 32 : 16);
        if ((i2 & 19) != 18 || !composer.getSkipping()) {
            IntList intList = this.items;
            int size = intList.size();
            for (int i3 = 0; i3 < size; i3++) {
                ((TernaryLambda) intList.get(i3)).invoke(contextMenuColors, composer, i2 & 14);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block is given this object, the colors and the original i, not the
            // computed i2.
            scope.block = new RestartLambda(this, contextMenuColors, i, 2);
        }
    }
}
