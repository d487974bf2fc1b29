/*
 * Purchasing listener with an added fulfillment method taking two c_2 callbacks, success then
 * error.
 */
package iap.listener;

import com.amazon.device.iap.PurchasingListener;

import il.c_2;

public interface FulfillmentListener extends PurchasingListener {
    void onFulfillment(c_2 onSuccess, c_2 onError);
}
