/*
 * Holds one feature entry made of a required title, optional content and an optional icon id. It
 * is built either directly or by FeatureSerializer through the mask constructor, and two entries
 * are equal when all three fields match.
 */
package app.paywall;

import kotlin.jvm.internal.Intrinsics;

public final class Feature {
    public static final FeatureCompanion Companion = new FeatureCompanion();
    public final String content;
    public final String iconId;
    public final String title;

    public Feature(String title, String content, String iconId) {
        this.title = title;
        this.content = content;
        this.iconId = iconId;
    }

    // Deserialization constructor: bit 0 marks title, bit 1 content, bit 2 icon id as present.
    public Feature(String title, int mask, String content, String iconId) {
        // A mask without bit 0 reaches jm.o0_2.g with the serializer's descriptor and then throw
        // null, so no Feature is built without a title.
        if (1 != (mask & 1)) {
            jm.o0_2.g(mask, 1, FeatureSerializer.INSTANCE.d());
            throw null;
        }
        this.title = title;
        // A clear bit gives null even when a value was passed; for example, mask 5 keeps the title
        // and icon id and drops the content.
        if ((mask & 2) == 0) {
            this.content = null;
        } else {
            this.content = content;
        }
        if ((mask & 4) == 0) {
            this.iconId = null;
        } else {
            this.iconId = iconId;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Feature)) {
            return false;
        }
        Feature other = (Feature) obj;
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, other.content)) {
            return false;
        }
        return Intrinsics.areEqual(this.iconId, other.iconId);
    }

    public final int hashCode() {
        // title must be non-null here, while a null content or icon id counts as 0; for a title
        // hash h with both of those null, the result is 961 * h.
        int titleHash = this.title.hashCode() * 31;
        String content = this.content;
        int iconHash = 0;
        int hash = (titleHash + (content == null ? 0 : content.hashCode())) * 31;
        String iconId = this.iconId;
        if (iconId != null) {
            iconHash = iconId.hashCode();
        }
        return hash + iconHash;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Feature(title=");
        sb.append(this.title);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(", iconID=");
        return x0.c_2.i(sb, this.iconId, ')');
    }
}
