/*
 * Observable holder of the menu status, starting as ContextMenuClosed.instance. Equality, hash and
 * text all come from the current status value, so they change whenever the status is updated. Any
 * value stored must be an AdViewBase, because hashCode and toString cast it.
 */
package contextmenu;

import lang.Intrinsics;

import runtime.ComposerKt;
import runtime.EmptyMarker;
import runtime.MutableBooleanState;

public final class ContextMenuState {
    public final MutableBooleanState status;

    public ContextMenuState() {
        EmptyMarker emptyMarker = EmptyMarker.DEFAULT;
        this.status = ComposerKt.mutableStateOf(ContextMenuClosed.instance, emptyMarker);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContextMenuState)) {
            return false;
        }
        // Two states are equal exactly while their current status values are equal.
        if (!Intrinsics.areEqual(((ContextMenuState) obj).status.getValue(), this.status.getValue())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The cast means a status value of any other type makes hashCode throw.
        return ((AdViewBase) this.status.getValue()).hashCode();
    }

    @Override
    public final String toString() {
        return "ContextMenuState(status=" + ((AdViewBase) this.status.getValue()) + ')';
    }
}
