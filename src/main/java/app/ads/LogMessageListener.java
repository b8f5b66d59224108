/*
 * Listener that logs the "string" entry of its data map as "Received log message: " plus that
 * text; a missing entry is logged as null.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzbzt;

import java.util.Map;

public final class LogMessageListener implements zzbii {
    @Override
    public final void IReader( Object target, Map data) {
        String message = (String) data.get("string");
        zzbzt.zzi("Received log message: ".concat(String.valueOf(message)));
    }
}
