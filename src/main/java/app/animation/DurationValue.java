/*
 * A Value that holds one long, fixed at construction.
 */
package app.animation;

public final class DurationValue extends Value {

    public final long value;

    public DurationValue(long value) { this.value = value; }
}
