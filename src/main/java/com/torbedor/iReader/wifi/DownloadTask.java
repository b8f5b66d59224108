/*
 * Wraps one blocking HttpUtil.downloadFile call as a Runnable so it can run on its own thread; any
 * exception is printed and then handed to the callback's onError.
 */
package com.torbedor.iReader.wifi;

final class DownloadTask implements Runnable
{
    final String url;
    final String path;
    final HttpUtil.DownloadCallback callback;
    
    DownloadTask(String url, String path, HttpUtil.DownloadCallback callback)
    {
        this.url = url;
        this.path = path;
        this.callback = callback;
    }
    
    @Override
    public void run()
    {
        try
        {
            HttpUtil.downloadFile(url, path, callback);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            callback.onError(e);
        }
    }
    
}
