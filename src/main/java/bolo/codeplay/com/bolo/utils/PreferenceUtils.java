package bolo.codeplay.com.bolo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import bolo.codeplay.com.bolo.home.model.ThemeModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The app's main key-value store, one SharedPreferences file for the whole process.
 * BoloApplication.onCreate calls init with the application context before anything reads it, so
 * getInstance() needs no context of its own. Absent keys read as false, 0 or null.
 */
public class PreferenceUtils {

    private static final String THEMES_PREFIX = "themes_";
    private static final String THEME_MODEL = "theme_model";

    private static PreferenceUtils instance;

    private SharedPreferences preferences;
    private final Gson gson = new Gson();

    private PreferenceUtils() {
    }

    public static synchronized PreferenceUtils getInstance() {
        if (instance == null) {
            instance = new PreferenceUtils();
        }
        return instance;
    }

    /** Binds the store to the application's default preferences file (the same file on every call). */
    public void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        preferences = app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * Stores a Boolean, Integer, Long or String under its own type; any other object is stored as
     * its text. A null value removes the key.
     */
    public void putPreference(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public void removePreference(String key) {
        preferences.edit().remove(key).apply();
    }

    /** Reads a list stored by setList; null when nothing is stored. */
    public <T> T getList(String key, TypeToken<T> type) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        return gson.fromJson(json, type.getType());
    }

    public void setList(String key, List<?> list) {
        putPreference(key, gson.toJson(list));
    }

    /** The theme list last fetched from url; null when none was cached. */
    public List<ThemeModel> getThemes(String url) {
        return getList(THEMES_PREFIX + url, new TypeToken<List<ThemeModel>>() {
        });
    }

    public void setThemes(List<ThemeModel> themes, String url) {
        setList(THEMES_PREFIX + url, themes);
    }

    /** The theme applied for every caller; null when none was set. */
    public ThemeModel getThemeModel() {
        return readThemeModel(THEME_MODEL);
    }

    public void setThemeModel(ThemeModel model) {
        putPreference(THEME_MODEL, gson.toJson(model));
    }

    /**
     * The theme applied to one number. It is stored under the number itself, the key that the
     * per-contact lookups read.
     */
    public ThemeModel getThemeModel(String phone) {
        return readThemeModel(phone);
    }

    public void setThemeModel(ThemeModel model, String phone) {
        putPreference(phone, gson.toJson(model));
    }

    private ThemeModel readThemeModel(String key) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        return gson.fromJson(json, ThemeModel.class);
    }
}
