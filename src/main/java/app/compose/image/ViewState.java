/*
 * A marker type with no members, implemented by IdleState, LoadedState and ErrorState.
 */
package app.compose.image;

public interface ViewState {
}
