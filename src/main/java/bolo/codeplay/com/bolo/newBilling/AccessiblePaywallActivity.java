package bolo.codeplay.com.bolo.newBilling;

import ai.c_2;
import ai.d_2;
import ai.e_2;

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

import app.parcel.g0_2;
import app.parcel.m0_2;
import app.parcel.n0_2;
import app.parcel.o0_2;
import app.parcel.u_2;
import app.parcel.z_2;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.utils.Utility;
import bolo.codeplay.com.bolo.voiceanswer.SafeScrollView;

import com.google.android.gms.internal.ads.k6_2;

import fe.b_2;

import app.utils.i_2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.model.a2_2;
import app.model.c1_2;
import app.model.s_2;
import app.model.t0_2;
import app.model.t1_2;
import app.model.v1_2;
import app.model.x0_2;

/**
 * Text-first paywall rendered with plain platform Views, built for TalkBack.
 */
public class AccessiblePaywallActivity extends AppCompatActivity {

    /**
     * Offering id is added only when an offering is given; placement is always added, even when
     * null, and loadPlans falls back when either is missing.
     */
    public static final String EXTRA_OFFERING_ID = "a11y_offering_id";
    public static final String EXTRA_PLACEMENT = "a11y_placement";

    private static final String TERMS_URL = "https://app.example/Terms";
    private static final String PRIVACY_URL = "https://app.example/PrivacyPolicy";

    private String placement;
    private LinearLayout plans;
    private TextView status;
    private boolean busy;

    public static void start(Context context, t0_2 offering, String placement) {
        Intent intent = new Intent(context, AccessiblePaywallActivity.class);

        if (offering != null) {
            intent.putExtra(EXTRA_OFFERING_ID, offering.a);
        }

        intent.putExtra(EXTRA_PLACEMENT, placement);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before the analytics event below; a null placement is logged as the text "null".
        placement = getIntent().getStringExtra(EXTRA_PLACEMENT);

        // The screen must exist before loadPlans, because its callbacks and its catch all write to
        // status.
        setContentView(buildScreen());
        setTitle(R.string.a11y_paywall_title);

        Utility.logEventNew("Paywall", "a11y_paywall_shown_" + placement);
        loadPlans();
    }

