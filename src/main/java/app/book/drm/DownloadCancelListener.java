/*
 * Cancel handler for the dialog shown by showOpeningTip; it treats the callback object as a path
 * and cancels that task.
 */
package app.book.drm;

import com.torbedor.iReader.app.APP;

final class DownloadCancelListener implements APP.CancelCallback
{

    @Override
    public void onCancel(Object obj)
    {
        DownloadManager.getInstance().cancelTask((String) obj);
    }
}
