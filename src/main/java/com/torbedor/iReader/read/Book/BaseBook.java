/*
 * Base for every reader book type. The constructor loads the shelf record for a file from the
 * database, or creates and inserts one. create picks a subclass by file extension. Paging, chapter
 * and position calls go to a LayoutCore that must be set with setLayoutCore first, and openAsync
 * opens the file on a background thread through BookOpenTask. deleteBook removes the database rows
 * and files for a shelf record, loadHighlights feeds saved highlights from the database into the
 * layout core, and subclasses supply format-specific behaviour through the abstract methods.
 */
package com.torbedor.iReader.read.Book;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;

import server.BookFormatInfo;

import dialog.FileItem;

import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBook {
    public static final int STATUS_0 = 0;

    public static final int CODE_405 = 405;
    public static final int CODE_406 = 406;
    public static final int CODE_407 = 407;
    public static final int CODE_408 = 408;

    public static final int FORMAT_20707 = 20707;
    public static final int FORMAT_20704 = 20704;
    public static final int FORMAT_20708 = 20708;
    public static final int FORMAT_20706 = 20706;

    public static final int BOOK_TYPE_0 = 0;
    public static final int BOOK_TYPE_1 = 1;
    public static final int BOOK_TYPE_2 = 2;
    public static final int BOOK_TYPE_3 = 3;
    public static final int BOOK_TYPE_4 = 4;
    public static final int BOOK_TYPE_5 = 5;
    public static final int BOOK_TYPE_9 = 9;
    public static final int BOOK_TYPE_6 = 6;
    public static final int BOOK_TYPE_7 = 7;
    public static final int BOOK_TYPE_8 = 8;

    protected static final int PARSE_STATE_0 = 0;
    protected static final int PARSE_STATE_1 = 1;
    protected static final int PARSE_STATE_2 = 2;
    protected static final int PARSE_STATE_3 = 3;

    protected int pageIndex;
    protected String savedPosition;
    protected List<ChapterItem> chapters;

    protected BookFormatInfo formatInfo;

    /**
     * Rendering engine for this book; it is null until setLayoutCore is called, and the goto,
     * page-turn and chapter methods use it without a null check, so it must be set before they
     * run.
     */
    protected LayoutCore layoutCore;
    protected Book_Property bookProperty;
    /**
     * Starts as the stored read position of the shelf record and is replaced only through
     * setLastPosition.
     */
    protected String lastPosition;
    protected boolean stateFlag;
    public BookItem bookItem;
    /**
     * True only when the constructor found no database record and inserted a new one.
     */
    protected boolean newBook;
    protected int readMode = 1;

    protected BaseBook(String fileName) {
        // When no record exists, a new BookItem is built using getBookType, which runs before the
        // subclass constructor body, so its result must not depend on subclass fields. For files
        // whose getFileType is 5, the resource id, name and type are copied from the file's
        // properties.
        bookItem = DBAdapter.getInstance().queryBook(fileName);

        if (null == bookItem) {
            newBook = true;
            bookItem = new BookItem(fileName);
            bookItem.mType = getBookType();
            if (FileItem.getFileType(fileName) == 5) {
                Book_Property bookProperty = LayoutCore.getFileBookProperty(fileName);
                //从文件获取属性,赋值给bookItem的类属性
                if (bookProperty != null) {
                    bookItem.mResourceId = bookProperty.getBookMagazineId();
                    bookItem.mResourceName = bookProperty.getBookMagazineName();
                    bookItem.mResourceType = bookProperty.getZYBookType();
                }
            }

            // The new book takes the class stored as mBookShlefCurrClass in the general config.
            bookItem.mClass = ((ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass));
            // 插入新书到db
            bookItem.mID = DBAdapter.getInstance().insertBook(bookItem);
        }
        lastPosition = bookItem.mReadPosition;
    }

    /**
     * 异步打开
     */
    public void openAsync() {
        // Does nothing without a layout core or when the book is already open; otherwise openFile
        // runs on a new thread and returns at once, so callers check isBookOpened to learn when
        // opening has finished.
        if (layoutCore != null && !layoutCore.isBookOpened()) {
            Runnable runnable = new BookOpenTask(this);
            new Thread(runnable).start();
        }
    }

    protected int openFile() {
        // When reached through openAsync this runs on the BookOpenTask thread, and the core's
        // result code is dropped there.
        return layoutCore.openBook(bookItem.mFile, null);
    }

    public void setPageIndex(int index) {
        pageIndex = index;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /** True for books laid out as fixed pages; text books flow into pages, so false here. */
    public boolean isPagedLayout() {
        return false;
    }

    public static BaseBook create(String fileName) {
        // Returns null for a null, missing or zero-size file and for any extension not listed; htm
        // and html both map to HtmlBook.
        if (fileName == null) {
            return null;
        }

        if (!FILE.isExist(fileName)) {
            return null;
        }

        if (FILE.getSize(fileName) <= 0) {
            return null;
        }

        BaseBook book = null;
        String ext = FILE.getExt(fileName);
        if ("ebk3".equals(ext)) {
            book = new OnlineBook(fileName);
        } else if ("txt".equals(ext)) {
            book = new DocFeatureReadBook(fileName);
        } else if ("epub".equals(ext)) {
            book = new EpubBook(fileName);
        } else if ("ebk2".equals(ext)) {
            book = new TextBook(fileName);
        } else if ("umd".equals(ext)) {
            book = new PaginatedReadBook(fileName);
        } else if ("chm".equals(ext)) {
            book = new ChmBook(fileName);
        } else if ("htm".equals(ext) || "html".equals(ext)) {
            book = new HtmlBook(fileName);
        } else if ("opub".equals(ext)) {
            book = new OfficeBook(fileName);
        } else if ("mobi".equals(ext)) {
            book = new ZipBook(fileName);
        }

        return book;
    }

    /**
     * 删除bookitem对应的本地数据
     *
     * @param item
     * @return
     */
    public static boolean deleteBook(BookItem item) {

        if (item == null) {
            return false;
        }

        // Deletes the record, its bookmarks and its highlights from the database, then the book
        // file, its cache file and its cover. It returns true for any non-null item without
        // checking whether each deletion succeeded.
        long ID = item.mID;
        int bookID = item.mBookID;
        String file = item.mFile;
        // 删除数据库信息
        DBAdapter.getInstance().deleteBook(ID);
        DBAdapter.getInstance().deleteBookMarkByBookId(ID);
        DBAdapter.getInstance().deleteHighLightByBookId(ID);
        // 删除缓存文件和封面
        FILE.delete(file);
        FILE.delete(PATH.getBookCacheFilePath(file));
        FILE.delete(PATH.getCoverJpgPath(file));

        // 根据downtotalsize为特殊值，删除漫画目录
        if (CartoonUtil.isSpecialValue(item.mDownTotalSize)) {
            // The cartoon directory is deleted on a separate thread, so it may still exist when
            // this method returns.
            Runnable runnable = new DeleteBookTask(item);
            (new Thread(runnable)).start();
        }
        return true;
    }


    public static Book_Property getFileProperty(String fileName) {
        return LayoutCore.getFileBookProperty(fileName);
    }

    public boolean isEpubTrail() {
        if (bookProperty == null) {
            return false;
        }

        return bookProperty.isZYEpubTrail();
    }

    public String getChapterName(String position) {
        if (layoutCore == null) {
            return null;
        }

        return layoutCore.getChapterNameByPosition(position);
    }

    public abstract ArrayList<ChapterItem> loadChapters(boolean sort);

    public abstract void reflow();

    public abstract int getChapterCount();

    public abstract int getCurrentPage();

    public abstract int getPageCount();

    public abstract int getBookType();

    public abstract String getTitle();

    public abstract boolean canZoom();

    public abstract void setZoom(float x, float y);

    public abstract boolean hasCover();

    public abstract boolean isLoaded();

    public abstract boolean isReady();

    public abstract boolean isSelectable();

    public abstract boolean canRotate();

    public abstract boolean canSearch();

    public abstract boolean hasNotes();

    public abstract ArrayList<ReadState> getNotes();

    public abstract void addHighlight(BookHighLight l);

    public abstract void updateHighlight(BookHighLight l, int color);

    public abstract void updateHighlightRemark(BookHighLight l, String remark);

    public abstract ArrayList<BookHighLight> getHighlights();

    /**
     * Empty hook that subclasses can override to react to a chapter change.
     */
    public void onChapterChanged(int index) {

    }

    public abstract boolean hitTest(String position, float x, float y);

    public abstract boolean onLongPress(String position, float x, float y);

    /**
     * 绘制当前页
     */
    public abstract void drawPage(Object bitmapObject, float lineGap, float letterGap);

    public abstract boolean canEdit();

    public abstract Positon parsePosition(String positionString);

    public abstract String getChapterTitle(String position);

    public abstract long getChapterOffset(String position, int chapterIndex);

    public abstract boolean saveReadState(ReadState readState);

    /**
     * Empty hook for subclasses that parse in the background.
     */
    public void stopParse() {

    }

    /**
     * 主动打开书
     */
    public boolean openBook() {
        return false;
    }

    public abstract BookFormatInfo getFormatInfo();

    public void setLayoutCore(LayoutCore layoutCore) {
        this.layoutCore = layoutCore;
    }

    public final boolean isBookOpened() {
        return layoutCore != null && layoutCore.isBookOpened();
    }

    public final boolean isNewBook() {
        return newBook;
    }

    public final BookItem getBookItem() {
        return bookItem;
    }

    public String getLastPosition() {
        return lastPosition;
    }

    public final int getReadMode() {
        return readMode;
    }

    /**
     * Returns an empty string rather than null when no layout core is set.
     */
    public String getPosition() {
        if (layoutCore == null) {
            return "";
        }
        return layoutCore.getPosition();
    }

    public int getLayoutType() {
        // Yields 0 when no book property is loaded, which isVerticalLayout treats as no forced
        // direction.
        return bookProperty == null ? 0 : bookProperty.getLayoutType();
    }

    public boolean isVerticalLayout() {
        // A layout type of 2 forces vertical and 1 forces horizontal. Otherwise only the types
        // listed in isVerticalBookType follow the user's mIsVLayout setting; for example, a book
        // with no property gets layout type 0 and then depends on its book type.
        if (getLayoutType() == 2) {
            return true;
        }
        if (getLayoutType() == 1) {
            return false;
        }
        if (isVerticalBookType()) {
            return ConfigMgr.getInstance().getReadConfig().mIsVLayout;
        }
        return false;
    }

    public boolean isVerticalBookType() {
        int type = getBookType();
        // All listed cases fall through to one return, so adding a type needs only a new case
        // label; 10 and 25 have no named constant.
        switch (type) {
            case BaseBook.BOOK_TYPE_1:
            case BaseBook.BOOK_TYPE_2:
            case BaseBook.BOOK_TYPE_8:
            case BaseBook.BOOK_TYPE_9:
            case 10:
            case 25:
                return true;
        }
        return false;
    }

    public int getChapterIndex() {
        if (layoutCore == null) {
            return 0;
        }

        return layoutCore.getChapIndexCur();
    }

    public boolean gotoPosition(String positionString) {
        // Blank positions are rejected before the core is called; otherwise the core's answer is
        // returned.
        if (StringUtils.isBlank(positionString)) {
            return false;
        }

        return layoutCore.onGotoPosition(positionString);
    }

    public boolean gotoPercent(float percent) {
        // Percent is a fraction from 0 to 1 inclusive, so 0.5 reaches the core while 50 returns
        // false.
        if (percent < 0 || percent > 1) {
            return false;
        }

        return layoutCore.onGotoPercent(percent);
    }

    public boolean gotoPage(int pageIndex) {
        // Only negative indices are rejected here; the upper bound is left to the core.
        if (pageIndex < 0) {
            return false;
        }

        return layoutCore.onGotoPage(pageIndex);
    }

    public boolean prevPage(int turnEffect, int readMode) {
        // The page and chapter turn methods report true whether or not the core could move; use
        // hasPrevChapter or hasNextChapter to test first.
        layoutCore.onPrevPage(turnEffect, readMode);
        return true;
    }

    public boolean nextPage(int turnEffect, int readMode) {
        layoutCore.onNextPage(turnEffect, readMode);
        return true;
    }

    public boolean nextChapter() {
        layoutCore.onNextChap();
        return true;
    }

    public boolean prevChapter() {
        layoutCore.onPrevChap();
        return true;
    }

    public boolean hasPrevChapter() {
        return layoutCore.hasPrevChap();
    }

    public boolean hasNextChapter() {
        return layoutCore.hasNextChap();
    }

    public void setLastPosition(String position) {
        lastPosition = position;
    }

    public void setSavedPosition(String position) {
        savedPosition = position;
    }

    public void setStateFlag(boolean flag) {
        this.stateFlag = flag;
    }

    public String getSavedPosition() {
        return savedPosition;
    }

    public void loadHighlights() {
        // Needs a layout core and the record's mID. For each highlight row, the id, the start and
        // end positions and a color type derived from the remark column are added to the core. An
        // exception stops the loop, and the cursor is closed in every case.
        if (layoutCore != null) {
            Cursor cursor = DBAdapter.getInstance().queryHighLights(bookItem.mID);

            if (cursor == null) {
                return;
            }

            try {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(cursor.getColumnIndex("id"));
                    String positionStart = cursor.getString(cursor.getColumnIndex("positionstart"));
                    String positionEnd = cursor.getString(cursor.getColumnIndex("positionend"));
                    int colorType = BookHighLight.getType(cursor.getString(cursor.getColumnIndex(
                            "remark")));
                    layoutCore.addHighlightItem(id, colorType, positionStart, positionEnd);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                Util.close(cursor);
            }
        }
    }

}
