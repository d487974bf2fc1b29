/*
 * Shows a popup for one phone number that can appear over the lock screen and offers call, SMS,
 * messaging-app, block and add-contact actions. onCreate takes the number first from a tel: URI in
 * the intent data, or else from the "number" extra. When contacts permission is granted it looks
 * up a contact name, and a match replaces the title and hides the add-contact button. Each action
 * in onClick finishes the popup and hands the number to a helper, logging an analytics event.
 * While the activity is alive it is published through CallHandler.askPopupActivity, and onStop
 * clears that, unregisters the no-fill receiver, finishes and tears down the ad network instance,
 * so leaving the screen closes the popup.
 */
package bolo.codeplay.com.bolo.newTheme.AskPopup;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.block.BlockHelper;
import bolo.codeplay.com.bolo.calllogsmodule.calllog_component.utils.CallLogUtils;
import bolo.codeplay.com.bolo.newBilling.AdRevenueReporter;
import bolo.codeplay.com.bolo.newBilling.NewBillingSingleton;
import bolo.codeplay.com.bolo.newTheme.CallHandler;
import bolo.codeplay.com.bolo.service.telephonic.ContactsHandler;
import bolo.codeplay.com.bolo.utils.AccessibilityMode;
import bolo.codeplay.com.bolo.utils.AdMob;
import bolo.codeplay.com.bolo.utils.AdViewHolder;
import bolo.codeplay.com.bolo.utils.AdsConsent;
import bolo.codeplay.com.bolo.utils.Constants;
import bolo.codeplay.com.bolo.utils.Helper;
import bolo.codeplay.com.bolo.utils.NativeAdsHandler;
import bolo.codeplay.com.bolo.utils.Utility;
import bolo.codeplay.com.vaniadnetwork.VaniANetwork;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AskPopupActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * nativeAdView is the container that the native ad is bound into; the other five are the
     * action buttons wired to onClick.
     */
    private LinearLayout callBtn, blockBtn, smsBtn, whatsappBtn, addContactBtn, nativeAdView;
    /**
     * Stays null when neither the tel URI nor the "number" extra supplies a value, and onClick
     * passes it on to every helper unchanged.
     */
    private String number;
    private TextView number_tv;
    private AdView adView;
    private AdView adView1;
    private FrameLayout adVieeBannerFrameLayout;
    private TextView name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        setContentView(R.layout.activity_ask_popup_new);

        AdsConsent.refreshSilently(AskPopupActivity.this);
        // Looked up before the contact lookup because a name match hides this button before the
        // other buttons are bound.
        addContactBtn = findViewById(R.id.addcontact_btn);


        BoloApplication.getApplication().initIrcSrcBannerOnly(AskPopupActivity.this);
        // Ad network failures are swallowed so the popup still opens.
        try {
            VaniANetwork.singleInstance().createAd();
            VaniANetwork.singleInstance().checkAndSync();
        } catch (Exception e) {

        }
        name = findViewById(R.id.unknown);
        if (getIntent() != null && getIntent().getData() != null) {
            try {
                Uri i = getIntent().getData();
                // For data "tel:12345" the scheme is "tel" and the scheme-specific part is
                // "12345". A URI with no scheme throws here, the catch below absorbs it, number
                // stays null and the extra is tried next.
                if (i.getScheme().equalsIgnoreCase("tel")) {
                    number = i.getSchemeSpecificPart();
                    if (number != null && !number.isEmpty()) {
                        // Without contacts access the caller name lookup is skipped
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                            String name1 = ContactsHandler.contactNameFromNumber(number, this);

                            if (name1 != null && !name1.isEmpty()) {
                                name.setText(name1);
                                addContactBtn.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Logged for every tel URI, even when the number part is empty.
                    Utility.logEventNew(Constants.UnknownPopupCategory, "Unknown_opened_for_dial");
                }

            } catch (Exception e) {
            }
        }

        Utility.setScreenName("Unknown Screen", this);
        try {
            if (getIntent() != null) {
                // This is the fallback path, taken whenever the URI step left number null or
                // empty. It logs its event even if the extra is also missing.
                if (number == null || number.isEmpty()) {
                    number = getIntent().getStringExtra("number");

                    Utility.logEventNew(Constants.UnknownPopupCategory, "Unknown_opened_for_unknown");
                    if (number != null && !number.isEmpty()) {
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                            String name1 = ContactsHandler.contactNameFromNumber(number, this);
                            if (name1 != null && !name1.isEmpty()) {
                                name.setText(name1);
                                addContactBtn.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {


        }

        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {

        }
        try {
            // From API 27 the activity methods show it over the lock screen and turn the screen
            // on; the window flag is added on every version as well.
            if (Build.VERSION.SDK_INT >= 27) {
                setShowWhenLocked(true);
                setTurnScreenOn(true);
            }
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        } catch (Exception e) {
        }
        findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        blockBtn = findViewById(R.id.blockBtn);
        blockBtn.setOnClickListener(this);
        whatsappBtn = findViewById(R.id.whatsappBtn);
        whatsappBtn.setOnClickListener(this);
        smsBtn = findViewById(R.id.smsBtn);
        callBtn = findViewById(R.id.callBtn);
        callBtn.setOnClickListener(this);
        smsBtn.setOnClickListener(this);
        addContactBtn.setOnClickListener(this);
        number_tv = findViewById(R.id.number_tv);
        nativeAdView = findViewById(R.id.native_ad_view);

        adVieeBannerFrameLayout = findViewById(R.id.bannerAdLayout1);

        // With no number, number_tv keeps whatever text the layout gives it.
        if (number != null)
            number_tv.setText(number);
        hideWhatsappIconIfNotFound();
        // Static handle that lets CallHandler reach the open popup; onStop sets it back to null.
        CallHandler.askPopupActivity = this;
        loadAdmobAds();

        try {
            // The no-fill receiver is registered only for users without the ad purchase, and
            // unregistering is wrapped in try in both onStop and onDestroy.
            if (!NewBillingSingleton.getInstance(this).isAdsPurchased()) {
                LocalBroadcastManager.getInstance(BoloApplication.getApplication()).registerReceiver(localBroadcastReciver, new IntentFilter(Constants.OnAddapptrBannerNoFill));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Handles the banner no-fill broadcast by stopping auto-reload on the shared banner placement.
     */
    private BroadcastReceiver localBroadcastReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            AdMob.get().getAatBannerPlacementId().stopAutoReload();

            NewBillingSingleton.getInstance(BoloApplication.getApplication()).isAdsPurchased();

        }
    };

    private void loadAdmobAds() {
        // With ads purchased or accessibility mode on, both ad areas are hidden and rootLayout is
        // centred instead. The cast assumes rootLayout's parent is a LinearLayout.
        if (NewBillingSingleton.getInstance(this).isAdsPurchased() || AccessibilityMode.isOn()) {
            nativeAdView.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((FrameLayout) findViewById(R.id.rootLayout)).getLayoutParams();
            params.gravity = Gravity.CENTER;
            ((FrameLayout) findViewById(R.id.rootLayout)).setLayoutParams(params);
            findViewById(R.id.banner_container).setVisibility(View.GONE);
            return;
        }
        // Load an ad into the AdMob banner view.
        try {
            // Like every other AdMob placement, only with ads consent and a Play install.
            if (Utility.canShowAdmobAds(this)) {
            // A new AdView is built on each call, and removeAllViews below clears earlier content
            // so the frame holds only this banner. Its inline adaptive size is based on a 320 dp
            // width.
            adView = new AdView(this);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adView.setAdSize(AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(this, 320));
            AdRevenueReporter.attach(adView, "ask_popup_banner");
            adVieeBannerFrameLayout.removeAllViews();

            adVieeBannerFrameLayout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The native ad is requested even when canShowAdmobAds skipped the banner; only the
        // purchase or accessibility check above prevents it.
        AdViewHolder adViewHolder = new AdViewHolder(nativeAdView);
        NativeAdsHandler.getInstance().setAdForView(adViewHolder, new NativeAdsHandler.NativeAdsCallBack() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    /**
     * Converts the frame's pixel width to dp for an anchored adaptive size. For example, 1080 px
     * at density 2.625 gives (int) 411.43 = 411 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth is 0 until the frame has been laid out, which is why the fallback below uses
        // the screen width.
        float adWidthPixels = adVieeBannerFrameLayout.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Shows the shared banner placement view in this popup's frame, or hides all ad areas and
     * centres rootLayout when ads were purchased.
     */
    private void handleBanner() {
        if (NewBillingSingleton.getInstance(BoloApplication.getApplication()).isAdsPurchased()) {
            nativeAdView.setVisibility(View.GONE);
            adVieeBannerFrameLayout.setVisibility(View.GONE);
            FrameLayout frameLayout = findViewById(R.id.rootLayout);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
            layoutParams.setLayoutDirection(Gravity.CENTER);
            layoutParams.gravity = Gravity.CENTER;
            frameLayout.setLayoutParams(layoutParams);
        } else {
            AdViewHolder adViewHolder = new AdViewHolder(nativeAdView);
            nativeAdView.setVisibility(View.GONE);
            View ad = AdMob.get().getAatBannerPlacementId().getPlacementView();
            if (ad != null) {
                try {
                    // A view that still has a parent cannot be added to another group, so the old
                    // parent is emptied first; this removes every child of that parent, not only
                    // the ad.
                    ViewGroup viewGroup = (ViewGroup) ad.getParent();
                    if (viewGroup != null) {
                        viewGroup.removeAllViews();
                    }
                } catch (Exception e) {

                }
                try {
                    // Wraps the banner's width and fills the frame's height, centred horizontally.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.gravity = Gravity.CENTER;
                    adVieeBannerFrameLayout.addView(ad, layoutParams);


                    AdMob.get().getAatBannerPlacementId().stopAutoReload();
                    nativeAdView.setVisibility(View.GONE);
                    adVieeBannerFrameLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Reapplies application settings on each resume; a failure is only logged.
            BoloApplication.getApplication().initSettings(true);
        } catch (Exception exception) {
            Log.e("sa", String.valueOf(exception.getLocalizedMessage()), exception);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // The shared placement is touched only after application initialisation has finished.
            if (BoloApplication.getApplication().isInitDone)
                AdMob.get().getAatBannerPlacementId().stopAutoReload();
        } catch (Exception e) {

        }
        unregisterBroadcastReciver();
        CallHandler.askPopupActivity = null;
        // Finishing here means the popup does not wait in the background after it is hidden, for
        // example when the user switches away.
        finish();
        cleanUpOwnA();
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id, so only the ids listed here react; the close button has its own
        // listener.
        switch (view.getId()) {
            case R.id.addcontact_btn:
                // The number is passed as both arguments, so the new contact's prefilled name is
                // the number itself.
                Helper.addToContact(BoloApplication.getApplication(), number, number);
                finish();
                Utility.logEventNew(Constants.UnknownPopupCategory, "Unknown_popup_contact");
                break;
            case R.id.blockBtn:
                finish();
                BlockHelper.addToBlockList(number, AskPopupActivity.this);
                // The application context is used for the toast because this activity has already
                // been told to finish.
                Toast.makeText(BoloApplication.getApplication(), number + " " + getString(R.string.added_to_block_list), Toast.LENGTH_SHORT).show();
                Utility.logEventNew(Constants.UnknownPopupCategory, "Unknown_popup_block");
                break;
            case R.id.callBtn:
                finish();
                CallLogUtils.makeCall(BoloApplication.getApplication(), number);
                Utility.logEventNew(Constants.UnknownPopupCategory, "Unknown_popup_call");
                break;
            case R.id.smsBtn:
                Helper.sendSms(BoloApplication.getApplication(), number);
                finish();
                Utility.logEventNew(Constants.UnknownPopupCategory, "Unknown_popup_sms");
                break;
            case R.id.whatsappBtn:
                Helper.sendWhatsAppMsg(BoloApplication.getApplication(), number, null);
                finish();
                Utility.logEventNew(Constants.UnknownPopupCategory, "Unknown_popup_whatsapp");
                break;
        }
    }

    private void hideWhatsappIconIfNotFound() {
        // The button is hidden only when neither of the two package names is installed.
        if (!Utility.checkAppIsInstalledOrNot(this, "com.whatsapp")) {
            if (!Utility.checkAppIsInstalledOrNot(this, "com.whatsapp.w4b")) {
                whatsappBtn.setVisibility(View.GONE);
            }
        }
    }

    // AAT
    private void removePlacementView() {

        // Stops the placement's auto-reload and detaches its view from whatever parent holds it,
        // so the view can be attached elsewhere later.
        try {
            //pause ad refresh.
            AdMob.get().getAatBannerPlacementId().stopAutoReload();
            //get previously needed view, which you must then remove from it's view group
            View placementView = AdMob.get().getAatBannerPlacementId().getPlacementView();
            if (placementView != null && placementView.getParent() != null) {
                ((ViewGroup) placementView.getParent()).removeView(placementView);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Destroys the static ad network instance when one exists; otherwise it does nothing.
     */
    private void cleanUpOwnA() {
        if (VaniANetwork.vaniANetwork != null)
            VaniANetwork.vaniANetwork.destroyInstance();
    }

    @Override
    public void onDestroy() {
        // Repeats the onStop cleanup.
        unregisterBroadcastReciver();
        cleanUpOwnA();
        super.onDestroy();
    }

    private void unregisterBroadcastReciver() {
        try {
            LocalBroadcastManager.getInstance(BoloApplication.getApplication()).unregisterReceiver(localBroadcastReciver);
        } catch (Exception e) {

        }
    }
}
