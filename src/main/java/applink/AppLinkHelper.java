package applink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Reads an inbound App Link: the data bundle the referring app puts in the intent (it holds the
 * target url and the "referer_app_link" bundle) and the url the link points to, or the intent's
 * own data when it was not opened as an App Link.
 */
public class AppLinkHelper {
    private static final String APP_LINK_DATA = "al_applink_data";
    private static final String TARGET_URL = "target_url";

    public static Bundle getReferrerBundle(Intent intent) {
        return intent.getBundleExtra(APP_LINK_DATA);
    }

    public static Uri getUri(Context context, Intent intent) {
        Bundle data = getReferrerBundle(intent);
        if (data != null) {
            String target = data.getString(TARGET_URL);
            if (target != null) {
                return Uri.parse(target);
            }
        }
        return intent.getData();
    }
}
