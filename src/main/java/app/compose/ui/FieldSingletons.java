/*
 * Caches, at class initialization, one ComposableLambda wrapping the fourth
 * AnimatedVisibilityContent instance under its own fixed key.
 */
package app.compose.ui;

import app.composable.ComposableLambda;

public abstract class FieldSingletons {

    public static final ComposableLambda cachedLambda;

    static {
        AnimatedVisibilityContent animatedVisibilityContent = AnimatedVisibilityContent.fourthVariant;
        cachedLambda = new ComposableLambda(-1653557890, animatedVisibilityContent, false);
    }
}
