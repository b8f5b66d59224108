/*
 * Static path rules for downloaded files, built from the app's download, cache, font and skin
 * directories. Each helper turns a name or URL into a full path, returning an empty string for a
 * null or empty input, except getIDownPath.
 */
package com.torbedor.iReader.fileDownload;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;

import java.text.DecimalFormat;
import java.util.concurrent.atomic.AtomicInteger;

import app.region.DecimalFormatUtil;

public class FileDownloadConfig {
    public static final AtomicInteger sequence = new AtomicInteger();

    public static final String iDownDir = PATH.getIDownDir();
    public static final String cacheDir = PATH.getCacheDir();
    public static final String dbPath = PATH.getIDownDir() + "DB_FileDownload_1119.db";
    public static final DecimalFormat decimalFormat = DecimalFormatUtil.create("0.0");

    public static String getMd5CachePath(String urlPath) {
        if (null == urlPath || urlPath.equals("")) {
            return "";
        }

        // The cache file name is the MD5 of the URL, so the same URL always maps to the same cache
        // file.
        String cachePath = MD5.getMD5(urlPath);
        cachePath = cacheDir + cachePath;
        return cachePath;
    }

    public static String getFontPath(String fontName) {
        if (null == fontName || fontName.equals("")) {
            return "";
        }
        String iFont = PATH.getFontDir();
        // The extension is added only when missing. For example, "kai" becomes the font dir plus
        // "kai.ttf", and "kai.ttf" is not doubled.
        boolean ttf = fontName.endsWith(".ttf");
        if (ttf) {
            fontName = iFont + fontName;
        } else {
            fontName = iFont + fontName + ".ttf";
        }
        return fontName;
    }

    /**
     * 全屏的图片原始全路径 nameStr是全路径(String类型)的hashcode : 来唯一标识
     */
    public static String getDownloadFullIconPathHashCode(String nameStr) {
        if (null == nameStr || nameStr.equals("")) {
            return "";
        }
        // String.hashCode can be negative, giving a name that starts with "-". Different paths can
        // also share a hash.
        return cacheDir + nameStr.hashCode();
    }


    public static String getIDownPath(String bookName) {
        return iDownDir + bookName;
    }

    /**
     * main公共下载安装包路径
     */
    public static String getDownloadFilePath(String urlPath) {
        if (null == urlPath || urlPath.equals("")) {
            return "";
        }

        // When FILE.isApk accepts the name, the stored file gets an "i" suffix unless it already
        // ends in "apki". For example, "a.apk" becomes "a.apki". All other names are kept
        // unchanged.
        if (!FILE.isApk(urlPath)) { // 是否Apk
            return iDownDir + urlPath;
        } else if (urlPath.endsWith("apki")) {
            return iDownDir + urlPath;
        } else {
            return iDownDir + urlPath + "i";
        }
    }

    public static String getSkinPath(String name) {
        if (null == name || name.equals("")) {
            return "";
        }
        String iSkinDir = PATH.getSkinsDir();
        return iSkinDir + name;
    }
}
