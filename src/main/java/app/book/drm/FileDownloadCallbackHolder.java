package app.book.drm;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

/**
 * HTTP listener for the book file BookDownloadTask fetches when it is missing after the task
 * finished. Event 7 (file downloaded) imports the book; event 0 (network error) fails the task.
 * Other events are ignored.
 */
class FileDownloadCallbackHolder implements HttpEventListener
{

    final BookDownloadTask owner;

    FileDownloadCallbackHolder(BookDownloadTask owner1)
    {
        super();
        owner = owner1;
    }

    @Override
    public void onHttpEvent(HttpRequest sender, int eventType, Object msg)
    {
        switch (eventType)
        {
            case 7:
                owner.importBook();
                break;
            case 0:
                owner.onFail();
                break;
            default:
                break;
        }
    }
}
