package bolo.codeplay.com.views;

import android.app.DownloadManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

import bolo.codeplay.com.bolo.utils.Constants;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;
import bolo.codeplay.com.bolo.utils.Utility;

import java.io.File;

/**
 * A muted, looping video behind the call-screen preview. It plays a bundled raw video or a
 * downloaded theme file and downloads online themes into the theme folder.
 */
public class VideoWallpaper extends VideoView {

    /** Told when a file fails to play, so the caller can drop the broken copy. */
    public interface OnErrorOnPlaying {
        void onErrorOnPlaying(MediaPlayer mp);
    }

    private String name;
    private String theme;
    private OnErrorOnPlaying onErrorOnPlaying;
    private MediaPlayer.OnErrorListener errorListener;

    public VideoWallpaper(Context context) {
        super(context);
        init();
    }

    public VideoWallpaper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoWallpaper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
                mp.setVolume(0f, 0f);
            }
        });
        // One listener on the VideoView: the playing-error callback first, then the caller's.
        super.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (onErrorOnPlaying != null) {
                    onErrorOnPlaying.onErrorOnPlaying(mp);
                }
                return errorListener == null || errorListener.onError(mp, what, extra);
            }
        });
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        this.errorListener = listener;
    }

    public void setOnErrorOnPlaying(OnErrorOnPlaying onErrorOnPlaying) {
        this.onErrorOnPlaying = onErrorOnPlaying;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    /** Plays the bundled raw video with this resource name. */
    public void setOfflineWallpaper(String rawName) {
        int id = Utility.getResourceByName(getContext(), rawName, "raw");
        if (id == 0) {
            return;
        }
        setVideoURI(Uri.parse("android.resource://" + getContext().getPackageName() + "/" + id));
        start();
    }

    /** Plays a downloaded theme file. */
    public void setWallpaper(String path) {
        setVideoPath(path);
        start();
    }

    public void download(String url) {
        download(getContext(), url, theme);
    }

    /** True when this theme is the one applied for everyone. */
    public boolean isApplied() {
        return isApplied(theme);
    }

    static boolean isApplied(String theme) {
        String applied = PreferenceUtils.getInstance().getString("theme");
        return theme != null && applied != null && applied.contains(theme);
    }

    /**
     * Downloads url into the theme folder under the theme's image name, where
     * Helper.getDownloadedTheme finds it; the system's DOWNLOAD_COMPLETE broadcast then reaches
     * DownloadCompleteReceiver.
     */
    static void download(Context context, String url, String fileName) {
        if (url == null || fileName == null) {
            return;
        }
        File dir = Constants.THEME_DIRECTORY;
        if (!dir.exists()) {
            dir.mkdirs();
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationUri(Uri.fromFile(new File(dir, fileName)));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        try {
            manager.enqueue(request);
        } catch (Exception e) {
            // No storage access or no download service: the preview keeps its thumbnail.
        }
    }
}
