/*
 * Holds the metadata of one downloadable item together with its DownloadInfo, and converts it to
 * and from org.json objects. The main constructor works out the local file path when none is given
 * and builds the DownloadInfo from it. toJson writes the persisted fields, including download
 * status and size, and toBaseExtJson nests that under "Base" beside the ExtraInfo map under "Ext".
 * fromJson rebuilds an item from the "Base" keys alone, with an empty url and file name. copyFrom
 * lets an existing record take new metadata while it keeps its own DownloadInfo, type and creation
 * time.
 */
package download;

import android.text.TextUtils;

import cloudbackup.DownloadInfo;

import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.FILE;

import java.io.Serializable;

import org.json.JSONObject;

public class BaseInfo implements Serializable {

	public static final long serialVersionUID = -4090033680016780124L;
	
	public static final int BUFFER_SIZE = 4096;
	public static final int TYPE_APK = 1;
	public static final int TYPE_EBOOK = 2;
	public static final int TYPE_ZIP = 17;
	public static final int TYPE_SIX = 6;
	public static final int TYPE_SEVEN = 7;
	public static final int TYPE_EIGHT = 8;
	public static final int TYPE_NINE = 9;
	public static final int TYPE_TEN = 10;
	public static final int TYPE_TWELVE = 12;
	public static final int TYPE_THIRTEEN = 13;
	public static final int TYPE_TWENTY_FIVE = 25;

	public static final String BASE = "Base";
	public static final String EXT = "Ext";
	
	public static final String TYPE = "Type";
	public static final String ICON_URL = "IconUrl";
	public static final String SHOW_STATUS = "ShowStatus";
	public static final String DOWNLOAD_STATUS = "DownloadStatus";
	public static final String URL = "Url";
	public static final String FILE_SIZE = "FileSize";
	public static final String FILE_NAME = "FileName";
	public static final String SHOW_SIZE = "ShowSize";
	public static final String APPLY_VERSION = "ApplyVersion";
	public static final String CRC = "CRC";
	public static final String INTRODUCE = "Introduce";
	public static final String VERSION = "Version";
	public static final String NAME = "Name";
	public static final String IS_RANGE = "isRange";

	public long createTime;
	public int type;
	public String iconUrl;
	public String fileName;
	public String showSize;
	public String applyVersion;
	public String crc;
	public String introduce;
	public double version;
	public String name;
	public boolean showStatus;
	public boolean isRange;
	public boolean ready;
	public String label;
	public String url;
	public ExtraInfo extra;
	public DownloadInfo download;

	/**
	 * Sets showStatus to true whatever the arguments are, and stamps createTime with the current
	 * wall-clock millis. status is used only to build the new DownloadInfo, while isRange is
	 * stored here and also passed on to it.
	 */
	public BaseInfo(int t, String tempPath, int status, String url,
			String iconUrl, String fileName, String showSize,
			String applyVersion, String crc, String introduce,
			double version, String name, boolean isRange, ExtraInfo extra) {
		super();

		this.type = t;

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
		this.showStatus = true;
		this.extra = extra;

		// A null or empty tempPath falls back to the configured download location for fileName, so
		// a caller with no path still gets one derived from the file name.
		String path = tempPath == null || tempPath.equals("") ? FileDownloadConfig
				.getDownloadFilePath(fileName) : tempPath;
		download = new DownloadInfo(path, url, status, isRange, true);

		createTime = System.currentTimeMillis();
	}
	
	/**
	 * Returns the DownloadInfo's filePath, or an empty string when no DownloadInfo is attached.
	 */
	public String getTempPath() {
	    return download == null ? "" : download.filePath;
    }

