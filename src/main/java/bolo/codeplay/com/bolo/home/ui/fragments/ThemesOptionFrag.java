/*
 * Shows four theme choices and opens a wallpaper list for the one tapped. onCreateView inflates
 * the layout. onActivityCreated, which runs after it, looks up the buttons in that view and takes
 * the hosting activity both as the screen loader and as the ThemeOptionListener. Each tap builds a
 * WallpaperFrag whose "type" argument names the JSON file it loads, sets its analytics category,
 * pushes it through loadScreens and then tells the listener.
 */
package bolo.codeplay.com.bolo.home.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.base.BaseActivity;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;
import bolo.codeplay.com.bolo.utils.Constants;
import bolo.codeplay.com.bolo.utils.Utility;
import bolo.codeplay.com.views.GifWallpaper;

public class ThemesOptionFrag extends Fragment implements
        View.OnClickListener {
    BaseActivity homeActivity;
    View rootView;
    GifWallpaper gifWallpaper;
    private ThemeOptionListener listener;
    FrameLayout themeBtn,wallpaperBtn,livewallpaperBtn,customBtn;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        homeActivity = (BaseActivity) getActivity();
        // The host must be a DashboardActivity; any other activity makes this cast throw.
        listener = (DashboardActivity) homeActivity;

        // rootView is set in onCreateView, which runs before this callback, so the lookups find
        // the inflated buttons.
        themeBtn = rootView.findViewById(R.id.themes);
        themeBtn.setOnClickListener(this);

        wallpaperBtn = rootView.findViewById(R.id.wallpaper);
        wallpaperBtn.setOnClickListener(this);

        livewallpaperBtn = rootView.findViewById(R.id.live_wallpaper);
        livewallpaperBtn.setOnClickListener(this);

        customBtn = rootView.findViewById(R.id.custom);
        customBtn.setOnClickListener(this);

        gifWallpaper = rootView.findViewById(R.id.live);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_themes_option_new, container, false);
        return rootView;
    }

    @Override
    public void onClick(View v) {

        WallpaperFrag fragment = new WallpaperFrag();
        int requestCode = Constants.GIF_IMG_REQ;
        String category;
        Bundle args = new Bundle();
        // The branches differ only in the JSON file, the category suffix, the event name and the
        // screen name. "custom.json" also makes WallpaperFrag skip the network fetch.
        switch (v.getId()) {
            case R.id.themes:
                args.putString("type", "caller_theme.json");
                fragment.setArguments(args);
                // The category is set before the fragment is shown, so its own load and fetch
                // events are logged under it instead of the default theme category.
                category = fragment.gaEventCategory= Constants.WallpaperCategory+"Theme";
                homeActivity.loadScreens(fragment, true);
                Utility.logEventNew(category,"Themes_tapped");
                Utility.setScreenName("Static Themes Screen",homeActivity);
                break;

            case R.id.wallpaper:
                args.putString("type", "caller_images.json");
                fragment.setArguments(args);
                category = fragment.gaEventCategory=Constants.WallpaperCategory+"Abstract";
                homeActivity.loadScreens(fragment, true);
                Utility.logEventNew(category,"Abstract_tapped");
                Utility.setScreenName("Abstract Themes Screen",homeActivity);
                break;

            case R.id.live_wallpaper:
                args.putString("type", "caller_livewallpaper.json");
                fragment.setArguments(args);
                category = fragment.gaEventCategory=Constants.WallpaperCategory+"LiveWallpaper";
                homeActivity.loadScreens(fragment, true);
                Utility.logEventNew(category,"Live_wallpapers_tapped");
                Utility.setScreenName("Live Wallpapers Screen",homeActivity);
                break;

            case R.id.custom:
                args.putString("type", "custom.json");
                fragment.setArguments(args);
                category = fragment.gaEventCategory=Constants.WallpaperCategory+"Custom";
                homeActivity.loadScreens(fragment, true);
                Utility.logEventNew(category,"Addyourownphoto_tapped");
                Utility.setScreenName("Own Photo Screen",homeActivity);
                break;

        }
        // Runs after the switch, once per click on any of the four buttons.
        listener.onThemeOptionSelected();
    }

    /**
     * Implemented by the host activity, which is told after a theme option has opened its screen.
     */
    public interface ThemeOptionListener {
        void onThemeOptionSelected();
    }

}
