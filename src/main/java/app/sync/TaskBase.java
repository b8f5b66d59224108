/*
 * Shared state for book tasks: a subclass sets listener, source and filePath, runs execute on a
 * book, and reports through the optional TaskCallback, which names the book by its file path.
 */
package app.sync;

import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.net.OnHttpEventListener;

public abstract class TaskBase
{

    public OnHttpEventListener listener;
    public TaskCallback callback;
    public String source;
    public String filePath;
    public String urlKey;

    public TaskBase(String urlKey)
    {
        this.urlKey = urlKey;
    }

    public void setCallback(TaskCallback callback)
    {
        this.callback = callback;
    }

    public abstract void execute(BookItem book, String source, int version);


    public interface TaskCallback
    {
        public void onError(String filePath);

        public void onSuccess(String filePath);
    }
}
