/*
 * Describes a cloud e-book entry; isValid requires non-empty bookId, title and url and a positive
 * fileSize.
 */
package cloudbackup;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

public class EbookInfo {
	public String bookId;
	
	/**
	 * not null
	 */
	public String title;

	/**
	 * not null
	 */
	public String url;
	
	public int fileSize;
	
	/**
	 * nullable
	 */
	public String coverUrl;
	public int progress;
	public int readPos;
	public int version;
	
	public boolean isValid() {
		boolean valid = !TextUtils.isEmpty(bookId) 
				&& !TextUtils.isEmpty(title)
				&& !TextUtils.isEmpty(url)
				&& fileSize > 0;
		
		return valid;
	}
	
	public String getFileName() {
		String ext = FILE.getExt(url);
		
		// Uses the .ebk3 extension when the url has none; the file always lands in the books
		// directory, named by bookId.
		if (TextUtils.isEmpty(ext)) {
			ext = ".ebk3";
		}
		return PATH.getBooksDir() + bookId + "." + ext;
	}
}
