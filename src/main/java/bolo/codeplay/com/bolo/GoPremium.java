/*
 * Decides whether to show a RevenueCat paywall and which offering to show. onCreate settles a
 * placement name and, on a fresh start, checks the customer's entitlement. A paying user is
 * finished at once; anyone else goes to showPaywall, which fetches offerings and chooses one
 * through pickOffering and redesignIfLive. The chosen offering opens either the accessible paywall
 * activity or the RevenueCat paywall through the launcher, and onActivityResult logs the result
 * before finishing. A watchdog closes the activity if no paywall was launched within ten seconds.
 */
package bolo.codeplay.com.bolo;

import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.newBilling.AccessiblePaywallActivity;
import bolo.codeplay.com.bolo.newBilling.NewBillingSingleton;
import bolo.codeplay.com.bolo.newBilling.PaywallTrigger;
import bolo.codeplay.com.bolo.newBilling.RevenueCatBillingSingleton;
import bolo.codeplay.com.bolo.utils.AccessibilityMode;
import bolo.codeplay.com.bolo.utils.Utility;
import bolo.codeplay.com.bolo.voiceanswer.FreeWeek;
import bolo.codeplay.com.bolo.voiceanswer.VaEvents;

import com.google.android.material.tabs.TabLayout;

import com.revenuecat.purchases.Purchases;

import androidx.activity.result.ActivityResultCallback;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import androidx.appcompat.app.AppCompatActivity;

import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.CacheFetchPolicy;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;

import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Acts as its own ActivityResultCallback so the launcher can route the paywall result back through
 * onActivityResult(Object).
 */
