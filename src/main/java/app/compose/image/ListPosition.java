/*
 * Marks where an element sits in a list: alone, first, middle or last.
 */
package app.compose.image;

public enum ListPosition {
    SINGLE,
    FIRST,
    MIDDLE,
    LAST
}
