/*
 * Reads a book from a file through the layout core, resolving its data file from the book id and,
 * when that file is absent, writing it from the decoded DRM token. openBook also makes a cover
 * image when none is recorded, by extracting it from the file and converting it to the cover path.
 * loadBook extends the base sequence with resource fields, an optional skip of the cover pages and
 * a download page for trial books. getBook lazily builds one ResourceProvider that streams named
 * resources from the core, whole or as a byte range.
 */
package reader;

import android.net.Uri;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import bookstore.BookPaths;
import common.DrmUtil;
import app.region.LanguageUtil;
import imaging.CoverConverter;
import webresource.ResourceProvider;
import webresource.ResponseWriter;

public class PathReader extends AbstractNovelReader {
    public String extraInfo;
    /**
     * Holds the stream for the resource being written; writeResource replaces it on each request
     * and closes it.
     */
    public InputStream resourceStream;

    public PathReader(String path) {
        super(path);
    }

    @Override
    public int getFileType() {
        return 5;
    }

    @Override
    public int openBook() {
        // getBookFilePath runs as an argument here, so it can fill bookItem.mBookID before the
        // core opens the book, and it may pass null.
        int bookId = layoutCore.openBook(bookItem.mFile, getBookFilePath());
        String coverPicPath = bookItem.mCoverPath;
        // A cover is only produced when bookItem has no cover path, and an existing jpg at the
        // derived path is reused as is.
        if (coverPicPath == null || "".equals(coverPicPath)) {
            coverPicPath = PATH.getCoverJpgByName(bookItem.mFile);
            File coverFile = new File(coverPicPath);
            if (!coverFile.exists()) {
                // Extraction writes to a .tmp file that is converted into the jpg and then
                // deleted; mCoverPath is set only when conversion succeeds, and an exception
                // leaves it unset.
                String coverTmpPath = coverPicPath + ".tmp";
                if (core.extractCover(bookItem.mFile, coverTmpPath)){
                    try {
                        CoverConverter.convert(coverTmpPath, coverPicPath);
                        FILE.delete(coverTmpPath);
                        bookItem.mCoverPath = coverPicPath;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            else
            {
                bookItem.mCoverPath = coverPicPath;
            }
        }
        // The core's result is kept in openResult as well as returned.
        openResult = bookId;
        return bookId;
    }

    @Override
    public boolean supportsPaging() {
        // Paging needs the loaded book properties, so it is false before loadBook.
        return bookProperty != null && bookProperty.isZYEpub();
    }

    @Override
    public boolean loadBook() {
        if (layoutCore == null) {
            return false;
        }
        bookProperty = layoutCore.getBookProperty();
        if (bookProperty != null) {
            bookItem.mAuthor = bookProperty.getBookAuthor();
            bookItem.mName = bookProperty.getBookName();
            bookItem.mBookID = bookProperty.getBookId();
            bookItem.mType = bookProperty.getBookType();
            // Besides the base fields, the magazine id, type and name are copied and mNewChapCount
            // is reset to 0.
            bookItem.mResourceId = bookProperty.getBookMagazineId();
            bookItem.mResourceType = bookProperty.getZYBookType();
            bookItem.mResourceName = bookProperty.getBookMagazineName();
            bookItem.mNewChapCount = 0;
            bookItem.mBookFromType = 0;
            DBAdapter.getInstance().updateBook(bookItem);
        }
        applyReaderConfig();

        // With skipCover set, no cover pages are inserted.
        if (!skipCover) {
            if (!"zh-cn".equals(LanguageUtil.getLanguageTag()) && !"zh-tw".equals(LanguageUtil.getLanguageTag())) {
                layoutCore.insertCover(1, PATH.getReaderResourceDir() + "cover_en.xhtml");
                layoutCore.insertCover(2, PATH.getReaderResourceDir() + "cover_vertical_en.xhtml");
            } else {
                layoutCore.insertCover(1, PATH.getReaderResourceDir() + "cover.xhtml");
                layoutCore.insertCover(2, PATH.getReaderResourceDir() + "cover_vertical.xhtml");
            }
        }

        beforeOpenPosition();
        // For trial books a download page is inserted with a link built from the book id;
        // bookProperty is non-null here because isEpubTrail requires it.
        if (isEpubTrail()) {
            layoutCore.insertEpubDownload(PATH.getReaderResourceDir() + "totalbookdown.xhtml", "iReaderEpub://book?bookid=" + bookProperty.getBookId());
        }
        loadHighlights();
        return layoutCore.openPosition(startPosition, openMode);
    }

    @Override
    public boolean isEpubTrail() {
        return bookProperty != null && bookProperty.isZYEpubTrail();
    }


    @Override
    public boolean isSpecialFormat() {
        return bookItem.isMagazine();
    }

    @Override
    public boolean isValid() {
        return true;
    }

    private String getBookFilePath() {
        // A book id of 0 is looked up from the file's own properties; if none is found, null is
        // returned and no path is used.
        if (bookItem.mBookID == 0) {
            Book_Property bookProperty = LayoutCore.getFileBookProperty(bookItem.mFile);
            if (bookProperty == null || bookProperty.getBookId() == 0) {
                return null;
            }
            if (bookProperty != null && bookProperty.getBookId() != 0) {
                bookItem.mBookID = bookProperty.getBookId();
            }
        }
        // The path comes from the book id, and a file already there is used before the token is
        // considered.
        String book_filepath = BookPaths.getFilePath(bookItem.mBookID);
        if (FILE.isExist(book_filepath)) {
            return book_filepath;
        }
        // Otherwise the decoded token bytes are written to that path; null is returned when there
        // is no token, decoding yields null or the write fails.
        if (!TextUtils.isEmpty(bookItem.mDRMToken)) {
            byte[] datas = DrmUtil.decodeToken(bookItem.mDRMToken);
            if (datas == null) {
                return null;
            }
            if (FILE.writeFile(datas, book_filepath)) {
                return book_filepath;
            }
        }
        return null;
    }


    @Override
    public ResourceProvider getBook() {
        if (resourceProvider == null) {
            // Built once and kept in resourceProvider; isOpen follows the core's open state.
            resourceProvider = new ResourceProvider() {

                @Override
                public boolean isEnabled() {
                    return true;
                }

                @Override
                public boolean writeResource(OutputStream stream, String urlPath, int skiplen, int length) throws IOException {
                    Uri uri = Uri.parse(urlPath);
                    // The resource name is the path query parameter; without it a default response
                    // is written.
                    String m_ResName = uri.getQueryParameter("path");
                    if (m_ResName == null || m_ResName.equals("")) {
                        ResponseWriter.writeDefault(stream, urlPath);
                    } else {
                        String contentType = ResponseWriter.getContentType(m_ResName);
                        // Data is copied through a 10 KB buffer.
                        byte[] buf = new byte[1024 * 10];
                        resourceStream = layoutCore.createResStream(m_ResName);
                        try {
                        int totalLen = resourceStream.available();
                        // a negative skiplen sends the whole resource
                        if (skiplen < 0) {
                            // The header uses available() as the body length, and the copy runs
                            // until read returns 0 or less.
                            ResponseWriter.writeHeader(stream, resourceStream.available(), contentType);
                            int readLen = 0;
                            while ((readLen = resourceStream.read(buf)) > 0) {
                                stream.write(buf, 0, readLen);
                            }
                            stream.flush();
                            stream.close();
                            return false;
                        }
                        // length works as an end offset clamped to the resource size: skiplen 100,
                        // length 500 and 400 bytes available give length 400 and 300 bytes to
                        // send.
                        resourceStream.skip((long) skiplen);
                        if (length > totalLen)
                            length = totalLen;
                        int bytesLeft = length - skiplen;
                        ResponseWriter.writeRangeHeader(stream, bytesLeft, contentType, skiplen, length, resourceStream.available());
                        int readLen = 0;
                        while (bytesLeft > 0) {
                            // Each read is capped by the bytes left, and a read of 0 or less ends
                            // the copy early.
                            readLen = resourceStream.read(buf, 0, Math.min(buf.length, bytesLeft));
                            if (readLen <= 0) {
                                break;
                            }
                            stream.write(buf, 0, readLen);
                            bytesLeft = bytesLeft - readLen;
                        }
                        stream.flush();
                        stream.close();
                        } finally {
                            // The resource stream is closed on every path, including the early
                            // return of the full copy.
                            if (resourceStream != null) {
                                resourceStream.close();
                            }
                        }
                    }
                    // Both branches end by returning false.
                    return false;
                }

                @Override
                public boolean isOpen() {
                    return layoutCore.isBookOpened();
                }
            };
        }
        return resourceProvider;
    }
}
