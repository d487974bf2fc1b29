/*
 * Main screen activity that sets up the toolbar, navigation drawer, an on/off switch for the app
 * and a permission-setup card, then sends drawer clicks to other screens, dialogs and purchases.
 * onCreate wires every view and must run first, because onResume and onActivityResult use the
 * fields it assigns. The switch's checked state mirrors the "enable_bolo" preference. The switch
 * listener is its only writer, so toggling the switch from code (NavItemClick, result code 321)
 * goes through the same default-dialer logic. The card's visibility is recomputed on create, on
 * every resume and after request code 101 returns.
 */
package bolo.codeplay.com.bolo.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.about.CustomTabs;
import bolo.codeplay.com.bolo.base.BaseActivity;
import bolo.codeplay.com.bolo.base.BaseModel;
import bolo.codeplay.com.bolo.base.ResponseInterface;
import bolo.codeplay.com.bolo.home.FeedbackService;
import bolo.codeplay.com.bolo.newBilling.NewBillingSingleton;
import bolo.codeplay.com.bolo.newBilling.RevenueCatBillingSingleton;
import bolo.codeplay.com.bolo.permissioncenter.PermissionActivity;
import bolo.codeplay.com.bolo.permissioncenter.helper.PermissionCenter;
import bolo.codeplay.com.bolo.rating.RatingDialog;
import bolo.codeplay.com.bolo.rating.interfaces.Rating;
import bolo.codeplay.com.bolo.service.notification.BoloNotificationListenerService;
import bolo.codeplay.com.bolo.settings.SettingsActivity;
import bolo.codeplay.com.bolo.utils.Helper;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;
import bolo.codeplay.com.bolo.utils.Utility;
import bolo.codeplay.voicecalculator.CalculatorActivity;
import bolo.codeplay.voicecalculator.Utils.CalculationUtils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.material.navigation.NavigationView;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    private LinearLayout flashlight_layout;
    private CardView accessibility_info;
    private LinearLayout onlineVocie;
    private BottomSheetLayout bottomSheetLayout;
    private boolean isShareDialogOpen = false;
    private boolean rating=false;
    private SwitchCompat enable_switch;
    private SwitchCompat led_flash;
    int[] ratingImages = {
            R.drawable.rate1,
            R.drawable.rate2,
            R.drawable.rate3,
            R.drawable.rate4,
            R.drawable.rate5
    };

    /**
     * Hides the setup card only when all three conditions hold: accessibility on, overlay
     * permission granted and auto-start clicked. If any one is missing the card shows again, so
     * permissions revoked elsewhere bring it back on the next resume.
     */
    private void checkAccessiblityToShow() {
        if (BoloNotificationListenerService.checkAccessibility(this)
                && PermissionCenter.isOverlayPermissionEnabled(this)
                && PermissionCenter.isAutoStartClicked()) {
            accessibility_info.setVisibility(View.GONE);
        } else {
            accessibility_info.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Score 5 goes to Helper.openPlayStore. Any lower score opens the feedback form, posts the
     * resulting JSON through FeedbackService and toasts the server's message.
     */
    private void ratingDialog() {

        RatingDialog ratingDialog = new RatingDialog(this, true);
        ratingDialog.setTitle(getResources().getString(R.string.do_yo_like_bolo));
        ratingDialog.setMessage(getResources().getString(R.string.feedback_msg));
        ratingDialog.setImages(ratingImages);

        ratingDialog.onRating(new Rating() {
            @Override
            public void onSumit(int rating) {

                // The qualified this sets the activity's field; the plain name here is the
                // callback parameter that shadows it.
                HomeActivity.this.rating=true;
                if (rating==5) {
                    Helper.openPlayStore(HomeActivity.this);
                }else {
                    Helper.openFeedBackForm(HomeActivity.this, new Helper.FeedbackListener() {
                        @Override
                        public void onFeebackSubmit(JSONObject feedbackJson) {
                            // A null feedback object sends nothing.
                            if (feedbackJson != null) {
                                new FeedbackService().sendFeedback(HomeActivity.this, feedbackJson, new ResponseInterface() {
                                    @Override
                                    public void onResponse(BaseModel baseModel, String response) {
                                        if (response!=null){
                                            // Expects a reply such as
                                            // {"status":true,"data":{"message":"Thanks"}}, which
                                            // toasts "Thanks". A missing key or non-JSON reply
                                            // throws JSONException and is only logged, and status
                                            // false shows nothing.
                                            try {
                                                JSONObject jsonResponse=new JSONObject(response);
                                                boolean status=jsonResponse.getBoolean("status");
                                                if (status){
                                                    Toast.makeText(HomeActivity.this, jsonResponse.getJSONObject("data").getString("message") , Toast.LENGTH_SHORT).show();

                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                        }

                                    }
                                });
                            }
                        }
                    });
                }

            }

            @Override
            public void onRatingChanged(float rating) {
            }
        });

        ratingDialog.show();
    }

    /**
     * Opens the default-app dialog only while the app is not yet the default, so repeated calls do
     * nothing once it is set.
     */
    private void setBoloToDefaultApp() {
        if (!Utility.isAppDefaultSet(this)) {
            Utility.openDefaultAppDialog(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The open must be counted before the count is read below and in onBackPressed.
        Utility.countAppOpen();
        Helper.goToHome(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));

        bottomSheetLayout = findViewById(R.id.design_bottom_sheet);

        onlineVocie = findViewById(R.id.online_voice);

        // The online-voice drawer row appears only when the "IsVoiceRecognizerUsingOnline"
        // preference is true.
        if (PreferenceUtils.getInstance().getBoolean("IsVoiceRecognizerUsingOnline")) {
            onlineVocie.setVisibility(View.VISIBLE);

        } else {
            onlineVocie.setVisibility(View.GONE);
        }

        // The mandatory-update check runs only while the inherited checkUpdates flag is false.
        if (!checkUpdates) {
            checkManadatoryUpdates(this);
        }


        enable_switch = findViewById(R.id.enable_switch);

        // The stored state is restored before the listener is attached, so restoring it does not
        // trigger the dialer change below.
        enable_switch.setChecked(PreferenceUtils.getInstance().getBoolean("enable_bolo"));
        enable_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking hands calls back to the system dialer and checking asks to become the
                // default. Either way the new state is saved, including when the switch is flipped
                // from code.
                if (!isChecked) {
                    Utility.setSystemDailer(HomeActivity.this);
                } else {
                    setBoloToDefaultApp();
                }
                PreferenceUtils.getInstance().putPreference("enable_bolo", isChecked);
            }
        });

        // Must be assigned before checkAccessiblityToShow and before any onResume or
        // onActivityResult touches it.
        accessibility_info = findViewById(R.id.enable_accessibility);
        checkAccessiblityToShow();

        accessibility_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, PermissionActivity.class));
            }
        });


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar button to the drawer, and syncState matches its indicator
        // to the drawer's current state. The icon is then replaced with a custom menu drawable.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        toolbar.setNavigationIcon(R.drawable.ic_menu);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The pro button lives in the first header view of the navigation drawer.
        ImageView proBtn = navigationView.getHeaderView(0).findViewById(R.id.proBtn);

        // Purchase state is read once and captured by the click listener. A purchase made later
        // does not enable the crown or block the dialog until the activity is recreated.
        boolean isPurchased = NewBillingSingleton.getInstance(this).isAdsPurchased();
        if (isPurchased) {
            proBtn.setImageResource(R.drawable.crown);
        }

        proBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPurchased) return;
                showPremium();
            }
        });

        // A count of exactly 1, taken after the increment above, limits the info screen to that
        // single counted open.
        if (Utility.getAppOpenCount() == 1) {
            Helper.openBoloInfo(this);
        }

        // Re-prompts on each launch while the app is enabled but not yet the default.
        if (PreferenceUtils.getInstance().getBoolean("enable_bolo")) {
            setBoloToDefaultApp();
        }
    }

    /**
     * Shows a toast and stops when the ad-free product details are null, as happens when they are
     * not loaded. Otherwise it closes the drawer first so the premium sheet is not left under it.
     */
    private void showPremium() {
        if (NewBillingSingleton.getInstance(this).productDetailOfProduct(NewBillingSingleton.ProductType.AddFree) == null) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
            return;
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        Helper.showPremiumDialog(this, bottomSheetLayout);
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Replaces whatever sits in rootLayout, tagged "screen". With addToBackStack, Back restores
     * the previous fragment. The commit runs asynchronously.
     */
    @Override
    public void loadScreens(Fragment fragment, boolean addToBackStack) {
        FragmentManager fragmentManager =
                getSupportFragmentManager();
        FragmentTransaction fragmentTransaction =
                fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.rootLayout, fragment, "screen");
        if (addToBackStack)
            fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This branch checks accessibility only. The full three-way check in onResume runs
        // afterwards and settles the final visibility.
        if (requestCode == 101) {
            if (BoloNotificationListenerService.checkAccessibility(this)) {
                accessibility_info.setVisibility(View.GONE);
            } else {
                accessibility_info.setVisibility(View.VISIBLE);
            }
        }
        // For code 320 the default-app dialog is re-shown only while it is still needed and the
        // "default_dailer_failed" preference is false.
        if (requestCode == 320 && !PreferenceUtils.getInstance().getBoolean("default_dailer_failed")) {

            if (!Utility.isAppDefaultSet(this)) {
                Utility.showDialogForDefaultApp(this);
            }
        }

        // Checking the switch fires its listener, which saves true; setBoloToDefaultApp does
        // nothing because the app is already the default.
        if (requestCode == 321 && Utility.isAppDefaultSet(this)) {
            enable_switch.setChecked(true);
        }

    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer before anything else. On the fourth counted open, the first
        // Back shows the share dialog and the second exits. The flag lives per instance, so a new
        // activity shows the dialog again.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            int appOpenCount = Utility.getAppOpenCount();
            if (appOpenCount == 4) {
                if (!isShareDialogOpen) {

                    Helper.shareDialog(this);
                    isShareDialogOpen = true;

                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Dispatches a drawer row click by view id; ids with no case do nothing.
     */
    public void NavItemClick(View view) {
        switch (view.getId()) {
            case R.id.settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;

            case R.id.rate_us:
                ratingDialog();
                break;
            case R.id.follow:
                Helper.followUs(this);
                break;
            case R.id.like:
                Helper.likeUsOnFb(this);
                break;
            case R.id.share_us:
                Helper.shareApp(this);
                break;
            case R.id.online_voice:
                Helper.showVoiceRecoginizerIsOnline(this);
                break;
            case R.id.about:
                // Web pages open through CustomTabs rather than leaving the app.
                new CustomTabs(this).loadUrl("https://www.voiceapp.example/About.html#content9-1q");
                break;
            case R.id.faq:
                new CustomTabs(this).loadUrl("https://www.voiceapp.example/FAQ.html#toggle1-1r");
                break;
            case R.id.privacy:
                new CustomTabs(this).loadUrl("https://www.voiceapp.example/PrivacyPolicy.html");
                break;
            case R.id.donate_us:

                RevenueCatBillingSingleton.getInstance(this).purchaseDonation(this);
                break;
            case R.id.doorvi_install:
                new CustomTabs(this).loadUrl("https://play.google.com/store/apps/details?id=com.doorvi");
                break;
            case R.id.enable_bolo:
                // Flipping the switch fires its listener, so this behaves the same as tapping the
                // switch itself.
                if (enable_switch.isChecked()) {
                    enable_switch.setChecked(false);
                } else {
                    enable_switch.setChecked(true);
                }

                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        MenuItem calItem = menu.findItem(R.id.cal_c);
        // The calculator entry is hidden when CalculationUtils does not support the current
        // locale.
        if (!CalculationUtils.supportedLocale()) {
            calItem.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // Launches the calculator but still passes the event to super, whose return value is used.
        if (id == R.id.cal_c) {
            Intent intent = new Intent(this, CalculatorActivity.class);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Every item just closes the drawer, and returning true marks the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Rechecks the setup card each time the user returns, for example from the permission screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkAccessiblityToShow();
    }
}
