/*
 * Purchasing listener with an added purchase method that receives an Android Handler and Activity,
 * an identifier string, a g0_2 item, an l delayed action and an h_2 dispatcher.
 */
package iap.listener;

import android.app.Activity;
import android.os.Handler;

import app.parcel.g0_2;

import com.amazon.device.iap.PurchasingListener;

import app.serializers.h_2;

import app.purchases.l;

public interface PurchaseListener extends PurchasingListener {
    void onPurchase(Handler handler, Activity activity, String identifier, g0_2 item, l delayedAction, h_2 lambdaDispatcher);
}
