/*
 * Supplies one vendor's channel file locations to PreinstallChannelReader. The primary path is
 * fixed under the system etc directory. The fallback is built from the ro.preinstall.path system
 * property, or from a built-in directory when that lookup fails.
 */
package app.host;

import com.torbedor.iReader.tools.LOG;

import java.lang.reflect.Method;

public class OemPreinstallChannel extends PreinstallChannelReader {

    public static final String CHANNEL_DIR = "/system/etc/appchannel";
    public static final String FILE_NAME = "iReader_preinstall.txt";
    public static final String PRIMARY_PATH = CHANNEL_DIR + "/" + FILE_NAME;
    /**
     * Declared before FALLBACK_PATH so it is set first during class initialization. The fallback
     * just appends the file name to it, so this directory must end with a slash.
     */
    public static final String PREINSTALL_DIR = readPreinstallPath();
    public static final String FALLBACK_PATH = PREINSTALL_DIR + "iReader_preinstall.txt";

    public static String readPreinstallPath() {
        String key_import = "ro.preinstall.path";
        String values_import_default = "/data/yzfswj/another/";
        try {
            Class<?> classType = Class.forName("android.os.SystemProperties");
            // getSystemProperties
            Method getMethod = classType.getDeclaredMethod("get", new Class<?>[]{String.class});
            // get is static, so the receiver passed to invoke is ignored. Any reflection failure
            // drops through to the default below.
            String result = (String) getMethod.invoke(classType, new Object[]{key_import});
            LOG.log(key_import + " : " + result);
            return result;
        } catch (Exception e) {
        }
        return values_import_default;
    }

    @Override
    public String getPrimaryPath() {
        return PRIMARY_PATH;
    }

    @Override
    public String getFallbackPath() {
        return FALLBACK_PATH;
    }

    @Override
    public String getVendor() {
        return "OEM 120177";
    }
}
