/*
 * Picks a DNS server from the system properties net.dns1 to net.dns4 and classifies IPv4 addresses
 * as private. getRandomDnsServer reads each property through SystemProperties.get by reflection
 * and returns the first value that isPrivateAddress rejects. isPrivateAddress converts the address
 * with ipToLong and checks three private ranges plus loopback.
 */
package app.net.util;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 获取系统的DNS解析服务器
 */
public class DnsServerUtil {
    private static final String TAG = "a";
    private static final String DNS_PROPERTY_KEYS[] = new String[]{"net.dns1", "net.dns2", "net.dns3", "net.dns4"};

    /**
     * 获取一个有效的DNS服务器
     * @return dns服务器ip地址
     */
    public static String getRandomDnsServer() {
        Method get;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            get = c.getMethod("get", String.class);

            // Returns the first non-empty, non-private IPv4 value in dns1 to dns4 order. Returns null
            // when none qualifies or reflection fails.
            for (String key : DNS_PROPERTY_KEYS) {
                // The method is static, so invoke is given a null target.
                String server = (String) get.invoke(null, key);
                // A value that is not dotted decimal, such as an IPv6 address, makes parseInt
                // throw NumberFormatException; it is logged and the next key is tried.
                try {
                    if (!TextUtils.isEmpty(server) && !isPrivateAddress(server)) {
                        return server;
                    }
                } catch (NumberFormatException e) {
                    Log.e(TAG, "getRadomDNSServer::", e);
                }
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

    /**
     * 判断IP是否为内网IP
     * @param publicIP IP地址
     * @return 当是内网IP时返回true，否则返回false
     */
    public static boolean isPrivateAddress(String publicIP) {
        long ipNum = ipToLong(publicIP);

        long aBegin = ipToLong("10.0.0.0");
        long aEnd = ipToLong("10.255.255.255");

        long bBegin = ipToLong("172.16.0.0");
        long bEnd = ipToLong("172.31.255.255");

        long cBegin = ipToLong("192.168.0.0");
        long cEnd = ipToLong("192.168.255.255");

        return inRange(ipNum, aBegin, aEnd) || inRange(ipNum, bBegin, bEnd) || inRange(ipNum, cBegin, cEnd)
                || publicIP.equals("127.0.0.1");
    }

    private static long ipToLong(String strIp) {
        String[] ip = strIp.split("\\.");
        return (Integer.parseInt(ip[0]) * 256L * 256 * 256) + (Integer.parseInt(ip[1]) * 256L * 256) +
                (Integer.parseInt(ip[2]) * 256L) + Integer.parseInt(ip[3]);
    }

    private static boolean inRange(long ipAddress, long start, long end) {
        return ipAddress >= start && ipAddress <= end;
    }

}
