package app.bookstore.util;

import android.content.Context;

import com.torbedor.iReader.nativeBookStore.activity.ActivityCharge;

public class ChargeLauncher {
    public static void launchCharge(Context context) {
        launchCharge(context, null);
    }

    /**
     * sourceType is not used; both overloads open the same charge screen.
     */
    public static void launchCharge(Context context, String sourceType) {
        ActivityCharge.start(context, null);
    }

    /**
     * Unlike launchCharge, this opens the charge screen through the skip-check entry.
     */
    public static void openCharge(Context context) {
        // ActivityCharge makes no check before its screen, so its one entry is the skip-check entry.
        ActivityCharge.start(context, null);
    }
}
