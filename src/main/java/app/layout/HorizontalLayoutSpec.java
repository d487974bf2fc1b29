/*
 * Immutable description of a horizontal layout, holding distribution, arrangement and alignment,
 * whose orientation is reported to LayoutSpec callers as always Horizontal.
 */
package app.layout;

import app.animation.r0_2;

import gi.e1_2;

public final class HorizontalLayoutSpec implements LayoutSpec {
    public final g0.f_2 arrangement;
    public final j1.f_2 alignment;

    public HorizontalLayoutSpec(e1_2 distribution, g0.f_2 arrangement, j1.f_2 alignment) {
        this.distribution = distribution;
        this.arrangement = arrangement;
        this.alignment = alignment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // distribution is compared by identity, while arrangement and alignment are compared
            // with equals.
            return (obj instanceof HorizontalLayoutSpec) && this.distribution == ((HorizontalLayoutSpec) obj).distribution && this.arrangement.equals(((HorizontalLayoutSpec) obj).arrangement) && this.alignment.equals(((HorizontalLayoutSpec) obj).alignment);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiplier of 31, with only alignment's a value entering the hash: a
        // distribution hash d and an arrangement hash r give (d*31 + r)*31 + Float.hashCode(a).
        return Float.hashCode(this.alignment.a) + ((this.arrangement.hashCode() + (this.distribution.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Horizontal(distribution=" + this.distribution + ", arrangement=" + this.arrangement + ", alignment=" + this.alignment + ')';
    }

    public final e1_2 distribution;

    @Override
    public final r0_2 orientation() {
        return r0_2.Horizontal;
    }

    @Override
    public final e1_2 distribution() {
        return this.distribution;
    }
}
