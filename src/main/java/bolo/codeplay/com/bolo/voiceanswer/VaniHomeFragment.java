/*
 * Builds the Home tab as one vertical LinearLayout inside a scroll view. build() clears that
 * layout and refills it on every resume, after the voice-answer switch is toggled, and when
 * RewardedDay calls back. It reads the free-week state once at the top: whether the user has paid,
 * whether the week is locked, and how many days are left. It then appends, in fixed order, the
 * header chip, the promo or premium fallback, the missing-permission card, the blocked-call
 * banner, the status or paused card, the setup strip, the command rows and the tool row. Taps log
 * through VaEvents, then start an activity or call the hosting activity through Host when it
 * implements it.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.newBilling.PaywallTrigger;
import bolo.codeplay.com.bolo.settings.CustomizeWordActivity;

import java.util.List;

/**
 * The Vani Home tab: the status card with the voice-answer switch (or the
 * paused card once the free week is over), the command list and the tool
 * shortcuts. Rebuilt on every resume.
 */
public class VaniHomeFragment extends Fragment {

    /** Implemented by the hosting activity to open the setup tab or a tool. */
    public interface Host {
        /**
         * Called by the pending-setup strip, but only when the activity implements Host; otherwise
         * that tap only logs its event.
         */
        void openSetupTab();
        /**
         * Receives a freshly created fragment plus a string resource for its title; the calculator
         * button is the only caller here.
         */
        void openTool(Fragment f, int titleRes);
    }

    /**
     * One runner per fragment, reused by every tap on the test button; onPause calls its cancel().
     */
    final SetupTaskRunner tester = new SetupTaskRunner();
    /**
     * statusCard reads this flag and clears it at once, so focus moves to the new switch only on
     * the build that follows a toggle.
     */
    private boolean refocusSwitch; // set by the switch so the rebuilt switch gets accessibility focus

