/*
 * Declares an empty final class that holds no fields, methods or state.
 */
package bolo.codeplay.com.bolo.utils;

public final class Placeholder {
}
