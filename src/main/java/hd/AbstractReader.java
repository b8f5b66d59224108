/*
 * Represents one book file for reading. The constructor finds the book's database record by path,
 * or builds and inserts a new one. createReader picks a format subclass from the file extension.
 * Navigation, position and highlight calls go to a LayoutCore attached through setLayoutCore. Some
 * of these calls check for a missing core and some do not, so the core must be set before paging
 * or chapter moves. State is shared through public fields such as bookItem, readPosition,
 * bookProperty and loadState. A static helper removes a book's database rows and files.
 */
package hd;

import aa.BookOpener;

import android.database.Cursor;

import androidx.annotation.NonNull;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.kt.read.models.BookPrice;

import app.bookdetail2.BookDetailController;

import local.LocalBook;

import app.reader.book.BookData;

import util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractReader {


    public static final int MSG_CLOSE = 20708;
    public static final int MSG_OPEN_FAIL = 20707;
    public static final int MSG_OPEN_START = 20704;
    /**
     * STATE_ values number the reader's lifecycle from idle (0) to closed (10); loadState starts
     * at 1, the opening value.
     */
    public static final int STATE_RENDERED = 8;
    public static final int STATE_IDLE = 0;
    public static final int STATE_OPENING = 1;
    public static final int STATE_OPENED = 2;
    public static final int STATE_LOADING = 3;
    public static final int STATE_LOADED = 4;
    public static final int STATE_PAGING = 5;
    public static final int STATE_PAGED = 6;
    public static final int STATE_RENDERING = 7;
    public static final int STATE_CLOSING = 9;
    public static final int STATE_CLOSED = 10;
    public static final int PAGE_MODE_SCROLL = 3;

    public static final int PAGE_MODE_NONE = 0;

    public static final int MSG_OPEN_SUCCESS = 20706;
    /**
     * These match the values getLayoutType returns and the literals 1 and 2 that isVerticalLayout
     * tests.
     */
    public static final int LAYOUT_DEFAULT = 0;

    public static final int LAYOUT_HORIZONTAL = 1;
    public static final int LAYOUT_VERTICAL = 2;

    public static final int ERROR_OPEN = 405;
    public static final int ERROR_FILE_MISSING = 406;
    public static final int ERROR_DRM = 407;
    public static final int ERROR_FORMAT = 408;
    /**
     * Never null after construction: the constructor assigns either the database record or a
     * freshly built item.
     */
    @NonNull
    public BookItem bookItem;

    /**
     * True only when the constructor had to create the record; setNewBook can change it later.
     */
    public boolean newBook;
    /**
     * Starts as the record's stored mReadPosition; setReadPosition only changes this field.
     */
    public String readPosition;
    /**
     * Null until setLayoutCore is called. getChapterIndex, getPositionString, getChapterName and
     * loadHighlights check for null, but the paging and chapter methods do not.
     */
    public LayoutCore layoutCore;
    public boolean isInitialized = false;
    public List<ChapterItem> chapters;
    /**
     * When null, getLayoutType returns 0 and isEpubTrail returns false.
     */
    public Book_Property bookProperty;
    public BookPrice price;
    public String positionText;

    public boolean isPaging = false;

    public boolean catalogRead;

    public int loadState = 1;
    public BookData bookData;

    public int bookIndex;
    public ArrayList<Integer> chapterIndexes;

    public AbstractReader(String path) {
        // An existing record is reused as is; only a path with no record goes through the creation
        // branch.
        bookItem = DBAdapter.getInstance().queryBook(path);
        if (bookItem == null) {
            newBook = true;

            bookItem = new BookItem(path);

            // getFileType is the subclass's override, so the new record's type comes from the
            // concrete reader class.
            bookItem.mType = getFileType();
            int fileType = LocalBook.getFileType(path);
            // Only when LocalBook classifies the path as type 5 are the resource id, name and type
            // read from the file's own property block; a null property leaves them unset.
            if (fileType == 5) {
                Book_Property mProperty = LayoutCore.getFileBookProperty(path);
                if (mProperty != null) {
                    bookItem.mResourceId = mProperty.getBookMagazineId();
                    bookItem.mResourceName = mProperty.getBookMagazineName();
                    bookItem.mResourceType = mProperty.getZYBookType();
                }
            }


            bookItem.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;

            // The shelf flag is set unless the detail controller asks to skip. The add time and
            // the database insert happen either way.
            if (!BookDetailController.INSTANCE.skipAddToShelf()) {
                bookItem.mAddToShelf = 1;
            }
            bookItem.mAddToShelfTime = System.currentTimeMillis();
            // The new record's mID comes from the insert, and deleteBook and loadHighlights later
            // key their queries on it.
            bookItem.mID = DBAdapter.getInstance().insertBook(bookItem);
        }
        readPosition = bookItem.mReadPosition;

    }

    /**
     * Returns false only for a null item; otherwise returns true without checking whether any
     * delete succeeded.
     */
    public static boolean deleteBook(BookItem item) {
        if (item == null) return false;


        long bookId = item.mID;
        int shortId = item.mBookID;
        String path = item.mFile;

        DBAdapter.getInstance().deleteBook(bookId);
        DBAdapter.getInstance().deleteBookMark(bookId);
        DBAdapter.getInstance().deleteHighLight(bookId);
        // Bookmarks and highlights are keyed by the long mID, but chapter MD5 rows are keyed by
        // mBookID turned into a string.
        DBAdapter.getInstance().deleteChapMD5(String.valueOf(shortId));

        FILE.delete(path);

        FILE.delete(PATH.getOpenFailPathFor(path));

        FILE.delete(PATH.getCoverJpgByName(path));

        // 漫画删除图片文件夹
        if (BookOpener.isCartoon(item.mDownTotalSize)) {
            // The cartoon folder is deleted on a background thread, so this method returns before
            // that delete finishes.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File dir = new File(PATH.getCartoonDirFor(String.valueOf(item.mBookID)));
                    FILE.deleteDirectory(dir);
                }
            }).start();
        }


        return true;
    }

    public static Book_Property getBookProperty(String book) {
        return LayoutCore.getFileBookProperty(book);
    }

    /**
     * Returns null for a null path, a missing file, a size of zero or less, or an extension not
     * listed. For example, "a.epub" gives an EpubReader and "a.pdf" gives null.
     */
    public static AbstractReader createReader(String filePath) {
        if (filePath == null) return null;
        if (!FILE.isExist(filePath)) {
            return null;
        }
        if (FILE.getSize(filePath) <= 0) {
            return null;
        }
        String format = FILE.getExt(filePath);

        if ("ebk3".equals(format)) {
            return new Ebk3Reader(filePath);
        } else if ("txt".equals(format)) {
            return new TxtReader(filePath);
        } else if ("epub".equals(format)) {
            return new EpubReader(filePath);
        } else if ("ebk2".equals(format)) {
            return new Ebk2Reader(filePath);
        } else if ("umd".equals(format)) {
            return new UmdReader(filePath);
        } else if ("chm".equals(format)) {
            return new ChmReader(filePath);
        } else if ("opub".equals(format)) {
            return new OpubReader(filePath);
        } else if ("mobi".equals(format)) {
            return new MobiReader(filePath);
        }
        return null;
    }


    public String getReadPosition() {
        return readPosition;
    }


    public final int getLoadState() {
        return loadState;
    }

    /**
     * Accepts file types 1, 2, 8, 9, 10 and 25. For example, UmdReader (2) and Ebk2Reader (8) both
     * pass.
     */
    public boolean isSupportedType() {
        int fileType = getFileType();
        return fileType == 1
                || fileType == 2
                || fileType == 25
                || fileType == 8
                || fileType == 9
                || fileType == 10;
    }

    public int getChapterIndex() {
        if (layoutCore == null) return 0;
        return layoutCore.getChapIndexCur();
    }

    /**
     * A book layout type of 2 forces vertical and 1 forces horizontal. Otherwise, including when
     * there is no bookProperty, the user's read setting applies, but only for supported types. For
     * example, a UmdReader with no property follows mIsVLayout.
     */
    public boolean isVerticalLayout() {
        if (getLayoutType() == 2) {
            return true;
        } else if (getLayoutType() == 1) {
            return false;
        } else if (isSupportedType()) {
            return ConfigMgr.getInstance().getReadConfig().mIsVLayout;
        }

        return false;

    }

    /**
     * Needs a non-null layoutCore, unlike getChapterIndex, which falls back to 0.
     */
    public boolean hasNextChapter() {
        return layoutCore.hasNextChap();
    }

    public boolean hasPrevChapter() {
        return layoutCore.hasPrevChap();
    }


    public abstract int getChapterCount();


    public abstract int getPageCount();

    public abstract int getParagraphCount();


    public String getPositionString() {
        // Returns an empty string, not null, when no core is attached.
        if (layoutCore == null) {
            return "";
        }

        return layoutCore.getPosition();
    }

    public int openBook() {
        try {
            // Any Throwable becomes -1, including one thrown because layoutCore is still null.
            return layoutCore.openBook(bookItem.mFile, null);
        } catch (Throwable e) {
            return -1;
        }
    }

    public abstract boolean supportsPaging();

    public abstract int getFileType();

    public abstract ArrayList<Bookmark> getBookmarks();

    public boolean isEpubTrail() {
        if (bookProperty == null) {
            return false;
        } else {
            return bookProperty.isZYEpubTrail();
        }
    }

    public void setReadPosition(String chapterId) {
        this.readPosition = chapterId;
    }

    /**
     * Returns true whether or not the core actually moved to another chapter.
     */
    public boolean nextChapter() {
        layoutCore.onNextChap();
        return true;
    }

    public void setBookIndex(int bookIndex) {
        this.bookIndex = bookIndex;
    }

    public void setNewBook(boolean newBook) {

        this.newBook = newBook;

    }

    /**
     * 上一章节
     */
    public boolean prevChapter() {

        layoutCore.onPrevChap();
        return true;
    }

    public boolean gotoPage(int startPos) {
        // Negative offsets are rejected before the core is called; the core's own answer decides
        // the rest.
        if (startPos < 0) return false;
        return layoutCore.onGotoPage(startPos);
    }

    public boolean gotoPosition(String position) {
        // Positions that StringUtils.isEmpty reports as empty return false without reaching the
        // core.
        if (StringUtils.isEmpty(position)) return false;
        return layoutCore.onGotoPosition(position);
    }

    public final @NonNull
    BookItem getBookItem() {
        return bookItem;
    }

    public abstract BookData getBook();


    public abstract boolean supportsHighlight();

    public abstract boolean supportsTts();

    public abstract void gotoOffset(float chapterOffset, float pageOffset);


    public abstract boolean addBookmark(Bookmark bookmark);


    public abstract boolean gotoChapter(String chapterId, float chapterOffset, float pageOffset);

    public abstract String getFormat();

    public abstract boolean supportsBookmark();

    public abstract long search(String search, int types);


    public abstract ArrayList<BookHighLight> getHighlights();

    public abstract void updateHighlightNote(BookHighLight hl, String note);

    public abstract void updateHighlightType(BookHighLight hl, int type);

    public abstract void addHighlight(BookHighLight hl);

    public abstract void reset();

    /**
     * Does nothing without a core or a cursor. Each stored row becomes a highlight item, and its
     * type is derived from the remark text. An exception mid-loop is printed, rows already added
     * stay, and the cursor is closed in finally.
     */
    public void loadHighlights() {
        if (layoutCore == null) {
            return;
        }
        Cursor c = DBAdapter.getInstance().queryHighLights(
                bookItem.mID);

        if (c == null) {
            return;
        }

        try {
            while (c.moveToNext()) {
                long id = c.getLong(c.getColumnIndex("id"));
                String startPos = c.getString(c.getColumnIndex("positionstart"));
                String endPos = c.getString(c.getColumnIndex("positionend"));
                String remark = c.getString(c.getColumnIndex("remark"));
                int type = BookHighLight.getType(remark);

                layoutCore.addHighlightItem(id, type, startPos, endPos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Util.close(c);
        }
    }

    /**
     * 确保书籍已经打开
     */
    public void ensureOpened() {
        // Opens only when a core exists and reports the book closed; openBook's result is
        // discarded.
        if (layoutCore != null && !layoutCore.isBookOpened()) {
            openBook();
        }
    }

    public abstract boolean supportsSearch();

    public abstract ArrayList<ChapterItem> getChapterList(boolean includePrice);

    public abstract String resolvePath(String path);

    public abstract void selectAt(Object target, float x, float y);

    public abstract boolean isValid();

    public abstract Positon parsePosition(String position);

    public abstract boolean supportsFontChange();

    public abstract boolean isOnlineBook();

    public void setPositionText(String position) {
        positionText = position;
    }

    public String getPositionText() {
        return positionText;
    }

    public final boolean isNewBook() {
        return newBook;
    }

    public int getLayoutType() {
        // 0 here equals LAYOUT_DEFAULT, which sends isVerticalLayout to its config fallback.
        return bookProperty == null ? 0 : bookProperty.getLayoutType();
    }

    public boolean isLocked() {
        // The base class never reports a lock; subclasses may override this.
        return false;
    }

    public final boolean isBookOpened() {
        return layoutCore != null && layoutCore.isBookOpened();
    }


    /**
     * Empty hook for subclasses; the base class does not store the value into loadState.
     */
    public void onLoadState(int loadState) {

    }

    public void setCatalogRead(boolean catalogRead) {
        this.catalogRead = catalogRead;
    }

    public void prepare() {
    }

    public abstract boolean isChapterBased();

    public void setLayoutCore(LayoutCore core) {
        this.layoutCore = core;
    }

    public abstract boolean locate(String pos, float offset, float sens);

    /**
     * 根据位置获取章节名
     */
    public String getChapterName(String position) {
        // Returns null, not an empty string, when no core is attached.
        if (layoutCore == null) {
            return null;
        }

        return layoutCore.getChapterNameByPosition(position);
    }

    public boolean gotoPercent(float percent) {
        // Accepts 0 to 1 inclusive. For example, 1.5 returns false without touching the core.
        if (percent < 0 || percent > 1)
            return false;

        return layoutCore.onGotoPercent(percent);
    }

    public boolean nextPage(int percent, int sens) {
        // 设置下一页

        layoutCore.onNextPage(percent, sens);

        // Returns true regardless of the core's result; percent and sens are passed through
        // unchanged.
        return true;
    }

    public boolean prevPage(int percent, int sens) {
        // 设置上一页

        layoutCore.onPrevPage(percent, sens);

        return true;
    }

}
