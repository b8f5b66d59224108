/*
 * Manages a PDF plugin whose library and metadata file are kept in an internal location. install
 * unpacks the plugin zip when present, copies the external library and meta file inward, and
 * removes the external meta copy. uninstall deletes the zip and the internal library, and also
 * deletes the external library and plugin directory when the external library exists. Installation
 * means the internal library is a regular file, and the version comes from the "version" field of
 * the internal meta JSON, defaulting to 3.1 when that field is absent.
 */
package com.torbedor.iReader.plugin;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.region.ZipUtils;

import org.json.JSONObject;


public class PluginPDF extends AbsPlugin {

    public PluginPDF(String pluginId) {
        super(pluginId);
    }

    @Override
    public boolean hasUpdate(double currentVersion) {
        // Only an installed plugin is checked, and it reports true when the stored version is
        // lower than the passed one, e.g. stored 3.1 with 3.2 passed gives true.
        if (isInstall(0, false)) {
            String json = readMetaFile();
            try {
                if (Double.parseDouble(new JSONObject(json).optString("version", "3.1")) < currentVersion) {
                    return true;
                }
            } catch (Exception e) {
                // A missing or malformed meta file (null JSON, unparsable number) lands here and
                // reports no update.
                return false;
            }
        }
        return false;
    }

    @Override
    public String getPluginName() {
        return null;
    }

    @Override
    public boolean install() {
        // The extraction result is ignored, so whether install proceeds depends only on the
        // external library check below.
        if (FILE.isExist(PluginUtil.getZipPath(mPluginId))) {
            extractPlugin(PluginUtil.getZipPath(mPluginId));
        }
        if (FILE.isExist(PATH.getPdfLibPath())) {
            String tarLive = PATH.getInternalPdfLibPath();
            if (FILE.isExist(tarLive)) { // 如果本地存在lib库，直接删除
                FILE.delete(tarLive);
            }
            // 创建文件目录
            FILE.createDir(PATH.getPdfPluginDir());
            // A negative result from FILE.copy counts as failure, and by then the old internal
            // library has already been deleted.
            int libExtract = FILE.copy(PATH.getPdfLibPath(), tarLive);
            if (libExtract < 0) { // 复制lib出错
                return false;
            }
            // 判断插件信息文件是否存在
            if (FILE.isExist(PATH.getInternalPdfPluginMetaPath())) {
                FILE.delete(PATH.getInternalPdfPluginMetaPath());
            }
            int metaCopy = FILE.copy(PATH.getPdfMetaPath(),
                    PATH.getInternalPdfPluginMetaPath());
            if (metaCopy < 0) {
                return false;
            }
            // The external meta file is removed only after both copies succeed, so a failed
            // install leaves it in place.
            FILE.delete(PATH.getPdfMetaPath());
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isInstall(double realVerNumber, boolean isVerify) {
        String tarLive = PATH.getInternalPdfLibPath();
        File ttsLive = new File(tarLive);
        // A zero version means any installed library counts, otherwise the meta version must equal
        // realVerNumber exactly. isVerify is not read.
        if (realVerNumber == 0) {
            if (ttsLive.exists() && ttsLive.isFile()) {
                return true;
            }
        } else {
            if (ttsLive.exists() && ttsLive.isFile()) {
                return isVersionMatch(realVerNumber);
            }
        }
        return false;
    }

    private boolean isVersionMatch(double realVerNumber) {
        double versionCode = getCurrVersion();
        // getCurrVersion returns zero for a missing or unreadable meta file, so that case never
        // matches.
        if (versionCode == 0) {
            return false;
        }
        if (versionCode == realVerNumber) {
            return true;
        }
        return false;
    }

    @Override
    public double getCurrVersion() {
        String json = readMetaFile();
        if (!TextUtils.isEmpty(json)) {
            try {
                // The version is stored as a string and parsed to a double, and JSON without a
                // version field yields 3.1.
                return Double.parseDouble(new JSONObject(json).optString("version", "3.1"));
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    @Override
    public boolean uninstall() {
        String zipPath = PluginUtil.getZipPath(mPluginId);
        File zipFile = new File(zipPath);
        if (zipFile.exists() && zipFile.isFile()) {
            FILE.delete(zipPath);
        }
        String tarLive = PATH.getInternalPdfLibPath();
        File tarFile = new File(tarLive);
        if (tarFile.exists() && tarFile.isFile()) {
            FILE.delete(tarLive);
            // The external library and the plugin directory are removed only when the internal
            // library existed, and the result reflects that internal library alone.
            String libPath = PATH.getPdfLibPath();
            if (FILE.isExist(libPath)) {
                FILE.delete(libPath);
                File ttsDir = new File(PATH.getPdfPluginDir());
                if (ttsDir.exists()) {
                    PluginUtil.deleteDirectory(ttsDir);
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the whole internal meta file as UTF-8 in 512-byte chunks, returning null when the file
     * is missing or empty or when any read error occurs.
     */
    private String readMetaFile() {
        File metaFile = new File(PATH.getInternalPdfPluginMetaPath());
        if (!metaFile.exists()) {
            return null;
        }
        InputStream in = null;
        ByteArrayOutputStream out = null;
        try {
            in = new FileInputStream(metaFile);
            out = new ByteArrayOutputStream();
            int size = 0, total = 0;
            byte[] data = new byte[512];
            while ((size = in.read(data, 0, data.length)) > 0) {
                out.write(data, 0, size);
                total += size;
            }
            if (total > 0) {
                return new String(out.toByteArray(), "UTF-8");
            }
        } catch (Exception e) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 解压缩插件包
     * @param zipPath 下载后压缩包路径
     * @return 是否解压成功
     */
    private boolean extractPlugin(String zipPath) {
        ZipUtils zu = new ZipUtils();
        return zu.unzipEntries(zipPath, PATH.getPdfDir(), true);
    }

}
