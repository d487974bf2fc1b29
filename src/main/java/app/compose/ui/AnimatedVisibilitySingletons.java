/*
 * Holds a single ComposableLambda, created once during class initialization, around the first
 * shared AnimatedVisibilityContent instance under a fixed integer key.
 */
package app.compose.ui;

import app.composable.ComposableLambda;

public abstract class AnimatedVisibilitySingletons {

    public static final ComposableLambda cachedLambda;

    static {
        AnimatedVisibilityContent animatedVisibilityContent = AnimatedVisibilityContent.firstVariant;
        cachedLambda = new ComposableLambda(-1707838296, animatedVisibilityContent, false);
    }
}
