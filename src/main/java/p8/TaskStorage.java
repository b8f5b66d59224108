package p8;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.region.ZipUtils;

import app.security.CommonUtils;

import org.json.JSONObject;

public class TaskStorage {

	public final static String keyPrefix;

	public static TaskStorage instance;

	static {
		keyPrefix = buildPrefix();
	}

	public static TaskStorage getInstance() {
		if (instance == null) {
			synchronized (TaskStorage.class) {
				instance = new TaskStorage();
			}
		}
		return instance;
	}

	public static String getPrefix() {
		return keyPrefix;
	}

	/**
	 * Files with this app's prefix that belong to another user or customer are deleted; the
	 * current user's files are returned, or null when the directory is missing.
	 */
	public synchronized List<File> cleanAndList() {
		File targetDir = new File(PATH.getTaskDir());
		final String suffix = userSuffix();
		final List<File> deleteFiles = new ArrayList<File>();
		if (targetDir.exists()) {
			File[] fileArr = targetDir.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String filename) {
					if (util.StringUtil.isEmpty(filename)) {
						return false;
					}
					if (!filename.startsWith(getPrefix())) {
						return false;
					}
					if (filename.startsWith(getPrefix() + suffix)) {
						return true;
					} else {
						File file = new File(dir.getAbsolutePath() + File.separator + filename);
						deleteFiles.add(file);
						return false;
					}
				}
			});
			for (int i = 0, size = deleteFiles.size(); i < size; i++) {
				File deleteFile = deleteFiles.get(i);
				if (deleteFile.exists()) {
					deleteFile.delete();
				}
			}
			deleteFiles.clear();
			return (fileArr != null) ? Arrays.asList(fileArr) : null;
		}
		return null;
	}

	public synchronized String readContent(String key) {
		String filePath = getFilePath(key);
		String value = "";
		File file = new File(filePath);
		BufferedInputStream bufferedInputStream = null;
		ByteArrayOutputStream out = null;
		try {
			if (file.exists()) {
				bufferedInputStream = new BufferedInputStream(new FileInputStream(file));

				byte[] byteBuf = new byte[4096];
				int len = 0;
				out = new ByteArrayOutputStream();
				while ((len = bufferedInputStream.read(byteBuf, 0, byteBuf.length)) > 0) {
					out.write(byteBuf, 0, len);
				}
				if (out.size() > 0) {
					// Files are compressed UTF-8 JSON. A read or decompress failure deletes the
					// file and returns "".
					byte[] curByte = ZipUtils.decompress(out.toByteArray());
					value = new String(curByte, "UTF-8");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (file.exists()) {
				file.delete();
			}
			value = "";
		} finally {
			FILE.close(bufferedInputStream);
			FILE.close(out);
		}
		return value;
	}

	public synchronized String getData(String key) {
		String value = readContent(key);
		if (util.StringUtil.isEmpty(value)) {
			return "";
		}
		try {
			JSONObject jSon = new JSONObject(value);
			String data = jSon.optString("data", "");
			return data;
		} catch (Exception e) {
		}
		return "";
	}

	public String getFilePath(String key) {
		// The path concatenates the task dir, app prefix, user name, "&", customer id, "_" and the
		// key. The dir string must end with a separator.
		return PATH.getTaskDir() + keyPrefix + userSuffix() + "_" + key;
	}

	public static String buildPrefix(){
		return MD5.getMD5(CommonUtils.getDeviceId(APP.getAppContext()));
	}

	public static String userSuffix() {
		String userName = Account.getInstance().getUserName();
		userName = util.StringUtil.isEmpty(userName) ? "" : userName;
		// Anonymous users still get a suffix, "&" followed by the customer id.
		return userName + "&" + Device.CUSTOMER_ID;
	}

	/**
	 * 方法描述：更新数据文件
	 */
	public synchronized void touch(String key) {
		// Rewrites the record with preTime set to now, which restarts its interval. Records
		// missing a required field are left unchanged.
		String value = readContent(key);
		if (util.StringUtil.isEmpty(value)) {
			return;
		}
		try {
			JSONObject jSon = new JSONObject(value);
			int taskId = jSon.getInt("task");
			String version = jSon.getString("version");
			long interval = jSon.getLong("interval");
			String flag = jSon.getString("flag");
			String data = jSon.getString("data");

			JSONObject json = new JSONObject();
			json.put("task", taskId);
			json.put("interval", interval);
			json.put("version", version);
			json.put("preTime", System.currentTimeMillis());
			json.put("flag", flag);
			json.put("data", data);
			String line = json.toString();
			saveFile(key, line);
		} catch (Exception e) {
		}
	}

	/**
	 * 方法描述：更新数据文件 data
	 */
	public synchronized void updateData(String key, String data) {
		String value = readContent(key);
		if (util.StringUtil.isEmpty(value)) {
			return;
		}
		try {
			JSONObject jSon = new JSONObject(value);
			int taskId = jSon.getInt("task");
			String version = jSon.getString("version");
			long interval = jSon.getLong("interval");
			long preTime = jSon.optLong("preTime", System.currentTimeMillis());
			String flag = jSon.getString("flag");

			JSONObject json = new JSONObject();
			json.put("task", taskId);
			json.put("interval", interval);
			json.put("version", version);
			json.put("preTime", preTime);
			json.put("flag", flag);
			json.put("data", data);
			String line = json.toString();
			saveFile(key, line);
		} catch (Exception e) {
		}
	}

	/**
	 * 方法描述：保存文件
	 */
	public synchronized void saveFile(String key, String content) {
		if (util.StringUtil.isEmpty(content)) {
			return;
		}
		String filePath = getFilePath(key);
		File file = new File(filePath);
		BufferedOutputStream bufferedOutputStream = null;
		try {
			byte[] curByte = ZipUtils.compress(content.getBytes("UTF-8"));
			if (file.exists()) {
				file.delete();
			}
			if (file.createNewFile()) {
				bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
				bufferedOutputStream.write(curByte);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (file.exists()) {
				file.delete();
			}
		} finally {
			FILE.close(bufferedOutputStream);
		}
	}

	/**
	 * @Desc 删除文件
	 */
	public boolean deleteFile(String key) {
		String filePath = getInstance().getFilePath(key);
		File file = new File(filePath);
		if (file.exists()) {
			return file.delete();
		} else {
			return true;
		}
	}

}
