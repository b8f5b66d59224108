package bean;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;

/**
 * One book of the cloud shelf (已购/云书架), as fetched from the server and kept in cloud.db by
 * AlreBexDB. In the shelf lists a row with flags 1 is a group label, not a book; its text is in
 * bookName.
 */
public class AlreBex {

    public int bookId;

    public String author;

    /**
     * Time the book was put on the cloud shelf, in milliseconds; the time tab groups by its month.
     */
    public long updateTime;

    /**
     * Latest chapter id; a book with no local record is opened at this chapter.
     */
    public int latestCid;

    public int type;

    /**
     * 1 marks a book removed from the cloud shelf; such rows are left out of every listing.
     */
    public int status;

    /**
     * Text of a label row, or the group (month or initial letter) a book row falls in.
     */
    public String bookName;

    /**
     * 0 is a book row, 1 a label row.
     */
    public int flags;

    /**
     * 0 not known yet, 1 and 3 downloading, 4 file on disk; other values come from the download task.
     */
    public int downloadStatus;

    public int storageType;

    public int historyIndex;

    public boolean selected;

    public String downloadUrl;

    /**
     * File extension of the book.
     */
    public String suffix;

    public int version;

    public boolean drmAuth;

    public int noteCount;

    public int catalogType;

    public String genreName;

    public int genreId;

    public int orderId;

    private String name;

    private String path;

    private String pinyin;

    private String pinyinAll;

    private int extTxt5;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Local file of the book. A book fetched from the server has none stored yet: its file is the
     * name with its suffix in the books folder.
     */
    public String getPath() {
        if (path == null) {
            path = PATH.getBooksDir() + name + "." + suffix;
        }
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Pinyin of the name, whose first letter decides the group in the name tab; made from the name
     * when the server sent none.
     */
    public String getPinyin() {
        if (pinyin == null) {
            pinyin = SearchLocalBookUtil.getPinYin(name);
        }
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * Upper-case pinyin, which the shelf search matches against the upper-cased keyword.
     */
    public String getPinyinAll() {
        if (pinyinAll == null) {
            pinyinAll = getPinyin().toUpperCase();
        }
        return pinyinAll;
    }

    public void setPinyinAll(String pinyinAll) {
        this.pinyinAll = pinyinAll;
    }

    /**
     * Kept as a number; the ext_txt5 column stores it as text.
     */
    public String getExtTxt5() {
        return String.valueOf(extTxt5);
    }

    public void setExtTxt5(int extTxt5) {
        this.extTxt5 = extTxt5;
    }

    /**
     * Two records are the same book when their ids match, so a list of cloud books can drop the
     * ones already on the local shelf with removeAll.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AlreBex)) {
            return false;
        }
        return bookId == ((AlreBex) o).bookId;
    }

    @Override
    public int hashCode() {
        return bookId;
    }
}
