/*
 * Book row inside a book list with display fields, an editable check/description pair and string
 * flags; canDelete and isIsbn read the flags, and getIsbnKey prefixes the inherited bookId with
 * "ISBN:".
 */
package cd;

/**
 * 书单中的书籍项
 */
public class BookItem extends BookListItem {
	
	public class EditInfo {
		public boolean checked;
		public String desc;
	}

	public String picUrl;
	public String author;
	public String bookName;
	public int status;
	public boolean bookFlag = false;

	public EditInfo editInfo = new EditInfo();
	// 是否为ISBN书籍
	public String isbnFlag = "false";
	public String deletable = "true";
	
	public boolean canDelete() {
		return "true".equals(deletable);
	}

	public boolean isIsbn() {
		// Case-insensitive, unlike canDelete: a flag of "TRUE" counts as ISBN, but "TRUE" in
		// deletable would not allow deletion.
		return "true".equalsIgnoreCase(isbnFlag);
	}

	// ISBN书籍的主键
	public String getIsbnKey() {
		return "ISBN:" + bookId;
	}
}
