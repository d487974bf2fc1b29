/*
 * Holds a badge's text, background color and optional border as an immutable value, with
 * field-by-field equality, hashing and a string form. The constructor's defaults bitmask can force
 * the border to null.
 */
package app.compose.image;

public final class BadgeInfo {
    public final b0.s_2 border;
    public final q1.w_2 color;
    public final String text;

    public BadgeInfo(String text, q1.w_2 color, b0.s_2 border, int defaults) {
        // Bit 4 of defaults throws the passed border away. PurchaseBadge passes 12, which has bit
        // 4 set, so the border becomes null; the lifetime badge passes 8, which leaves bit 4
        // clear, so its border is kept.
        border = (defaults & 4) != 0 ? null : border;
        this.text = text;
        this.color = color;
        this.border = border;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BadgeInfo)) {
            return false;
        }
        BadgeInfo badgeInfo = (BadgeInfo) other;
        return jl.k_2.b(this.text, badgeInfo.text) && jl.k_2.b(this.color, badgeInfo.color) && jl.k_2.b(this.border, badgeInfo.border);
    }

    @Override
    public final int hashCode() {
        String str = this.text;
        int textHash = (str == null ? 0 : str.hashCode()) * 31;
        q1.w_2 colorValue = this.color;
        // The color is hashed through its packed long a, and a null field adds 0 before each
        // multiply by 31.
        int colorHash = (textHash + (colorValue == null ? 0 : Long.hashCode(colorValue.a))) * 31;
        b0.s_2 borderValue = this.border;
        return (colorHash + (borderValue != null ? borderValue.hashCode() : 0)) * 31;
    }

    @Override
    public final String toString() {
        return "BadgeInfo(text=" + this.text + ", color=" + this.color + ", border=" + this.border + ", textColor=null)";
    }
}
