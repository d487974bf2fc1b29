/*
 * Wraps the Play Billing client in one process-wide instance that connects lazily and records the
 * connection result. On success it refreshes ownership, requests product details and consumes
 * expired time-limited one-time purchases. Ownership is written to a preference flag by
 * setAdsFreePurchased, and the registered AdsFreeUpdated listener is told on each write. Purchase
 * results reach onPurchasesUpdated, which re-queries owned purchases; a matching one-time product
 * stores the flag, shows a one-time thank-you toast and sends a local broadcast. Ownership lookups
 * query one-time purchases first and query subscriptions only when none match, while
 * isAdsPurchased answers from a separate billing singleton.
 */
package bolo.codeplay.com.bolo.newBilling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.login.LoginUtility;
import bolo.codeplay.com.bolo.utils.Constants;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

public class NewBillingSingleton implements PurchasesUpdatedListener {
    /**
     * Created eagerly when the class loads; getInstance only ever returns this object and never
     * builds another.
     */
    private static final NewBillingSingleton ourInstance = new NewBillingSingleton();
    /**
     * Always the application object, reassigned on every getInstance and setup call, so toasts and
     * the client never hold an activity.
     */
    private static Context mContext;

    /**
     * Null until the first setup; each setup, including the one run after a disconnect, replaces
     * it with a freshly built client.
     */
    private BillingClient mBillingClientMethod;

    /**
     * Last connection response code. It starts at a value other than OK (0), so the first
     * getInstance starts setup, and every later getInstance call starts setup again until a
     * connection callback stores OK.
     */
    public int billingResCode = 1;
    private List<ProductDetails> skuDetails;
    private List<ProductDetails> skuDetailsForSubscription;
    private int consumeTried = 4;
    /**
     * Single listener slot, replaced by setAdsFreeUpdated; it may be null, and every notifying
     * method checks for that.
     */
    private AdsFreeUpdated adsFreeUpdated;

    /**
     * Latches that limit each toast to one showing per process; nothing resets them.
     */
    private boolean isThankYouToastShown = false;
    private boolean isErrorToastShown = false;

    public boolean isPriceFetched = false;

    /**
     * Set on the first onAdFreePurchased and never cleared, so later calls still store the flag
     * but skip the toast and broadcast.
     */
    private boolean lastKnownPurchased = false;


    /**
     * Action of the local broadcast sent once by onAdFreePurchased; receivers must register for
     * this exact string.
     */
    public static final String OnAdsFreePurchasedBrodcast = "OnAdsFreePurchasedBrodcast";

    /**
     * Store product ids come from the toString overrides, not from name(), so comparisons with
     * purchase product ids must go through toString.
     */
    public enum ProductType {
        OldAdFree {
            @Override
            public String toString() {
                return "com.bolo.adfree";
            }

        },
        AddFree {
            @Override
            public String toString() {
                return "com.bolo.pro";
            }
        },
        MothlySubscriotion {
            @Override
            public String toString() {
                return "com.vani.codeplay.monthly";
            }
        },
        YearlySubscriotion {
            @Override
            public String toString() {
                return "com.vani.yearly";
            }
        },
        QuarterlySubscriotion{
            @Override
            public String toString(){
                return "com.vani.quarterly";
            }
        },
        MonthlyInApp {
            @Override
            public String toString(){
                return "com.vani.monthlyinapp";
            }
        },
        SixMonthInApp{
            @Override
            public String toString(){
                return "com.vani.sixmonthinapp";
            }
        };
    }

    /**
     * Called on every write from setAdsFreePurchased, but by the PayU and server setters only when
     * they write true.
     */
    public interface AdsFreeUpdated {
        public void onAdsFreeUpdated();
    }


    private NewBillingSingleton() {

    }

    /**
     * The context argument is ignored in favour of the application. The instance is returned at
     * once, possibly before the connection callback has run, so callers can see a client that is
     * not yet ready.
     */
    public static NewBillingSingleton getInstance(Context context) {
        mContext = BoloApplication.getApplication();
        if (ourInstance.billingResCode != BillingClient.BillingResponseCode.OK) {
            ourInstance.setup();
        }
        return ourInstance;
    }

