/*
 * Previews the theme carried in the intent's "model" extra and lets the user apply it to every
 * call or to contacts picked from ContactList. Video themes play in a VideoWallpaper, while gif
 * and image themes use a GifWallpaper. Offline themes are shown at once. Online themes are looked
 * up among local downloads and fetched when missing, and DownloadCompleteReceiver calls back when
 * a download finishes. The apply button sends free or purchased themes straight to applyTheme and
 * shows a premium dialog for the rest. The choice is stored through PreferenceUtils under the
 * applied-theme keys, per phone number and per contact name.
 */
package bolo.codeplay.com.bolo.home.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import bolo.codeplay.com.bolo.GoPremium;
import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.base.BaseActivity;
import bolo.codeplay.com.bolo.home.model.ThemeModel;
import bolo.codeplay.com.bolo.home.ui.contactlist.ContactList;
import bolo.codeplay.com.bolo.newBilling.NewBillingSingleton;
import bolo.codeplay.com.bolo.utils.AdMob;
import bolo.codeplay.com.bolo.utils.AppTutorial;
import bolo.codeplay.com.bolo.utils.DownloadCompleteReceiver;
import bolo.codeplay.com.bolo.utils.Helper;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;
import bolo.codeplay.com.bolo.utils.Utility;
import bolo.codeplay.com.views.GifWallpaper;
import bolo.codeplay.com.views.VideoWallpaper;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;
import java.util.Random;

