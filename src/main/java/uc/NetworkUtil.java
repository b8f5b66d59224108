/*
 * Classifies the active connection as one of the NET_* codes and maps that code to a display name.
 * getNetworkType returns NET_NO_NETWORK or NET_WIFI directly. For mobile data it matches the APN
 * against the name constants, first by the preferred APN's user column and then by the
 * connection's extra info. is3G and is4G read the radio type to choose the plain, _2G or _LTE
 * variant of each code, and getNetworkName turns the code into an index into a string array
 * resource.
 */
package uc;

import android.annotation.SuppressLint;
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

public class NetworkUtil {

	public static final String TAG = "read";

	public static final int NET_NO_NETWORK = 0;
	public static final int NET_UNKNOWN = 1;
	public static final int NET_ERROR = 2;
	public static final int NET_OFFLINE = 3;
	public static final int NET_WIFI = 4;
	public static final int NET_CT_WAP_LTE = 5;
	public static final int NET_CT_NET_LTE = 6;
	public static final int NET_CT_WAP_2G = 7;
	public static final int NET_CT_NET_2G = 8;
	public static final int NET_CT_WAP = 9;
	public static final int NET_CT_NET = 10;
	public static final int NET_CM_WAP_LTE = 11;
	public static final int NET_CM_NET_LTE = 12;
	public static final int NET_CM_WAP_2G = 13;
	public static final int NET_CM_NET_2G = 14;
	public static final int NET_CM_WAP = 15;
	public static final int NET_CM_NET = 16;

	public static final int NET_3G_WAP_LTE = 17;
	public static final int NET_3G_NET_LTE = 18;
	public static final int NET_3G_WAP_2G = 19;
	public static final int NET_3G_NET_2G = 20;
	public static final int NET_3G_WAP = 21;
	public static final int NET_3G_NET = 22;
	public static final int NET_OTHER = 23;

	public static Uri PREFER_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
	public static final String CM_WAP = "cmwap";
	public static final String CM_NET = "cmnet";
	public static final String UNI_WAP = "uniwap";
	public static final String UNI_NET = "uninet";
	public static final String THREEG_WAP = "3gwap";
	public static final String THREEG_NET = "3gnet";
	public static final String CT_NET = "ctnet";
	public static final String CT_WAP = "ctwap";

	/**
	 * A null context or missing ConnectivityManager gives NET_OTHER. A mobile APN that matches no
	 * constant, or any other connection type, also gives NET_OTHER.
	 */
	public static int getNetworkType(Context context) {
		if (null == context) {
			return NET_OTHER;
		}

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (null == cm) {
			return NET_OTHER;
		}

		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo == null || !netInfo.isAvailable()) {
			return NET_NO_NETWORK;
		}

