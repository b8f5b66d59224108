/*
 * Opens CHM documents, falling back to a plain read, and serves their entries to a WebView through
 * the shared LocalServer, which calls handleRequest. openBook loads the document and catalog,
 * turns the saved read position into a URL and posts message 401 with an OpenInfo holding that URL
 * and the saved offsets, after which isOpen reports true. HTML entries are served with a script
 * tag put in front, and handleRequest answers that script's request from scrollScript. Bookmarks,
 * the current chapter and saved positions all key on the path urlToPath derives from the WebView's
 * original URL; remote URLs are skipped.
 */
package hd;

import android.net.Uri;
import android.os.Message;
import android.webkit.WebView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.LOG;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import chm.ChmCatalog;
import chm.ChmChapter;
import chm.ChmEntry;
import chm.ChmFile;
import model.OpenInfo;
import web.HttpUtil;
import web.LocalServer;

public class BookCHM extends BaseReader {

    /**
     * Filled in loadDocument either from the extracted catalog file or straight from the document;
     * cleared on close.
     */
    public ChmCatalog catalog = new ChmCatalog();
    public ChmFile chmDocument = new ChmFile();

    public String position;

    /**
     * Last HTML entry handleRequest served.
     */
    public ChmEntry lastPage;
    /**
     * True when the document's catalog file was extracted to the cache path, which makes
     * loadDocument parse the catalog from that file.
     */
    public boolean useCache;
    /**
     * Put in front of every HTML entry; the browser then requests the script file it names, which
     * handleRequest serves from scrollScript.
     */
    public static String scriptTag = "<script src='ZHANGYUEscroll.js'></script>";
    /**
     * Defines initialize, which scrolls the window down one pixel every 60 ms, and sc, which stops
     * it; the script runs neither on load.
     */
    public static String scrollScript = "var currentpos, timer; "
            + "\r\n function initialize() {" + "\r\n timer = setInterval(\"scrollwindow()\", 60); }"
            + "\r\n  function sc() {" + "\r\n clearInterval(timer);" + "\r\n }"
            + "\r\n  function scrollwindow() {"
            + "\r\n  window.scrollBy(0, 1);"
            + "\r\n   }" + "\r\n";

    public BookCHM(String file) {
        super(file);
        bookItem.mType = 3;
        // Registers this book so the local server routes requests to handleRequest.
        LocalServer.getInstance().register(this, 0);
    }

    /**
     * Synchronized so that parallel requests read the shared chmDocument one at a time; always
     * returns true, even when the path is not in the document.
     */
    @Override
    public synchronized boolean handleRequest(OutputStream os, String filePath, int seek, int length) throws IOException {
        // Request paths arrive URL-encoded; decoding gives the entry name getEntry expects, so %20
        // becomes a space.
        filePath = Uri.decode(filePath);
        ChmEntry page = chmDocument.getEntry(filePath);

        if ("/ZHANGYUEscroll.js".equals(filePath)) {
            //内部注入js
            byte[] bytes = scrollScript.getBytes(chmDocument.getCharset());
            HttpUtil.writeHeader(os, bytes.length, "application/x-javascript");
            os.write(bytes);
            os.flush();
        } else if (page == null) {
            // Paths that are not document entries are served as files on disk.
            HttpUtil.writeFile(os, filePath);
        } else {
            String mineType = HttpUtil.getMimeType(filePath);

            if (mineType.equals("text/html")) {
                byte[] bytes = scriptTag.getBytes(chmDocument.getCharset());
                // Content length counts the tag plus the entry, so the tag is written first; with
                // a single-byte charset the 41-byte tag turns a 1000-byte page into 1041 bytes.
                HttpUtil.writeHeader(os, page.length + bytes.length, mineType);
                HttpUtil.writeBody(os, bytes);
                chmDocument.writeEntry(os, page);
                lastPage = page;
            } else {
                HttpUtil.writeHeader(os, page.length, mineType);
                chmDocument.writeEntry(os, page);
            }
        }
        return true;
    }

    @Override
    public int openBook() {
        // 400 is sent before loading, 402 when loading throws (the method then returns -1), and
        // 401 with the OpenInfo on success.
        notifyState(400);
        try {
            loadDocument();
        } catch (Exception e) {
            e.printStackTrace();
            notifyState(402);
            return -1;
        }
        position = getPositionUrl(bookItem.mReadPosition);

        OpenInfo info = new OpenInfo();
        info.position = position;
        info.offsetX = bookItem.mReadOffsetX;
        info.offsetY = bookItem.mReadOffsetY;
        // Set before 401 is posted so the receiver already sees isOpen() as true.
        state = 3;

        Message message = new Message();
        message.what = 401;
        message.obj = info;
        sendMessage(message);
        return 1;
    }

