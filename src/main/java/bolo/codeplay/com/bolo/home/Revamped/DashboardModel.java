package bolo.codeplay.com.bolo.home.Revamped;

/**
 * One voice-command row of assets/dashboard.json, read with Gson. name is a string resource name;
 * backgroud, icon and mic are drawable resource names; shadow is a colour such as "#RRGGBB".
 */
public class DashboardModel {
    private String tag;
    private String name;
    private String backgroud;
    private String icon;
    private String mic;
    private String shadow;

    public String getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public String getBackgroud() {
        return backgroud;
    }

    public String getIcon() {
        return icon;
    }

    public String getMic() {
        return mic;
    }

    public String getShadow() {
        return shadow;
    }
}
