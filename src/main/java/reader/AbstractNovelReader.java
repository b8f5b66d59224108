/*
 * Supplies the shared behaviour of readers whose pages come from the native layout core. loadBook
 * copies the core's book properties into bookItem, applies the language and layout settings,
 * inserts the cover pages and opens at startPosition. Bookmarks and highlights are stored through
 * the DBAdapter singleton, keyed by bookItem.mID, and highlight changes are also sent to the core
 * so its marks follow the rows. saveReadProgress reads the core's current position, derives a
 * whole-book progress value and writes the book row. Most calls check layoutCore for null first,
 * and bookProperty stays null until loadBook runs, so the capability checks return true before
 * then.
 */
package reader;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.highlight.MarkResult;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.BookSHUtil;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;

import app.region.LanguageUtil;
import webresource.ResourceProvider;

public abstract class AbstractNovelReader extends BaseReader {
    public AbstractNovelReader(String path) {
        super(path);
    }

    /**
     * Defaults to true; MyNovelReader and PlainNovelReader override it to return false.
     */
    @Override
    public boolean isSpecialFormat() {
        return true;
    }

    @Override
    public boolean loadBook() {
        // Without a layout core nothing can be opened, so the load fails before bookItem or the
        // database is touched.
        if (layoutCore == null) {
            return false;
        }
        // The properties are copied into bookItem and its row is rewritten before the config is
        // applied; mBookFromType is reset to 0 on every load.
        bookProperty = layoutCore.getBookProperty();
        if (bookProperty != null) {
            bookItem.mAuthor = bookProperty.getBookAuthor();
            bookItem.mName = bookProperty.getBookName();
            bookItem.mBookID = bookProperty.getBookId();
            bookItem.mType = bookProperty.getBookType();
            bookItem.mBookFromType = 0;
            DBAdapter.getInstance().updateBook(bookItem);
        }
        // The language and vertical-layout settings are pushed to the core and committed before
        // the covers go in and before the open call.
        applyReaderConfig();
        // Any language tag other than zh-cn or zh-tw gets the _en cover templates; slot 1 takes
        // the horizontal page and slot 2 the vertical one.
        if (!"zh-cn".equals(LanguageUtil.getLanguageTag()) && !"zh-tw".equals(LanguageUtil.getLanguageTag())) {
            layoutCore.insertCover(1, PATH.getReaderResourceDir() + "cover_en.xhtml");
            layoutCore.insertCover(2, PATH.getReaderResourceDir() + "cover_vertical_en.xhtml");
        } else {
            layoutCore.insertCover(1, PATH.getReaderResourceDir() + "cover.xhtml");
            layoutCore.insertCover(2, PATH.getReaderResourceDir() + "cover_vertical.xhtml");
        }
        // The subclass hook runs after the covers are in place, and highlights are loaded so the
        // core has them before it opens startPosition with openMode.
        beforeOpenPosition();
        loadHighlights();
        return layoutCore.openPosition(startPosition, openMode);
    }

    @Override
    public boolean canConvertChinese() {
        // Until loadBook has read the book properties conversion is allowed; afterwards the book's
        // own flag decides.
        if (bookProperty == null) {
            return true;
        }
        return bookProperty.canFanjianConversion();
    }

    @Override
    public boolean canTextToSpeech() {
        // Same rule as canConvertChinese: allowed until properties exist, then the book's flag
        // decides.
        if (bookProperty == null) {
            return true;
        }
        return bookProperty.canTextToSpeach();
    }

    @Override
    public Positon toPositon(String position) {
        return null;
    }

    @Override
    public String describePosition(String position) {
        return null;
    }

    @Override
    public void updateHighlightColor(BookHighLight highLight, int style) {
        // Only the color field and its row change; the core is not called here.
        highLight.color = style;
        DBAdapter.getInstance().updateHighLight(highLight);
    }

