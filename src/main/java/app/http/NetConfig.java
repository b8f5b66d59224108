/*
 * Fixed build settings as compile-time constants; with DEBUG false, blocks guarded by if (DEBUG)
 * are left out by the compiler.
 */
package app.http;

/**
 * 配置信息类
 */
public final class NetConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String PACKAGE_NAME = "com.example.net";
    public static final String SUFFIX = "";
    public static final String VERSION = "1.0";
    public static final int MODE = 1;
}
