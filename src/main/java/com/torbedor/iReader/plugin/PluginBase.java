/*
 * Shared install logic for plugins keyed by mPluginId. It reads an RSA-decrypted JSON meta file
 * from the plugin directory and parses it into a PluginMeta. That meta drives the file-presence
 * check (optionally MD5-verified against signed hashes), the version and name lookups, and update
 * detection. The meta is reread from disk on every getPluginMeta call, so isInstall,
 * getCurrVersion, hasUpdate and getPluginName each reflect the file as it is at that moment.
 * Uninstall deletes the zip, the extracted folder and the plugin directory, and the finally block
 * clears the plugin from PluginPlatform.
 */
package com.torbedor.iReader.plugin;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.ByteCodec;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.RsaCipher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 插件管理模块，插件基类.
 */
public abstract class PluginBase extends AbsPlugin {

	/**
	 * Only an installed plugin can have an update. For example, installed 1.2 against web 1.5
	 * gives true, while an uninstalled plugin gives false whatever the web version.
	 */
	@Override
	public boolean hasUpdate(double webVersion) {
		if (isInstall(0, false)) {
			if (getCurrVersion() < webVersion) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Any exception during deletion makes the result false, but clearPlugin in finally still runs,
	 * so the platform forgets the plugin even after a partial delete.
	 */
	@Override
	public boolean uninstall() {

		boolean ret = true;

		try {
			/*
			 * 删除插件压缩包
			 */
			FILE.delete(PluginUtil.getZipPath(mPluginId));

			/*
			 * 删除插件存放位置
			 */
			String path = PATH.getPluginsRootDir() + mPluginId + "/";
			// Deleting the plugin directory also removes plugin.meta, so later getPluginMeta calls
			// return null and isInstall returns false.
			PluginUtil.deleteDirectory(new File(path));
			PluginUtil.deleteDirectory(new File(PluginUtil.getPlugDir(mPluginId)));
		} catch (Exception e) {
			e.printStackTrace();
			ret = false;
		} finally {
			/*
			 * 清除插件
			 */
			PluginPlatform.clearPlugin(mPluginId);
		}

		return ret;
	}

	/**
	 * Returns 0 when the plugin is not installed or the meta is unreadable. The meta version
	 * string is parsed as a double.
	 */
	@Override
	public double getCurrVersion() {
		if (isInstall(0, false)) {
			PluginMeta pluginMeta = getPluginMeta();
			if (pluginMeta != null) {
				return Double.valueOf(pluginMeta.version).doubleValue();
			}
		}
		return 0;
	}

	/**
	 * 检查插件文件是否已经安装.
	 */
	@Override
	public boolean isInstall(double minVersion, boolean checkMd5) {

		boolean ret = true;

		// A missing or unparsable meta means not installed. A nonzero minVersion also rejects
		// older installs: minVersion 2.0 against meta version 1.5 fails, and 0 skips the version
		// test.
		PluginMeta meta = getPluginMeta();
		if (meta == null) {
			return false;
		}

		if (minVersion != 0) {
			if (minVersion > Double.parseDouble(meta.version)) {
				return false;
			}
		}

		// Native libraries for this CPU are looked up in the extracted directory under the plugins
		// root. ".apk" entries map to getAPKPath, and all other entries sit directly in the plugin
		// directory.
		String libName = PluginUtil.getLibFile(PluginUtil.getCpuArchitecture());
		String dirPath = PATH.getPluginsRootDir() + meta.cfgName + "/" + PluginUtil.getPathInfo(meta.cfgName) + "/";
		String plugDir = PluginUtil.getPlugDir(meta.cfgName);

		// A meta with no file entries passes with true.
		if (meta.fileList != null) {
			for (PluginMeta.FileEntry entry : meta.fileList) {
				File file;
				// The exact .so name is tried first, and the name from getFinalSoName is the
				// fallback.
				if (entry.fileName.endsWith(".so") && entry.fileName.startsWith(libName)) {
					if (FILE.isExist(dirPath + entry.fileName)) {
						file = new File(dirPath + entry.fileName);
					} else {
						file = new File(dirPath + PluginUtil.getFinalSoName(entry.fileName, getPathInfo()));
					}
				} else if (entry.fileName.endsWith(".apk")) {
					file = new File(getAPKPath(mPluginId));
				} else {
					file = new File(plugDir + entry.fileName);
				}

				// The entry's filePath holds the "fileMD5" value from the meta. It is decrypted
				// with the embedded public key and compared, through MD5.getString, with the
				// file's computed MD5. A decrypt failure, an unreadable file or a mismatch returns
				// false.
				if (checkMd5) {
					if (!file.exists()) {
						ret = false;
						break;
					}

					byte[] expectedHash = MD5.getByte(entry.filePath);
					byte[] decryptedHash = null;
					try {
						decryptedHash = RsaCipher.decryptWithPublicKey(expectedHash,
								"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC43ybfty3yUYJylo3daJTH9CCqHp0jQBCoyb81qgo2Pkuczv0xrrn74/vml6w8l1xsU5T2CMPZvuijIA84Rkfp1bD8+8vZLRprCSSwtn+cdObkx45uIBWZj5p/JpTErwXFTNZNhi7MxoxwzpNnBK51tTOyycAeCO421FQXq4C/2wIDAQAB");
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (decryptedHash == null) {
						return false;
					}

					byte[] actualHash = MD5.md5(file);
					if (actualHash == null) {
						return false;
					} else if (!MD5.getString(actualHash).equals(MD5.getString(decryptedHash))) {
						return false;
					}
				} else {
					// Without checkMd5, the only test is that every listed file exists.
					if (!file.exists()) {
						return false;
					}
				}
			}
		}

		return ret;
	}

	@Override
	public String getPluginName() {
		PluginMeta meta = getPluginMeta();
		if (meta != null) {
			return meta.name;
		}
		return null;
	}

	/**
	 * No caching: every call reads, decrypts and parses the file again. Null means the file is
	 * missing or empty, a read or decrypt exception occurred, or the JSON is invalid.
	 */
	public PluginMeta getPluginMeta() {

		String configString = readMetaFile(mPluginId);
		if (!TextUtils.isEmpty(configString)) {
			return parseMeta(configString);
		}
		return null;
	}

	protected String getMetaPath(String pluginId) {
		return PluginUtil.getPlugDir(pluginId) + "plugin.meta";
	}

	/**
	 * Reads the whole file in 512-byte chunks, decodes it as UTF-8 and decrypts it with the
	 * embedded public key. An empty file or any exception yields null.
	 */
	protected String readMetaFile(String pluginId) {

		String metaPath = getMetaPath(pluginId);
		File metaFile = new File(metaPath);
		if (metaFile.exists()) {
			try {
				InputStream input = new FileInputStream(metaFile);
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				byte[] temp = new byte[512];
				int len;
				int size = 0;
				while ((len = input.read(temp, 0, temp.length)) > 0) {
					buffer.write(temp, 0, len);
					size += len;
				}
				if (size > 0) {
					String ret = new String(buffer.toByteArray(), "UTF-8");
					ret = RsaCipher.decryptLongText(ret,
							"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDNf/Rpgdfom9qA+gxTKiYyKNw6BXjUAtIs9K6sFInwUw7lz+CHpFpRIfaJk4UbhpvkrGPAdqVxw9F2IFARMhbMQAgRf4Qt0h0QuozFzSEIuT2NZ7XtAVnJSKBk+VAUnHSgdZ1RGp7x3YdhW8PF2els9vn+uJ7iFlMlpfzT7r1TXQIDAQAB");
					input.close();
					buffer.close();
					return ret;
				}
				input.close();
				buffer.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Missing string fields default to empty. Each "fileMD5" is stored in FileEntry.filePath,
	 * which isInstall treats as the signed hash. Any JSON error discards the partial result and
	 * returns null.
	 */
	protected PluginMeta parseMeta(String configString) {
		PluginMeta pluginMeta = new PluginMeta();
		try {
			JSONObject object = new JSONObject(configString);
			pluginMeta.name = object.optString("name", "");
			pluginMeta.cfgName = object.optString("cfgName", "");
			pluginMeta.minVersion = object.optString("minVersion", "");
			pluginMeta.maxVersion = object.optString("maxVersion", "");
			pluginMeta.version = object.optString("version", "");
			pluginMeta.mainClass = object.optString("mainClass", "");
			pluginMeta.otherInfo = object.optString("otherInfo", "");
			JSONArray fileArray = object.optJSONArray("fileList");
			if (fileArray != null) {
				int len = fileArray.length();
				for (int i = 0; i < len; ++i) {
					PluginMeta.FileEntry fileEntry = new PluginMeta.FileEntry();
					if (fileArray.getJSONObject(i) != null) {
						fileEntry.fileName = fileArray.getJSONObject(i).optString("fileName", "");
						fileEntry.filePath = fileArray.getJSONObject(i).optString("fileMD5", "");
						pluginMeta.fileList.add(fileEntry);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return pluginMeta;
	}

	/**
	 * 解压APK中的SO库文件到固定目录.
	 */
	protected boolean extractLibs(String currPath, int arch) {

		// The target is <pluginsRoot>/<pluginId>/<currPath>/. The method passes the package path,
		// that target, the arch's library prefix and currPath to ByteCodec.extractLibs and returns
		// its result.
		String targetPath = PATH.getPluginsRootDir() + mPluginId + "/" + currPath + "/";
		FILE.createDir(targetPath);

		String prefix = PluginUtil.getLibFile(arch);
		return ByteCodec.extractLibs(getAPKPath(mPluginId), targetPath, prefix, currPath);
	}

	/**
	 * Web and hot-fix plugins use <plugDir><pathInfo>.apk and all others use .jar. pluginID only
	 * picks the directory and the extension, while the file stem comes from this object's
	 * getPathInfo().
	 */
	public String getAPKPath(String pluginID) {
		if (PluginUtil.isWebPlugin(pluginID) || PluginUtil.isHotFix(pluginID)) {
			return PluginUtil.getPlugDir(pluginID) + getPathInfo() + ".apk";
		} else {
			return PluginUtil.getPlugDir(pluginID) + getPathInfo() + ".jar";
		}
	}

	/**
	 * Unlike getAPKPath, the package name here is the given fileName plus ".jar". Its "assets"
	 * directory is handed to ByteCodec.extractDirectory with the plugin directory as target.
	 */
	protected boolean extractAssets(String pluginId, String fileName) {
		String targetPath = PluginUtil.getPlugDir(pluginId);
		String apkPath = targetPath + fileName + ".jar";
		return ByteCodec.extractDirectory(apkPath, targetPath, "assets");
	}

	public PluginBase(String pid) {
		super(pid);
	}

	/**
	 * Nothing to do at this level, so it always reports success.
	 */
	@Override
	public boolean install() {
		return true;
	}
}
