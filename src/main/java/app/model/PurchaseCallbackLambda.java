/*
 * A two-argument callback bound to a PurchasesClient, with the body chosen by caseIndex. Case 0
 * takes a failed transaction and an error, finds the product of the transaction's first product id
 * and reports the error for it. The other case takes a transaction and customer info, calls
 * backupManager.dataChanged, then posts a DispatchLambda with the client, info and transaction to
 * the client's dispatcher.
 */
package app.model;

import app.dispatch.DispatchLambda;
import app.parcel.StoreTransaction;
import billing.PlayProduct;

public final class PurchaseCallbackLambda extends jl.l implements il.e_2 {
    public final int caseIndex;
    public final PurchasesClient manager;

    public PurchaseCallbackLambda(PurchasesClient manager, int caseIndex) {
        // The 2 matches k taking two parameters.
        super(2);
        this.caseIndex = caseIndex;
        this.manager = manager;
    }

    @Override
    public final Object k(Object p1, Object p2) {
        switch (this.caseIndex) {
            case 0:
                StoreTransaction purchase;
                PurchasesError error;
                jl.k_2.g((purchase = (StoreTransaction) p1), "purchase");
                jl.k_2.g((error = (PurchasesError) p2), "error");
                // Only the first product id of the transaction is looked up, so the others never
                // reach onPurchaseError.
                String productId = (String) purchase.productIds.get(0);
                PurchasesClient client = this.manager;
                PlayProduct playProduct = PurchasesClient.findProduct(client, productId);
                // If no product matches, the error is not reported anywhere.
                if (playProduct != null) {
                    client.onPurchaseError(playProduct, error);
                }
                return vk.b0_2.a;
            default:
                StoreTransaction storeTransaction;
                CustomerInfoEvent info;
                jl.k_2.g((storeTransaction = (StoreTransaction) p1), "storeTransaction");
                jl.k_2.g((info = (CustomerInfoEvent) p2), "info");
                PurchasesClient client2 = this.manager;
                // Called on the calling thread before posting, so it runs regardless of when the
                // dispatcher runs the posted task.
                client2.backupManager.dataChanged();
                client2.dispatcher.post(new DispatchLambda(client2, info, storeTransaction, 21));
                return vk.b0_2.a;

        }
    }
}
