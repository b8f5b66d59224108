/*
 * Holds the sales solution id, language and locale, kept in shared preferences and mirrored to a
 * file in the work directory written through Common.FileSaveDataCRC. getInstance creates the
 * single instance lazily and loads it from preferences, then falls back to the file when solution
 * id or language is empty. The setters that take several values write both stores, while the
 * single-value setters change memory only. getSalesArea chooses the region code from a test
 * setting, a stored sales tag, the loaded language or the app region, in that order.
 */
package app.account;

import android.content.Context;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.Common;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;

import java.io.UnsupportedEncodingException;

import util.StringUtil;

public class SalesSolutionConfig {
    /**
     * Null until the first getInstance call, which both creates it and runs init.
     */
    public static SalesSolutionConfig instance;
    public String solutionId;
    public static final String FILE_NAME = "ireadersl.db";
    public String language;
    public String locale = "";

    public static final String SALES_US = "US";
    public static final String SALES_PT = "PT";
    public static final String SALES_TW = "TW";
    public static final String SALES_ES = "ES";
    public static final String SALES_66 = "66";

    public static SalesSolutionConfig getInstance() {
        if (instance == null) {
            instance = new SalesSolutionConfig();
            instance.init(APP.getAppContext());
        }

        return instance;
    }

    /**
     * Example: in a non-dev build with no stored tag and an empty language, a TW region returns
     * TW; if a language is set, that language is returned as the area instead. In dev builds the
     * test setting wins and defaults to US.
     */
    public static String getSalesArea() {
        if (Util.isDevFlavour()) {
            return SPHelper.getInstance().getString("test_config_area", "US");
        }
        String sales = SPHelper.getInstance().getString("user_sales_tag", "");
        if (TextUtils.isEmpty(sales)) {
            if (TextUtils.isEmpty(SalesSolutionConfig.getInstance().getLanguage())) {
                if (APP.isTWRegion()) {
                    return SalesSolutionConfig.SALES_TW;
                } else if (APP.isESRegion()) {
                    return SalesSolutionConfig.SALES_ES;
                } else if (APP.isPTRegion()) {
                    return SalesSolutionConfig.SALES_PT;
                } else {
                    return SalesSolutionConfig.SALES_US;
                }
            } else {
                return SalesSolutionConfig.getInstance().getLanguage();
            }
        } else {
            return sales;
        }
    }

    /**
     * Preferences are used whenever they hold both values. The file is read only to fill a gap,
     * and a successful read replaces all three fields.
     */
    private void init(Context context) {
        loadFromPrefs(context);
        if (!hasSolutionAndLanguage()) {
            loadFromFile();
        }
    }

    public boolean hasSolutionAndLanguage() {
        return !StringUtil.isEmpty(solutionId) && !StringUtil.isEmpty(language);
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Persists to both stores, with locale keeping its current value.
     */
    public void setSolutionAndLanguage(String solution, String language) {
        this.solutionId = solution;
        this.language = language;
        saveToPrefs();
        writeConfigFile();
    }

    /**
     * Changes memory only; nothing is stored until a combined setter or saveToPrefs runs.
     */
    public void setSolutionId(String solution) {
        this.solutionId = solution;
    }

    public void setSolutionLanguageLocale(String solutionId, String language, String locale) {
        this.solutionId = solutionId;
        this.language = language;
        this.locale = locale;
        saveToPrefs();
        writeConfigFile();
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    /**
     * Returns false when storage is not mounted or UTF-8 encoding fails.
     */
    public boolean writeConfigFile() {
        if (!SDCARD.isMountedCached()) {
            return false;
        }

        // CRLF-separated key=value lines in a fixed order that loadFromFile reads back by
        // position, e.g. solutionId=12, language=en, locale=en-US; a null field is written as the
        // text null.
        String content = "solutionId=" + solutionId + "\r\n"
                + "language=" + language + "\r\n"
                + "locale=" + locale;
        String destFilePath = PATH.getWorkDir() + FILE_NAME;
        byte[] bytes = null;
        try {
            bytes = content.toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException exception) {
            LOG.E("solution_language", "getBytes error");
            return false;
        }

        int saveSize = Common.FileSaveDataCRC(destFilePath, bytes, bytes.length);
        // A negative size from the save deletes the file at the destination path.
        if (saveSize < 0) {
            FILE.delete(destFilePath);
        }
        return true;
    }

    public void loadFromPrefs(Context context) {
        // Each missing key reads with an empty-string default.
        solutionId = SPHelper.getInstance().getString("user_solution_id", "");
        language = SPHelper.getInstance().getString("user_language", "");
        locale = SPHelper.getInstance().getString("user_locale", "");
    }

    public void saveToPrefs() {
        SPHelper.getInstance().setString("user_solution_id", solutionId);
        SPHelper.getInstance().setString("user_language", language);
        SPHelper.getInstance().setString("user_locale", locale);
    }

    /**
     * 如果solutionId为空，返回默认值66
     */
    public String getSolutionIdOrDefault() {
        if (StringUtil.isEmpty(solutionId)) {
            return SALES_66;
        }
        return solutionId;
    }

    public String getLocale() {
        return locale;
    }

    public void loadFromFile() {
        if (!SDCARD.isMountedCached()) {
            return;
        }
        String destFilePath = PATH.getWorkDir() + FILE_NAME;
        long saveSize = FILE.getSize(destFilePath);
        // Files of two bytes or fewer are skipped, and the read buffer is two bytes shorter than
        // the file.
        if ((int) saveSize <= 2) {
            return;
        }
        byte[] data = new byte[(int) saveSize - 2];
        try {
            saveSize = Common.FileLoadDataCRC(destFilePath, data, data.length);
            // A negative load result returns before any field is changed.
            if (saveSize < 0) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String dataStr = "";
        try {
            dataStr = new String(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return;
        }

        // Example: "solutionId=12\r\nlanguage=en" splits into two lines, giving solutionId 12,
        // language en and an empty locale; with fewer than two lines all fields stay as they were.
        String[] keyValue = dataStr.split("\r\n");
        if (keyValue.length < 2) {
            return;
        }

        // Values are taken from after the first '='; a line with no '=' gives index -1 and is used
        // whole.
        int index = keyValue[0].indexOf('=');
        solutionId = keyValue[0].substring(index + 1);
        index = keyValue[1].indexOf('=');
        language = keyValue[1].substring(index + 1);
        if (keyValue.length >= 3) {
            index = keyValue[2].indexOf('=');
            locale = keyValue[2].substring(index + 1);
        } else {
            locale = "";
        }

    }

    /**
     * A stored tag takes priority in getSalesArea over language and region.
     */
    public static void setSalesTag(String value) {
        SPHelper.getInstance().setString("user_sales_tag", value);
    }
}
