/*
 * Describes one fixed local icon as a ViewHelper built with 19, whose data is always the same
 * Integer resource id.
 */
package app.richtext;

import app.icons.ViewHelper;

public final class LocalIconResource extends ViewHelper {
    public final Integer resourceId;

    public LocalIconResource() {
        super(19);
        this.resourceId = 2131230963;
    }

    @Override
    public final Object getData() {
        return this.resourceId;
    }

    @Override
    public final boolean equals(Object obj) {
        // Every instance is equal to every other, since none holds varying state; hashCode and
        // toString use the same constant to stay consistent with that.
        if (this != obj) {
            return obj instanceof LocalIconResource;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(2131230963);
    }

    @Override
    public final String toString() {
        return "Local(resource=2131230963)";
    }
}