    @Override
    public ArrayList<ChapterItem> getChapterList(boolean forceUpdate) {
        // The list is built once and cached in chapterList, and later calls return it whatever
        // forceUpdate holds; with no core an empty list is cached.
        if (chapterList != null) {
            return (ArrayList) chapterList;
        }
        chapterList = new ArrayList<ChapterItem>();
        if (layoutCore == null) {
            return (ArrayList) chapterList;
        }
        int count = layoutCore.getCatalogCount();
        for (int i = 0; i < count; i++) {
            // An exception from the core ends the walk and keeps the chapters read so far; with 10
            // catalog entries and a failure at index 4, the list holds entries 0 to 3.
            try {
                ChapterItem ci = (ChapterItem) layoutCore.getCatalogItemByPositon(i);
                chapterList.add(ci);
            } catch (Exception e) {
                break;
            }
        }
        return (ArrayList) chapterList;
    }

    @Override
    public ResourceProvider getBook() {
        return null;
    }

    @Override
    public String getFormat() {
        return null;
    }

    @Override
    public int getPageCount() {
        return 0;
    }

    @Override
    public int getParagraphCount() {
        // The paragraph count here is the number of catalog entries, or 0 without a core.
        if (layoutCore == null) {
            return 0;
        }
        return layoutCore.getCatalogCount();
    }

    @Override
    public void onViewTouch(Object bookview, float x, float y) {
    }

    @Override
    public boolean isOnlineBook() {
        return false;
    }

    @Override
    public boolean isImageBook() {
        return false;
    }

    @Override
    public boolean isAudioBook() {
        return false;
    }

    @Override
    public boolean supportsPaging() {
        return false;
    }

    @Override
    public boolean canAddBookmark() {
        return true;
    }

    @Override
    public boolean hasBookmark(String mMethod, float x, float y) {
        if (layoutCore == null) {
            return false;
        }
        String bPosition = layoutCore.getPosition();
        // A null position from the core is reported as an existing bookmark; otherwise the
        // database is asked whether a bookmark with this book id and position string exists.
        if (bPosition == null) {
            return true;
        }
        Bookmark bm = new Bookmark();
        bm.position = bPosition;
        bm.bookId = bookItem.mID;
        return DBAdapter.getInstance().queryByUniQuecheckBookMarkExsit(bm.bookId, bm.position);
    }

    @Override
    public boolean addBookmark(String mMethod, float x, float y) {
        if (layoutCore == null) {
            return false;
        }
        String bPosition = layoutCore.getPosition();
        // Without a current position no bookmark is stored; mMethod, x and y are not used.
        if (bPosition == null) {
            return false;
        }
        Bookmark bm = new Bookmark();
        bm.position = bPosition;
        bm.percent = layoutCore.getPositionPercent();
        bm.bookId = bookItem.mID;
        // The summary is the text at the position, passed through Util.getMaxLenStr with a limit
        // of 50.
        bm.summary = Util.getMaxLenStr(layoutCore.getPositionContent(), 50);
        bm.time = System.currentTimeMillis();
        long n = DBAdapter.getInstance().insertBookMark(bm);
        // Any insert result other than -1 counts as success.
        if (n != -1) {
            return true;
        }
        return false;
    }

    @Override
    public ArrayList<Bookmark> getBookmarks() {
        long bid = bookItem.mID;
        return DBAdapter.getInstance().queryBookMarksA(bid);
    }

    public ArrayList<String> getPageFileList() {
        return null;
    }

    @Override
    public boolean deleteBookmark(Bookmark bk) {
        return DBAdapter.getInstance().deleteBookMark(bk.id);
    }

    @Override
    public ArrayList<BookHighLight> getHighlights() {
        // Highlights come from this book's database rows, not from the core.
        ArrayList<BookHighLight> list = DBAdapter.getInstance().queryHighLightsList(bookItem.mID);
        return list;
    }

    @Override
    public void deleteHighlight(BookHighLight light) {
        if (light == null) {
            return;
        }
        if (layoutCore == null) {
            return;
        }
        // The row is deleted first, then the core's item, found by id and the highlight's type.
        DBAdapter.getInstance().deleteHighLight(light.id);
        layoutCore.deleteHighlightItem(light.id, light.getType());
    }

    @Override
    public void updateHighlightRemark(BookHighLight light, String remark) {
        if (light == null) {
            return;
        }
        if (layoutCore == null) {
            return;
        }
        // The type is captured before the remark is replaced, so editHighlightItem receives the
        // type from before the edit alongside the one after it.
        int oldType = light.getType();
        light.remark = remark;
        DBAdapter.getInstance().updateHighLight(light);
        layoutCore.editHighlightItem(light.id, oldType, light.getType());
    }

