package bolo.codeplay.com.bolo.newBilling;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.revenuecat.purchases.CacheFetchPolicy;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.PurchaseParams;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener;
import com.revenuecat.purchases.models.StoreTransaction;

/**
 * Owner of the RevenueCat state. Configures Purchases once, keeps the latest CustomerInfo and
 * answers whether the user is premium: any active entitlement removes ads and opens the locked
 * features (NewBillingSingleton.isAdsPurchased reads isPurchased).
 */
public class RevenueCatBillingSingleton {

    /** Public SDK key of the RevenueCat project (a placeholder, like the ad unit ids). */
    private static final String API_KEY = "goog_public_sdk_key_placeholder";
    /** Offering whose first package is the donation product. */
    private static final String DONATION_OFFERING = "donation";

    private static RevenueCatBillingSingleton instance;

    private final Context context;

    /**
     * Latest customer info, null until the first answer. The paywall screens also write it after a
     * purchase or restore, then call onCustomerInfo.
     */
    public CustomerInfo customerInfo;

    private RevenueCatBillingSingleton(Context context) {
        this.context = context;
    }

    /**
     * The first call configures Purchases, listens for customer info updates and fetches the
     * current customer info. The instance is stored first, so callbacks may call getInstance.
     */
    public static synchronized RevenueCatBillingSingleton getInstance(Context context) {
        if (instance == null) {
            instance = new RevenueCatBillingSingleton(
                    context != null ? context.getApplicationContext() : BoloApplication.getApplication());
            instance.start();
        }
        return instance;
    }

    private void start() {
        try {
            if (!Purchases.isConfigured()) {
                Purchases.configure(new PurchasesConfiguration.Builder(context, API_KEY).build());
            }
            Purchases purchases = Purchases.getSharedInstance();
            purchases.setUpdatedCustomerInfoListener(new UpdatedCustomerInfoListener() {
                @Override
                public void onReceived(CustomerInfo info) {
                    customerInfo = info;
                    onCustomerInfo();
                }
            });
            purchases.getCustomerInfo(CacheFetchPolicy.CACHED_OR_FETCHED, new ReceiveCustomerInfoCallback() {
                @Override
                public void onReceived(CustomerInfo info) {
                    customerInfo = info;
                    onCustomerInfo();
                }

                @Override
                public void onError(PurchasesError error) {
                    // customerInfo stays as it was, so the user stays unpaid until an answer comes.
                    FirebaseCrashlytics.getInstance().recordException(
                            new Throwable("RevenueCat customer info error: " + error));
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /** True when the latest customer info has at least one active entitlement. */
    public boolean isPurchased() {
        CustomerInfo info = customerInfo;
        return info != null && !info.getEntitlements().getActive().isEmpty();
    }

    /**
     * Re-evaluates customerInfo. A paying user is marked ads-free through NewBillingSingleton, which
     * shows the thank-you toast and sends OnAdsFreePurchasedBrodcast once per process.
     */
    public void onCustomerInfo() {
        if (isPurchased()) {
            NewBillingSingleton.getInstance(context).onAdFreePurchased();
        }
    }

    /**
     * Buys the first package of the "donation" offering. A missing offering or a failed purchase
     * shows the in-app error toast; a user cancel stays silent.
     */
    public void purchaseDonation(final Activity activity) {
        try {
            final Purchases purchases = Purchases.getSharedInstance();
            purchases.getOfferings(new ReceiveOfferingsCallback() {
                @Override
                public void onReceived(Offerings offerings) {
                    Offering donation = offerings.get(DONATION_OFFERING);
                    if (donation == null || donation.getAvailablePackages().isEmpty()) {
                        showErrorToast();
                        return;
                    }
                    purchases.purchase(new PurchaseParams(new PurchaseParams.Builder(activity,
                            donation.getAvailablePackages().get(0))), new PurchaseCallback() {
                        @Override
                        public void onCompleted(StoreTransaction transaction, CustomerInfo info) {
                            customerInfo = info;
                            onCustomerInfo();
                            Toast.makeText(context, "Thanks", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(PurchasesError error, boolean userCancelled) {
                            if (!userCancelled) {
                                showErrorToast();
                            }
                        }
                    });
                }

                @Override
                public void onError(PurchasesError error) {
                    showErrorToast();
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            showErrorToast();
        }
    }

    private void showErrorToast() {
        Toast.makeText(context, context.getResources().getString(R.string.in_app_error), Toast.LENGTH_SHORT).show();
    }
}
