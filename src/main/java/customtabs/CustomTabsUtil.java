/*
 * Opens a URL from an activity either in a Custom Tab or through a plain ACTION_VIEW intent.
 * openCustomTab builds the tab intent with a toolbar colour resource, a shown title and enter and
 * exit animations, then hands it to CustomTabsManager.launch, which calls back into the same
 * plain-intent route when no Custom Tabs browser is found. Both routes end in startActivitySafely,
 * and exceptions are logged under TAG instead of being thrown to the caller.
 */
package customtabs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;
/**
 * Encapsulates the logic to set-up and use Custom tabs.
 */
public class CustomTabsUtil {
    private static final String TAG = "CustomTabsUtil";

    /**
     * Opens the URL in a Custom Tab when requested, otherwise in an external browser.
     */
    public static void openUrl(Activity activity, boolean customTabs, String url) {
        // A false flag skips the Custom Tabs lookup entirely and goes straight to the external
        // browser intent.
        if (customTabs) {
            openCustomTab(activity, url);
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Browser.EXTRA_APPLICATION_ID carries this app's package name, which lets the
                // browser reuse one window for links from the same app.
                intent.putExtra(Browser.EXTRA_APPLICATION_ID, activity.getPackageName());
                startActivitySafely(activity, intent);
            } catch (Exception e) {
                LOG.E(TAG, e.getMessage());
            }
        }
    }

    public static void openCustomTab(final Activity activity, String url) {
        if (activity == null) {
            return;
        }
        try {
            // 创建一个CustomTabs的Intent
            CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
            intentBuilder.setToolbarColor(ContextCompat.getColor(activity, R.color.public_white));
            intentBuilder.setShowTitle(true);
            intentBuilder.setStartAnimations(activity, R.anim.push_left_in, R.anim.push_left_out);
            intentBuilder.setExitAnimations(activity, R.anim.push_right_in, R.anim.push_right_out);
            // The anonymous FallbackOpener runs only when no package supports Custom Tabs, and it
            // opens the same parsed Uri with the same extra as openUrl.
            CustomTabsManager.launch(activity, intentBuilder.build(), Uri.parse(url), new CustomTabsManager.FallbackOpener() {
                @Override
                public void open(Activity activity, Uri url) {
                    // Only ActivityNotFoundException is caught here; any other exception from the
                    // fallback propagates out of launch to the outer catch below.
                    try {
                        Intent it = new Intent(Intent.ACTION_VIEW, url);
                        it.putExtra(Browser.EXTRA_APPLICATION_ID, activity.getPackageName());
                        startActivitySafely(activity,it);
                    } catch (ActivityNotFoundException e) {
                        LOG.E(TAG, e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            LOG.E(TAG, e.getMessage());
        }
    }
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored; a null activity is not checked here.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
