/*
 * Decides whether an action should be skipped because the same tag fired too recently. Each tag's
 * last call time lives in the shared static LAST_TIMES map, and every check both tests and
 * overwrites that time in the same call. The named tags and the $default bridges only choose the
 * key and fill in the 500 ms default interval.
 */
package helper;

import util.Intrinsics;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class Throttle {
    @NotNull
    public static final String LABEL_DEFAULT = "label_default";
    @NotNull
    public static final String VIEW_CLICK = "view_click";
    @NotNull
    public static final String SHOW_DIALOG = "show_dialog";
    @NotNull
    public static final String LOADING_AD = "loadingAd";
    public static final long INVALID_TIME = -1L;
    public static final long DEFAULT_INTERVAL = 500L;
    public static final @NotNull Throttle INSTANCE = new Throttle();
    public static final @NotNull HashMap<String, Long> LAST_TIMES = new HashMap<>();

    public final boolean isViewClickThrottled() {
        return isThrottled(VIEW_CLICK, 500L);
    }

    /**
     * Bit 0 of the mask marks the interval as omitted, which gives 500 ms.
     */
    public static boolean isViewClickThrottled$default(Throttle throttle, long l, int n, Object object) {
        if ((n & 1) != 0) {
            l = 500L;
        }
        return throttle.isViewClickThrottled(l);
    }

    public final boolean isViewClickThrottled(long interval) {
        return isThrottled(VIEW_CLICK, interval);
    }

    public static boolean isShowDialogThrottled$default(Throttle throttle, long l, int n, Object object) {
        if ((n & 1) != 0) {
            l = 500L;
        }
        return throttle.isShowDialogThrottled(l);
    }

    public final boolean isShowDialogThrottled(long interval) {
        return isThrottled(SHOW_DIALOG, interval);
    }

    /**
     * The check uses bit 1 here because the interval is the second parameter, after the tag.
     */
    public static boolean isThrottled$default(Throttle throttle, String string, long l, int n, Object object) {
        if ((n & 2) != 0) {
            l = 500L;
        }
        return throttle.isThrottled(string, l);
    }

    // True when the tag was last seen less than interval ms ago; the current time is recorded either way.
    public final boolean isThrottled(@NotNull String tag, long interval) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        long nowTime = System.currentTimeMillis();
        Long lastTime = LAST_TIMES.get(tag);
        boolean b = false;
        Boolean throttled;
        // On the first call for a tag, the time is recorded and the call is reported as not
        // throttled.
        if (lastTime == null) {
            throttled = null;
        } else {
            long l = lastTime;
            // The time is overwritten even when throttled. With a 500 ms interval, calls at 0, 300
            // and 600 ms give false, true and true, because each call restarts the window.
            INSTANCE.getLastTimes().put(tag, nowTime);
            throttled = nowTime - l < interval;
        }
        if (throttled == null) {
            INSTANCE.getLastTimes().put(tag, nowTime);
            return b;
        }
        return throttled;
    }

    public final @NotNull String getLabelDefaultTag() {
        return LABEL_DEFAULT;
    }

    public final @NotNull String getViewClickTag() {
        return VIEW_CLICK;
    }

    public final @NotNull String getShowDialogTag() {
        return SHOW_DIALOG;
    }

    public final @NotNull String getLoadingAdTag() {
        return LOADING_AD;
    }

    public final @NotNull HashMap<String, Long> getLastTimes() {
        return LAST_TIMES;
    }

    public final long getInvalidTime() {
        return INVALID_TIME;
    }
}
