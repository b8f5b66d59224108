/*
 * Writes ad debug messages under tag ZyMaxAd in the form "(unitId) msg". Both methods do nothing
 * unless the dev-flavour flag DEBUG is set.
 */
package ad;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import util.Intrinsics;

import java.util.HashMap;
import java.util.Map;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdLogger {
    @NotNull
    public static final String TAG = "ZyMaxAd";

    @NotNull
    public static final AdLogger INSTANCE = new AdLogger();
    public static final boolean DEBUG = Util.isDevFlavour();

    public final void error(@Nullable String unitId, @Nullable String msg) {
        if (DEBUG) {
            LOG.E(TAG, "(" + unitId + ") " + msg);
        }
    }

    /**
     * Unlike error, this is static. It also reports the message as an event named "log", with the
     * text stored in the map under key "manager".
     */
    public static void log(@Nullable String unitId, @Nullable String msg) {
        if (DEBUG) {
            LOG.I(TAG, "(" + unitId + ") " + msg);
            Map<String, String> map = new HashMap<>();
            map.put("manager", Intrinsics.stringPlus(msg, ""));
            BEvent.iEvent("log", TAG, map);
        }
    }
}
