package recharge;

/**
 * Whether the recharge tip, banner and dialog were shown in this run of the app. The home screen
 * clears them before the app exits, so they start unset on the next launch.
 */
public final class RechargeFlags {

    public static boolean tipShown;
    public static boolean bannerShown;
    public static boolean dialogShown;

    public static void setTipShown(boolean shown) {
        tipShown = shown;
    }

    public static void setBannerShown(boolean shown) {
        bannerShown = shown;
    }

    public static void setDialogShown(boolean shown) {
        dialogShown = shown;
    }
}
