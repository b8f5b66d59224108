/*
 * Gathers device and environment helpers: unit conversion, device and network identifiers, network
 * type codes, cell tower data as JSON, local IP and user agent, ad schedule and cache file paths,
 * date and query-string formatting, signature hashing, joining, locale and immersive mode. The
 * identifier getters share static String fields that act as caches: a non-empty value is returned
 * at once, while an empty or missing one makes the next call query the system again. Cell data
 * flows from getCellInfoList through CellInfo.toJsonObject into a JSON array. Cache paths combine
 * CacheDirs.getDownloadDir with HashUtils.hashString of the URL.
 */
package app.security;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.conn.util.InetAddressUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {
	protected final static String DATE_FORMAT = "yyyy-MM-dd";
	protected final static String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	private static String androidId = "";
	private static String userAgent = "";
	private static String deviceId = "";
	private static String macAddress = "";

	/**
	 * Adds 1 after the conversion and then truncates, so the result is never rounded down. For
	 * example, 10 dp at density 2.0 gives 20 + 1 = 21, and 10 dp at density 1.5 gives 15 + 1 = 16.
	 */
	public static final int dpToPx(Context context, int dp) {
		return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
				.getDisplayMetrics()) + 1);

	}

	public static final int dpToPx(Context context, float dp) {
		return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
				.getDisplayMetrics()) + 1);
	}

	public static final int dpToPx(Resources resources, int dp) {
		return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()) + 1);
	}

	// this method converts sp unit to equivalent pixels, depending on the
	// scaled density.
	public static int spToPx(Context context, float sp) {
		// Get the screen's scaled density
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
		// Convert the sps to pixels, based on scaled density
		return (int) (sp * scale + 0.5f);
	}

	/*
	 * 检测是否为模拟器
	 */
	public static boolean isEmulator() {
		// All three build fields must match for the result to be true, so a device that shares
		// only some of these values does not count.
		return ("unknown".equals(Build.BOARD)) && ("generic".equals(Build.DEVICE)) && ("generic".equals(Build.BRAND));
	}

	/**
	 * A null from getDeviceId is stored and returned as it is. Because TextUtils.isEmpty treats
	 * null as empty, the next call queries the system again.
	 */
	public static String getDeviceId(Context context) {
		if (!TextUtils.isEmpty(deviceId)) {
			return deviceId;
		}
		try {
			if (context != null) {
				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				if (telephonyManager != null) {
					deviceId = telephonyManager.getDeviceId();
				}
			}
		} catch (Exception e) {
			deviceId = "";
		}

		return deviceId;
	}

	/**
	 * get suid
	 */
	public static String getSubscriberId(Context context) {
		String suid = null;
		try {
			if (context != null) {
				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				if (telephonyManager != null) {
					suid = telephonyManager.getSubscriberId();
				}
			}
		} catch (Exception e) {
		}
		return suid;

	}

	/**
	 * Returns the cached MAC address, or an empty string when none is available.
	 */
	public static String getMacAddress(Context context) {
		if (!TextUtils.isEmpty(macAddress)) {
			return macAddress;
		}
		// The all-zero string marks that no address was found. It is never cached or returned, so
		// the caller gets the empty initial field and the next call tries again.
		String mac = "00-00-00-00-00-00";
		if (context != null) {
			WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wi = wm.getConnectionInfo();
			if (wi != null) {
				mac = wi.getMacAddress();
				if (TextUtils.isEmpty(mac)) {
					mac = "00-00-00-00-00-00";
				}
			}
		}

		if (mac != null && !"00-00-00-00-00-00".equals(mac))
			macAddress = mac;
		return macAddress;
	}

	/**
	 * Only a non-empty ANDROID_ID is cached. A null context or an empty setting returns the
	 * current field, which is empty until a lookup has succeeded.
	 */
	public static String getAndroidId(Context context) {
		if (!TextUtils.isEmpty(androidId)) {
			return androidId;
		}
		if (context == null) {
			return "";
		}
		String androidId1 = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (!TextUtils.isEmpty(androidId1))
			androidId = androidId1;
		return androidId;
	}

	/**
	 * 获取网络类型
	 * 
	 */
	public static int getApnType(Context context) {
		if (context == null) {
			return -1;
		}

		ConnectivityManager connectivityMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = null;

		try {
			networkInfo = connectivityMgr.getActiveNetworkInfo();
			if (networkInfo == null) {
				return -1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}

		if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				return 3; // wifi
			} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				String apn2 = networkInfo.getExtraInfo();
				if (TextUtils.isEmpty(apn2)) {
					return 1;
				}
				apn2 = apn2.toLowerCase();
				if (apn2.equals("cmwap")) {
					return 0; // cmwap
				} else if (apn2.equals("cmnet")) {
					return 1; // cmnet
				} else if (apn2.equals("3gwap")) {
					return 4; // 3gwap
				} else if (apn2.equals("3gnet")) {
					return 5; // 3gnet
				} else if (apn2.equals("uniwap")) {
					return 2; // uniwap
				} else if (apn2.equals("uninet")) {
					return 8; // uninet
				} else if (apn2.equals("ctwap")) {
					return 9; // ctwap
				} else if (apn2.equals("ctnet") || apn2.equals("#777")) {
					return 10; // ctnet
				} else {
					return 1; // other
				}
			}
			return 1; // other
		}

		// Reached only when the active network is not in the CONNECTED state. The method then
		// scans all networks for the first connected mobile one and maps its APN with the same
		// table.
		NetworkInfo[] networkInfos = connectivityMgr.getAllNetworkInfo();
		if (networkInfos == null) {
			return -1;
		}

		for (int idx = 0, len = networkInfos.length; idx < len; idx++) {
			if (networkInfos[idx].getState() == NetworkInfo.State.CONNECTED
					&& networkInfos[idx].getType() == ConnectivityManager.TYPE_MOBILE) {
				String apn2 = networkInfos[idx].getExtraInfo();
				if (TextUtils.isEmpty(apn2)) {
					return 1;
				}
				apn2 = apn2.toLowerCase();
				if (apn2.equals("cmwap")) {
					return 0; // cmwap
				} else if (apn2.equals("cmnet")) {
					return 1; // cmnet
				} else if (apn2.equals("3gwap")) {
					return 4; // 3gwap
				} else if (apn2.equals("3gnet")) {
					return 5; // 3gnet
				} else if (apn2.equals("uniwap")) {
					return 2; // uniwap
				} else if (apn2.equals("uninet")) {
					return 8; // uninet
				} else if (apn2.equals("ctwap")) {
					return 9; // ctwap
				} else if (apn2.equals("ctnet") || apn2.equals("#777")) {
					return 10; // ctnet
				} else {
					return 1; // other
				}
			}
		}

		return -1;
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	/**
	 * Holds one cell tower record. For CDMA, lac holds the network id and mnc holds the system id.
	 */
	public static class CellInfo {
		static final String KEY_MCC = "mcc";
		static final String KEY_MNC = "mnc";
		static final String KEY_LAC = "lac";
		static final String KEY_CID = "cid";

		public int cid;
		public int lac;
		public String mnc;
		public String mcc;

		/**
		 * Returns an empty string instead of null when the JSON object could not be built.
		 */
		public String toJsonString() {
			String json = "";
			JSONObject obj = toJsonObject();
			if (null != obj) {
				json = obj.toString();
			}
			return json;
		}

		public JSONObject toJsonObject() {
			try {
				JSONObject result = new JSONObject();
				result.put(KEY_CID, cid);
				result.put(KEY_LAC, lac);
				result.put(KEY_MCC, mcc);
				result.put(KEY_MNC, mnc);
				return result;
			} catch (JSONException e) {
			}
			return null;
		}
	}

	/**
	 * Returns "[]" for network types that getCellInfoList does not handle. A null list, returned
	 * when there is no cell location, fails on size() and ends in the catch, so the result is
	 * null, as it is for any other exception.
	 */
	public static String getCellInfoJson(Context context) {
		String cellInfo = null;
		try {
			JSONArray array = new JSONArray();
			ArrayList<CellInfo> cellList = getCellInfoList(context);
			for (int i = 0; i < cellList.size(); i++) {
				CellInfo tmp = cellList.get(i);
				if (tmp != null) {
					JSONObject obj = tmp.toJsonObject();
					if (obj != null) {
						array.put(obj);
					}
				}
			}
			cellInfo = array.toString();
		} catch (Exception e) {
			cellInfo = null;
		}
		return cellInfo;
	}

	private static ArrayList<CellInfo> getCellInfoList(Context context) throws Exception {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		ArrayList<CellInfo> cellList = new ArrayList<CellInfo>();
		CellInfo self = new CellInfo();
		// Only the listed GSM and CDMA network types are read. Any other type leaves the list
		// empty.
		int type = tm.getNetworkType();
		if (type == TelephonyManager.NETWORK_TYPE_GPRS || type == TelephonyManager.NETWORK_TYPE_EDGE
				|| type == TelephonyManager.NETWORK_TYPE_HSDPA) {
			GsmCellLocation gsmCell = (GsmCellLocation) tm.getCellLocation();
			if (null == gsmCell)
				return null;
			int lac = gsmCell.getLac();
			// Splits the operator string by position. For example, "12345" gives mcc "123" and mnc
			// "45". A string shorter than five characters throws, and getCellInfoJson turns that
			// into null.
			String mcc = tm.getNetworkOperator().substring(0, 3);
			String mnc = tm.getNetworkOperator().substring(3, 5);
			self.cid = gsmCell.getCid();
			self.mcc = mcc;
			self.mnc = mnc;
			self.lac = lac;

			cellList.add(self);
			// Neighbouring cells contribute only their cid. They reuse the serving cell's mcc, mnc
			// and lac.
			List<NeighboringCellInfo> cellInfos = tm.getNeighboringCellInfo();
			int count = cellInfos.size();
			for (int i = 0; i < count; i++) {
				NeighboringCellInfo nci = cellInfos.get(i);
				CellInfo info = new CellInfo();
				info.cid = nci.getCid();
				info.mcc = mcc;
				info.mnc = mnc;
				info.lac = lac;
				cellList.add(info);
			}
		} else if (type == TelephonyManager.NETWORK_TYPE_CDMA || type == TelephonyManager.NETWORK_TYPE_1xRTT
				|| type == TelephonyManager.NETWORK_TYPE_EVDO_0 || type == TelephonyManager.NETWORK_TYPE_EVDO_A) // 电信的基站，返回值在lac里面
		{
			CdmaCellLocation gsmCell = (CdmaCellLocation) tm.getCellLocation();
			if (null == gsmCell)
				return null;
			int lac = gsmCell.getNetworkId();
			String mcc = tm.getNetworkOperator().substring(0, 3);
			String mnc = String.valueOf(gsmCell.getSystemId());
			self.cid = gsmCell.getBaseStationId();
			self.mcc = mcc;
			self.mnc = mnc;
			self.lac = lac;
			cellList.add(self);
			List<NeighboringCellInfo> cellInfos = tm.getNeighboringCellInfo();
			int count = cellInfos.size();
			for (int i = 0; i < count; i++) {
				NeighboringCellInfo nci = cellInfos.get(i);
				CellInfo info = new CellInfo();
				info.cid = nci.getCid();
				info.mcc = mcc;
				info.mnc = mnc;
				info.lac = lac;
				cellList.add(info);
			}
		}
		return cellList;
	}

	/**
	 * 获取本地ip地址
	 */
	public static String getLocalIpAddress() {
		String hostIp = "";
		try {
			Enumeration nis = NetworkInterface.getNetworkInterfaces();
			InetAddress ia = null;
			// hostIp is overwritten for each match, so the last non-loopback IPv4 address across
			// all interfaces is returned. The result is "" when none is found or when enumeration
			// throws.
			while (nis.hasMoreElements()) {
				NetworkInterface ni = (NetworkInterface) nis.nextElement();
				Enumeration<InetAddress> ias = ni.getInetAddresses();
				while (ias.hasMoreElements()) {
					ia = ias.nextElement();
					String ip = ia.getHostAddress();

					// 过滤掉127段的ip地址
					if (!ia.isLoopbackAddress() && InetAddressUtils.isIPv4Address(ia.getHostAddress())) {
						hostIp = ia.getHostAddress();
						Logger.info("http", "add:" + ip);
					}
				}
			}
		} catch (Exception e) {
			// nothing
		}
		return hostIp;
	}

	/**
	 * 获得user-agent
	 */
	public static String getUserAgent(Context context) {
		// Builds a WebView only to read its default user agent string. The value is cached after
		// the first non-empty result.
		if (!TextUtils.isEmpty(userAgent)) {
			return userAgent;
		}
		try {
			WebView webview = new WebView(context);
			userAgent = webview.getSettings().getUserAgentString();
		} catch (Exception e) {
			userAgent = "";
		}
		return userAgent;
	}

	/**
	 * 获得广告schedule文件对象
	 */
	public static File getScheduleFile(Context context) {
		if (null == context) {
			return null;
		}
		File scheduleFile = null;
		File scheduleFileDir;

		scheduleFileDir = context.getDir("acme_ad", Context.MODE_PRIVATE);

		if (scheduleFileDir == null) {
			return null;
		}

		// A file at the directory's path is deleted and getDir is called again, so that the
		// schedule file can live inside a real directory.
		if (!scheduleFileDir.isDirectory()) {
			scheduleFileDir.delete();
			scheduleFileDir = context.getDir("acme_ad", Context.MODE_PRIVATE);
		}
		scheduleFile = new File(scheduleFileDir, "schedule");

		// Returns null when the schedule file does not exist yet. getScheduleFilePath returns the
		// path whether or not the file exists.
		if (scheduleFile.exists()) {
			return scheduleFile;
		} else {
			return null;
		}

	}

	/**
	 * 获得广告schedule文件完整路径
	 */
	public static String getScheduleFilePath(Context context) {
		if (null == context) {
			return null;
		}
		File scheduleFileDir = context.getDir("acme_ad", Context.MODE_PRIVATE);

		if (scheduleFileDir == null) {
			return null;
		}

		if (!scheduleFileDir.isDirectory()) {
			scheduleFileDir.delete();
			scheduleFileDir = context.getDir("acme_ad", Context.MODE_PRIVATE);
		}
		return new File(scheduleFileDir, "schedule").getAbsolutePath();

	}

	/**
	 * 获得缓存的文件，不存在时返回 null
	 */
	public static File getCacheFile(String imageUrl, int creativeType) {
		// When buildCacheFilePath returns "" because there is no download directory, new File("")
		// does not exist, so the result is null.
		String filePath = buildCacheFilePath(imageUrl, creativeType);
		File file = new File(filePath);
		if (file.exists()) {
			return file;
		}
		return null;
	}

	/**
	 * 构建缓存文件路径
	 */
	public static String buildCacheFilePath(String imageUrl, int creativeType) {
		// Picks the extension from the creative type: 0 gives ".jpeg", 2 gives ".gif", and any
		// other value gives ".zip". The file name is the hash of the URL plus this extension.
		String type = null;
		if (creativeType == 0) {
			type = ".jpeg";
		} else if (creativeType == 2) {
			type = ".gif";
		} else {
			type = ".zip";
		}

		File dir;
		dir = CacheDirs.getDownloadDir();
		if (dir == null) {
			return "";
		}
		File file = new File(dir, HashUtils.hashString(imageUrl) + type);
		return file.getAbsolutePath();
	}

	public final static String formatDate(Date date, String format) {
		// Builds a new SimpleDateFormat on each call with the default locale and time zone, so no
		// formatter instance is shared between threads.
		return new SimpleDateFormat(format).format(date);
	}

	public final static String formatDate(Date date) {
		if (null == date)
			return null;
		return formatDate(date, DATE_FORMAT);
	}

	/**
	 * The pattern uses HH, a 24-hour field, so "12" is noon and "13" is one in the afternoon.
	 * Returns 0 when parsing fails or the input is null.
	 */
	public static long parseTime(String time) {
		long lcc_time = 0;
		// The parsed time is read in the device's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_FORMAT);
		Date curDate = new Date();
		try {
			curDate = sdf.parse(time);
			lcc_time = curDate.getTime();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return lcc_time;
	}

	public static long getCurrentTimeMillis() {
		return System.currentTimeMillis();
	}

	/**
	 * Keys are sorted, and empty keys or values are skipped. Nothing is URL-encoded. For example,
	 * {b="2", a="1", c=""} gives "a=1&b=2".
	 */
	public static final String toQueryString(Map<String, String> data) {
		StringBuilder qs = new StringBuilder();
		boolean firstItem = false;
		List<String> keyList = new ArrayList<String>();

		for (String key : data.keySet()) {
			if (TextUtils.isEmpty(key)) {
				continue;
			}
			keyList.add(key);
		}

		Collections.sort(keyList);

		for (int i = 0, size = keyList.size(); i < size; i++) {
			final String key = keyList.get(i);
			final String value = data.get(key);

			if (TextUtils.isEmpty(value)) {
				continue;
			}

			if (!firstItem) {
				firstItem = true;
			} else {
				qs.append("&");
			}

			qs.append(key);
			qs.append("=");
			qs.append(value);
		}
		return qs.toString();
	}

	/**
	 * Only values are encoded, and entries follow the map's own iteration order. Null keys or
	 * values are skipped, but empty values are kept. For example, {q="a b"} gives "q=a+b".
	 */
	public final static String toUrlEncodedString(Map<String, String> map) {
		StringBuilder mStringBuilder = new StringBuilder(10);
		mStringBuilder.setLength(0);
		for (Map.Entry<String, String> entry : map.entrySet()) {
			if (entry == null)
				continue;

			final String key = entry.getKey(), value = entry.getValue();

			if (key == null || value == null)
				continue;

			mStringBuilder.append(entry.getKey()).append("=").append(urlEncode(entry.getValue())).append("&");
		}
		final String dump = mStringBuilder.toString();
		if (dump.isEmpty()) {
			return dump;
		}
		// strip the trailing "&"
		return dump.substring(0, dump.length() - 1);
	}

	/**
	 * Returns the input unchanged when encoding fails, including a null input, which is returned
	 * as null.
	 */
	public static String urlEncode(final String str) {
		try {
			return URLEncoder.encode(str, "utf-8");
		} catch (UnsupportedEncodingException e) {
			return str;
		} catch (NullPointerException npe) {
			return str;
		}
	}

	/**
	 * 获取应用签名的哈希
	 * 
	 * @param packageName
	 *            包名也是你项目的包名
	 */
	@SuppressWarnings("deprecation")
	public static final String getSignatureHash(Context context, String packageName) {
		// Hashes the bytes of only the first signing certificate. Returns null when the package is
		// not installed.
		PackageManager pm = context.getPackageManager();
		try {
			return HashUtils.hashBytes(pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures[0]
					.toByteArray());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * int数组转为字符串
	 */
	public static final String join(int[] arr, char separator) {
		if (arr == null || arr.length <= 0) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		// Appends a separator after every element except the last one, which is added after the
		// loop. For example, [1, 2, 3] with ',' gives "1,2,3", and a single element gives just
		// that element.
		for (int i = 0; i < arr.length - 1; i++) {
			sb.append(String.valueOf(arr[i]));
			sb.append(separator);
		}
		return sb.append(String.valueOf(arr[arr.length - 1])).toString();
	}

	/**
	 * 字符串数组转为字符串
	 */
	public static final String join(String[] arr, char separator) {
		if (arr == null || arr.length <= 0) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < arr.length - 1; i++) {
			sb.append(arr[i]);
			sb.append(separator);
		}
		return sb.append(String.valueOf(arr[arr.length - 1])).toString();
	}

	public static String getLocale(Context context) {
		Locale locale = context.getResources().getConfiguration().locale;
		// Joins the language and the lowercased country, for example "en" and "US" give "en_us".
		// An empty country gives "en_".
		return locale.getLanguage() + "_" + locale.getCountry().toLowerCase();
	}

	/**
	 * 存在导航栏时进入沉浸式全屏模式<br>
	 */
	public static void enterImmersiveMode(Activity activity) {
		// Applies the sticky immersive flags only when hasNavigationBar reports a bar, so screens
		// without one keep their current UI flags.
		if (hasNavigationBar(activity)) {
			View v = activity.getWindow().getDecorView();
			v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
					View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
					View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
					View.SYSTEM_UI_FLAG_FULLSCREEN |
					View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}

	public static boolean hasNavigationBar(Context context) {
		boolean hasNavigationBar = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 仅在 API 19 及以上检测导航栏
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();

			// These sizes exclude system decorations, while getRealSize gives the full panel. For
			// example, 1080x1794 against 1080x1920 means a bar is present.
			int heightPixelsShouldBe = display.getHeight();
			int widthPixelsShouldBe = display.getWidth();

			// 通过反射去得到屏幕的真实大小，如果不等于当前的显示大小，则说明存在导航栏
			Class<?> displayClass = Display.class;
			try {
				Method mGetRealSize = displayClass.getMethod("getRealSize", Point.class);
				Point point = new Point();
				mGetRealSize.setAccessible(true);
				mGetRealSize.invoke(display, point);
				int heightPixelsReallyAre = point.y;
				int widthPixelsReallyAre = point.x;

				hasNavigationBar = heightPixelsShouldBe != heightPixelsReallyAre
						|| widthPixelsShouldBe != widthPixelsReallyAre;

			} catch (Exception e) {
				e.printStackTrace();
				// Any failure in the reflective call is treated as though a navigation bar were
				// present.
				hasNavigationBar = true;
			}

		}
		return hasNavigationBar;
	}
}