public class GoPremium extends AppCompatActivity
    implements ActivityResultCallback<Object> {
  // Safety net: if nothing is shown within this time, the activity closes itself.
  private static final int PAYWALL_TIMEOUT_MS = 10000;
  private static final String PLACE_AFTER_VOICE_ANSWER = "after_voice_answer";
  static final int paytmActivityResponse = 2345;

  private TextView actualPrice1;
  private TextView actualPrice2;
  private TextView amount1;
  private TextView amount2;
  private TextView amount3;
  private TextView duration1;
  private TextView duration2;
  private TextView duration3;
  private RelativeLayout fullScreenProgressLayout;
  private Button go_premium;
  private TextView headerText1;
  private TextView headerText2;
  private TextView headerText3;
  private boolean isAlertOfPaytm;
  private PaywallActivityLauncher launcher;
  private TextView monthYear1;
  private TextView monthYear2;
  private TextView monthYear3;
  private String orderId;
  private String paymentVia;
  /**
   * Set just before a paywall is launched. The watchdog reads it to tell whether anything was
   * shown.
   */
  private boolean paywallShown = false;
  private TextView premium_price;
  private LinearLayout priceView1;
  private LinearLayout priceView2;
  private LinearLayout priceView3;
  private ProgressBar progressBar;
  private LinearLayout progressBarLayout;
  private String razOrderId;
  private Button subScribeBtn;
  private TextView subScribtionDisclaimer;
  private TabLayout tabLayout;
  private ViewPager viewPager;
  private boolean isFromNotification = false;
  private NewBillingSingleton.ProductType selectedPackage = NewBillingSingleton.ProductType.SixMonthInApp;
  private boolean isFinished = false;
  private boolean shouldPauseOffer = false;
  private boolean isRazScreenOpened = false;
  /**
   * Bound to the main looper, so the timeout runnable runs on the UI thread and checks activity
   * state there.
   */
  private final Handler watchdog = new Handler(Looper.getMainLooper());

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pro_new_with_subscription);
    // Registered in onCreate; its result arrives in onActivityResult(PaywallResult).
    launcher = new PaywallActivityLauncher(this, this::onActivityResult);

    // The event below is logged before any defaulting, so with no placement extra it reads
    // "Paywall_open_null".
    String placement = getIntent().getStringExtra("paywall_placement");
    if (getIntent().getBooleanExtra("from_notification", false)) {
      VaEvents.event("Paywall_open_" + placement );
    }
    // The default reads a different extra key, "isFromNotification": true gives "notification",
    // otherwise "default".
    if (placement == null) {
      placement = getIntent().getBooleanExtra("isFromNotification", false)
          ? "notification"
          : "default";
    }
    // A restored activity must not trigger the paywall again; only a fresh open does.
    if (savedInstanceState == null) {
      checkEntitlementThenShowPaywall(placement);
    }
  }

  /**
   * Only shows the paywall if the user does NOT already have the entitlement, per the
   * CustomerInfo (cached or fetched). A paying user is finished without any paywall.
   */
  private void checkEntitlementThenShowPaywall(final String placement) {
    // The billing singleton is handed the fetched CustomerInfo and decides isPurchased from it.
    final RevenueCatBillingSingleton billing = RevenueCatBillingSingleton.getInstance(BoloApplication.getApplication());
    try {
      Purchases.getSharedInstance().getCustomerInfo(CacheFetchPolicy.CACHED_OR_FETCHED, new ReceiveCustomerInfoCallback() {
        @Override
        public void onReceived(CustomerInfo info) {
          // The callback can arrive after the user has left, so a finishing or destroyed activity
          // is left alone.
          if (isFinishing() || isDestroyed()) return;
          billing.customerInfo = info;
          if (billing.isPurchased()) {
            // Already paying: skip rendering any paywall.
            billing.onCustomerInfo();
            // Paying users are always marked as shown after voice answer. Unpaid users are marked
            // only when the placement is "after_voice_answer".
            PaywallTrigger.markShownAfterVoiceAnswer();
            finish();
          } else {
            if (PLACE_AFTER_VOICE_ANSWER.equals(placement)) {
              PaywallTrigger.markShownAfterVoiceAnswer();
            }
            showPaywall(placement);
          }
        }

        @Override
        public void onError(PurchasesError error) {
          // On lookup failure, fall through to the paywall rather than blocking the user.
          if (isFinishing() || isDestroyed()) return;
          showPaywall(placement);
        }
      });
    } catch (Exception e) {
      // Any exception from starting the lookup is recorded, and the activity closes without a
      // paywall.
      FirebaseCrashlytics.getInstance().recordException(e);
      finish();
    }
  }

  static final String OFFERING_REDESIGN = "v5_redesign_notrial";
  static final String OFFERING_REDESIGN_TRIAL = "v6_redesign_trial";

  /**
   * The "redesign" metadata counts as set when it is Boolean true or any value whose string form
   * is "true". Missing metadata or any error gives false.
   */
  private static boolean isRedesign(Offering o) {
    try {
      Object v = o.getMetadata().get("redesign");
      return Boolean.TRUE.equals(v) || "true".equals(String.valueOf(v));
    } catch (Throwable t) {
      return false;
    }
  }

  /**
   * Accepts null and returns false, so lookups that may return null can be passed straight in.
   */
  private static boolean hasPackages(Offering o) {
    return o != null && !o.getAvailablePackages().isEmpty();
  }

  // Returns the offering with the given id only when its "live" metadata is true.
  private static Offering liveOffering(Offerings p, String id) {
    try {
      Offering o = p.get(id);
      if (o == null) return null;
      Object v = o.getMetadata().get("live");
      // Same truth test as isRedesign, on the "live" key. For example, live=false or a missing key
      // gives null.
      return (Boolean.TRUE.equals(v) || "true".equals(String.valueOf(v))) ? o : null;
    } catch (Throwable t) { return null; }
  }

  // Free-week rule: paid or expired -> no-trial offering; free week still running -> trial offering.
  private Offering redesignIfLive(Offerings p) {
    try {
      // 1) The current offering, when it is the redesign and has packages.
      Offering c = p.getCurrent();
      // The current offering wins only when it is flagged redesign and has packages. A
      // "price_test" value such as "b" is logged as "paywall_price_test_b".
      if (c != null && isRedesign(c) && !c.getAvailablePackages().isEmpty()) {
        Object pt = c.getMetadata().get("price_test");
        if (pt != null) Utility.logEventNew("Paywall",
            "paywall_price_test_" + pt);
        return c;
      }
    } catch (Throwable ignored) {}
    // 2) Free week still running and not paid -> the trial offering.
    try {
      // The trial is offered only while FreeWeek reports unpaid with at least one day left. Each
      // step catches its own errors, so a failure falls through to the next step.
      if (!FreeWeek.isPaid(this) && FreeWeek.daysLeft(this) > 0) {
        Offering t = liveOffering(p, OFFERING_REDESIGN_TRIAL);
        if (t != null) {
          Utility.logEventNew("Paywall", "paywall_offer_trial_week");
          return t;
        }
      }
    } catch (Throwable ignored) {}
    // 3) No-trial fallback.
    return liveOffering(p, OFFERING_REDESIGN);
  }

  /**
   * Arms the watchdog before fetching, so a fetch that never calls back still ends with the
   * activity closed after PAYWALL_TIMEOUT_MS.
   */
  private void showPaywall(final String placement) {
    // Watchdog: close the window only if nothing was shown in time.
    watchdog.postDelayed(() -> {
      // With 10000 ms, the recorded message for the default placement reads "Paywall: nothing
      // shown after 10 s for default".
      if (!paywallShown && !isFinishing() && !isDestroyed()) {
        FirebaseCrashlytics.getInstance().recordException(new Throwable("Paywall: nothing shown after "
            + (PAYWALL_TIMEOUT_MS / 1000) + " s for " + placement));
        finish();
      }
    }, PAYWALL_TIMEOUT_MS);

    // Logged before offerings are fetched, whatever the fetch then returns.
    Utility.logEventNew("Paywall", "paywall_shown_" + placement);

    try {
        Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsCallback() {
        @Override
        public void onError(PurchasesError error) {
          // Fetch failed: nothing to show, close the window.
          FirebaseCrashlytics.getInstance().recordException(new Throwable("Paywall offerings error: " + error));
          finish();
        }

        @Override
        public void onReceived(Offerings offerings) {
          if (isFinishing() || isDestroyed()) return;
          Offering target;
          try {
            // A selection error is recorded and treated like finding no offering.
            target = pickOffering(offerings, placement);
          } catch (Throwable t) { FirebaseCrashlytics.getInstance().recordException(t); target = null; }
          // With Accessibility Mode on, the accessible activity receives the offering and
          // placement. This activity then finishes straight away, even if starting that activity
          // threw.
          if (target != null && AccessibilityMode.isOn()) {
            // Accessibility Mode: show the accessible paywall activity instead.
            Utility.logEventNew("Paywall", "paywall_a11y_" + placement);
            try {
              // Set before starting, so the watchdog will not close this activity once a paywall
              // has been handed off.
              paywallShown = true;
              AccessiblePaywallActivity.start(GoPremium.this, target, placement);
            } catch (Throwable t) { FirebaseCrashlytics.getInstance().recordException(t); }
            finish();
          } else if (target != null) {
            try {
            paywallShown = true;
              // The result comes back through the launcher registered in onCreate, and this
              // activity stays open until then.
              launcher.launch(target);
            } catch (Throwable t) {
              FirebaseCrashlytics.getInstance().recordException(t);
              finish();
            }
          } else {
            // Reached when pickOffering found no offering with packages.
            FirebaseCrashlytics.getInstance().recordException(
                new Throwable("Paywall: no offering with available packages for " + placement));
            finish();
          }
        }
      });
    } catch (Exception e) {
      FirebaseCrashlytics.getInstance().recordException(e);
      finish();
    }
  }

  /* First offering with packages, in this order: the live redesign, the offering for this
   * placement, the current offering, the "backup" offering, then any offering at all. */
  private Offering pickOffering(Offerings p, String placement) {
    // All four lookups run while the array is built, before any of them is tested. The first with
    // packages wins.
    Offering[] candidates = {redesignIfLive(p), p.getCurrentOfferingForPlacement(placement), p.getCurrent(), p.get("backup")};
    for (Offering candidate : candidates) {
      if (hasPackages(candidate)) {
        return candidate;
      }
    }
    // Last resort: scans every offering from getAll in that map's iteration order. The raw Map
    // cast lets its values be iterated as a Collection.
    for (Offering o : (Collection<Offering>) ((Map) p.getAll()).values()) {
      if (hasPackages(o)) {
        return o;
      }
    }
    return null;
  }

  /**
   * Entry point from the launcher. It casts the result to PaywallResult and delegates to the typed
   * overload.
   */
  @Override
  public void onActivityResult(Object result) {
      onActivityResult((PaywallResult) result);
  }

  public void onActivityResult(PaywallResult result) {
    if (result instanceof PaywallResult.Purchased) {
      Utility.logEventNew("Paywall", "paywall_purchased");
    } else if (result instanceof PaywallResult.Restored) {
      Utility.logEventNew("Paywall", "paywall_restored");
    } else if (result instanceof PaywallResult.Cancelled) {
      Utility.logEventNew("Paywall", "paywall_cancelled");
    }
    // Every result, including kinds not matched above, ends the activity.
    finish();
  }
}
