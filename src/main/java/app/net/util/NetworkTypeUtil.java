/*
 * Classifies the active connection into an integer network code and maps that code to a display
 * name. getNetworkType returns 0 when nothing usable is connected and 4 for Wi-Fi. For mobile data
 * it combines the carrier, read from the preferred APN's user column or from the network extra
 * info, with a generation tier from isThreeGNetwork and isFourGNetwork. getNetworkName turns the
 * code into an entry of a string-array resource.
 */
package app.net.util;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

// CHECKSTYLE IGNORE INTERFACE CONSTANT FOR NEXT 1 LINE
public class NetworkTypeUtil {

    public static final String TAG = "c";

    /**
     * The two CT values are matched as prefixes of the preferred APN user column; the rest are
     * compared, after lowercasing, against the whole network extra info.
     */
    public final static String CT_WAP = "ctwap";
    public final static String CT_NET = "ctnet";
    public final static String CM_WAP = "cmwap";
    public final static String CM_NET = "cmnet";
    public final static String THREE_G_NET = "3gnet";
    public final static String THREE_G_WAP = "3gwap";
    public final static String UNI_WAP = "uniwap";
    public final static String UNI_NET = "uninet";

    /**
     * Codes 1 to 3 are declared but never returned by getNetworkType.
     */
    public static final int NET_CODE_0 = 0;
    public final static int NET_CODE_1 = 1;
    public final static int NET_CODE_2 = 2;
    public final static int NET_CODE_3 = 3;
    public final static int NET_CODE_4 = 4;
    public final static int NET_CODE_5 = 5;
    public final static int NET_CODE_6 = 6;
    public final static int NET_CODE_7 = 7;
    public final static int NET_CODE_8 = 8;
    public final static int NET_CODE_9 = 9;
    public final static int NET_CODE_10 = 10;
    public final static int NET_CODE_11 = 11;
    public final static int NET_CODE_12 = 12;
    public final static int NET_CODE_13 = 13;
    public final static int NET_CODE_14 = 14;
    public final static int NET_CODE_15 = 15;
    public final static int NET_CODE_16 = 16;
    public final static int NET_CODE_17 = 17;
    public final static int NET_CODE_18 = 18;
    public final static int NET_CODE_19 = 19;
    public final static int NET_CODE_20 = 20;
    public final static int NET_CODE_21 = 21;
    public final static int NET_CODE_22 = 22;
    public final static int NET_CODE_23 = 23;
    /**
     * Content URI of the preferred APN row; it is public and not final, so other code can replace
     * it before getNetworkType queries it.
     */
    public static Uri APN_URI = Uri.parse("content://telephony/carriers/preferapn");

    public static String getNetworkName(Context paramContext) {
        if (paramContext == null) {
            return null;
        }
        // Indices up to 19 are read, so the array needs at least 20 entries. Its order differs
        // from the code order, so each case names its index explicitly.
        String[] tmp = APP.getResources().getStringArray(R.array.diagnose_net_type);
        String netName;
        // Example: extra info cmnet on a link that is 3G or above and also LTE yields code 12,
        // which selects tmp[3].
        switch (getNetworkType(paramContext)) {
            case NET_CODE_4:
                netName = tmp[0];
                break;
            case NET_CODE_5:
                netName = tmp[12];
                break;
            case NET_CODE_6:
                netName = tmp[9];
                break;
            case NET_CODE_7:
                netName = tmp[11];
                break;
            case NET_CODE_8:
                netName = tmp[8];
                break;
            case NET_CODE_9:
                netName = tmp[10];
                break;
            case NET_CODE_10:
                netName = tmp[7];
                break;
            case NET_CODE_11:
                netName = tmp[6];
                break;
            case NET_CODE_12:
                netName = tmp[3];
                break;
            case NET_CODE_13:
                netName = tmp[5];
                break;
            case NET_CODE_14:
                netName = tmp[2];
                break;
            case NET_CODE_15:
                netName = tmp[4];
                break;
            case NET_CODE_16:
                netName = tmp[1];
                break;
            case NET_CODE_17:
                netName = tmp[18];
                break;
            case NET_CODE_18:
                netName = tmp[15];
                break;
            case NET_CODE_19:
                netName = tmp[17];
                break;
            case NET_CODE_20:
                netName = tmp[14];
                break;
            case NET_CODE_21:
                netName = tmp[16];
                break;
            case NET_CODE_22:
                netName = tmp[13];
                break;
            // Codes 0 and 23, and any others, share tmp[19], so no network and an unclassified one
            // get the same name.
            default:
                netName = tmp[19];
                break;
        }
        return netName;
    }

