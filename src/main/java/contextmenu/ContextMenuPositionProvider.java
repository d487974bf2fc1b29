/*
 * Places a popup at a fixed offset from its anchor's top-left corner. Each axis is adjusted by
 * Positions.alignWithin against the size values passed to calculatePosition.
 */
package contextmenu;

import geometry.ImageFilter;
import geometry.IntRect;

import popup.PopupPositionProvider;

import positioning.Positions;

public final class ContextMenuPositionProvider implements PopupPositionProvider {
    public final long offset;

    public ContextMenuPositionProvider(long j) {
        this.offset = j;
    }

    @Override
    public final long calculatePosition(IntRect anchorBounds, long j, ImageFilter layoutDirection, long j2) {
        // The offset packs x in its high 32 bits and y in its low 32 bits. Example: x = 10 and y =
        // 20 with anchor left = 100 and top = 50 give 110 and 70. Each value then goes to
        // alignWithin with the matching halves of j2 and j, and only the horizontal call depends
        // on layout direction.
        int i = (int) (this.offset >> 32);
        int i2 = anchorBounds.left;
        return com.bumptech.glide.c_2.d(Positions.alignWithin(i2 + i, (int) (j2 >> 32), (int) (j >> 32), layoutDirection == ImageFilter.Ltr), Positions.alignWithin(((int) (this.offset & 0xffffffffL)) + anchorBounds.top, (int) (j2 & 0xffffffffL), (int) (j & 0xffffffffL), true));
    }
}
