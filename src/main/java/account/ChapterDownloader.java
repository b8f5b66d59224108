package account;

import android.text.TextUtils;

import callbacks.DownloadCallback;

import chapter.ChapterRecordManager;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.read.R;

import java.util.Objects;

import org.json.JSONObject;

import text.NameDecoder;

/**
 * 章节下载
 */
public class ChapterDownloader {
    /**
     * Nullable; checked before each call and cleared by detach.
     */
    public DownloadCallback callback;

    public ChapterDownloader(DownloadCallback callback) {
        this.callback = callback;
    }

    public void download(final String bookId, final String chapterId) {
        String url = "https://api.books.example/download/chapter/new?book_id=" + bookId;
        // A null or empty chapterId asks for chapter_id=0.
        if(!TextUtils.isEmpty(chapterId)){
            url = url + "&chapter_id=" + chapterId;
        }else{
            url = url + "&chapter_id=0";
        }
        RequestUtil.onGetData(true, false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean success, int code, Object arg) {
                // Only event codes 0 and 5 are handled; any other code does nothing.
                switch (code) {
                    case 0:
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        break;
                    case 5:
                        try {
                            JSONObject jsonObject = new JSONObject((String) arg);
                            int code1 = jsonObject.optInt("code");
                            if (code1 == 0) {

                                JSONObject body = jsonObject.optJSONObject("body");

                                // Keys use the capitalized names of the saved record and are
                                // filled from snake_case body fields; missing fields become empty
                                // strings or 0 through optString and optInt.
                                final JSONObject downloadInfo = new JSONObject();
                                // A missing body throws here and lands in the catch, which falls
                                // through to onSuccess.
                                int bookType = body.optInt("book_type");

                                if(callback != null){
                                    callback.onFailure();
                                }

                                downloadInfo.put("ChapterId", body.optString("chapter_id"));
                                downloadInfo.put("FeeUnit", body.optInt("fee_unit"));
                                downloadInfo.put("Type", body.optString("download_type"));
                                downloadInfo.put("FileId", body.optString("file_id"));

                                // 该书的文件名需要解码
                                downloadInfo.put("FileName", body.optString("file_name"));
                                // For the one book id compared here, FILE splits the file name
                                // into base and extension, the base goes through
                                // NameDecoder.decode, and the two are joined with a dot, replacing
                                // the raw name put above.
                                if(Objects.equals(bookId, "12575873")){
                                    String fileNameNoPostfix = FILE.getNameNoPostfix(body.optString("file_name"));
                                    String ext = FILE.getExt(body.optString("file_name"));
                                    String fileNameDecode = NameDecoder.decode(fileNameNoPostfix, true);
                                    downloadInfo.put("FileName", fileNameDecode + "." + ext);
                                }

                                downloadInfo.put("FileSize", body.optInt("file_size"));
                                // The URL to fetch comes from download_url; this key is always
                                // empty.
                                downloadInfo.put("Ebk3DownloadUrl", "");
                                downloadInfo.put("DownloadUrl", body.optString("download_url"));

                                // Charging is fixed at fee type 0, an empty order URL and price
                                // "0", whatever the server sent.
                                JSONObject charging = new JSONObject();
                                charging.put("FeeType", 0);
                                charging.put("OrderUrl", "");
                                charging.put("Price", "0");

                                JSONObject chapterObj = new JSONObject();
                                chapterObj.put("Charging", charging);
                                chapterObj.put("DownloadInfo", downloadInfo);

                                // 按书籍类型区分章节缓存字段
                                if (bookType == 2) {
                                    // Only book_type 2 adds a bookCatalog with the book id and
                                    // zeroed order and genre fields; both branches save with the
                                    // same two false flags.
                                    JSONObject bookCatalog = new JSONObject();

                                    bookCatalog.put("type", bookType);
                                    bookCatalog.put("bookId", bookId);
                                    JSONObject data = new JSONObject();
                                    data.put("orderId", 0);
                                    data.put("genreId", 0);
                                    data.put("genreName", "");
                                    data.put("genreDate", "");
                                    bookCatalog.put("data", data);
                                    chapterObj.put("bookCatalog", bookCatalog);
                                    ChapterRecordManager.instance.savedChapterRecord(chapterObj, false, false);
                                } else {
                                    ChapterRecordManager.instance.savedChapterRecord(chapterObj, false, false);
                                }
                                // Returning here skips the onSuccess call after the catch.
                                return;
                            } else if(code1 == 100011) {
                                APP.hideProgressDialog();
                                APP.showToast(R.string.copyright_limit);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        break;
                }
            }
        });
    }

    public void detach() {
        callback = null;
    }
}
