/*
 * Loads a comic's chapter list on its own thread. It first parses the locally saved list file and
 * reports it as done. It then downloads from the server when a refresh is forced or no usable
 * local list exists, asking only for chapters after the last local one and saving them to a
 * temporary file. applyRemoteList merges a downloaded file: it takes the file whole when the
 * server version differs, otherwise it prepends the local chapters and rewrites the list.
 * Callbacks run on this thread without a null check, so setCallback is needed before start.
 */
package com.torbedor.iReader.cartoon;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.http.HttpRequest;

/**
 * 获取漫画列表的线程
 * 
 */
public class CartoonListThread extends Thread {
    private String listPath; // 章节列表文件路径
    String tempPath; // 最新请求的列表存放路径,请求完成后并未删除
    
    private HttpRequest downloader;
    ListLoadOptions options;
    CartoonBookInfo2 bookDetail; // 本地章节列表数据
    CartoonCallback callback;

    /**
     * 发起一个线程取漫画列表
     * 
     * @param options 列表加载选项
     */
    public CartoonListThread(ListLoadOptions options) {
        super("---CartoonPaintListThread---");
        // The saved list and the temporary download both derive from bookPath; the temporary file
        // sits beside the list with an .o suffix.
        this.listPath = PATH.getCartoonCpsPath(options.bookPath);
        this.tempPath = listPath + ".o";
        this.options = options;
    }

    public void setCallback(CartoonCallback callback) {
        this.callback = callback;
    }

    public static class ListLoadOptions {
        public boolean forceRefresh;
        /**
         * 网络更新失败时是否不回调错误
         */
        public boolean silentFailure;
        public String bookPath;

        public ListLoadOptions(boolean forceRefresh, boolean silentFailure, String bookPath) {
            this.forceRefresh = forceRefresh;
            this.silentFailure = silentFailure;
            this.bookPath = bookPath;
        }
    }

    @Override
    public void run() {
        try {
            // 读取本地列表数据
            bookDetail = CartoonUtil.parseBookInfo(CartoonUtil.readFileText(listPath));
            // An empty list is turned into an exception, so the catch deletes the local file just
            // like an unparsable one, and the finally block downloads a fresh list.
            if (bookDetail == null || bookDetail.getChapterCount() == 0)
                throw new NullPointerException("--List is NUll--");
            callback.onStatusChanged(CartoonCallback.STATUS_DONE, bookDetail, "");
        } catch (Exception e) { // 读取数据本身一定出错了
            e.printStackTrace();
            FILE.deleteFileSafe(new File(listPath));
        } finally {
            // Downloads on forceRefresh, or when no local list parsed. A list that parses but has
            // no chapters is fetched as well.
            if (options.forceRefresh) // 撤底刷新
                downloadBookList();
            else { // 本地无数据
                if (bookDetail == null || bookDetail.getChapterCount() == 0)
                    downloadBookList();
            }
        }
    }

    /**
     * 下载列表数据
     */
    private void downloadBookList() {
        // bookDetail is null here when no local list parsed.
        callback.onStatusChanged(CartoonCallback.STATUS_START, bookDetail, "");
        // 先删除之前的临时文件，好区分是否已下载
        FILE.deleteFileSafe(new File(tempPath));
        // Cancels any earlier request this thread started before replacing it.
        if (downloader != null)
            downloader.cancel();
        FILE.delete(tempPath);
        downloader= new HttpRequest();
        downloader.setListener(new MessageHandler(this));
        // The listener receives the download events, and the response body lands in tempPath.
        downloader.downloadToFile(buildChapterListUrl(bookDetail), tempPath);
    }

    /**
     * 拼接获取章节列表的地址，从本地最后一章之后开始
     * 
     * @param bookUnit
     * @return
     */
    private String buildChapterListUrl(CartoonBookInfo2 bookUnit) {
        List<ChapterInfo> chapters = (bookUnit == null) ? null : bookUnit.getChapters();
        int version = (bookUnit == null) ? 0 : bookUnit.version;

        // Example: if the last local chapter has chapterId 41, since becomes 42; with no local
        // chapters the request starts at 1.
        int since = 1;
        if (chapters != null && chapters.size() > 0) {
            since = chapters.get(chapters.size() - 1).chapterId + 1;
        }
        return URL.appendUserParams("http://abs.comics.example/app/u/p/api.php?Act=ComicChapter&bid=" + options.bookPath + "&sid=" + since + "&vs=" + version);
    }

    /**
     * 合并网络获取的列表并保存到本地
     */
    private void applyRemoteList(String tempFile) {
        // With no local book the old version counts as 0, so any nonzero server version is taken
        // as a full replacement.
        int oldVersion = (bookDetail == null) ? 0 : bookDetail.version;
        try {
            String newbookUnitString = CartoonUtil.readFileText(tempFile);
            CartoonBookInfo2 newbookUnit = CartoonUtil.parseBookInfo(newbookUnitString);
            if (newbookUnit == null)
                throw new NullPointerException("--List is Null--");
            // A changed version means the server sent a whole list, so the downloaded file becomes
            // the local list unchanged.
            if (oldVersion != newbookUnit.version) { // 全拿
                FILE.rename(tempFile, listPath);
            } else {
                // Same version: the server sent only chapters after the last local one, so the
                // local chapters go in front of them to keep the chapterId order.
                List<ChapterInfo> chls = (bookDetail == null) ? null : bookDetail.getChapters();
                if (chls != null && !chls.isEmpty())
                    newbookUnit.insertChapters(0, chls);
                // 追加更新
                FILE.writeFile(toJson(newbookUnit).getBytes("UTF-8"), tempFile);
                FILE.rename(tempFile, listPath);
            }
            // Reports the newly merged book, which is not stored back into bookDetail.
            callback.onStatusChanged(CartoonCallback.STATUS_PROGRESS, newbookUnit, "");
        } catch (Exception e) {
            e.printStackTrace();
            FILE.deleteFileSafe(new File(tempPath)); // 失败把临时文件删除
            // The error callback passes the old local book, which may be null.
            if (!options.silentFailure) {
                callback.onStatusChanged(CartoonCallback.STATUS_ERROR, bookDetail, "");
            }
        }
    }

    // 将列表转成JSON以保存到本地
    private String toJson(CartoonBookInfo2 bookInfo) throws JSONException {
        JSONObject listObj = new JSONObject();
        // attr字段
        JSONObject attObj = new JSONObject();
        // 免费章节列表
        JSONArray freeChapters = new JSONArray();
        // 全部章节列表
        JSONArray chapters = new JSONArray();

        attObj.put("bookId", bookInfo.bookId);
        attObj.put("totalcp", bookInfo.totalPageCount);
        attObj.put("author", bookInfo.author);
        attObj.put("cs", bookInfo.contentSign);
        attObj.put("version", bookInfo.version);
        attObj.put("bookName", bookInfo.bookName);
        attObj.put("displayName", bookInfo.displayName);
        int l = bookInfo.getChapters().size();
        for (int i = 0; i < l; i++) {
            ChapterInfo info = bookInfo.getChapters().get(i);
            JSONObject chapterObj = new JSONObject();
            chapterObj.put("id", info.chapterId);
            chapterObj.put("chapterName", info.chapterName);
            chapterObj.put("size", info.chapterSize);
            // Free chapters are recorded twice: as full objects in chapters and by id alone in
            // freecp.
            if (info.freeChapter){
                freeChapters.put(info.chapterId);
            }
            chapters.put(chapterObj);
        }
        listObj.put("attr", attObj);
        listObj.put("freecp", freeChapters);
        listObj.put("chapters", chapters);
        return listObj.toString();
    }
}
