/*
 * Times the download of up to three sample files and reports the results. start checks the locale
 * and the saved run count, resets the shared static state and begins the first download. Each
 * FileDownloadListener callback enters onDownloadFinished, which records one entry and starts the
 * next URL until urlCount files are done. reportResult then posts everything with
 * FileDownloadReportListener as the reply handler. Downloads run one after another, and isRunning
 * stays set from start until the report listener clears it.
 */
package com.torbedor.iReader.networkDiagnose;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.SolutionConfig;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.LanguageUtil;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.http.FileDownloader;
import util.DateUtil;

public class FileDownloadDiagnoser {
    /**
     * Start of the download in progress; each downloadUrl call overwrites it, so
     * onDownloadFinished always measures the latest file alone.
     */
    private static long startTime;
    private static String[] DOWNLOAD_URLS = new String[]{"http://book.img.bookservice.example/group1/M01/8B/9E/CsgAEFo7VVeEdBhlAAAAAFW3i40472.jpg?v=uX-zgvjE", "http://book.img.bookservice.example/group1/M01/8B/9E/CsgAdFo7VciEXSCnAAAAAJ459d0068.jpg?v=Rze_ZjPL", "http://epub.d.bookservice.example/group1/M01/DE/4A/CsgAEFj_KP2ED9JHAAAAAP5r82w75.epub?v=-ovyTWX3"};
    /**
     * Index of the next URL to fetch. downloadUrl advances it before downloading, so during a
     * download it is one past the current file.
     */
    private static int urlIndex = 0;
    /**
     * Number of URLs fetched in the current run; start sets it before the first download and
     * onDownloadFinished compares urlIndex against it.
     */
    private static int urlCount = 3;
    /**
     * Entries gathered across the download chain; start recreates it so a new run never carries
     * entries from an earlier one.
     */
    private static JSONArray results;
    /**
     * Package-visible so that FileDownloadReportListener can clear it once the report reply
     * arrives.
     */
    static boolean isRunning = false;

    public FileDownloadDiagnoser() {
    }

    public static void start() {
        try {
            // Nothing runs while a sequence is active or when the locale code begins with "zh-".
            if (!isRunning && !LanguageUtil.getCurrentLocaleCode().startsWith("zh-")) {
                int count = SPHelper.getInstance().getInt("netDownFileCount", 0);
                // A count of 0 runs at once, a count of 1 runs only after more than 86400 seconds
                // (24 hours) since netDownFileTime, and any higher count never runs.
                if (count == 0) {
                    isRunning = true;
                    urlIndex = 0;
                    results = new JSONArray();
                    // about half of the runs skip the last download
                    urlCount = System.currentTimeMillis() % 2L == 0L ? DOWNLOAD_URLS.length - 1 : DOWNLOAD_URLS.length;
                    downloadUrl(DOWNLOAD_URLS[urlIndex]);
                } else if (count == 1) {
                    long now = System.currentTimeMillis();
                    long lastTime = SPHelper.getInstance().getLong("netDownFileTime", 0L);
                    // Example: a stored time 90,000,000 ms before now gives 90,000 s, which passes
                    // the 86400 s check; a missing time reads as 0 and gives an elapsed value far
                    // above the limit.
                    long elapsedSeconds = (now - lastTime) / 1000L;
                    if (elapsedSeconds > 86400L) {
                        isRunning = true;
                        urlIndex = 0;
                        results = new JSONArray();
                        urlCount = System.currentTimeMillis() % 2L == 0L ? DOWNLOAD_URLS.length - 1 : DOWNLOAD_URLS.length;
                        downloadUrl(DOWNLOAD_URLS[urlIndex]);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps a position in DOWNLOAD_URLS to the label sent as "domain"; any index other than 0, 1 or
     * 2 gives "unknow".
     */
    private static String sourceName(int index) {
        if (index == 0) {
            return "10kPic";
        } else if (index == 1) {
            return "100kPic";
        } else {
            return index == 2 ? "epub" : "unknow";
        }
    }

    private static void downloadUrl(String url) {
        FileDownloader downloader = new FileDownloader();
        downloader.setListener(new FileDownloadListener());
        String savePath = PATH.getCacheDir() + System.currentTimeMillis();
        // The index is advanced before the download starts, so onDownloadFinished uses urlIndex -
        // 1 for the file that just finished.
        ++urlIndex;
        startTime = System.currentTimeMillis();
        downloader.downloadToFile(url, savePath);
    }

    static void onDownloadFinished(boolean success) {
        try {
            long now = System.currentTimeMillis();
            long duration = now - startTime;
            JSONObject entry = new JSONObject();
            // For example, after the first file urlIndex is 1, so the entry is labeled
            // sourceName(0), which is "10kPic".
            entry.put("domain", sourceName(urlIndex - 1));
            entry.put("cname", success ? "success" : "failure");
            // Download entries reuse the field names of the name-resolution report, with an empty
            // ip and the outcome in cname.
            entry.put("ip", "");
            entry.put("time", duration);
            results.put(entry);
            // With urlCount 2 the chain stops after the second file (urlIndex 2); with urlCount 3
            // it stops after the third.
            if (urlIndex < urlCount) {
                downloadUrl(DOWNLOAD_URLS[urlIndex]);
            } else {
                reportResult(results);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the same account and device report as NetworkDiagnoser.reportResult, with the
     * download entries under "netResult", and posts it as the report_info form field. isRunning
     * stays set until FileDownloadReportListener handles the reply.
     */
    private static void reportResult(JSONArray downloadResults) throws Exception {
        JSONObject report = new JSONObject();
        report.put("username", Account.getInstance().getUserName());
        report.put("palmCid", Device.CUSTOMER_ID);
        report.put("model", DeviceInfor.deviceModel);
        report.put("ver", DeviceInfor.osVersion);
        report.put("netType", String.valueOf(DeviceInfor.getNetType(APP.getAppContext())));
        report.put("time", DateUtil.formatTime(System.currentTimeMillis()));
        report.put("locale", LanguageUtil.getCurrentLocaleCode());
        report.put("ipAddress", SolutionConfig.getInstance().getIpAddress());
        report.put("netResult", downloadResults);
        String reportInfo = report.toString();
        Map<String, String> params = new HashMap<>();
        params.put("report_info", reportInfo);
        LOG.I("diagnoseResult", reportInfo);
        RequestUtil.onPostData("https://api.bookservice.example/user/palm/report", params, new FileDownloadReportListener());
    }
}
