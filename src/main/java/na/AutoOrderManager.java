/*
 * Tracks per-book order states in a map keyed by book id string, with one current id that most
 * instance methods act on; initStates must run before any call that reads the current state,
 * because the map starts null. A state is added with addState, may then get params, info and a
 * value, and is either dispatched by startCurrentTask to one of three download managers or ended
 * by flushPending, cancelState or finishState. Separately, setPending stores one book id and
 * auto-order flag that applyPendingUpdate later writes to the book database, and static helpers
 * read, page through and reset the autoorder column directly.
 */
package na;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;

import java.util.HashMap;
import java.util.Map;

import app.reader.download.DownloadManager;
import app.book.drm.ChapterDownloadManager;
import app.book.drm.PaidDownloadManager;
import app.sync.ReadRecordStore;

public class AutoOrderManager
{
    public static AutoOrderManager instance;

    /**
     * Null until initStates runs; keyed by the bookId passed to addState.
     */
    public Map<String, OrderState> states;

    /**
     * An empty string means there is no current state; clearCurrent resets it to that.
     */
    public String currentId;

    /**
     * Set by markReady only while a current state exists, and cleared by flushPending and
     * clearCurrent.
     */
    public boolean pendingReady;

    /**
     * Filled by updateAutoOrder with the requested flag when the book id is not found in the
     * database.
     */
    public static HashMap<Integer, Boolean> pendingUpdates = new HashMap<>();

    /**
     * Zero means no pending auto-order update; applyPendingUpdate resets it to zero after writing.
     */
    public int pendingBookId;

    public boolean pendingAutoOrder;

    /**
     * Locks on the class so concurrent first calls create only one instance.
     */
    public static AutoOrderManager getInstance()
    {
        synchronized(AutoOrderManager.class)
        {
            if(instance != null)
            {
                return instance;
            }
            instance = new AutoOrderManager();
            return instance;
        }
    }

    public void initStates()
    {
        if(states == null)
        {
            states = new HashMap<>();
            currentId = "";
        }
    }

    /**
     * When states is null the new state is initialized but not stored, so currentState will not
     * find it even though currentId may now point at it.
     */
    public void addState(String Chapter2File, String bookId, int type)
    {
        OrderState state = new OrderState();
        if(states != null)
            states.put(bookId, state);
        state.init(Chapter2File, bookId, type);
        // types 3 and 7 do not become the current state
        if(type != 3 && type != 7)
        {
            currentId = bookId;
        }

    }

    /**
     * Returns null when currentId is empty or its entry was removed; needs initStates first, since
     * states is otherwise null.
     */
    public OrderState currentState()
    {
        return states.get(currentId);
    }

    public boolean hasPendingOrder()
    {
        OrderState state = currentState();
        if(state != null)
            return state.isPending();
        return false;
    }

    /**
     * Type 1 goes to DownloadManager.startTask, type 6 to PaidDownloadManager, and every other
     * type, including 0 when no state is found, to ChapterDownloadManager; afterwards the state is
     * completed and removed and currentId becomes empty.
     */
    public void startCurrentTask()
    {
        if(currentId == null)
            return;
        if(currentId.length() <= 0)
            return;
        if(getCurrentType() == 1)
            DownloadManager.getInstance().startTask(currentId);
        else if(getCurrentType() == 6)
            PaidDownloadManager.getInstance().queueTask(currentId);
        else
            ChapterDownloadManager.getInstance().queueTask(currentId);
        completeCurrent();
    }

    /**
     * True only after setPending stored a nonzero book id with the flag true, and until
     * applyPendingUpdate clears the id.
     */
    public boolean isPendingAutoOrder()
    {
        return pendingBookId != 0 && pendingAutoOrder;
    }

    public String getCurrentExtra()
    {
        OrderState state = currentState();
        if(state != null)
            return state.getExtra();
        return null;
    }

    public String getCurrentValue()
    {
        OrderState state = currentState();
        if(state != null)
            return state.getValue();
        return null;
    }

    public void setStateValue(String text)
    {
        OrderState state = currentState();
        if(state != null)
            state.setValue(text);
    }

    public void markReady()
    {
        OrderState state = currentState();
        if(state == null)
            return;
        pendingReady = true;
    }

    /**
     * The flag is cleared before finishCurrent, so one markReady leads to one flush; the pending
     * auto-order update is applied after the state is released, even if the current state vanished
     * since markReady.
     */
    public void flushPending()
    {
        if(!pendingReady) return;

        pendingReady = false;
        finishCurrent();

        applyPendingUpdate();
    }

    public void setCurrentParams(HashMap<String, Object> param)
    {
        OrderState state = currentState();
        if(state == null)
            return;
        state.setParams(param);
    }

    public void setCurrentInfo(int bookId, String Chapter2Id, String order)
    {
        OrderState state = currentState();
        if(state == null)
            return;
        state.setInfo(bookId, Chapter2Id, order);
    }

    public int getCurrentType()
    {
        OrderState state = currentState();
        if(state != null)
            return state.getType();
        return 0;
    }

    /**
     * Unlike finishCurrent, this resets currentId and pendingReady even when no state exists.
     */
    public void completeCurrent()
    {
        OrderState state = currentState();
        if(state != null)
            state.complete();
        clearCurrent();
    }

