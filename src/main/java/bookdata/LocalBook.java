/*
 * Describes a book on the device; equality and hash use only the integer id. Name, pinyin, search
 * pinyin and cached path are derived on first request from fileName or id and then stored, and the
 * setters overwrite those stored values.
 */
package bookdata;

import aa.BookOpener;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;
import com.torbedor.iReader.tools.FILE;

public class LocalBook{

	public static final int TYPE_NET=0;

	public static final int TYPE_LOCAL=1;

	public int id;

	public long size;

	public int type = -1;
	
	public int lastReadType = 0;

	public int source;

	public String fileName;

	public int extraId;

	public String filePath;

	public String name;

	public String pinyin;

	public int flags = 0;

	public int openType;

	public String cachedPath;

	public String searchPinyin;

	public String bookName;




	/**
	 * A null or empty name is replaced by the file name without its extension, passed through
	 * PATH.getBookNameNoQuotation, and stored.
	 */
	public String getName() {
		if(name == null || "".equals(name)) {
			name = PATH.getBookNameNoQuotation( FILE.getNameNoPostfix(fileName) );
		}
		return name;
	}

	/**
	 * get pinyin of the book name
	 * @return
	 */
	public String getPinyin() {
		// Built from getName(), so it may trigger name derivation first.
		if(pinyin == null || pinyin.equals("")) {
			pinyin = core.getPinYinStr(getName());
		}

		return pinyin;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || LocalBook.class != obj.getClass()) {
			return false;
		}
		LocalBook book = (LocalBook) obj;
		if(this.id != book.id){
			return false;
		}
		return true;
	}

	
	@Override
	public int hashCode() {
		return id;
	}

	public void setPinyin(String mPinyin) {
		pinyin = mPinyin;
	}

	public String getCachedPath() {
		if(cachedPath == null || "".equals(cachedPath)) {
			// Depending on openType, the path comes from id and extraId or from the book directory
			// plus fileName; the result stays until setCachedPath replaces it.
			if(BookOpener.usesIdPath(openType)) {
				cachedPath = PATH.getBookPathById(String.valueOf(id) , String.valueOf(extraId));
			} else {
				cachedPath = PATH.getBookDir()+ fileName;
			}
			
		}
		return cachedPath;
	}



	public String getSearchPinyin() {
		// Any exception from the pinyin lookup is swallowed, so this can return null when nothing
		// was cached.
		try {
			if (searchPinyin == null || searchPinyin.equals("")) {
				searchPinyin = SearchLocalBookUtil.getPinYin(
						getName());
			}
		} catch (Exception e) {
		}
		return searchPinyin;
	}

	public String getTypeString() {
		return ""+type;
	}

	public void setSearchPinyin(String pinyin) {
		this.searchPinyin = pinyin;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setCachedPath(String cachedPath) {
		this.cachedPath = cachedPath;
	}



}
