/*
 * Holds process-wide data about books bundled with the app and prepares bundled files on disk.
 * parseInternalBooks picks a locale- or sales-tag-specific XML resource and lets
 * InternalBooksParser fill books, selectedIds and resourceVersion directly, which is why those
 * fields are package-visible. Other methods check ids against selectedIds and bookIdSet, tag URLs
 * for ids in the set, and migrate the shelf table once. They also copy raw cover templates and
 * images into the cover directory and replace theme files once per theme version with
 * ThemeFileFilter. The id lookups, URL tagging, table check and cover copy are synchronized on the
 * single instance; initThemeFiles is not.
 */
package app.eldazo;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.account.SolutionConfig;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.ShelfItemMigrator;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LanguageUtil;

import app.resources.ResourceIds;
import dialog.BookInfo2;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public final class InternalBookManager {

    /**
     * Value compared with a book's file path in DeleteBookThread, where a matching entry skips
     * cache, index and row deletion.
     */
    public static final String NET_BOOK_PATH = "Net_Book_Path";

    /**
     * Cleared before each parse and appended by InternalBooksParser on each closing Book element.
     */
    List<BookInfo2> books = new ArrayList<BookInfo2>();
    /**
     * Ids of books whose XML selected flag is "1", kept as strings in document order, duplicates
     * included.
     */
    List<String> selectedIds = new ArrayList<String>();
    private HashSet<String> bookIdSet = new HashSet<String>();
    /**
     * Set from the first attribute of the resources element.
     */
    int resourceVersion;
    private List<Integer> resIds;
    private boolean loaded = false;
    private static InternalBookManager instance;

    /**
     * Compares the decimal string of bookId with each stored id, so "7" matches 7 but "07" does
     * not. Id 0 is never reported as found.
     */
    public synchronized boolean containsBookId(int bookId) {
        if (bookId == 0) {
            return false;
        }
        int length = selectedIds == null ? 0 : selectedIds.size();
        for (int i = 0; i < length; i++) {
            String id = selectedIds.get(i);
            boolean equal = id.equals(String.valueOf(bookId));
            if (equal) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same string comparison as containsBookId but walks bookIdSet item by item. An id of
     * 0 or an empty set gives false.
     */
    public synchronized boolean isBookIdInSet(int bookId) {
        if (bookId == 0) {
            return false;
        }
        int length = bookIdSet == null ? 0 : bookIdSet.size();
        if (length == 0) {
            return false;
        }
        Iterator<String> iterator = bookIdSet.iterator();
        while (iterator.hasNext()) {
            String item = iterator.next();
            if (item.equals(String.valueOf(bookId))) {
                return true;
            }
        }
        return false;
    }

    public synchronized String appendSourceParam(String url, int bookId) {
        boolean inSet = InternalBookManager.getInstance().isBookIdInSet(bookId);
        StringBuffer sb = new StringBuffer();
        String newUrl = url;
        if (inSet) {
            sb.append("src=IS");
            if (newUrl.indexOf("?") > 0) {
                newUrl = newUrl + "&" + sb.toString();
            } else {
                newUrl = newUrl + "?" + sb.toString();
            }
        }
        return newUrl;
    }

    private InternalBookManager() {
    }

    /**
     * Creates the single instance lazily on the first call.
     */
    public static InternalBookManager getInstance() {
        if (instance == null) {
            synchronized (InternalBookManager.class) {
                instance = new InternalBookManager();
            }
        }
        return instance;
    }

    /**
     * Runs the migrator only while the bookshelfItemCreate flag is unset and the table does not
     * exist. If the table already exists, the flag is set so later calls skip the check. This
     * method does not set the flag after migrating.
     */
    public synchronized void ensureBookshelfTable() {
        ShelfItemMigrator migrator = new ShelfItemMigrator();

        if (!SPHelperTemp.getInstance().getBoolean("bookshelfItemCreate", false)) {
            if (DBAdapter.getInstance().queryShelfItemTableExist()) {
                SPHelperTemp.getInstance().setBoolean("bookshelfItemCreate", true);
            } else {
                migrator.migrate();
            }
        }
    }

    /**
     * Copies each raw resource to a fixed file name in the cover directory. All copies share one
     * try, so the first failing copy stops the rest and the exception is only printed.
     */
    public synchronized void copyCoverResources() {
        try {
            String dir = PATH.getCoverDir() + "cover.xhtml";
            FILE.copy(APP.getAppContext().getResources().openRawResource(ResourceIds.rawIds.cover), dir);

            dir = PATH.getCoverDir() + "cover_vertical.xhtml";
            FILE.copy(APP.getAppContext().getResources().openRawResource(ResourceIds.rawIds.cover_vertical), dir);

            dir = PATH.getCoverDir() + "cover_en.xhtml";
            FILE.copy(APP.getAppContext().getResources().openRawResource(ResourceIds.rawIds.cover_en), dir);

            dir = PATH.getCoverDir() + "cover_vertical_en.xhtml";
            FILE.copy(APP.getAppContext().getResources().openRawResource(ResourceIds.rawIds.cover_vertical_en), dir);

            dir = PATH.getCoverDir() + "cover_2.png";
            FILE.copy(APP.getAppContext().getResources().openRawResource(ResourceIds.rawIds.cover_2), dir);

            dir = PATH.getCoverDir() + "totalbookdown.xhtml";
            FILE.copy(APP.getAppContext().getResources().openRawResource(ResourceIds.rawIds.totalbookdown), dir);

            dir = PATH.getCoverDir() + "totalbookdown_bg.jpg";
            FILE.copy(APP.getAppContext().getResources().openRawResource(ResourceIds.rawIds.totalbookdown_bg), dir);
            //totalbookdown_button.png
            dir = PATH.getCoverDir() + "totalbookdown_button.png";
            FILE.copy(APP.getAppContext().getResources().openRawResource(ResourceIds.rawIds.totalbookdown_button), dir);
            //order
            dir = PATH.getCoverDir() + "order.xhtml";
            FILE.copy(APP.getAppContext().getResources().openRawResource(ResourceIds.rawIds.order), dir);
            //order_ad
            dir = PATH.getCoverDir() + "order_ad.xhtml";
            FILE.copy(APP.getAppContext().getResources().openRawResource(ResourceIds.rawIds.order_ad), dir);
            //ditu
            dir = PATH.getCoverDir() + "ditu.png";
            FILE.copy(APP.getAppContext().getResources().openRawResource(ResourceIds.rawIds.ditu), dir);
            //adlabel
            dir = PATH.getCoverDir() + "adlabel.png";
            FILE.copy(APP.getAppContext().getResources().openRawResource(ResourceIds.rawIds.adlabel), dir);

            dir = PATH.getCoverDir() + "chapter_comment.xhtml";
            FILE.copy(APP.getAppContext().getResources().openRawResource(ResourceIds.rawIds.chapter_comment), dir);

            dir = PATH.getCoverDir() + "read_chapter_comment_close.png";
            FILE.copy(APP.getAppContext().getResources().openRawResource(ResourceIds.rawIds.read_chapter_comment_close), dir);

            dir = PATH.getCoverDir() + "read_chapter_comment1.png";
            FILE.copy(APP.getAppContext().getResources().openRawResource(ResourceIds.rawIds.read_chapter_comment1), dir);

            dir = PATH.getCoverDir() + "read_chapter_comment2.png";
            FILE.copy(APP.getAppContext().getResources().openRawResource(ResourceIds.rawIds.read_chapter_comment2), dir);

            dir = PATH.getCoverDir() + "read_chapter_comment3.png";
            FILE.copy(APP.getAppContext().getResources().openRawResource(ResourceIds.rawIds.read_chapter_comment3), dir);

            dir = PATH.getCoverDir() + "read_chapter_comment4.png";
            FILE.copy(APP.getAppContext().getResources().openRawResource(ResourceIds.rawIds.read_chapter_comment4), dir);

            dir = PATH.getCoverDir() + "read_chapter_comment5.png";
            FILE.copy(APP.getAppContext().getResources().openRawResource(ResourceIds.rawIds.read_chapter_comment5), dir);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void parseInternalBooks() {
        // Both lists are cleared first because the parser only appends to them.
        books.clear();
        selectedIds.clear();
        InputStream ims = null;

        try {
            // Indonesian wins when both could match: a locale starting with "in-" or sales tag
            // "ID" picks the Indonesian list before the Thai test runs. Anything else keeps the
            // default list.
            int rawId = ResourceIds.rawIds.internal_books;
            String language = LanguageUtil.getCurrentLocaleCode();
            String operator = SolutionConfig.getSalesTag();
            if (language.startsWith("in-") || operator.equals("ID")) {
                rawId = ResourceIds.rawIds.internal_books_in_id;
            } else if (language.startsWith("th-") || operator.equals("TH")) {
                rawId = ResourceIds.rawIds.internal_books_th_th;
            }

            ims = APP.getAppContext().getResources().openRawResource(rawId);
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            // The handler writes into this manager's fields as elements arrive. A parse error is
            // printed and leaves whatever was added before it.
            parser.parse(ims, new InternalBooksParser(this));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed here whether or not parsing succeeded.
            if (ims != null) {
                try {
                    ims.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void initThemeFiles() {
        try {
            // Version 5 marks the current themes as installed. The version is written only after
            // every copy succeeds, so a failure repeats all steps on the next call.
            if (SPHelper.getInstance().getInt("file_internal_theme_ver", 0) == 5) {
                return;
            }
            // delete old themes
            File file = new File(PATH.getSharedPrefsDir());
            if (file.exists()) {
                // The filter deletes old theme files as a side effect and accepts none, so the
                // returned array is not needed.
                file.list(new ThemeFileFilter(this));
            }
            // copy new themes
            int array = ResourceIds.arrayIds.theme_list3;

            // THREE, FOUR, FIVE and any other size use theme_list3; SEVEN and TEN use theme_list7
            // and theme_list10.
            switch (DeviceInfor.getScreenSize()) {
                case THREE:
                case FOUR:
                case FIVE:
                default:
                    array = ResourceIds.arrayIds.theme_list3;
                    break;
                case SEVEN:
                    array = ResourceIds.arrayIds.theme_list7;
                    break;
                case TEN:
                    array = ResourceIds.arrayIds.theme_list10;
                    break;
            }
            String[] themes = APP.getResources().getStringArray(array);
            for (int i = 0; i < themes.length; i++) {
                InputStream in = APP.getAppContext().getAssets().open(themes[i]);
                String fullPathName = PATH.getSharedPrefsDir() + themes[i];
                // A file already at the target path is kept rather than overwritten.
                if (!FILE.isExist(fullPathName)) {
                    FILE.writeFile(in, fullPathName);
                }
            }

            SPHelper.getInstance().setInt("file_internal_theme_ver", 5);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the field itself rather than a copy.
     */
    public List<Integer> getResIds() {
        return resIds;
    }

}
