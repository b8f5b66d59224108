/*
 * Describes one bookshelf entry. The name, pinyin forms and cover path are computed on first read
 * and cached. Equality and hashing use bookId alone, so two items with the same id match in sets
 * and maps.
 */
package app.reader.book;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.tools.FILE;

/**
 * 书架书籍
 */
public class BookItem2 {
	public static final int TYPE_ONLINE = 0;// 在线
	public static final int TYPE_LOCAL = 1;// 本地

	public int bookType;// 书籍类型
	public int bookId;// 每本书唯一id
	public String fileName;
	public String filePath;
	public int formatType; // 格式

	public long fileLength;
	private String bookName;

	public String author;
	public int sourceType;// 书籍来源
	public int highLightColor = -1;
	public int flag = 0;

	private String pinYin;
	private String pinYinSearch;
	private String coverPath;

	public int status = 0;

	/**
	 * A null or empty name is rebuilt from fileName without its extension; the cached value stays
	 * until setBookName replaces it.
	 */
	public String getBookName() {
		if (bookName == null || "".equals(bookName)) {
			bookName = PATH.getBookNameNoQuotation(FILE.getNameNoPostfix(fileName));
		}
		return bookName;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	/**
	 * Derived from getBookName and cached; changing the name later does not refresh it unless the
	 * field is cleared through setPinYin.
	 */
	public String getPinYin() {
		if (pinYin == null || pinYin.equals("")) {
			pinYin = core.getPinYinStr(getBookName());
		}
		return pinYin;
	}

	public void setPinYin(String pinYin) {
		this.pinYin = pinYin;
	}

	public String getPinYinSearch() {
		// Any exception is swallowed, so this can return null when the conversion fails.
		try {
			if (pinYinSearch == null || pinYinSearch.equals("")) {
				pinYinSearch = SearchLocalBookUtil.getPinYin(getBookName());
			}
		} catch (Exception e) {
		}

		return pinYinSearch;
	}

	public void setPinYinSearch(String pinYinSearch) {
		this.pinYinSearch = pinYinSearch;
	}

	public String getCoverPath() {

		if (coverPath == null || "".equals(coverPath)) {
			// Formats flagged special by CartoonUtil take a path built from bookId and bookType;
			// all others use the books directory plus fileName.
			if (CartoonUtil.isSpecialType(formatType)) {
				coverPath = PATH.getEpubPath(String.valueOf(bookId), String.valueOf(bookType));
			} else {
				coverPath = PATH.getBooksDir() + fileName;
			}
		}
		return coverPath;
	}

	public void setCoverPath(String coverPath) {
		this.coverPath = coverPath;
	}

	public String getHighLightColorText() {
		return "" + highLightColor;
	}

	public void setHighLightColor(int color) {
		this.highLightColor = color;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;

		BookItem2 other = (BookItem2) obj;
		return bookId == other.bookId;
	}

	@Override
	public int hashCode() {
		return bookId;
	}
}
