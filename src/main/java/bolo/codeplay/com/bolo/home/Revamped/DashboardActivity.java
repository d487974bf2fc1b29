package bolo.codeplay.com.bolo.home.Revamped;

import android.app.PictureInPictureParams;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Rational;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.about.CustomTabs;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.base.BaseActivity;
import bolo.codeplay.com.bolo.calllogsmodule.fragments.ParentFragment;
import bolo.codeplay.com.bolo.game.screensharing.ScreenSharingInAppFragment;
import bolo.codeplay.com.bolo.home.ui.fragments.ThemesOptionFrag;
import bolo.codeplay.com.bolo.newBilling.NewBillingSingleton;
import bolo.codeplay.com.bolo.newBilling.PaywallTrigger;
import bolo.codeplay.com.bolo.newTheme.CallHead;
import bolo.codeplay.com.bolo.settings.CustomizeWords;
import bolo.codeplay.com.bolo.utils.AdMob;
import bolo.codeplay.com.bolo.utils.AdsConsent;
import bolo.codeplay.com.bolo.utils.Helper;
import bolo.codeplay.com.bolo.utils.InAppUpdater;
import bolo.codeplay.com.bolo.utils.Utility;
import bolo.codeplay.com.bolo.voiceanswer.DailyPaywall;
import bolo.codeplay.com.bolo.voiceanswer.DialerHandoff;
import bolo.codeplay.com.bolo.voiceanswer.SettingsTabFragment;
import bolo.codeplay.com.bolo.voiceanswer.SetupFragment;
import bolo.codeplay.com.bolo.voiceanswer.SetupTasks;
import bolo.codeplay.com.bolo.voiceanswer.Support;
import bolo.codeplay.com.bolo.voiceanswer.VaniHomeFragment;

/**
 * The main screen: a tab strip over one ViewPager. The pager shows the five pages of
 * DashboardPagerAdapter followed by the Vani home, setup, settings and screen-sharing tabs. Screens opened with
 * loadScreens (theme lists, tools) cover the tabs until Back.
 */
