package bolo.codeplay.com.bolo.voiceanswer;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;
import java.util.Objects;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

/**
 * The app's own language. Empty means the phone language is used.
 *
 * From Android 13 the system keeps and applies the choice; on earlier versions it is
 * kept by the app and applied to its resources and contexts by hand.
 */
public final class AppLanguage {

    private AppLanguage() {}

    /**
     * Languages offered in settings. The empty first entry is the phone language.
     */
    public static final String[] TAGS = {
            "", "en", "hi", "ar", "bn", "es", "pt-BR", "pt", "fr", "de", "it", "ru", "in"
    };

    /** The chosen language tag, or empty for the phone language. */
    public static String current() {
        try {
            // From Android 13 the system locale manager answers (none is treated as the phone
            // language); before that AppCompat's stored list does.
            LocaleListCompat locales = AppCompatDelegate.getApplicationLocales();
            // An empty list or a null first entry means the phone language.
            if (locales.isEmpty() || locales.get(0) == null) return "";
            String tag = locales.get(0).getLanguage();
            // Brazilian Portuguese keeps its own tag so it matches TAGS; other Portuguese maps to
            // "pt".
            if ("pt".equals(tag) && "BR".equalsIgnoreCase(locales.get(0).getCountry())) {
                return "pt-BR";
            }
            // The system reports Indonesian as "id"; TAGS offers it as "in".
            if ("id".equals(tag)) return "in";
            return tag;
        } catch (Throwable t) {
            return "";
        }
    }

    /** Pick a language (an empty tag means the phone's own). */
    public static void set(String tag) {
        VaEvents.event("Set_language_" + (tag.isEmpty() ? "phone" : tag));

        // Indonesian is offered under the tag "in"; the system locale uses "id".
        String stored = "in".equals(tag) ? "id" : tag;
        LocaleListCompat locales = stored.isEmpty()
                ? LocaleListCompat.getEmptyLocaleList() : LocaleListCompat.forLanguageTags(stored);
        Objects.requireNonNull(locales);
        // From Android 13 the system locale manager keeps it; before that AppCompat stores it
        // and applies it to the open activities.
        AppCompatDelegate.setApplicationLocales(locales);
    }

    /** Apply the chosen language to the app's resources before Android 13. */
    public static void applyToApp(Context base) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            return;                       // the system applies its own choice
        }
        String tag = current();
        // Phone language: the resources are left as they are.
        if (tag.isEmpty()) return;
        try {
            Locale locale = Locale.forLanguageTag(tag);
            Configuration c = base.getResources().getConfiguration();
            c.setLocales(new LocaleList(locale));
            // Changes the base context's own resources in place.
            base.getResources().updateConfiguration(c, base.getResources().getDisplayMetrics());
        } catch (Throwable ignored) {}
    }

    /**
     * Rebuild a context in the chosen language before Android 13. The context is
     * handed straight back when there is nothing to change.
     */
    public static Context wrap(Context base) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            return base;
        }
        String tag = current();
        if (tag.isEmpty()) return base;
        try {
            Locale locale = Locale.forLanguageTag(tag);
            // A copy, so the base context's configuration is left unchanged.
            Configuration c = new Configuration(base.getResources().getConfiguration());
            c.setLocales(new LocaleList(locale));
            return base.createConfigurationContext(c);
        } catch (Throwable t) {
            return base;
        }
    }
}
