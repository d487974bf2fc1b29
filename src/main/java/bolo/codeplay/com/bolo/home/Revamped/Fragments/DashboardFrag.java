/*
 * Shows a list of voice-command rows parsed from the dashboard.json asset and lets the user record
 * a new spoken word for any row. Each row shows the last stored word for its tag. Tapping a row's
 * launch view starts a CustomizeWords session, hands it to the host DashboardActivity, and drives
 * the fragment's mic overlay, title, word field and save/retry buttons from the recognizer
 * callbacks. Saving replaces the tag's keyword through BoloSingleTon and redraws the list. A
 * bottom banner comes from AdMob or LevelPlay, and the AdMob view follows the fragment's pause,
 * resume and view destruction.
 */
package bolo.codeplay.com.bolo.home.Revamped.Fragments;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.base.BaseActivity;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;
import bolo.codeplay.com.bolo.home.Revamped.DashboardModel;
import bolo.codeplay.com.bolo.newBilling.AdRevenueReporter;
import bolo.codeplay.com.bolo.newBilling.NewBillingSingleton;
import bolo.codeplay.com.bolo.settings.CustomizeWords;
import bolo.codeplay.com.bolo.singleton.BoloSingleTon;
import bolo.codeplay.com.bolo.utils.AdMob;
import bolo.codeplay.com.bolo.utils.Constants;
import bolo.codeplay.com.bolo.utils.LevelPlayAds;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;
import bolo.codeplay.com.bolo.utils.Utility;
import bolo.codeplay.com.views.CircleRippleView;
import bolo.codeplay.voicecalculator.Utils.Utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class DashboardFrag extends Fragment {
    /**
     * Root view inflated in onCreateView; every lookup in onActivityCreated reads from it, so
     * onCreateView must have run first.
     */
    private View v;
    /**
     * Row models parsed from the asset; the adapter reads positions and item count directly from
     * this list.
     */
    private List<DashboardModel> dashboardModelList;
    private DashboadAdapter dashboadAdapter;
    /**
     * Replaced on every launch tap; the recognizer callbacks call cleanUpEverthing through this
     * field, so they act on the latest session.
     */
    public CustomizeWords customizeWords;
    private View mic_frame;
    private TextView speakText;
    private TextView wordForText;
    /**
     * This field and baseActivity hold the same host, cast to two types, so the host must be a
     * DashboardActivity that is also a BaseActivity or the casts fail.
     */
    public DashboardActivity dashboardActivity;
    public BaseActivity baseActivity;
    private CircleRippleView micRipple;
    private ImageView micImg, icon;
    private View btn_layout;
    private TextView titleTv;
    private Button saveBtn, retryBtn;
    /**
     * Set only on the AdMob path; the LevelPlay banner is not kept here, so the lifecycle methods
     * only pause, resume and destroy the AdMob view.
     */
    private AdView homeBanner;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both casts read getActivity(), which is attached by the time onActivityCreated runs.
        baseActivity = (BaseActivity) getActivity();
        dashboardActivity = (DashboardActivity) getActivity();
        mic_frame = v.findViewById(R.id.mic_frame);
        speakText = v.findViewById(R.id.speak);
        wordForText = v.findViewById(R.id.word);
        micRipple = v.findViewById(R.id.content);
        micImg = v.findViewById(R.id.mic);
        icon = v.findViewById(R.id.icon);
        btn_layout = v.findViewById(R.id.btn_layout);
        titleTv = v.findViewById(R.id.title);
        saveBtn = v.findViewById(R.id.save);
        retryBtn = v.findViewById(R.id.retry);

        RecyclerView rcv = v.findViewById(R.id.rcv);
        rcv.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false));
        // The asset holds a JSON array; the anonymous TypeToken keeps the generic element type so
        // Gson builds DashboardModel objects instead of plain maps.
        String str = Utility.loadJSONFromAsset(getContext(), "dashboard.json");
        Gson gson = new Gson();
        Type userListType = new TypeToken<List<DashboardModel>>() {
        }.getType();
        dashboardModelList = gson.fromJson(str, userListType);
        Context ctx = getContext();
        // The list is assigned before the adapter is attached, because binding and getItemCount
        // read dashboardModelList through the outer fragment.
        dashboadAdapter = new DashboadAdapter(ctx);
        rcv.setAdapter(dashboadAdapter);

        loadHomeBanner(rcv);
    }

    // Shows an AdMob banner, falling back to a LevelPlay banner when AdMob is not allowed or fails to load.
    private void loadHomeBanner(RecyclerView rcv) {
        try {
            final FrameLayout holder = v.findViewById(R.id.dashboard_banner);
            // With no banner slot in the layout or a detached fragment, no banner is requested.
            if (holder == null || getActivity() == null) {
                return;
            }
            final boolean isAds = NewBillingSingleton.getInstance(BoloApplication.getApplication()).isAdsPurchased();
            // Ads are skipped when the ad-free purchase is active or Utility disallows them; the
            // slot is collapsed so it takes no space.
            if (isAds || !Utility.canShowAdmobAds(BoloApplication.getApplication())) {
                holder.setVisibility(View.GONE);
                return;
            }

            // Makes the slot visible and pads the list; run by AdMob's onAdLoaded and also passed
            // to LevelPlay as its show callback.
            final Runnable showAndPad = () -> showBanner(holder, rcv);

            // Fallback that fills the slot with a LevelPlay banner; runs at once when AdMob is not
            // allowed, or later when the AdMob load fails.
            Runnable afterAttempt = () -> attachBanner(showAndPad, holder);

            if (!LevelPlayAds.admobAllowed()) {
                afterAttempt.run();
                return;
            }

            AdView adView = new AdView(getActivity());
            adView.setAdUnitId("YOUR_HOME_BANNER_AD_UNIT_ID");
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Adaptive banner sizes take a width in dp, so pixels are divided by density, e.g.
            // 1080 px at density 2.75 gives 392 dp after the int cast.
            int width = (int) (dm.widthPixels / dm.density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), width);
            adView.setAdSize(adSize);
            AdRevenueReporter.attach(adView, "home_banner");
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showAndPad.run();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adLoadError) {
                    afterAttempt.run();
                }
            });

            // Clears the slot first so it holds exactly one banner view.
            holder.removeAllViews();
            holder.addView(adView);
            AdRequest request = new AdRequest.Builder().build();
            adView.loadAd(request);
            // Kept so onPause, onResume and onDestroyView can drive this AdView.
            this.homeBanner = adView;
        } catch (Throwable ignored) {
        }
    }

    // Keeps the last rows of the list above the banner.
    private static void padListForBanner(RecyclerView rcv, FrameLayout holder) {
        // Sets the bottom padding to the banner slot's height; left, top and right padding are
        // kept as they are.
        rcv.setPadding(rcv.getPaddingLeft(), rcv.getPaddingTop(), rcv.getPaddingRight(), holder.getHeight());
    }

    private void showBanner(FrameLayout holder, RecyclerView rcv) {
        // Ad callbacks can arrive after the fragment is detached; the guard stops view changes
        // then.
        if (!isAdded()) return;
        holder.setVisibility(View.VISIBLE);
        // Posted so the padding reads the slot's height after layout; read at once, right after
        // the visibility change, the height could still be zero.
        holder.post(() -> padListForBanner(rcv, holder));
    }

    private void attachBanner(Runnable show, FrameLayout holder) {
        if (!isAdded()) return;
        // The show runnable is handed to LevelPlay, so the slot is shown and the list padded only
        // when that banner reports it is ready; a null banner leaves the slot unchanged.
        View banner = LevelPlayAds.createBanner(getActivity(), false, "home_banner", show, null);
        if (banner != null) {
            holder.removeAllViews();
            holder.addView(banner);
        }
    }

    /**
     * Static accessors take the fragment explicitly; the adapter and recognizer listeners use them
     * to reach the private views. The list comes back raw, so callers cast each element.
     */
    public static List getDashboardModelList(DashboardFrag x) {
        return x.dashboardModelList;
    }

    public static View getBtnLayout(DashboardFrag x) {
        return x.btn_layout;
    }

    public static Button getRetryBtn(DashboardFrag x) {
        return x.retryBtn;
    }

    public static Button getSaveBtn(DashboardFrag x) {
        return x.saveBtn;
    }

    public static TextView getSpeakText(DashboardFrag x) {
        return x.speakText;
    }

    public static ImageView getMicImg(DashboardFrag x) {
        return x.micImg;
    }

    public static ImageView getIcon(DashboardFrag x) {
        return x.icon;
    }

    public static CircleRippleView getMicRipple(DashboardFrag x) {
        return x.micRipple;
    }

    public static View getMicFrame(DashboardFrag x) {
        return x.mic_frame;
    }

    public static TextView getWordForText(DashboardFrag x) {
        return x.wordForText;
    }

    public static TextView getTitleTv(DashboardFrag x) {
        return x.titleTv;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_dashboard, container, false);
        return v;
    }

    @Override
    public void onDestroyView() {
        // The AdView is destroyed with the view and the field cleared, so a recreated view builds
        // a new banner instead of reusing a destroyed one.
        if (homeBanner != null) {
            homeBanner.destroy();
            homeBanner = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (homeBanner != null) {
            homeBanner.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (homeBanner != null)
            homeBanner.resume();
        // Rebinds every row on resume so each shows the latest stored word; the adapter already
        // exists because onActivityCreated runs before onResume.
        dashboadAdapter.notifyDataSetChanged();
    }

    /**
     * Maps a tag to the last entry of its BoloSingleTon word list, e.g. "acceptTag" with accept
     * titles ["answer", "pick up"] returns "pick up". An unknown tag returns the tag itself. For a
     * known tag, the list must hold at least one entry, since its last index is read directly.
     */
    public String getLastWord(String tag) {
        String word = tag;
        if (tag.equals("acceptTag")) {
            List<String> words = BoloSingleTon.getInstance(getContext()).getAcceptTitles();
            word = words.get(words.size() - 1);
        } else if (tag.equals("declineTag")) {
            List<String> words = BoloSingleTon.getInstance(getContext()).getDeclineTitles();
            word = words.get(words.size() - 1);
        } else if (tag.equals("speakerTag")) {
            List<String> words = BoloSingleTon.getInstance(getContext()).getSpeakerTitles();
            word = words.get(words.size() - 1);
        } else if (tag.equals("autoReply")) {
            List<String> words = BoloSingleTon.getInstance(getContext()).getAutoReplyTitles();
            word = words.get(words.size() - 1);
        } else if (tag.equals("muteTag")) {
            List<String> words = BoloSingleTon.getInstance(getContext()).getMuteTitles();
            word = words.get(words.size() - 1);
        } else if (tag.equals("blockTag")) {
            List<String> words = BoloSingleTon.getInstance(getContext()).getBlockTitles();
            word = words.get(words.size() - 1);
        }
        return word;
    }

    /**
     * Inner adapter, so it reads the fragment's list, fields and getLastWord through
     * DashboardFrag.this.
     */
    public class DashboadAdapter extends RecyclerView.Adapter<DashboadVH> {
        private Context ctx;

        public DashboadAdapter(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        public DashboadVH onCreateViewHolder(ViewGroup parent, final int viewType) {
            View v = LayoutInflater.from(this.ctx).inflate(R.layout.dashboard_row, parent, false);
            return new DashboadVH(v);
        }

        @Override
        public void onBindViewHolder(final DashboadVH nevi, final int listPosition) {
            // The raw list from getDashboardModelList is cast back to DashboardModel for this
            // position.
            final DashboardModel model = (DashboardModel) getDashboardModelList(DashboardFrag.this).get(listPosition);
            DashboadVH.getWord(nevi).setText(getLastWord(model.getTag()));
            Context ctx = DashboadAdapter.getContext2(DashboadAdapter.this);
            String nameStr = Utility.getStringFromStringFile(ctx, model.getName());
            DashboadVH.getName(nevi).setText(nameStr);
            // Drawable names from the JSON are resolved to ids; -1 is treated as not found, and
            // that view keeps whatever it already shows.
            final int background = Utility.getResourceByName(ctx, model.getBackgroud(), "drawable");
            final int icon = Utility.getResourceByName(ctx, model.getIcon(), "drawable");
            final int mic = Utility.getResourceByName(ctx, model.getMic(), "drawable");
            if (icon != -1) {
                DashboadVH.getIcon(nevi).setImageResource(icon);
            }
            if (background != -1) {
                DashboadVH.getBackground(nevi).setBackgroundResource(background);
            }
            if (mic != -1) {
                DashboadVH.getMic(nevi).setImageResource(mic);
                // The row mic only pulses when its drawable resolved.
                Utils.starPulsing(DashboadVH.getMic(nevi), 15);
            }
            // The shadow field must be a color string Color.parseColor accepts, such as "#FF5722",
            // or it throws IllegalArgumentException.
            DashboadVH.getShadow(nevi).setCardBackgroundColor(Color.parseColor(model.getShadow()));
            DashboadVH.getLaunch(nevi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utility.isConnected(true);
                    // Each tap creates a fresh session for this row's tag and registers it with
                    // the activity before the listeners are attached.
                    customizeWords = new CustomizeWords(model.getTag(), ctx);
                    dashboardActivity.setCustomizeWords(customizeWords);
                    customizeWords.setRcoginizerStartListener(new CustomizeWords.RecoginizerStartListener() {
                        @Override
                        public void onRecognizerStarted(boolean isForSingleLanguage, int languageIcon) {
                            // Only a single-language start opens the overlay; otherwise this
                            // callback changes nothing.
                            if (isForSingleLanguage) {
                                getMicFrame(DashboardFrag.this).setVisibility(View.VISIBLE);
                                getMicRipple(DashboardFrag.this).setVisibility(View.VISIBLE);
                                getBtnLayout(DashboardFrag.this).setVisibility(View.GONE);
                                getMicImg(DashboardFrag.this).setImageResource(Utility.getResourceByName(ctx, model.getMic(), "drawable"));
                                getIcon(DashboardFrag.this).setImageResource(Utility.getResourceByName(ctx, model.getIcon(), "drawable"));
                                getMicRipple(DashboardFrag.this).startRippleAnimation();
                                getSpeakText(DashboardFrag.this).setVisibility(View.VISIBLE);
                                getTitleTv(DashboardFrag.this).setText(R.string.set_word_for);
                                // TYPE_NULL blocks typing while listening; onWordsRecorded
                                // switches to TYPE_CLASS_TEXT so the recognized word can be edited
                                // before saving.
                                DashboardFrag.getWordForText(DashboardFrag.this).setInputType(InputType.TYPE_NULL);
                                String name = Utility.getStringFromStringFile(ctx, model.getName());
                                DashboardFrag.getWordForText(DashboardFrag.this).setText(name);
                                // Clears the underline that a previous result added.
                                DashboardFrag.getWordForText(DashboardFrag.this).setPaintFlags(0);
                                // While listening, tapping the overlay cancels the session and
                                // closes it.
                                getMicFrame(DashboardFrag.this).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        customizeWords.cleanUpEverthing();
                                        getMicFrame(DashboardFrag.this).setVisibility(View.GONE);
                                        getMicRipple(DashboardFrag.this).stopRippleAnimation();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onRecognizerListening(int listenAgain, int icon) {
                            Utils.starPulsing(DashboardFrag.getSpeakText(DashboardFrag.this), -1);
                            // The int passed in is used as a string resource id for the prompt.
                            DashboardFrag.getSpeakText(DashboardFrag.this).setText(icon);
                        }

                        @Override
                        public void onErrorListening(int index) {
                            getMicFrame(DashboardFrag.this).setVisibility(View.GONE);
                            getMicRipple(DashboardFrag.this).stopRippleAnimation();
                            // On error the overlay closes and the session is cleaned up;
                            // onRecognizerDestroyed below only closes the overlay.
                            customizeWords.cleanUpEverthing();
                        }

                        @Override
                        public void onRecognizerDestroyed() {
                            getMicFrame(DashboardFrag.this).setVisibility(View.GONE);
                            getMicRipple(DashboardFrag.this).stopRippleAnimation();
                        }

                    });
                    customizeWords.startSpeechRecognizer(new CustomizeWords.WordSpeakListener() {
                        @Override
                        public void onWordsRecorded(final ArrayList<String> matches, String text, String language) {
                            getMicRipple(DashboardFrag.this).setVisibility(View.GONE);
                            getBtnLayout(DashboardFrag.this).setVisibility(View.VISIBLE);
                            // Once words are recorded, tapping the overlay only closes it, with no
                            // session cleanup.
                            getMicFrame(DashboardFrag.this).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getMicFrame(DashboardFrag.this).setVisibility(View.GONE);
                                    getMicRipple(DashboardFrag.this).stopRippleAnimation();
                                }
                            });
                            // The first match fills the editable word field and the title names
                            // the command; with no matches, the field shows the try-again text.
                            if (matches.size() > 0) {
                                if (getActivity() != null) {
                                    String name = Utility.getStringFromStringFile(ctx, model.getName());
                                    getTitleTv(DashboardFrag.this).setText(getActivity().getString(R.string.your_word_for) + "  " + name);
                                    getWordForText(DashboardFrag.this).setPaintFlags(DashboardFrag.getWordForText(DashboardFrag.this).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                                    getWordForText(DashboardFrag.this).setText(matches.get(0));
                                    getWordForText(DashboardFrag.this).setInputType(InputType.TYPE_CLASS_TEXT);
                                }
                            } else {
                                getWordForText(DashboardFrag.this).setText(ctx.getString(R.string.try_again));
                            }
                            getSpeakText(DashboardFrag.this).setVisibility(View.GONE);
                            getRetryBtn(DashboardFrag.this).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Retry re-clicks this row's launch view, starting a new
                                    // session for the same model.
                                    DashboadVH.getLaunch(nevi).callOnClick();
                                }
                            });
                            getSaveBtn(DashboardFrag.this).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getMicFrame(DashboardFrag.this).setVisibility(View.GONE);
                                    getMicRipple(DashboardFrag.this).stopRippleAnimation();
                                    // With no matches the overlay closes and nothing is stored.
                                    if (matches.isEmpty()) return;
                                    // Removes the word the row currently shows, the last one
                                    // getLastWord returns, before the new one is stored further
                                    // down.
                                    BoloSingleTon.getInstance(ctx).deleteKeyword(model.getTag(), getLastWord(model.getTag()), ctx);
                                    String word = getWordForText(DashboardFrag.this).getText().toString();
                                    if (!word.isEmpty()) {
                                        try {
                                            // Ad and analytics failures are caught, so they never
                                            // stop the keyword from being stored. Event names drop
                                            // "Tag" from the tag, e.g. "acceptTag" online gives
                                            // "on_H_SetVoiceCmd_accept" and "on_H_Cmd_accept_"
                                            // plus the word.
                                            AdMob.get().showInterstitialAd(null, baseActivity, false, true, false);
                                            String tagName = model.getTag().replace("Tag", "");
                                            String isConnected = Utility.isConnected(false) ? "on_" : "off_";
                                            Utility.logEventNew(Constants.VoiceCommandCategory, isConnected + "H_SetVoiceCmd_" + tagName);
                                            String voiceCommandAction = "H_Cmd_" + tagName + "_" + getWordForText(DashboardFrag.this).getText().toString();
                                            Utility.logEventNew(Constants.VoiceCommandCategory, (isConnected + voiceCommandAction));
                                        } catch (Exception e) {
                                        }
                                        // Stores all recognized matches together with the possibly
                                        // edited word, then redraws every row so the new word
                                        // shows.
                                        BoloSingleTon.getInstance(ctx).storeKeywords(model.getTag(), matches, word, ctx);
                                        notifyDataSetChanged();
                                        // The recognition language is saved as the preferred
                                        // language only when one was reported.
                                        if (language != null && !language.isEmpty()) {
                                            PreferenceUtils.getInstance().putPreference("PreferredLanguage", language);
                                        }
                                        try {
                                            Utility.hideSoftKeyboard(getActivity());
                                        } catch (Exception e) {

                                        }

                                    }
                                }
                            });
                        }
                    }, false);
                }
            });
        }

        /**
         * Static accessor for the context passed at construction; onBindViewHolder uses it for
         * string and drawable lookups.
         */
        public static Context getContext2(DashboadAdapter x) {
            return x.ctx;
        }

        @Override
        public int getItemCount() {
            // The row count follows the parsed list, so the list must be set before the adapter is
            // first asked for its size.
            return getDashboardModelList(DashboardFrag.this).size();
        }

    }

    /**
     * Inner view holder that caches one row's views by id at construction; the adapter reads them
     * through the static getters.
     */
    public class DashboadVH extends RecyclerView.ViewHolder {
        private TextView name, word;
        private ImageView icon, mic;
        private CardView shadow;
        private LinearLayout background;
        private View launch;

        public DashboadVH(View vi) {
            super(vi);
            this.name = (TextView) vi.findViewById(R.id.name);
            this.icon = (ImageView) vi.findViewById(R.id.icon);
            this.mic = (ImageView) vi.findViewById(R.id.mic);
            this.background = (LinearLayout) vi.findViewById(R.id.background);
            this.shadow = (CardView) vi.findViewById(R.id.card);
            this.launch = vi.findViewById(R.id.launch);
            this.word = (TextView) vi.findViewById(R.id.word);
        }

        public static LinearLayout getBackground(DashboadVH x) {
            return x.background;
        }

        public static View getLaunch(DashboadVH x) {
            return x.launch;
        }

        public static ImageView getMic(DashboadVH x) {
            return x.mic;
        }

        public static ImageView getIcon(DashboadVH x) {
            return x.icon;
        }

        public static CardView getShadow(DashboadVH x) {
            return x.shadow;
        }

        public static TextView getName(DashboadVH x) {
            return x.name;
        }

        public static TextView getWord(DashboadVH x) {
            return x.word;
        }

    }

    public void rotateView(View view) {
        // Spins the view one full turn from 0 to 360 degrees over 1000 ms, starting immediately.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", 0, 360);
        objectAnimator.setDuration(1000);
        objectAnimator.start();
    }

}
