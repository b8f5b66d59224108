/*
 * Provides the shared base for readers that open a book on a background thread and report back
 * through an Android Handler, and that save reading progress to the database. openAsync stores the
 * Handler and runs openBook on a thread named Thread_OpenParser. Subclasses post progress through
 * notifyState and sendMessage, which do nothing once close has detached the handler. close resets
 * state to 0, drops queued 401 messages and clears the handler. Most capability queries return
 * false, 0 or null here, so subclasses override only what they support.
 */
package hd;

import android.os.Handler;
import android.os.Message;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.bookshelf.ui.BookSHUtil;

import java.io.IOException;
import java.util.ArrayList;

import web.WebBook;

public abstract class BaseReader extends AbsBook implements WebBook {
    public Thread openThread;
    public Handler handler;
    /**
     * openAsync sets this to 1 and close sets it to 0; subclasses use other values, and BookCHM
     * treats 3 as open.
     */
    public int state;  //加载状态

    public BaseReader(String filteredPath) {
        super(filteredPath);
    }

    /**
     * Must run before any notifyState or sendMessage can reach the UI, because handler stays null
     * until here; results of openBook arrive only as Handler messages, never as a return value to
     * the caller.
     */
    public void openAsync(Handler handler) {
        state = 1;
        this.handler = handler;
        openThread = new Thread(new Runnable() {
            @Override
            public void run() {
                openBook();
            }
        });
        openThread.setName("Thread_OpenParser");
        openThread.start();
    }

    @Override
    public String setCharset(String charset) {
        bookItem.mCharset = charset;
        return charset;
    }


    @Override
    public void close() {
        try {
            state = 0;
            // Removes a queued 401 message (BookCHM's open-success message) so the UI does not act
            // on a closed book; if handler is already null the exception is caught and printed,
            // and the state reset done before it still holds.
            handler.removeMessages(401);
            handler = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void notifyState(int msg) {
        // Read into a local so the null check and the send use the same reference even if close
        // clears the field from another thread.
        Handler handler = this.handler;
        if (handler != null)
            handler.sendEmptyMessage(msg);

    }

    /**
     * Same guard as notifyState, for a prebuilt Message that carries an object payload.
     */
    public final void sendMessage(Message msg) {
        Handler handler = this.handler;
        if (handler != null)
            handler.sendMessage(msg);

    }

    @Override
    public void saveReadPosition(Object object, float offsetX, float offsetY) {

        // Nothing is written unless the subclass reports the book as open.
        if (!isOpen())
            return;

        //当前最读到的位置信息
        bookItem.mReadTime = System.currentTimeMillis();

        // An mID of -1 means the book has no database row yet, so it is inserted; otherwise the
        // row is updated and, when the shelf sorts by time, moved to the front.
        if (bookItem.mID == -1) {
            DBAdapter.getInstance().insertBook(bookItem);
        } else {
            DBAdapter.getInstance().updateBook(bookItem);

            if (BookSHUtil.isTimeSort())
                DBAdapter.getInstance().pushBookToFirstOrder(bookItem.mID);
        }
    }

    /**
     * Same save as saveReadPosition, except that the shelf order is never changed.
     */
    @Override
    public void saveOffset(float offsetX, float offsetY) {

        if (!isOpen())
            return;

        //当前最读到的位置信息
        bookItem.mReadTime = System.currentTimeMillis();

        if (bookItem.mID == -1) {
            DBAdapter.getInstance().insertBook(bookItem);
        } else {
            DBAdapter.getInstance().updateBook(bookItem);
        }
    }

    @Override
    public boolean isWebBook() {
        return false;
    }

    @Override
    public boolean canZoom() {
        return false;
    }

    @Override
    public boolean canAddNote() {
        return false;
    }

    @Override
    public boolean canHighLight() {
        return false;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public boolean isEbk3Book() {
        return false;
    }

    @Override
    public boolean canTwoPage() {
        return false;
    }

    @Override
    public boolean canSearch() {
        return false;
    }

    @Override
    public boolean markAt(String draw, String date, float offset) {
        return false;
    }

    /**
     * Deletes by the bookmark's database id only; its other fields are ignored.
     */
    @Override
    public boolean deleteBookMark(BookMark bookMark) {
        boolean ret = DBAdapter.getInstance().deleteBookMark(
                bookMark.id);
        return ret;
    }

    @Override
    public boolean seekTo(String chapId, float offset, float percent) {
        return false;
    }

    public boolean addBookMark(Object webView, String note) {
        return false;
    }

    public boolean removeBookMark(Object webView) {
        return false;
    }

    public boolean isBookMarked(Object webView) {
        return false;
    }

    /**
     * Subclass hooks: turning a stored position into a loadable URL, loading the document, mapping
     * a URL back to a stored path, and finding the chapter shown in a view.
     */
    public abstract String getPositionUrl(String position);

    public abstract void loadDocument() throws IOException;

    public abstract String urlToPath(String url);

    public abstract ChapterItem getCurrentChapter(Object object);

    @Override
    public String getFormat() {
        // Returns the charset kept on the book item, the same field setCharset writes.
        return bookItem.mCharset;
    }

    @Override
    public ArrayList<BookMark> getBookmarks() {
        // Bookmarks are looked up by this book's database id.
        return DBAdapter.getInstance().queryBookMarksA(bookItem.mID);
    }

    @Override
    public ArrayList<ChapterItem> getChapterList(boolean isEpub) {
        return null;
    }

    @Override
    public int getChapterCount() {
        return 0;
    }

    @Override
    public int getParagraphCount() {
        return 0;
    }

    @Override
    public WebBook getBook() {
        return null;
    }

    @Override
    public Positon parsePosition(String tocId) {
        return null;
    }

    @Override
    public ArrayList<BookHighLight> getHighLights() {
        return null;
    }
}
