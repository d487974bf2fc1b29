package bolo.codeplay.com.bolo.home.model;

import java.io.Serializable;

/**
 * One caller-screen theme, read with Gson from the bundled theme lists and the theme server, and
 * passed between screens as the "model" extra.
 */
public class ThemeModel implements Serializable {

    /**
     * Where the theme's media lives. Compared case-insensitively with the "source" text, so
     * "online" matches ONLINE. A photo the user picked has the source "custom".
     */
    public enum Source {
        ONLINE, OFFLINE
    }

    /**
     * How a theme is shown and applied: from the server, from bundled resources, or from the
     * user's own image. The names are also stored as the applied theme type.
     */
    public enum THEME_TYPE {
        ONLINE, DEFAULT, CUSTOM
    }

    private String name;
    private String personName;
    private String personPhoneNumber;
    /** Name of a raw resource holding the caller's picture. */
    private String personImage;
    /** Server file name, or raw resource name for offline themes. */
    private String thumbnail;
    /** Server file name, or raw resource name for offline themes. */
    private String themeImage;
    /** Hex colour without the leading '#'. */
    private String color;
    /** "online", "offline" or "custom". */
    private String source;
    /** "image", "gif" or "video". */
    private String contentType;
    private boolean isFree;
    private boolean isAd;
    private String gaCategory;
    private String category;
    /** Path or name of the theme file that was applied. */
    private String appliedTheme;
    /** Drawable resource of the caller's picture for bundled themes. */
    private int defaultPerson;
    /** Drawable resource of the background for bundled themes. */
    private int defaultTheme;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPersonPhoneNumber() {
        return personPhoneNumber;
    }

    public void setPersonPhoneNumber(String personPhoneNumber) {
        this.personPhoneNumber = personPhoneNumber;
    }

    public String getPersonImage() {
        return personImage;
    }

    public void setPersonImage(String personImage) {
        this.personImage = personImage;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getThemeImage() {
        return themeImage;
    }

    public void setThemeImage(String themeImage) {
        this.themeImage = themeImage;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public boolean isAd() {
        return isAd;
    }

    public String getGaCategory() {
        return gaCategory;
    }

    public void setGaCategory(String gaCategory) {
        this.gaCategory = gaCategory;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setAppliedTheme(String appliedTheme) {
        this.appliedTheme = appliedTheme;
    }

    public int getDefaultPerson() {
        return defaultPerson;
    }

    public int getDefaultTheme() {
        return defaultTheme;
    }

    /**
     * Derived from the source: "online" themes come from the server, "custom" ones from the
     * user's image, and everything else is bundled (DEFAULT).
     */
    public THEME_TYPE getThemeType() {
        if (Source.ONLINE.toString().equalsIgnoreCase(source)) {
            return THEME_TYPE.ONLINE;
        }
        if (THEME_TYPE.CUSTOM.toString().equalsIgnoreCase(source)) {
            return THEME_TYPE.CUSTOM;
        }
        return THEME_TYPE.DEFAULT;
    }
}
