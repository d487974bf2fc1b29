/*
 * Static helpers shared across the app: they open system settings, share sheets, store and social
 * pages, build and cache the PendingIntent for the in-call screen, run the voice-dial flow, accept
 * or decline calls, and manage theme files and preferences. Many helpers are linked by
 * PreferenceUtils keys rather than by direct calls. defaultSetting writes the SyncTime that
 * checkAndUp compares against, and openFeedBackForm stores the n that checkAndUp sends. The
 * applyTheme overloads write the keys that isThemeApplied and isDefaultThemeApplied read. Two
 * static fields hold shared state: contentIntent caches the call-screen PendingIntent until
 * cleanUpHelper clears it, and contactNumber keeps the last key matched by
 * isThemeAppliedForContact.
 */
package bolo.codeplay.com.bolo.utils;

import com.android.billingclient.api.ProductDetails;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import bolo.codeplay.com.bolo.CallLogs.utils.CallLogUtils;
import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.base.BaseModel;
import bolo.codeplay.com.bolo.base.ResponseInterface;
import bolo.codeplay.com.bolo.callfilter.CallBlockList;
import bolo.codeplay.com.bolo.calllogsmodule.contact_component.ContactLoaderBuilder;
import bolo.codeplay.com.bolo.calllogsmodule.contact_component.models.ContactModel;
import bolo.codeplay.com.bolo.fcm.MyFirebaseMessagingService;
import bolo.codeplay.com.bolo.home.FeedbackService;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;
import bolo.codeplay.com.bolo.home.Revamped.FabBottomSheet;
import bolo.codeplay.com.bolo.home.Revamped.Fragments.MultipleContactsFragment;
import bolo.codeplay.com.bolo.home.model.MutlipleContactsModel;
import bolo.codeplay.com.bolo.home.model.ThemeModel;
import bolo.codeplay.com.bolo.home.ui.FullScreenView;
import bolo.codeplay.com.bolo.login.LoginUtility;
import bolo.codeplay.com.bolo.newBilling.NewBillingSingleton;
import bolo.codeplay.com.bolo.newBilling.PaywallTrigger;
import bolo.codeplay.com.bolo.newTheme.CallHandler;
import bolo.codeplay.com.bolo.newTheme.ParentCallAcitvity;
import bolo.codeplay.com.bolo.newTheme.VideoCallController;
import bolo.codeplay.com.bolo.newTheme.model.CallModel;
import bolo.codeplay.com.bolo.service.telephonic.BoloCallHandler;
import bolo.codeplay.com.bolo.service.telephonic.CallManager.AcceptDeclineCallManager;
import bolo.codeplay.com.bolo.service.telephonic.CallManager.CallRingingManager;
import bolo.codeplay.com.bolo.voiceanswer.AllSetDialog;
import bolo.codeplay.com.bolo.welocme.TranslucentActivity;
import bolo.codeplay.com.views.GameAlertView;

import com.flipboard.bottomsheet.BottomSheetLayout;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so contentIntent and contactNumber are shared by every caller in the
 * process.
 */
public class Helper {
    /**
     * Preference key that openOverlaySetting sets to true when the overlay-permission screen
     * cannot be opened.
     */
    public static final String OVERLAY_SETTING_NOT_FOUND = "_overlay_not_found";
    public static boolean isCallScreeiningDone = false;
    /**
     * Started from the application context rather than an activity, which is why
     * FLAG_ACTIVITY_NEW_TASK is set; the platform refuses to start an activity from a non-activity
     * context without it.
     */
    public static void openKeygaurdSetting(){
        Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BoloApplication.getApplication().startActivity(intent);
    }

