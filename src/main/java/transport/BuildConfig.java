package transport;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.google.android.datatransport.backend.cct";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "3.1.7";
}
