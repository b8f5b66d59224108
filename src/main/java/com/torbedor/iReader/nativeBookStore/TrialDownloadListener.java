package com.torbedor.iReader.nativeBookStore;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.OnHttpsEventListener;
import com.torbedor.read.R;

import app.book.drm.ChapterDownloadManager;
import app.book.drm.DownloadManager;
import app.eldazo.InternalBookManager;
import app.book.drm.PaidDownloadManager;

import java.util.HashMap;

import org.json.JSONObject;

class TrialDownloadListener implements OnHttpsEventListener {

    final BookStoreDownloader owner;
    final int type;
    final String bookId;
    final int chapterIndex;
    final String filePath;

    /**
     * Arguments arrive in the order owner, type, bookId, chapter index (the caller's openFrom),
     * target file path.
     */
    TrialDownloadListener(BookStoreDownloader bookStoreDownloader, int i, String str, int i2, String str2) {
        this.owner = bookStoreDownloader;
        this.type = i;
        this.bookId = str;
        this.chapterIndex = i2;
        this.filePath = str2;
    }

    public void onHttpEvent(int i, Object obj) {
        if (i == 5) {
            APP.hideProgressDialog();
            if (obj == null) {
                return;
            }
            String str = (String) obj;
            try {
                JSONObject jSONObject = new JSONObject(str);
                if (jSONObject.optInt("code") == 100011) {
                    IreaderApplication.getInstance().getHandler().post(new CopyrightToastTask(this));
                    return;
                }
                JSONObject optJSONObject = jSONObject.optJSONObject("body");
                if (optJSONObject != null) {

                    String filename = this.filePath;
                    int chapterId = this.chapterIndex;
                    boolean isNeedDrm = optJSONObject.optBoolean("is_need_drm");
                    int drmVersion = optJSONObject.optInt("drm_version");
                    int fileSize = optJSONObject.optInt("file_size");
                    String url = optJSONObject.optString("url");
                    String bacthUrl = optJSONObject.optString("batch_url");

                    if (type == BookStoreDownloader.TYPE_EBK3) {
                        if (!TextUtils.isEmpty(bacthUrl)) {
                            //多章打包
                            int startChapterId = Math.max(optJSONObject.optInt("start_chapter_id"), chapterId); // from the chapter asked (from 1), which the pack opens
                            int endChapterId = optJSONObject.optInt("end_chapter_id");

                            // The same open-fail cleanup as in BookStoreDownloader, guarded
                            // against an empty path, so the pack rewrites the file from scratch.
                            if(!TextUtils.isEmpty(filename) && FILE.isExist(PATH.getOpenFailPathFor(filename))
                                    && Device.getDeviceType() != -1){
                                FILE.delete(PATH.getBookCacheFilePath(filename));
                                FILE.delete(filename);
                            }

                            bacthUrl = InternalBookManager.getInstance().appendSourceParam(bacthUrl, Integer.parseInt(bookId));

                            // Inside the TXT reader only an acceptance toast appears. Elsewhere a
                            // progress dialog is shown, and nothing in this method hides it.
                            if(!(APP.getCurrActivity() instanceof Activity_BookBrowser_TXT)){
                                APP.showProgressDialog(APP.getString(R.string.dealing_tip));
                            }else {
                                APP.showToast(APP.getResources().getString(R.string.pack_accept_success));
                            }
                            PaidDownloadManager.getInstance().startDownload(
                                    Integer.parseInt(bookId),
                                    "",
                                    startChapterId,
                                    endChapterId,
                                    "",
                                    bacthUrl,
                                    filename);
                        }else{
                            // The single-chapter path uses the raw chapterIndex, not the max used
                            // for packs. An existing task for that chapter only shows the complete
                            // toast.
                            String chap2FilePath = PATH.getChap2Path(Integer.parseInt(bookId),chapterIndex);
                            boolean isExist = ChapterDownloadManager.getInstance().hasTask(chap2FilePath);
                            if (isExist) {
                                APP.showToast(R.string.book_download_complete_tip);
                                return;
                            }
                            ChapterDownloadManager.showConfirmDialog(
                                    APP.getAppContext().getResources().getString(R.string.opening_tip),
                                    chap2FilePath);
                            ChapterDownloadManager.getInstance().startTaskWithUrl(Integer.parseInt(bookId), chapterId,
                                    filename, null, url);
                        }
                    } else if (type == BookStoreDownloader.TYPE_EPUB) {
                        HashMap<String, Object> params = new HashMap<String, Object>();
                        params.put("getDRMAuth", isNeedDrm);
                        params.put("bookVersion", drmVersion);
                        // Unlike DownloadResponseListener, an existing EPUB task is removed, so
                        // addBookByUrl starts over with this response's URL, size and DRM
                        // parameters.
                        boolean isExist = DownloadManager.getInstance().hasTask(filename);

                        if(isExist){
                            DownloadManager.getInstance().removeTask(filename);
                        }

                        DownloadManager.getInstance().addBookByUrl(Integer.parseInt(bookId),
                                filename, fileSize, null, url, params);
                    }
                }
            } catch (Exception e) {
            }
        } else if (i == 0) {
            APP.hideProgressDialog();
        }
    }
}