    @Override
    public void close() {
        // Releases the catalog and the document before the base class detaches the handler.
        if (catalog != null) {
            catalog.clear();
        }
        if (chmDocument != null) {
            LOG.E("LOG", "CHM CLOSE");
            chmDocument.close();
        }
        super.close();
    }

    @Override
    public void loadDocument() throws IOException {
        String cachePath = PATH.getHhcPath(bookItem.mFile);
        chmDocument.open(bookItem.mFile, PATH.getCacheDir());
        // Tries CHM parsing first and a plain read second; loading aborts only when both fail.
        if (chmDocument.openChm() == false && chmDocument.openPlain(false) == false) {
            throw new IOException("Read Fail");
        }
        // A charset already stored on the book, for example one set through setCharset, takes
        // precedence over the document's own.
        if (bookItem.mCharset == null) {
            bookItem.mCharset = chmDocument.getCharset();
        }
        // With a catalog file, it is extracted to the per-book cache path; if extraction fails or
        // there is no catalog file, chapters are filled directly from the document.
        if (chmDocument.hasCatalogFile()) {
            useCache = chmDocument.extractHhc(cachePath);
        }
        if (!chmDocument.hasCatalogFile() || useCache == false) {
            chmDocument.fillCatalog(catalog.getChapters());
        } else {
            catalog.load(cachePath, chmDocument.getCharset());
        }
    }

    @Override
    public boolean supportsLayout() {
        return false;
    }

    @Override
    public void refreshLayout() {

    }

    public String getDefaultPath() {
        return chmDocument.getHomePage();
    }

    /**
     * Strips the document's inner prefix or the local server prefix, leaving the entry path; with
     * server prefix P, "P/a/b.htm" becomes "a/b.htm" because the +1 also drops the slash. URLs
     * matching neither come back unchanged, so remote ones keep their "://".
     */
    @Override
    public String urlToPath(String path) {
        if (path == null)
            return path;

        String prefixPath = LocalServer.getInstance().getUrlPrefix();
        int index = path.indexOf(chmDocument.getInnerPrefix());

        if (-1 != index) {
            //内部路径
            index += chmDocument.getInnerPrefixLength();
            path = path.substring(index);
        } else if (-1 != (index = path.indexOf(prefixPath))) {
            //外部文件路径
            index += prefixPath.length() + 1;
            path = path.substring(index);
        }

        return path;
    }

    @Override
    public String getPositionUrl(String position) {
        // An empty or missing saved position opens the document's home page.
        if (position == null || "".equals(position))
            position = chmDocument.getHomePage();

        return resolvePath(position);
    }

    /**
     * Content is a scrolling web page, so paging and chapter counts report 0 and paging is not
     * supported.
     */
    @Override
    public int getPageCount() {
        return 0;
    }

    @Override
    public int getChapterCount() {
        return 0;
    }

    @Override
    public boolean supportsPaging() {
        return false;
    }

    @Override
    public int getFileType() {
        return 3;
    }

    @Override
    public Positon parsePosition(String position) {
        return null;
    }

    @Override
    public boolean isOpen() {
        return state == 3;
    }

