/*
 * Installs the app's bundled books, theme files and cover-page assets into working directories,
 * and records which bundled book ids were placed on the shelf. loadStoredBookIds, reached through
 * initBookshelf, restores the saved ids from preferences and parses the bundled book list XML into
 * bookInfos and flaggedBookIds. It reads the version number from the XML root and sets
 * needsRefresh by comparing that version with the saved one. copyInternalBooks acts only when
 * needsRefresh is true: it copies each listed book and cover out of assets, inserts a shelf
 * record, and saves the ids, plus the new version if every entry was processed. The stored ids are
 * later tested by containsStoredBookId and appendSrcParam.
 */
package s9;

import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import app.region.LanguageUtil;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import app.account.SalesSolutionConfig;

import util.StringUtil;

import app.bookshelf.BookshelfInitializer;

import aa.BookOpener;

import r9.BookInfo;
import r9.BookTypes;

public final class InternalBookManager {
    /**
     * Path stored on the single network-book shelf row that loadStoredBookIds creates or repairs;
     * queryBook looks that row up by this value.
     */
    public static final String NET_BOOK_PATH = "Net_Book_Path";

    /**
     * Shared instance, created lazily by getInstance; appendSrcParam also reaches it through
     * getInstance rather than through this.
     */
    public static InternalBookManager instance;

    /**
     * One entry per Book element of the bundled XML, in document order; loadBooksFromXml clears
     * and refills it on every call, and copyInternalBooks clears it when no refresh is due.
     */
    public List<BookInfo> bookInfos = new ArrayList<>();
    /**
     * Holds the book id of each Book element whose flag is "1".
     */
    public List<String> flaggedBookIds = new ArrayList<>();

    /**
     * Bundled book ids, kept as strings. They are restored from the comma list saved under
     * "file_internal_books", and copyInternalBooks adds each book with a non-zero id;
     * containsStoredBookId and appendSrcParam test against this set.
     */
    public HashSet<String> storedBookIds = new HashSet<>();
    /**
     * Set by loadStoredBookIds; copyInternalBooks does its copying only while this is true.
     */
    public boolean needsRefresh = false;
    /**
     * Ids of books whose shelf insert succeeded; it stays null until copyInternalBooks first runs
     * with needsRefresh set, so getAddedBookIds can return null.
     */
    public List<Integer> addedBookIds;

    /**
     * Version read from the root resources element of the bundled XML and compared with the saved
     * "file_internal_books_ver" value.
     */
    public int bookVersion;

    /**
     * Returns the shared instance, creating and publishing it when the static field is still null.
     */
    public static InternalBookManager getInstance() {
        InternalBookManager instance = InternalBookManager.instance;
        if (instance == null) {
            synchronized (InternalBookManager.class) {
                instance = new InternalBookManager();
                InternalBookManager.instance = instance;
                return instance;
            }
        }
        return instance;
    }

