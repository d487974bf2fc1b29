package bolo.codeplay.com.bolo.welocme;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import bolo.codeplay.com.bolo.R;

/**
 * A see-through hint laid over a system settings page the app just opened: the "autostart" extra's
 * text, or the notification-access hint when there is none. A tap anywhere closes it and leaves
 * the settings page in front.
 */
public class TranslucentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.translucent_activity);
        String message = getIntent().getStringExtra("autostart");
        TextView text = findViewById(R.id.textView);
        text.setText(message != null ? message : getString(R.string.please_allow_notification_access));
        findViewById(R.id.rootLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
