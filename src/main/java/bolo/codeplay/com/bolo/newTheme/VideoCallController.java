package bolo.codeplay.com.bolo.newTheme;

import bolo.codeplay.com.bolo.utils.PreferenceUtils;

/**
 * Turning a phone call into a video call in another app. The app to use is a setting, chosen on
 * the first run from what is installed (Helper.defaultSetting).
 */
public class VideoCallController {

    /** The apps a video call can be moved to; NONE when none of them is installed. */
    public enum VideoCallApps {
        WHATSAPP, DUO, NONE
    }

    public static class Settings {

        private static final String VIDEO_CALL_APP = "video_call_app";

        /** Stores the app used for video calls. */
        public static void saveApp(VideoCallApps app) {
            PreferenceUtils.getInstance().putPreference(VIDEO_CALL_APP, app.name());
        }
    }
}
