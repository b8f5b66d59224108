/*
 * Listens to the fallback pack download started by PackDownloadTask and writes the results back
 * into that task's shared fields.
 */
package app.book.drm;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

class PackDownloadListener2 implements HttpEventListener
{

    final PackDownloadTask owner;

    PackDownloadListener2(PackDownloadTask owner1)
    {
        super();
        owner = owner1;
    }

    @Override
    public void onHttpEvent(HttpRequest sender, int eventType, Object msg)
    {
        switch (eventType)
        {
            // On event 7, if both the chapter file and the pack file exist, the chapter is
            // appended into the pack and reported through appendChapter. downloader is cleared in
            // either case, so a later onFinish can start a new download.
            case 7:
                String path = PATH.getChap2Path(owner.bookId, owner.type);
                boolean chapExist = FILE.isExist(path);
                owner.packExists = FILE.isExist(owner.packPath);
                if (chapExist && owner.packExists)
                {
                    core.appendChapFile(owner.packPath, path, owner.bookId, null);
                    owner.appendChapter(!chapExist ? "" : path);
                }
                owner.downloader = null;

                break;

            // Event 0 is treated as failure: unzipOk is cleared, PaidDownloadManager is notified,
            // and the task fails.
            case 0:
                owner.unzipOk = false;
                PaidDownloadManager.getInstance().onDownloadError();
                owner.onFail();
                owner.downloader = null;
                break;

            default:
                break;
        }
    }
}