    /**
     * 获取手机联网类型
     *
     * @return .<br />
     * {@link #NET_CODE_0} - 无可用网络<br />
     * {@link #NET_CODE_4} - WIFI<br />
     * {@link #NET_CODE_5} - CTWAP_4G<br />
     * {@link #NET_CODE_6} - CTNET_4G<br />
     * {@link #NET_CODE_7} - CTWAP_3G<br />
     * {@link #NET_CODE_8} - CTNET_3G<br />
     * {@link #NET_CODE_9} - CTWAP_NO_3G<br />
     * {@link #NET_CODE_10} - CTNET_NO_3G<br />
     * {@link #NET_CODE_11} - CMWAP_4G<br />
     * {@link #NET_CODE_12} - CMNET_4G<br />
     * {@link #NET_CODE_13} - CMWAP_3G<br />
     * {@link #NET_CODE_14} - CMNET_3G<br />
     * {@link #NET_CODE_15} - CMWAP_NO_3G<br />
     * {@link #NET_CODE_16} - CMNET_NO_3G<br />
     * {@link #NET_CODE_17} - 3GWAP/UNIWAP_4G<br />
     * {@link #NET_CODE_18} - 3GNET/UNINET_4G<br />
     * {@link #NET_CODE_19} - 3GWAP/UNIWAP_3G<br />
     * {@link #NET_CODE_20} - 3GNET/UNINET_3G<br />
     * {@link #NET_CODE_21} - 3GWAP/UNIWAP_NO_3G<br />
     * {@link #NET_CODE_22} - 3GNET/UNINET_NO_3G<br />
     * {@link #NET_CODE_23} - 其他<br />
     */
    public static int getNetworkType(Context paramContext) {
        // A missing context or connectivity service yields the catch-all 23 rather than 0.
        if (paramContext == null) {
            return NET_CODE_23;
        }
        ConnectivityManager localConnectivityManager = (ConnectivityManager) paramContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (localConnectivityManager == null) {
            return NET_CODE_23;
        }
        NetworkInfo localNetworkInfo;
        // No active network, or one that is not available, is the only case that returns 0.
        if ((localNetworkInfo = localConnectivityManager.getActiveNetworkInfo()) != null && localNetworkInfo.isAvailable()) {
            int i = localNetworkInfo.getType();
            if (i == ConnectivityManager.TYPE_WIFI) {
                return NET_CODE_4;
            }

            // Any type other than Wi-Fi and TYPE_MOBILE falls through to the final 23.
            if (i == ConnectivityManager.TYPE_MOBILE) {
                // Computed once up front. The 4G check is consulted only when this is true, which
                // gives three tiers: not 3G, 3G but not LTE, and LTE.
                boolean isThreeG = isThreeGNetwork(paramContext);
                Cursor c = null;
                try {
                    // The carrier is read from the preferred APN's first row; only a user value
                    // starting with ctwap or ctnet ends classification here.
                    c = paramContext.getContentResolver().query(APN_URI, null, null, null, null);
                    if (c != null) {
                        //CHECKSTYLE:OFF
                        c.moveToFirst();
                        String user = c.getString(c.getColumnIndex("user"));
                        if (!TextUtils.isEmpty(user)) {
                            // The user value is matched case-sensitively, unlike the lowercased
                            // extra info below.
                            if (user.startsWith(CT_WAP)) {
                                return isThreeG ? (isFourGNetwork(paramContext) ? NET_CODE_5 : NET_CODE_7) : NET_CODE_9;
                            } else if (user.startsWith(CT_NET)) {
                                return isThreeG ? (isFourGNetwork(paramContext) ? NET_CODE_6 : NET_CODE_8) : NET_CODE_10;
                            }
                        }
                        //CHECKSTYLE:ON
                    }
                } catch (Exception e) {
                    // Any failure while querying or reading the row, such as an empty result, is
                    // only logged, and classification continues with the extra info.
                    Log.e(TAG, "query CT fail", e);
                } finally {
                    // The close also runs on the early returns above.
                    if (c != null) {
                        c.close();
                    }
                }
                String info = localNetworkInfo.getExtraInfo();
                // Without extra info the link cannot be matched to a carrier and gets 23.
                if (info == null) {
                    return NET_CODE_23;
                }

                // The value is lowercased and then compared whole, so CMNET matches cmnet but a
                // longer name does not.
                info = info.toLowerCase();
                if (info.equals(CM_WAP)) {
                    // Example: extra info cmwap on a link that isThreeGNetwork accepts but that is
                    // not LTE gives 13; on a link it rejects, the result is 15.
                    return isThreeG ? (isFourGNetwork(paramContext) ? NET_CODE_11 : NET_CODE_13) : NET_CODE_15;
                } else if (info.equals(CM_NET)) {
                    return isThreeG ? (isFourGNetwork(paramContext) ? NET_CODE_12 : NET_CODE_14) : NET_CODE_16;
                } else if (info.equals(THREE_G_NET) || info.equals(UNI_NET)) {
                    return isThreeG ? (isFourGNetwork(paramContext) ? NET_CODE_18 : NET_CODE_20) : NET_CODE_22;
                } else if (info.equals(THREE_G_WAP) || info.equals(UNI_WAP)) {
                    return isThreeG ? (isFourGNetwork(paramContext) ? NET_CODE_17 : NET_CODE_19) : NET_CODE_21;
                }
            }
        } else {
            return NET_CODE_0;
        }
        // Reached for unmatched mobile APNs and for types that are neither Wi-Fi nor mobile.
        return NET_CODE_23;
    }

