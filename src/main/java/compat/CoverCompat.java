package compat;

/**
 * Whether the search pages use the host's longer getCoverDrawable overload (book name, the view's
 * current drawable and the target view), which reuses a recycled row's cover drawable. The callers
 * also require the host to report app version 101 or later; the built-in PluginPlatform
 * implements that overload, so the switch is on.
 */
public class CoverCompat {

    public static boolean supported = true;

    public static boolean isSupported() {
        return supported;
    }

    public static boolean isEnabled() {
        return supported;
    }
}