public class DashboardActivity extends BaseActivity implements ThemesOptionFrag.ThemeOptionListener,
        VaniHomeFragment.Host, SetupFragment.Host, SettingsTabFragment.Host {

    /** Pages after the five of DashboardPagerAdapter. */
    private static final int HOME_PAGE = 5;
    private static final int SETUP_PAGE = 6;
    private static final int SETTINGS_PAGE = 7;

    /** Set by the in-app screen-sharing page; leaving the app then enters picture-in-picture. */
    public boolean canEnterPip = false;

    /** Shown instead of picture-in-picture where the device has none; removed by cleanUpCallHead. */
    private static CallHead callHead;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private View mainView;
    private CustomizeWords customizeWords;
    private InAppUpdater updater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Registered before the lifecycle starts; checks Play for an update on the first resume.
        updater = new InAppUpdater(this);
        // Asks for ads consent where required; the ads are cached once it allows them.
        AdsConsent.gather(this, DashboardActivity::cacheAds);
        mainView = findViewById(R.id.mainView);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new Pages(this, getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        onSetupTasksChanged();

        // A screen loaded over the tabs hides them; Back brings them back.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                boolean covered = getSupportFragmentManager().getBackStackEntryCount() > 0;
                mainView.setVisibility(covered ? View.GONE : View.VISIBLE);
                if (!covered) {
                    setTitle(R.string.app_name);
                }
            }
        });
        Utility.setScreenName("Dashboard Screen", this);
        handleNotification(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleNotification(intent);
    }

    /** The push extras LaunchActivity passes on: "promo_game" opens the games, "web_open" the url. */
    private void handleNotification(Intent intent) {
        String type = intent.getStringExtra("notification_type");
        if (type == null) {
            return;
        }
        // Handled once, so a recreated screen does not open it again.
        intent.removeExtra("notification_type");
        if (type.equalsIgnoreCase("promo_game")) {
            Intent game = new Intent().setClassName(this, "bolo.codeplay.com.bolo.game.GameActivity");
            game.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            try {
                startActivity(game);
            } catch (ActivityNotFoundException e) {
                // A build without the games keeps the dashboard.
            }
        } else if (type.equalsIgnoreCase("web_open")) {
            String url = intent.getStringExtra("url");
            if (url != null && !url.isEmpty()) {
                new CustomTabs(this).loadUrl(url);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updater.onResume();
        // The once-a-day paywall and the one-time hint to hand the phone role back.
        DailyPaywall.maybeShow(this);
        DialerHandoff.check(this);
        viewPager.post(new DashboardActivityRunnable(this, 1));
        viewPager.postDelayed(new DashboardActivityRunnable(this, 0), 500);
        viewPager.post(new DashboardStartupRunnable(this, 0));
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                cacheAds();
            }
        });
    }

    @Override
    public void onDestroy() {
        updater.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The call-log tab asks through this activity; its pages load once the answer is in.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof ParentFragment) {
                f.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A word recording must not keep the microphone once the screen is gone.
        if (customizeWords != null) {
            customizeWords.cleanUpEverthing();
            customizeWords = null;
        }
    }

    @Override
    public void onUserLeaveHint() {
        try {
            if (canEnterPip) {
                PackageManager pm = getPackageManager();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        && pm.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                    enterPictureInPictureMode(new PictureInPictureParams.Builder()
                            .setAspectRatio(getPipRatio()).build());
                } else {
                    showCallHead();
                }
            }
        } catch (Exception e) {
        }
        super.onUserLeaveHint();
    }

    /** A floating head that brings the dashboard back when tapped. */
    private void showCallHead() {
        cleanUpCallHead();
        callHead = new CallHead(getApplicationContext());
        callHead.setTapListener(new CallHead.OnTapListener() {
            @Override
            public void onReturnToCall() {
                Intent intent = new Intent(BoloApplication.getApplication(), DashboardActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                BoloApplication.getApplication().startActivity(intent);
                cleanUpCallHead();
            }
        });
        callHead.setAsWindow();
    }

    public static void cleanUpCallHead() {
        if (callHead != null) {
            callHead.cleanUp();
            callHead = null;
        }
    }

    /**
     * Short side over long side of the window, so the ratio is at most 1 in either orientation.
     */
    public Rational getPipRatio() {
        int width = getWindow().getDecorView().getWidth();
        int height = getWindow().getDecorView().getHeight();
        if (height > width) {
            return new Rational(width, height);
        }
        return new Rational(height, width);
    }

    /** The word recorder the dashboard page started; stopped when the screen stops. */
    public void setCustomizeWords(CustomizeWords customizeWords) {
        if (this.customizeWords != null && this.customizeWords != customizeWords) {
            this.customizeWords.cleanUpEverthing();
        }
        this.customizeWords = customizeWords;
    }

    /** Lays the tabs and pages out again (after returning from a covering screen or PiP). */
    public static void kickLayout(DashboardActivity activity) {
        if (activity.isFinishing()) {
            return;
        }
        activity.mainView.requestLayout();
        activity.viewPager.requestLayout();
    }

    /**
     * A page whose view was never created leaves the pager blank; setting the adapter again
     * rebuilds it on the same page.
     */
    public static void checkNotBlankNow(DashboardActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // A screen loaded over the tabs hides the pager on purpose.
        if (activity.isFinishing() || fm.isStateSaved() || fm.getBackStackEntryCount() > 0) {
            return;
        }
        int current = activity.viewPager.getCurrentItem();
        // The tag FragmentPagerAdapter gives the fragment it shows at a position.
        Fragment page = fm.findFragmentByTag("android:switcher:" + activity.viewPager.getId() + ":" + current);
        if (page == null || page.getView() == null || activity.viewPager.getHeight() == 0) {
            activity.viewPager.setAdapter(activity.viewPager.getAdapter());
            activity.viewPager.setCurrentItem(current, false);
            kickLayout(activity);
        }
    }

    /** Setup steps can change in system settings while away; the setup tab shows the new count. */
    public static void refreshAfterResume(final Context context) {
        if (context instanceof DashboardActivity) {
            final DashboardActivity activity = (DashboardActivity) context;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing()) {
                        activity.onSetupTasksChanged();
                    }
                }
            });
        }
    }

    /** Loads the interstitial ahead of time unless ads were bought. */
    public static void cacheAds() {
        if (!NewBillingSingleton.getInstance(BoloApplication.getApplication()).isAdsPurchased()) {
            AdMob.get().cacheAdsIfRequired(BoloApplication.getApplication());
        }
    }

    @Override
    public void onThemeOptionSelected() {
        setTitle(R.string.themes);
    }

    @Override
    public void openSetupTab() {
        getSupportFragmentManager().popBackStack();
        viewPager.setCurrentItem(SETUP_PAGE);
    }

    @Override
    public void openTool(Fragment f, int titleRes) {
        loadScreens(f, true);
        setTitle(titleRes);
    }

    @Override
    public void onSetupTasksChanged() {
        TabLayout.Tab tab = tabLayout.getTabAt(SETUP_PAGE);
        if (tab == null) {
            return;
        }
        int pending = SetupTasks.pending(this).size();
        String title = getString(R.string.st_wizard_title);
        tab.setText(pending > 0 ? title + " (" + pending + ")" : title);
    }

    @Override
    public void onSettingsAction(String action) {
        switch (action) {
            case CHAT:
                Support.chat(this);
                break;
            case CONTACT:
                Support.email(this);
                break;
            case RATE:
            case UPDATE:
                Helper.openPlayStore(this);
                break;
            case SHARE:
                Helper.shareApp(this);
                break;
            case RESTORE:
                startActivity(PaywallTrigger.intent(this, "settings_restore"));
                break;
            case FAQ:
                new CustomTabs(this).loadUrl("https://www.voiceapp.example/FAQ.html#toggle1-1r");
                break;
            case PRIVACY:
                new CustomTabs(this).loadUrl("https://www.voiceapp.example/PrivacyPolicy.html");
                break;
        }
    }

    /** DashboardPagerAdapter's pages, then the Vani home, setup, settings and screen-sharing tabs. */
    private static class Pages extends DashboardPagerAdapter {
        private final Fragment[] more = {new VaniHomeFragment(), new SetupFragment(), new SettingsTabFragment(),
                new ScreenSharingInAppFragment()};
        private final int[] moreTitles = {R.string.home, R.string.st_wizard_title, R.string.settings, R.string.screen_share};

        private final Context context;

        Pages(Context context, FragmentManager fm) {
            super(fm);
            this.context = context;
        }

        @Override
        public int getCount() {
            return HOME_PAGE + more.length;
        }

        @Override
        public Fragment getItem(int position) {
            return position < HOME_PAGE ? super.getItem(position) : more[position - HOME_PAGE];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            int title = position < HOME_PAGE ? getActiveFagTitle(position) : moreTitles[position - HOME_PAGE];
            return context.getString(title);
        }
    }
}