    @Override
    public long addHighlight(String remark, int color) {
        if (layoutCore == null) {
            // Returns 0 without a core; otherwise the database id is returned, and an id of 0 or
            // less skips the core step.
            return 0;
        }
        BookHighLight light = new BookHighLight();
        light.bookId = bookItem.mID;
        // Start, end and summary come from the core's current selection and are stored before the
        // core mark is created.
        light.positionS = layoutCore.getHighlightPosition(true);
        light.positionE = layoutCore.getHighlightPosition(false);
        light.summary = layoutCore.getHighlightContent(-1, 0);
        light.remark = remark;
        light.color = color;
        light.id = DBAdapter.getInstance().insertHighLight(light);
        int[] origTypes = {0, 1};
        // do/while(false) runs once and gives a block that break can leave early.
        do {
            if (light.id <= 0) {
                break;
            }
            MarkResult markResult = new MarkResult();
            // The core may merge the new mark with existing ones of types 0 and 1 passed in
            // origTypes; MarkResult then carries the absorbed ids and the merged range.
            layoutCore.createHighlight(light.id, light.getType(), 1, origTypes, markResult);
            if (markResult.isMerged()) {
                boolean usedRemark = false;
                long[] delIds = markResult.getDelItems();
                StringBuilder sb = new StringBuilder();
                Cursor rst = DBAdapter.getInstance().queryHighLightByKeyIds(delIds);
                String delRemark = "";
                // collect the remarks of the merged highlights that carry a note
                while (rst.moveToNext()) {
                    // usedRemark is reset on every row, so after the loop it reflects only the
                    // last row, while sb gathers each remark whose type is 1, each followed by a
                    // newline.
                    delRemark = rst.getString(rst.getColumnIndex("remark"));
                    if (BookHighLight.getType(delRemark) == 1) {
                        usedRemark = true;
                    } else {
                        usedRemark = false;
                    }
                    if (usedRemark) {
                        sb.append(delRemark);
                        sb.append("\n");
                    }
                }
                // Absorbed rows are deleted only after their remarks have been read.
                for (int i = 0; i < delIds.length; i++) {
                    DBAdapter.getInstance().deleteHighLight(delIds[i]);
                }
                // The new remark goes last: absorbed notes A and B plus remark C give A, B and C
                // on separate lines.
                if (remark != null) {
                    sb.append(remark);
                }
                delRemark = usedRemark ? "" : null;
                // The merged start, end and summary replace the first values, and the gathered
                // text, or delRemark when nothing was gathered, becomes the stored remark.
                light.positionS = markResult.getMarkPosS();
                light.positionE = markResult.getMarkPosE();
                light.summary = layoutCore.getHighlightContent((int) light.id, usedRemark ? 1 : 0);
                light.remark = (sb.length() > 0 ? sb.toString() : delRemark);
                DBAdapter.getInstance().updateHighLight(light);
            }
        } while (false);
        return light.id;
    }

    @Override
    public void clearHighlights() {
        if (layoutCore == null) {
            return;
        }
        layoutCore.clearHighlightItems();
    }

    public void beforeOpenPosition() {
    }

    public void applyReaderConfig() {
        // A book that forbids conversion forces mLanguage to false on the config object from
        // ConfigMgr before the language code is chosen.
        Config_Read configRead = ConfigMgr.getInstance().getReadConfig();
        configRead.mLanguage = canConvertChinese() ? configRead.mLanguage : false;
        // With a traditional-Chinese app and conversion allowed the code is 1 when mLanguage is
        // set and 2 otherwise; in every other case it is 1 or 0.
        if (APP.isTraditionalChinese() && canConvertChinese()) {
            layoutCore.setConfigLanguage(configRead.mLanguage ? 1 : 2);
        } else {
            layoutCore.setConfigLanguage(configRead.mLanguage ? 1 : 0);
        }
        // The vertical layout is pushed, and the turn effect reloaded, only when this reader's
        // layout differs from the stored mIsVLayout; applyConfigChange then commits all settings.
        if (isVerticalLayout() != ConfigMgr.getInstance().getReadConfig().mIsVLayout) {
            layoutCore.setConfigIsVerticalLayout(isVerticalLayout());
            layoutCore.reloadTurnEffect();
        }
        layoutCore.applyConfigChange();
    }

