/*
 * Relays a head download's status to its PageLoader. Status 1 looks up the book info at the
 * request's head path and reports success when there is none; otherwise it asks the loader to
 * fetch the save path, using the info's displayName as the URL. Status 2 reports success, status 3
 * reports progress for the chapter, and others are ignored.
 */
package download;

import com.torbedor.iReader.cartoon.CartoonBookInfo;
import com.torbedor.iReader.cartoon.CartoonLoader;

class HeadEventHandler implements DownloadListener {
    final PageLoader loader;

    HeadEventHandler(PageLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void onDownloadHead(int status, CartoonLoader.ChapterInfo request) {
        switch(status) {
            case 1: {
                CartoonBookInfo info = CartoonHeadManager.getInstance().getCartoonInfo(request.headPath);
                if(info == null) {
                    this.loader.notifySuccess();
                    return;
                }

                this.loader.ensureDownloaded(request.savePath, info.displayName);
                return;
            }
            case 2: {
                this.loader.notifySuccess();
                return;
            }
            case 3: {
                PageLoaderManager.getInstance().reportProgress(this.loader.bookId, request.chapterId);
                return;
            }
            default: {
                break;
            }
        }
    }
}