    // 判断是否是 3G 及以上网络
    private static boolean isThreeGNetwork(Context paramContext) {
        // A missing context or telephony service counts as not 3G.
        if (paramContext == null) {
            return false;
        }
        TelephonyManager localTelephonyManager;
        if ((localTelephonyManager = (TelephonyManager) paramContext.getSystemService(Context.TELEPHONY_SERVICE)) == null) {
            return false;
        }
        // Telephony network type codes 3, 5, 6, 8, 9, 10, 12 to 15 and 17 count as 3G or above.
        // Codes 0, 1, 2, 4, 7, 11 and 16 do not, nor does any unlisted code, including those above
        // 17.
        switch (localTelephonyManager.getNetworkType()) {
            case 0:
                return false;

            case 1:
                return false;

            case 2:
                return false;

            case 3:
                return true;

            case 4:
                return false;

            case 5:
                return true;

            case 6:
                return true;

            case 7:
                return false;

            case 8:
                return true;

            case 9:
                return true;

            case 10:
                return true;

            case 11:
                return false;

            case 12:
                return true;

            case 13:
                return true;

            case 14:
                return true;

            case 15:
                return true;

            case 16:
                return false;

            case 17:
                return true;
        }
        return false;
    }

    // 判断是否是 4G 网络
    private static boolean isFourGNetwork(Context paramContext) {
        if (paramContext == null) {
            return false;
        }
        TelephonyManager localTelephonyManager;
        // Only the LTE network type counts as 4G; a missing telephony service counts as not 4G.
        if ((localTelephonyManager = (TelephonyManager) paramContext.getSystemService(Context.TELEPHONY_SERVICE)) != null) {
            return localTelephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE;
        }
        return false;
    }
}
