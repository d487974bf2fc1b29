/*
 * Lets the user edit the auto-reply message: onCreate fills a text field with the current message,
 * and the button saves non-empty text under the "auto_reply" preference, logs two analytics events
 * and closes the screen.
 */
package bolo.codeplay.com.bolo.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.base.BaseActivity;
import bolo.codeplay.com.bolo.utils.Constants;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;
import bolo.codeplay.com.bolo.utils.Utility;

public class AutoReplyActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Night mode follows the system setting before the layout is inflated, so this screen
        // matches the device theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        setContentView(R.layout.activity_auto_reply);
        Utility.setScreenName("Auto Reply",this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.auto_reply);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final EditText editText = findViewById(R.id.edittext);
        editText.setTypeface(Utility.getMediumAppFont(this));
        // The field is prefilled with the current message, so saving without edits writes the same
        // text back.
        editText.setText(SettingsActivity.getAutoReplyMsg(this));
        Button button = findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String string=editText.getText().toString();
                // Empty text is ignored, so nothing is saved and the screen stays open until some
                // text is entered or the user navigates up.
                if (!string.isEmpty()){
                    PreferenceUtils.getInstance().putPreference("auto_reply",string);
                    Utility.logEventNew(Constants.SettingCategory,"Auto_reply_text_changed");
                    // This second event carries the message text itself, after the "auto_txt_ "
                    // prefix.
                    Utility.logEventNew(Constants.SettingCategory,"auto_txt_ " + string);
                    finish();
                }

            }
        });
    }



    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button, closing the screen without saving.
        super.onBackPressed();
        return true;
    }
}
