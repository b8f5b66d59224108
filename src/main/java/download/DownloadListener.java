/*
 * Callback contract for header tasks; the event codes 1 to 3 are passed to onDownloadHead.
 */
package download;

import com.torbedor.iReader.cartoon.CartoonLoader;

public interface DownloadListener {
    int EVENT_SUCCESS = 1;
    int EVENT_FAILED = 2;
    int EVENT_CANCELED = 3;

    void onDownloadHead(int eventType, CartoonLoader.ChapterInfo info);
}
