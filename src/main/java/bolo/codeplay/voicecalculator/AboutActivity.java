/*
 * Shows the calculator's About layout with a toolbar titled from calc_about and an up arrow that
 * closes the screen like Back.
 */
package bolo.codeplay.voicecalculator;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.base.BaseActivity;

import java.util.Objects;

import androidx.appcompat.app.AppCompatDelegate;

public class AboutActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Allows vector drawables to be loaded from resources in this layout on older platform
        // versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        setContentView(R.layout.about_calc);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull fails at once if no action bar exists after setSupportActionBar.
        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.calc_about);

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like Back; returning true marks the navigation as handled.
        super.onBackPressed();
        return true;
    }
}
