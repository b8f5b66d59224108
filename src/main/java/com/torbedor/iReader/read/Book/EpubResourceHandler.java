/*
 * Streams EPUB resources for HTTP requests from the book's layoutCore, sending either the whole
 * resource or one byte range.
 */
package com.torbedor.iReader.read.Book;

import android.net.Uri;

import server.BookFormatInfo;
import server.HttpResponses;

import java.io.IOException;
import java.io.OutputStream;

class EpubResourceHandler implements BookFormatInfo {
    final EpubBook book;

    EpubResourceHandler(EpubBook epubBook) {
        this.book = epubBook;
    }

    @Override
    public boolean writeResource(OutputStream out, String epubPath, int start, int end) throws IOException {
        Uri uri = Uri.parse(epubPath);
        // The resource path comes from the path query parameter; a missing or empty one gets a
        // not-found reply.
        String path = uri.getQueryParameter("path");
        if (path == null || path.equals("")) {
            HttpResponses.writeNotFound(out, epubPath);
            return false;
        }

        String mime = HttpResponses.getMimeType(path);
        byte[] buffer = new byte[10240];

        // The stream is stored on the book and closed in finally on every path; the output stream
        // is closed as well, and false is returned either way.
        book.resourceStream = book.layoutCore.createResStream(path);
        try {
        int length = book.resourceStream.available();
        if (start < 0) {
            // We want whole content.
            HttpResponses.writeHeader(out, book.resourceStream.available(), mime);
            int len = 0;
            while ((len = book.resourceStream.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            out.flush();
            out.close();
            return false;
        }

        // In the range case end is clamped to the stream length, e.g. length 1000, start 200 and
        // end 1500 send 800 bytes in chunks of at most 10240.
        book.resourceStream.skip(start);
        end = end > length ? length : end;
        int increment = end - start;
        HttpResponses.writeRangeHeader(out, increment, mime, start, end, book.resourceStream.available());
        while (increment > 0) {
            int ret = book.resourceStream.read(buffer, 0, Math.min(buffer.length, increment));
            out.write(buffer, 0, ret);
            increment -= ret;
        }
        out.flush();
        out.close();
        return false;
        } finally {
            if (book.resourceStream != null) {
                book.resourceStream.close();
            }
        }
    }

    @Override
    public boolean isBookOpened() {
        return book.layoutCore.isBookOpened();
    }

    @Override
    public boolean isRangeSupported() {
        return true;
    }

}
