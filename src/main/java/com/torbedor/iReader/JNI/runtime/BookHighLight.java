/*
 * A serializable record of one text selection: start and end positions in string and long form,
 * its color, its text and an optional note. Its type is derived from the note alone.
 */
package com.torbedor.iReader.JNI.runtime;

import android.graphics.Region;
import android.text.TextUtils;

import java.io.Serializable;

// 请不要修改这个类的命名
public class BookHighLight implements Serializable {

	/**
	 * A fixed serial id keeps earlier serialized instances readable while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = -9112877215493961620L;

	public static final int TYPE_ENGINE_SELECT = -1;// 查词
	public static final int TYPE_HIGHLIGHT_LINE = 0;
	public static final int TYPE_HIGHLIGHT_ = 2;
	public static final int TYPE_HIGHLIGHT_REMARK = 1;
	public static final int TYPE_ENGINE_KEYWORDS = -2;
	public static final int DEFAULT_COLOR = 0xFFFF7200;
	// 区域
	public Region mHighLightPath;
	public Region mMarkPath;

	public long id;
	public String positionS; // 选中文字的起始位置
	public long positionSL; // 选中文字的起始位置
	public String positionE; // 选中文字的终点位置
	public long positionEL; // 选中文字的终点位置
	public long bookId; // 根据位置信息定位章节所属书籍
	public int color; // 高亮颜色
	public String summary; // 选中文字的内容
	public String remark; // 备注信息
	public long style; // 章节所属书籍地址策略ID

	public void setSummary(String summary) {
		this.summary = summary;
	}

	/**
	 * TextUtils.isEmpty treats null and "" alike, so only a non-empty remark gives
	 * TYPE_HIGHLIGHT_REMARK (1). The other TYPE constants are never returned by either getType.
	 */
	public int getType() {
		if (!TextUtils.isEmpty(remark)) {
			return BookHighLight.TYPE_HIGHLIGHT_REMARK;
		}

		return BookHighLight.TYPE_HIGHLIGHT_LINE;
	}

	/**
	 * Applies the same rule to a remark that is not yet attached to an instance.
	 */
	public static int getType(String remark) {
		if (!TextUtils.isEmpty(remark)) {
			return BookHighLight.TYPE_HIGHLIGHT_REMARK;
		}
		return BookHighLight.TYPE_HIGHLIGHT_LINE;
	}
}