    /**
     * status true slides the toolbar up by its own height on an accelerating curve and marks it
     * GONE once the slide ends. false slides it back to offset 0 on a decelerating curve and makes
     * it VISIBLE at the end. Each call installs its own end listener on the view's animator.
     */
    public static void hideToolbar(boolean status, final Toolbar toolbar){
        if (status){
            toolbar.animate().translationY(-toolbar.getHeight())
                    .setInterpolator(new AccelerateInterpolator(2))
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            toolbar.setVisibility(View.GONE);
                        }
                    })
                    .start();
        }else {
            toolbar.animate().translationY(0)
                    .setInterpolator(new DecelerateInterpolator(2))
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            toolbar.setVisibility(View.VISIBLE);

                        }
                    })
                    .start();
        }
    }


    /**
     * Last preference key that isThemeAppliedForContact matched. It stays null until a match and
     * is not cleared when a later lookup fails, so getContactNumber returns the previous match.
     */
    private static String contactNumber;


    /**
     * Only the length is checked: 'ffffff' passes, '#ffffff' fails with 7 characters, and 'zzzzzz'
     * also passes. A null code throws NullPointerException.
     */
    public static  boolean isColorCodeCorrect(String code){
        return code.length() == 6;
    }

    /**
     * Sends a usage report at most once per elapsed day, with SyncTime as the anchor. The report
     * is built only when at least one whole day has passed since that anchor. SyncTime is then
     * reset to now, so the next report waits another day. Any exception while building the report
     * skips that reset, so the next call tries again.
     */
    public static void checkAndUp(){
        long lastTime = PreferenceUtils.getInstance().getLong("SyncTime");
        // A stored value below 100 counts as never synced. Because lastTime then becomes now, days
        // is 0 on this same call and nothing is sent until a day later.
        if (lastTime < 100){
            // First run: initialise sync and install times
            lastTime = new Date().getTime();
            Utility.updateData("SyncTime",lastTime);
            Utility.updateData("InstallTime",new Date().getTime());
            MyFirebaseMessagingService.initToken();
        }
        long mills = Calendar.getInstance().getTimeInMillis() - lastTime;
        // toDays truncates. 47 hours gives days 1 and triggers a report, while 23 hours gives 0
        // and skips it. A clock set back before SyncTime gives a negative difference and also
        // skips.
        long days = TimeUnit.MILLISECONDS.toDays(mills);
        if (days > 0){
            try {
                LoginUtility.checkIfPurchased(true,null);
                JSONObject object = new JSONObject();
                object.put("du", Utility.getDaysOfUse());
                String name = Utility.getUserName();
                // Falls back to the n preference, which openFeedBackForm writes from the name
                // typed into the feedback form.
                if (name == null || name.isEmpty()){
                    name = PreferenceUtils.getInstance().getString("n","");
                }
                object.put("n",name);
                object.put("p","");
                object.put("e","");
                // ncvv and ncvh are the counters that acceptCall and declineCall increment: ncvv
                // for the Voice gesture, ncvh for any other gesture.
                object.put("ncvv", PreferenceUtils.getInstance().getInt("ncvv"));
                object.put("ncvh", PreferenceUtils.getInstance().getInt("ncvh"));
                object.put("nos", PreferenceUtils.getInstance().getInt("nos"));
                object.put("ft",PreferenceUtils.getInstance().getString("ft",""));
                object.put("os", Utility.getOSVersion());
                object.put("d",Utility.getDeviceName());
                String country = Utility.getCurrentCountryCode();
                if (country == null || country.isEmpty()){
                    country = "";
                }
                object.put("c",country);
                object.put("av",Utility.getVersionCode(BoloApplication.getApplication()));
                object.put("l", Locale.getDefault().getLanguage());
                // ib starts at 0 and is overwritten with 1 below when touch exploration is on.
                // JSONObject.put replaces an existing key, so the last write wins.
                object.put("ib",0);
            if (PreferenceUtils.getInstance().getBoolean("Error_3",false)){
                object.put("error_3",1);
            }else{
                object.put("error_3",0);
            }
                // The accessibility lookup has its own catch, so a failure there is recorded and
                // the report still goes out with ib 0.
                try{
                    AccessibilityManager accessibilityManager = (AccessibilityManager)
                            BoloApplication.getApplication().getSystemService(Context.ACCESSIBILITY_SERVICE);
                    if (accessibilityManager.isTouchExplorationEnabled()){
                        object.put("ib",1);
                    }
                }catch (Exception e){
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                // ip is 1 when NewBillingSingleton reports the ads purchase as owned, else 0.
                if (NewBillingSingleton.getInstance(BoloApplication.getApplication()).isAdsPurchased()){
                    object.put("ip",1);
                }else{
                    object.put("ip",0);
                }
                // A stored id above 0 means an earlier report got an id back; it is sent as i
                // through ses, and that response is ignored. Otherwise the report goes through sen
                // and the id in its response is saved, so the next daily report takes the ses
                // path.
                int id = PreferenceUtils.getInstance().getInt("id");
                if (id > 0){
                    object.put("i",id);
                    new FeedbackService().ses(BoloApplication.getApplication(),object, new ResponseInterface() {
                        @Override
                        public void onResponse(BaseModel model, String response) {

                        }
                    });
                }else{
                    new FeedbackService().sen(BoloApplication.getApplication(),object, new ResponseInterface() {
                        @Override
                        public void onResponse(BaseModel model, String response) {
                            try{
                                JSONObject object = new JSONObject(response);
                                // getInt throws if the response has no numeric id. The catch
                                // records it and the id preference stays unset, so the next report
                                // uses sen again.
                                int id = object.getInt("id");
                                if (id > 0){
                                    PreferenceUtils.getInstance().putPreference("id",id);
                                }
                            }catch (Exception e){
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }

                        }
                    });
                }
                // Runs right after the send is started, not when its response arrives, so a failed
                // network send still waits a full day before the next attempt.
                Utility.updateData("SyncTime", new Date().getTime());
            }catch (Exception e){
                FirebaseCrashlytics.getInstance().recordException(e);
            }



        }
    }


    /**
     * Clears the cached call-screen PendingIntent, so the next pendingIntentParentCall builds a
     * fresh one from the arguments it is given.
     */
    public static void cleanUpHelper(){
        contentIntent = null;
    }

    /**
     * Swaps only when the invert preference is true. The first view then gets the disconnect icon
     * tinted red and the second gets the call icon tinted green. With the preference false the
     * views are left untouched, so their layout must already hold the normal order.
     */
    public static void checkSwitchCallPickup(ImageView firstView, ImageView secondView){
        if (PreferenceUtils.getInstance().getBoolean(Constants.INVERT_CALL_PICK_UP)){
            firstView.setImageResource(R.drawable.ic_disconnect_new);
            firstView.setColorFilter(Color.parseColor("#ff0000"));
            secondView.setImageResource(R.drawable.ic_call_new);
            secondView.setColorFilter(Color.parseColor("#85D20C"));
        }
    }

    /**
     * Writes the first-run defaults. The video-call choice follows what is installed: WHATSAPP
     * when Utility.hasWhatsappInstalled is true, else DUO when its package is installed, else
     * NONE. InstallTime and SyncTime are both set to now, so checkAndUp sends nothing until a day
     * has passed.
     */
    public static void defaultSetting(){
        PreferenceUtils.getInstance().putPreference("enable_bolo",true);
        PreferenceUtils.getInstance().putPreference("led_flash",false);
        PreferenceUtils.getInstance().putPreference("caller_name_should_speak",false);
        PreferenceUtils.getInstance().putPreference("voice_recog",true);
        PreferenceUtils.getInstance().putPreference("ShouldPutOnSpeakerIfFarFromEar",false);
        PreferenceUtils.getInstance().putPreference(CallBlockList.IS_ENABLE_BLOCKER,true);
        if (Utility.hasWhatsappInstalled(BoloApplication.getApplication())){
            VideoCallController.Settings.saveApp(VideoCallController.VideoCallApps.WHATSAPP);
        }else{
            if (Utility.checkAppIsInstalledOrNot("com.google.android.apps.tachyon")) {
                VideoCallController.Settings.saveApp(VideoCallController.VideoCallApps.DUO);
            }else{
                VideoCallController.Settings.saveApp(VideoCallController.VideoCallApps.NONE);
            }
        }
        PreferenceUtils.getInstance().putPreference(Constants.INVERT_CALL_PICK_UP,false);
        Utility.updateData("InstallTime",new Date().getTime());
        Utility.updateData("SyncTime",new Date().getTime());
    }


    /**
     * Sends plain text through the system chooser: the share_msg string, then a space and the
     * store listing link for the app's package.
     */
    public static void shareApp(Activity activity){
        Intent intent = new Intent(Intent.ACTION_SEND);
        String shareBody = activity.getResources().getString(R.string.share_msg)+ " https://play.google.com/store/apps/details?id=bolo.codeplay.com.bolo";
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        intent.setType("text/plain");
        activity.startActivity(Intent.createChooser(intent, "Share Vani to"));
    }

    /**
     * share_msg_game must contain the placeholder app_link, which is replaced by the store link;
     * without the placeholder the text is sent unchanged. title becomes the chooser heading.
     */
    public static void shareAppForGameInvite(Activity activity,String title,boolean withLink){
        Intent intent = new Intent(Intent.ACTION_SEND);
        String shareBody = activity.getResources().getString(R.string.share_msg_game);
        if (withLink){
            shareBody = shareBody.replace("app_link","  https://play.google.com/store/apps/details?id=bolo.codeplay.com.bolo");
        }else{
            shareBody = shareBody.replace("app_link","  https://play.google.com/store/apps/details?id=bolo.codeplay.com.bolo");
        }
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        intent.setType("text/plain");
        activity.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * Works like shareAppForGameInvite, but the string also carries unqiue_code, which is replaced
     * by the decimal form of unqiueId, e.g. 4821. The chooser title is empty.
     */
    public static void shareAppForGameInviteWitCode(Activity activity,int unqiueId,boolean withLink){
        Intent intent = new Intent(Intent.ACTION_SEND);
        String shareBody = activity.getResources().getString(R.string.share_msg_code_game);
        if (withLink){
            shareBody = shareBody.replace("app_link","  https://play.google.com/store/apps/details?id=bolo.codeplay.com.bolo");
        }else{
            shareBody = shareBody.replace("app_link","  https://play.google.com/store/apps/details?id=bolo.codeplay.com.bolo");
        }
        shareBody = shareBody.replace("unqiue_code",""+unqiueId);
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        intent.setType("text/plain");
        activity.startActivity(Intent.createChooser(intent, ""));
    }

    public static void shareAppForScreenShareUrl(Activity activity,String title,String url, PendingIntent shareSkippedReceiver){
        url = url.replace("http://","https://");
        Intent intent = new Intent(Intent.ACTION_SEND);
        String shareBody = activity.getResources().getString(R.string.share_msg_for_screen_share);
        shareBody = shareBody.replace("app_link","  https://play.google.com/store/apps/details?id=bolo.codeplay.com.bolo");
        shareBody = shareBody.replace("screen_url",url);
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        intent.setType("text/plain");
        // With a PendingIntent, the three-argument createChooser passes its IntentSender, which
        // the system notifies with the target the user picks. Without one, a plain chooser is
        // used.
        if(shareSkippedReceiver != null) {
            activity.startActivity(Intent.createChooser(intent, title,
                    shareSkippedReceiver.getIntentSender()));
        }else{
            activity.startActivity(Intent.createChooser(intent, title));
        }
    }

    /**
     * Resolves a content URI string to a file path. When the resolver returns no cursor, the URI's
     * own path is used; otherwise the DATA column of the first row is read. That read needs at
     * least one row and a DATA column. The cursor is closed in finally either way.
     */
    public static String getRealPathFromURI(Context context,String uri) {
        Uri contentUri = Uri.parse(uri);
        String result = null;

        Cursor cursor = context.getContentResolver().query(contentUri, null,
                null, null, null);
        if (cursor == null) {
            result = contentUri.getPath();
        } else {
            try {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                result = cursor.getString(idx);
            } finally {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Falls back to the DEFAULT type name when applied_theme_type has never been written;
     * setDefaultTheme writes that key on first use.
     */
    public static String getAppliedThemeType(){
        String key = PreferenceUtils.getInstance().getString("applied_theme_type");
        if (key == null){
            key = ThemeModel.THEME_TYPE.DEFAULT.toString();
        }
        return  key;
    }

    /**
     * ACTION_INSERT_OR_EDIT lets the user pick an existing contact or a new one, with the phone
     * number prefilled. No NEW_TASK flag is set, so context should be an Activity.
     */
    public static void addToContactIfExist(Context context,String phoneNumber){
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber);
        context.startActivity(intent);
    }

    /**
     * SHOW_OR_CREATE_CONTACT looks up the tel: URI. EXTRA_FORCE_CREATE set to true goes straight
     * to creating a contact when none matches, skipping the confirmation prompt. Exceptions, such
     * as no activity handling the intent, are swallowed.
     */
    public static void addToContact(Context context,String phone,String name){
        try {
            Intent intent_cont = new Intent(ContactsContract.Intents.SHOW_OR_CREATE_CONTACT ,  Uri.parse("tel:" + phone));
            intent_cont.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent_cont.putExtra(ContactsContract.Intents.EXTRA_FORCE_CREATE,true);
            context.startActivity(intent_cont);
        }catch (Exception e){

        }
    }


    /**
     * Shared cache of the call-screen PendingIntent. pendingIntentParentCall sets it,
     * pendingIntentGame returns it when set, and only cleanUpHelper clears it.
     */
    private static PendingIntent contentIntent;



    /**
     * Opens the store listing for the search app's package through the market scheme. It falls
     * back to the web listing when no activity handles the market URI.
     */
    public static void openGoogleApp(Context context){
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.google.android.googlequicksearchbox")));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.google.android.googlequicksearchbox")));
        }
    }

    public static void openBoloInfo(final Context context){
        AllSetDialog.show(context);
    }

    /**
     * Returns at once unless the device name contains the checked brand string and the video app
     * package is installed. Otherwise it shows a tutorial alert whose positive button calls
     * watchYoutubeVideo and whose cancel button does nothing.
     */
    public static void openVivoInfo(final Context context){
        if (!Utility.getDeviceName().contains("vivo") || !Utility.checkAppIsInstalledOrNot("com.google.android.youtube")){
            return;
        }
        new GameAlertView(context).setTitleText(BoloApplication.getApplication().getString(R.string.vivo_msg))
                .setHeaderImage(R.drawable.vivo_tutorial)
                .setTxtAlgin(3)
                .setCancelButtonText(BoloApplication.getApplication().getString(R.string.later))
                .setPostiveButtonText(BoloApplication.getApplication().getString(R.string.watch_tutorial))
                .setOnButtonTapEvent(new GameAlertView.OnButtonTapEvent() {
                    @Override
                    public void onPositiveButtonTapped(Button mDialog) {
                        watchYoutubeVideo(context);
                    }

                    @Override
                    public void onCancelButtonTapped(Button mDialog) {

                    }

                }).create().show();
    }

    /**
     * Acts only when Build.MANUFACTURER equals the checked name, ignoring case. In that case it
     * starts that vendor's auto-start screen by explicit component; on any other device nothing
     * happens.
     */
    public static void openAutoStartSetting(Context context){
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER) ){
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.miui.securitycenter","com.miui.permcenter.autostart.AutoStartManagementActivity"));
            context.startActivity(intent);
        }
    }


    /**
     * Tries the video app's own URI scheme first and falls back to the same video's web page when
     * no activity handles it.
     */
    public static void watchYoutubeVideo(Context context){
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:exampleVid01"));
        Intent webIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.youtube.com/watch?v=exampleVid01"));
        try {
            context.startActivity(appIntent);
        } catch (ActivityNotFoundException ex) {
            context.startActivity(webIntent);
        }
    }

    /**
     * Replaces %s in offline_language_msg with the default locale's display language and country,
     * e.g. English(United States). OK calls Utility.showInstallOfflineVoiceFiles, and Cancel only
     * closes the dialog. A null context returns without showing anything.
     */
    public static void showVoiceRecoginizerIsOnline(Context context){
        if (context == null){
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        String str = context.getResources().getString(R.string.offline_language_msg);
        String language = Locale.getDefault().getDisplayLanguage();
        try{
            language = language +"("+  Locale.getDefault().getDisplayCountry()+")";
        }catch (Exception e){

        }
        str = str.replace("%s",language);
        alertDialogBuilder.setMessage(str);
        alertDialogBuilder.setPositiveButton(context.getResources().getText(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int id) {
                Utility.showInstallOfflineVoiceFiles(context);
            }
        });
        alertDialogBuilder.setNegativeButton(context.getResources().getText(R.string.cancel), null);
        alertDialogBuilder.show();
    }

    /**
     * Formats a duration given in milliseconds. Minutes and seconds wrap at 60 and are
     * zero-padded; hours do not wrap, and sub-second remainders are dropped. 3,725,000 ms gives
     * hours 1, minutes 2, seconds 5, shown as '1 :02 : 05'. 65,000 ms gives '1 : 05' with unpadded
     * minutes, and 5,000 ms gives '00 : 05'.
     */
    public static String milliSecondToString(long durtation){
        long seconds = (durtation / 1000);
        long minutes = (seconds / 60) % 60;
        long hours = (seconds / 3600);
        seconds = seconds % 60;
        String min = "";
        String sec = "";
        if (minutes == 0){
            min = "00";
        }else if (minutes <10){
            min = "0"+minutes;
        }else{
            min = ""+minutes;
        }
        if (seconds == 0){
            sec = "00";
        }else if (seconds < 10){
            sec = "0"+seconds;
        }else{
            sec = ""+seconds;
        }
        String durationString = "";
        if (hours > 0) {
            durationString = hours + " :"+min+" : " +sec;
        } else if (minutes > 0) {
            durationString = minutes + " : " +sec;
        } else {
            durationString = "00 : "+sec;
        }
        return durationString;
    }

    /**
     * Receives the JSON built by openFeedBackForm, with name, comment, app, device and os.
     */
    public interface FeedbackListener{
        void onFeebackSubmit(JSONObject object);
    }

    /**
     * Starts the call screen from the application context with NEW_TASK, adding NO_ANIMATION when
     * the flag argument is true. It first sends the intent through an immutable PendingIntent with
     * FLAG_CANCEL_CURRENT, which replaces any matching earlier one. If that throws, it falls back
     * to a direct startActivity, and a failure there is only recorded in Crashlytics.
     */
    public static void startParentCallActivity(Context context,boolean isNotificationShouldBeShown){
        Context application = BoloApplication.getApplication();
        Intent intent = new Intent(application, ParentCallAcitvity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isNotificationShouldBeShown) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        try {
            PendingIntent mForegroundPendingIntent = PendingIntent.getActivity(application, 0, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            mForegroundPendingIntent.send();
        } catch (Exception e) {
            try {
                application.startActivity(intent);
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }
    }

    /**
     * Builds the call-screen intent with no task flags; callers add NEW_TASK or other flags before
     * launching it.
     */
    public static Intent getParentCallIntent(boolean isNotificationShouldBeShown){
        BoloApplication application = BoloApplication.getApplication();
        Intent intent = new Intent(application, ParentCallAcitvity.class);
        if (isNotificationShouldBeShown) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }

        return intent;
    }

    /**
     * Returns the cached PendingIntent when one exists, ignoring both arguments, so the first call
     * after cleanUpHelper decides the extras. Otherwise it builds a launcher-style intent with
     * ACTION_MAIN and CATEGORY_LAUNCHER and adds fromNotification when asked. It then creates an
     * immutable PendingIntent with request code 0 and FLAG_UPDATE_CURRENT, which refreshes the
     * extras of a matching existing one.
     */
    public static PendingIntent pendingIntentParentCall(boolean shouldShow,boolean fromNotification){

        if (null != contentIntent) {
            return contentIntent;
        }
        Intent intent =  getParentCallIntent(shouldShow);

        if (fromNotification){
            intent.putExtra("fromNotification",true);
        }

        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        contentIntent = PendingIntent.getActivity(BoloApplication.getApplication(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return contentIntent;
    }

    /**
     * Returns whatever PendingIntent pendingIntentParentCall has cached in contentIntent, and null
     * when nothing is cached.
     */
    public static PendingIntent pendingIntentGame(boolean isShowOnLock){

        if (null != contentIntent) {
            return contentIntent;
        }


        return null;
    }

    /**
     * Queues a download of url through DownloadManager and returns the id it assigns, which
     * callers can use to query or match completion. The file goes into the app's external files
     * directory under the .bolo subfolder, named by the id argument. VISIBILITY_HIDDEN shows no
     * notification while it runs, and the download is left out of the downloads UI.
     */
    public static long downloadTheme(Context context,String url,String id){
        DownloadManager mDM = (DownloadManager) context.getSystemService(context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setVisibleInDownloadsUi(false);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        request.allowScanningByMediaScanner();
        request.setDestinationInExternalFilesDir(BoloApplication.getApplication(),".bolo",id);
        return mDM.enqueue(request);
    }

    /**
     * A number containing +91 anywhere loses its first character, e.g. '+911234' becomes '911234'.
     * A number starting with 0 gets 91 in place of the 0, e.g. '01234' becomes '911234'. Any other
     * number is returned unchanged, and a null number throws.
     */
    public static String removePlusSign(String number){
        if (number.contains("+91")){
            return number.substring(1,number.length());
        }else if (number.startsWith("0")){
            return "91"+number.substring(1,number.length());
        }

        return number;
    }

    /**
     * Runs one voice-dial attempt inside the bottom sheet. A new SpeechRecognizer, which must be
     * used from the main thread, listens in the default locale with partial results. Partial and
     * final text go into the sheet's newWord view. The final text is passed to
     * ContactLoaderBuilder.makeACallTo, and its matches decide whether to dial, show a list or
     * offer a retry.
     */
    public static void outGoingCallHandler(final FabBottomSheet fabBottomSheet,final AppCompatActivity activity){
        SpeechRecognizer speech = SpeechRecognizer.createSpeechRecognizer(activity);
        speech.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle bundle) {
                // Resets the prompt to plain text, because the error paths underline it as a tap
                // target, and shows the listening animation.
                TextView textview = fabBottomSheet.view.findViewById(R.id.newWord);
                textview.setPaintFlags(textview.getPaintFlags() & ~ Paint.UNDERLINE_TEXT_FLAG);
                textview.setText(activity.getResources().getString(R.string.listening));
                fabBottomSheet.view.findViewById(R.id.voicevanigifIV).setVisibility(View.VISIBLE);
            }

            @Override
            public void onBeginningOfSpeech() {

            }

            @Override
            public void onRmsChanged(float v) {

            }

            @Override
            public void onBufferReceived(byte[] bytes) {

            }

            @Override
            public void onEndOfSpeech() {

            }

            @Override
            public void onError(int i) {
                // Any recognizer error turns the prompt into an underlined try-again link. Tapping
                // it destroys this recognizer and calls outGoingCallHandler again, which builds a
                // new recognizer and a new dismiss delegate that owns it.
                TextView textview = fabBottomSheet.view.findViewById(R.id.newWord);
                fabBottomSheet.view.findViewById(R.id.voicevanigifIV).setVisibility(View.INVISIBLE);
                textview.setPaintFlags(textview.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                textview.setText(activity.getResources().getString(R.string.try_again_pop_up));
                textview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        speech.destroy();
                        outGoingCallHandler(fabBottomSheet,activity);
                    }
                });
            }

            @Override
            public void onResults(Bundle bundle) {
                // Only the first, highest-ranked hypothesis is used. A missing or empty list goes
                // through onError with ERROR_NO_MATCH, so the user sees the same retry link.
                ArrayList<String> data = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                final TextView textView = fabBottomSheet.view.findViewById(R.id.newWord);
                if (data != null && data.size() > 0) {
                    textView.setPaintFlags(textView.getPaintFlags() & ~ Paint.UNDERLINE_TEXT_FLAG);
                    textView.setText(data.get(0));
                } else {
                    onError(SpeechRecognizer.ERROR_NO_MATCH);
                    return;
                }
                List<ContactModel> mutlipleContacts = null;
                ContactLoaderBuilder loader = ContactLoaderBuilder.getInstance(BoloApplication.getApplication(), null);
                mutlipleContacts = loader.makeACallTo(data.get(0));
                // A null result from makeACallTo closes the sheet with nothing more done. An empty
                // list keeps the sheet open with the retry link instead.
                if (mutlipleContacts == null){
                    fabBottomSheet.dismiss();
                    return;
                }
                if (mutlipleContacts.isEmpty()){
                    textView.setText(activity.getResources().getString(R.string.try_again_pop_up));
                    fabBottomSheet.view.findViewById(R.id.voicevanigifIV).setVisibility(View.INVISIBLE);
                    textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            speech.destroy();
                            outGoingCallHandler(fabBottomSheet,activity);
                        }
                    });
                    return;
                }
                // The transaction is begun before the sheet is dismissed and is only committed
                // when the contact list fragment is shown.
                androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();

                androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
                fabBottomSheet.dismiss();
                if (mutlipleContacts.size() > 0) {

                    // Flattens each contact into one entry per number, so two contacts with two
                    // numbers each give four entries. Exactly one entry is dialled at once through
                    // CallLogUtils.makeCall. Any other count, including zero when the matches
                    // carry no numbers, shows MultipleContactsFragment with the list over a
                    // transparent window background.
                    ArrayList<MutlipleContactsModel> list = new ArrayList<>();
                    for (ContactModel model : mutlipleContacts) {
                        List<String> numbers = model.getNumbers();
                        for (String number : numbers) {
                            list.add(new MutlipleContactsModel(model.getName(), number));
                        }
                    }
                    if (list.size() == 1){
                        CallLogUtils.makeCall(BoloApplication.getApplication(),list.get(0).getNumber());
                        return;
                    }
                    MultipleContactsFragment multipleContactsFragment = new MultipleContactsFragment();
                    activity.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                    multipleContactsFragment.setData(list);
                    multipleContactsFragment.show(ft,"contact");
                }
            }

            @Override
            public void onPartialResults(Bundle bundle) {
                // Partial hypotheses only update the prompt live; an empty update is ignored, so
                // the last shown text stays.
                ArrayList<String> data = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                if (data == null || data.isEmpty()){
                    return;
                }
                final TextView textView = fabBottomSheet.view.findViewById(R.id.newWord);
                textView.setPaintFlags(textView.getPaintFlags() & ~ Paint.UNDERLINE_TEXT_FLAG);
                textView.setText(data.get(0));
            }

            @Override
            public void onEvent(int i, Bundle bundle) {

            }
        });
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
                "bolo.codeplay.com.bolo");
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(android.speech.RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        // EXTRA_PREFER_OFFLINE is true only when Utility.isConnected(true) reports no connection.
        intent.putExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, !Utility.isConnected(true));

        speech.startListening(intent);

        // Each attempt replaces the sheet's delegate, so dismissing the sheet cancels and destroys
        // only the recognizer from the latest attempt. Earlier recognizers were already destroyed
        // by the retry taps that replaced them.
        fabBottomSheet.setFabBottomSheetDelegate(new FabBottomSheet.FabBottomSheetDelegate() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (speech != null){
                    speech.cancel();
                    speech.destroy();
                }
            }
        });
    }


    /**
     * Answers the ringing call in a fixed order. A Voice gesture first notifies PaywallTrigger,
     * then the current call handler's operations are cleaned up. The speaker or unmute hook task
     * is queued on BoloCallHandler before AcceptDeclineCallManager.acceptCall runs, so it is
     * already queued when the accept is issued.
     */
    public static void acceptCall(CallRingingManager.CallResponseGesture callResponseGesture,boolean shouldPutOnSpeaker,Context context,CallModel model){
        if (callResponseGesture == CallRingingManager.CallResponseGesture.Voice){
            PaywallTrigger.onCallAnsweredByVoice();
        }
        CallHandler handler = CallHandler.sharedInstance;
        if (handler != null && handler.callOpreationHandler!=null){
            handler.callOpreationHandler.cleanUpEverything();
        }
        if (shouldPutOnSpeaker) {
            BoloCallHandler.getInstance().addCallHookTasks(Constants.PUT_CALL_ON_SPEAKER_TASK);
        } else {
            BoloCallHandler.getInstance().addCallHookTasks(Constants.PUT_CALL_ON_UMUTE_TASK);
        }
        AcceptDeclineCallManager.acceptCall(shouldPutOnSpeaker,context,model);
        try{
            // Counts each call once. The counter for the gesture is incremented only while
            // CallHandler.sharedInstance exists and its isCallActionDoneForLog is false. The flag
            // is then set, so a later accept or decline on the same handler does not count again;
            // with no shared handler nothing is counted.
            if (CallHandler.sharedInstance != null ? !CallHandler.sharedInstance.isCallActionDoneForLog: false){
                if (callResponseGesture == CallRingingManager.CallResponseGesture.Voice ){
                    Utility.increseValueForKey("ncvv");
                }else{
                    Utility.increseValueForKey("ncvh");
                }
                CallHandler.sharedInstance.isCallActionDoneForLog = true;
            }
        }catch (Exception e){

        }
    }

    /**
     * Follows the same sequence as acceptCall, without the paywall notice or hook task. It cleans
     * up the current handler's operations, declines through AcceptDeclineCallManager with msg,
     * then counts the gesture once per handler using the shared isCallActionDoneForLog flag.
     */
    public static void declineCall(CallRingingManager.CallResponseGesture callResponseGesture, Context applicationContext,CallModel model,String msg) {
        CallHandler handler = CallHandler.sharedInstance;
        if (handler != null && handler.callOpreationHandler!=null){
            handler.callOpreationHandler.cleanUpEverything();
        }
        AcceptDeclineCallManager.declineCall(applicationContext, model,msg);

        try{
            if (CallHandler.sharedInstance != null ? !CallHandler.sharedInstance.isCallActionDoneForLog: false){
                if (callResponseGesture == CallRingingManager.CallResponseGesture.Voice ){
                    Utility.increseValueForKey("ncvv");
                }else{
                    Utility.increseValueForKey("ncvh");
                }
                CallHandler.sharedInstance.isCallActionDoneForLog = true;
            }
        }catch (Exception e){

        }

    }


    /**
     * The Enable button hands this context to openAccessibilitySetting, which casts it to
     * Activity, so it must be one for that launch to work. Cancel only dismisses.
     */
    public static void enableAccessibilityDialog(final Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Enable Accessibility");
        builder.setMessage("Please allow notification access to bolo");
        builder.setNegativeButton("Cancel", null);
        builder.setPositiveButton("Enable", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                openAccessibilitySetting(context);
                dialog.dismiss();
            }
        });
        builder.show();

    }

    /**
     * Opens the notification-listener settings for a result with request code 101. About 50 ms
     * later it starts TranslucentActivity from a Timer thread, on top of the settings screen. A
     * failed Activity cast or a missing settings screen is caught, logged as an event, recorded in
     * Crashlytics and saved as isAccesbilityPresnt false.
     */
    public static void openAccessibilitySetting(Context context){
        try{
            ((Activity) context).startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"),101);
            new Timer().schedule(new TimerTask() {

                @Override
                public void run() {
                    Intent intent = new Intent(context, TranslucentActivity.class);
                    context.startActivity(intent);
                }
            }, 50);
        }catch (Exception e){
            Utility.logEventNew(Constants.PermissionCategory, "Accessibility_not_found");
            FirebaseCrashlytics.getInstance().recordException(new Throwable("Accessibility Not Found"));
            PreferenceUtils.getInstance().putPreference("isAccesbilityPresnt",false);
        }


    }

    /**
     * Returns the key stored by the last successful isThemeAppliedForContact, or null if none has
     * matched yet.
     */
    public static String getContactNumber() {
        return contactNumber;
    }

    /**
     * Follows the same pattern as openAccessibilitySetting for this package's overlay-permission
     * screen, with request code 102. TranslucentActivity gets overlay_msg in its autostart extra.
     * On failure only the OVERLAY_SETTING_NOT_FOUND preference is set to true.
     */
    public static void openOverlaySetting(final Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        try{
            ((Activity) context).startActivityForResult(intent,102);
            final Intent intent_gif = new Intent(context, TranslucentActivity.class);
            intent_gif.putExtra("autostart",context.getResources().getString(R.string.overlay_msg));
            new Timer().schedule(new TimerTask() {

                @Override
                public void run() {
                    context.startActivity(intent_gif);
                }
            }, 50);

        }catch (Exception e){

            PreferenceUtils.getInstance().putPreference(OVERLAY_SETTING_NOT_FOUND,true);

        }
    }



    /**
     * Adds a full-screen, screen-on overlay of type TYPE_SYSTEM_ALERT (TYPE_APPLICATION_OVERLAY on
     * Android 8 and newer), which needs overlay permission. A tap anywhere on it removes it.
     */
    public static void autoStartForSamsung(final Context context) {
         final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // From Android 8, TYPE_SYSTEM_ALERT is no longer allowed for app overlays and
        // TYPE_APPLICATION_OVERLAY must be used instead, hence the SDK check.
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

        layoutParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // TRANSLUCENT keeps the transparent parts of the tutorial layout see-through over whatever
        // is underneath.
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.CENTER;
        final View view = LayoutInflater.from(context).inflate(R.layout.autostart_samsung_tutorial, null, false);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // windowManager and view are the same instances passed to addView, so the tap
                // removes exactly this overlay.
                windowManager.removeView(view);
            }
        });
        windowManager.addView(view, layoutParams);
        A11yLabeler.watch(view);
    }

    /**
     * Shows the feedback form in an AlertDialog. Submit needs both fields non-empty; otherwise a
     * toast asks for them. The dialog is dismissed in both cases, so an incomplete form closes
     * after the toast. A complete form builds the JSON, stores the name under n for checkAndUp,
     * and passes the object to feedbackListener.
     */
    public static void openFeedBackForm(final Context context, final FeedbackListener feedbackListener){
        View v = LayoutInflater.from(context).inflate(R.layout.feedback_form, null, false);
        final AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setView(v);
        final AlertDialog dialog = alert.create();


        final EditText name = (EditText)v.findViewById(R.id.name);
        final EditText comment = (EditText)v.findViewById(R.id.comment);
        Button submit = (Button) v.findViewById(R.id.submit);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nameStr = name.getText().toString();
                String commentStr = comment.getText().toString();
                if (nameStr.isEmpty() || commentStr.isEmpty()){
                    Toast.makeText(context,"Please fill all the field",Toast.LENGTH_SHORT).show();
                }else{
                    final JSONObject object = new JSONObject();
                    try {
                        object.put("name",nameStr);
                        object.put("comment",commentStr);
                        object.put("app","Vani");
                        object.put("device",Utility.getDeviceName());
                        object.put("os",Utility.getOSVersion());
                        Utility.updateData("n",nameStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    feedbackListener.onFeebackSubmit(object);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds a click-to-chat link for phoneNumber and adds the URL-encoded text as the text
     * parameter when it is not blank. If encoding throws, the raw text is appended instead. No
     * package is set, so the system picks the handler.
     */
    public static void openInWhatsappFromUrl(String phoneNumber,Context context,String textToSend) {
        String url = "https://wa.me/"+phoneNumber;
        if (textToSend != null && !textToSend.trim().isEmpty()){

            try {
                textToSend = URLEncoder.encode(textToSend, "utf-8");
            } catch(Exception e) {
            }

            url = "https://wa.me/"+phoneNumber+"?text="+textToSend;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * The number first passes through Utility.updatePhoneNumberWithISDCode. The intent is pinned
     * to the messaging app's package, and msg is appended as given, without encoding.
     * resolveActivity checks that the pinned package can handle the intent before launching;
     * otherwise a toast is shown.
     */
    public static void sendWhatsAppMsg(Context context,String number,String msg){
        String phoneNumber = Utility.updatePhoneNumberWithISDCode(BoloApplication.getApplication(),number);
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (msg != null){
            sendIntent.setPackage("com.whatsapp");
            sendIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone="+phoneNumber +"&text=" +msg));
        }else{
            sendIntent.setPackage("com.whatsapp");
            sendIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone="+phoneNumber));
        }

        if (sendIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(sendIntent);
        }else {
            Toast.makeText(context,"Whatsapp  not installed in your phone",Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Tries the profile in the social app by package. ActivityNotFoundException, meaning the app
     * is absent, falls back to the same profile in a browser.
     */
    public static void followUs(Context context) {
        Uri uri = Uri.parse("http://instagram.com/_u/examplesupport");
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

        likeIng.setPackage("com.instagram.android");

        try {
            context.startActivity(likeIng);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/examplesupport")));
        }
    }

    /**
     * The app deep link is tried first. Any exception, not only ActivityNotFoundException,
     * switches to the web page.
     */
    public static void likeUsOnFb(Context context){
        try{
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
            context.startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplesupport"));
            context.startActivity(intent);
        }
    }

    /**
     * Owners of the ads purchase with either messaging package installed get a chat to the support
     * number, prefilled with device and OS; %0A in the text is an encoded line break. Everyone
     * else is sent to the web chat page.
     */
    public static void chatWithUs(Context context){
        if (NewBillingSingleton.getInstance(BoloApplication.getApplication()).isAdsPurchased()
                && (Utility.checkAppIsInstalledOrNot(BoloApplication.getApplication(), "com.whatsapp")
                || Utility.checkAppIsInstalledOrNot(BoloApplication.getApplication(),"com.whatsapp.w4b") )
                        ){
            String phnoeNumber = "910000000000";
            String text = "Device : "+ Utility.getDeviceName()+"%0AOS : "+Utility.getOSVersion()+"%0A(The above details are required to resolve your issue faster)%0APlease message the issue you are facing in Vani, Our Support team will reach out to you shortly.";
            String url = "https://wa.me/"+phnoeNumber+"?text="+text;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        }else{
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.me/examplesupport")));
        }

    }


    /**
     * date must be epoch milliseconds as a decimal string, and non-numeric text throws
     * NumberFormatException. format uses DateFormat pattern letters, so 'yyyy' yields the year in
     * the device time zone.
     */
    public static String convertDate(String date,String format){
        return DateFormat.format(format, Long.parseLong(date)).toString();
    }

    /**
     * Fills the go_premium sheet from the AddFree product details held by NewBillingSingleton and
     * shows it in bottomLayout; those details and their one-time offer must already be loaded. The
     * title is cut one character before the first '(', so 'Ad Free (App)' gives 'Ad Free'. Buying
     * casts context to Activity, starts the purchase flow and dismisses the sheet.
     */
    public static void showPremiumDialog(final Context context,final BottomSheetLayout bottomLayout){
        View view = LayoutInflater.from(context).inflate(R.layout.go_premium,
                bottomLayout, false);
        TextView title = view.findViewById(R.id.title);
        TextView desc = view.findViewById(R.id.desc);
        Button button = view.findViewById(R.id.button);
        ImageView closeBtn = view.findViewById(R.id.close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomLayout.dismissSheet();
            }
        });
        ProductDetails productDetails = NewBillingSingleton.getInstance(context).productDetailOfProduct(NewBillingSingleton.ProductType.AddFree);
        ProductDetails.OneTimePurchaseOfferDetails adsAddFreeObject = productDetails.getOneTimePurchaseOfferDetails();
        String productTitle = productDetails.getTitle();
        title.setText(productTitle.substring(0,productTitle.indexOf("(")-1));
        desc.setText(productDetails.getDescription());
        button.setText(adsAddFreeObject.getFormattedPrice());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewBillingSingleton.getInstance(context).purchaseItem((Activity) context,NewBillingSingleton.ProductType.AddFree);
                bottomLayout.dismissSheet();
            }
        });
        bottomLayout.showWithSheetView(view);
    }

    /**
     * The Share button casts context to Activity for shareApp, so context must be one. There is no
     * negative button; back or an outside tap closes the dialog.
     */
    public static void shareDialog(final Context context){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(R.string.share_this);
        alertDialog.setMessage(R.string.share_dialog_text);
        alertDialog.setPositiveButton(R.string.share, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                shareApp((Activity) context);
            }
        });
        alertDialog.show();
    }

    /**
     * Reads isMandatoryUpdate, url, currentVersion and message from o. An optional update is
     * skipped for good once the user taps either button for that version, because its key is
     * UPDATE_CANCEL followed by currentVersion, giving version 42 its own key. A mandatory update
     * has no Cancel, cannot be cancelled, and shows itself again after Update. A JSONException is
     * printed, and the builder is still shown with whatever was set.
     */
    public static void showUpdateAlert(final Context context, final JSONObject o){
        Utility.logEventNew(Constants.MandatoryUpdateCategory,"Update_popup_shown");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        try {
            final boolean isMandatoryUpdate = o.getBoolean("isMandatoryUpdate");
            final String url = o.getString("url");
            final int currentVersion = o.getInt("currentVersion");
            final String perfernceKey = Constants.UPDATE_CANCEL+currentVersion;
            if (!isMandatoryUpdate && PreferenceUtils.getInstance().getBoolean(perfernceKey)){
                return;
            }
            String msg = o.getString("message");
            builder.setMessage(msg);
            builder.setCancelable(false);
            if (!isMandatoryUpdate) {
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (!isMandatoryUpdate){
                            PreferenceUtils.getInstance().putPreference(perfernceKey,true);
                        }
                        Utility.logEventNew(Constants.MandatoryUpdateCategory,"Update_popup_cancel_tapped");
                    }
                });
            }
                builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!isMandatoryUpdate){
                            PreferenceUtils.getInstance().putPreference(perfernceKey,true);
                        }
                        // For a store URL, the part after id= becomes a market details URI, so a
                        // URL ending id=com.x opens com.x. Anything after it, such as &hl=en, is
                        // carried along. A store URL without id= opens this app's own listing
                        // through openPlayStore, and any other URL opens as it is.
                        if (url.contains("play.google.com/")){
                            String[] appLink = url.split("id=");
                            if (appLink.length > 1) {
                                Intent appIntent = new Intent(Intent.ACTION_VIEW);
                                appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                appIntent.setData(Uri.parse("market://details?id=" + appLink[1]));
                                context.startActivity(appIntent);
                            }else{
                                Helper.openPlayStore(context);
                            }
                        }else{
                            Intent appIntent = new Intent(Intent.ACTION_VIEW);
                            appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            appIntent.setData(Uri.parse(url));
                            context.startActivity(appIntent);
                        }
                        // Showing the prompt again after the store opens keeps a mandatory update
                        // on screen when the user returns.
                        if (isMandatoryUpdate){
                            showUpdateAlert(context,o);
                        }
                        Utility.logEventNew(Constants.MandatoryUpdateCategory,"Update_popup_update_tapped");
                    }
                });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        builder.show();
    }

    /**
     * Opens the full-screen preview from the flashscreencall package. A default theme passes the
     * model's default theme key as imgkey. An online theme passes image and thumbnail names
     * prefixed with the theme server's base path. theme_type tells the screen which of the two
     * cases applies.
     */
    public static void openFullScreenView(Context context, ThemeModel model,boolean isDefaultTheme){
        Intent intent = new Intent(context, bolo.codeplay.com.bolo.flashscreencall.FullScreenView.class);
        intent.putExtra("model", model);
        if (isDefaultTheme){
            intent.putExtra("imgkey", model.getDefaultTheme());
            intent.putExtra("theme_type", ThemeModel.THEME_TYPE.DEFAULT.toString());
        }else{
            intent.putExtra("imgkey", "https://theme.example/theme/"+model.getThemeImage());
            intent.putExtra("imgthumb", "https://theme.example/theme/"+model.getThumbnail());
            intent.putExtra("theme_type", ThemeModel.THEME_TYPE.ONLINE.toString());
        }

        context.startActivity(intent);
    }

    /**
     * Uses a substring test on the stored theme value, so asking for 'abc' is true when the stored
     * value is 'abc' or 'abc2'. A missing value returns false.
     */
    public static boolean isThemeApplied(String name){
        String themeList = PreferenceUtils.getInstance().getString("theme");
        if (themeList == null){
            return false;
        }
        if (themeList.contains(name)){
            return true;
        }
        return false;
    }

    /**
     * mkdirs also creates any missing parent folders.
     */
    public static void createDir(){
        File f = Constants.THEME_DIRECTORY;
        if (!f.exists())
            f.mkdirs();
    }
    /**
     * Moves the file behind the content URI into the theme directory as custom.gif, rather than
     * copying it. getRealPathFromURI must resolve to a non-null path. renameTo returns false
     * rather than throwing when the move cannot be done.
     */
    public static void saveCustomTheme(Context context,String path){
        createDir();
        File from = new File(getRealPathFromURI(context,path));
        File to = new File(Constants.THEME_DIRECTORY,"custom.gif");
        from.renameTo(to);
    }

    /**
     * Lists the absolute path of every entry in the theme directory in listFiles order, which is
     * not sorted. A missing directory, or a listing error that yields null, gives an empty list.
     */
    public static List<String> getDownloadedTheme(){
        List<String> list = new ArrayList<>();
        File f = Constants.THEME_DIRECTORY;
        if (f.isDirectory()){
            File files[] = f.listFiles();
            if (files!= null) {
                for (File file : files) {
                    list.add(file.getAbsolutePath());
                }
            }
        }
        return list;
    }

    /**
     * The two applyTheme overloads exclude each other. A theme name is stored under theme and
     * default_theme is removed; a resource id does the reverse. After either call only one of the
     * two keys is set.
     */
    public static void applyTheme(String name){
            PreferenceUtils.getInstance().putPreference("theme",name);
            PreferenceUtils.getInstance().removePreference("default_theme");


    }
    public static void applyTheme(int resId){
        PreferenceUtils.getInstance().putPreference("default_theme",resId);
        PreferenceUtils.getInstance().removePreference("theme");
    }

    /**
     * Converts dp to pixels with the screen density and rounds half up. 3 dp at density 1.5 is
     * 4.5; adding 0.5 gives 5.0, which casts to 5.
     */
    public static int getDP(Context context,int dp){
            Resources r = context.getResources();
            return (int) (dp*r.getDisplayMetrics().density + 0.5f);
    }

    /**
     * Crops a bitmap to the oval inscribed in its bounds, which is a circle only when width equals
     * height. A red oval is drawn as a mask on a transparent ARGB_8888 bitmap. SRC_IN then keeps
     * source pixels only where the mask is opaque, so the red never shows. The input bitmap is
     * recycled, so the caller must not use it afterwards.
     */
    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        final Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        final int color = Color.RED;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);


        paint.setAntiAlias(true);
        // Clears the canvas to fully transparent, so everything outside the oval stays at alpha 0.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawOval(rectF, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        bitmap.recycle();

        return output;
    }

    /**
     * Runs only when applied_theme_type has never been written. It records the offline default
     * theme under applied_theme_type, theme and applied_theme_name. It then hands FullScreenView a
     * ThemeModel describing that theme, with colour ffffff and a sample caller. Once the key
     * exists, later calls change nothing.
     */
    public static void setDefaultTheme(){
        String key = PreferenceUtils.getInstance().getString("applied_theme_type");
        if (key == null){
            PreferenceUtils.getInstance().putPreference("applied_theme_type","offline");
            String tag = "m_default";
            PreferenceUtils.getInstance().putPreference("theme", tag);
            String title = "Default";
            PreferenceUtils.getInstance().putPreference("applied_theme_name", title);
            ThemeModel model = new ThemeModel();
            model.setThumbnail("m_default_thumb");
            model.setThemeImage(tag);
            model.setFree(true);
            model.setName(title);
            model.setSource("offline");
            model.setContentType("image");
            model.setColor("ffffff");
            model.setPersonName("Jessica");
            model.setPersonPhoneNumber("000 0000 000");
            model.setPersonImage("p3");
            model.setCategory("theme");
            FullScreenView.setThemeModel(model);

        }
    }


    /**
     * FullScreenView.getNumberPrefList gives comma-separated preference keys, with spaces around
     * the commas allowed, e.g. 'a, b'. Each key's stored value is checked for phone as a
     * substring. The first key that contains it is stored in contactNumber and true is returned.
     * The scan stops at the first key with no stored value, so any keys after it are not checked.
     */
    public static boolean isThemeAppliedForContact(String phone){
        String contacts = FullScreenView.getNumberPrefList();
        if (contacts == null)
            return false;
        List<String> nos = Arrays.asList(contacts.split("\\s*,\\s*"));
        for (String s : nos) {
            String nos_string = PreferenceUtils.getInstance().getString(s);
            if (nos_string == null)
                break;
            if (nos_string.contains(phone)) {
                contactNumber = s;
                return true;
            }
        }

        return false;
    }

    /**
     * Only an Activity can be finishing; any other context, including the application, yields
     * false.
     */
    public static boolean isActivityFinishing(Context context){
        if (context instanceof Activity){
            Activity activity = (Activity)context;
            if (activity.isFinishing()){
                return true;
            }
            return false;
        }
        return false;

    }

    /**
     * A stored default_theme of 0 means no default theme is applied. In that case this returns
     * false for any themeId, and themeId 0 never matches.
     */
    public static boolean isDefaultThemeApplied(int themeId){
        int themeApplied = PreferenceUtils.getInstance().getInt("default_theme");
        if (themeApplied == 0)
            return false;
        if (themeId == themeApplied){
            return true;
        }
        return false;
    }


    /**
     * Returns id when the name built by Utility.createThemeName(tag) is found in the theme
     * preference, and 0 otherwise, so 0 stands for not applied.
     */
    public static int getOnlineAppliedTheme(String tag,int id){
        if (isThemeApplied(Utility.createThemeName(tag))){
            return id;
        }
        return 0;
    }

    /**
     * NEW_TASK with CLEAR_TASK discards the current task, so the dashboard becomes its only
     * activity. The fade pair is set right after startActivity to replace the default transition.
     */
    public static void goToHome(Activity context){
        Intent intent = new Intent(context, DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Opens this app's own store listing through the market scheme first, and the web listing when
     * nothing handles that.
     */
    public static void openPlayStore(Context context){
        final String appPackageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Opens a new message to number through the smsto scheme. NEW_TASK lets a non-activity context
     * start it, and any exception is swallowed, so a failure shows nothing.
     */
    public static void sendSms(Context context,String number){
        try{
            Uri uri = Uri.parse("smsto:" + number);
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch (Exception e){

        }
    }

}