    /**
     * Stays null until onCreateView runs, which is why build() checks it before touching any
     * views.
     */
    private LinearLayout root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        ScrollView scroll = new SafeScrollView(requireContext());
        root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int p = SetupUi.dp(requireContext(), 20);
        // The 96dp bottom padding, against 16dp at the top, leaves extra scroll room below the
        // tool row.
        root.setPadding(p, SetupUi.dp(requireContext(), 16),
                p, SetupUi.dp(requireContext(), 96));
        scroll.addView(root);
        return scroll;
    }

    @Override
    public void onResume() {
        super.onResume();
        SetupUi.ensureShown(getView());
        // Runs on every resume, so changes made on other screens (payment, permissions, enabled
        // state) show up on return.
        build();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the shared test runner when the tab pauses; the next resume rebuilds the status
        // card with a fresh test button.
        tester.cancel();
    }

    void build() {
        // build() is also called from the switch listener and the RewardedDay callback, which may
        // fire when the fragment is detached. requireActivity() would throw then, so the method
        // returns without building.
        if (!isAdded() || root == null) return;
        Activity a = requireActivity();
        // Every build starts from an empty layout, so repeated calls replace the cards rather than
        // stacking copies.
        root.removeAllViews();
        boolean isPaid = FreeWeek.isPaid(a);
        // When true, the paused card replaces the status card and the command rows are dimmed.
        boolean week = FreeWeek.isLocked(a);
        // Records "paid" for paying users; otherwise the day count as text, e.g. 3 days left gives
        // "3".
        VaEvents.key("free_week_days", isPaid ? "paid" : String.valueOf(FreeWeek.daysLeft(a)));

        // Header: app name plus, for users who have not paid, a chip that
        // shows the days left (or "subscribe") and opens the paywall.
        LinearLayout head = new LinearLayout(a);
        head.setGravity(Gravity.CENTER_VERTICAL);
        TextView appName = SetupUi.text(a, getString(R.string.app_name), 26, true);
        ViewCompat.setAccessibilityHeading(appName, true);
        // Zero width with weight 1 lets the name take whatever width the chip leaves.
        head.addView(appName,
                new LinearLayout.LayoutParams(0, -2, 1));
        if (!isPaid) {
            // d is fixed at build time and captured by the chip's click lambda. For d = 3 the
            // plurals resource is chosen for quantity 3 and formatted with 3; for 0 or less the
            // chip shows the short subscribe label instead.
            int d = FreeWeek.daysLeft(a);
            Button chip = new Button(a);
            chip.setAllCaps(false);
            chip.setTypeface(SetupUi.font(a, true));
            chip.setTextColor(android.graphics.Color.parseColor("#78350F"));
            chip.setText(d > 0
                    ? getResources().getQuantityString(
                    R.plurals.fw_days_left_short, d, d)
                    : getString(R.string.fw_subscribe_short));
            chip.setBackground(SetupUi.fill(a, android.graphics.Color.parseColor("#FEF3C7"), 22));
            // Both calls are needed because TextView and View keep separate minimum heights; 48dp
            // is applied to each.
            chip.setMinHeight(SetupUi.dp(a, 48));
            chip.setMinimumHeight(SetupUi.dp(a, 48));
            // The days-left label alone does not say what the chip does.
            if (d > 0) chip.setContentDescription(chip.getText() + ". "
                    + getString(R.string.fw_subscribe_short));
            chip.setPadding(SetupUi.dp(a, 16), 0, SetupUi.dp(a, 16), 0);
            chip.setOnClickListener((View v) -> {
                // The event name carries the build-time day count, e.g. "Home_freeweek_chip_0"
                // once the week has run out.
                VaEvents.event("Home_freeweek_chip_" + d);
                startActivity(PaywallTrigger.intent(a, "home_free_week"));
            });
            head.addView(chip);
        }
        root.addView(head);

        // Free-week promo for unpaid users; when it is not shown, fall back
        // to the bonus line and a plain premium button.
        View promo = isPaid ? null
                : FreeWeekPromo.build(a, v -> {
                    VaEvents.event("Home_promo_premium_" + FreeWeek.daysLeft(a));
                    startActivity(PaywallTrigger.intent(a, "home_free_week"));
                });
        if (promo != null) {
            root.addView(promo, spaced(a, 12));
        } else if (!isPaid) {
            if (FreeWeek.bonusActive(a)) {
                // For 5 hours the plural is picked for quantity 5 and appended to the bonus title
                // after a middle dot.
                int hours = FreeWeek.bonusHoursLeft(a);
                TextView bonus = SetupUi.text(a, getString(R.string.rw_bonus_title) + " \u00b7 "
                        + getResources().getQuantityString(R.plurals.rw_bonus_hours,
                        hours, hours),
                        15, true);
                bonus.setTextColor(SetupUi.onSurface(a, SetupUi.GREEN));
                root.addView(bonus, spaced(a, 10));
            }
            View premiumCta = SetupUi.primary(a, getString(R.string.home_get_premium));
            premiumCta.setOnClickListener(v -> {
                VaEvents.event("Home_get_premium");
                startActivity(PaywallTrigger.intent(a, "home_free_week"));
            });
            root.addView(premiumCta, spaced(a, 12));
        }

        // Permissions revoked after first-run setup finished.
        List<String> missing = PermissionAlerts.missing(a, false);
        // All three checks must hold: voice answer on, at least one permission missing, and
        // first-run setup finished. A missing permission during first-run setup therefore shows no
        // card.
        if (VoiceAnswer.isEnabled(a)
                && !missing.isEmpty()
                && SetupTasks.isFirstRunDone(a)) {
            root.addView(missingCard(a, missing), spaced(a, 14));
        }

        // A recent call was blocked: point to the troubleshooting screen.
        if (VoiceAnswer.isEnabled(a) && CallStateReceiver.wasBlockedRecently(a)) {
            View banner = SetupUi.primary(a, getString(R.string.ts_banner));
            banner.setBackground(SetupUi.fill(a, SetupUi.AMBER, 16));
            banner.setOnClickListener(v -> {
                VaEvents.event("Home_ts_banner");
                Troubleshoot.show(a);
            });
            root.addView(banner, spaced(a, 14));
        }

        // The two cards are mutually exclusive, so a locked user never sees the on/off switch or
        // the voice test.
        root.addView(week ? pausedCard(a) : statusCard(a), spaced(a, 14));

        // Pending setup steps: count plus the first two titles; a tap opens
        // the setup tab.
        java.util.List<SetupTasks.Task> pending = SetupTasks.pending(a);
        if (!pending.isEmpty()) {
            Button nudge = new Button(a);
            nudge.setAllCaps(false);
            nudge.setGravity(android.view.Gravity.START | android.view.Gravity.CENTER_VERTICAL);
            nudge.setTypeface(SetupUi.font(a, false));
            nudge.setTextColor(android.graphics.Color.parseColor("#78350F"));
            nudge.setTextSize(16);
            StringBuilder head2 = new StringBuilder();
            // Math.min caps the titles at two. With 5 pending steps the text is the plural for 5,
            // then " · ", then the first two titles joined by ", ".
            for (int i = 0; i < Math.min(2, pending.size()); i++) {
                if (i > 0) head2.append(", ");
                head2.append(getString(pending.get(i).title));
            }
            nudge.setText(getResources().getQuantityString(
                    R.plurals.home_steps_left, pending.size(), pending.size())
                    + " \u00b7 " + head2);
            nudge.setBackground(SetupUi.fill(a, android.graphics.Color.parseColor("#FFFBEB"), 16));
            nudge.setPadding(SetupUi.dp(a, 14), SetupUi.dp(a, 10),
                    SetupUi.dp(a, 14), SetupUi.dp(a, 10));
            nudge.setOnClickListener(v -> {
                VaEvents.event("Home_setup_strip");
                // The instanceof check keeps the tap from casting a host that does not implement
                // Host.
                if (a instanceof Host) {
                    ((Host) a).openSetupTab();
                }
            });
            root.addView(nudge, spaced(a, 12));
        }

        // The voice commands, one row each; a tap opens the word editor.
        TextView howLabel = SetupUi.text(a, getString(R.string.home_commands), 18, true);
        ViewCompat.setAccessibilityHeading(howLabel, true);
        root.addView(howLabel, spaced(a, 18));

        LinearLayout list = new LinearLayout(a);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackground(SetupUi.card(a, false));
        // Each row passes its tag, which is used in the event name and as the "bolo_log" extra for
        // the word editor. week dims every row.
        addCommand(a, list, R.string.home_cmd_answer, R.string.home_cmd_answer_words, "acceptTag", week);
        addCommand(a, list, R.string.home_cmd_decline, R.string.home_cmd_decline_words, "declineTag", week);
        addCommand(a, list, R.string.home_cmd_speaker, R.string.home_cmd_speaker_words, "speakerTag", week);
        addCommand(a, list, R.string.home_cmd_silent, R.string.home_cmd_silent_words, "muteTag", week);
        root.addView(list, spaced(a, 8));

        // Tool shortcuts, side by side.
        LinearLayout tools = new LinearLayout(a);
        Button calc = toolButton(a, getString(R.string.home_tool_calculator));
        calc.setOnClickListener(v -> {
            VaEvents.event("Home_calculator");
            if (a instanceof Host) {
                ((Host) a).openTool(
                        new bolo.codeplay.voicecalculator.CalcFragment(),
                        R.string.calculator);
            }
        });
        // The 52dp minimum is set on each tool button after creation, so both buttons in the row
        // share it.
        calc.setMinHeight(SetupUi.dp(a, 52));
        tools.addView(calc, new LinearLayout.LayoutParams(0, -2, 1));

        Button fake = toolButton(a, getString(R.string.fc_title));
        fake.setOnClickListener(v -> {
            VaEvents.event("Home_fake_call");
            startActivity(new Intent(a, FakeCallSetupActivity.class));
        });
        fake.setMinHeight(SetupUi.dp(a, 52));
        LinearLayout.LayoutParams fakeLp = new LinearLayout.LayoutParams(0, -2, 1);
        // Only the second button gets a left margin, giving a 10dp gap between two equal-weight
        // buttons.
        fakeLp.leftMargin = SetupUi.dp(a, 10);
        tools.addView(fake, fakeLp);
        root.addView(tools, spaced(a, 12));
    }

    /**
     * Ignores its argument and always returns the how-to-say string.
     */
    private String engineLine(Activity a) {
        return getString(R.string.home_how_to_say);
    }

    /**
     * One command row: its title, the words that trigger it, and a tap that
     * opens the word editor for that command. Dimmed while paused.
     */
    private void addCommand(Activity a, LinearLayout list, int title, int desc,
                            String tag, boolean paused) {
        // Rows stay clickable while paused; only their alpha and spoken description change.
        LinearLayout row = new LinearLayout(a);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setMinimumHeight(SetupUi.dp(a, 56));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(SetupUi.dp(a, 14), SetupUi.dp(a, 8),
                SetupUi.dp(a, 14), SetupUi.dp(a, 8));
        TextView t = SetupUi.text(a, getString(title), 17, true);
        TextView d = SetupUi.text(a, getString(desc), 14, false);
        d.setTextColor(SetupUi.secondaryTextColor(a));
        row.addView(t);
        row.addView(d);
        row.setClickable(true);
        row.setFocusable(true);
        row.setBackgroundResource(resolveSelectable(a));
        // Dimming is not announced, so when paused the not-listening text is added to what a
        // screen reader says for the row.
        row.setContentDescription(getString(title) + ". " + getString(desc)
                + (paused ? ". " + getString(R.string.fw_not_listening) : ""));
        row.setAlpha(paused ? 0.55f : 1f);
        SetupUi.asButton(row, getString(R.string.home_edit_words_action));
        row.setOnClickListener(v -> {
            VaEvents.event("Home_words_" + tag);
            startActivity(new Intent(a, CustomizeWordActivity.class)
                    .putExtra("bolo_log", tag));
        });
        list.addView(row);
    }

    /**
     * Resolves the theme's selectableItemBackground with references followed and returns its
     * resource id, so rows get the platform's pressed-state drawable.
     */
    private static int resolveSelectable(Activity c) {
        android.util.TypedValue out = new android.util.TypedValue();
        c.getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                out, true);
        return out.resourceId;
    }

    /**
     * The status card: the on/off switch, the how-to-say line and the voice
     * test button with its panel and live status line.
     */
    private View statusCard(Activity a) {
        LinearLayout card = new LinearLayout(a);
        card.setOrientation(LinearLayout.VERTICAL);
        int p = SetupUi.dp(a, 18);
        card.setPadding(p, p, p, p);
        card.setBackground(SetupUi.fill(a, android.graphics.Color.parseColor("#312E81"), 20));
        boolean on = VoiceAnswer.isEnabled(a);
        androidx.appcompat.widget.SwitchCompat sw =
                new androidx.appcompat.widget.SwitchCompat(a, null);
        sw.setText(getString(on ? R.string.home_va_on : R.string.home_va_off));
        sw.setTextColor(android.graphics.Color.WHITE);
        sw.setTextSize(20);
        sw.setTypeface(SetupUi.font(a, true));
        // The state is set before the listener is attached, so setting the initial value does not
        // call setEnabled or start another build.
        sw.setChecked(on);
        sw.setMinHeight(SetupUi.dp(a, 48));
        // Persists the new state, then rebuilds the whole tab. The rebuild throws this switch away
        // and creates a new one with the updated label, which is why focus has to be restored.
        sw.setOnCheckedChangeListener((v2, turnOn) -> {
            refocusSwitch = true;
            VoiceAnswer.setEnabled(a, turnOn);
            VaEvents.event(turnOn ? "Home_va_on" : "Home_va_off");
            build();
        });
        card.addView(sw);
        // After a toggle the card is rebuilt; move accessibility focus back
        // onto the new switch.
        if (refocusSwitch) {
            refocusSwitch = false;
            SetupUi.focusForAccessibility(sw);
        }
        TextView how = SetupUi.text(a, engineLine(a), 15, false);
        how.setTextColor(android.graphics.Color.parseColor("#E0E7FF"));
        card.addView(how);

        Button test = SetupUi.primary(a, getString(R.string.home_test_voice));
        test.setTextColor(android.graphics.Color.parseColor("#312E81"));
        test.setBackground(SetupUi.fill(a, android.graphics.Color.WHITE, 24));
        // Hidden until the runner first reports status; the polite live region lets screen readers
        // announce changes without interrupting.
        TextView testStatus = SetupUi.text(a, "", 16, true);
        testStatus.setTextColor(android.graphics.Color.parseColor("#FDE68A"));
        testStatus.setVisibility(View.GONE);
        testStatus.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
        // The panel, button and status line belong to this build; the runner callbacks below hold
        // references to these instances.
        VoiceTestPanel panel = new VoiceTestPanel(a, true);
        test.setOnClickListener(v -> {
            VaEvents.event("Home_test_voice");
            // Runs the voice-test task through the shared runner. status() ignores the level
            // argument and only shows and updates the text.
            tester.run(a, SetupTasks.voiceTestTask(), new SetupTaskRunner.Ui() {
                                @Override
                                public void status(String m, int lvl) {
                                    testStatus.setVisibility(View.VISIBLE);
                                    // Only update when the text changes, so the
                                    // live region does not re-announce it.
                                    SetupUi.setTextIfChanged(testStatus, m);
                                }

                                // Passes the recognised text straight to the panel.
                                @Override public void heard(String t) { panel.setHeard(t); }

                                @Override
                                public void listening(boolean up) {
                                    panel.setListening(up);
                                    // Hide the button while the test is listening.
                                    test.setVisibility(up ? View.GONE : View.VISIBLE);
                                }

                                @Override
                                public void finished() {
                                    // Success only logs an event; the last status text stays on
                                    // screen.
                                    VaEvents.event("Home_test_voice_ok");
                                }
                            });
        });
        // Added in the order button, panel, status line, so the live status sits below the
        // listening panel.
        card.addView(test, spaced(a, 12));
        card.addView(panel, spaced(a, 8));
        card.addView(testStatus, spaced(a, 8));
        return card;
    }

    /**
     * The card shown once the free week is over: not-listening notice, the
     * call count, a subscribe button and, when available, a rewarded-ad
     * option.
     */
    private View pausedCard(Activity a) {
        LinearLayout card = new LinearLayout(a);
        card.setOrientation(LinearLayout.VERTICAL);
        int p = SetupUi.dp(a, 18);
        card.setPadding(p, p, p, p);
        GradientDrawable bg = SetupUi.fill(a, SetupUi.surface(a), 20);
        bg.setStroke(SetupUi.dp(a, 2), SetupUi.AMBER);
        card.setBackground(bg);
        TextView tag = SetupUi.text(a, getString(R.string.fw_not_listening),
                15, true);
        tag.setTextColor(SetupUi.onSurface(a, SetupUi.AMBER));
        card.addView(tag);
        TextView end = SetupUi.text(a, getString(R.string.fw_ended), 24, true);
        ViewCompat.setAccessibilityHeading(end, true);
        card.addView(end);
        // The paused-info string is formatted with the count from FreeWeek.voiceCalls.
        TextView body = SetupUi.text(a, getString(R.string.home_paused_info,
                FreeWeek.voiceCalls(a)), 16, false);
        body.setPadding(0, SetupUi.dp(a, 6), 0, SetupUi.dp(a, 12));
        card.addView(body);
        View sub = SetupUi.primary(a, getString(R.string.fw_subscribe_short));
        sub.setOnClickListener(v -> {
            VaEvents.event("Home_paused_subscribe");
            // Uses the source string "free_week_ended", unlike the "home_free_week" used by the
            // other paywall taps on this tab.
            startActivity(PaywallTrigger
                    .intent(a, "free_week_ended"));
        });
        card.addView(sub);
        // The watch button appears only when RewardedDay reports it is available; otherwise the
        // card ends at the subscribe button.
        if (RewardedDay.available(a)) {
            RewardedDay.preload(a); // load the ad before the tap
            Button watch = SetupUi.secondary(a, getString(R.string.rw_watch));
            watch.setTextSize(14);
            // Passes build as the callback so the tab is redrawn after the ad. build's own guard
            // handles a fragment that is no longer attached.
            watch.setOnClickListener(v -> RewardedDay.watch(a, this::build));
            // Match-parent width and wrap-content height, written as -1 and -2.
            LinearLayout.LayoutParams wLp = new LinearLayout.LayoutParams(-1, -2);
            wLp.topMargin = SetupUi.dp(a, 8);
            card.addView(watch, wLp);
        }
        return card;
    }

    private Button toolButton(Activity a, String label) {
        Button b = SetupUi.secondary(a, label);
        b.setTextColor(SetupUi.textColor(a));
        b.setTypeface(SetupUi.font(a, true));
        b.setBackground(SetupUi.card(a, false));
        return b;
    }

    /**
     * Full-width, wrap-height params with a top margin converted from dp. spaced(a, 14) sets
     * topMargin to SetupUi.dp(a, 14) pixels, which gives every card its gap above.
     */
    private static LinearLayout.LayoutParams spaced(Activity a, int dp) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = SetupUi.dp(a, dp);
        return lp;
    }

    /**
     * Red alert card for permissions that are missing: a heading, the list
     * of what is off, a microphone hint and one button that opens the fix.
     */
    private View missingCard(Activity a, java.util.List<String> missing) {
        // Logs on every build that shows the card, with the number of missing items in the event
        // name, e.g. "Pa_home_missing_2".
        VaEvents.event("Pa_home_missing_" + missing.size());
        LinearLayout card = new LinearLayout(a);
        card.setOrientation(LinearLayout.VERTICAL);
        int p = SetupUi.dp(a, 16);
        card.setPadding(p, p, p, p);
        GradientDrawable bg = SetupUi.fill(a,
                android.graphics.Color.parseColor("#FEF2F2"), 18);
        bg.setStroke(SetupUi.dp(a, 2), android.graphics.Color.parseColor("#B91C1C"));
        card.setBackground(bg);
        TextView head = SetupUi.text(a, getString(R.string.pa_home_title), 19, true);
        head.setTextColor(android.graphics.Color.parseColor("#7F1D1D"));
        ViewCompat.setAccessibilityHeading(head, true);
        card.addView(head);
        TextView line = SetupUi.text(a, getString(R.string.pa_home_off,
                android.text.TextUtils.join(", ", missing)), 16, true);
        line.setTextColor(android.graphics.Color.parseColor("#7F1D1D"));
        line.setPadding(0, SetupUi.dp(a, 6), 0, SetupUi.dp(a, 4));
        card.addView(line);
        // getText keeps any styling spans in the hint string, which getString would drop.
        TextView mic = SetupUi.text(a, getText(R.string.pa_mic_hint), 15, false);
        mic.setTextColor(android.graphics.Color.parseColor("#7F1D1D"));
        mic.setPadding(0, 0, 0, SetupUi.dp(a, 10));
        card.addView(mic);
        Button fix = SetupUi.primary(a, getString(R.string.pa_fix_now));
        fix.setBackground(SetupUi.fill(a,
                android.graphics.Color.parseColor("#B91C1C"), 26));
        fix.setOnClickListener(v -> {
            VaEvents.event("Pa_home_fix");
            // One button for all missing items; PermissionAlerts builds the intent it opens.
            startActivity(PermissionAlerts.fixIntent(a));
        });
        card.addView(fix);
        return card;
    }

}
