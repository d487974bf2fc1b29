/*
 * Runs a three-page tutorial in a ViewPager with a row of dots and Next/Skip buttons, then hands
 * off to the setup wizard. onCreate first checks stored flags and the app-open count and leaves at
 * once if the tutorial should not be shown. Otherwise it wires the adapter, draws the dots and
 * attaches the page listener. Each page selection rebuilds the dots, records the current page and
 * restyles the buttons. The shouldGoToNextScreen flag, set only on the last page, decides whether
 * the start button pages forward or leaves.
 */
package bolo.codeplay.com.bolo.walkThrough;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.utils.Constants;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;
import bolo.codeplay.com.bolo.utils.Utility;
import bolo.codeplay.com.bolo.voiceanswer.SetupWizardActivity;

import androidx.appcompat.app.AppCompatDelegate;

public class walkThroughActivity extends AppCompatActivity {
    private Button btSkip, btStart;
    private LinearLayout linearLayout;
    private ImageView[] dots;
    private ViewPager viewPager;
    /**
     * Stays 0 until the first onPageSelected, which matches the pager's initial page, so the first
     * Next tap moves to page 1.
     */
    private int currentPage;
    private walkThroughSliderAdapter walkThroughSliderAdapter;
    /**
     * True only while the last page is selected, so a start tap there exits instead of asking the
     * pager for a page past the end.
     */
    private boolean shouldGoToNextScreen = false;


    /**
     * Shared exit path for Skip, the final Start tap and the already-seen check in onCreate; it
     * closes this activity so Back does not return to the tutorial.
     */
    private void goToNextScreen() {
        Intent i = new Intent(this, SetupWizardActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION    );
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        // Stored after the next screen is started; the "wkt" check in onCreate then skips the
        // tutorial on every later launch.
        PreferenceUtils.getInstance().putPreference("wkt",true);
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_walk_through);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // skip the tutorial if it was already seen or the app has been opened before
        if(PreferenceUtils.getInstance().getBoolean("wkt") ||
                PreferenceUtils.getInstance().getBoolean("welcome_screen") || Utility.getAppOpenCount() > 1) {
            goToNextScreen();
        }


        Utility.setScreenName("Tutorial Screen", this);

        //init views

        viewPager = findViewById(R.id.walkThroughViewPager);
        linearLayout = findViewById(R.id.linearDots);
        btSkip = findViewById(R.id.btSkip);
        btStart = findViewById(R.id.btStart);
        //Init adapter
        walkThroughSliderAdapter = new walkThroughSliderAdapter(this);
        viewPager.setAdapter(walkThroughSliderAdapter);
        // Draws the dots with page 0 highlighted because the listener is attached afterwards and
        // is not called for the initial page.
        addDotsIndicator(0);
        viewPager.addOnPageChangeListener(viewListener);

        btStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(shouldGoToNextScreen){
                    goToNextScreen();
                } else {
                    // From page 0 this requests page 1 and from page 1 page 2; currentPage itself
                    // is updated only when onPageSelected fires.
                    viewPager.setCurrentItem(currentPage+1);
                    Utility.logEventNew(Constants.TutorialCategory,"Tutorial_nxt_tapped");

                }

            }
        });

        btSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNextScreen();
                Utility.logEventNew(Constants.TutorialCategory,"Tutorial_skip_tapped");
            }
        });
    }

    OnPageChangeListener viewListener = new OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int i) {
            // Must run before the last-page test below, because that test reads dots.length from
            // the array rebuilt here.
            addDotsIndicator(i);

            currentPage = i;

            // Pages 0 and 1 get the same Next/Skip styling and both clear shouldGoToNextScreen, so
            // swiping back from the last page restores the normal buttons.
            if (i == 0) {

                btStart.setEnabled(true);
                btSkip.setEnabled(true);
                btStart.setText(BoloApplication.getApplication().getText(R.string.next));
                btSkip.setText(BoloApplication.getApplication().getText(R.string.skip));
                btSkip.setVisibility(View.VISIBLE);
                btStart.setBackgroundColor(getResources().getColor(R.color.white));
                btStart.setTextColor(getResources().getColor(R.color.black));
                shouldGoToNextScreen = false;
            } else if (i == dots.length - 1) {
                btStart.setEnabled(true);
                btSkip.setEnabled(true);
                btStart.setText(BoloApplication.getApplication().getText(R.string.start));
                btSkip.setVisibility(View.INVISIBLE);
                btSkip.setText("");
                btStart.setBackgroundResource(R.drawable.grad_walkthrough_start);
                btStart.setTextColor(getResources().getColor(R.color.white));
                shouldGoToNextScreen = true;
            } else {
                btSkip.setEnabled(true);
                btStart.setEnabled(true);
                btStart.setText(BoloApplication.getApplication().getText(R.string.next));
                btSkip.setText(BoloApplication.getApplication().getText(R.string.skip));
                btSkip.setVisibility(View.VISIBLE);
                btStart.setBackgroundColor(getResources().getColor(R.color.white));
                btStart.setTextColor(getResources().getColor(R.color.black));
                shouldGoToNextScreen = false;
            }
        }
    };

    /**
     * Replaces every dot on each call, painting all grey and then tinting the one at position with
     * the accent colour; position must be 0 to 2 or the array access throws.
     */
    public void addDotsIndicator(int position) {

        // Fixed at 3 to match the three slides the adapter provides.
        int positionCount = 3;

        dots = new ImageView[positionCount];
        linearLayout.removeAllViews();

        for (int i = 0; i < dots.length; i++) {

            dots[i] = new ImageView(this);
            dots[i].setImageResource(R.drawable.dot);

            dots[i].setColorFilter(Color.parseColor("#cccccc"));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // LayoutParams margins are in pixels, so the dot spacing varies with screen density.
            params.setMargins(8, 8, 8, 8);

            linearLayout.addView(dots[i], params);
        }

        if(dots.length > 0)
            dots[position].setColorFilter(getResources().getColor(R.color.colorAccent));
    }
}
