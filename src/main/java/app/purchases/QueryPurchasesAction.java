/*
 * A deferred action that starts one backend request for a user id and product type and routes its
 * outcome back to the cache's pending-callback map. invoke builds an Endpoint from the stored id
 * and type. It passes that Endpoint to the cache's client with FetchPolicy.NONE, a
 * PendingCallbackNotifier and a PendingCallbackDispatcher.
 */
package app.purchases;

import java.util.List;

import com.google.firebase.messaging.x_2;

import app.backend.CallbackCache;

import app.common.FetchPolicy;

import app.network.Endpoint;

import app.runtime.LambdaBase;

import app.functions.ActionCallback;

import app.lang.UnitValue;

public final class QueryPurchasesAction extends LambdaBase implements ActionCallback {
    public final CallbackCache cache;
    public final String productId;
    public final String productType;
    public final List productSkus;

    public QueryPurchasesAction(CallbackCache cache, String appUserId, String productType, List productSkus) {
        super(0);
        this.cache = cache;
        // productId receives the constructor's appUserId argument.
        this.productId = appUserId;
        this.productType = productType;
        this.productSkus = productSkus;
    }

    @Override
    public final Object invoke() {
        CallbackCache cache = this.cache;
        x_2 client = (x_2) cache.client;
        String productId = this.productId;
        String productType = this.productType;
        List productSkus = this.productSkus;
        // Endpoint is built from the id first and the type second.
        Endpoint request = new Endpoint(productId, productType);
        client.J(
                request,
                null,
                FetchPolicy.NONE,
                new PendingCallbackNotifier(cache, this.productSkus),
                new PendingCallbackDispatcher(cache, productSkus));
        return UnitValue.INSTANCE;
    }
}