    // full progress is stored in units of 1/10000000 of the book
    private void updateReadProgress() {
        // Chapter readers that are neither local nor magazine use chapter index plus in-chapter
        // percent over the catalog count; local and magazine books use mReadPercent alone. In
        // state 0 a result within 8 percent of the stored value stores -1 instead: index 3,
        // percent 0.5 and total 10 give 3500000, and a stored 3400000 differs by about 2.9
        // percent, so -1 is stored.
        boolean isLocalOrMaigzine = (bookItem.isLocalBook() || bookItem.mType == 9);
        if (!isLocalOrMaigzine && (this instanceof OnlineChapterReader || this instanceof SerialChapterReader)) {
            int index = layoutCore.getChapIndexCur();
            int total = layoutCore.getCatalogCount();
            if (progressState == 0) {
                int progress = (int) ((index + bookItem.mReadPercent) / total * 1E07F);
                if (progress > 0 && Math.abs(bookItem.mReadFullProgress - progress) * 1.0f / progress < 0.08F) {
                    bookItem.mReadFullProgress = -1;
                } else {
                    bookItem.mReadFullProgress = progress;
                }
            } else if (progressState == 1 && total == index + 1) {
                bookItem.mReadFullProgress = 10000000;
            } else {
                bookItem.mReadFullProgress = (int) ((index + bookItem.mReadPercent) / total * 1E07F);
            }
        } else if (isLocalOrMaigzine || this instanceof LocalTextReader || this instanceof PlainNovelReader || this instanceof MyNovelReader || this instanceof UmdReader || this instanceof PathReader) {
            if (progressState == 0) {
                int progress = (int) (bookItem.mReadPercent * 1E07F);
                if (progress > 0 && Math.abs(bookItem.mReadFullProgress - progress) * 1.0f / progress < 0.08F) {
                    bookItem.mReadFullProgress = -1;
                } else {
                    bookItem.mReadFullProgress = progress;
                }
            } else if (progressState == 1) {
                // PathReader stores 9999999 while the current chapter is before the last, so only
                // the last chapter reaches 10000000.
                if (this instanceof PathReader) {
                    int index = layoutCore.getChapIndexCur();
                    int total = layoutCore.getCatalogCount();
                    if (index < total - 1) {
                        bookItem.mReadFullProgress = 9999999;
                    } else {
                        bookItem.mReadFullProgress = 10000000;
                    }
                } else {
                    bookItem.mReadFullProgress = 10000000;
                }
            } else {
                bookItem.mReadFullProgress = (int) (bookItem.mReadPercent * 1E07F);
            }
        }
    }

    @Override
    public void saveReadProgress(float x, float y){
        // Nothing is saved before the core reports an open book, or when it has no position.
        if (layoutCore == null || !layoutCore.isBookOpened()) {
            return;
        }
        String bPosition = layoutCore.getPosition();
        if (bPosition == null) {
            return;
        }
        bookItem.mReadPosition = bPosition;
        bookItem.mReadPercent = layoutCore.getPositionPercent();
        long lastPreferenceTime = bookItem.mReadTime;
        bookItem.mReadTime = System.currentTimeMillis();
        updateReadProgress();
        // An mID of -1 takes the insert path; otherwise the row and the shelf progress are
        // updated, and under time sort the book is moved to the front of the order.
        if (bookItem.mID == -1) {
            DBAdapter.getInstance().insertBook(bookItem);
        } else {
            DBAdapter.getInstance().updateBook(bookItem, false);
            DBAdapter.getInstance().updateShelfReadProgress(bookItem.mID, bookItem.mReadFullProgress);
            if (BookSHUtil.isTimeSort()) {
                DBAdapter.getInstance().pushBookToFirstOrder(bookItem.mID);
            }
        }
    }

    @Override
    public int getReadMode() {
        return 0;
    }

    @Override
    public boolean isValid() {
        // PathReader overrides this to return true.
        return false;
    }
}