	/**
	 * Produces {"Base": toJson(), "Ext": the extra map or {}}. It returns null when toJson fails
	 * or any put throws, so callers must check for null.
	 */
	public JSONObject toBaseExtJson() {
		try {
			JSONObject result = new JSONObject();
			JSONObject json = toJson();
			if (json == null) {
				return null;
			}
			result.put(BASE, json);
			json = extra == null ? new JSONObject() : extra.toJson();
			result.put(EXT, json);
			return result;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Writes the same keys as toJson except FileName, DownloadStatus, FileSize and Url. It returns
	 * an empty string if building fails.
	 */
	public String toJsonString() {
		try {
			JSONObject json = new JSONObject();
			json.put(TYPE, type);

			json.put(ICON_URL, iconUrl);
			json.put(SHOW_STATUS, showStatus ? 1 : 0);
			json.put(SHOW_SIZE, showSize);
			json.put(APPLY_VERSION, applyVersion);
			json.put(CRC, crc);
			json.put(INTRODUCE, introduce);
			json.put(VERSION, version);
			json.put(NAME, name);

			json.put(IS_RANGE, isRange);

			return json.toString();
		} catch (Exception e) {
			
		}
		return "";
	}

	/**
	 * Convenience form with status 0, an empty applyVersion, crc and introduce, and no ExtraInfo.
	 */
	public BaseInfo(int t, String tempPath, String url, String iconUrl, String fileName,
			String showSize, double version, String name, boolean isRange) {
		this(t, tempPath, 0, url, iconUrl, fileName, showSize, "", "", "",
				version, name,isRange, null);
	}
	
	/**
	 * 判断文件有效性
	 */
	public boolean checkFileValid() {
		if (FILE.isExist(FileDownloadConfig.getDownloadFilePath(fileName))
				&& !TextUtils.isEmpty(crc)) {
			crc.equals("0"); //$NON-NLS-1$
		}
	
		return true;
	}

	/**
	 * Reads download.status and download.totalSize, so a missing DownloadInfo throws inside the
	 * try and the method returns null.
	 */
	public JSONObject toJson() {
		try {
			JSONObject json = new JSONObject();
			json.put(TYPE, type);

			json.put(ICON_URL, iconUrl);
			// showStatus is encoded as 1 or 0, which matches fromJson's rule that only 1 means
			// true.
			json.put(SHOW_STATUS, showStatus ? 1 : 0);
			json.put(SHOW_SIZE, showSize);
			json.put(APPLY_VERSION, applyVersion);
			json.put(CRC, crc);
			json.put(INTRODUCE, introduce);
			json.put(VERSION, version);
			json.put(NAME, name);

			json.put(IS_RANGE, isRange);
			json.put(FILE_NAME, fileName);

			json.put(DOWNLOAD_STATUS, download.status);
			json.put(FILE_SIZE, download.totalSize);
			json.put(URL, url);
			return json;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Copies metadata only, so type, createTime, label and the DownloadInfo stay this object's
	 * own. extra ends up shared by reference with src. A null src leaves everything unchanged.
	 */
	public void copyFrom(BaseInfo src) {
		if (src == null) {
			return;
		}
		this.ready = src.ready;
		this.isRange = src.isRange;
		this.url = src.url;
		this.applyVersion = src.applyVersion;
		this.crc = src.crc;
		this.iconUrl = src.iconUrl;
		this.introduce = src.introduce;
		this.name = src.name;
		this.showSize = src.showSize;
		this.extra = src.extra;
		this.fileName = src.fileName;
		this.version = src.version;
		this.showStatus = src.showStatus;
	}

	/**
	 * Type is required: if it is absent, getInt throws and the method returns null. The other keys
	 * default to ShowStatus 1, isRange true, version 0 and empty strings. Url, FileName and extra
	 * are not restored, so the constructor gets an empty url and file name and takes its path from
	 * getDownloadFilePath("").
	 */
	public static BaseInfo fromJson(JSONObject json) {

		try {
			int type = json.getInt(TYPE);

			String iconUrl = json.optString(ICON_URL, "");
			boolean showStatus = json.optInt(SHOW_STATUS, 1) == 1 ? true
					: false;
			String showSize = json.optString(SHOW_SIZE, "");
			String applyVersion = json.optString(APPLY_VERSION, "");
			String crc = json.optString(CRC, "");
			String introduce = json.optString(INTRODUCE, "");
			double version = json.optDouble(VERSION, 0);
			String name = json.optString(NAME, "");

			boolean isRange = json.optBoolean(IS_RANGE, true);

			BaseInfo baseInfo = new BaseInfo(type, "", 0, "", iconUrl,
					"", showSize, applyVersion, crc, introduce,
					version, name, isRange, null);

			// Forces status 0 whatever DownloadStatus the JSON held. showStatus is set after
			// construction because the constructor always sets it to true.
			baseInfo.download.status = 0;
			baseInfo.showStatus = showStatus;
			return baseInfo;
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * True for type values 1, 7, 8, 9, 10, 12 and 13. TYPE_EBOOK, TYPE_ZIP, TYPE_SIX and
	 * TYPE_TWENTY_FIVE give false.
	 */
	public static boolean isSpecialType(int type){
	       return type == TYPE_APK || type == TYPE_SEVEN || type == TYPE_EIGHT
	                || type == TYPE_NINE || type == TYPE_TWELVE || type == TYPE_THIRTEEN
	                || type == TYPE_TEN;
	}
}
