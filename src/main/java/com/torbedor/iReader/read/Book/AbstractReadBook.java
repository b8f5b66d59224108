/*
 * Base for books laid out by the inherited layoutCore. setZoom reads the current position and
 * percentage from the core and turns them into a full-book progress figure in updateReadPercent.
 * It then writes the book record and shelf progress through DBAdapter. Bookmarks and highlights
 * are kept in the database and mirrored into the core, and getChapterOffset handles highlights the
 * core merges. openBook pulls metadata from the core's book property, applies the read config,
 * inserts covers, recommendations and highlights, then opens at lastPosition.
 */
package com.torbedor.iReader.read.Book;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.highlight.MarkResult;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.BookSHUtil;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.tools.LanguageUtil;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;

public abstract class AbstractReadBook extends BaseBook
{
    /**
     * Created on the first loadRecommend and reused after that; its callback inserts
     * recommendation pages into the core.
     */
    protected resource.BookResourceLoader recommender;
    // How full progress is derived: 0 applies the 8% rule, 1 marks the end reached, other values store it as read.
    protected int progressMode;

    protected AbstractReadBook(String path)
    {
        super(path);
    }


    @Override
    public void setZoom(float scale, float density)
    {
        // Nothing is saved until a book is open and the core reports a position.
        if (layoutCore == null || !layoutCore.isBookOpened()) return;
        String pos = layoutCore.getPosition();
        if (pos == null) return;

        bookItem.mReadPosition = pos;
        bookItem.mReadPercent = layoutCore.getPositionPercent();
        long oldTime = bookItem.mReadTime;
        bookItem.mReadTime = System.currentTimeMillis();
        // Must run after mReadPercent is refreshed on the line above, since updateReadPercent
        // reads it.
        updateReadPercent();
        if (bookItem.mID == -1)
        {
            DBAdapter.getInstance().insertBook(bookItem);
        } else
        {
            DBAdapter.getInstance().updateBook(bookItem, false);
            // For an existing book, shelf progress is written separately with the value just
            // computed, which may be -1.
            DBAdapter.getInstance().updateShelfReadProgress(bookItem.mID, bookItem.mReadFullProgress);
            if (BookSHUtil.isTimeSort())
            {
                DBAdapter.getInstance().pushBookToFirstOrder(bookItem.mID);
            }
        }

    }

    // Full progress is kept in units of 1/10,000,000 of the book
    private void updateReadPercent()
    {
        // For chapter-based formats, progress is (chapter index + fraction within chapter) /
        // chapter count, scaled to 10,000,000. For example, chapter 3 of 10 at 0.5 gives 3.5 / 10
        // * 10000000 = 3500000. Subclasses matched by neither branch leave mReadFullProgress
        // unchanged.
        if (this instanceof TextBook || this instanceof com.torbedor.iReader.read.Book.OnlineBook )
        {
            int chapterId = layoutCore.getChapIndexCur();
            int catalogNum = layoutCore.getCatalogCount();
            if(progressMode == 0)
            {
                int catalogPercent = (int) ((chapterId + bookItem.mReadPercent) / catalogNum * 10000000);
                // In mode 0, a stored value within 8% of the new one is replaced by -1. For
                // example, stored 3400000 against 3500000 differs by 100000, about 2.9%, so -1 is
                // stored. A new value of 0 or less skips the test and is stored as is.
                if (catalogPercent > 0 && Math.abs(bookItem.mReadFullProgress - catalogPercent) * 1.0f / catalogPercent < 0.08f)
                {
                    bookItem.mReadFullProgress = -1;
                } else
                {
                    bookItem.mReadFullProgress = catalogPercent;
                }
            }
            else if(progressMode == 1 && catalogNum == (chapterId + 1))
            {
                // Mode 1 forces 10000000 only on the last chapter (index catalogNum - 1); on
                // earlier chapters it falls through to the plain formula below.
                bookItem.mReadFullProgress = 10000000;
            }
            else
            {
                bookItem.mReadFullProgress = (int) ((chapterId + bookItem.mReadPercent) / catalogNum * 10000000);
            }
        }else if (this instanceof DocFeatureReadBook ||
                this instanceof PaginatedReadBook ||
                this instanceof ZipBook ||
                this instanceof OfficeBook ||
                this instanceof EpubBook)
        {
            {
                if(progressMode == 0)
                {
                    // Whole-document formats use the position fraction alone, so 0.25 gives
                    // 2500000, with the same 8% rule in mode 0.
                    int progress = ((int) (bookItem.mReadPercent * 10000000));
                    if (progress > 0 && Math.abs(bookItem.mReadFullProgress - progress) * 1.0f / progress < 0.08f)
                    {
                        bookItem.mReadFullProgress = -1;
                    } else
                    {
                        bookItem.mReadFullProgress = progress;
                    }
                }else if(progressMode == 1) {
                    // An EPUB not yet in its last chapter is held at 9999999, one below the full
                    // 10000000.
                    if (this instanceof EpubBook && layoutCore.getChapIndexCur() < layoutCore.getCatalogCount() - 1) {
                        bookItem.mReadFullProgress = 9999999;
                    } else {
                        bookItem.mReadFullProgress = 10000000;
                    }
                }else{
                    bookItem.mReadFullProgress = ((int) (bookItem.mReadPercent * 10000000));
                }
            }
        }
    }