    private void setup() {
        try {
            mContext = BoloApplication.getApplication();
            // Pending purchases are enabled for one-time products, and this object is the
            // purchases listener, so every purchase flow result arrives in onPurchasesUpdated.
            mBillingClientMethod = BillingClient.newBuilder(mContext)
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).setListener(this).build();
            mBillingClientMethod.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // Stored before the calls below so that getInstance sees OK and starts no
                    // second setup, and so that setupPurchaseItem's guard passes.
                    billingResCode = billingResult.getResponseCode();
                    if (billingResCode == BillingClient.BillingResponseCode.OK) {
                        // A null callback only refreshes the stored flag, with no toast or
                        // broadcast.
                        NewBillingSingleton.getInstance(mContext).setupPurchaseItem(null);
                        downloadProductDetails();
                        downloadSubscriptionDetails();
                        // Seconds since the epoch, the same unit checkAndCosumeItem produces by
                        // dividing purchase times by 1000.
                        checkAndCosumeItem(System.currentTimeMillis() / 1000);
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // Builds a new client and reconnects; billingResCode keeps its previous value
                    // until the new connection reports back.
                    setup();
                }
            });

        } catch (Exception e) {
            // The failure is reported with a fixed message and billingResCode stays as it was, so
            // the next getInstance call tries setup again.
            FirebaseCrashlytics.getInstance().recordException(new Throwable("Billing Setup Failed"));
        }
    }

    /**
     * Requests details for the three one-time ids that isSKUForAdsFree accepts; any exception
     * while building or sending the request is ignored.
     */
    private void downloadProductDetails() {
        try {
            List<QueryProductDetailsParams.Product> products = new ArrayList<>();
            products.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(ProductType.AddFree.toString())
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build());
            products.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(ProductType.SixMonthInApp.toString())
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build());
            products.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(ProductType.MonthlyInApp.toString())
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build());


            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(products)
                            .build();

            mBillingClientMethod.queryProductDetailsAsync(
                    queryProductDetailsParams,
                    new ProductDetailsResponseListener() {
                        @Override
                        public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
                            billingResult.getResponseCode();
                        }
                    }
            );
        } catch (Exception ignored) {

        }
    }

    /**
     * Requests the same three ids as subscription products; exceptions are ignored here as well.
     */
    private void downloadSubscriptionDetails() {
        try {
            List<QueryProductDetailsParams.Product> products = new ArrayList<>();
            products.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(ProductType.MonthlyInApp.toString())
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build());
            products.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(ProductType.SixMonthInApp.toString())
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build());
            products.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(ProductType.AddFree.toString())
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build());


            if (!products.isEmpty()) {
                QueryProductDetailsParams queryProductDetailsParams =
                        QueryProductDetailsParams.newBuilder()
                                .setProductList(products)
                                .build();
                mBillingClientMethod.queryProductDetailsAsync(
                        queryProductDetailsParams,
                        new ProductDetailsResponseListener() {
                            @Override
                            public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
                                billingResult.getResponseCode();
                            }
                        }
                );
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Successful results with a list re-check ownership, a user cancel is silent, and any other
     * code shows the error toast at most once. The consumption check runs afterwards in every
     * case, including errors, and an exception anywhere also shows the error toast.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        try {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    // Only the first product id of each purchase is checked. Each matching
                    // purchase starts its own ownership query, so two matches call
                    // onAdFreePurchased twice, which lastKnownPurchased reduces to one toast.
                    if (purchase.getProducts().size() > 0 && isSKUForAdsFree(purchase.getProducts().get(0)))
                        NewBillingSingleton.getInstance(mContext).setupPurchaseItem(new OnPurchaseResponse() {
                            @Override
                            public void onPurchaseReponse(boolean result) {
                                // The result is true only when a purchased one-time ad-free item
                                // was found; an item owned only as a subscription reports false
                                // here, because the callback fires before the subscription query
                                // answers.
                                if (result) {
                                    onAdFreePurchased();
                                }
                            }
                        });
                }
            } else if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.USER_CANCELED) {
                showErrorToast();
            }
            checkAndCosumeItem(System.currentTimeMillis() / 1000);
        } catch (Exception ignored) {
            showErrorToast();
        }
    }

    /**
     * The flag is always written first, so storage and the listener update even on the calls that
     * skip the toast and broadcast.
     */
    public void onAdFreePurchased() {
        NewBillingSingleton.getInstance(mContext).setAdsFreePurchased(true);

        if (lastKnownPurchased) {
            // Prevent toast showing
            return;
        }
        lastKnownPurchased = true;
        NewBillingSingleton.getInstance(mContext).showPurchaseThankyouToast();

        Intent intent = new Intent(OnAdsFreePurchasedBrodcast);
        // Sent through LocalBroadcastManager, so only receivers inside this process get it.
        LocalBroadcastManager.getInstance(BoloApplication.getApplication()).sendBroadcast(intent);
    }

    /**
     * Shows at most once per process because the latch is set before the toast and never reset.
     */
    private void showErrorToast() {
        if (isErrorToastShown) {
            return;
        }
        isErrorToastShown = true;
        Toast.makeText(mContext, mContext.getResources().getString(R.string.in_app_error), Toast.LENGTH_SHORT).show();
    }

    private void showErrorToastForUserCancel() {
    }

    private void showDonationThankyouToast() {
        Toast.makeText(mContext, "Thanks", Toast.LENGTH_SHORT).show();
    }

    public void showPurchaseThankyouToast() {
        if (isThankYouToastShown) {
            return;
        }
        isThankYouToastShown = true;
        Toast.makeText(mContext, mContext.getResources().getString(R.string.purchase_thanks), Toast.LENGTH_SHORT).show();
    }


    /**
     * Returns whether the purchase screen launched; the outcome of the purchase arrives later in
     * onPurchasesUpdated. Any exception, such as one from building the parameters, shows the error
     * toast and returns false.
     */
    public boolean purchaseItem(Activity activity, ProductType product_id) {
        try {
            ProductDetails productDetails = productDetailOfProduct(product_id);
            ImmutableList productDetailsParamsList =
                    ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails)
                                    .build()
                    );
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();
            BillingResult billingResult = mBillingClientMethod.launchBillingFlow(activity, billingFlowParams);
            // OK only means the billing flow UI opened, not that payment went through.
            return billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
        } catch (Exception ignored) {
            showErrorToast();
        }
        return false;
    }

    /**
     * Always returns false; the real answer comes through the callback. When the client is missing
     * or not connected, no query is made and the callback is never called.
     */
    public boolean setupPurchaseItem(OnPurchaseResponse autoPurchased) {
        try {
            if (mBillingClientMethod != null && billingResCode == BillingClient.BillingResponseCode.OK) {
                mBillingClientMethod.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                        // The flag is cleared before the scan, so an owner's listener is notified
                        // with false and then again with true.
                        NewBillingSingleton.getInstance(mContext).setAdsFreePurchased(false);
                        boolean found = false;
                        for (Purchase purchase : list) {
                            // Only the PURCHASED state counts, so pending purchases leave the flag
                            // false.
                            if (purchase.getProducts().size() > 0 && isSKUForAdsFree(purchase.getProducts().get(0)) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                if (!purchase.isAcknowledged()) {
                                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                                            AcknowledgePurchaseParams.newBuilder()
                                                    .setPurchaseToken(purchase.getPurchaseToken())
                                                    .build();
                                    // The flag is set right after this request without waiting for
                                    // the acknowledgement response, which does nothing.
                                    mBillingClientMethod.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                                        @Override
                                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

                                        }
                                    });
                                }
                                NewBillingSingleton.getInstance(mContext).setAdsFreePurchased(true);
                                found = true;
                                // Stops at the first match, so at most one purchase is
                                // acknowledged per query.
                                break;
                            }
                        }
                        if (!found) {
                            // The subscription query clears the flag again before scanning, so
                            // with no one-time match the final flag depends only on subscriptions.
                            NewBillingSingleton.getInstance(mContext).setupPurchaseItemForSubScribtion();
                        }

                        if (autoPurchased != null) {
                            // Receives the one-time result only, before the subscription query has
                            // answered.
                            autoPurchased.onPurchaseReponse(found);
                        }
                    }
                });
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Always returns false and does nothing unless the client is connected. Unlike the one-time
     * scan there is no break, so each matching subscription acknowledges if needed and sets the
     * flag again, notifying the listener each time; exceptions in the callback are ignored.
     */
    public boolean setupPurchaseItemForSubScribtion() {
        try {
            if (mBillingClientMethod != null && billingResCode == BillingClient.BillingResponseCode.OK) {
                mBillingClientMethod.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                        try {
                            NewBillingSingleton.getInstance(mContext).setAdsFreePurchased(false);
                            for (Purchase puchase : list) {
                                if (puchase.getProducts().size() > 0 && isSKUForAdsFree(puchase.getProducts().get(0)) && puchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    if (!puchase.isAcknowledged()) {
                                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                                AcknowledgePurchaseParams.newBuilder()
                                                        .setPurchaseToken(puchase.getPurchaseToken())
                                                        .build();
                                        mBillingClientMethod.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                                            @Override
                                            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

                                            }
                                        });
                                    }
                                    NewBillingSingleton.getInstance(mContext).setAdsFreePurchased(true);
                                }
                            }
                        } catch (Exception ignored) {

                        }
                    }
                });
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Matches by store id, looking in the one-time list before the subscription list, and returns
     * null when nothing matches.
     */
    public ProductDetails productDetailOfProduct(ProductType product_id) {
        if (skuDetailsForSubscription != null) {
            for (ProductDetails details : skuDetails) {
                if (details.getProductId().equals(product_id.toString())) {
                    return details;
                }
            }
        }
        if (skuDetailsForSubscription != null && !skuDetailsForSubscription.isEmpty()) {
            for (ProductDetails details : skuDetailsForSubscription) {
                if (details.getProductId().equals(product_id.toString())) {
                    return details;
                }
            }
        }
        return null;
    }

    /**
     * Only three ids count. For example, "com.bolo.pro" returns true, while "com.vani.yearly" and
     * OldAdFree's id return false, so those purchases never set the flag here.
     */
    private boolean isSKUForAdsFree(String sku) {
        if (sku.equals(ProductType.AddFree.toString()) || sku.equals(ProductType.MonthlyInApp.toString())
                || sku.equals(ProductType.SixMonthInApp.toString())) {
            return true;
        }
        return false;
    }

    /**
     * Answers from another billing singleton's isPurchased, not from the preference written by
     * setAdsFreePurchased.
     */
    public boolean isAdsPurchased() {
        return RevenueCatBillingSingleton.getInstance(mContext).isPurchased();
    }


    /**
     * Writes the preference for both true and false and notifies the listener either way;
     * exceptions from the listener are ignored.
     */
    public void setAdsFreePurchased(boolean flag) {
        PreferenceUtils.getInstance().putPreference("areNewAdsPurchased", flag);

        try {
            if (adsFreeUpdated != null) {
                adsFreeUpdated.onAdsFreeUpdated();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The timestamp is in seconds. Expired time-limited one-time purchases are consumed so they
     * can be bought again. A purchased AddFree item returns from the whole callback, so later
     * entries go unchecked: for [AddFree, expired MonthlyInApp] nothing is consumed, while for
     * [expired MonthlyInApp, AddFree] the monthly one is consumed.
     */
    public void checkAndCosumeItem(long timestamp) {
        try {
            if (mBillingClientMethod != null) {
                mBillingClientMethod.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                        for (Purchase puchase : list) {
                            if (puchase.getProducts().size() > 0 && puchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                if (puchase.getProducts().get(0).equals(ProductType.AddFree.toString())) {
                                    return;
                                } else if (puchase.getProducts().get(0).equals(ProductType.MonthlyInApp.toString())) {
                                    long time = puchase.getPurchaseTime();
                                    // Purchase time is in milliseconds; dividing by 1000 gives
                                    // seconds, the same unit as timestamp.
                                    time /= 1000;
                                    // LoginUtility decides expiry from the plan constant, the
                                    // purchase second and the current second.
                                    if (LoginUtility.isCheckPlanExpired(Constants.MonthSku, time, timestamp)) {
                                        consumeProduct(puchase);
                                    }
                                } else if (puchase.getProducts().get(0).equals(ProductType.SixMonthInApp.toString())) {
                                    long time = puchase.getPurchaseTime();
                                    time /= 1000;
                                    if (LoginUtility.isCheckPlanExpired(Constants.SixMonthSku, time, timestamp)) {
                                        consumeProduct(puchase);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Sends the consume request; the response code is read but not acted on, and exceptions are
     * ignored.
     */
    private void consumeProduct(Purchase purchase) {
        try {

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    billingResult.getResponseCode();
                }
            };
            mBillingClientMethod.consumeAsync(consumeParams, listener);


        } catch (Exception ignored) {

        }
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setAdsFreeUpdated(AdsFreeUpdated adsFreeUpdated) {
        this.adsFreeUpdated = adsFreeUpdated;
    }

    /**
     * Uses its own preference key, separate from the store flag; writing false stores silently
     * without notifying the listener.
     */
    public void setAdsPurchaseByPayU(boolean flag) {
        PreferenceUtils.getInstance().putPreference("arePayuNewAdsPurchased", flag);

        if (flag) {
            if (adsFreeUpdated != null) {
                adsFreeUpdated.onAdsFreeUpdated();
            }
        }
    }

    /**
     * Same pattern under the server key: every value is stored, and only true notifies the
     * listener.
     */
    public void setAdsPurchaseByServer(boolean flag) {
        PreferenceUtils.getInstance().putPreference("areServerAdsPurchased", flag);

        if (flag) {
            if (adsFreeUpdated != null) {
                adsFreeUpdated.onAdsFreeUpdated();
            }
        }
    }

    private void handleAdsFreePurchase(Purchase purchase) {
    }

}
