/*
 * Describes one download: display metadata (name, icon, size text, version, CRC, introduction), a
 * type code, optional DownloadExtras, and a cloudbackup.DownloadInfo that carries the file path,
 * temp path, status and total size used by DownloadManager. The constructor fixes the file path
 * and stamps the creation time. copyFrom refreshes display data on an existing record without
 * touching its path or state. toJson nests toBaseJson under "Base" and the extras under "Ext",
 * while fromJson rebuilds only the display fields, with status 0.
 */
package com.torbedor.iReader.fileDownload;

import android.text.TextUtils;

import com.torbedor.iReader.tools.FILE;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 文件下载实体基类
 */
public class DownloadInfo implements Serializable {
    /**
     * Top-level keys of toJson: Base holds the fields from toBaseJson, and Ext holds the extras
     * object.
     */
    public static final String KEY_BASE = "Base";
    public static final String KEY_EXT = "Ext";

    /**
     * 下载任务使用Json存储
     */
    public static final String KEY_TYPE = "Type";
    public static final String KEY_URL = "Url";
    public static final String KEY_ICON_URL = "IconUrl";
    public static final String KEY_SHOW_STATUS = "ShowStatus";
    public static final String KEY_DOWNLOAD_STATUS = "DownloadStatus";
    public static final String KEY_FILE_SIZE = "FileSize";
    public static final String KEY_FILE_NAME = "FileName";
    public static final String KEY_SHOW_SIZE = "ShowSize";
    public static final String KEY_APPLY_VERSION = "ApplyVersion";
    public static final String KEY_CRC = "CRC";
    public static final String KEY_INTRODUCE = "Introduce";
    public static final String KEY_VERSION = "Version";
    public static final String KEY_NAME = "Name";
    public static final String KEY_IS_RANGE = "isRange";

    private static final long serialVersionUID = -4090033680016780124L;
    public String introduce; // 简介
    public String applyVersion; // 应用版本号
    public String crc; // 校验
    public int type; // 类型
    public double version; // 版本
    public String url; // 下载地址
    public String iconUrl; // 图标地址
    public String showSize; // 展示大小
    public String name; // 名字
    public boolean isRange; // 断点续传
    public boolean showStatus; // 是否显示

    /**
     * Set only by the constructor, from System.currentTimeMillis().
     */
    public long createTime; // 任务创建时间
    public boolean isDone; // 是否完成
    public String localPath;
    public String fileName;
    public String label; // 导入字体的显示名称
    public DownloadExtras extra; // 扩展

    /**
     * Carries the on-disk path, temp path, status and total size; its filePath is the key
     * DownloadManager stores this task under.
     */
    public cloudbackup.DownloadInfo downloadTask;

    public static final int BUFFER_SIZE = 4096;
    /**
     * Type codes read by isInstallable; the values are not consecutive, so compare against the
     * constants rather than ranges.
     */
    public static final int TYPE_APK = 1;
    public static final int TYPE_FILE = 2;
    public static final int TYPE_RESOURCE = 17;
    public static final int TYPE_RESTORABLE = 6;
    public static final int TYPE_PLUGIN = 7;
    public static final int TYPE_MEDIA = 25;
    public static final int TYPE_GAME = 8;
    public static final int TYPE_PARTNER_APP = 9;
    public static final int TYPE_UPDATE = 10;

    public DownloadInfo(int type, String localPath, String url, String iconUrl, String fileName, String showSize,
                        double version, String name, boolean isRange) {
        // Shorthand with status 0, empty applyVersion, crc and introduce, and no extras.
        this(type, localPath, 0, url, iconUrl, fileName, showSize, "", "", "",
                version, name, isRange, null);
    }

    public DownloadInfo(int type, String localPath, int state, String url, String iconUrl, String fileName,
                        String showSize, String applyVersion, String crc, String introduce, double version, String name,
                        boolean isRange, DownloadExtras extra) {
        super();
        this.type = type;
        this.url = url;
        this.iconUrl = iconUrl;
        this.fileName = fileName;
        this.showSize = showSize;
        this.applyVersion = applyVersion;
        this.crc = crc;
        this.introduce = introduce;
        this.version = version;
        this.name = name;
        this.isRange = isRange;
        // showStatus always starts true here; fromJson overwrites it afterwards with the stored
        // value.
        showStatus = true;

        this.extra = extra;

        // A null or empty localPath is replaced by the standard download path for fileName before
        // the cloudbackup record is built.
        if (localPath == null || localPath.equals("")) {
            localPath = FileDownloadConfig.getDownloadFilePath(fileName);
        }

        downloadTask = new cloudbackup.DownloadInfo(localPath, url, state, isRange, true);
        createTime = System.currentTimeMillis();
    }

    /**
     * Returns the path DownloadManager uses as the task key, or "" when there is no downloadTask.
     */
    public String getFilePath() {
        return downloadTask == null ? "" : downloadTask.filePath;
    }

