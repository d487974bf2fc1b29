package bolo.codeplay.com.bolo;

import ai.e_2;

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

import app.utils.i_2;

import androidx.activity.result.ActivityResultCallback;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import androidx.appcompat.app.AppCompatActivity;

import app.model.a2_2;
import app.model.h_2;
import app.model.s_2;
import app.model.t0_2;
import app.model.x0_2;

import pi.p_2;

import qi.c_2;
import qi.d_2;
import qi.f_2;
import qi.j_2;

import app.collections.u_2;

import yg.e0_2;

/**
 * Paywall host activity. It shows the paywall once per fresh creation, then closes after a
 * purchase result, an error, a paying user, or the timeout with nothing on screen.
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
  private d_2 launcher;
  private TextView monthYear1;
  private TextView monthYear2;
  private TextView monthYear3;
  private String orderId;
  private String paymentVia;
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
  private final Handler watchdog = new Handler(Looper.getMainLooper());

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pro_new_with_subscription);
    // Registered in onCreate; its result arrives in onActivityResult(j_2).
    launcher = new d_2(this, this);

    String placement = getIntent().getStringExtra("paywall_placement");
    // Two different extras are read. "from_notification" only logs an event, using the raw
    // placement before the null fallback below. "isFromNotification" only picks the fallback name.
    if (getIntent().getBooleanExtra("from_notification", false)) {
      VaEvents.event("Paywall_open_" + placement );
    }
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
    final RevenueCatBillingSingleton billing = RevenueCatBillingSingleton.getInstance(BoloApplication.getApplication());
    try {
      i_2.E().a.n(h_2.CACHED_OR_FETCHED, true, new ai.d_2() {
        @Override
        public void onReceived(s_2 info) {
          // The callback can arrive after the activity has started closing. Nothing is touched
          // then.
          if (isFinishing() || isDestroyed()) return;
          billing.customerInfo = info;
          if (billing.isPurchased()) {
            // Already paying: skip rendering any paywall.
            billing.onCustomerInfo();
            // Paying users are marked regardless of placement. Others are marked only for the
            // after-voice-answer placement.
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
        public void onError(a2_2 error) {
          // On lookup failure, fall through to the paywall rather than blocking the user.
          if (isFinishing() || isDestroyed()) return;
          showPaywall(placement);
        }
      });
    } catch (Exception e) {
      fe.b_2.a().b(e);
      finish();
    }
  }

  /**
   * Offering ids used by redesignIfLive. The trial id is tried in step 2, the no-trial id in step
   * 3.
   */
  static final String OFFERING_REDESIGN = "v5_redesign_notrial";
  static final String OFFERING_REDESIGN_TRIAL = "v6_redesign_trial";

  private static boolean isRedesign(t0_2 o) {
    try {
      Object v = o.c.get("redesign");
      // Accepts a Boolean true or any value whose string form is "true". Any exception counts as
      // false.
      return Boolean.TRUE.equals(v) || "true".equals(String.valueOf(v));
    } catch (Throwable t) {
      return false;
    }
  }

  private static boolean hasPackages(t0_2 o) {
    // A null offering or one with no packages is never chosen.
    return o != null && !o.d.isEmpty();
  }

  // Returns the offering with the given id only when its "live" metadata is true.
  private static t0_2 liveOffering(x0_2 p, String id) {
    try {
      t0_2 o = p.b(id);
      if (o == null) return null;
      Object v = o.c.get("live");
      return (Boolean.TRUE.equals(v) || "true".equals(String.valueOf(v))) ? o : null;
    } catch (Throwable t) { return null; }
  }

  // Free-week rule: paid or expired -> no-trial offering; free week still running -> trial offering.
  private t0_2 redesignIfLive(x0_2 p) {
    try {
      // 1) The current offering, when it is the redesign and has packages.
      t0_2 c = p.a;
      // The current offering skips the "live" check. It only needs the redesign flag and at least
      // one package.
      if (c != null && isRedesign(c) && !c.d.isEmpty()) {
        Object pt = c.c.get("price_test");
        // The event name carries the metadata value, e.g. "paywall_price_test_" + "b" gives
        // "paywall_price_test_b".
        if (pt != null) Utility.logEventNew("Paywall",
            "paywall_price_test_" + pt);
        return c;
      }
    } catch (Throwable ignored) {}
    // 2) Free week still running and not paid -> the trial offering.
    try {
      // Both must hold: e.g. unpaid with daysLeft 0 skips the trial offering and falls to step 3.
      if (!FreeWeek.isPaid(this) && FreeWeek.daysLeft(this) > 0) {
        t0_2 t = liveOffering(p, OFFERING_REDESIGN_TRIAL);
        if (t != null) {
          Utility.logEventNew("Paywall", "paywall_offer_trial_week");
          return t;
        }
      }
    } catch (Throwable ignored) {}
    // 3) No-trial fallback.
    return liveOffering(p, OFFERING_REDESIGN);
  }

  private void showPaywall(final String placement) {
    // Watchdog: close the window only if nothing was shown in time.
    watchdog.postDelayed(() -> {
      if (!paywallShown && !isFinishing() && !isDestroyed()) {
        fe.b_2.a().b(new Throwable("Paywall: nothing shown after "
            + (PAYWALL_TIMEOUT_MS / 1000) + " s for " + placement));
        finish();
      }
    }, PAYWALL_TIMEOUT_MS);

    Utility.logEventNew("Paywall", "paywall_shown_" + placement);

    try {
        i_2.E().d(new e_2() {
        @Override
        public void onError(a2_2 error) {
          // Fetch failed: nothing to show, close the window.
          fe.b_2.a().b(new Throwable("Paywall offerings error: " + error));
          finish();
        }

        @Override
        public void onReceived(x0_2 offerings) {
          if (isFinishing() || isDestroyed()) return;
          t0_2 target;
          try {
            target = pickOffering(offerings, placement);
          } catch (Throwable t) { fe.b_2.a().b(t); target = null; }
          if (target != null && AccessibilityMode.isOn()) {
            // Accessibility Mode: show the accessible paywall activity instead.
            Utility.logEventNew("Paywall", "paywall_a11y_" + placement);
            try {
              // Set first so the watchdog stays idle. The activity finishes even if starting the
              // accessible screen throws.
              paywallShown = true;
              AccessiblePaywallActivity.start(GoPremium.this, target, placement);
            } catch (Throwable t) { fe.b_2.a().b(t); }
            finish();
          } else if (target != null) {
            try {
            // Set before launching so the watchdog cannot close the activity under a visible
            // paywall. A launch failure finishes instead.
            paywallShown = true;
              p_2 paywallOffering = new p_2(target.a, target.c());
              LinkedHashMap map = e0_2.r(u_2.a);
              launcher.a.a(new qi.b_2(null, paywallOffering, null, true, c_2.a, true, map, null));
            } catch (Throwable t) {
              fe.b_2.a().b(t);
              finish();
            }
          } else {
            fe.b_2.a().b(
                new Throwable("Paywall: no offering with available packages for " + placement));
            finish();
          }
        }
      });
    } catch (Exception e) {
      fe.b_2.a().b(e);
      finish();
    }
  }

  /* First offering with packages, in this order: the live redesign, the offering for this
   * placement, the current offering, the "backup" offering, then any offering at all. */
  private t0_2 pickOffering(x0_2 p, String placement) {
    // All four candidates are computed up front. Null entries are skipped by hasPackages, so the
    // first one with packages wins.
    t0_2[] candidates = {redesignIfLive(p), p.a(placement), p.a, p.b("backup")};
    for (t0_2 candidate : candidates) {
      if (hasPackages(candidate)) {
        return candidate;
      }
    }
    // Last resort: the first offering with packages in the map's iteration order.
    for (t0_2 o : (Collection<t0_2>) ((Map) p.b).values()) {
      if (hasPackages(o)) {
        return o;
      }
    }
    return null;
  }

  @Override
  public void onActivityResult(Object result) {
      // Routes the untyped result to the typed overload below.
      onActivityResult((j_2) result);
  }

  public void onActivityResult(j_2 result) {
    if (result instanceof qi.h_2) {
      Utility.logEventNew("Paywall", "paywall_purchased");
    } else if (result instanceof qi.i_2) {
      Utility.logEventNew("Paywall", "paywall_restored");
    } else if (result instanceof f_2) {
      Utility.logEventNew("Paywall", "paywall_cancelled");
    }
    // Every result closes the activity, including types not logged above.
    finish();
  }
}
