/*
 * Builds one scope per instance from a static error handler and a dispatcher, plus an empty
 * context and a new ChildJob built with null. The Inbox passed in is only stored as config.
 */
package app.font;

import v6.Inbox;
import vl.ChildJob;

public final class FontScope {
    public static final j7.ErrorHandler dispatcherContext;
    public final Inbox config;
    public final am.Scope scope;

    static {
        dispatcherContext = new j7.ErrorHandler(vl.ExceptionHandlerKey.INSTANCE);
    }

    public FontScope(final Inbox config) {
        this.config = config;
        this.scope = vl.Scopes.create(app.compose.image.ContextUtils.combine(FontScope.dispatcherContext, a3.DispatcherHolder.dispatcher).plus(zk.EmptyContext.INSTANCE).plus(new ChildJob(null)));
    }
}
