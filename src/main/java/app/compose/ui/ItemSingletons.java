/*
 * Caches, at class initialization, one ComposableLambda wrapping the third
 * AnimatedVisibilityContent instance under its own fixed key.
 */
package app.compose.ui;

import app.composable.ComposableLambda;

public abstract class ItemSingletons {

    public static final ComposableLambda cachedLambda;

    static {
        AnimatedVisibilityContent animatedVisibilityContent = AnimatedVisibilityContent.thirdVariant;
        cachedLambda = new ComposableLambda(-1635769501, animatedVisibilityContent, false);
    }
}
