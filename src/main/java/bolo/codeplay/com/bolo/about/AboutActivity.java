/*
 * Shows the About screen with a toolbar whose up button and title are set on creation.
 * openCustomTab opens the privacy policy page in a custom tab when it receives the view with the
 * privacy id.
 */
package bolo.codeplay.com.bolo.about;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.base.BaseActivity;

public class AboutActivity extends BaseActivity {


    public static final String ABOUT_URL = "https://www.app-site.example/About.html#content9-1q";
    public static final String FAQ = "https://www.app-site.example/FAQ.html#toggle1-1r";
    public static final String TnC_URL = "https://www.app-site.example/Terms.html";
      public static final String PRIVACY_URL = "https://www.app-site.example/PrivacyPolicy.html";
   public static final String BASE_URL = "https://www.app-site.example/";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar is non-null here because the toolbar was just installed as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.about);
    }

    public void openCustomTab(View view) {
        // Each call builds a new CustomTabs, which binds to the custom tabs service in its
        // constructor even when the id check then returns.
        CustomTabs customTabs = new CustomTabs(this);
        // Only the privacy policy link is handled here
        if (view.getId() != R.id.privacy) {
            return;
        }

        customTabs.loadUrl(PRIVACY_URL);
    }
}
