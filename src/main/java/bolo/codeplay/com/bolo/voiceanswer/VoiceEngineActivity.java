/*
 * Hosts SettingsTabFragment alone, with ARG_ENGINE_ONLY set, in a plain frame that fills the
 * screen.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

/** The voice-engine settings on their own: {@link SettingsTabFragment} in engine-only mode. */
public class VoiceEngineActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        FrameLayout root = new FrameLayout(this);
        // The container needs an id for the fragment manager to place the fragment in it, and to
        // find it again after recreation.
        root.setId(View.generateViewId());
        setContentView(root);
        // On recreation the fragment manager restores the fragment itself; adding it again would
        // stack a second copy.
        if (state == null) {
            SettingsTabFragment f = new SettingsTabFragment();
            Bundle args = new Bundle();
            args.putBoolean(SettingsTabFragment.ARG_ENGINE_ONLY, true);
            f.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(root.getId(), f).commit();
        }
    }
}
