package bolo.codeplay.com.bolo.utils;

import android.os.Environment;

import java.io.File;

/**
 * Shared keys and values: analytics categories, purchase SKUs, preference keys, request codes,
 * broadcast actions and the message types of the game and screen sharing signalling.
 */
public final class Constants {

    private Constants() {
    }

    // ---- Analytics categories ----
    public static final String LaunchCategory = "Launch";
    public static final String TutorialCategory = "Tutorial";
    public static final String SettingCategory = "Setting";
    public static final String VoiceCommandCategory = "VoiceCommand";
    public static final String PermissionCategory = "Permission";
    public static final String ProCategory = "Pro";
    public static final String CalculatorCategory = "Calculator";
    public static final String ThemeCategory = "Theme";
    /** Used as a prefix: "Wallpaper" + "Theme", "Abstract", "LiveWallpaper" or "Custom". */
    public static final String WallpaperCategory = "Wallpaper";
    public static final String UnknownPopupCategory = "UnknownPopup";
    public static final String MandatoryUpdateCategory = "MandatoryUpdate";
    public static final String GameCategory = "Game";
    public static final String ScreenSharingCategory = "ScreenSharing";

    // ---- Purchase SKUs (the Play product ids of NewBillingSingleton.ProductType) ----
    /** The one-time ad-free purchase, which never expires. */
    public static final String LifetimeSku = "com.bolo.pro";
    public static final String MonthSku = "com.vani.monthlyinapp";
    public static final String SixMonthSku = "com.vani.sixmonthinapp";

    // ---- Preference keys ----
    public static final String INVERT_CALL_PICK_UP = "invert_call_pick_up";
    /** Followed by the offered version code, so each version has its own "cancelled" flag. */
    public static final String UPDATE_CANCEL = "update_cancel_";

    // ---- Request codes and list positions ----
    /** Request code of the image picker for a custom theme; BaseActivity handles 100. */
    public static final int GIF_IMG_REQ = 100;
    /** Row of the custom theme in the theme list; row 0 holds the default theme. */
    public static final int CUSTOM_POSITION = 1;

    // ---- Call hook tasks queued before a call is accepted ----
    public static final int PUT_CALL_ON_SPEAKER_TASK = 1;
    public static final int PUT_CALL_ON_UMUTE_TASK = 2;

    /** Downloaded call-screen themes and the custom theme image. */
    public static final File THEME_DIRECTORY =
            new File(Environment.getExternalStorageDirectory(), ".bolo/BoloThemes");

    // ---- Local broadcast actions ----
    public static final String OnAppGoesToBackground = "OnAppGoesToBackground";
    public static final String OnAddapptrBannerNoFill = "OnAddapptrBannerNoFill";
    public static final String OtherUserCameOnlineReciver = "OtherUserCameOnlineReciver";
    public static final String ScreenSharingEndedFromNotification = "ScreenSharingEndedFromNotification";

    // ---- Games: database root, message types, keys and results ----
    /** Root of the game state in the realtime database, also a push message type. */
    public static final String Games = "Games";
    public static final String GamesRequest = "GamesRequest";
    public static final String GameExitKey = "exit";
    public static final String Calling = "calling";
    public static final String GameTicToe = "TicToe";
    public static final String GameWon = "won";
    public static final String GameDraw = "draw";
    public static final String GameLoss = "loss";
    public static final String gameRequestStatusPending = "pending";
    public static final String gameRequestStatusAccepted = "accepted";
    public static final String gameRequestStatusDenied = "denied";
    /** Intent extra: open the play screen at once. */
    public static final String ShouldOpenPlayScreen = "ShouldOpenPlayScreen";
    public static final String gameServerStatusUrl = "https://www.appserver.example/api/GameServerStatus.json";

    // ---- Screen sharing: types and signalling messages ----
    public static final String ScreensharingTypeUrl = "url";
    public static final String ScreensharingTypeInApp = "in_app";
    public static final String ScreensharingTypeVaniToVani = "vani_to_vani";
    public static final String ScreensharingRequest = "ScreensharingRequest";
    public static final String ScreensharingResponse = "ScreensharingResponse";
    public static final String screenRequestStatusReadyToShowScreen = "ReadyToShowScreen";
    public static final String screenRequestStatusReadyToSee = "ReadyToSee";
    public static final String DiscountWebrtcCall = "DisconnectWebrtcCall";
}
