/*
 * Picks a DNS server from the net.dns1 to net.dns4 system properties, which are read through
 * reflection. Private addresses are skipped; they are found by turning dotted IPv4 text into a
 * number and comparing it with fixed ranges.
 */
package uc;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DnsUtil {

	public static final String TAG = "IReader";
	public static final String DNS_PROPERTIES[] = { "net.dns1", "net.dns2", "net.dns3", "net.dns4" };

	/**
	 * Returns the first entry, in DNS_PROPERTIES order, that is non-empty and not private. Entries
	 * whose octets fail to parse are logged and skipped, and reflection failures or no match give
	 * null.
	 */
	public static String getRandomDNSServer() {
		try {
			Class<?> spc = Class.forName("android.os.SystemProperties");
			Method getMethod = spc.getMethod("get", String.class);
			for (String DNS_PROPERTIE : DNS_PROPERTIES) {
				String dns = (String) (getMethod.invoke(null, DNS_PROPERTIE));
				if (TextUtils.isEmpty(dns))
					continue;
				try {
					if (isPrivateAddress(dns))
						continue;
				} catch (NumberFormatException e) {
					Log.e(TAG, "getRadomDNSServer::", e);
					continue;
				}
				return dns;
			}
		} catch (IllegalArgumentException e) {
			Log.e(TAG, "getRadomDNSServer::", e);
		} catch (ClassNotFoundException e) {
			Log.e(TAG, "getRadomDNSServer::", e);
		} catch (NoSuchMethodException e) {
			Log.e(TAG, "getRadomDNSServer::", e);
		} catch (IllegalAccessException e) {
			Log.e(TAG, "getRadomDNSServer::", e);
		} catch (InvocationTargetException e) {
			Log.e(TAG, "getRadomDNSServer::", e);
		}
		return null;
	}

	public static boolean isPrivateAddress(String ip) {
		long l = ipToLong(ip);
		long minA = ipToLong("10.0.0.0");
		long maxA = ipToLong("10.255.255.255");

		long minB = ipToLong("172.16.0.0");
		long maxB = ipToLong("172.31.255.255");

		long minC = ipToLong("192.168.0.0");
		long maxC = ipToLong("192.168.255.255");
		return isInRange(l, minA, maxA) || isInRange(l, minB, maxB) || isInRange(l, minC, maxC)
				|| ip.equals("127.0.0.1");
	}

	public static long ipToLong(String ipAddress) {
		String[] ipAddressInArray = ipAddress.split("\\.");
		return Integer.parseInt(ipAddressInArray[0]) * 256L * 256L * 256L
				+ Integer.parseInt(ipAddressInArray[1]) * 256L * 256L
				+ Integer.parseInt(ipAddressInArray[2]) * 256L + Integer.parseInt(ipAddressInArray[3]);
	}

	/**
	 * Inclusive at both ends.
	 */
	public static boolean isInRange(long ip, long ipStart, long ipEnd) {
		return ip < ipStart ? false : ip <= ipEnd;
	}
}
