/*
 * Reacts to a font request's outcome in one of two ways, chosen by kind. Kind 0 ignores failures;
 * once a font arrives it sets the chip's text again and requests layout and redraw. Any other kind
 * marks a text state helper dirty and notifies its delegate if the reference still yields one.
 */
package ui.chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import font.LayoutModifiers;

import textsize.TextChangeDelegate;
import textsize.TextStateHelper;

public final class FontLoadCallback extends LayoutModifiers {
    public final int kind;
    public final Object target;

    public FontLoadCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private void ignoreFontStatus(int status) {}

    @Override
    public final void onFontRequestFailed(int reason) {
        switch (kind) {
            case 0:
                break;
            default: {
                TextStateHelper helper = (TextStateHelper) this.target;
                helper.dirty = true;
                TextChangeDelegate delegate = (TextChangeDelegate) helper.delegateRef.get();
                if (delegate != null) {
                    delegate.onTextChanged();
                }
                break;
            }
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean synchronous) {
        switch (kind) {
            default: {
                // A font delivered synchronously changes nothing for these kinds; only
                // asynchronous results mark the helper dirty.
                if (synchronous) return;
                TextStateHelper helper = (TextStateHelper) this.target;
                helper.dirty = true;
                TextChangeDelegate delegate = (TextChangeDelegate) helper.delegateRef.get();
                if (delegate == null) return;
                delegate.onTextChanged();
                return;
            }
            // Kind 0 falls out of the switch into the chip code below. The text comes from the
            // drawable while its text is visible, else it is the chip's current text.
            case 0:
        }
        // Setting the text again makes the chip measure it with the loaded font.
        Chip chip = (Chip) this.target;
        ChipContentDrawable drawable = chip.i;
        chip.setText(drawable.textVisible ? drawable.text : chip.getText());
        chip.requestLayout();
        chip.invalidate();
    }
}
