package com.torbedor.iReader.nativeBookStore;

import android.os.Message;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.UiKeyConstants;
import com.torbedor.net.OnHttpsEventListener;
import com.torbedor.read.R;

import app.book.drm.ChapterDownloadManager;
import app.book.drm.DownloadManager;

import java.util.HashMap;

import org.json.JSONObject;

class DownloadResponseListener implements OnHttpsEventListener {

    final BookStoreDownloader owner;
    final int type;
    final String bookId;
    /**
     * Holds the caller's openFrom value, used as the chapter number for the EBK3 pack path.
     */
    final int chapterIndex;
    final String filePath;
    final String bookName;

    DownloadResponseListener(BookStoreDownloader bookStoreDownloader, int type, String bookId,
                             int chapterIndex, String filePath, String bookName) {
        this.owner = bookStoreDownloader;
        this.type = type;
        this.bookId = bookId;
        this.chapterIndex = chapterIndex;
        this.filePath = filePath;
        this.bookName = bookName;
    }

    public void onHttpEvent(int event, Object obj) {
        if (event == 5) {
            // The dialog is hidden first, so it closes even for a null or failed response.
            APP.hideProgressDialog();
            if (obj == null) {
                return;
            }
            String response = (String) obj;
            try {
                JSONObject jSONObject = new JSONObject(response);
                // optInt gives 0 when code is absent, so a response without a code carries on to
                // the body.
                if (jSONObject.optInt("code") == 100011) {
                    APP.showToast(R.string.copyright_limit);
                    return;
                }
                JSONObject optJSONObject = jSONObject.optJSONObject("body");
                // A missing body ends handling silently, with no broadcast.
                if (optJSONObject != null) {

                    String filename = this.filePath;
                    int chapterId = this.chapterIndex;
                    boolean isNeedDrm = optJSONObject.optBoolean("is_need_drm");
                    int drmVersion = optJSONObject.optInt("drm_version");
                    int fileSize = optJSONObject.optInt("file_size");
                    String url = optJSONObject.optString("url");
                    optJSONObject.optString("batch_url");

                    if (type == BookStoreDownloader.TYPE_EBK3) {
                        // A non-numeric bookId throws here and lands in the catch, which
                        // broadcasts 223. A chapter task that already exists only shows the
                        // complete toast and sends no 222.
                        String chap2FilePath = PATH.getChap2Path(Integer.parseInt(bookId), chapterId);
                        boolean isExist = ChapterDownloadManager.getInstance().hasTask(chap2FilePath);
                        if (isExist) {
                            APP.showToast(R.string.book_download_complete_tip);
                            return;
                        }
                        chap2FilePath = PATH.getChap2Path(Integer.parseInt(bookId), chapterId);
                        DownloadManager.getInstance().addPackResource(Integer.parseInt(bookId), chap2FilePath,
                                filename, "", url);
                        Message msg = Message.obtain();
                        msg.what = 222;
                        msg.obj = this.bookId;
                        APP.sendMessage(msg);

                    } else if (type == BookStoreDownloader.TYPE_EPUB) {
                        HashMap<String, Object> params = new HashMap<String, Object>();
                        params.put("getDRMAuth", isNeedDrm);
                        params.put("bookVersion", drmVersion);
                        // For EPUB, an existing task is kept. The user gets the downloading toast
                        // and a log line naming the book, and no new task or 222 message is
                        // produced.
                        boolean isExist = DownloadManager.getInstance().hasTask(filename);

                        if(!isExist){
                            DownloadManager.getInstance().addBookAndPend(Integer.parseInt(bookId),
                                    filename, fileSize, null, url, params);
                            Message msg = Message.obtain();
                            msg.what = 222;
                            msg.obj = this.bookId;
                            APP.sendMessage(msg);
                        }else{
                            APP.showToast(R.string.downloadeding);
                            UiKeyConstants.logInfo("toast2Log", bookName + " " + APP.getString(R.string.downloadeding));
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                Message msg = Message.obtain();
                msg.what = 223;
                msg.obj = this.bookId;
                APP.sendMessage(msg);
            }
        } else if (event == 0) {
            APP.hideProgressDialog();
        }
    }
}
