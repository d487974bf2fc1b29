/*
 * Completes every request waiting on one key once a backend response arrives. invoke takes an
 * error, a number and a JSON body. Holding the cache's monitor, it removes the key's list of
 * handler pairs from the cache's pending map. Outside the lock it calls each pair's error handler
 * with the error if there is one, and otherwise each pair's success handler with the body.
 */
package app.purchases;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.backend.CallbackCache;

import app.model.PurchasesError;

import org.json.JSONObject;

import app.functions.ActionHandler;
import app.functions.TernaryLambda;

import app.runtime.LambdaBase;
import app.runtime.NullChecks;

import app.lang.UnitValue;
import app.lang.ValuePair;

public final class PendingCallbackDispatcher extends LambdaBase implements TernaryLambda {
    public final CallbackCache cache;
    public final List callbacks;

    public PendingCallbackDispatcher(CallbackCache cache, List callbacks) {
        super(3);
        this.cache = cache;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        PurchasesError backendError = (PurchasesError) obj;
        ((Number) obj2).intValue();
        JSONObject body = (JSONObject) obj3;
        // The body is null-checked first, even when an error is present and the body will not be
        // passed on.
        NullChecks.checkParameter(body, "body");
        CallbackCache cache = this.cache;
        List handlersAndErrorHandlers = this.callbacks;
        Iterable auxList;
        // The same cache monitor is taken twice; Java monitors are reentrant, so the inner block
        // does not deadlock.
        synchronized (cache) {
            Map pendingByKey;
            synchronized (cache) {
                pendingByKey = (LinkedHashMap) cache.pendingCallbacks;
            }
            // The entry is removed rather than read, so a second removal for the same key finds
            // null and no handler runs twice. The callbacks list itself is the map key.
            auxList = (List) pendingByKey.remove(handlersAndErrorHandlers);
        }
        // A missing entry means nothing is waiting; the loop is skipped and the unit value is
        // returned.
        if (auxList != null) {
            for (ValuePair pair : (Iterable<ValuePair>) auxList) {
                // Each pair holds a success handler and an error handler
                ActionHandler handler = (ActionHandler) pair.first;
                ActionHandler errorHandler = (ActionHandler) pair.second;

                // Each pair gets exactly one call: the error handler when an error exists, the
                // success handler otherwise.
                if (backendError != null) {
                    errorHandler.invoke(backendError);
                } else {
                    handler.invoke((body));
                }
            }
        }
        return UnitValue.INSTANCE;
    }
}
