package bolo.codeplay.com.views;

import android.content.Context;
import android.net.Uri;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.squareup.picasso.Picasso;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.utils.Utility;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * The image or animated GIF behind the call-screen preview: a bundled raw resource, a thumbnail
 * from the theme server, or a downloaded theme file.
 */
public class GifWallpaper extends GifImageView {

    private String name;
    private String theme;

    public GifWallpaper(Context context) {
        super(context);
    }

    public GifWallpaper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifWallpaper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    /** Shows the bundled raw image or GIF with this resource name (GIFs animate). */
    public void setOfflineWallpaper(String rawName) {
        int id = Utility.getResourceByName(getContext(), rawName, "raw");
        if (id != 0) {
            TypedValue file = new TypedValue();
            getResources().getValue(id, file, true);
            if (file.string != null && file.string.toString().endsWith(".gif")) {
                setImageResource(id);
            } else {
                // a still image needs no GIF decoder
                try (InputStream in = getResources().openRawResource(id)) {
                    setImageDrawable(Drawable.createFromStream(in, rawName));
                } catch (IOException e) {
                    // closing the raw stream failed; the image is already shown
                }
            }
        }
    }

    /** Shows the server thumbnail while the theme itself is missing or downloading. */
    public void setThumbnail(String url) {
        Picasso.get().load(url).placeholder(R.drawable.placeholder).fit().centerCrop().into(this);
    }

    /** Shows a downloaded still image. */
    public void setWallpaper(String path) {
        Picasso.get().load(Uri.fromFile(new File(path))).fit().centerCrop().into(this);
    }

    /** Plays a downloaded GIF; a file that is no GIF is shown as a still image. */
    public void setGifWallpaper(String path) {
        try {
            setImageDrawable(new GifDrawable(path));
        } catch (IOException e) {
            setWallpaper(path);
        }
    }

    public void download(String url) {
        VideoWallpaper.download(getContext(), url, theme);
    }

    /** True when this theme is the one applied for everyone. */
    public boolean isApplied() {
        return VideoWallpaper.isApplied(theme);
    }
}
