/*
 * Describes one splash image ad parsed from JSON and keeps its image file on disk in step with it.
 * An expired ad, or one without a URL, has its files and stored size removed. A live ad is
 * downloaded to a .tmp file beside the MD5-named target. SplashFileCache marks a path as in
 * progress, so only one ad downloads it at a time. SplashDownloadListener finishes, retries or
 * records progress for that download. The size stored in SPHelperTemp under fileKey decides
 * whether a leftover .tmp file is kept or discarded.
 */
package app.splash;

import app.http.HttpRequest;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.MD5;

import java.io.Serializable;

import org.json.JSONObject;

import util.DateFormatter;
import util.StringUtils;

public class SplashAd implements Serializable {
    private static final long serialVersionUID = -7735804057137253410L;
    private static final int MAX_RETRIES = 3;
    private HttpRequest downloader;
    private long startTime;
    public long endTime;
    public long showTime;
    private String splashUrl;
    public String action;
    public String actionData;
    public String filePath;
    protected String fileKey;
    public boolean expired;
    public int priority;
    String tempFilePath;
    int retryCount;

    protected SplashAd() {
    }

    protected boolean parse(String jsonString) {
        // Starts as expired, so empty or unparsable input leaves the ad unusable.
        expired = true;
        if (StringUtils.isEmpty(jsonString)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(jsonString);
            splashUrl = json.optString("splashurl", "");
            startTime = json.optLong("starttime", 0L);
            endTime = json.optLong("endtime", 0L);
            showTime = json.optLong("showtime", 0L);
            String action_str = json.optString("action", "");
            String action_data = json.optString("data", "");
            // Expired when the current time is past endtime or either time is missing. A start
            // time still in the future does not count as expired.
            expired = DateFormatter.getCurrentTime() > endTime || startTime == 0 || endTime == 0;
            if (!StringUtils.isEmpty(action_str) && !StringUtils.isEmpty(action_data)) {
                action = action_str;
                actionData = action_data;
                LOG.I("LOG", "Splash Data Action:" + this.action + "ActionData:" + this.actionData);
            }
            // Names the file by the URL's MD5, so the same URL always maps to the same path under
            // the skins folder.
            fileKey = MD5.getMD5(splashUrl);
            filePath = PATH.getSkinsDir() + fileKey;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Valid needs both times and a URL but no match to the current time; callers check expired
        // separately.
        boolean valid = startTime > 0 && endTime > 0 && !StringUtils.isEmpty(splashUrl);
        // Runs whatever the parse result, so an invalid or expired ad still has its old files
        // cleaned up.
        prepareFile();
        return valid;
    }

    private void prepareFile() {
        // The temp file sits beside the target, so a finished download can be renamed into place.
        tempFilePath = filePath + ".tmp";
        if (expired || StringUtils.isEmpty(splashUrl)) {
            FILE.delete(filePath);
            FILE.delete(tempFilePath);
            SPHelperTemp.getInstance().setInt(fileKey, 0);
        } else if (!SplashFileCache.hasEntry(filePath)) {
            if (FILE.isExist(filePath)) {
                return;
            }
            SplashFileCache.putEntry(filePath, this);
            startDownload();
        }
    }

    final void startDownload() {
        // Cancels this ad's earlier request before a retry starts another one.
        if (downloader != null) {
            downloader.cancel();
            downloader = null;
        }
        // With no stored size, a leftover .tmp file could not be checked later, so it is discarded
        // and the download starts over.
        if (SPHelperTemp.getInstance().getInt(fileKey, 0) == 0) {
            FILE.delete(tempFilePath);
        }
        if (FILE.isExist(filePath)) {
            return;
        }
        downloader = new HttpRequest();
        downloader.setListener(new SplashDownloadListener(this));
        downloader.resumeDownload(splashUrl, tempFilePath);
    }
}
