/*
 * Loads a book's chapter catalog on its own thread. run parses the cached catalog file and reports
 * it as event 3, then downloads an update into a temp file: always when useCache is set, otherwise
 * only if the cache gave nothing. The request carries one past the last cached chapter id and the
 * cached version. parseDownloaded either takes the server catalog alone when the version changed,
 * or puts the cached chapters in front of the new ones and rewrites the JSON. Either way the temp
 * file is renamed over the cache file and event 4 is reported. Event 1 marks a fetch start, and
 * event 2 a failure unless retryOnError is set.
 */
package aa;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.OnHttpEventListener;


import com.torbedor.net.HttpChannel;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CatalogLoadThread extends Thread {

    public static class LoadParams {
        public boolean retryOnError;
        public boolean useCache;
        public String bookId;

        /**
         * The first argument is useCache and the second is retryOnError, which is the reverse of
         * the field order.
         */
        public LoadParams(boolean useCache, boolean retryOnError, String bookId) {
            this.useCache = useCache;
            this.retryOnError = retryOnError;
            this.bookId = bookId;
        }
    }

    public LoadParams p;
    public BookCatalog catalog;
    public String catalogDir;
    public CatalogCallback callback;
    public HttpChannel httpTask;
    public String tempPath;

    public CatalogLoadThread(LoadParams p) {
        super("---CartoonPaintListThread---");
        this.catalogDir = PATH.getCartoonCpsPath(p.bookId);
        // Downloads go to a separate ".o" file, so the cache file is replaced only by a rename
        // after a successful parse.
        this.tempPath = catalogDir + ".o";
        this.p = p;
    }

    public void setCallback(CatalogCallback call) {
        callback = call;
    }


    @Override
    public void run() {
        try {
            catalog = BookOpener.parseCatalog(BookOpener.readFileText(catalogDir));
            if (catalog == null || catalog.size() == 0) {
                // An empty catalog counts as a failure. Any exception here, including one thrown
                // by the callback, deletes the cache file.
                throw new NullPointerException("--List is NUll--");
            }
            callback.onCatalogEvent(3, catalog, "");
        } catch (Exception e) {
            FILE.deleteFileSafe(new File(catalogDir));
        } finally {
            // The return inside finally ends run whether or not the cache loaded.
            if (p.useCache) {
                startHttpFetch();
                return;
            } else if (catalog == null || catalog.size() == 0) {
                startHttpFetch();
            }
        }
    }

    private void startHttpFetch() {
        callback.onCatalogEvent(1, catalog, "");

        FILE.deleteFileSafe(new File(tempPath));

        // Only one download per thread object: an earlier one is cancelled before a new one
        // starts.
        if (httpTask != null) {
            httpTask.cancel();
        }

        FILE.delete(tempPath);

        httpTask = new HttpChannel();
        httpTask.setListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel task, int eventType, Object msg) {
                switch (eventType) {
                case 7:
                    // Event 7 means the download finished. Without a file it falls through to the
                    // failure branch.
                    if (FILE.isExist(tempPath)) {
                        parseDownloaded(tempPath);
                        break;
                    }
                    // a finished download without a file is reported as a failure
                case 0:
                    if (!p.retryOnError) {
                        callback.onCatalogEvent(2, catalog, "");
                    }
                    break;
                }
            }
        });
        httpTask.download(buildUrl(catalog), tempPath);
    }

    private String buildUrl(BookCatalog cur) {
        String url = URL.COMIC_CHAPTER;
        List<ChapterInfo> list = cur == null ? null : cur.getChapters();
        int version = cur == null ? 0 : cur.version;
        // Example: if the last cached chapter id is 42, then sid is 43. With no cached chapters,
        // sid is 1.
        int sid = (list == null || list.size() <= 0 ? 0 : list.get(list.size() - 1).chapterId) + 1;
        url = URL.appendURLParam(url + "&bid=" + p.bookId + "&sid=" + sid + "&vs=" + version);
        return url;
    }

    private void parseDownloaded(String path) {
        int oldVersion = catalog == null ? 0 : catalog.version;

        try {
            BookCatalog cur = BookOpener.parseCatalog(BookOpener.readFileText(path));
            if (cur == null) {
                throw new NullPointerException("--List is Null--");
            }
            // A changed version means the downloaded list replaces the cached one outright.
            if (oldVersion != cur.version) {
                //说明目录数据发生了变化，所以直接用服务端数据展示
                FILE.rename(path, catalogDir);
                callback.onCatalogEvent(4, cur, "");
            } else {
                List<ChapterInfo> old = catalog == null ? null : catalog.getChapters();
                if (old != null && !old.isEmpty()) {
                    // With the same version, the downloaded chapters extend the cached ones, so
                    // the old chapters are put first and the merged list is written back.
                    cur.addChapters(0, old);//把老的目录插入到cur的最前面
                }
                // The merged JSON overwrites the temp file first, so the cache file only ever
                // changes through the rename.
                FILE.writeFile(buildJson(cur).getBytes("UTF-8"), path);
                FILE.rename(path, catalogDir);
                callback.onCatalogEvent(4, cur, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            FILE.deleteFileSafe(new File(tempPath));
            // Parse and write errors are reported with the catalog loaded earlier, which may be
            // null.
            if (!p.retryOnError) {
                callback.onCatalogEvent(2, this.catalog, "");
            }
        }
    }

    /**
     * Writes the catalog in the JSON layout that parseCatalog reads. The "cs" key holds
     * finishFlag, and "freecp" lists the ids of chapters whose isVip is set.
     */
    private String buildJson(BookCatalog cur) throws JSONException {
        JSONObject root = new JSONObject();
        JSONObject attr = new JSONObject();
        JSONArray freecp = new JSONArray();
        JSONArray chapters = new JSONArray();
        attr.put("bookId", cur.bookId);
        attr.put("totalcp", cur.totalChapterCount);
        attr.put("author", cur.author);

        attr.put("cs", cur.finishFlag);
        attr.put("version", cur.version);
        attr.put("bookName", cur.bookName);

        attr.put("displayName", cur.displayName);
        int len = cur.getChapters().size();
        for (int index = 0; index < len; index++) {
            ChapterInfo c = cur.getChapters().get(index);

            JSONObject o = new JSONObject();
            o.put("id", c.chapterId);
            o.put("chapterName", c.chapterName);

            o.put("size", c.size);
            if (c.isVip) {
                freecp.put(c.chapterId);
            }
            chapters.put(o);
        }
        root.put("attr", attr);
        root.put("freecp", freecp);
        root.put("chapters", chapters);
        return root.toString();
    }

}