    /**
     * Stops and releases the state; does nothing at all when there is no current state.
     */
    public void finishCurrent()
    {
        OrderState state = currentState();
        if(state != null)
        {
            state.stop();
            state.release();
            clearCurrent();
        }
    }

    public void clearCurrent()
    {
        states.remove(currentId);
        currentId = "";
        pendingReady = false;
    }

    /**
     * Completes and removes the state; only when it is the current one are currentId and
     * pendingReady reset too.
     */
    public void cancelState(String bookId)
    {
        if(states != null)
        {
            OrderState state = states.get(bookId);
            if(state != null)
                state.complete();
            states.remove(bookId);
            if(bookId != null && bookId.equals(currentId))
            {
                clearCurrent();
            }
        }
    }

    /**
     * Stops without complete or release and leaves currentId unchanged, so if bookId was current,
     * currentState returns null afterwards.
     */
    public void finishState(String bookId)
    {
        if(states != null)
        {
            OrderState state = states.get(bookId);
            if(state == null)
                return;
            state.stop();
            removeState(bookId);
        }
    }

    public void removeState(String bookId)
    {
        if(states != null)
            states.remove(bookId);
    }

    public String getCurrentBookId()
    {
        return currentId;
    }

    public boolean isReadPending()
    {
        return pendingReady;
    }

    /**
     * Example: after setPending(1005, true), this writes autoorder 1 for book 1005 and sets
     * pendingBookId to 0, so a second call returns early; pendingAutoOrder keeps its value.
     */
    public void applyPendingUpdate()
    {
        int bookId = pendingBookId;
        if(bookId == 0)
            return;

        updateAutoOrder(bookId, pendingAutoOrder);

        pendingBookId = 0;
    }

    /**
     * Only ids that PATH recognizes as chapter file paths and whose parsed book id is positive are
     * added to ReadRecordStore.
     */
    public void syncShelf()
    {
        if(PATH.isChap2File(currentId))
        {
            int bookId = PATH.parseBookId(currentId);
            if(bookId > 0)
            {
                ReadRecordStore.getInstance().add(bookId);
            }
        }
    }

    /**
     * Writes only when the stored value differs from 1 for true or 0 for false; a book that is not
     * found is remembered in pendingUpdates and logged instead.
     */
    public static void updateAutoOrder(int bookId, boolean isAutoOrder)
    {
        BookItem bookItem = DBAdapter.getInstance().queryBookID(bookId);
        if(bookItem == null)
        {
            pendingUpdates.put(bookId, isAutoOrder);
            LOG.E("ireader2", "updateAutoOrder null");
            return;
        }
        if(bookItem.mAutoOrder != (isAutoOrder ? 1 : 0))
        {
            bookItem.mAutoOrder = (isAutoOrder ? 1 : 0);
            DBAdapter.getInstance().updateBook(bookItem);
        }
    }

    public void setPending(int bookId, boolean isAutoOrder)
    {
        pendingBookId = bookId;
        pendingAutoOrder = isAutoOrder;
    }

    /**
     * page is the page size and page_no is 1-based: for page 10 and page_no 2, offset is 10 and
     * end 20, so rows 10 to 19 of auto-order books, newest readlasttime first, are joined with
     * "|". A page_no of 0 or less clamps offset to 0, and too few rows give a shorter or empty
     * string.
     */
    public static String queryAutoOrderIds(int page, int page_no)
    {
        Cursor cursor = DBAdapter.getInstance().queryBooks("autoorder == 1", "readlasttime desc", null);
        StringBuilder sb = new StringBuilder();
        int offset = (page_no - 1) * page;
        if(offset < 0)
        {
            offset = 0;
        }
        int end = offset + page;
        int i = 0;
        while(cursor.moveToNext())
        {
            if(i >= end)
            {
                break;
            }
            if(i >= offset)
            {
                int bookID = cursor.getInt(cursor.getColumnIndex("bookid"));
                // The separator goes before every id except the first one on the page.
                if(i > offset)
                {
                    sb.append("|");
                }
                sb.append(bookID + "");
            }
            i++;
        }

        cursor.close();
        return sb.toString();

    }

    public static boolean isAutoOrder(int bookId)
    {
        BookItem item = DBAdapter.getInstance().queryBookID(bookId);

        if(item == null)
            return false;

        return item.mAutoOrder == 1;
    }

    /**
     * Same lookup and test as isAutoOrder.
     */
    public static boolean isAutoOrderFast(int bookId)
    {
        BookItem item = DBAdapter.getInstance().queryBookID(bookId);

        if(item == null)
            return false;

        return item.mAutoOrder == 1;
    }

    /**
     * A non-numeric or null id raises NumberFormatException, which is caught and reported as
     * false.
     */
    public static boolean isAutoOrderEnabled(String bookId)
    {
        try
        {
            BookItem item = DBAdapter.getInstance().queryBookID(Integer.parseInt(bookId));
            if(item == null)
                return false;
            return item.mAutoOrder == 1;
        }
        catch(NumberFormatException e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Resets the flag on every row of booklist in one statement.
     */
    public static void clearAutoOrderFlags()
    {
        String sql = "update booklist set autoorder = 0";
        DBAdapter.getInstance().execSQL(sql);
    }

}
