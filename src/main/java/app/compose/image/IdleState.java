/*
 * A ViewState with no data; the one shared INSTANCE is compared by identity.
 */
package app.compose.image;

public final class IdleState implements ViewState {

    public static final IdleState INSTANCE;

    static {
        INSTANCE = new IdleState();
    }
}
