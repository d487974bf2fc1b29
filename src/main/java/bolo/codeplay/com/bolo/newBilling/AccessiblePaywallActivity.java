/*
 * Shows a paywall built entirely in code for screen-reader users, fetches a RevenueCat offering
 * and lets the user buy one of its packages or restore earlier purchases. start packs an optional
 * offering id and a placement into the intent. onCreate builds the views and then calls loadPlans,
 * which picks an offering and hands it to showPlans; that method swaps the loading text for one
 * button per package, labelled by describe and trialText. Plan buttons call buy and the restore
 * button calls restore; both share the busy flag and report progress through the status view. On
 * success, unlockAndFinish passes the new CustomerInfo to the billing singleton and closes the
 * screen.
 */
package bolo.codeplay.com.bolo.newBilling;

import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.revenuecat.purchases.models.StoreProduct;
import com.revenuecat.purchases.models.StoreTransaction;
import com.revenuecat.purchases.models.SubscriptionOption;
import com.revenuecat.purchases.models.SubscriptionOptions;
import com.revenuecat.purchases.models.Period;
import com.revenuecat.purchases.models.PricingPhase;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.utils.Utility;
import bolo.codeplay.com.bolo.voiceanswer.SafeScrollView;

import com.revenuecat.purchases.PurchaseParams;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.revenuecat.purchases.Purchases;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;

/**
 * Text-first paywall rendered with plain platform Views, built for TalkBack.
 */
public class AccessiblePaywallActivity extends AppCompatActivity {

    /**
     * Read in loadPlans as the first choice of offering; when absent, the lookup falls through to
     * the placement and then to the current offering.
     */
    public static final String EXTRA_OFFERING_ID = "a11y_offering_id";
    /**
     * Copied into the placement field in onCreate, where it is used in the shown-event name and as
     * the second offering lookup key.
     */
    public static final String EXTRA_PLACEMENT = "a11y_placement";

    private static final String TERMS_URL = "https://app.example/Terms";
    private static final String PRIVACY_URL = "https://app.example/PrivacyPolicy";

    /**
     * Null when the caller passed no placement; loadPlans then skips the placement lookup.
     */
    private String placement;
    /**
     * Holds only the loading status at first; showPlans clears it and fills it with plan buttons
     * followed by a fresh status view.
     */
    private LinearLayout plans;
    /**
     * showPlans reassigns this field, so every later setText in buy, restore and the error paths
     * targets the newest view inside plans.
     */
    private TextView status;
    /**
     * Shared by buy and restore so only one store flow runs at a time; it is cleared in every
     * callback and catch branch.
     */
    private boolean busy;

    /**
     * A null offering adds no id extra, so the screen falls back to the placement's offering or
     * the current one.
     */
    public static void start(Context context, Offering offering, String placement) {
        Intent intent = new Intent(context, AccessiblePaywallActivity.class);

        if (offering != null) {
            intent.putExtra(EXTRA_OFFERING_ID, offering.getIdentifier());
        }

        intent.putExtra(EXTRA_PLACEMENT, placement);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        placement = getIntent().getStringExtra(EXTRA_PLACEMENT);

        // Must run before loadPlans, because the offerings callbacks write to status and plans,
        // and both are created in buildScreen.
        setContentView(buildScreen());
        setTitle(R.string.a11y_paywall_title);

        // The event name ends with the placement, for example a11y_paywall_shown_settings for the
        // placement settings.
        Utility.logEventNew("Paywall", "a11y_paywall_shown_" + placement);
        loadPlans();
    }