    @Override
    public boolean hitTest(String pos, float x, float y)
    {
        // The pos argument is ignored. The bookmark takes the core's current position, percentage
        // and up to 50 characters of text there, with endTime holding the book id.
        if (layoutCore == null) return false;
        pos = layoutCore.getPosition();
        if (pos == null) return false;
        ReadState state = new ReadState();
        state.summary = pos;
        state.progress = layoutCore.getPositionPercent();
        state.endTime = bookItem.mID;
        state.note = Util.getMaxLenStr(layoutCore.getPositionContent(), 50);
        state.updateTime = System.currentTimeMillis();
        // True when the insert returned a row id other than -1.
        return DBAdapter.getInstance().insertBookMark(state) != -1;
    }

    @Override
    public boolean onLongPress(String pos, float x, float y)
    {
        if (layoutCore == null)
            return false;
        pos = layoutCore.getPosition();
        // Returns true when the core has no position. Otherwise it returns whether a bookmark
        // already exists for this book id at the current position.
        if (pos == null) return true;
        ReadState state = new ReadState();
        state.summary = pos;
        state.endTime = bookItem.mID;
        return DBAdapter.getInstance().queryByUniQuecheckBookMarkExsit(state.endTime, state.summary);
    }

    @Override
    public boolean saveReadState(ReadState state)
    {
        return DBAdapter.getInstance().deleteBookMark(state.startTime);
    }

    @Override
    public ArrayList<ChapterItem> loadChapters(boolean brief)
    {
        // chapters is built once and cached. If the core is missing on the first call, the cached
        // list stays empty for later calls too.
        if (chapters == null)
        {
            chapters = new ArrayList<ChapterItem>();
            if (layoutCore == null) return (ArrayList<ChapterItem>) chapters;
            int count = layoutCore.getCatalogCount();
            for (int i = 0; i < count; i++)
            {
                chapters.add((ChapterItem) layoutCore.getCatalogItemByPositon(i));
            }
        }
        return (ArrayList<ChapterItem>) chapters;
    }

    @Override
    public ArrayList<ReadState> getNotes()
    {
        return DBAdapter.getInstance().queryBookMarksA(bookItem.mID);
    }

    @Override
    public ArrayList<BookHighLight> getHighlights()
    {
        return DBAdapter.getInstance().queryHighLightsList(bookItem.mID);
    }

    @Override
    public void reflow()
    {
        if (layoutCore == null) return;
        // Clears only the core's highlight items; database rows are kept.
        layoutCore.clearHighlightItems();
    }

    @Override
    public void addHighlight(BookHighLight cur)
    {
        if (cur == null || layoutCore == null) return;

        // Removes the highlight from the database, then from the core by id and type.
        DBAdapter.getInstance().deleteHighLight(cur.id);
        layoutCore.deleteHighlightItem(cur.id, cur.getType());
    }

