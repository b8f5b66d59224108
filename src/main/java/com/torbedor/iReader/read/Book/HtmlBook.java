package com.torbedor.iReader.read.Book;

import android.net.Uri;

import com.torbedor.iReader.tools.FILE;
import server.HttpResponses;
import server.LocalServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A local .htm or .html book, read in the HTML reader like a CHM book of one page: the local
 * server serves the page and the files beside it (images, style sheets) from the book's folder.
 */
public class HtmlBook extends ChmBook {
    private final File folder;

    protected HtmlBook(String filePath) {
        super(filePath);
        bookItem.mType = 4;
        folder = new File(filePath).getParentFile();
    }

    /**
     * A plain page has no archive or table of contents to read.
     */
    @Override
    public void parseContent() {
    }

    @Override
    public synchronized boolean writeResource(OutputStream out, String uri, int start, int end) throws IOException {
        File file = new File(folder, Uri.decode(uri));
        if (!file.isFile() || !file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
            HttpResponses.writeNotFound(out, uri);
            return true;
        }
        HttpResponses.writeHeader(out, file.length(), HttpResponses.getMimeType(uri));
        HttpResponses.writeBody(out, FILE.readToByte(file.getPath()));
        out.flush();
        return true;
    }

    /**
     * The page's address on the local server; an empty uri is the book's own page.
     */
    @Override
    public String getPageText(String uri) {
        if (uri == null || "".equals(uri))
            uri = getBasePath();
        return LocalServer.getInstance().getBaseUrl() + (uri.startsWith("/") ? "" : "/") + uri;
    }

    @Override
    public String getFontPath(String uri) {
        String url = LocalServer.getInstance().getBaseUrl();
        if (uri != null && uri.startsWith(url + "/"))
            return uri.substring(url.length() + 1);
        return uri;
    }

    @Override
    public String getBasePath() {
        return FILE.getName(bookItem.mFile);
    }

    @Override
    public int getBookType() {
        return 4;
    }
}
