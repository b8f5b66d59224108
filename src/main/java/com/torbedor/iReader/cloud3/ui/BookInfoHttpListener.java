/*
 * Handles the HTTP result of the book-info request made by ActivityCloud.openBook for one book.
 * Event 0 hides the progress dialog and shows the network error toast. Event 5 parses the response
 * and either resumes the existing download task for the book's path or adds a new download with
 * extras taken from the parsed info. It then asks the activity to refresh the book's row and the
 * exclude tab.
 */
package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import ea.CloudSyncUtil;

import com.torbedor.net.HttpChannel;

import bean.AlreBex;

import java.util.HashMap;

import app.reader.download.DownloadManager;

import org.json.JSONObject;

public class BookInfoHttpListener implements OnHttpEventListener {
    /**
     * Activity that asked for the info and book that was tapped; the download is keyed by this
     * book's path.
     */
    public final ActivityCloud activity;
    public final AlreBex bookItem;

    public BookInfoHttpListener(ActivityCloud activity, AlreBex bookItem) {
        this.activity = activity;
        this.bookItem = bookItem;
    }

    @Override
    public void onHttpEvent(HttpChannel httpTask, int event, Object obj) {
        switch (event) {
            case 0:
                APP.hideProgressDialog();
                APP.showToast(R.string.download_net_error_tips);
                break;
            case 5:
                APP.hideProgressDialog();
                // With no body the request ends quietly, with the dialog already hidden.
                if (obj == null) {
                    return;
                }
                try {
                    String responseString = (String) obj;
                    JSONObject responseJson = new JSONObject(responseString);
                    JSONObject responseObj = responseJson.optJSONObject("res");
                    // "bookInfo" holds JSON text inside a string, so it is parsed a second time.
                    // Any parse error, including a missing "res" object, lands in the catch and
                    // shows the network error toast.
                    String bookInfo = responseObj.getString("bookInfo");
                    JSONObject bookInfoJSON = new JSONObject(bookInfo);
                    AlreBex bfi = CloudSyncUtil.parseBookInfo(bookInfoJSON);
                    if (bfi == null) {
                        return;
                    }

                    // An existing task for the path is resumed rather than queued again.
                    if (DownloadManager.getInstance().hasTask(bookItem.getPath())) {
                        DownloadManager.getInstance().startTask(bookItem.getPath());
                    } else {
                        HashMap<String, Object> extras = new HashMap<>();
                        extras.put("getDRMAuth", bfi.drmAuth);
                        extras.put("bookVersion", bfi.version);
                        extras.put("resourceName", bfi.genreName);
                        extras.put("resourceId", bfi.genreId);
                        extras.put("resourceType", bfi.catalogType);
                        extras.put("resourceVersion", bfi.orderId);
                        DownloadManager.getInstance().addDownloadAndOpen(bookItem.bookId,
                                bookItem.getPath(), 0,
                                URL.appendURLParam(bfi.downloadUrl), true, extras);
                    }
                    // Skips every UI update once the activity is finishing.
                    if (activity.isFinishing()) {
                        return;
                    }
                    activity.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Passing false makes the row take the new task's status instead of
                            // the completed status 4.
                            activity.updateItemStatus(bookItem.getPath(), false);
                        }
                    });
                    activity.checkBookState(bookItem);
                } catch (Exception e) {
                    APP.showToast(R.string.download_net_error_tips);
                    e.printStackTrace();
                }
                break;
        }
    }

}
