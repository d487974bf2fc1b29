/*
 * Purchasing listener with an added user-data method taking a q_2 success callback and an o1 h_2
 * error callback.
 */
package iap.listener;

import com.amazon.device.iap.PurchasingListener;

import o1.h_2;

import app.purchases.q_2;

public interface UserDataListener extends PurchasingListener {
    void onUserData(q_2 onSuccess, h_2 onError);
}
