/*
 * Asks the server to delete one or more cloud books in a single GET request and reports the
 * outcome through a Callback. A constructor fixes bookIds, start() stores the callback and
 * registers a listener on a new HttpChannel, then sends the comma-joined ids, and cancel() stops
 * that channel. The listener reads the callback field when an event arrives, not the argument
 * captured at start.
 */
package ea;

import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;

import httpbase.AbsHttpChannel;
import com.torbedor.net.HttpChannel;
import util.StringUtil;

/**
 * 
 * 作用：删除云端书籍
 * 
 */
public class AlreBexDeleter
{

    /**
     * 被删除的书籍bookId
     */
    public String[]         bookIds;

    /**
     * 数据请求任务
     */
    public HttpChannel           task;

    /**
     * 回调
     */
    public Callback    callback;

    public void start(Callback callback)
    {
        this.callback = callback;

        // With nothing to delete, no request is sent and the callback gets result 0 at once.
        // bookIds may be null here, for example after the single-id constructor was given a blank
        // id.
        if (bookIds == null || bookIds.length == 0)
        {
            if (callback != null)
                callback.onResult(0, bookIds);
            return;
        }

        task = new HttpChannel();
        task.setOnHttpEventListener(new OnHttpEventListener()
        {

            @Override
            public void onHttpEvent(HttpChannel thread, int state, Object obj)
            {
                // Channel states 5 and 0 are passed on unchanged as the result code. Every other
                // state is ignored, so the callback fires only for those two.
                switch (state)
                {
                case 5:
                    if (AlreBexDeleter.this.callback != null)
                        AlreBexDeleter.this.callback.onResult(5, bookIds);
                    break;
                case 0:
                    if (AlreBexDeleter.this.callback != null)
                        AlreBexDeleter.this.callback.onResult(0, bookIds);
                    break;
                default:
                    break;
                }
            }
        });

        StringBuilder builder = new StringBuilder();
        for (String bookId : bookIds)
        {
            builder.append(bookId);
            builder.append(",");
        }
        // Drops the trailing comma, so {"a","b"} builds "a,b," and becomes "a,b". The early return
        // above guarantees at least one id, so the builder is never empty here.
        builder.deleteCharAt(builder.length() - 1);

        String url = URL.appendURLParam(URL.DEL_BOOKS_URL + builder.toString());
        task.get(url);
    }

    /**
     * 中断任务
     */
    public void cancel()
    {
        if (task != null)
        {
            task.cancel();
        }
        task = null;
    }

    /**
     * 
     * @param bookId
     *            被删除的书籍bookId
     * 
     */
    public AlreBexDeleter(String bookId)
    {
        // A null or blank id leaves bookIds null, which start() treats as nothing to delete.
        if (StringUtil.isNullString(bookId))
        {
            return;
        }

        bookIds = new String[1];
        bookIds[0] = bookId;
    }

    /**
     * 
     * @param bookIds
     *            被删除的书籍bookId
     * 
     */
    public AlreBexDeleter(String[] bookIds)
    {
        this.bookIds = bookIds;
    }

    public interface Callback
    {
        /**
         * 
         * @param bookIds
         *            异步，注意回来为空的情况
         */
        public void onResult(int result, String[] bookIds);
    }
}