    /** Builds the whole screen programmatically. */
    private View buildScreen() {
        SafeScrollView root = new SafeScrollView(this);
        root.setFillViewport(true);
        root.setBackgroundColor(Color.parseColor("#1E1B4B"));

        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(20);
        column.setPadding(pad, dp(24), pad, dp(24));
        root.addView(column, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Close control sits first.
        Button close = button(getString(R.string.a11y_close), false);
        // The 48dp height keeps the close control at the usual accessibility touch-target minimum.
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
        ViewCompat.setAccessibilityHeading(title, true);
        column.addView(title, matchWrap(dp(8)));

        String[] benefits = new String[]{
                getString(R.string.a11y_paywall_benefit_answer),
                getString(R.string.a11y_paywall_benefit_caller),
                getString(R.string.a11y_paywall_benefit_commands),
                getString(R.string.a11y_paywall_benefit_themes),
                getString(R.string.a11y_paywall_benefit_no_ads)
        };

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
        // Polite live region: TalkBack reads each text change once current speech ends, without
        // moving focus.
        status.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
        // Status sits inside plans, so the removeAllViews in showPlans also clears this loading
        // text.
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
        // Zero width with weight 1 splits the row evenly between the two links.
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
     * Primary buttons get a white fill and dark text; the rest are transparent with a 2dp white
     * outline and white text.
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

    private LinearLayout.LayoutParams matchWrap(int topMargin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        return params;
    }

    private LinearLayout.LayoutParams matchHeight(int height, int topMargin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height);
        params.topMargin = topMargin;
        return params;
    }

    /**
     * Converts dp to whole pixels, rounded; e.g. dp(48) at density 2.0 gives 96px.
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
        try {
            i_2.E().d(new e_2() {
                @Override
                public void onReceived(x0_2 offerings) {
                    // The activity can close before offerings arrive; views are left alone then.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }

                    // Fallback order: requested id, then the placement's offering, then
                    // offerings.a. The last may still be null, and showPlans handles that.
                    String offeringId = getIntent().getStringExtra(EXTRA_OFFERING_ID);
                    t0_2 offering = null;

                    if (offeringId != null) {
                        offering = offerings.b(offeringId);
                    }

                    if (offering == null && placement != null) {
                        offering = offerings.a(placement);
                    }

                    if (offering == null) {
                        offering = offerings.a;
                    }

                    showPlans(offering);
                }

                @Override
                public void onError(a2_2 error) {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }

                    b_2.a().b(new Throwable("A11y paywall offerings error: " + error));
                    status.setText(R.string.a11y_paywall_load_failed);
                }
            });
        } catch (Exception e) {
            // Covers a synchronous throw when the fetch starts, with the same failure text as
            // onError.
            b_2.a().b(e);
            status.setText(R.string.a11y_paywall_load_failed);
        }
    }

    private void showPlans(t0_2 offering) {
        // A null or empty offering adds no buttons and switches the existing loading status to the
        // failure text.
        if (offering == null || offering.d.isEmpty()) {
            status.setText(R.string.a11y_paywall_load_failed);
            return;
        }

        // This also removes the loading status; a new one is added after the buttons.
        plans.removeAllViews();
        boolean first = true;

        for (final c1_2 pkg : offering.d) {
            // Only the first package is styled as primary.
            Button plan = button(describe(pkg), first);
            // Minimum height and padding leave room when the long spoken label wraps.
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
        // Added after every plan button; buy and restore write their progress to this view.
        plans.addView(status, matchWrap(dp(8)));
    }

    /**
     * Folds the plan name, price, billing period and trial length into one
     * spoken label.
     */
    public String describe(c1_2 pkg) {
        g0_2 product = pkg.c;
        String price = product.d().a;
        String plan;

        // An unlisted period falls back to the product title and leaves the price unformatted.
        switch (pkg.b) {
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
            default:
                plan = product.getTitle();
                break;
        }

        // Label is "plan, price." with the trial text added after a space when there is one.
        String label = plan + ", " + price + ".";
        String trial = trialText(product);

        if (trial != null) {
            label += " " + trial;
        }

        return label;
    }

    /**
     * Null means no trial text: no default option, no trial phase, an unknown period unit, or any
     * exception.
     */
    private String trialText(g0_2 product) {
        try {
            o0_2 defaultOption = product.h();

            if (defaultOption == null) {
                return null;
            }

            n0_2 freeTrial = null;

            // First option that has a trial phase.
            for (n0_2 candidate : defaultOption.a) {
                if (candidate.c() != null) {
                    freeTrial = candidate;
                    break;
                }
            }

            if (freeTrial == null) {
                return null;
            }

            z_2 phase = freeTrial.c();

            if (phase == null) {
                return null;
            }

            u_2 period = phase.a;
            int longDays = 0;

            // Days and weeks are spoken in days, months and years in months; e.g. 2 weeks gives 14
            // days and 1 year gives 12 months.
            switch (period.b) {
                case DAY:
                    longDays = period.a;
                    break;
                case WEEK:
                    longDays = period.a * 7;
                    break;
                case MONTH:
                    return getString(R.string.a11y_trial_months, period.a);
                case YEAR:
                    return getString(R.string.a11y_trial_months, period.a * 12);
                default:
                    return null;
            }

            return getString(R.string.a11y_trial_days, longDays);
        } catch (Exception ex) {
            return null;
        }
    }

    private void buy(final c1_2 pkg) {
        // Stops a second purchase or restore from starting while one is running, e.g. on a double
        // tap; every callback and catch clears the flag.
        if (busy) {
            return;
        }

        busy = true;
        status.setText(R.string.a11y_paywall_opening_play);
        // The event suffix is the lowercased period name, e.g. MONTHLY gives
        // a11y_paywall_buy_monthly.
        Utility.logEventNew("Paywall", "a11y_paywall_buy_" + pkg.b.name().toLowerCase());

        try {
            v1_2 purchases = i_2.E();
            k6_2 activity = new k6_2(this, pkg);

            purchases.g(new t1_2(activity), new c_2() {
                @Override
                public void onCompleted(m0_2 transaction, s_2 info) {
                    busy = false;
                    Utility.logEventNew("Paywall", "paywall_purchased");
                    unlockAndFinish(info, R.string.purchase_thanks);
                }

                @Override
                public void onError(a2_2 error, boolean cancelled) {
                    // Cleared before the finishing check, so the flag is reset even when the
                    // callback returns early.
                    busy = false;

                    if (isFinishing() || isDestroyed()) {
                        return;
                    }

                    // A user cancel gets its own message and event; any other error shows the
                    // generic failure.
                    if (cancelled) {
                        Utility.logEventNew("Paywall", "paywall_cancelled");
                        status.setText(R.string.a11y_paywall_cancelled);
                    } else {
                        status.setText(R.string.trans_failed);
                    }
                }
            });
        } catch (Exception e) {
            busy = false;
            b_2.a().b(e);
            status.setText(R.string.trans_failed);
        }
    }

    private void restore() {
        if (busy) {
            return;
        }

        busy = true;
        status.setText(R.string.a11y_paywall_restoring);

        try {
            i_2.E().h(new d_2() {
                @Override
                public void onReceived(s_2 info) {
                    busy = false;

                    // When info.a.c is empty there is nothing to restore; status is updated and
                    // the paywall stays open.
                    if (info.a.c.isEmpty()) {
                        if (!isFinishing()) {
                            status.setText(R.string.a11y_paywall_nothing_to_restore);
                        }

                        return;
                    }

                    Utility.logEventNew("Paywall", "paywall_restored");
                    unlockAndFinish(info, R.string.a11y_paywall_restored);
                }

                @Override
                public void onError(a2_2 error) {
                    busy = false;

                    if (!isFinishing()) {
                        status.setText(R.string.a11y_paywall_restore_failed);
                    }
                }
            });
        } catch (Exception e) {
            busy = false;
            status.setText(R.string.a11y_paywall_restore_failed);
        }
    }

    /**
     * Stores the new customer info on the shared billing singleton and calls its onCustomerInfo
     * before closing.
     */
    private void unlockAndFinish(s_2 customerInfo, int messageRes) {
        RevenueCatBillingSingleton billing =
                RevenueCatBillingSingleton.getInstance(BoloApplication.getApplication());
        billing.customerInfo = customerInfo;
        billing.onCustomerInfo();

        // Uses the application context because the activity finishes on the next line.
        Toast.makeText(getApplicationContext(), messageRes, Toast.LENGTH_LONG).show();
        finish();
    }

    private void open(String url) {
        try {
            // If the link cannot be opened, e.g. no app handles it, the error is ignored so the
            // tap does nothing instead of crashing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception ignored) {
        }
    }
}
