/*
 * The four states an ETag check can be in, from unchecked to valid.
 */
package app.billing2;

public enum EtagStatus {
    NOT_CHECKED,
    NOT_FOUND,
    STALE,
    VALID
}
