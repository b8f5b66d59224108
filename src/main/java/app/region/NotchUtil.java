/*
 * Decides whether the display has a notch or cutout and caches the answer in static fields. Before
 * making its one decision, isNotchScreen checks a cutout flag that detectNotchAsync sets from the
 * window's DisplayCutout, then a chain of vendor-specific probes using reflection or system
 * features. Because notchState is fixed on the first isNotchScreen call, the task posted by
 * detectNotchAsync must already have run for its result to count. getNotchHeight and
 * getStatusBarHeight derive sizes from the same flag and height.
 */
package app.region;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.Util;

import java.lang.reflect.Method;
import java.util.List;

import app.host.HostBridgeFacade;

public class NotchUtil {
    public static final String TAG = "ScreenTypeUtil";

    public static final int STATE_UNKNOWN = 0;
    public static final int STATE_NOTCH = 1;
    public static final int STATE_NO_NOTCH = 2;
    /**
     * Stays STATE_UNKNOWN until the first isNotchScreen call and is never reset afterwards.
     */
    public static int notchState;
    public static boolean notchDetected;
    /**
     * Height in pixels of the first cutout bounding rect, or 0 when none was recorded.
     */
    public static int notchHeight;

    public static boolean isNotchScreen() {
        // The probes short-circuit, so they run only until one reports a notch, and they run at
        // most once per process.
        if (notchState == STATE_UNKNOWN) {
            if (notchDetected || isHuaweiNotch(HostBridgeFacade.getContext()) || isXiaomiNotch(HostBridgeFacade.getContext())
                    || isOppoNotch(HostBridgeFacade.getContext()) || isVivoNotch(HostBridgeFacade.getContext())) {
                notchState = STATE_NOTCH;
            } else {
                notchState = STATE_NO_NOTCH;
            }
        }
        return notchState == STATE_NOTCH;
    }

    public static boolean hasNotchDetected() {
        return notchDetected;
    }

    /**
     * Android P+
     */
    public static void detectNotchAsync() {
        // Once a cutout was recorded there is nothing more to learn. Calls that found no insets
        // leave the flag false and can try again later.
        if (notchDetected) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && HostBridgeFacade.getCurrentActivity() != null) {
            final View decorView = HostBridgeFacade.getCurrentActivity().getWindow().getDecorView();
            // Posting defers the read until the decor view has been processed on the UI thread.
            // Root insets are null before the view is attached, and nothing is recorded in that
            // case.
            decorView.post(() -> {
                try {
                    if (decorView.getRootWindowInsets() != null) {
                        DisplayCutout displayCutout = decorView.getRootWindowInsets().getDisplayCutout();
                        if (displayCutout != null) {
                            List<Rect> rects = displayCutout.getBoundingRects();
                            if (rects != null && rects.size() > 0) {
                                notchDetected = true;
                                notchHeight = rects.get(0).height();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    public static int getNotchHeight() {
        if (notchHeight > 0) {
            // A detected notch is never reported smaller than the menu header height. With nothing
            // detected the result is 0.
            return Math.max(IMenu.MENU_HEAD_HEI, notchHeight);
        }
        return notchHeight;
    }

    /**
     * Status bar height on Android R and later or when a notch was detected, otherwise 0.
     */
    public static int getStatusBarHeight() {
        if (HostBridgeFacade.getCurrentActivity() == null) {
            return 0;
        }
        if (Util.isAndroidVersionAtLeastR()) {
            return Util.getStatusBarHeight(HostBridgeFacade.getCurrentActivity());
        }
        // Before Android R the value depends on detectNotchAsync having finished; until then this
        // returns 0.
        if (hasNotchDetected()) {
            return Util.getStatusBarHeight(HostBridgeFacade.getCurrentActivity());
        }
        return 0;
    }

    /**
     * Loads a vendor utility class by name and calls its static hasNotchInScreen. The result's
     * text is compared with "TRUE" ignoring case. A missing class or method throws, which is
     * logged and counted as no notch.
     */
    public static boolean isHuaweiNotch(Context context) {
        boolean hasNotch = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            if (null == HwNotchSizeUtil) {
                return false;
            }
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            if (null == get) {
                return false;
            }
            Object object = get.invoke(HwNotchSizeUtil);
            if (null != object && object.toString().toUpperCase().equals("TRUE")) {
                hasNotch = true;
            }
        } catch (Exception e) {
            LOG.I("ScreenTypeUtil", "error hasNotchInScreen Exception:" + e.getMessage());
            hasNotch = false;
        }
        return hasNotch;
    }

    public static final int VIVO_FEATURE_NOTCH = 0x20;

    public static boolean isVivoNotch(Context context) {
        return hasVivoFeature(context, VIVO_FEATURE_NOTCH);
    }

    /**
     * Tries two class names in turn and asks isFeatureSupport about the given flag. When both
     * lookups fail, the message of the first failure is logged. A null or non-Boolean result makes
     * the cast throw, which is caught and reported as false.
     */
    public static boolean hasVivoFeature(Context context, int feature) {
        ClassLoader cl = context.getClassLoader();
        Class FtFeature = null;
        try {
            FtFeature = cl.loadClass("android.util.FtFeature");
        } catch (Exception e) {
            try {
                FtFeature = cl.loadClass("com.util.FtFeature");
            } catch (ClassNotFoundException e1) {
                LOG.I("ScreenTypeUtil", "hasVivoScreenFeature:" + e.getMessage());
            }
        }
        if (null == FtFeature) {
            return false;
        }
        try {
            final Method method = FtFeature.getMethod("isFeatureSupport", int.class);
            if (null == method) return false;

            return (Boolean) method.invoke(FtFeature, feature);
        } catch (Exception e) {
            LOG.I("ScreenTypeUtil", "hasVivoScreenFeature:" + e.getMessage());
        }
        return false;
    }

    public static final int FEATURE_FLAG_LARGE = 0x80;

    public static boolean isOppoNotch(Context context) {
        try {
            // True only when the device declares this vendor system feature.
            return context.getPackageManager()
                    .hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e) {
            LOG.I("ScreenTypeUtil", "isOppoNotchScreen:" + e.getMessage());
        }
        return false;
    }

    public static boolean isXiaomiNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
            if (null == SystemProperties) {
                return false;
            }
            Method featureMethod = SystemProperties.getMethod("isFeatureSupport", int.class);
            if (null == featureMethod) {
                return false;
            }
            Object isFeatureOn = featureMethod.invoke(SystemProperties, "ro.miui.notch");

            if (null != isFeatureOn && "1".equals(isFeatureOn)) {
                ret = true;
            }
        } catch (Exception e) {
            // Any failure while loading, finding or invoking by reflection is logged and reported
            // as no notch.
            LOG.I("ScreenTypeUtil", "error hasNotchInScreen_Xiaomi Exception:" + e.getMessage());
            ret = false;
        }
        return ret;
    }

}
