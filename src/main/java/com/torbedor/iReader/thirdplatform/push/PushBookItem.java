package com.torbedor.iReader.thirdplatform.push;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;

/**
 * One book of a book push, as parsed by PushRouter.parsePushConfig.
 */
public class PushBookItem {
	public int id;
	public String name;
	/**
	 * 更新信息（书籍更新推送时为最新章节名）
	 */
	public String updateInfo;
	public String url;
	public String fileName;
	public int type;
	public String genreName;
	public int genreId;
	public int orderId;

	/**
	 * 书籍在本地书籍目录下的路径
	 */
	public String getLocalPath() {
		return PATH.getBooksDir() + fileName;
	}

	/**
	 * Needs a positive id and non-empty name, url and fileName, the fields a download uses.
	 */
	public boolean isValid() {
		return id > 0 && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(fileName);
	}
}