    /**
     * Rebuilds bookInfos and flaggedBookIds from a raw XML resource, choosing the Thai list when
     * the language tag starts with "th-" or the sales region is "TH". The handler takes each
     * element's value from its first attribute.
     */
    private void loadBooksFromXml() {
        bookInfos.clear();
        flaggedBookIds.clear();
        InputStream inputStream = null;
        try {
            String languageTag = LanguageUtil.getLanguageTag();
            String regionCode = SalesSolutionConfig.getRegionCode();
            int rawInternalBooksId;
            if (languageTag.startsWith("th-") || regionCode.equals("TH")) {
                rawInternalBooksId = R.raw.internal_books_th_th;
            } else {
                rawInternalBooksId = R.raw.internal_books;
            }
            inputStream = APP.getAppContext().getResources().openRawResource(rawInternalBooksId);
            // Child elements such as BookId and ResourceId write into current, the BookInfo opened
            // by the latest Book start tag, so they must sit inside a Book element; the finished
            // entry is appended when the Book end tag arrives.
            SAXParserFactory.newInstance().newSAXParser().parse(inputStream, new DefaultHandler() {
                public BookInfo current;

                @Override
                public void startDocument() throws SAXException {
                    super.startDocument();
                }

                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                    super.startElement(uri, localName, qName, attributes);
                    // For resources and the integer fields, a missing first attribute makes
                    // Integer.parseInt throw; that aborts the parse, which is printed below and
                    // leaves the lists partly filled.
                    String value = attributes.getValue(0);
                    if (localName.equals("resources")) {
                        setBookVersion(InternalBookManager.this, Integer.parseInt(value));
                    } else if (localName.equals("Book")) {
                        current = new BookInfo();
                        current.fileName = value;
                        // The flag is the second attribute by position, not by name; a Book with
                        // only one attribute keeps its flag unset.
                        if (attributes.getLength() >= 2) {
                            current.flag = attributes.getValue(1);
                        }
                        // resType is read by name; when StringUtil.isNullString reports it empty,
                        // the BookInfo default stays.
                        String resType = attributes.getValue("resType");
                        if (!StringUtil.isNullString(resType)) {
                            current.resType = Integer.parseInt(resType);
                        }
                    } else if (localName.equals("BookDisplay")) {
                        current.displayFlag = Integer.parseInt(value);
                    } else if (localName.equals("BookId")) {
                        current.bookId = value;
                        // Only ids of Books flagged "1" go to flaggedBookIds; the flag was already
                        // read at the Book start tag, before this child element.
                        if ("1".equals(current.flag)) {
                            getFlaggedBookIds(InternalBookManager.this).add(value);
                        }
                    } else if (localName.equals("BookResPath")) {
                        current.resPath = value;
                    } else if (localName.equals("BookInstenalCoverName")) {
                        current.coverName = value;
                    } else if (localName.equals("ResourceId")) {
                        current.resourceId = Integer.parseInt(value);
                    } else if (localName.equals("ResourceName")) {
                        current.resourceName = value;
                    }
                }

                @Override
                public void endElement(String uri, String localName, String qName) throws SAXException {
                    super.endElement(uri, localName, qName);
                    if (localName.equals("Book")) {
                        getBookInfos(InternalBookManager.this).add(current);
                    }
                }

                @Override
						public void startPrefixMapping(String prefix, String uri) throws SAXException {
                    super.startPrefixMapping(prefix, uri);
                }

                @Override
                public void endDocument() throws SAXException {
                    super.endDocument();
                }
            });
            // The stream is closed on the normal path, and both catch branches repeat the close,
            // so it is released after success, after an Exception, and after any other Throwable,
            // which is then rethrown.
            if (inputStream == null) return;
            try {
                inputStream.close();
            } catch (Exception closeException) {
                closeException.printStackTrace();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            if (inputStream == null) return;
            try {
                inputStream.close();
            } catch (Exception closeException) {
                closeException.printStackTrace();
            }
        } catch (Throwable throwable) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception closeException) {
                    closeException.printStackTrace();
                }
            }
            throw throwable;
        }
    }

    /**
     * Copies each bundled book and its cover out of assets and inserts it into the shelf database,
     * but only when loadStoredBookIds has set needsRefresh; otherwise it just empties bookInfos.
     * Any Throwable inside the loop is printed and ends the whole pass.
     */
    public synchronized void copyInternalBooks() {
        int size;
        if (this.needsRefresh) {
            if (this.bookInfos == null) {
                size = 0;
            } else {
                size = this.bookInfos.size();
            }
            if (this.addedBookIds == null) {
                this.addedBookIds = new ArrayList<>();
            }
            try {
                int count = 0;
                // count tallies the entries that got past the storage check; a null entry stops
                // the loop early, leaving count below size.
                for (int i = 0; i < size; i++) {
                    BookInfo bookInfo = this.bookInfos.get(i);
                    if (bookInfo == null) break;
                    boolean isInternal = false;
                    // Books flagged "1" go to internal storage and need no card. Other books are
                    // skipped, and not counted, unless external storage is mounted and writable.
                    if (bookInfo.flag != null && bookInfo.flag.equals("1")) {
                        isInternal = true;
                    }
                    if (isInternal || (SDCARD.isMounted() && SDCARD.isWritable())) {
                        String path;
                        if (isInternal) {
                            path = PATH.getInternalBookDir();
                        } else {
                            path = PATH.getBookDir();
                        }
                        String coverDirPath;
                        if (isInternal) {
                            coverDirPath = PATH.getInternalCoverDir();
                        } else {
                            coverDirPath = PATH.getCoverDir();
                        }
                        File file = new File(path);
                        // A directory that cannot be created returns from the method at once, so
                        // neither the ids nor the version are saved for this pass.
                        if (!file.exists() && !file.mkdirs()) return;
                        String bookPath = path + bookInfo.fileName;
                        String coverPath;
                        // Local-type books take the cover name from resPath, and others from the
                        // destination file name; for example, fileName "Tale.txt" with cover dir
                        // "covers/" gives "covers/Tale.jpg".
                        if (BookOpener.isLocalType(bookInfo.resType)) {
                            coverPath = coverDirPath + FILE.getNameNoPostfix(bookInfo.resPath) + ".jpg";
                        } else {
                            coverPath = coverDirPath + FILE.getNameNoPostfix(bookPath) + ".jpg";
                        }
                        BookItem bookItem = new BookItem(bookPath);
                        // The display name drops everything from the last dot. A fileName with no
                        // dot makes lastIndexOf return -1, so substring throws and the outer catch
                        // ends the pass.
                        bookItem.mName = Util.getClearBookName(bookInfo.fileName.substring(0, bookInfo.fileName.lastIndexOf(".")));
                        bookItem.mAuthor = "";
                        bookItem.mCharset = "UTF-16LE";
                        bookItem.mType = BookTypes.getType(bookInfo.fileName);
                        bookItem.mResourceType = bookInfo.resType;
                        bookItem.mCoverPath = coverPath;
                        bookItem.mShelfHide = bookInfo.displayFlag == 1;
                        // An empty bookId becomes 0, which later keeps the book out of
                        // storedBookIds; a non-numeric id throws and ends the pass.
                        bookItem.mBookID = TextUtils.isEmpty(bookInfo.bookId) ? 0 : Integer.parseInt(bookInfo.bookId);
                        bookItem.mResourceId = bookInfo.resourceId;
                        bookItem.mResourceName = bookInfo.resourceName;
                        // Book content is copied from assets only for non-local types, and only
                        // when the target is absent, so existing files are not overwritten; the
                        // cover below is likewise copied only when missing.
                        if (!new File(bookPath).exists() && !BookOpener.isLocalType(bookInfo.resType)) {
                            InputStream bookStream = APP.getAppContext().getAssets().open(bookInfo.resPath);
                            FILE.writeFile(bookStream, bookPath);
                            if (bookStream != null) {
                                bookStream.close();
                            }
                        }
                        if (!new File(coverPath).exists()) {
                            InputStream coverStream = APP.getAppContext().getAssets().open(bookInfo.coverName);
                            FILE.writeFile(coverStream, coverPath);
                            if (coverStream != null) {
                                coverStream.close();
                            }
                        }
                        DBAdapter dbAdapter = DBAdapter.getInstance();
                        long insertResult = -1;
                        // Non-local books are inserted with one less than the value
                        // queryFirstOrder returns; for local books, a non-null result from
                        // BookOpener.insertBook counts as success.
                        int queryFirstOrder = DBAdapter.getInstance().queryFirstOrder();
                        boolean isLocalType = BookOpener.isLocalType(bookInfo.resType);
                        if (isLocalType) {
                            if (BookOpener.insertBook(String.valueOf(bookItem.mBookID), 1, 1, bookItem.mName, bookItem.mAuthor) != null) {
                                insertResult = 1;
                            }
                        } else {
                            insertResult = dbAdapter.insertBookFirst(bookItem, queryFirstOrder - 1, 1);
                        }
                        // -1 marks a failed insert; only successful inserts are recorded in
                        // addedBookIds.
                        if (insertResult != -1) {
                            this.addedBookIds.add(Integer.valueOf(bookItem.mBookID));
                        }
                        // count grows even when the insert failed, so a failed insert does not
                        // stop the version from being saved.
                        count++;
                        if (bookItem.mBookID != 0) {
                            this.storedBookIds.add(bookInfo.bookId);
                        }
                    }
                }
                // Joins the ids with commas and drops the trailing one; for example, {"12","34"}
                // becomes "12,34", in unspecified HashSet order. loadStoredBookIds splits this
                // string back on the next start.
                if (this.storedBookIds != null && this.storedBookIds.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (String id : this.storedBookIds) {
                        sb.append(id);
                        sb.append(",");
                    }
                    sb.deleteCharAt(sb.length() - 1);
                    SPHelperTemp.getInstance().setString("file_internal_books", sb.toString());
                }
                // The version is saved only when every entry passed the storage check. A pass that
                // skipped books for lack of external storage leaves the saved value unchanged, so
                // loadStoredBookIds still sees a difference next time.
                if (size == count) {
                    SPHelper.getInstance().setInt("file_internal_books_ver", this.bookVersion);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            // With no refresh due, the parsed list is discarded, but flaggedBookIds is kept, so
            // containsFlaggedBookId still answers.
            this.bookInfos.clear();
        }
    }

    /**
     * Refreshes the stored theme files once for theme version 6. It deletes every "theme_" file
     * except theme_user.xml, copies each asset named in theme_list11 that is not yet present, and
     * then records 6. An exception before that last step leaves the old number in place, so the
     * work repeats on the next call.
     */
    public void copyThemeFiles() {
        try {
            if (SPHelper.getInstance().getInt("file_internal_theme_ver", 0) != 6) {
                File file = new File(PATH.getThemeDir());
                if (file.exists()) {
                    // list is used only to visit each name: the filter deletes matching files and
                    // returns false, and the returned array is discarded.
                    file.list(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String name) {
                            if (name != null && name.startsWith("theme_") && !name.equals("theme_user.xml")) {
                                FILE.delete(dir + "/" + name);
                            }
                            return false;
                        }
                    });
                }
                String[] themeFiles = APP.getResources().getStringArray(R.array.theme_list11);
                String themeFilesStr = "[";
                for (int i = 0; i < themeFiles.length; i++) {
                    InputStream themeStream = APP.getAppContext().getAssets().open(themeFiles[i]);
                    String themePath = PATH.getThemeDir() + themeFiles[i];
                    if (!FILE.isExist(themePath)) {
                        FILE.writeFile(themeStream, themePath);
                    }
                    // Builds a string such as "[a.xml, b.xml, ]" that is used only in the debug
                    // log line.
                    themeFilesStr = (themeFilesStr + themeFiles[i]) + ", ";
                }
                String themeListStr = themeFilesStr + "]";
                LOG.logDebug("themeFiles: " + themeFiles.toString() + ": " + themeListStr);
                SPHelper.getInstance().setInt("file_internal_theme_ver", 6);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each raw cover and reading-page asset into the cover directory only when no file of
     * that name exists, so existing copies are kept. The first exception skips all later files for
     * this call, but the existence checks let a later call fill them in.
     */
    public synchronized void copyCoverFiles() {
        try {
            String fileCover5 = PATH.getCoverDir() + "cover.xhtml";
            if (!FILE.isExist(fileCover5)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.cover), fileCover5);
            }
            String fileCover5_vertical = PATH.getCoverDir() + "cover_vertical.xhtml";
            if (!FILE.isExist(fileCover5_vertical)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.cover_vertical), fileCover5_vertical);
            }
            String fileCover5_en = PATH.getCoverDir() + "cover_en.xhtml";
            if (!FILE.isExist(fileCover5_en)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.cover_en), fileCover5_en);
            }
            String fileCover5_vertical_en = PATH.getCoverDir() + "cover_vertical_en.xhtml";
            if (!FILE.isExist(fileCover5_vertical_en)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.cover_vertical_en), fileCover5_vertical_en);
            }
            String fileCover2 = PATH.getCoverDir() + "cover_2.png";
            if (!FILE.isExist(fileCover2)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.cover_2), fileCover2);
            }
            String fileTotalBookDown = PATH.getCoverDir() + "totalbookdown.xhtml";
            if (!FILE.isExist(fileTotalBookDown)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.totalbookdown), fileTotalBookDown);
            }
            String fileTotalBookDownBg = PATH.getCoverDir() + "totalbookdown_bg.jpg";
            if (!FILE.isExist(fileTotalBookDownBg)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.totalbookdown_bg), fileTotalBookDownBg);
            }
            String fileTotalBookDownButton = PATH.getCoverDir() + "totalbookdown_button.png";
            if (!FILE.isExist(fileTotalBookDownButton)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.totalbookdown_button), fileTotalBookDownButton);
            }
            String fileOrder900 = PATH.getCoverDir() + "order_900.xhtml";
            if (!FILE.isExist(fileOrder900)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.order_900), fileOrder900);
            }
            String fileOrder940NativeFee = PATH.getCoverDir() + "order_940_native_fee.xhtml";
            if (!FILE.isExist(fileOrder940NativeFee)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.order_940_native_fee), fileOrder940NativeFee);
            }
            String fileOrderV2 = PATH.getCoverDir() + "order_content_v2.xhtml";
            if (!FILE.isExist(fileOrderV2)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.order_content_v2), fileOrderV2);
            }
            String fileOrderBg = PATH.getCoverDir() + "order_btn_bg.png";
            if (!FILE.isExist(fileOrderBg)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.order_btn_bg), fileOrderBg);
            }
            String iconArrowR = PATH.getCoverDir() + "icon_arrow_r.png";
            if (!FILE.isExist(iconArrowR)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.icon_arrow_r), iconArrowR);
            }
            String imgReadFooterAutoBuy1 = PATH.getCoverDir() + "read_fee_auto_buy1.png";
            if (!FILE.isExist(imgReadFooterAutoBuy1)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.read_fee_auto_buy1), imgReadFooterAutoBuy1);
            }
            String imgReadFooterAutoBuy2 = PATH.getCoverDir() + "read_fee_auto_buy2.png";
            if (!FILE.isExist(imgReadFooterAutoBuy2)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.read_fee_auto_buy2), imgReadFooterAutoBuy2);
            }
            String imgReadFooterGift = PATH.getCoverDir() + "read_fee_gift.png";
            if (!FILE.isExist(imgReadFooterGift)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.read_fee_gift), imgReadFooterGift);
            }
            String imgReadFooterCountDown = PATH.getCoverDir() + "read_fee_count_down.png";
            if (!FILE.isExist(imgReadFooterCountDown)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.read_fee_count_down), imgReadFooterCountDown);
            }
            String chapterComment = PATH.getCoverDir() + "chapter_comment.xhtml";
            if (!FILE.isExist(chapterComment)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.chapter_comment), chapterComment);
            }
            String readChapterCommentClose = PATH.getCoverDir() + "read_chapter_comment_close.png";
            if (!FILE.isExist(readChapterCommentClose)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.read_chapter_comment_close), readChapterCommentClose);
            }
            String readChapterComment1 = PATH.getCoverDir() + "read_chapter_comment1.png";
            if (!FILE.isExist(readChapterComment1)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.read_chapter_comment1), readChapterComment1);
            }
            String readChapterComment2 = PATH.getCoverDir() + "read_chapter_comment2.png";
            if (!FILE.isExist(readChapterComment2)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.read_chapter_comment2), readChapterComment2);
            }
            String readChapterComment3 = PATH.getCoverDir() + "read_chapter_comment3.png";
            if (!FILE.isExist(readChapterComment3)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.read_chapter_comment3), readChapterComment3);
            }
            String readChapterComment4 = PATH.getCoverDir() + "read_chapter_comment4.png";
            if (!FILE.isExist(readChapterComment4)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.read_chapter_comment4), readChapterComment4);
            }
            String readChapterComment5 = PATH.getCoverDir() + "read_chapter_comment5.png";
            if (!FILE.isExist(readChapterComment5)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.read_chapter_comment5), readChapterComment5);
            }
            String imgAddLibrary = PATH.getCoverDir() + "icon_add_library.png";
            if (!FILE.isExist(imgAddLibrary)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.icon_add_library), imgAddLibrary);
            }
            String imgAddedLibrary = PATH.getCoverDir() + "icon_added_library.png";
            if (!FILE.isExist(imgAddedLibrary)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.icon_added_library), imgAddedLibrary);
            }
            String imgChapFooterCoverDefault = PATH.getCoverDir() + "img_chap_footer_cover_default.png";
            if (!FILE.isExist(imgChapFooterCoverDefault)) {
                FILE.copy(APP.getAppContext().getResources().openRawResource(R.raw.img_chap_footer_cover_default), imgChapFooterCoverDefault);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While the "bookshelfItemCreate" preference is not yet true, an existing shelf item table
     * only sets the flag, and a missing table is created with the flag left for a later call to
     * set. loadStoredBookIds then runs on every call, which readies needsRefresh and bookInfos for
     * copyInternalBooks.
     */
    public synchronized void initBookshelf() {
        BookshelfInitializer bookshelfInitializer = new BookshelfInitializer();
        if (!SPHelperTemp.getInstance().getBoolean("bookshelfItemCreate", false)) {
            if (DBAdapter.getInstance().queryShelfItemTableExist()) {
                SPHelperTemp.getInstance().setBoolean("bookshelfItemCreate", true);
            } else {
                bookshelfInitializer.createBookshelfTable();
            }
        }
        loadStoredBookIds();
    }

    /**
     * Id 0 never matches. True when id is the book id of a bundled book flagged "1".
     */
    public synchronized boolean containsFlaggedBookId(int id) {
        int size;
        if (id == 0) {
            return false;
        }
        if (this.flaggedBookIds == null) {
            size = 0;
        } else {
            size = this.flaggedBookIds.size();
        }
        // Matching is by string, so an XML id written as "007" never matches 7, whose
        // String.valueOf is "7".
        for (int i = 0; i < size; i++) {
            if (this.flaggedBookIds.get(i).equals(String.valueOf(id))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same string match against storedBookIds: id 0 and a null or empty set return false,
     * and an id saved as "007" does not match 7.
     */
    public synchronized boolean containsStoredBookId(int id) {
        int size;
        if (id == 0) {
            return false;
        }
        if (this.storedBookIds == null) {
            size = 0;
        } else {
            size = this.storedBookIds.size();
        }
        if (size == 0) return false;
        for (String sb : this.storedBookIds) {
            if (sb.equals(String.valueOf(id))) {
                return true;
            }
        }
        return false;
    }

    public List<Integer> getAddedBookIds() {
        return this.addedBookIds;
    }

    /**
     * Adds "src=IS" to src when bookID is in storedBookIds, and returns other ids' src unchanged.
     * A "?" after the first character marks an existing query, so "a/b?x=1" becomes
     * "a/b?x=1&src=IS" and "a/b" becomes "a/b?src=IS"; a "?" at index 0 is treated as absent.
     */
    public synchronized String appendSrcParam(String src, int bookID) {
        boolean containsId = getInstance().containsStoredBookId(bookID);
        StringBuffer stringBuffer = new StringBuffer();
        if (containsId) {
            stringBuffer.append("src=IS");
            if (src.indexOf("?") > 0) {
                src = src + "&" + stringBuffer.toString();
            } else {
                src = src + "?" + stringBuffer.toString();
            }
        }
        return src;
    }

    /**
     * Restores storedBookIds, reloads the bundled XML, and then compares the saved version with
     * bookVersion. needsRefresh needs both a difference and Util.isNewUser. The network-book row
     * is ensured when the versions differ and either nothing was saved yet (0) or the user is new.
     */
    public synchronized void loadStoredBookIds() {
        String storedIds = SPHelperTemp.getInstance().getString("file_internal_books", "");
        // An empty saved string leaves the current set untouched rather than clearing it.
        if (!TextUtils.isEmpty(storedIds)) {
            if (this.storedBookIds != null) {
                this.storedBookIds.clear();
            } else {
                this.storedBookIds = new HashSet<>();
            }
            // For example, "12,34" yields the entries "12" and "34", kept as strings.
            String[] parts = storedIds.split(",");
            for (int i = 0; i < parts.length; i++) {
                this.storedBookIds.add(parts[i]);
            }
        }
        // Must run before the comparison below, because it sets bookVersion from the XML.
        loadBooksFromXml();
        int savedVersion = SPHelper.getInstance().getInt("file_internal_books_ver", 0);
        this.needsRefresh = savedVersion != this.bookVersion && Util.isNewUser();
        if (savedVersion != this.bookVersion && (savedVersion == 0 || Util.isNewUser())) {
            BookItem bookItem = new BookItem();
            bookItem.mFile = NET_BOOK_PATH;
            bookItem.mType = 13;
            bookItem.mShelfOrderWeight = -1000;
            bookItem.mShelfHide = false;
            // An existing row with a non-empty path and weight -1000 is left alone; otherwise it
            // is reset to that weight, shown, and given NET_BOOK_PATH. When no row exists, rows
            // with a null path are deleted first and then the new row is inserted.
            BookItem existing = DBAdapter.getInstance().queryBook(bookItem.mFile);
            if (existing == null) {
                DBAdapter.getInstance().execSQL("delete from booklist where path is null");
                DBAdapter.getInstance().insertBookFirst(bookItem, 100000000, 5);
            } else if (!TextUtils.isEmpty(existing.mFile) && existing.mShelfOrderWeight == -1000) {
            } else {
                existing.mShelfOrderWeight = -1000;
                existing.mShelfHide = false;
                existing.mFile = bookItem.mFile;
                DBAdapter.getInstance().updateBook(existing);
            }
        }
        // On a first run, saves one below the XML version, floored at 1, after needsRefresh was
        // already computed from 0. For example, bookVersion 5 stores 4, which still differs next
        // time, while bookVersion 1 stores 1, which matches.
        if (savedVersion != this.bookVersion && savedVersion == 0) {
            SPHelper.getInstance().setInt("file_internal_books_ver", Math.max(1, this.bookVersion - 1));
        }
    }

    /**
     * These static accessors let the anonymous SAX handler reach this instance's fields.
     */
    public static int setBookVersion(InternalBookManager manager, int version) {
        manager.bookVersion = version;
        return version;
    }

    public static List getBookInfos(InternalBookManager manager) {
        return manager.bookInfos;
    }

    public static List getFlaggedBookIds(InternalBookManager manager) {
        return manager.flaggedBookIds;
    }
}