    @Override
    public long getChapterOffset(String remark, int color)
    {
        if (layoutCore == null) return 0;
        // Builds a highlight from the core's current selection bounds and text, then stores it to
        // obtain the id used to register it with the core.
        BookHighLight added = new BookHighLight();
        added.bookId = bookItem.mID;
        added.positionS = layoutCore.getHighlightPosition(true);
        added.positionE = layoutCore.getHighlightPosition(false);
        added.summary = layoutCore.getHighlightContent(-1, 0);

        added.remark = remark;
        added.color = color;

        added.id = DBAdapter.getInstance().insertHighLight(added);
        int types[] = {0, 1};
        // Only a positive id is handed to the core; any other insert result is returned unchanged.
        if (added.id > 0)
        {
            MarkResult markResult = new MarkResult();
            layoutCore.createHighlight(added.id, added.getType(), 1, types, markResult);
            // When the core merges the new mark with existing ones, getDelItems lists the absorbed
            // ids. Their type-1 remarks are collected and their rows deleted, then the new row is
            // rewritten with the merged bounds, summary and combined remarks.
            if (markResult.isMerged())
            {
                String tmpRemark = null;
                long[] keyIds = markResult.getDelItems();
                StringBuilder stringBuilder = new StringBuilder();
                Cursor csr = DBAdapter.getInstance().queryHighLightByKeyIds(keyIds);
                boolean unionRemark = false;
                while (csr.moveToNext())
                {
                    String remarks = csr.getString(csr.getColumnIndex("remark"));
                    // unionRemark reflects only the last row read from the cursor.
                    unionRemark = BookHighLight.getType(remarks) == 1;
                    if (unionRemark)
                    {
                        stringBuilder.append(remarks);
                        stringBuilder.append("\n");
                    }
                }
                for (int tmpId = 0; tmpId < keyIds.length; tmpId++)
                {
                    DBAdapter.getInstance().deleteHighLight(keyIds[tmpId]);
                }

                if (remark != null)
                {
                    // The new remark goes after the merged ones, each of which ends in a newline.
                    stringBuilder.append(remark);
                }
                if (unionRemark)
                {
                    tmpRemark = "";
                }
                added.positionS = markResult.getMarkPosS();
                added.positionE = markResult.getMarkPosE();
                added.summary = layoutCore.getHighlightContent((int) added.id, unionRemark ? 1 : 0);
                added.remark = stringBuilder.length() > 0 ? stringBuilder.toString() : tmpRemark;
                DBAdapter.getInstance().updateHighLight(added);
            }
        }
        return added.id;
    }

    @Override
    public void updateHighlightRemark(BookHighLight cur, String remarks)
    {
        if (cur == null || layoutCore == null) return;

        // The type is read before the remark changes, so the core can move the item from its old
        // type to the new one.
        int oldType = cur.getType();
        cur.remark = remarks;
        DBAdapter.getInstance().updateHighLight(cur);

        int newType = cur.getType();
        layoutCore.editHighlightItem(cur.id, oldType, newType);
    }

    @Override
    public void updateHighlight(BookHighLight cur, int color)
    {
        cur.color = color;
        DBAdapter.getInstance().updateHighLight(cur);
    }

    @Override
    public int getCurrentPage()
    {
        if (layoutCore == null) return 0;
        // Answers with the catalog count, the same figure getChapterCount returns.
        return layoutCore.getCatalogCount();
    }

    @Override
    public boolean hasNotes()
    {
        // Without a book property, both this and canEdit default to true.
        return bookProperty == null ? true : bookProperty.canTextToSpeach();
    }

    @Override
    public boolean canEdit()
    {
        return bookProperty == null ? true : bookProperty.canFanjianConversion();
    }

