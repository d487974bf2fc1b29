package bolo.codeplay.com.bolo;

public final class BuildConfig {
  // Fields from build type: release
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "bolo.codeplay.com.bolo";
  public static final String BUILD_TYPE = "release";
  public static final Boolean DevelopmentMode = true;
  public static final int VERSION_CODE = 223;
  public static final String VERSION_NAME = "22.3";
}
