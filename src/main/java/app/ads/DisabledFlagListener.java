/*
 * Reads the "disabled" parameter from the message map and sets the target zzcfb's enabled state to
 * its inverse.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzcfb;

import java.util.Map;

public final class DisabledFlagListener implements zzbii {
    @Override
    public final void IReader(Object target, Map params) {
        zzcfb webView = (zzcfb) target;
        String disabledValue = (String) params.get("disabled");
        // Boolean.parseBoolean gives false for null or any text other than "true" in any case, so
        // a missing parameter enables the view.
        boolean isEnabled = !Boolean.parseBoolean(disabledValue);
        webView.book(isEnabled);
    }
}
