/*
 * Builds and shows an app-styled dialog with a heading, a message and one or two full-width
 * buttons inside a scrolling view. The shorter show passes no dismiss action to the longer one,
 * which does all the work. Both button listeners and the dismiss listener share a one-element
 * boolean array. A button press can mark the box resolved before dismiss() fires the listener,
 * which then skips the dismiss action.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Message boxes built by the app itself: a title, a message, a main button and an optional
 * second one.
 */
final class ThemedDialog {

    private ThemedDialog() {}

    /**
     * Sets the shared flag before dismissing, because dismiss() triggers the dismiss listener,
     * which reads that flag. The action runs only after the box is gone, and a null action is
     * simply skipped.
     */
    public static void onPrimaryClick(final Runnable action,
                                      final boolean[] shown,
                                      final android.app.Dialog dialog,
                                      View v) {
        shown[0] = true;
        dialog.dismiss();
        if (action != null) action.run();
    }

    public static void onSecondaryClick(final Runnable action,
                                        final boolean[] shown,
                                        final android.app.Dialog dialog,
                                        View v) {
        // With no action the flag stays false. Closing through this button then counts as closing
        // without a choice, so the dismiss action, if there is one, still runs.
        if (action != null) {
            shown[0] = true;
            dialog.dismiss();
            action.run();
        } else {
            dialog.dismiss();
        }
    }

    public static android.app.Dialog show(final Context c,
                                          CharSequence title,
                                          CharSequence body,
                                          CharSequence primaryText,
                                          Runnable onPrimary,
                                          CharSequence secondaryText,
                                          Runnable onSecondary) {
        // Passing null as the dismiss action means that closing the box without a choice does
        // nothing extra.
        return show(c, title, body, primaryText, onPrimary, secondaryText, onSecondary, null);
    }

    /**
     * Like the shorter form, with its own action for the second button and a separate one for a
     * box closed without choosing anything.
     */
    public static android.app.Dialog show(final Context c,
                                          CharSequence title,
                                          CharSequence body,
                                          CharSequence primaryText,
                                          Runnable onPrimary,
                                          CharSequence secondaryText,
                                          Runnable onSecondary,
                                          Runnable onDismiss) {
        final android.app.Dialog d = new android.app.Dialog(c);
        // Drops the system title bar, since the heading is drawn inside the box instead.
        d.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

        LinearLayout box = new LinearLayout(c);
        box.setOrientation(LinearLayout.VERTICAL);
        int p = SetupUi.dp(c, 24);
        box.setPadding(p, p, p, SetupUi.dp(c, 18));
        box.setBackground(SetupUi.fill(c, SetupUi.surface(c), 24));

        TextView head = SetupUi.text(c, title, 22, true);
        androidx.core.view.ViewCompat.setAccessibilityHeading(head, true);
        box.addView(head);

        TextView msg = SetupUi.text(c, body, 16, false);
        msg.setTextColor(SetupUi.secondaryTextColor(c));
        msg.setPadding(0, SetupUi.dp(c, 8), 0, 0);
        box.addView(msg);

        View y = SetupUi.primary(c, primaryText);
        LinearLayout.LayoutParams yp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        yp.topMargin = SetupUi.dp(c, 20);
        box.addView(y, yp);

        View n = SetupUi.secondary(c, secondaryText);
        // The second button is always built and added, and is only hidden when it has no text, so
        // its click listener is set either way.
        if (secondaryText == null) n.setVisibility(View.GONE);
        box.addView(n, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // A chosen button marks the box resolved, so the dismiss action runs only when the box
        // is closed without a choice.
        final boolean[] resolved = {false};
        y.setOnClickListener(new ThemedDialogClickListener(resolved, d, onPrimary));
        n.setOnClickListener(new ThemedDialogClickListener(onSecondary, resolved, d));
        // Runs on every close: a button, the back key, or a tap outside, since the box is
        // cancelable below.
        d.setOnDismissListener(x -> {
            if (!resolved[0] && onDismiss != null) onDismiss.run();
        });

        android.widget.ScrollView sv = new SafeScrollView(c);
        sv.addView(box);
        d.setContentView(sv);
        d.setCancelable(true);

        android.view.Window w = d.getWindow();
        if (w != null) {
            // A transparent window background leaves the box's own filled background as the only
            // one visible.
            w.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
            // The box takes nine tenths of the screen width, for example 972 px on a 1080 px wide
            // screen, and its height follows the content.
            w.setLayout((int) (c.getResources().getDisplayMetrics().widthPixels * 0.9f),
                    android.view.WindowManager.LayoutParams.WRAP_CONTENT);
            w.setGravity(android.view.Gravity.CENTER);
        }
        d.show();
        // Called after show(), so the heading is already in a visible window when accessibility
        // focus moves to it.
        SetupUi.focusForAccessibility(head);
        return d;
    }
}
