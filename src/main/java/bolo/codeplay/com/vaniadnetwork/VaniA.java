package bolo.codeplay.com.vaniadnetwork;

/**
 * One house ad, parsed by Gson from the "data" list of the ad server reply (or of the bundled
 * asset vani_as.json) and cached in preferences.
 */
public class VaniA {

    private int companyId;
    private String imageUrl;
    private String redirectUrl;

    /**
     * The fallback ad: company id -1 tells the caller to show its own (original) ad instead.
     */
    public static VaniA createDefaultAd() {
        VaniA vaniA = new VaniA();
        vaniA.companyId = -1;
        return vaniA;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
