/*
 * Immutable value holding five packed color longs for a context menu: background, text and icon
 * for enabled items, and text and icon for disabled ones. Equality compares every field with
 * Color.colorEquals. The hash folds all five longs in a fixed order. toString lists each color
 * using the color formatting helpers.
 */
package contextmenu;

import graphics.Color;

import runtime.HashHelpers;

import util.Logger2;

public final class ContextMenuColors {
    public final long backgroundColor;
    public final long disabledIconColor;
    public final long disabledTextColor;
    public final long iconColor;
    public final long textColor;

    /**
     * Arguments come in the order background, text, icon, disabled text, disabled icon, which
     * differs from the order the fields are declared.
     */
    public ContextMenuColors(long j, long j2, long j3, long j4, long j5) {
        this.backgroundColor = j;
        this.textColor = j2;
        this.iconColor = j3;
        this.disabledTextColor = j4;
        this.disabledIconColor = j5;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ContextMenuColors)) {
            return false;
        }
        ContextMenuColors contextMenuColors = (ContextMenuColors) obj;
        long j = contextMenuColors.backgroundColor;
        // Returns false as soon as any one of the five colors differs.
        if (!Color.colorEquals(this.backgroundColor, j) || !Color.colorEquals(this.textColor, contextMenuColors.textColor) || !Color.colorEquals(this.iconColor, contextMenuColors.iconColor) || !Color.colorEquals(this.disabledTextColor, contextMenuColors.disabledTextColor) || !Color.colorEquals(this.disabledIconColor, contextMenuColors.disabledIconColor)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = Color.initMarker;
        // Starts from the background hash times 31. It then folds text, icon and disabled text
        // through hashLong with multiplier 31, and adds the disabled-icon hash last.
        return Long.hashCode(this.disabledIconColor) + HashHelpers.hashLong(this.disabledTextColor, HashHelpers.hashLong(this.iconColor, HashHelpers.hashLong(this.textColor, Long.hashCode(this.backgroundColor) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder q = new StringBuilder("ContextMenuColors(backgroundColor=");
        // Each call is given a color together with the label of the next field. The last color has
        // no following label, so it is described and appended directly, before the closing
        // parenthesis.
        Logger2.appendColor(this.backgroundColor, ", textColor=", q);
        Logger2.appendColor(this.textColor, ", iconColor=", q);
        Logger2.appendColor(this.iconColor, ", disabledTextColor=", q);
        Logger2.appendColor(this.disabledTextColor, ", disabledIconColor=", q);
        q.append((Object) Color.describe(this.disabledIconColor));
        q.append(')');
        return q.toString();
    }
}
