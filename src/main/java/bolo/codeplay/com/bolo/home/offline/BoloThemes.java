package bolo.codeplay.com.bolo.home.offline;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import bolo.codeplay.com.bolo.home.model.ThemeModel;
import bolo.codeplay.com.bolo.utils.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * The themes bundled with the app: a JSON list in assets per category ("caller_theme.json",
 * "caller_images.json", "caller_livewallpaper.json", "custom.json"), whose media are raw
 * resources named in the list.
 */
public class BoloThemes {

    public interface ThemeLoaded {
        void onThemeLoaded(List<ThemeModel> themeList);
    }

    /** Reads the list and hands it over; a missing or unreadable list gives an empty one. */
    public void loadThemes(Context context, String listName, ThemeLoaded callback) {
        List<ThemeModel> themes = null;
        String json = Utility.loadJSONFromAsset(context, listName);
        if (json != null) {
            try {
                themes = new Gson().fromJson(json, new TypeToken<List<ThemeModel>>() {
                }.getType());
            } catch (RuntimeException e) {
                themes = null;
            }
        }
        callback.onThemeLoaded(themes != null ? themes : new ArrayList<ThemeModel>());
    }
}
