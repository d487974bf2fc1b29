/*
 * Singleton status for a closed menu, printed as Closed; ContextMenuState starts from this
 * instance.
 */
package contextmenu;

public final class ContextMenuClosed extends AdViewBase {
    public static final ContextMenuClosed instance = new ContextMenuClosed();

    @Override
    public final String toString() {
        return "Closed";
    }
}
