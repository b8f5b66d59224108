/*
 * Holds the user's solution id, language and locale in a lazily created singleton. The values are
 * persisted twice: in shared preferences, and in a file in the backup directory written and read
 * through Common's FileSaveDataCRC and FileLoadDataCRC. On first access the preferences are read,
 * and the file is consulted only when the id or language is still empty. Each save writes both
 * copies. Static helpers also start the remote sales and country-code lookups and resolve the
 * sales tag with fallbacks.
 */
package com.torbedor.iReader.account;

import android.content.Context;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.Common;
import com.torbedor.iReader.ad.AdManager;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;

import java.io.UnsupportedEncodingException;

import util.StringUtils;

public class SolutionConfig {

    public static final String DEFAULT_SOLUTION_ID = "66";
    public static final String DEFAULT_REGION = "US";
    private static final String CONFIG_FILE_NAME = "ireadersl.db";

    private String solutionId;
    private String language;
    private String locale = "";

    private static SolutionConfig instance;

    private SolutionConfig() {
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Falls back to "66" only in this getter; isValid still sees the raw field, so a missing id
     * keeps the config invalid.
     */
    public String getSolutionId() {
        if (StringUtils.isEmpty(solutionId)) {
            return DEFAULT_SOLUTION_ID;
        }
        return solutionId;
    }

    public void setSolutionId(String solutionId) {
        this.solutionId = solutionId;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    /**
     * Not synchronized. The first call constructs the instance and loads it from storage, which
     * reads preferences and possibly the file.
     */
    public static SolutionConfig getInstance() {
        if (instance == null) {
            instance = new SolutionConfig();
            instance.init(APP.getAppContext());
        }
        return instance;
    }

    /**
     * The file serves as a backup: it is read only when preferences lack the id or language. When
     * the file is readable, its values replace all three fields, including any locale the
     * preferences held.
     */
    private void init(Context ctx) {
        loadFromPrefs(ctx);
        if (!isValid()) {
            loadFromFile();
        }
    }

    public boolean isValid() {
        return !StringUtils.isEmpty(solutionId) && !StringUtils.isEmpty(language);
    }

    public void saveSolution(String solutionId, String language) {
        this.solutionId = solutionId;
        this.language = language;

        saveToPrefs();
        saveToFile();
    }

    public void saveSolutionWithLocale(String solutionID, String language, String locale) {
        this.solutionId = solutionID;
        this.language = language;
        this.locale = locale;

        saveToPrefs();
        saveToFile();
    }

    /**
     * The file size minus two bytes is the content length handed to FileLoadDataCRC; files of two
     * bytes or fewer are ignored and leave the fields as they were.
     */
    public void loadFromFile() {
        if (!SDCARD.isMountedCached()) return;

        String path = PATH.getBackupDir() + CONFIG_FILE_NAME;
        int len = (int) FILE.getSize(path);
        if (len <= 2) return;
        len -= 2;
        byte[] buf = new byte[len];
        try {
            // If FileLoadDataCRC throws, the exception is printed and parsing continues on
            // whatever the buffer holds.
            if (Common.FileLoadDataCRC(path, buf, len) < 0) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String content;
        try {
            content = new String(buf, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return;
        }

        // Needs at least two lines. Each value is the text after the first '=', so "language=en"
        // yields "en"; a line without '=' is taken whole because indexOf returns -1. A missing
        // third line clears locale.
        String[] datas = content.split("\r\n");
        if (datas.length < 2) {
            return;
        }
        solutionId = datas[0].substring(datas[0].indexOf('=') + 1);
        language = datas[1].substring(datas[1].indexOf('=') + 1);
        if (datas.length >= 3) {
            locale = datas[2].substring(datas[2].indexOf('=') + 1);
        } else {
            locale = "";
        }
    }

    /**
     * Returns true whenever a write is attempted, including when FileSaveDataCRC reports an error
     * and the file is deleted. Returns false only when storage is not mounted or encoding fails.
     */
    public boolean saveToFile() {
        if (!SDCARD.isMountedCached()) return false;

        StringBuilder sb = new StringBuilder();
        sb.append("solutionId=" + solutionId + "\r\n");
        sb.append("language=" + language + "\r\n");
        // locale gets no trailing CRLF, so splitting in loadFromFile yields exactly three entries.
        sb.append("locale=" + locale);
        String path = PATH.getBackupDir() + CONFIG_FILE_NAME;
        byte[] contentByte;

        try {
            contentByte = sb.toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            LOG.E("solution_language", "getBytes error");
            return false;
        }
        if (Common.FileSaveDataCRC(path, contentByte, contentByte.length) < 0) {
            FILE.delete(path);
        }
        return true;
    }

    /**
     * Overwrites all three fields; absent keys give empty strings, which isValid treats as not
     * set.
     */
    public void loadFromPrefs(Context ctx) {
        solutionId = SPHelper.getInstance().getString(
                "user_solution_id", "");
        language = SPHelper.getInstance().getString(
                "user_language", "");
        locale = SPHelper.getInstance().getString(
                "user_locale", "");
    }

    public void saveToPrefs() {
        SPHelper.getInstance().setString(
                "user_solution_id", solutionId);
        SPHelper.getInstance().setString(
                "user_language", language);
        SPHelper.getInstance().setString(
                "user_locale", locale);
    }

    /**
     * Starts the sales and country-code requests, whose results arrive later through their
     * listeners, then loads the ad list.
     */
    public static void refreshConfig() {
        SolutionConfig.fetchSales();
        SolutionConfig.fetchCountryCode();
        AdManager.loadAdList();
    }

    public static void fetchSales() {
        com.torbedor.net.HttpChannel request = new com.torbedor.net.HttpChannel();
        request.setListener(new SalesResponseListener());
        request.getString(URL.addCommonParams("https://abs.books.example/svc/u/p/api.php?Act=get_sales"));
    }

    public static void fetchCountryCode() {
        com.torbedor.net.HttpChannel httpRequest = new com.torbedor.net.HttpChannel();
        httpRequest.setListener(new CountryCodeResponseListener());
        httpRequest.getString(URL.addCommonParams("https://abs.books.example/svc/u/p/api.php?Act=getCountryCode"));
    }

    public static String getSalesTag() {
        // Channel check; the channel name is fixed at build time
        if ("gp_120161".equals("dev")) {
            return SPHelper.getInstance().getString("test_config_area", DEFAULT_REGION);
        }
        // A non-empty stored tag is returned first; otherwise the configured language; otherwise
        // DEFAULT_REGION.
        String saleTag = SPHelper.getInstance().getString("user_sales_tag", "");
        if (TextUtils.isEmpty(saleTag)) {
            if (TextUtils.isEmpty(SolutionConfig.getInstance().getLanguage())) {
                return DEFAULT_REGION;
            } else {
                return SolutionConfig.getInstance().getLanguage();
            }
        } else {
            return saleTag;
        }
    }

    public static void setSalesTag(String tag) {
        SPHelper.getInstance().setString("user_sales_tag", tag);
    }
}