    /**
     * Copies the page path, title, offsets and zoom from the WebView into the book item, then the
     * base class writes it. A remote page returns before the base save, so the stored position
     * stays as it was; other errors are printed and the save still runs.
     */
    @Override
    public void saveReadPosition(Object webView, float offsetX, float offsetY) {
        try {
            WebView wv = (WebView) webView;

            if (wv != null) {
                String str = urlToPath(wv.getOriginalUrl());

                //在线格式对之前的位置不作任何更改
                if (isRemoteUrl(str))
                    return;

                String title = wv.getTitle();

                // The WebView title wins; only when no title was ever stored does the path become
                // the title.
                if (title != null)
                    bookItem.mLastPageTitle = title;

                if (bookItem.mLastPageTitle == null) {
                    bookItem.mLastPageTitle = str;
                }

                bookItem.mReadPosition = str;
                bookItem.mReadOffsetX = offsetX;
                bookItem.mReadOffsetY = offsetY;
                // A scale of 1.5 is stored as 150.
                bookItem.mReadZoom = (int) (wv.getScale() * 100);
                bookItem.setLastDate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.saveReadPosition(webView, offsetX, offsetY);
    }

    // 本地服务运行时拼成服务地址，否则交给文档解析
    private String resolvePath(String path) {
        // With the server running and prefix P, "a.htm" and "/a.htm" both become "P/a.htm", and an
        // empty or null path gives P alone.
        LocalServer server = LocalServer.getInstance();
        if (path == null || "".equals(path)) {
            path = "";
        }
        if (server.isRunning()) {
            if (path.length() > 0 && path.charAt(0) != '/') {
                return server.getUrlPrefix() + "/" + path;
            }
            return server.getUrlPrefix() + path;
        }
        return chmDocument.toUrl(path);
    }

    private boolean isRemoteUrl(String path) {
        // A null path counts as remote, so callers return before using it.
        return path == null || path.contains("://");
    }

    @Override
    public ArrayList<ChapterItem> getChapterList(boolean isEpub) {
        return catalog.getChapters();
    }

    /**
     * Walks the catalog and keeps the last entry in the first run of consecutive entries whose
     * path equals the current page; for example, matches at 4 and 5 with 6 different return 5 and
     * stop the scan. Every catalog item must be a ChmChapter or the cast fails.
     */
    @Override
    public ChapterItem getCurrentChapter(Object wv) {
        WebView webView = (WebView) wv;
        ChapterItem next = null;
        if (webView != null) {
            String path = urlToPath(webView.getOriginalUrl());
            if (isRemoteUrl(path))
                return null;
            ArrayList<ChapterItem> chapList = getChapterList(true);
            int i, j;
            boolean isFind = false;
            for (i = 0, j = chapList.size(); i < j; i++) {
                ChmChapter item = (ChmChapter) chapList.get(i);
                if (item != null && path.equals(item.getPath())) {
                    next = (ChmChapter) chapList.get(i);
                    isFind = true;
                } else if (isFind) {
                    break;
                }
            }
        }
        return next;
    }

    @Override
    public boolean addBookMark(Object webView, String note) {
        boolean result = false;
        WebView wv = (WebView) webView;

        if (wv != null) {
            String position = urlToPath(wv.getOriginalUrl());

            if (isRemoteUrl(position))
                return false;

            BookMark bookmark = new BookMark();

            bookmark.bookId = bookItem.mID;
            bookmark.position = position;
            // Bookmarks mark a whole page, so the offset is left at 0.
            bookmark.offset = 0;
            bookmark.note = note;
            bookmark.time = System.currentTimeMillis();

            // A result of -1 from insertBookMark counts as failure.
            if (DBAdapter.getInstance().insertBookMark(bookmark) != -1)
                result = true;
        }

        return result;
    }

    @Override
    public boolean removeBookMark(Object webView) {

        WebView wv = (WebView) webView;

        if (wv != null) {
            String position = urlToPath(wv.getOriginalUrl());

            if (isRemoteUrl(position))
                return false;

            BookMark bookmark = new BookMark();
            bookmark.bookId = bookItem.mID;
            bookmark.position = position;

            // Removes by book id and page path, the same key isBookMarked checks.
            return DBAdapter.getInstance().deleteBookMark(bookmark.bookId, bookmark.position);

        }

        return false;
    }

    @Override
    public boolean isWebBook() {
        // Marks this as a web-rendered book, unlike the base default.
        return true;
    }

    @Override
    public boolean isBookMarked(Object webView) {

        WebView wv = (WebView) webView;

        if (wv != null) {
            String position = urlToPath(wv.getOriginalUrl());

            if (isRemoteUrl(position))
                return false;

            BookMark bookmark = new BookMark();
            bookmark.bookId = bookItem.mID;
            bookmark.position = position;

            return DBAdapter.getInstance().queryByUniQuecheckBookMarkExsit(bookmark.bookId, bookmark.position);

        }

        return false;
    }

    @Override
    public void removeHighLight(BookHighLight note) {

    }

    @Override
    public void updateHighLightNote(BookHighLight note, String newNoteText) {

    }

    @Override
    public long locateChapter(String chapId, int align) {
        return 0;
    }

    @Override
    public void updateHighLight(BookHighLight note, int align) {

    }
}