    /** Builds the whole screen programmatically. */
    private View buildScreen() {
        // The column is the only child, and fill-viewport lets a short column still stretch to the
        // full screen height.
        SafeScrollView root = new SafeScrollView(this);
        root.setFillViewport(true);
        root.setBackgroundColor(Color.parseColor("#1E1B4B"));

        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        // Converted once and used for both side paddings; top and bottom use 24dp.
        int pad = dp(20);
        column.setPadding(pad, dp(24), pad, dp(24));
        root.addView(column, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Close control sits first.
        Button close = button(getString(R.string.a11y_close), false);
        // A fixed 48dp height keeps the close control a comfortable touch target, and END gravity
        // aligns it to the trailing edge.
        LinearLayout.LayoutParams closeLp =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48));
        closeLp.gravity = Gravity.END;
        column.addView(close, closeLp);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.logEventNew("Paywall", "a11y_paywall_closed");
                finish();
            }
        });

        TextView title = text(getString(R.string.a11y_paywall_title), 28, true);
        // Marking these views as headings lets TalkBack users jump between sections with heading
        // navigation.
        ViewCompat.setAccessibilityHeading(title, true);
        column.addView(title, matchWrap(dp(8)));

        String[] benefits = new String[]{
                getString(R.string.a11y_paywall_benefit_answer),
                getString(R.string.a11y_paywall_benefit_caller),
                getString(R.string.a11y_paywall_benefit_commands),
                getString(R.string.a11y_paywall_benefit_themes),
                getString(R.string.a11y_paywall_benefit_no_ads)
        };

        // Each benefit becomes its own TextView, so TalkBack reads and moves through them one at a
        // time.
        for (String benefit : benefits) {
            column.addView(text("• " + benefit, 17, false), matchWrap(dp(8)));
        }

        TextView plansHeading = text(getString(R.string.a11y_paywall_choose_plan), 20, true);
        ViewCompat.setAccessibilityHeading(plansHeading, true);
        column.addView(plansHeading, matchWrap(dp(24)));

        plans = new LinearLayout(this);
        plans.setOrientation(LinearLayout.VERTICAL);
        column.addView(plans, matchWrap(dp(8)));

        status = text(getString(R.string.a11y_paywall_loading), 16, false);
        // A polite live region makes TalkBack announce later text changes, such as a failed load,
        // without cutting off current speech.
        status.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
        plans.addView(status, matchWrap(0));

        column.addView(text(getString(R.string.a11y_paywall_cancel_anytime), 15, false),
                matchWrap(dp(16)));

        Button restore = button(getString(R.string.a11y_paywall_restore), false);
        column.addView(restore, matchHeight(dp(56), dp(16)));
        restore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restore();
            }
        });

        LinearLayout legal = new LinearLayout(this);
        legal.setOrientation(LinearLayout.HORIZONTAL);

        Button terms = button(getString(R.string.a11y_paywall_terms), false);
        Button privacy = button(getString(R.string.a11y_paywall_privacy), false);
        // Width 0 with weight 1 on both buttons splits the row into two equal halves, whatever the
        // label lengths.
        legal.addView(terms, new LinearLayout.LayoutParams(0, dp(48), 1f));
        legal.addView(privacy, new LinearLayout.LayoutParams(0, dp(48), 1f));
        column.addView(legal, matchWrap(dp(8)));

        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(TERMS_URL);
            }
        });

        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(PRIVACY_URL);
            }
        });

        return root;
    }

    /**
     * A primary button gets a white fill with dark text; any other gets a transparent fill with a
     * 2dp white outline and white text.
     */
    private Button button(String label, boolean primary) {
        Button button = new Button(this);
        button.setText(label);
        button.setAllCaps(false);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        button.setTextColor(primary ? Color.parseColor("#1E1B4B") : Color.WHITE);

        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(dp(14));

        if (primary) {
            shape.setColor(Color.WHITE);
        } else {
            shape.setColor(Color.TRANSPARENT);
            shape.setStroke(dp(2), Color.WHITE);
        }

        button.setBackground(shape);
        button.setPadding(dp(16), 0, dp(16), 0);
        return button;
    }

    /**
     * White text at the given sp size; bold keeps the current typeface family and only adds the
     * bold style.
     */
    private TextView text(String value, int textSp, boolean bold) {
        TextView view = new TextView(this);
        view.setText(value);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSp);

        if (bold) {
            view.setTypeface(view.getTypeface(), android.graphics.Typeface.BOLD);
        }

        return view;
    }

    /**
     * Full-width, content-height params with a top margin used as spacing between stacked views.
     */
    private LinearLayout.LayoutParams matchWrap(int topMargin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        return params;
    }

    /**
     * Like matchWrap but with a fixed pixel height, which the caller supplies through dp().
     */
    private LinearLayout.LayoutParams matchHeight(int height, int topMargin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height);
        params.topMargin = topMargin;
        return params;
    }

    /**
     * Converts density-independent pixels to rounded pixels; at a display density of 2.0, dp(20)
     * gives 40.
     */
    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value,
                getResources().getDisplayMetrics()));
    }

    /**
     * Pulls offerings and builds one button per package. Uses the requested
     * offering, else the placement's, else the current one.
     */
    private void loadPlans() {
        // Any exception thrown while reaching the shared Purchases instance or starting the
        // request is recorded to Crashlytics, and the failure text is shown instead of the loading
        // text.
        try {
            Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsCallback() {
                @Override
                public void onReceived(Offerings offerings) {
                    // The callback can arrive after the user has closed the screen; touching views
                    // then would be wasted work on a dead activity.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }

                    // Fallback order: requested id, then the placement's offering, then
                    // the current offering. The last may still be null, and showPlans handles that.
                    String offeringId = getIntent().getStringExtra(EXTRA_OFFERING_ID);
                    Offering offering = null;

                    // An id that matches no offering returns null, which lets the next fallback
                    // run.
                    if (offeringId != null) {
                        offering = offerings.get(offeringId);
                    }

                    if (offering == null && placement != null) {
                        offering = offerings.getCurrentOfferingForPlacement(placement);
                    }

                    if (offering == null) {
                        offering = offerings.getCurrent();
                    }

                    showPlans(offering);
                }

                @Override
                public void onError(PurchasesError error) {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }

                    // The error is wrapped in a Throwable so it is recorded as a non-fatal with
                    // the error's text in the message.
                    FirebaseCrashlytics.getInstance().recordException(new Throwable("A11y paywall offerings error: " + error));
                    status.setText(R.string.a11y_paywall_load_failed);
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            status.setText(R.string.a11y_paywall_load_failed);
        }
    }

    private void showPlans(Offering offering) {
        // A missing offering and an offering with no packages both leave the loading area showing
        // the failure text, with no plan buttons.
        if (offering == null || offering.getAvailablePackages().isEmpty()) {
            status.setText(R.string.a11y_paywall_load_failed);
            return;
        }

        // Removes the old loading status so it is not left above the plan buttons.
        plans.removeAllViews();
        // Only the first package in the offering's order gets the filled primary style; every
        // later one is outlined.
        boolean first = true;

        // pkg is final so each click listener captures its own package.
        for (final Package pkg : offering.getAvailablePackages()) {
            Button plan = button(describe(pkg), first);
            // Plan labels can span several lines when a trial is appended, so a 72dp minimum keeps
            // each button tall and easy to tap.
            plan.setMinHeight(dp(72));
            plan.setPadding(dp(16), dp(12), dp(16), dp(12));
            plans.addView(plan, matchWrap(dp(10)));
            plan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buy(pkg);
                }
            });
            first = false;
        }

        // Fresh live region carries purchase progress/result to TalkBack.
        status = text("", 16, false);
        status.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
        plans.addView(status, matchWrap(dp(8)));
    }

    /**
     * Folds the plan name, price, billing period and trial length into one
     * spoken label.
     */
    public String describe(Package pkg) {
        // Builds plan name, comma, price sentence and period, then an optional trial sentence; for
        // a monthly package this gives the monthly string, the per-month price string, a period,
        // and possibly a trial sentence.
        StoreProduct product = pkg.getProduct();
        String price = product.getPrice().getFormatted();
        String plan;

        // Each known duration swaps in a localized plan name and wraps the formatted price in a
        // matching per-period string.
        switch (pkg.getPackageType()) {
            case WEEKLY:
                plan = getString(R.string.a11y_plan_weekly);
                price = getString(R.string.a11y_price_per_week, price);
                break;
            case MONTHLY:
                plan = getString(R.string.a11y_plan_monthly);
                price = getString(R.string.a11y_price_per_month, price);
                break;
            case THREE_MONTH:
                plan = getString(R.string.a11y_plan_three_months);
                price = getString(R.string.a11y_price_per_three_months, price);
                break;
            case SIX_MONTH:
                plan = getString(R.string.a11y_plan_six_months);
                price = getString(R.string.a11y_price_per_six_months, price);
                break;
            case ANNUAL:
                plan = getString(R.string.a11y_plan_yearly);
                price = getString(R.string.a11y_price_per_year, price);
                break;
            case LIFETIME:
                plan = getString(R.string.a11y_plan_lifetime);
                price = getString(R.string.a11y_price_once, price);
                break;
            // Other package types use the store product title and keep the bare formatted price.
            default:
                plan = product.getTitle();
                break;
        }

        String label = plan + ", " + price + ".";
        String trial = trialText(product);

        if (trial != null) {
            label += " " + trial;
        }

        return label;
    }

    /**
     * Returns null when there is no free phase or anything throws, and describe then leaves the
     * trial sentence out.
     */
    private String trialText(StoreProduct product) {
        try {
            SubscriptionOptions defaultOption = product.getSubscriptionOptions();

            if (defaultOption == null) {
                return null;
            }

            SubscriptionOption freeTrial = null;

            // First option that has a trial phase.
            for (SubscriptionOption candidate : defaultOption) {
                // The first option with a free phase wins, so later options with longer trials are
                // ignored.
                if (candidate.getFreePhase() != null) {
                    freeTrial = candidate;
                    break;
                }
            }

            if (freeTrial == null) {
                return null;
            }

            PricingPhase phase = freeTrial.getFreePhase();

            if (phase == null) {
                return null;
            }

            Period period = phase.getBillingPeriod();
            // Filled only for day and week units; month and year return straight away with a month
            // count.
            int longDays = 0;

            switch (period.getUnit()) {
                case DAY:
                    longDays = period.getValue();
                    break;
                case WEEK:
                    // A 2-week free phase becomes 14 and is read out with the days string.
                    longDays = period.getValue() * 7;
                    break;
                case MONTH:
                    return getString(R.string.a11y_trial_months, period.getValue());
                case YEAR:
                    // Years are read out as months: a 1-year trial becomes 12 with the months
                    // string.
                    return getString(R.string.a11y_trial_months, period.getValue() * 12);
                default:
                    return null;
            }

            return getString(R.string.a11y_trial_days, longDays);
        } catch (Exception ex) {
            // Any failure while reading subscription options drops the trial sentence instead of
            // failing the whole label.
            return null;
        }
    }

    /**
     * Starts the store purchase flow for one package; a second tap while a flow is running is
     * ignored because of busy.
     */
    private void buy(final Package pkg) {
        if (busy) {
            return;
        }

        busy = true;
        status.setText(R.string.a11y_paywall_opening_play);
        // The package type name is lowercased into the event name, for example
        // a11y_paywall_buy_annual.
        Utility.logEventNew("Paywall", "a11y_paywall_buy_" + pkg.getPackageType().name().toLowerCase());

        try {
            Purchases purchases = Purchases.getSharedInstance();
            // The builder gets this activity so the store purchase sheet can launch over the
            // paywall.
            PurchaseParams.Builder activity = new PurchaseParams.Builder(this, pkg);

            purchases.purchase(new PurchaseParams(activity), new PurchaseCallback() {
                @Override
                public void onCompleted(StoreTransaction transaction, CustomerInfo info) {
                    // Cleared before unlockAndFinish, although the screen closes right after.
                    busy = false;
                    Utility.logEventNew("Paywall", "paywall_purchased");
                    // The purchase thanks message is shown as a toast because the activity
                    // finishes at once.
                    unlockAndFinish(info, R.string.purchase_thanks);
                }

                @Override
                public void onError(PurchasesError error, boolean cancelled) {
                    // Cleared before the lifecycle check so the flag is reset even if the screen
                    // is closing.
                    busy = false;

                    if (isFinishing() || isDestroyed()) {
                        return;
                    }

                    // A user cancel and a real failure show different status text; only a cancel
                    // sends an event.
                    if (cancelled) {
                        Utility.logEventNew("Paywall", "paywall_cancelled");
                        status.setText(R.string.a11y_paywall_cancelled);
                    } else {
                        status.setText(R.string.trans_failed);
                    }
                }
            });
        } catch (Exception e) {
            // A throw before the callback is registered would otherwise leave busy stuck at true
            // and block every later buy and restore.
            busy = false;
            FirebaseCrashlytics.getInstance().recordException(e);
            status.setText(R.string.trans_failed);
        }
    }

    /**
     * Asks RevenueCat to restore purchases; the screen closes only when the result has at least
     * one active entitlement.
     */
    private void restore() {
        if (busy) {
            return;
        }

        busy = true;
        status.setText(R.string.a11y_paywall_restoring);

        try {
            Purchases.getSharedInstance().restorePurchases(new ReceiveCustomerInfoCallback() {
                @Override
                public void onReceived(CustomerInfo info) {
                    busy = false;

                    // When no entitlement is active there is nothing to restore; status is updated and
                    // the paywall stays open.
                    if (info.getEntitlements().getActive().isEmpty()) {
                        // The status text is skipped while the activity is finishing.
                        if (!isFinishing()) {
                            status.setText(R.string.a11y_paywall_nothing_to_restore);
                        }

                        return;
                    }

                    Utility.logEventNew("Paywall", "paywall_restored");
                    // Restore success runs the same unlock path as a purchase, only with a
                    // different toast message.
                    unlockAndFinish(info, R.string.a11y_paywall_restored);
                }

                @Override
                public void onError(PurchasesError error) {
                    busy = false;

                    if (!isFinishing()) {
                        status.setText(R.string.a11y_paywall_restore_failed);
                    }
                }
            });
        } catch (Exception e) {
            // Resets busy so the user can try restoring again after a throw.
            busy = false;
            status.setText(R.string.a11y_paywall_restore_failed);
        }
    }

    /**
     * Stores the new CustomerInfo on the billing singleton and calls its onCustomerInfo, then
     * shows a toast with the application context, which still works after this activity finishes.
     */
    private void unlockAndFinish(CustomerInfo customerInfo, int messageRes) {
        RevenueCatBillingSingleton billing =
                RevenueCatBillingSingleton.getInstance(BoloApplication.getApplication());
        billing.customerInfo = customerInfo;
        billing.onCustomerInfo();

        Toast.makeText(getApplicationContext(), messageRes, Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Opens the link in whatever app handles ACTION_VIEW; if none does, the exception is swallowed
     * and the tap does nothing.
     */
    private void open(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception ignored) {
        }
    }
}