		int netType = netInfo.getType();
		if (netType == ConnectivityManager.TYPE_WIFI) {
			return NET_WIFI;
		} else if (netType == ConnectivityManager.TYPE_MOBILE) {
			boolean is3G = is3G(context);
			Cursor c = null;
			// The finally block closes the cursor even when a code is returned inside the try. Any
			// exception here, such as an empty cursor or a missing column, is logged and the
			// method goes on to the extra-info check.
			try {
				// China Telecom APNs are identified by the "user" column of the preferred APN
				c = context.getContentResolver().query(PREFER_APN_URI, null, null, null, null);
				if (c != null) {
					c.moveToFirst();
					final String user = c.getString(c.getColumnIndex("user"));
					if (!TextUtils.isEmpty(user)) {
						if (user.startsWith(CT_WAP)) {
							// Matching here is by prefix. Each return chooses its variant the same
							// way: is3G false gives the plain code, is3G and is4G together give
							// _LTE, and is3G alone gives _2G.
							return is3G ? (is4G(context) ? NET_CT_WAP_LTE : NET_CT_WAP_2G) : NET_CT_WAP;
						} else if (user.startsWith(CT_NET)) {
							return is3G ? (is4G(context) ? NET_CT_NET_LTE : NET_CT_NET_2G) : NET_CT_NET;
						}
					}
				}
			} catch (Exception e) {
				Log.e(TAG, "query CT fail", e);
			} finally {
				if (c != null) {
					c.close();
				}
			}
			String netName = netInfo.getExtraInfo();
			if (netName != null) {
				// The extra info is lowercased and compared exactly. Example: "CMNET" on an HSPA
				// radio becomes cmnet; is3G is true and is4G false, so NET_CM_NET_2G (14) is
				// returned.
				netName = netName.toLowerCase();
				if (netName.equals(CM_WAP)) {
					return is3G ? (is4G(context) ? NET_CM_WAP_LTE : NET_CM_WAP_2G) : NET_CM_WAP;
				} else if (netName.equals(CM_NET)) {
					return is3G ? (is4G(context) ? NET_CM_NET_LTE : NET_CM_NET_2G) : NET_CM_NET;
				} else if (netName.equals(THREEG_NET) || netName.equals(UNI_NET)) {
					return is3G ? (is4G(context) ? NET_3G_NET_LTE : NET_3G_NET_2G) : NET_3G_NET;
				} else if (netName.equals(THREEG_WAP) || netName.equals(UNI_WAP)) {
					return is3G ? (is4G(context) ? NET_3G_WAP_LTE : NET_3G_WAP_2G) : NET_3G_WAP;
				}
			}
		}
		return NET_OTHER;
	}

	/**
	 * True for the listed radio types, which include LTE, so an LTE connection counts here and
	 * only is4G separates it. A null context or TelephonyManager gives false.
	 */
	@SuppressLint("MissingPermission")
	public static boolean is3G(Context context) {
		if (null == context) {
			return false;
		}

		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (null == tm) {
			return false;
		}
		int networkType;
		try {
			networkType = tm.getNetworkType();
		} catch (Exception e) {
			// A failed read is treated as 0, which matches no case and so gives false.
			networkType = 0;
		}

		switch (networkType) {
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_LTE:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
			case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
				return true;
			default:
				return false;
		}
	}

	/**
	 * True only when the radio type is LTE; a null context, a missing TelephonyManager or any
	 * exception gives false.
	 */
	@SuppressLint("MissingPermission")
	public static boolean is4G(Context context) {
		if (null == context) {
			return false;
		}
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return tm != null && tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * The indexes need at least 20 entries in diagnose_net_type: 0 for Wi-Fi, 1 to 6 for NET_CM_*,
	 * 7 to 12 for NET_CT_*, 13 to 18 for NET_3G_*, and 19 for every other code. The array comes
	 * from APP's resources; the given context only feeds getNetworkType.
	 */
	public static String getNetworkName(Context context) {
		if (context == null) {
			return null;
		}
		String[] names = APP.getResources().getStringArray(R.array.diagnose_net_type);

		switch (getNetworkType(context)) {
			case NET_CT_NET:
				return names[7];
			case NET_CT_NET_2G:
				return names[8];
			case NET_CT_NET_LTE:
				return names[9];
			case NET_CT_WAP:
				return names[10];
			case NET_CT_WAP_2G:
				return names[11];
			case NET_CT_WAP_LTE:
				return names[12];
			case NET_CM_NET:
				return names[1];
			case NET_CM_NET_2G:
				return names[2];
			case NET_CM_NET_LTE:
				return names[3];
			case NET_CM_WAP:
				return names[4];
			case NET_CM_WAP_2G:
				return names[5];
			case NET_CM_WAP_LTE:
				return names[6];
			case NET_3G_NET:
				return names[13];
			case NET_3G_NET_2G:
				return names[14];
			case NET_3G_NET_LTE:
				return names[15];
			case NET_3G_WAP:
				return names[16];
			case NET_3G_WAP_2G:
				return names[17];
			case NET_3G_WAP_LTE:
				return names[18];
			case NET_WIFI:
				return names[0];
			case NET_NO_NETWORK:
			case NET_ERROR:
			case NET_OFFLINE:
			case NET_UNKNOWN:
			case NET_OTHER:
			default:
				return names[19];
		}
	}
}
