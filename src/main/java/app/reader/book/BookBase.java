/*
 * Holds one book's reading record (position, chapter, progress, update time and device name) plus
 * lazily created lists of bookmark states and highlights.
 */
package app.reader.book;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.read.Book.ReadState;

import java.util.ArrayList;

public class BookBase {
	/**
	 * bookId 唯一标识
	 */
	public String bookId;

	/**
	 * 当前章节
	 */
	public String chapterName;

	/**
	 * 书籍读取位置
	 */
	public String startPos;
	public String endPos;

	/**
	 * 当前阅读进度
	 */
	public float progress;

	/**
	 * 更新时间
	 */
	public long updateTime;

	public int markType;

	/*
	 * 笔记 书签 划线信息
	 *
	 */
	public ArrayList<ReadState> notes; // 书签
	public ArrayList<BookHighLight> highLights; // 高亮

	/**
	 * Creates the notes list on first use, so notes stays null until something is added;
	 * duplicates are kept in call order, and addHighLight follows the same rule.
	 */
	public void addNote(ReadState color) {
		if (notes == null) {
			notes = new ArrayList<ReadState>();
		}

		notes.add(color);
	}

	public void addHighLight(BookHighLight color) {
		if (highLights == null) {
			highLights = new ArrayList<BookHighLight>();
		}

		highLights.add(color);
	}

	/**
	 * 同步该进度的设备名称（云端记录的 deviceName）
	 */
	public String deviceName;

}
