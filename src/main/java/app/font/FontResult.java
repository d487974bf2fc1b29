/*
 * Adds isSettled to a state value; FontResolver caches only settled results.
 */
package app.font;

import x0.MutableStringState;

public interface FontResult extends MutableStringState {
    boolean isSettled();
}
