/*
 * Plays a YouTube help video full screen inside the app. start() checks the link with videoId():
 * links it can read open this activity with the link as an extra, and any other link is handed to
 * whatever app views it. onCreate() reads the id again, fills a black frame with a WebView and
 * loads the site's embed page with autoplay on. The lifecycle methods pause, resume and finally
 * detach and destroy that WebView, which is kept in the web field.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays a help video (a YouTube link) inside the app, in the site's embedded player; a link that
 * is not a YouTube video opens in the browser instead.
 */
public class VideoActivity extends AppCompatActivity {

    private static final String EXTRA_URL = "url";

    private WebView web;

    /**
     * A null or empty link does nothing at all. A link with no readable video id goes to
     * ACTION_VIEW, and a failure there (for example no app to handle it) is swallowed so the
     * caller carries on.
     */
    public static void start(Activity a, String youtubeUrl) {
        if (youtubeUrl == null || youtubeUrl.isEmpty()) return;
        if (videoId(youtubeUrl) == null) {
            try {
                a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(youtubeUrl)));
            } catch (Throwable ignored) {
            }
            return;
        }
        a.startActivity(new Intent(a, VideoActivity.class).putExtra(EXTRA_URL, youtubeUrl));
    }

    /** The video id of youtube.com/watch?v=ID, youtu.be/ID, /embed/ID or /shorts/ID links. */
    static String videoId(String url) {
        // Examples traced: youtu.be/abc gives the last segment "abc"; youtube.com/watch?v=abc&t=5
        // gives "abc" from the query; youtube.com/shorts/abc has segments [shorts, abc] and gives
        // "abc". Other hosts, too few segments or any exception give null.
        try {
            Uri u = Uri.parse(url);
            String host = u.getHost() == null ? "" : u.getHost();
            if (host.endsWith("youtu.be")) return u.getLastPathSegment();
            if (!host.contains("youtube.com")) return null;
            String v = u.getQueryParameter("v");
            if (v != null) return v;
            java.util.List<String> seg = u.getPathSegments();
            if (seg.size() >= 2 && ("embed".equals(seg.get(0)) || "shorts".equals(seg.get(0)))) {
                return seg.get(1);
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // The extra is parsed again here, so an intent with no usable link closes the screen at
        // once.
        String id = videoId(getIntent().getStringExtra(EXTRA_URL));
        if (id == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        web = new WebView(this);
        WebSettings s = web.getSettings();
        s.setJavaScriptEnabled(true);
        // Lets the autoplay=1 parameter start playback without a tap.
        s.setMediaPlaybackRequiresUserGesture(false);
        web.setWebChromeClient(new WebChromeClient());
        web.setWebViewClient(new WebViewClient());
        root.addView(web, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        // Uri.encode escapes the id, so characters taken from the link can't alter the path or
        // query of the embed address.
        web.loadUrl("https://www.youtube.com/embed/" + Uri.encode(id) + "?autoplay=1&rel=0");
        VaEvents.event("Help_video_played");
    }

    @Override
    protected void onPause() {
        if (web != null) web.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (web != null) web.onResume();
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before destroy(), and the field is nulled so the
        // pause and resume guards skip it afterwards.
        if (web != null) {
            ((ViewGroup) web.getParent()).removeView(web);
            web.destroy();
            web = null;
        }
        super.onDestroy();
    }
}