    @Override
    public boolean openBook()
    {
        if (layoutCore == null) return false;
        bookProperty = layoutCore.getBookProperty();
        if (bookProperty != null)
        {
            bookItem.mAuthor = bookProperty.getBookAuthor();
            bookItem.mName = bookProperty.getBookName();
            bookItem.mBookID = bookProperty.getBookId();
            bookItem.mType = bookProperty.getBookType();
            DBAdapter.getInstance().updateBook(bookItem);
        }
        // Config, covers, recommendations and highlights are all set up before openPosition opens
        // the book at lastPosition with stateFlag.
        applyReadConfig();

        // zh-cn and zh-tw systems get the cover files without the _en suffix, and any other
        // language gets the _en ones. Slot 1 takes the plain cover and slot 2 the vertical one.
        if ("zh-cn".equals(LanguageUtil.getSystemLanguageCode()) || "zh-tw".equals(LanguageUtil.getSystemLanguageCode()))
        {
            layoutCore.insertCover(1, PATH.getCoverDir() + "cover.xhtml");
            layoutCore.insertCover(2, PATH.getCoverDir() + "cover_vertical.xhtml");
        } else
        {
            layoutCore.insertCover(1, PATH.getCoverDir() + "cover_en.xhtml");
            layoutCore.insertCover(2, PATH.getCoverDir() + "cover_vertical_en.xhtml");
        }

        loadRecommend();
        loadHighlights();
        return layoutCore.openPosition(lastPosition, stateFlag);
    }

    protected void applyReadConfig()
    {
        Config_Read cfg = ConfigMgr.getInstance().getReadConfig();
        // Language conversion is forced off when canEdit is false, and that change is written into
        // the shared Config_Read object.
        cfg.mLanguage = canEdit() ? cfg.mLanguage : false;
        layoutCore.setConfigLanguage(cfg.mLanguage ? 1 : 0);
        // The vertical layout flag and turn effect are reloaded only when this book's layout
        // differs from the config's.
        if (isVerticalLayout() != ConfigMgr.getInstance().getReadConfig().mIsVLayout)
        {
            layoutCore.setConfigIsVerticalLayout(isVerticalLayout());
            layoutCore.reloadTurnEffect();
        }
        layoutCore.applyConfigChange();
    }

    protected void loadRecommend()
    {
        // Recommendations run only when canRotate is true, which is the default here.
        if (!canRotate())
        {
            return;
        }
        {
            try
            {
                // Errors from the loader are printed and ignored, so opening the book continues.
                if (recommender == null)
                {
                    recommender = new resource.BookResourceLoader();
                    recommender.setReadingListener(new RecommendCallback(this));
                }
                recommender.process(bookItem, getFeatureStrings(), getCurrentPage());
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    protected ArrayList<String> getFeatureStrings()
    {
        // No feature strings by default; DocFeatureReadBook supplies them.
        return null;
    }

    @Override
    public void drawPage(Object canvas, float scale, float density)
    {
    }

    @Override
    public String getChapterTitle(String defVal)
    {
        return null;
    }

    @Override
    public Positon parsePosition(String pos)
    {
        return null;
    }

    @Override
    public server.BookFormatInfo getFormatInfo()
    {
        return null;
    }

    @Override
    public String getTitle()
    {
        return null;
    }

    @Override
    public boolean isLoaded()
    {
        return false;
    }

    @Override
    public boolean isPagedLayout()
    {
        return false;
    }

    /** Text laid out by the layout core can be searched through it. */
    @Override
    public boolean canSearch()
    {
        return layoutCore != null;
    }

    /** The chapter count is the size of the layout core's catalog. */
    @Override
    public int getChapterCount()
    {
        return layoutCore == null ? 0 : layoutCore.getCatalogCount();
    }

    @Override
    public int getPageCount()
    {
        return 0;
    }

    @Override
    public int getPageIndex()
    {
        return 0;
    }

    @Override
    public boolean canZoom()
    {
        return false;
    }

    @Override
    public boolean hasCover()
    {
        return false;
    }

    @Override
    public boolean isReady()
    {
        return true;
    }

    @Override
    public boolean isSelectable()
    {
        return false;
    }

    @Override
    public boolean canRotate()
    {
        return true;
    }

}
