/*
 * Fixed FontResult that returns the value and settled flag exactly as passed to the constructor;
 * its fields never change afterwards.
 */
package app.font;

public final class ImmutableFontResult implements FontResult {
    public final Object value;
    public final boolean settled;

    public ImmutableFontResult(final Object value, final boolean settled) {
        this.value = value;
        this.settled = settled;
    }

    @Override
    public final boolean isSettled() {
        return this.settled;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