public class FullScreenView extends BaseActivity implements DownloadCompleteReceiver.DownloadListener,
        MediaPlayer.OnErrorListener {

    /**
     * Prefix for both thumbnail and theme downloads; the model's file name is appended to it.
     */
    private static final String THEME_URL = "https://theme.app.example/theme/";

    private ThemeModel model;
    /**
     * Local path of the downloaded theme, or null when none was found. applyTheme stores this path
     * for online themes, and the error handlers delete the file it names.
     */
    private String downloadedTheme;
    private ProgressBar progressBar;
    private Button button;
    private Button chooseContact;
    private VideoWallpaper videoWallpaper;
    private GifWallpaper gifWallpaper;
    private String personName;
    /**
     * Playback position saved in onPause and restored in onResume; it is 0 until the first pause.
     */
    private int stopPosition;
    private boolean unlocknull = false;
    private Button go_premium;
    private Button cancel;
    private List<String> selectedNumbers;
    private List<String> selectedNames;
    private boolean isThemefree = false;

    private boolean isDownloaded = false;
    private boolean isTour = false;

    private boolean isThumbnailShowing = false;
    String APPLIED, APPLY;
    private boolean shouldShowAdOnExist = false;
    public static final String THEMES_PREF_CONTACTs = "_person_contact_list";

    /**
     * True only while a contact pick is being applied. onActivityResult sets it and the main
     * button clears it, and applyTheme reads it to choose between per-contact and global storage.
     */
    private boolean isSelectedForSomeone = false;
    /**
     * Counts showIfThemeDownloaded calls and caps the re-downloads started after a playback error.
     */
    private int showIfDownlaodedCalledTimes = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_view);
        // The rest of onCreate dereferences model, so the extra must be present.
        model = (ThemeModel) getIntent().getSerializableExtra("model");
        performRandomAd();

        ImageView backArrow = findViewById(R.id.imageView17);
        ImageView copyCallPickup = findViewById(R.id.imageView16);
        Helper.checkSwitchCallPickup(backArrow, copyCallPickup);

        isTour = getIntent().getBooleanExtra("tour", false);
        if (isTour) {
            AppTutorial.get().setContext(this).onThemeOpen();
        }

        APPLIED = getResources().getString(R.string.applied);
        APPLY = getResources().getString(R.string.set_for_all);

        // Logs an analytics screen name, e.g. "Neon Screen" for a theme named "Neon".
        Utility.setScreenName(model.getName() + " Screen", this);

        progressBar = findViewById(R.id.custom_loader);
        gifWallpaper = findViewById(R.id.gifImageView);
        videoWallpaper = findViewById(R.id.live_wallpaper);
        videoWallpaper.setOnErrorListener(this);
        chooseContact = findViewById(R.id.choose);
        chooseContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openContact();
            }
        });

        CircleImageView personPhoto = findViewById(R.id.circleImageView);
        personPhoto.setVisibility(View.VISIBLE);
        int resourceId = Utility.getResourceByName(this, model.getPersonImage(), "raw");
        // 0 means no raw resource by that name, so the layout's own image stays.
        if (resourceId != 0) {
            Picasso.get().load(resourceId).into(personPhoto);
        }

        TextView personName = findViewById(R.id.textView);
        TextView personPhone = findViewById(R.id.textView2);
        personName.setText(model.getPersonName());
        personPhone.setText(model.getPersonPhoneNumber());

        String color = model.getColor();

        // The stored color has no leading "#". It is prefixed and parsed only after Helper accepts
        // it, so a bad value leaves the layout colors in place.
        if (color != null && Helper.isColorCodeCorrect(color)) {
            personName.setTextColor(Color.parseColor("#" + color));
            personPhone.setTextColor(Color.parseColor("#" + color));
        }

        button = findViewById(R.id.button);
        button.setTypeface(Utility.getMediumAppFont(this));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isSelectedForSomeone = false;
                buttonEvent();
            }
        });

        // Any content type other than image or gif takes the video path. An online video still
        // shows its thumbnail through gifWallpaper until the download is ready.
        if (!(model.getContentType().equals("image") || model.getContentType().equals("gif"))) {
            videoWallpaper.setName(model.getName());
            videoWallpaper.setTheme(model.getThemeImage());

            // Offline themes need no download, so the applied state and the buttons are settled
            // immediately.
            if (model.getSource().equals("offline")) {
                videoWallpaper.setVisibility(View.VISIBLE);
                videoWallpaper.setOfflineWallpaper(model.getThemeImage());
                isThemeApplied();
                showButton();
            } else {
                gifWallpaper.setThumbnail(THEME_URL + model.getThumbnail());
                showIfThemeDownloaded();
            }
        } else {
            gifWallpaper.setName(model.getName());
            gifWallpaper.setTheme(model.getThemeImage());

            if (model.getSource().equals("offline")) {
                gifWallpaper.setOfflineWallpaper(model.getThemeImage());
                isThemeApplied();
                showButton();
            } else {
                gifWallpaper.setThumbnail(THEME_URL + model.getThumbnail());
                showIfThemeDownloaded();
            }
        }

        isThemeAppliedForContact();
        // Registers this activity so that a finished download reaches onDownloadComplete.
        DownloadCompleteReceiver.setListener(this);
    }

    // Shows an interstitial after a random number (4 to 7) of page navigations
    private void performRandomAd() {
        int pageNavigationCount = PreferenceUtils.getInstance().getInt("PageNav");
        ++pageNavigationCount;
        // nextInt(4) + 4 draws a threshold from 4 to 7 on every call. The counter is reset only
        // when the interstitial really shows. For example, a stored 3 becomes 4: against a
        // threshold of 4 a shown ad stores 0, while a failed ad stores 4 and tries again on the
        // next visit.
        if (pageNavigationCount >= new Random().nextInt(4) + 4) {
            if (AdMob.get().showInterstitialAd(null, this, false, true, false)) {
                if (model != null && model.getGaCategory() != null && !model.getGaCategory().isEmpty()) {
                    Utility.logEventNew(model.getGaCategory(), "random_full_ad_shown");
                }
                pageNavigationCount = 0;
            }
        }

        PreferenceUtils.getInstance().putPreference("PageNav", pageNavigationCount);
    }

    public static String getAppliedThemeName() {
        return PreferenceUtils.getInstance().getString("applied_theme_name");
    }

    public static void setAppliedThemeName(String name) {
        PreferenceUtils.getInstance().putPreference("applied_theme_name", name);
    }

    public static String getAppliedThemeSource() {
        return PreferenceUtils.getInstance().getString("applied_theme_type");
    }

    public static void setAppliedThemeSource(String source) {
        PreferenceUtils.getInstance().putPreference("applied_theme_type", source);
    }

    public static String getAppliedTheme() {
        return PreferenceUtils.getInstance().getString("theme");
    }

    /**
     * Reads the theme name that setThemeForPerson stores under the contact's name.
     */
    public static String getAppliedThemeForContact(String name) {
        return PreferenceUtils.getInstance().getString(name);
    }

    public static ThemeModel getThemeModel() {
        return PreferenceUtils.getInstance().getThemeModel();
    }

    public static void setThemeModel(ThemeModel themeModel) {
        PreferenceUtils.getInstance().setThemeModel(themeModel);
    }

    /**
     * Keyed by the phone number after ISD formatting, which is the form setThemeForPerson passes
     * in.
     */
    public static void setThemeModel(ThemeModel themeModel, String phone) {
        PreferenceUtils.getInstance().setThemeModel(themeModel, phone);
    }

    public static ThemeModel getThemeModel(String phone) {
        return PreferenceUtils.getInstance().getThemeModel(phone);
    }

    /**
     * Expects selectedNumbers and selectedNames to be set, as onActivityResult does before
     * buttonEvent. Each number gets the whole model and is appended to the shared number list, and
     * each name is mapped to the theme name.
     */
    private void setThemeForPerson(ThemeModel model) {
        for (String num : selectedNumbers) {
            String formattedNumber = Utility.updatePhoneNumberWithISDCode(this, num);
            setThemeModel(model, formattedNumber);

            saveNumberPrefList(formattedNumber);
        }

        String _cm = "";
        for (String name : selectedNames) {
            PreferenceUtils.getInstance().putPreference(name, model.getName());
            _cm += name + ",";
        }

        Utility.logEventNew(model.getGaCategory(), model.getName() + "_applied_single");
    }

    /**
     * Exceptions from analytics, including a null model, are caught so that the theme is still
     * stored. A null forWho applies the theme globally through Helper; otherwise the value is
     * saved under the forWho key.
     */
    public static void setTheme(String theme, String forWho, ThemeModel model) {
        try {
            Utility.logEventNew(model.getGaCategory(), model.getName() + "_applied_all");
        } catch (Exception e) {
        }

        if (forWho == null) {
            Helper.applyTheme(theme);
        } else {
            PreferenceUtils.getInstance().putPreference(forWho, theme);
        }
    }

    /**
     * Same lookup as getAppliedThemeForContact, keyed by the contact's name.
     */
    public static String getThemeNameForPerson(String person) {
        return PreferenceUtils.getInstance().getString(person);
    }

    /**
     * Request code 49 is the one onActivityResult checks; the theme name goes along as "_tn".
     */
    private void openContact() {
        Intent intent = new Intent(this, ContactList.class);
        intent.putExtra("_tn", model.getName());
        startActivityForResult(intent, 49);

        Utility.logEventNew(model.getGaCategory(), model.getName() + "_open_contact_tap");
    }

    /**
     * Serves both the main button and a returned contact pick. An already-applied theme stops with
     * a toast before any ad or purchase step.
     */
    private void buttonEvent() {
        if (isTour) {
            AppTutorial.get().setContext(this).onThemeApplied();
        }

        if (isThemeApplied()) {
            Toast.makeText(this, R.string.already_applied, Toast.LENGTH_SHORT).show();
            return;
        }

            // Free themes and users who bought ad removal get an interstitial and an immediate
            // apply. Everyone else gets the premium dialog.
            if (model.isFree() || NewBillingSingleton.getInstance(FullScreenView.this).isAdsPurchased()) {
                showAd();
                applyTheme();
            } else {
                final Dialog dialog = new Dialog(FullScreenView.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.go_premium_dialog);
                dialog.setCancelable(false);
                // The back key still dismisses the dialog even though it is not cancelable.
                // Returning false leaves the key unconsumed.
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dialog.dismiss();
                        }
                        return false;
                    }
                });

                go_premium = dialog.findViewById(R.id.go_premium_dialog_btn);
                cancel = dialog.findViewById(R.id.cancel_dialog);

                go_premium.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        Intent buyIntent = new Intent(BoloApplication.getApplication(), GoPremium.class);
                        buyIntent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                        FullScreenView.this.startActivity(buyIntent);
                        dialog.dismiss();
                        Utility.logEventNew(model.getGaCategory(), model.getName() + "_GoPremium");
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Utility.logEventNew(model.getGaCategory(), model.getName() + "_WatchAd");
                        // The handlers do nothing, so the theme is applied right away, without
                        // waiting for the ad's outcome.
                        AdMob.get().showInterstitialAd(new AdMob.InterstitialAdEventHandler() {
                            @Override
                            public void onAATAdShown() {

                            }

                            @Override
                            public void onAdClosed() {

                            }

                            @Override
                            public void onAdFailedToLoad() {

                            }

                            @Override
                            public void onAdShown() {

                            }
                        }, FullScreenView.this, false, false, true);
                        applyTheme();
                    }
                });
                dialog.show();
            }
    }

    /**
     * Runs posted on the current thread's looper, after the current event finishes. Offline themes
     * store the bundled theme name and online ones store the downloaded path. Only a global apply
     * updates the applied name, source and model and marks the button as applied.
     */
    private void applyTheme() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (model.getSource().equals("offline")) {
                    if (isSelectedForSomeone) {
                        model.setAppliedTheme(model.getThemeImage());
                        setThemeForPerson(model);
                    } else {
                        setTheme(model.getThemeImage(), null, model);
                    }
                } else {
                    if (isSelectedForSomeone) {
                        model.setAppliedTheme(downloadedTheme);
                        setThemeForPerson(model);
                    } else {
                        setTheme(downloadedTheme, null, model);
                    }
                }

                if (!isSelectedForSomeone) {
                    setAppliedThemeName(model.getName());
                    setAppliedThemeSource(model.getSource());
                    setThemeModel(model);
                }
                if (!isSelectedForSomeone) {
                    setButtonText(APPLIED);
                }
            }
        });
    }

    private boolean isThemeAppliedForContact() {
        return false;
    }

    private void showAd() {
        AdMob.get().showInterstitialAd(null, this, false, false, false);
        Utility.logEventNew(model.getGaCategory(), model.getName() + "_ad_shown");
    }

    /**
     * Substring test: name "pack_neon_2" unlocks currentTheme "neon".
     */
    private boolean isThemeUnlocked(String name, String currentTheme) {
        if (name.contains(currentTheme)) {
            return true;
        }
        return false;
    }

    private void hideButton() {
        progressBar.setVisibility(View.VISIBLE);
        button.setVisibility(View.GONE);
        chooseContact.setVisibility(View.GONE);
    }

    private void showButton() {
        progressBar.setVisibility(View.GONE);
        button.setVisibility(View.VISIBLE);
        chooseContact.setVisibility(View.VISIBLE);
    }

    /**
     * Any type other than "video" is checked against gifWallpaper. The button label is updated as
     * a side effect, so callers use this to refresh the UI as well.
     */
    private boolean isThemeApplied() {
        if (model.getContentType().equals("video")) {
            if (videoWallpaper.isApplied()) {
                setButtonText(APPLIED);
                return true;
            }
        } else {
            if (gifWallpaper.isApplied()) {
                setButtonText(APPLIED);
                return true;
            }
        }
        setButtonText(APPLY);
        return false;
    }

    private void setButtonText(String text) {
        button.setText(text);
    }

    /**
     * Returns the first downloaded entry containing the model's theme image name, or null.
     * isDownloaded is only ever set to true here and never cleared.
     */
    private String getIfThemeDownloaded() {
        List<String> list = Helper.getDownloadedTheme();

        for (String theme : list) {
            if (model != null && theme.contains(model.getThemeImage())) {
                isDownloaded = true;
                setButtonText(APPLY);
                return theme;
            }
        }
        return null;
    }

    private void showIfThemeDownloaded() {

        ++showIfDownlaodedCalledTimes;

        downloadedTheme = getIfThemeDownloaded();

        if (isDownloaded && downloadedTheme != null) {
            Utility.logEventNew(model.getGaCategory(), model.getName() + "_found_local");
            if (gifWallpaper == null || videoWallpaper == null) {
                gifWallpaper = (GifWallpaper) findViewById(R.id.gifImageView);
                videoWallpaper = (VideoWallpaper) findViewById(R.id.live_wallpaper);
            }

            // On a playback error the local file is deleted and the theme is fetched again while
            // fewer than 3 calls have happened. Each completed download calls back into this
            // method and raises the count. Starting from a file found in onCreate (count 1), two
            // failed plays trigger re-downloads, at counts 1 and 2. A third failure only shows the
            // loader.
            if (model.getContentType().equals("video")) {
                videoWallpaper.setVisibility(View.VISIBLE);
                videoWallpaper.setWallpaper(downloadedTheme);
                videoWallpaper.setOnErrorOnPlaying(new VideoWallpaper.OnErrorOnPlaying() {
                    @Override
                    public void onErrorOnPlaying(MediaPlayer mp) {
                        try {
                            File file = new File(downloadedTheme);
                            if (file.exists()) {
                                file.delete();
                            }
                        } catch (Exception e) {

                        }

                        new Handler(getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (showIfDownlaodedCalledTimes < 3) {
                                    downloadTheme();
                                }
                                hideButton();
                            }
                        });
                    }
                });
                videoWallpaper.setWallpaper(downloadedTheme);
            } else if (model.getContentType().equals("gif")) {
                // Gif content goes through setGifWallpaper. Plain images fall through to
                // setWallpaper on the same view.
                gifWallpaper.setGifWallpaper(downloadedTheme);
            } else {
                gifWallpaper.setWallpaper(downloadedTheme);
            }

            showButton();
        } else {
            downloadTheme();
        }

        isThemeApplied();
        isThemeAppliedForContact();
    }

    /**
     * Downloads from THEME_URL plus the theme image name into whichever view matches the content
     * type. Completion arrives through onDownloadComplete.
     */
    private void downloadTheme() {

        Utility.logEventNew(model.getGaCategory(), model.getName() + "_download_started");

        if (!Utility.isInternetEnabled(FullScreenView.this)) {
            Toast.makeText(this, R.string.make_sure_internet, Toast.LENGTH_SHORT).show();
            Utility.logEventNew(model.getGaCategory(), "off_" + model.getName() + "_download_failed");
        }

        if (model.getContentType().equals("video")) {
            videoWallpaper.download(THEME_URL + model.getThemeImage());
        } else {
            gifWallpaper.download(THEME_URL + model.getThemeImage());
        }
    }


    /**
     * Re-scans the local downloads so that the new file is found and shown.
     */
    public void downloadComplete() {
        showButton();
        setButtonText(APPLY);
        showIfThemeDownloaded();
    }

    @Override
    public void onDownloadComplete() {
        downloadComplete();
        Utility.logEventNew(model.getGaCategory(), model.getName() + "_download_success");
    }

    /**
     * Treats any playback error as a bad or missing download. It deletes the file, falls back to
     * the thumbnail and hides both buttons. Returning true marks the error as handled, so
     * MediaPlayer does not go on to call its completion listener.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        Toast.makeText(this, R.string.make_sure_internet, Toast.LENGTH_SHORT).show();

        if (Utility.isConnected(true)) {
            Utility.logEventNew(model.getGaCategory(), "on_" + model.getName() + "_download_failed");
        } else {
            Utility.logEventNew(model.getGaCategory(), "off_" + model.getName() + "_download_failed");
        }

        if (downloadedTheme != null) {
            new File(downloadedTheme).delete();
        }
        videoWallpaper.setVisibility(View.GONE);
        gifWallpaper.setVisibility(View.VISIBLE);
        gifWallpaper.setThumbnail(THEME_URL + model.getThumbnail());
        button.setVisibility(View.GONE);
        chooseContact.setVisibility(View.GONE);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (videoWallpaper != null) {
            stopPosition = videoWallpaper.getCurrentPosition();
            videoWallpaper.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoWallpaper != null) {
            videoWallpaper.seekTo(stopPosition);
            videoWallpaper.start();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result with data on code 49 counts as a contact pick, whatever the result code. The
        // lists arrive under "_contact_lits" and "_cm".
        if (requestCode == 49 && data != null) {

            selectedNumbers = data.getStringArrayListExtra("_contact_lits");
            selectedNames = data.getStringArrayListExtra("_cm");
            isSelectedForSomeone = true;
            buttonEvent();
        }
    }

    /**
     * Keeps a comma-joined list: "111", then adding "222", gives "111,222". Numbers are appended
     * without checking for duplicates.
     */
    private void saveNumberPrefList(String number) {
        String preNum = getNumberPrefList();
        if (preNum == null) {
            PreferenceUtils.getInstance().putPreference(THEMES_PREF_CONTACTs, number);
        } else {
            preNum += "," + number;
            PreferenceUtils.getInstance().putPreference(THEMES_PREF_CONTACTs, preNum);
        }

        showButton();
    }

    public static String getNumberPrefList() {
        return PreferenceUtils.getInstance().getString(THEMES_PREF_CONTACTs);
    }

    /**
     * Asks before showing an ad. OK shows the interstitial and applies the theme; Cancel does
     * nothing.
     */
    private void showPopUpToWatchVideo() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        alert.setMessage(R.string.please_watch_ad);
        alert.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });

        alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                showAd();
                applyTheme();
            }
        });
        alert.show();
    }
}
