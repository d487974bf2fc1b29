/*
 * Handles the outcome of a backend call made for one fulfillment request. A null error counts as
 * success and is reported to the purchase manager's fulfillment notifier as FULFILLED under the
 * request's id; a non-null error is only logged. invoke is the untyped entry point: it casts its
 * argument to PurchasesError and delegates to handleFulfillment.
 */
package app.purchases;

import app.parcel.ContactsRunnable;

import com.amazon.device.iap.model.FulfillmentResult;

import app.model.PurchasesError;

import app.common.ErrorLogging;

import app.functions.ActionHandler;

import app.runtime.LambdaBase;

import app.lang.UnitValue;

public final class FulfillmentCallback extends LambdaBase implements ActionHandler {
    public final ContactsRunnable fulfillmentRequest;
    public final AutostartDialogListener purchaseManager;

    public FulfillmentCallback(AutostartDialogListener purchaseManager, ContactsRunnable fulfillmentRequest) {
        super(1);
        this.purchaseManager = purchaseManager;
        this.fulfillmentRequest = fulfillmentRequest;
    }

    public final void handleFulfillment(PurchasesError backendError) {
        if (backendError == null) {
            // The notifier is read from the purchase manager on each call, not captured at
            // construction, so a notifier swapped later is the one used.
            FulfillmentNotifier notifier = this.purchaseManager.fulfillmentNotifier;
            String requestId = this.fulfillmentRequest.requestId;
            FulfillmentResult fulfillmentResult = FulfillmentResult.FULFILLED;
            ((DefaultFulfillmentNotifier) notifier).notifyFulfillment(requestId, fulfillmentResult);
            return;
        } else {
            // On failure the notifier is not called, so no fulfillment result is sent for this
            // request id.
            ErrorLogging.logError(backendError);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not a PurchasesError or null throws ClassCastException here.
        handleFulfillment((PurchasesError) obj);
        return UnitValue.INSTANCE;
    }
}
