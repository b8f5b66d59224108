/*
 * Receives the DRM token result for one BookDownloadTask2 and completes its DRM step with
 * markStepDone(2), whether the request succeeds or fails.
 */
package app.book.drm;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.core.drm.DrmRequestHelper;
import com.torbedor.iReader.core.drm.DrmTokenListener;
import com.torbedor.iReader.read.Book.BookItem;
import app.region.Base64Codec;
import com.torbedor.iReader.tools.FILE;

class BookDrmListener implements DrmTokenListener
{

    final BookDownloadTask2 task;

    BookDrmListener(BookDownloadTask2 task1)
    {
        super();
        task = task1;
    }

    @Override
    public void onError(int errId, String erromsg)
    {
        task.markStepDone(2);
    }

    /**
     * Stores the Base64 string in the book row and writes the decoded bytes to the file that
     * checkDrm looks for. Any exception is printed, and the step is still marked done.
     */
    @Override
    public void onSuccess(String data)
    {
        try
        {
            BookItem book = DBAdapter.getInstance().queryBook(task.downloadInfo.path);
            byte[] drmData = Base64Codec.decode(data);
            book.mDRMToken = data;
            DBAdapter.getInstance().updateBook(book);
            FILE.writeFile(drmData, DrmRequestHelper.getDrmFilePath(task.bookId));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        task.markStepDone(2);
    }
}
