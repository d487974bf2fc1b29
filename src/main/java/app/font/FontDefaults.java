/*
 * Holds the static cache and inbox that every FontResolver instance shares.
 */
package app.font;

import app.tagged.TaggedHolder;
import v6.Inbox;

public abstract class FontDefaults {
    public static final TaggedHolder cache = new TaggedHolder(28);
    public static final Inbox lock = new Inbox(2);
}
