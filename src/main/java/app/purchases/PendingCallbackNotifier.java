/*
 * Fails every request waiting on one key. invoke requires a non-null error. Holding the cache's
 * monitor, it removes the key's list of handler pairs from the cache's pending map, then passes
 * the error to each pair's error handler. Success handlers are not called here.
 */
package app.purchases;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.backend.CallbackCache;

import app.model.PurchasesError;

import app.functions.ActionHandler;

import app.runtime.LambdaBase;
import app.runtime.NullChecks;

import app.lang.UnitValue;
import app.lang.ValuePair;

public final class PendingCallbackNotifier extends LambdaBase implements ActionHandler {
    public final CallbackCache cache;

    public final List callbacks;

    public PendingCallbackNotifier(CallbackCache cache, List callbacks) {
        super(1);
        this.cache = cache;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object obj) {
        PurchasesError backendError = (PurchasesError) obj;
        // A null error is rejected before the map is touched, because every error handler is
        // passed this value.
        NullChecks.checkParameter(backendError, "error");
        CallbackCache cache = this.cache;
        List handlersAndErrorHandlers = this.callbacks;
        Iterable pending;
        synchronized (cache) {
            Map pendingByKey;
            synchronized (cache) {
                pendingByKey = (LinkedHashMap) cache.pendingCallbacks;
            }
            // Removing the entry means a later removal for the same key returns null, so the
            // waiters registered under it are failed once.
            pending = (List) pendingByKey.remove(handlersAndErrorHandlers);
        }
        if (pending != null) {
            for (ValuePair pair : (Iterable<ValuePair>) pending) {
                // Each pair holds a success handler and an error handler
                ActionHandler pair0 = (ActionHandler) pair.second;
                pair0.invoke(backendError);
            }
        }
        return UnitValue.INSTANCE;
    }
}
