/*
 * Shows a floating window for one phone number, offering block, call, SMS, WhatsApp and
 * add-contact actions. Each action uses the application context and then closes the window through
 * finishActivity. findViews binds the layout, wires clicks and picks an ad: a native ad if
 * NativeAdsHandler can fill one, otherwise an AdMob banner, or none if ads were purchased.
 * onWindowCreated then applies the app fonts to the bound text views. The WhatsApp button is
 * hidden when neither WhatsApp package is installed.
 */
package bolo.codeplay.com.bolo.callfilter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bolo.codeplay.WindowViewer;
import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.block.BlockHelper;
import bolo.codeplay.com.bolo.calllogsmodule.calllog_component.utils.CallLogUtils;
import bolo.codeplay.com.bolo.newBilling.NewBillingSingleton;
import bolo.codeplay.com.bolo.newTheme.CallHandler;
import bolo.codeplay.com.bolo.utils.AdMob;
import bolo.codeplay.com.bolo.utils.AdViewHolder;
import bolo.codeplay.com.bolo.utils.Helper;
import bolo.codeplay.com.bolo.utils.NativeAdsHandler;
import bolo.codeplay.com.bolo.utils.Utility;

import de.hdodenhof.circleimageview.CircleImageView;

public class AskPopup extends WindowViewer implements View.OnClickListener {

    TextView title;
    Button actionCall;
    TextView adBody;
    RelativeLayout adChoicesContainer;
    private CircleImageView user_img;
    private ImageView closeBtn;
    private LinearLayout blockBtn, smsBtn, callBtn, whatsappBtn;
    private LinearLayout addContactBtn;
    private TextView number_tv, block, whatsapp, msg, unknown;
    private TextView addcont;
    private String number;

    private LinearLayout nativeAdView;
    private LinearLayout adView;

    private LinearLayout banner_container;

    private Context context;

    /**
     * number_tv is non-null here only if the superclass constructor already ran findViews;
     * findViews sets the text itself when number is already assigned, so the two guarded
     * assignments cover either order.
     */
    public AskPopup(Context context, String number) {
        super(context);
        this.context = context;
        this.number = number;
        if (number_tv != null) {
            number_tv.setText(number);
        }
    }


    private boolean handleFacebookAds() {
        return false;
    }

    private void loadGoogleBannerAd() {
    }

    /**
     * Any exception while loading ads is swallowed, so a failing ad leaves the popup usable.
     */
    private void handleBannerAd() {
        try {
            if (NewBillingSingleton.getInstance(BoloApplication.getApplication()).isAdsPurchased()) {
                nativeAdView.setVisibility(View.GONE);
                return;
            }

            AdViewHolder adViewHolder = new AdViewHolder(nativeAdView);
            // A false return means no native ad was ready, so the native slot is hidden and the
            // banner placement is used instead.
            if (!NativeAdsHandler.getInstance().setAdForView(adViewHolder, new NativeAdsHandler.NativeAdsCallBack() {
                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdClosed() {

                }
            })) {
                nativeAdView.setVisibility(View.GONE);
                AdMob.AdMobBanner aatPlacement = AdMob.get().getAatBannerPlacementId();
                // This local adView shadows the field; this.adView is the banner_container layout
                // that receives it.
                View adView = aatPlacement.getPlacementView();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
                params.gravity = Gravity.CENTER;
                if (adView != null) {
                    // A View can have only one parent, and addView would throw if the shared
                    // banner were still attached to an earlier popup.
                    if (adView.getParent() != null)
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    this.adView.addView(adView, params);
                    aatPlacement.startAutoReload();
                }
            } else {
                // A filled native ad replaces its shimmer placeholder with the real ad layout.
                nativeAdView.setVisibility(View.VISIBLE);
                adViewHolder.getShimmerContainer().stopShimmer();
                adViewHolder.getShimmerContainer().setVisibility(View.GONE);
                adViewHolder.getAdRootLayout().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Each click listener is set right after its view is bound, so a layout without one of these
     * ids throws NullPointerException here.
     */
    @Override
    public void findViews(View view) {
        msg = (TextView) view.findViewById(R.id.message);
        block = (TextView) view.findViewById(R.id.block);
        whatsapp = (TextView) view.findViewById(R.id.whatsapp);
        addcont = (TextView) view.findViewById(R.id.add);

        unknown = (TextView) view.findViewById(R.id.unknown);
        number_tv = (TextView) view.findViewById(R.id.number_tv);

        closeBtn = (ImageView) view.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        blockBtn = (LinearLayout) view.findViewById(R.id.blockBtn);
        blockBtn.setOnClickListener(this);

        whatsappBtn = (LinearLayout) view.findViewById(R.id.whatsappBtn);
        whatsappBtn.setOnClickListener(this);

        smsBtn = (LinearLayout) view.findViewById(R.id.smsBtn);
        callBtn = (LinearLayout) view.findViewById(R.id.callBtn);
        callBtn.setOnClickListener(this);
        smsBtn.setOnClickListener(this);

        addContactBtn = (LinearLayout) view.findViewById(R.id.addcontact_btn);
        addContactBtn.setOnClickListener(this);

        nativeAdView = (LinearLayout) view.findViewById(R.id.native_ad_view);
        if (number != null) {
            number_tv.setText(number);
        }
        LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent);
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });
        adView = (LinearLayout) view.findViewById(R.id.banner_container);
        // The purchase check decides whether the banner container shows at all; handleBannerAd
        // checks again to hide the native slot.
        if (!NewBillingSingleton.getInstance(context).isAdsPurchased()) {
            adView.setVisibility(View.VISIBLE);
            handleBannerAd();
        } else {
            adView.setVisibility(View.GONE);
        }

        // Runs last because whatsappBtn must already be bound.
        hideWhatsappIconIfNotFound();
    }

