/*
 * Shows the privacy policy in a WebView, with a progress bar that is hidden once the page finishes
 * loading, and an agree button. On API 26 and higher, tapping agree stores a true "wkt" preference
 * and opens SetupWizardActivity in a new task without an animation. On older versions the tap does
 * nothing.
 */
package bolo.codeplay.com.bolo.privacy;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.base.BaseActivity;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;
import bolo.codeplay.com.bolo.voiceanswer.SetupWizardActivity;

public class PrivacyAcceptPage extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_accept);
        WebView webview = findViewById(R.id.webview);
        webview.loadUrl("https://www.policy-site.example/PrivacyPolicy.html");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Nothing shows the spinner again, so later page loads in this WebView show no
                // progress.
                findViewById(R.id.progress_bar).setVisibility(View.GONE);
            }
        });
        findViewById(R.id.agreeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // The flag is written before the wizard starts, so it is set even if the
                    // wizard is left at once.
                    PreferenceUtils.getInstance().putPreference("wkt", true);
                    Intent intent = new Intent(PrivacyAcceptPage.this, SetupWizardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
    }
}
