/*
 * Purchasing listener with an added product method taking a set, an identifier string and two n_2
 * callbacks, success then error.
 */
package iap.listener;

import com.amazon.device.iap.PurchasingListener;

import java.util.Set;

import app.purchases.n_2;

public interface ProductListener extends PurchasingListener {
    void onProducts(Set set, String identifier, n_2 onSuccess, n_2 onError);
}
