package bolo.codeplay.com.bolo.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The common Activity base of the app's screens: BaseActivity and the launch, dialer and contact
 * screens extend it, and adapters cast their host context to it.
 */
public class AdViewBase extends AppCompatActivity {
}
