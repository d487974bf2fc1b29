/*
 * Caches, at class initialization, one ComposableLambda wrapping the second
 * AnimatedVisibilityContent instance under its own fixed key.
 */
package app.compose.ui;

import app.composable.ComposableLambda;

public abstract class CarouselSingletons {

    public static final ComposableLambda cachedLambda;

    static {
        AnimatedVisibilityContent animatedVisibilityContent = AnimatedVisibilityContent.secondVariant;
        cachedLambda = new ComposableLambda(-1546388104, animatedVisibilityContent, false);
    }
}
