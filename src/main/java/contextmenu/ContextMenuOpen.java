/*
 * Menu status meaning open at a packed offset. Construction rejects an unspecified offset, so
 * every instance holds a specified one. Equality uses Offset.equalsOffset, while hashing uses the
 * raw long.
 */
package contextmenu;

import offsets.OffsetChecks;

import points.Offset;

public final class ContextMenuOpen extends AdViewBase {
    public final long offset;

    public ContextMenuOpen(long j) {
        this.offset = j;
        // Checked after the field is assigned. An unspecified offset throws IllegalStateException,
        // so no instance escapes the constructor with such a value.
        if (!OffsetChecks.isSpecified(j)) {
            throw new IllegalStateException("ContextMenuState.Status should never be open with an unspecified offset. Use ContextMenuState.Status.Closed instead.".toString());
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContextMenuOpen)) {
            return false;
        }
        return Offset.equalsOffset(this.offset, ((ContextMenuOpen) obj).offset);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.offset);
    }

    @Override
    public final String toString() {
        return "Open(offset=" + ((Object) Offset.format(this.offset)) + ')';
    }
}
