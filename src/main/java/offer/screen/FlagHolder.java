/*
 * Mutable holder for one boolean, false until a caller sets it.
 */
package offer.screen;

public final class FlagHolder {
    public boolean flag;
}
