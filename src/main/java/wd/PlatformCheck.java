/*
 * Uses reflection to report whether the host IPlatform interface exposes a public no-argument
 * getAppVersion method.
 */
package wd;

import com.torbedor.iReader.Plug.IPlatform;

public class PlatformCheck {

    // 宿主平台接口是否提供 getAppVersion 方法
    public static boolean hasAppVersion() {
        boolean has = false;
        try {
            has = IPlatform.class.getMethod("getAppVersion") != null;
        } catch (Exception ignored) {
        }
        return has;
    }
}
