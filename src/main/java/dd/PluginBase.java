/*
 * Base plugin logic that reads an RSA-encrypted plugin.meta file, parses its JSON into PluginMeta,
 * and uses that metadata to decide whether the plugin's files are present and, optionally, whether
 * their MD5 digests match values decrypted with an embedded public key. getPluginMeta re-reads and
 * decrypts the meta file on every call, so getCurrVersion, getPluginName, hasUpdate and isInstall
 * always see the file's current contents. Files are resolved under the plugin directory and under
 * an internal plugins directory keyed by the path info. uninstall removes both directories and the
 * downloaded zip, and clears the cached plugin context; install here does no work.
 */
package dd;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.plugin.AbsPlugin;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import app.region.RsaChunkUtil;
import app.region.ZipUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class PluginBase extends AbsPlugin {
    /**
     * Returns null when the meta file is missing, empty or cannot be decrypted, or when its JSON
     * cannot be parsed.
     */
    public PluginMeta getPluginMeta() {
        String meta = readMetaFile(mPluginId);
        if (!TextUtils.isEmpty(meta))
            return parseMeta(meta);
        else
            return null;
    }

    public PluginBase(String pluginId) {
        super(pluginId);
    }

    /**
     * Only the directory comes from pluginId; the file name plugin.meta is fixed.
     */
    public String getMetaFile(String pluginId) {
        String pluginPath = PluginUtil.getPlugDir(pluginId);
        return pluginPath + "plugin.meta";
    }

    /**
     * Ordinary plugins are stored as <pathInfo>.jar and web or hot-fix plugins as <pathInfo>.apk.
     * pathInfo comes from this plugin's getPathInfo, not from the pluginId argument.
     */
    public String getAPKPath(String pluginId) {
        if (!PluginUtil.isWebPlugin(pluginId) && !PluginUtil.isHotFix(pluginId))
            return PluginUtil.getPlugDir(pluginId) + getPathInfo() + ".jar";
        else
            return PluginUtil.getPlugDir(pluginId) + getPathInfo() + ".apk";
    }

    @Override
    public double getCurrVersion() {
        // Stays 0.0 when the plugin is not installed or its metadata cannot be read. Otherwise the
        // meta version string is parsed as a double, so "1.5" gives 1.5.
        double version = 0.0D;
        if (isInstall(0.0D, false)) {
            PluginMeta meta = getPluginMeta();
            if (meta != null)
            return Double.valueOf(meta.version);
        }
        return version;
    }

    @Override
    public String getPluginName() {
        PluginMeta meta = getPluginMeta();
        if (meta != null)
        return meta.name;
        return null;
    }

    /**
     * True only when the plugin is installed and its current version is strictly lower. For
     * example, installed 1.2 against 1.3 gives true, while 1.3 against 1.3 gives false.
     */
    @Override
    public boolean hasUpdate(double version)
    {
        if (isInstall(0.0D, false))
            if (getCurrVersion() < version)
                return true;

        return false;
    }

    /**
     * Checks that every file listed in the metadata exists and, with validate, that its MD5
     * matches. A version of 0.0 skips the version check; otherwise the meta version must be at
     * least the requested one, so asking for 2.0 against meta version 1.5 returns false. A null or
     * empty file list counts as installed.
     */
    @Override
    public boolean isInstall(double version, boolean validate)
    {
        PluginMeta meta = getPluginMeta();
        boolean result = false;

        if (meta != null)
        {
            if (version == 0.0D || !(version > Double.parseDouble(meta.version)))
            {
                // Native libraries live under <internal plugins dir>/<cfgName>/<path info>/, while
                // other files are resolved in the plugin directory.
                String soPrefix = PluginUtil.getLibFile(PluginUtil.getCpuArchitecture());
                StringBuilder basePathBuilder = new StringBuilder(PATH.getInternalPluginsDir());
                basePathBuilder.append(meta.cfgName);
                basePathBuilder.append("/");
                basePathBuilder.append(PluginUtil.getPathInfo(meta.cfgName));
                basePathBuilder.append("/");
                String basePath = basePathBuilder.toString();
                String pluginDir = PluginUtil.getPlugDir(meta.cfgName);

                if (meta.fileList != null)
                {
                    for (PluginMeta.FileEntry item : meta.fileList)
                    {
                        String fileName = item.fileName;
                        File file;

                        // Only .so files whose name starts with this CPU's library prefix use the
                        // library directory; any other .so file falls through to the plugin
                        // directory.
                        if (fileName.endsWith(".so") && fileName.startsWith(soPrefix))
                        {
                            // Native library handling
                            File targetFile = new File(basePath + fileName);
                            if (FILE.isExist(basePath + fileName))
                            {
                                file = targetFile;
                            }
                            else
                            {
                                // Get alternative path with different naming
                                String finalSoName = PluginUtil.getFinalSoName(fileName, getPathInfo());
                                // The name from getFinalSoName is not checked here; the existence
                                // check below decides whether it is present.
                                file = new File(basePath + finalSoName);
                            }
                        }
                        else if (fileName.endsWith(".apk"))
                        {
                            // Every .apk entry maps to this plugin's archive path, whatever name
                            // is listed.
                            file = new File(getAPKPath(mPluginId));
                        }
                        else
                        {
                            file = new File(pluginDir + fileName);
                        }

                        if (validate)
                        {
                            if (!file.exists())
                                return false;

                            // The stored MD5 is itself encrypted. It is decrypted with the
                            // embedded public key and must give the same string as a digest of the
                            // file on disk; a decryption error, an unreadable file or a mismatch
                            // makes the whole check false.
                            byte[] expectedMd5 = MD5.getByte(item.fileMd5);
                            byte[] decryptedMd5 = null;

                            try
                            {
                                String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC43ybfty3yUYJylo3daJTH9CCqHp0jQBCoyb81qgo2Pkuczv0xrrn74/vml6w8l1xsU5T2CMPZvuijIA84Rkfp1bD8+8vZLRprCSSwtn+cdObkx45uIBWZj5p/JpTErwXFTNZNhi7MxoxwzpNnBK51tTOyycAeCO421FQXq4C/2wIDAQAB";
                                decryptedMd5 = RsaChunkUtil.decryptBytes(expectedMd5, publicKey);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                            if (decryptedMd5 == null)
                                return false;

                            // Calculate actual file MD5 and compare
                            byte[] actualMd5 = MD5.md5(file);
                            if (actualMd5 == null)
                                return false;

                            String expectedMd5Str = MD5.getString(decryptedMd5);
                            String actualMd5Str = MD5.getString(actualMd5);

                            if (!actualMd5Str.equals(expectedMd5Str))
                                return false;
                        }
                        else
                        {
                            if (!file.exists())
                                return false;
                        }
                    }
                }

                // Reached only after every listed file has passed. result is never changed, so a
                // missing meta or a too-old version returns false.
                return true;
            }
        }

        return result;
    }

    /**
     * Read plugin meta file (plugin.meta)
     * @param pluginId plugin identifier
     * @return decrypted meta content or null
     */
    public String readMetaFile(String pluginId) {
        String metaPath = getMetaFile(pluginId);
        File metaFile = new File(metaPath);

        if (metaFile.exists()) {
            try {
                // Read the encrypted meta file
                FileInputStream fis = new FileInputStream(metaFile);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[512];
                int totalRead = 0;
                int bytesRead;

                // Appends each chunk until the end of the stream, so files of any size are read
                // whole before decryption.
                while ((bytesRead = fis.read(buffer, 0, buffer.length)) > 0) {
                    baos.write(buffer, 0, bytesRead);
                    totalRead += bytesRead;
                }

                String result = null;
                // A zero-length file yields null without attempting decryption; any I/O or
                // decryption error is printed and null is returned.
                if (totalRead > 0) {
                    String encryptedContent = new String(baos.toByteArray(), "UTF-8");
                    String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDNf/Rpgdfom9qA+gxTKiYyKNw6BXjUAtIs9K6sFInwUw7lz+CHpFpRIfaJk4UbhpvkrGPAdqVxw9F2IFARMhbMQAgRf4Qt0h0QuozFzSEIuT2NZ7XtAVnJSKBk+VAUnHSgdZ1RGp7x3YdhW8PF2els9vn+uJ7iFlMlpfzT7r1TXQIDAQAB";
                    result = RsaChunkUtil.decryptString(encryptedContent, publicKey);
                }

                fis.close();
                baos.close();
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }


    /**
     * Missing string keys become "", and a missing fileList leaves the list empty. Any JSON error,
     * such as a fileList element that is not an object, discards the whole result and returns
     * null.
     */
    public PluginMeta parseMeta(String json) {
        PluginMeta result = new PluginMeta();
        try {
            JSONObject meta = new JSONObject(json);
            result.name = meta.optString(PluginMeta.NAME_KEY, "");
            result.cfgName = meta.optString(PluginMeta.CFG_NAME_KEY, "");
            result.minVersion = meta.optString(PluginMeta.MIN_VERSION_KEY, "");
            result.maxVersion = meta.optString(PluginMeta.MAX_VERSION_KEY, "");
            result.version = meta.optString(PluginMeta.VERSION_KEY, "");
            result.mainClass = meta.optString(PluginMeta.MAIN_CLASS_KEY, "");
            result.otherInfo = meta.optString(PluginMeta.OTHER_INFO_KEY, "");
            JSONArray fileList = meta.optJSONArray(PluginMeta.FILE_LIST_KEY);
            int count;
            if (fileList != null) {
                count = fileList.length();
                for (int i = 0; i < count; i++) {
                    PluginMeta.FileEntry entry = new PluginMeta.FileEntry();
                    if (fileList.getJSONObject(i) != null) {
                        entry.fileName = fileList.getJSONObject(i).optString("fileName", "");
                        entry.fileMd5 = fileList.getJSONObject(i).optString("fileMD5", "");
                        result.fileList.add(entry);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return result;
    }

    /**
     * Reports success without doing anything; subclasses perform the real installation.
     */
    @Override
    public boolean install() {
        return true;
    }

    /**
     * Deletes the downloaded zip, the internal library directory and the plugin directory. The
     * cached context is cleared in finally, so it is dropped even when a deletion throws, in which
     * case false is returned.
     */
    @Override
    public boolean uninstall() {
        try {
            FILE.delete(PluginUtil.getZipPath(mPluginId));
            String plugPath = PATH.getInternalPluginsDir() + mPluginId + "/";
            PluginUtil.deleteDirectory(new File(plugPath));
            PluginUtil.deleteDirectory(new File(PluginUtil.getPlugDir(mPluginId)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            PluginContextManager.clearPluginContext(mPluginId);
        }
        return true;
    }

    /**
     * itemIndex selects the library prefix through getLibFile, and install passes the CPU
     * architecture. Matching entries are extracted from the plugin archive into <internal plugins
     * dir>/<plugin id>/<pathInfo>/, which is created first.
     */
    public boolean unzipLibs(String pathInfo, int itemIndex) {
        String libPath = PATH.getInternalPluginsDir() + mPluginId + "/" + pathInfo + "/";
        FILE.createDir(libPath);
        String soName = PluginUtil.getLibFile(itemIndex);
        return PluginUtil.unzipFileByRegForPlug(getAPKPath(mPluginId), libPath, soName, pathInfo);
    }

    /**
     * Unzips only the assets folder of <plugin dir>/<pathInfo>.jar, into the plugin directory
     * itself.
     */
    public boolean extractAssets(String pluginId, String pathInfo) {
        String path = PluginUtil.getPlugDir(pluginId);
        return ZipUtils.unzipFolder(path + pathInfo + ".jar", path, "assets");
    }
}