    /**
     * 只拷贝展示参数，不拷贝下载状态参数
     */
    public void copyFrom(DownloadInfo info) {
        if (info == null) {
            return;
        }

        // Copies isDone and the display fields but leaves type, createTime, label and downloadTask
        // alone, so the existing path, status and size survive; extra is shared by reference, not
        // copied.
        this.isDone = info.isDone;
        this.isRange = info.isRange;
        this.url = info.url;
        this.applyVersion = info.applyVersion;
        this.crc = info.crc;
        this.iconUrl = info.iconUrl;
        this.introduce = info.introduce;
        this.name = info.name;
        this.showSize = info.showSize;
        this.extra = info.extra;
        this.fileName = info.fileName;

        this.version = info.version;

        this.showStatus = info.showStatus;
    }

    protected JSONObject toJson() {
        try {
            JSONObject jb = new JSONObject();
            // A failed base section makes the whole result null rather than a partial object.
            JSONObject b = toBaseJson();
            if (b == null)
                return null;
            jb.put(KEY_BASE, b);
            // Missing extras become an empty Ext object; extra.toJson() can itself return null on
            // failure.
            jb.put(KEY_EXT, extra == null ? new JSONObject() : extra.toJson());
            return jb;
        } catch (Exception e) {
            return null;
        }
    }

    protected JSONObject toBaseJson() {
        try {
            JSONObject j = new JSONObject();
            j.put(KEY_TYPE, type);
            j.put(KEY_ICON_URL, iconUrl);
            // showStatus is written as 1 or 0, which fromJson reads back with optInt(..., 1) == 1.
            j.put(KEY_SHOW_STATUS, showStatus ? 1 : 0);
            j.put(KEY_SHOW_SIZE, showSize);
            j.put(KEY_APPLY_VERSION, applyVersion);
            j.put(KEY_CRC, crc);
            j.put(KEY_INTRODUCE, introduce);
            j.put(KEY_VERSION, version);
            j.put(KEY_NAME, name);
            j.put(KEY_IS_RANGE, isRange);
            j.put(KEY_FILE_NAME, fileName);

            // Download state comes from downloadTask; an exception here is caught below and yields
            // null.
            j.put(KEY_DOWNLOAD_STATUS, downloadTask.status);
            j.put(KEY_FILE_SIZE, downloadTask.totalSize);
            j.put(KEY_URL, url);

            return j;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Writes a subset of toBaseJson, with no file name, URL, status or file size; any exception
     * gives "".
     */
    protected String toJsonString() {
        try {
            JSONObject j = new JSONObject();
            j.put(KEY_TYPE, type);
            j.put(KEY_ICON_URL, iconUrl);
            j.put(KEY_SHOW_STATUS, showStatus ? 1 : 0);
            j.put(KEY_SHOW_SIZE, showSize);
            j.put(KEY_APPLY_VERSION, applyVersion);
            j.put(KEY_CRC, crc);
            j.put(KEY_INTRODUCE, introduce);
            j.put(KEY_VERSION, version);
            j.put(KEY_NAME, name);
            j.put(KEY_IS_RANGE, isRange);
            return j.toString();
        } catch (Exception e) {
            return "";
        }
    }

    protected static DownloadInfo fromJson(JSONObject json) {
        try {
            // Type is mandatory: getInt throws when it is missing or not numeric, or when json is
            // null, and the method then returns null. Every other field falls back to a default,
            // with isRange true and showStatus shown.
            int type = json.getInt(KEY_TYPE);
            String iconUrl = json.optString(KEY_ICON_URL, "");
            boolean showStatus = json.optInt(KEY_SHOW_STATUS, 1) == 1;
            String showSize = json.optString(KEY_SHOW_SIZE, "");
            String applyVersion = json.optString(KEY_APPLY_VERSION, "");
            String crc = json.optString(KEY_CRC, "");
            String introduce = json.optString(KEY_INTRODUCE, "");
            double version = json.optDouble(KEY_VERSION, 0);
            String name = json.optString(KEY_NAME, "");
            boolean isRange = json.optBoolean(KEY_IS_RANGE, true);

            // Url, FileName, DownloadStatus and FileSize are not read, so the rebuilt info has an
            // empty url and file name and no extras.
            DownloadInfo downloadInfo = new DownloadInfo(type, "", 0, "",
                    iconUrl, "", showSize, applyVersion, crc, introduce, version, name, isRange, null);

            // Status is forced to 0, and showStatus is re-applied because the constructor always
            // sets it true.
            downloadInfo.downloadTask.status = 0;
            downloadInfo.showStatus = showStatus;

            return downloadInfo;
        } catch (Exception e) {
            return null;
        }
    }

    public boolean verifyFile() {
        String fullPath = FileDownloadConfig.getDownloadFilePath(fileName);
        if (FILE.isExist(fullPath)) {
            if (!TextUtils.isEmpty(crc)) {
                if (!crc.equals("0")) {
                    // 校验结果未被使用，始终视为有效
                }
            }
        }
        return true;
    }

    /**
     * True only for TYPE_APK, TYPE_PLUGIN, TYPE_GAME, TYPE_PARTNER_APP and TYPE_UPDATE; for
     * example, TYPE_RESOURCE (17) or TYPE_RESTORABLE (6) gives false.
     */
    public static boolean isInstallable(int type) {
        return type == TYPE_APK || type == TYPE_PLUGIN || type == TYPE_GAME || type == TYPE_PARTNER_APP
                || type == TYPE_UPDATE;
    }
}
