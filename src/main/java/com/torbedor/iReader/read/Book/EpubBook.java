/*
 * Opens EPUB files through the native layoutCore and copies book details back into the stored
 * bookItem. openFile runs first: it opens the file together with a DRM file resolved from the book
 * ID or a stored token, and saves a cover image if none is recorded. openBook then reads the book
 * property, persists the metadata, inserts cover and extra pages, and moves to the last position.
 * Resources for the web view are served by an EpubResourceHandler created on first request.
 */
package com.torbedor.iReader.read.Book;

import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.core.drm.DrmRequestHelper;
import app.region.Base64Codec;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LanguageUtil;
import util.BitmapUtil;
import server.BookFormatInfo;

import java.io.File;
import java.io.InputStream;

public class EpubBook extends AbstractReadBook {
    protected String epubPath;
    protected InputStream resourceStream;

    protected EpubBook(String filePath) {
        super(filePath);
    }

    @Override
    public BookFormatInfo getFormatInfo() {
        // Created once and cached in formatInfo.
        if (formatInfo == null)
            formatInfo = new EpubResourceHandler(this);
        return formatInfo;
    }

    @Override
    public boolean isPagedLayout() {
        // This check and isEpubTrail stay false until openBook has read bookProperty.
        return bookProperty != null && bookProperty.isZYEpub();
    }

    @Override
    public boolean isEpubTrail() {
        return bookProperty != null && bookProperty.isZYEpubTrail();
    }

    @Override
    public boolean openBook() {
        if (layoutCore == null)
            return false;
        bookProperty = layoutCore.getBookProperty();
        // Without a property the stored metadata is left as it was.
        if (bookProperty != null) {
            bookItem.mAuthor = bookProperty.getBookAuthor();
            bookItem.mName = bookProperty.getBookName();
            bookItem.mBookID = bookProperty.getBookId();
            bookItem.mType = bookProperty.getBookType();
            bookItem.mResourceId = bookProperty.getBookMagazineId();
            bookItem.mResourceType = bookProperty.getZYBookType();
            bookItem.mResourceName = bookProperty.getBookMagazineName();
            bookItem.mNewChapCount = 0;
            DBAdapter.getInstance().updateBook(bookItem);
        }

        applyReadConfig();

        // The English cover pages are used unless the system language code is zh-cn or zh-tw.
        if (!"zh-cn".equals(LanguageUtil.getSystemLanguageCode()) && !"zh-tw".equals(LanguageUtil.getSystemLanguageCode())) {
            layoutCore.insertCover(1, PATH.getCoverDir() + "cover_en.xhtml");
            layoutCore.insertCover(2, PATH.getCoverDir() + "cover_vertical_en.xhtml");
        } else {
            layoutCore.insertCover(1, PATH.getCoverDir() + "cover.xhtml");
            layoutCore.insertCover(2, PATH.getCoverDir() + "cover_vertical.xhtml");
        }
        loadRecommend();

        // Trial books get an extra download page whose link carries the book ID.
        if (isEpubTrail())
            layoutCore.insertEpubDownload(PATH.getCoverDir() + "totalbookdown.xhtml",
                        "iReaderEpub://book?bookid=" + bookProperty.getBookId());

        loadHighlights();
        // Opens at lastPosition only after covers, extra pages and highlights are in place.
        return layoutCore.openPosition(lastPosition, false);
    }

    @Override
    public boolean canRotate() {
        return bookItem.isMagazine();
    }

    @Override
    protected int openFile() {
        // The returned type becomes both readMode and the method's result.
        final int type = layoutCore.openBook(bookItem.mFile, resolveDrmFile());
        // The cover is extracted to a .tmp file, converted to the final path, and the temp file is
        // deleted; a conversion failure leaves mCoverPath unset. A cover file already on disk is
        // reused without extracting.
        if (bookItem.mCoverPath == null || "".equals(bookItem.mCoverPath)) {
            String path = PATH.getCoverJpgPath(bookItem.mFile);
            File coverFile = new File(path);
            if (!coverFile.exists()) {
                String newPath = path + ".tmp";
                if (core.extractCover(bookItem.mFile, newPath)) {
                    try {
                        BitmapUtil.saveCoverFile(newPath, path);
                        FILE.delete(newPath);
                        bookItem.mCoverPath = path;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                bookItem.mCoverPath = path;
            }
        }
        readMode = type;
        return type;
    }

    private String resolveDrmFile() {
        // With no book ID yet, the ID is read from the file's own property; without a nonzero one
        // there is no DRM file.
        if (bookItem.mBookID == 0) {
            Book_Property bookProperty = LayoutCore.getFileBookProperty(bookItem.mFile);
            if (bookProperty != null && bookProperty.getBookId() != 0) {
                if (bookProperty.getBookId() != 0)
                    bookItem.mBookID = bookProperty.getBookId();
            } else
                return null;
        }
        String path = DrmRequestHelper.getDrmFilePath(bookItem.mBookID);
        // A DRM file already on disk is preferred; otherwise the Base64 token is decoded and
        // written there, and null results when the token is empty, fails to decode or cannot be
        // written.
        if (FILE.isExist(path))
            return path;

        if (!TextUtils.isEmpty(bookItem.mDRMToken)) {
            byte[] data = Base64Codec.decode(bookItem.mDRMToken);
            if (data == null)
                return null;
            if (FILE.writeFile(data, path))
                return path;

        }

        return null;
    }

    @Override
    public int getBookType() {
        return 5;
    }

    @Override
    public boolean isLoaded() {
        return true;
    }
}
