/*
 * Shows the welcome layout, turns two phrases of the privacy text into tappable links to the
 * privacy policy and terms pages, and decides whether to skip ahead. If the accessibility flag is
 * already stored, onCreate moves straight on: to home when the "welcome_screen" flag is true,
 * otherwise to AddWords. Otherwise the screen stays until a result with request code 101 arrives
 * while accessibility is on; that stores the flag and opens AddWords. Each creation also sends a
 * speech-recognizer language-details broadcast.
 */
package bolo.codeplay.com.bolo.welocme;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.about.CustomTabs;
import bolo.codeplay.com.bolo.base.BaseActivity;
import bolo.codeplay.com.bolo.service.components.LanguageDetailsChecker;
import bolo.codeplay.com.bolo.service.notification.BoloNotificationListenerService;
import bolo.codeplay.com.bolo.utils.Helper;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;

public class WelcomeScreen extends BaseActivity {

    /**
     * Preference key, set to true only in onActivityResult once accessibility is confirmed;
     * onCreate reads it to skip this screen.
     */
    public static String IS_ACCESSIBILITY_ASKED = "_asked_accessibility";
    private TextView privacyText;

    public void enable(View view) {
        Helper.openAccessibilitySetting(this);
    }

    private void getSupportedLanguage() {
        try {
            // Ordered broadcast whose final result goes to LanguageDetailsChecker; any exception
            // is swallowed so the screen still opens.
            sendOrderedBroadcast(
                    new Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS), null,
                    new LanguageDetailsChecker(), null, Activity.RESULT_OK, null, null);
        } catch (Exception ignored) {

        }
    }

    private void openHome() {
        // Finishing keeps Back from returning to the welcome screen.
        Helper.goToHome(this);
        finish();
    }

    /**
     * links and clickableSpans are parallel arrays: links[i] gets clickableSpans[i], so
     * clickableSpans must be at least as long as links.
     */
    public void makeLinks(TextView textView,
                          String[] links, ClickableSpan[] clickableSpans) {


        SpannableString spannableString
                = new SpannableString(textView.getText());


        for (int i = 0; i < links.length; i++) {
            ClickableSpan clickableSpan = clickableSpans[i];
            String link = links[i];

            // Each link must occur in the view's text, and only its first occurrence is linked;
            // for text "Read Privacy and Terms" and link "Terms" the span covers 17 to 22.
            int startIndexOfLink = textView.getText().toString().indexOf(link);
            spannableString.setSpan(clickableSpan,
                    startIndexOfLink,
                    startIndexOfLink + link.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod is what lets a ClickableSpan receive taps; the transparent highlight
        // hides the tap background.
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or accessibility still off, leaves the user on this screen.
        if (requestCode == 101 && BoloNotificationListenerService.checkAccessibility(this)) {
            PreferenceUtils.getInstance().putPreference(IS_ACCESSIBILITY_ASKED, true);
            openAdWords();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_screen);
        privacyText = (TextView) findViewById(R.id.privacy);

        // Both spans draw underlined in black and open their page in CustomTabs.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                CustomTabs customTabs = new CustomTabs(WelcomeScreen.this);
                customTabs.loadUrl("https://www.voiceapp.example/PrivacyPolicy.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(getColor(R.color.black));
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                CustomTabs customTabs = new CustomTabs(WelcomeScreen.this);
                customTabs.loadUrl("https://www.voiceapp.example/Terms.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(getColor(R.color.black));
            }
        };

        // Array order pairs the privacy string with the policy span and the tnc string with the
        // terms span.
        makeLinks(privacyText, new String[]{getString(R.string.privacy),
                getString(R.string.tnc)}, new ClickableSpan[]{clickableSpan, clickableSpan2});

        // Both branches finish the activity, but onCreate still continues and sends the language
        // broadcast below.
        if (PreferenceUtils.getInstance().getBoolean(IS_ACCESSIBILITY_ASKED)) {
            if (PreferenceUtils.getInstance().getBoolean("welcome_screen")) {
                openHome();
            } else {
                openAdWords();
            }
        }
        getSupportedLanguage();
    }

    public void openAdWords() {
        startActivity(new Intent(this, AddWords.class));
        finish();
    }
}
