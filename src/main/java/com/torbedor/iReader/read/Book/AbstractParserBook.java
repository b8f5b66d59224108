/*
 * Base for books whose content comes from a background parse rather than the layout core.
 * startParse stores the caller's Handler, sets parseStatus to 1 and runs OpenParserTask on a new
 * thread, which calls openFile on this object. Progress goes back through sendMessageWhat and
 * sendMessage, which drop messages once stopParse has cleared the handler. Drawing or zooming
 * saves the book record through DBAdapter, inserting it when mID is -1 and updating it otherwise.
 * Most capability queries answer false, null or 0, and subclasses supply parseContent,
 * createChapter, getPageText and getFontPath.
 */
package com.torbedor.iReader.read.Book;

import android.os.Handler;
import android.os.Message;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.bookshelf.ui.BookSHUtil;

import java.io.IOException;
import java.util.ArrayList;

public abstract class AbstractParserBook extends BaseBook implements server.BookFormatInfo
{
    /**
     * 1 while a parse started by startParse is live, 0 after stopParse.
     */
    protected int parseStatus;
    protected Handler handler;
    protected Thread parseThread;

    protected AbstractParserBook(String path)
    {
        super(path);
    }

    @Override
    public String getTitle()
    {
        // Returns mCharset, the same field getChapterTitle writes its argument into.
        return bookItem.mCharset;
    }

    @Override
    public ArrayList<ReadState> getNotes()
    {
        return DBAdapter.getInstance().queryBookMarksA(bookItem.mID);
    }

    public void startParse(Handler handler)
    {
        // Status and handler are set before start(), and Thread.start makes these earlier writes
        // visible to the new thread.
        parseStatus = 1;
        this.handler = handler;
        parseThread = new Thread(new OpenParserTask(this));
        parseThread.setName("Thread_OpenParser");
        parseThread.start();
    }

    @Override
    public void stopParse()
    {
        try
        {
            parseStatus = 0;
            // Drops any queued 401 messages. If no handler was ever set, this throws
            // NullPointerException, which the catch below prints and swallows.
            handler.removeMessages(401);
            handler = null;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void drawPage(Object canvas, float scale, float density)
    {
        if (!isBookOpened()) return;
        // The read time is stamped before the save, so the record gets it whether it is inserted
        // (mID -1) or updated. With time sort on, an existing book also moves to the front of the
        // shelf order.
        bookItem.mReadTime = System.currentTimeMillis();
        if (bookItem.mID == -1)
        {
            DBAdapter.getInstance().insertBook(bookItem);
        } else
        {
            DBAdapter.getInstance().updateBook(bookItem);
            if (BookSHUtil.isTimeSort())
            {
                DBAdapter.getInstance().pushBookToFirstOrder(bookItem.mID);
            }
        }
    }

    @Override
    public void setZoom(float scale, float density)
    {
        if (!isBookOpened()) return;
        bookItem.mReadTime = System.currentTimeMillis();
        // Same save as drawPage, but the shelf order is never changed here.
        if (bookItem.mID == -1)
        {
            DBAdapter.getInstance().insertBook(bookItem);
        } else
        {
            DBAdapter.getInstance().updateBook(bookItem);
        }
        
    }

    @Override
    public String getChapterTitle(String defVal)
    {
        // Stores the default in mCharset, so a later getTitle returns this value.
        bookItem.mCharset = defVal;
        return defVal;
    }

    protected final void sendMessageWhat(int what)
    {
        // The null check lets the parse thread keep reporting after stopParse without failing; its
        // messages are just dropped.
        if (handler != null)
            handler.sendEmptyMessage(what);
    }

    protected final void sendMessage(Message msg)
    {
        if (handler != null)
            handler.sendMessage(msg);
    }

    // ============ Parser Interface ============== //

    public abstract void parseContent() throws IOException;

    @Override
    public boolean onLongPress(String pos, float x, float y)
    {
        return false;
    }

    @Override
    public boolean saveReadState(ReadState state)
    {
        // Deletes the bookmark keyed by state.startTime and returns the database result; no state
        // is written.
        return DBAdapter.getInstance().deleteBookMark(state.startTime);
    }

    @Override
    public server.BookFormatInfo getFormatInfo()
    {
        return null;
    }

    public boolean checkParsed(Object obj)
    {
        return false;
    }

    public boolean checkParsedWith(Object obj, String path)
    {
        return false;
    }

    @Override
    public ArrayList<BookHighLight> getHighlights()
    {
        return null;
    }

    @Override
    public ArrayList<ChapterItem> loadChapters(boolean brief)
    {
        return null;
    }

    public abstract ChapterItem createChapter(Object obj);

    @Override
    public boolean hitTest(String pos, float x, float y)
    {
        return false;
    }

    public abstract String getPageText(String path);

    @Override
    public int getCurrentPage()
    {
        return 0;
    }

    public boolean isChapterReady(Object pos)
    {
        return false;
    }

    @Override
    public boolean isLoaded()
    {
        return false;
    }

    public abstract String getFontPath(String chart);

    @Override
    public Positon parsePosition(String pos)
    {
        return null;
    }

    @Override
    public int getPageCount()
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
        return false;
    }

    @Override
    public boolean isSelectable()
    {
        return false;
    }

    @Override
    public boolean canRotate()
    {
        return false;
    }


    @Override
    public boolean hasNotes()
    {
        return false;
    }

    @Override
    public boolean canEdit()
    {
        return false;
    }

    /** Parsed pages are not laid out by the layout core, so there is no text to search. */
    @Override
    public boolean canSearch()
    {
        return false;
    }

}