    private void hideWhatsappIconIfNotFound(){
        // The button stays visible if either the consumer or the business WhatsApp package is
        // installed.
        if (!Utility.checkAppIsInstalledOrNot(context, "com.whatsapp") && !Utility.checkAppIsInstalledOrNot(context, "com.whatsapp.w4b")){
            whatsappBtn.setVisibility(View.GONE);
        }
    }
    /**
     * Notifies CallHandler, runs the cleanUp hook, then closes the window; failures in any step
     * are ignored.
     */
    public void finishActivity() {
        try {
            CallHandler.cleanUpAskPop(true);
            cleanUp();
            finishWindow();
        } catch (Exception e) {
        }

    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_ask_popup_new, null, false);
    }

    @Override
    public int getWindowGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.blockBtn:
                BlockHelper.addToBlockList(number, context);
                // The toast uses the application context so it can outlive the closed window.
                Toast.makeText(BoloApplication.getApplication(), number + " " + context.getString(R.string.added_to_block_list), Toast.LENGTH_SHORT).show();
                finishActivity();
                break;
            case R.id.callBtn:
                CallLogUtils.makeCall(BoloApplication.getApplication(), number);
                finishActivity();
                break;
            case R.id.smsBtn:
                Helper.sendSms(BoloApplication.getApplication(), number);
                finishActivity();
                break;
            case R.id.whatsappBtn:
                Helper.sendWhatsAppMsg(BoloApplication.getApplication(), number, null);
                finishActivity();
                break;
            case R.id.addcontact_btn:
                Helper.addToContact(BoloApplication.getApplication(), number, null);
                finishActivity();
                break;

            default:
                break;
        }

    }

    @Override
    public int animationStyle() {
        return R.style.ZoomInOutAnimation;
    }

    @Override
    public boolean dragEnable() {
        return true;
    }

    /**
     * Closes only the window, without calling CallHandler.cleanUpAskPop as finishActivity does.
     */
    @Override
    public void onWindowClick() {
        finishWindow();
    }

    /**
     * Relies on findViews having bound every one of these text views; a null field throws here.
     */
    @Override
    public void onWindowCreated() {
        msg.setTypeface(Utility.getNormalAppFont(context));
        block.setTypeface(Utility.getNormalAppFont(context));
        whatsapp.setTypeface(Utility.getNormalAppFont(context));
        addcont.setTypeface(Utility.getNormalAppFont(context));
        number_tv.setTypeface(Utility.getNormalAppFont(context));
        unknown.setTypeface(Utility.getBoldAppFont(context));

    }


    public void cleanUp() {
    }
}
