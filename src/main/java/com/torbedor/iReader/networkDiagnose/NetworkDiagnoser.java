/*
 * Resolves a fixed list of host names and reports the lookup results. start checks the locale and
 * the run count kept in SPHelper, then launches NetworkDiagnoseThread. The thread calls
 * diagnoseHost for each HOSTS entry and passes the collected JSON entries to reportResult, whose
 * reply DiagnoseReportListener handles. isRunning is set before the thread starts and is cleared
 * by that listener or by a failure in the thread, so a start call made while a run is pending does
 * nothing.
 */
package com.torbedor.iReader.networkDiagnose;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.SolutionConfig;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.networkDiagnose.item.DiagnoseHostInfo;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.LanguageUtil;
import com.torbedor.iReader.tools.RequestUtil;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import util.DateUtil;

public class NetworkDiagnoser {
    /**
     * Host prefixes. Each is joined with DOMAIN_SUFFIX to form the name that is resolved, while
     * the bare prefix is reported as "domain".
     */
    private static String[] HOSTS = new String[]{"abs", "api", "cps", "sys", "uc", "book.d", "book.img", "epub.d", "icloud", "img", "img3", "img3-s", "media.d", "other.d", "uc.img"};
    private static String DOMAIN_SUFFIX = ".bookservice.example";
    /**
     * Lookups per host; the reported time is the mean of the lookups that succeed.
     */
    private static final int MAX_ATTEMPTS = 3;
    /**
     * Package-private so that DiagnoseReportListener can clear it when the report reply arrives.
     */
    static boolean isRunning = false;

    public NetworkDiagnoser() {
    }

    public static void start() {
        try {
            // Nothing runs while a run is pending or when the locale code begins with "zh-".
            if (!isRunning && !LanguageUtil.getCurrentLocaleCode().startsWith("zh-")) {
                int count = SPHelper.getInstance().getInt("netDiagnoseCount", 0);
                // A count of 0 runs at once, a count of 1 runs only after more than 86400 seconds
                // (24 hours) since netDiagnoseTime, and any higher count never runs.
                if (count == 0) {
                    isRunning = true;
                    (new NetworkDiagnoser.NetworkDiagnoseThread()).start();
                } else if (count == 1) {
                    long now = System.currentTimeMillis();
                    long lastTime = SPHelper.getInstance().getLong("netDiagnoseTime", 0L);
                    // Example: a 100,000,000 ms gap is 100,000 s, which is above 86400, so a
                    // second run starts.
                    long elapsedSeconds = (now - lastTime) / 1000L;
                    if (elapsedSeconds > 86400L) {
                        isRunning = true;
                        (new NetworkDiagnoser.NetworkDiagnoseThread()).start();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Resolves domain MAX_ATTEMPTS times and adds up the time of each lookup that returns an
     * address. Failed lookups are logged and skipped. The last resolved address supplies the
     * canonical name and IP.
     */
    private static DiagnoseHostInfo diagnoseHost(String host, String domain) {
        InetAddress address = null;
        long totalTime = 0L;
        int successCount = 0;

        for (int attempt = 0; attempt < MAX_ATTEMPTS; attempt++) {
            try {
                long begin = System.currentTimeMillis();
                InetAddress resolved = InetAddress.getByName(domain);
                long end = System.currentTimeMillis();
                if (resolved != null) {
                    totalTime += end - begin;
                    ++successCount;
                    address = resolved;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        DiagnoseHostInfo hostInfo = new DiagnoseHostInfo();
        hostInfo.setHost(host);
        // address is only set on a counted success, so successCount is at least 1 here and the
        // division is never by zero. Lookups of 40 ms and 20 ms with one failure give 60 / 2 = 30.
        if (address != null) {
            hostInfo.setCanonicalName(address.getCanonicalHostName());
            hostInfo.setIp(address.getHostAddress());
            hostInfo.setTime((int)(totalTime / successCount));
        } else {
            // When every attempt fails, the host is still reported, with an empty name and IP and
            // a time of 0.
            hostInfo.setCanonicalName("");
            hostInfo.setIp("");
            hostInfo.setTime(0);
        }

        return hostInfo;
    }

    /**
     * Puts the account, device, network type, formatted time, locale and configured IP address
     * into one JSON object, with the per-host entries under "netResult". It posts this as the
     * report_info form field, and DiagnoseReportListener handles the reply.
     */
    private static void reportResult(JSONArray results) throws Exception {
        JSONObject report = new JSONObject();
        report.put("username", Account.getInstance().getUserName());
        report.put("palmCid", Device.CUSTOMER_ID);
        report.put("model", DeviceInfor.deviceModel);
        report.put("ver", DeviceInfor.osVersion);
        report.put("netType", String.valueOf(DeviceInfor.getNetType(APP.getAppContext())));
        report.put("time", DateUtil.formatTime(System.currentTimeMillis()));
        report.put("locale", LanguageUtil.getCurrentLocaleCode());
        report.put("ipAddress", SolutionConfig.getInstance().getIpAddress());
        report.put("netResult", results);
        String reportInfo = report.toString();
        Map<String, String> params = new HashMap<>();
        params.put("report_info", reportInfo);
        LOG.I("diagnoseResult", reportInfo);
        RequestUtil.onPostData("https://api.bookservice.example/user/palm/report", params, new DiagnoseReportListener());
    }

    private static class NetworkDiagnoseThread extends Thread {
        public NetworkDiagnoseThread() {
            super("NetworkDiagnoseThread");
        }

        @Override
        public void run() {
            try {
                JSONArray results = new JSONArray();

                for (int i = 0; i < NetworkDiagnoser.HOSTS.length; ++i) {
                    try {
                        // Each host has its own try block, so an exception for one entry skips
                        // only that entry and the rest are still reported.
                        DiagnoseHostInfo hostInfo = NetworkDiagnoser.diagnoseHost(NetworkDiagnoser.HOSTS[i], NetworkDiagnoser.HOSTS[i] + NetworkDiagnoser.DOMAIN_SUFFIX);
                        JSONObject entry = new JSONObject();
                        entry.put("domain", hostInfo.getHost());
                        entry.put("ip", hostInfo.getIp());
                        entry.put("cname", hostInfo.getCanonicalName());
                        entry.put("time", hostInfo.getTime());
                        results.put(entry);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // After a successful post the flag stays set here; DiagnoseReportListener clears
                // it once the reply arrives.
                NetworkDiagnoser.reportResult(results);
            } catch (Exception e) {
                e.printStackTrace();
                // Only an exception that escapes the loop or reportResult clears the flag here, so
                // a later start can try again.
                NetworkDiagnoser.isRunning = false;
            }

        }
    }
}
