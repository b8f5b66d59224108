/*
 * Null-tolerant wrappers over the system TelephonyManager for SIM state, operator, network and
 * identifier queries. One manager, fetched from the first context passed in, is cached in a static
 * field and reused by every later call. Each getter returns "" or 0 when the service is
 * unavailable.
 */
package util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.torbedor.iReader.tools.LOG;

public class TelephonyUtils {
    /**
     * Filled lazily by getTelephonyManager. It stays null while the service lookup returns null,
     * so later calls try the lookup again.
     */
    private static TelephonyManager telephonyManager = null;

    private TelephonyUtils() {
    }

    /**
     * The null test runs outside the lock and the assignment inside it. Once the field is set, the
     * context argument no longer matters.
     */
    private static TelephonyManager getTelephonyManager(Context context) {
        if (null == telephonyManager) {
            synchronized (TelephonyUtils.class) {
                telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            }
        }
        return telephonyManager;
    }

    public static final boolean isSimReady(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        return telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static final String getDeviceId(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        // Normalizes both a null and an empty id to "".
        final String deviceId = telephonyManager == null ? "" : telephonyManager.getDeviceId();
        return StringUtils.isEmpty(deviceId) ? "" : deviceId;
    }

    public static final String getSimOperatorName(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        return telephonyManager == null ? "" : telephonyManager.getSimOperatorName();
    }

    public static final String getSimOperator(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        return telephonyManager == null ? "" : telephonyManager.getSimOperator();
    }

    /**
     * Returns the operator only when the SIM state is SIM_STATE_READY, otherwise "". An absent or
     * locked SIM therefore yields an empty result.
     */
    public static final String getReadySimOperator(Context context) {
        String result = "";
        if (isSimReady(context))
            result = getSimOperator(context);
        return result;
    }

    /**
     * Returns 0 when there is no manager. Every call writes the value to the log.
     */
    public static final int getNetworkType(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        int type = 0;
        if (telephonyManager != null)
            type = telephonyManager.getNetworkType();
        LOG.I("LOG", "type:" + type);
        return type;
    }

    public static final int getPhoneType(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        return telephonyManager == null ? 0 : telephonyManager.getPhoneType();
    }

    public static final String getSimSerialNumber(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        return telephonyManager == null ? "" : telephonyManager.getSimSerialNumber();
    }

    public static final String getSubscriberId(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        return telephonyManager == null ? "" : telephonyManager.getSubscriberId();
    }

    public static final int getSimState(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        return telephonyManager == null ? 0 : telephonyManager.getSimState();
    }

    /**
     * True only if a manager exists and reports SIM_STATE_ABSENT. A missing manager gives false,
     * not absent.
     */
    public static final boolean isSimAbsent(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        return telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT;
    }
}
