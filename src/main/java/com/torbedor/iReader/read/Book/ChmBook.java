/*
 * Serves a CHM archive's pages to a WebView through the shared local HTTP server and tracks the
 * reader's place in them. openFile runs parseContent, which loads the archive with chmParser and
 * fills chapterIndex's chapter list, then sends the start page URL in a message. The local server
 * then calls writeResource for each request, which streams entries out of chmParser and puts a
 * script tag in front of HTML. The WebView-based methods turn the view's URL back into an archive
 * path with getFontPath and use it for the read position, bookmarks and the current chapter.
 */
package com.torbedor.iReader.read.Book;

import android.net.Uri;
import android.os.Message;
import android.webkit.WebView;

import chm.ArchiveReader;
import chm.ChapterEntry;
import chm.DirectoryEntry;
import chm.TocParser;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Core.Class.TextSpan;
import com.torbedor.iReader.tools.LOG;
import server.HttpResponses;
import server.LocalServer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class ChmBook extends AbstractParserBook {
    /**
     * Auto-scroll script, answered from memory for the script request; it scrolls the window one
     * pixel every 60 ms until sc clears the timer.
     */
    private static String scrollScript = "var currentpos, timer; \r\n" + " function initialize() {\r\n" + " timer = setInterval(\"scrollwindow()\", 60); }\r\n" + "  function sc() {\r\n" + " clearInterval(timer);\r\n" + " }\r\n" + "  function scrollwindow() {\r\n" + "  window.scrollBy(0, 1);\r\n" + "   }\r\n";
    /**
     * Written in front of every HTML entry that is served, so each page loads the scroll script
     * above.
     */
    private static String SCRIPT_TAG = "<script src='ZHANGYUEscroll.js'></script>";
    public ArchiveReader chmParser = new ArchiveReader();
    public TocParser chapterIndex = new TocParser();
    /**
     * Last HTML entry written by writeResource.
     */
    DirectoryEntry lastHtmlEntry;
    /**
     * True when the table-of-contents file was extracted; parseContent uses it to choose between
     * parsing that file and listing chapters straight from the archive.
     */
    boolean fromCache;
    /**
     * Full URL of the page opened by openFile.
     */
    String currentPosition;

    protected ChmBook(String filePath) {
        super(filePath);
        bookItem.mType = 3;
        // Registers this book as the local server's handler, so page requests reach writeResource.
        LocalServer.getInstance().setHandler(this, 0);
    }

    @Override
    public void parseContent() throws IOException {
        // The table of contents is extracted to a path derived from the book file, then parsed
        // from there.
        String tocFile = PATH.getHhcPath(bookItem.mFile);
        chmParser.prepare(bookItem.mFile, PATH.getCacheDir());
        // Loading is skipped once the parse is cancelled; a failed load raises IOException, which
        // openFile turns into message 402.
        if (!chmParser.isCancelled())
            if (!chmParser.load(false))
                throw new IOException("Read Fail");
        // A charset already stored for the book is kept; otherwise the archive's own encoding is
        // used.
        if (bookItem.mCharset == null)
            bookItem.mCharset = chmParser.getEncoding();
        if (chmParser.hasMainEntry())
            fromCache = chmParser.extractMain(tocFile);

        // Without a usable table-of-contents file, chapters are listed from the archive directly
        // into chapterIndex's list.
        if (!chmParser.hasMainEntry() || !fromCache) {
            chmParser.listChapters(chapterIndex.getChapters());
        } else {
            chapterIndex.parseTocFile(tocFile, chmParser.getEncoding());
        }
    }

    @Override
    public void stopParse() {
        // Cancels the table-of-contents parser and the archive reader before the base class stops.
        if (chapterIndex != null)
            chapterIndex.cancel();
        if (chmParser != null) {
            LOG.E("LOG", "CHM CLOSE");
            chmParser.cancel();
        }
        super.stopParse();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public int openFile() {
        // Message 400 goes out before parsing, 402 on any parse failure, and 401 with a TextSpan
        // on success.
        sendMessageWhat(400);
        try {
            parseContent();
        } catch (Exception e) {
            e.printStackTrace();
            sendMessageWhat(402);
            return -1;
        }
        // The saved read position becomes a full URL; an empty one falls back to the archive
        // title, so a new book opens there.
        currentPosition = getPageText(bookItem.mReadPosition);
        TextSpan ts = new TextSpan();
        ts.text = currentPosition;
        // The TextSpan carries the URL and, in width and height, the saved scroll offsets for the
        // receiver to restore.
        ts.width = bookItem.mReadOffsetX;
        ts.height = bookItem.mReadOffsetY;
        // Status 3 is what isChmBook tests.
        parseStatus = 3;
        Message msg = new Message();
        msg.what = 401;
        msg.obj = ts;
        sendMessage(msg);
        return 1;
    }

    /**
     * Synchronized, so requests stream from the single shared chmParser one at a time.
     */
    @Override
    public synchronized boolean writeResource(OutputStream out, String uri, int start, int end) throws IOException {
        // Percent escapes are decoded before the lookup, so paths with spaces or non-ASCII names
        // match archive entries.
        uri = Uri.decode(uri);
        DirectoryEntry it = chmParser.findEntry(uri);
        // The script name is checked before the not-found branch because it is not an archive
        // entry.
        if ("/ZHANGYUEscroll.js".equals(uri)) {
            byte[] bytes = scrollScript.getBytes(chmParser.getEncoding());
            HttpResponses.writeHeader(out, bytes.length, "application/x-javascript");
            out.write(bytes);
            out.flush();
        } else if (it == null) {
            HttpResponses.writeNotFound(out, uri);
        } else {
            String type = HttpResponses.getMimeType(uri);
            // For HTML the declared length is the entry size plus the encoded tag length, because
            // the tag is written ahead of the entry's blocks; a 2000-byte page is announced as
            // 2000 plus the tag bytes.
            if (type.equals("text/html")) {
                byte[] bytes = SCRIPT_TAG.getBytes(chmParser.getEncoding());
                HttpResponses.writeHeader(out, it.size + bytes.length, type);
                HttpResponses.writeBody(out, bytes);
                chmParser.writeBlocks(out, it);
                lastHtmlEntry = it;
            } else {
                HttpResponses.writeHeader(out, it.size, type);
                chmParser.writeBlocks(out, it);
            }
        }
        return true;
    }

    /**
     * writeResource always sends the whole entry, so ranges are not offered.
     */
    @Override
    public boolean isRangeSupported() {
        return false;
    }

    @Override
    public void drawPage(Object webview, float x, float y) {
        // Any failure while reading the view is printed and ignored, so the base drawPage still
        // runs.
        try {
            WebView w = (WebView) webview;
            if (w != null) {
                String currentPage = getFontPath(w.getOriginalUrl());
                // Pages outside the archive are not recorded as the read position.
                if (isRemoteUrl(currentPage))
                    return;
                String title = w.getTitle();
                // The view's title wins; the archive path is used only when no title has ever been
                // stored.
                if (title != null)
                    bookItem.mLastPageTitle = title;

                if (bookItem.mLastPageTitle == null)
                    bookItem.mLastPageTitle = currentPage;
                bookItem.mReadPosition = currentPage;
                bookItem.mReadOffsetX = x;
                bookItem.mReadOffsetY = y;
                // Zoom is stored as a percentage, e.g. scale 1.5 gives 150.
                bookItem.mReadZoom = (int) (w.getScale() * 100);
                bookItem.setLastDate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.drawPage(webview, x, y);
    }

    /**
     * After getFontPath has stripped a local prefix, a URL that still has a scheme points outside
     * the archive; null also counts as outside.
     */
    private boolean isRemoteUrl(String url) {
        return url == null || url.contains("://");
    }

    @Override
    public boolean checkParsedWith(Object webview, String summary) {
        // Inserts a bookmark for the current archive page: progress 0, the book's mID in endTime,
        // the page path in summary and the given text as note; true when the insert does not
        // return -1.
        WebView w = (WebView) webview;
        if (w != null) {
            String currentPage = getFontPath(w.getOriginalUrl());
            if (isRemoteUrl(currentPage))
                return false;
            ReadState earmark = new ReadState();
            earmark.progress = 0.0F;
            earmark.endTime = bookItem.mID;
            earmark.summary = currentPage;
            earmark.note = summary;
            earmark.updateTime = System.currentTimeMillis();
            return DBAdapter.getInstance().insertBookMark(earmark) != -1;
        }
        return false;
    }

    @Override
    public boolean checkParsed(Object webview) {
        // True when a bookmark already exists for this book and the current archive page.
        WebView w = (WebView) webview;
        if (w != null) {
            String currentPage = getFontPath(w.getOriginalUrl());
            if (isRemoteUrl(currentPage))
                return false;
            ReadState earmark = new ReadState();
            earmark.endTime = bookItem.mID;
            earmark.summary = currentPage;
            return DBAdapter.getInstance().queryByUniQuecheckBookMarkExsit(earmark.endTime, earmark.summary);
        }
        return false;
    }

    @Override
    public int getChapterCount() {
        return 0;
    }

    @Override
    public boolean isChapterReady(Object webview) {
        // Deletes the bookmark for this book and the current archive page and returns the database
        // result.
        WebView w = (WebView) webview;
        if (w != null) {
            String currentPage = getFontPath(w.getOriginalUrl());
            if (isRemoteUrl(currentPage))
                return false;
            ReadState earmark = new ReadState();
            earmark.endTime = bookItem.mID;
            earmark.summary = currentPage;
            return DBAdapter.getInstance().deleteBookMark(earmark.endTime, earmark.summary);
        }
        return false;
    }

    @Override
    public ArrayList<ChapterItem> loadChapters(boolean defaultProgress) {
        // Returns chapterIndex's chapter list as parseContent filled it.
        return chapterIndex.getChapters();
    }

    @Override
    public ChapterItem createChapter(Object webview) {
        // Returns the last entry of the first run of consecutive chapters whose path equals the
        // current page, e.g. paths a, b, b, c with page b give the entry at index 2; null when
        // nothing matches or the page is outside the archive. Every item is cast to ChapterEntry.
        ChapterEntry ret = null;
        WebView w = (WebView) webview;
        if (w != null) {
            String currentPage = getFontPath(w.getOriginalUrl());
            if (isRemoteUrl(currentPage))
                return null;
            ArrayList<ChapterItem> chapters = loadChapters(true);
            int len = chapters.size();
            boolean match = false;
            String url;
            for (int i = 0; i < len; i++) {
                url = ((ChapterEntry) chapters.get(i)).getPath();
                if (currentPage.equals(url)) {
                    ret = (ChapterEntry) chapters.get(i);
                    match = true;
                } else if (match)
                    break;
            }
        }
        return ret;
    }

    @Override
    public String getPageText(String uri) {
        // A null or empty position opens the archive title instead.
        if (uri == null || "".equals(uri))
            uri = chmParser.getTitle();
        String absPath = uri;
        return toFullPath(absPath);
    }

    @Override
    public String getFontPath(String uri) {
        // Strips the archive base path, or else the server base URL and the slash after it,
        // leaving an archive-relative path; e.g. base URL B and B/a/b.htm give a/b.htm. A URL
        // matching neither is returned unchanged.
        if (uri == null)
            return uri;
        String url = LocalServer.getInstance().getBaseUrl();
        int index = uri.indexOf(chmParser.getBasePath());
        if (-1 != index)
            uri = uri.substring(index + chmParser.getBasePathLength());
        else {
            index = uri.indexOf(url);
            if (-1 != index)
                uri = uri.substring(index + url.length() + 1);
        }
        return uri;
    }

    public String getBasePath() {
        return chmParser.getTitle();
    }

    private String toFullPath(String uri) {
        LocalServer server = LocalServer.getInstance();
        if (uri == null || "".equals(uri))
            uri = "";

        if (server.isRunning()) {
            if (uri.length() > 0 && uri.charAt(0) != '/') {
                return server.getBaseUrl() + "/" + uri;
            } else {
                return server.getBaseUrl() + uri;
            }
        } else {
            return chmParser.resolvePath(uri);
        }
    }

    public boolean isChmBook() {
        return parseStatus == 3;
    }

    @Override
    public int getBookType() {
        return 3;
    }

    public boolean hasPageCache() {
        return false;
    }

    /**
     * Highlights are not kept for this format; these three overrides do nothing.
     */
    @Override
    public void addHighlight(BookHighLight bookHighlight) {

    }

    @Override
    public void updateHighlight(BookHighLight hlTmp, int indexTmp) {

    }

    @Override
    public void updateHighlightRemark(BookHighLight bh, String remark) {

    }

    /**
     * Positions, chapter offsets, reflow and paging are not used here; fixed null, zero or false
     * results are returned.
     */
    @Override
    public Positon parsePosition(String position) {
        return null;
    }

    @Override
    public long getChapterOffset(String path, int size) {
        return 0;
    }

    @Override
    public void reflow() {
    }

    @Override
    public boolean isPagedLayout() {
        return false;
    }

    @Override
    public int getPageCount() {
        return 0;
    }
}
