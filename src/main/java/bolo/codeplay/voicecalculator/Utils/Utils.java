/*
 * Collects app-level helpers around the calculator screen: share and store links, a feedback
 * dialog that packs the user's entries and device details into JSON for a listener, a pulse
 * animation, text shrinking to fit a view, and a launcher shortcut. shortcutCreated and
 * hasShortcut share the "calc_shortcut" preference key, so what one writes is what the other
 * reads.
 */
package bolo.codeplay.voicecalculator.Utils;

import androidx.appcompat.app.AlertDialog;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;
import bolo.codeplay.voicecalculator.CalculatorActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    /**
     * Sends plain text made of share_msg, a space and the store page address built from this app's
     * package name, through a chooser so the user picks the target.
     */
    public static void shareApp(Activity activity) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        Resources resources = activity.getResources();
        String shareBody = resources.getString(R.string.share_msg) + " " + "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        sharingIntent.setType("text/plain");
        activity.startActivity(Intent.createChooser(sharingIntent, "Share to"));
    }

    /**
     * Tries the market scheme first; when no activity handles it, the same page opens through the
     * https address instead.
     */
    public static void openPlayStore(Context context) {
        String appPackageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Manufacturer and model joined by a space; used with getOSVersion in the feedback payload.
     */
    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * Both fields must be non-empty; then a JSON object with name, comment, device and os goes to
     * the listener. The dialog closes on every submit press, including the empty case after its
     * toast.
     */
    public static void openFeedBackForm(Context context, FeedbackListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.feedback_form, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        Button submit = (Button) view.findViewById(R.id.submit);
        EditText feedbackUserName = (EditText) view.findViewById(R.id.name);
        EditText feedbackComment = (EditText) view.findViewById(R.id.comment);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = feedbackUserName.getText().toString();
                String comment = feedbackComment.getText().toString();
                if (!name.isEmpty() && !comment.isEmpty()) {
                    JSONObject feedback = new JSONObject();

                    try {
                        feedback.put("name", name);
                        feedback.put("comment", comment);
                        feedback.put("device", getDeviceName());
                        feedback.put("os", getOSVersion());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    listener.onFeebackSubmit(feedback);
                } else {
                    Toast.makeText(context, "Please fill all the field", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    public interface FeedbackListener {
        void onFeebackSubmit(JSONObject payload);
    }

    /**
     * Scales the view to 1.2 and back. REVERSE plays every other leg back to normal size, and count
     * is the number of repeats after the first run, raised to the next odd number so the view ends
     * at normal size, each leg lasting 310 ms.
     */
    public static void starPulsing(View view, int count) {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.2f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.2f);
        ValueAnimator pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);
        pulseAnimator.setDuration(310);
        // Example: count 2 gives 3 repeats, so four 310 ms legs (up, down, up, down) take 1240 ms
        // in all; count 3 stays 3.
        pulseAnimator.setRepeatCount(count % 2 == 0 ? count + 1 : count);
        pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        pulseAnimator.start();
    }

    /**
     * Records whether the launcher shortcut exists, under the key that hasShortcut reads.
     */
    public static void shortcutCreated(boolean status) {
        PreferenceUtils.getInstance().putPreference("calc_shortcut", status);
    }

    public static boolean hasShortcut() {
        return PreferenceUtils.getInstance().getBoolean("calc_shortcut");
    }

    /**
     * Sizes are raw pixels. Example: with wanted size 60 and a 300-pixel view, text measuring 400
     * at size 60 gives 60 * 0.75 = 45, kept unless it is below minTextSize.
     */
    public static void resizeText(TextView textView, int wantedTextSize, int minTextSize) {
        Paint textPaint = textView.getPaint();
        int width = textView.getWidth();
        // Zero width means the view has no layout yet, so there is nothing to fit.
        if (width == 0) return;
        float maxTextSize = wantedTextSize;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
        float textWidth = textPaint.measureText(textView.getText().toString());
        float desiredTextSize = maxTextSize * (width / textWidth);

        // The lower bound wins, so text can still overflow at minTextSize. Empty text measures 0,
        // which makes the ratio infinite, so the method returns below with the wanted size left
        // applied.
        float val = desiredTextSize > minTextSize ? desiredTextSize : minTextSize;
        // shrink only when the text does not fit the view
        if (width / textWidth > 1.0F)
            return;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, val);
    }

    /**
     * Sends the launcher INSTALL_SHORTCUT broadcast for a home-screen icon named "Calculator -
     * Voice Assistant" that starts CalculatorActivity with ACTION_MAIN, with the "duplicate" extra
     * set to false.
     */
    public static void dynamicShortcut(Context context) {
        Intent shortcutIntent = new Intent(context.getApplicationContext(),
                CalculatorActivity.class);

        shortcutIntent.setAction(Intent.ACTION_MAIN);

        Intent addIntent = new Intent();
        addIntent.putExtra("duplicate", false);
        addIntent
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Calculator - Voice Assistant");
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(
                        context.getApplicationContext(),
                        R.drawable.calculator_launcher));

        addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        context.getApplicationContext().sendBroadcast(addIntent);
    }
}
