/*
 * Singleton front end to the cloud book table held by AlreBexDao. It counts, saves, lists,
 * searches and marks books, and swaps cloud.db for the current user's backup. It also builds the
 * section indexes that a list view uses. searchBooks fills the prepared searchSql template with
 * the keyword and sorts matches with SearchResultComparator. The index builders either return a
 * mixed list of headers and row positions from a cursor or insert header items into a book list.
 */
package cloud.dalvetec;

import android.database.Cursor;
import android.text.TextUtils;

import app.cloud.store.AlreBexDao;
import app.filebrowser.FileUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.Util;

import model.CloudBookItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class BookshelfManager {

    private static BookshelfManager instance;
    /**
     * The table name is read when the SQL is built, so buildSearchSql must run again if
     * AlreBexDao's table name changes.
     */
    private String searchSql;

    private BookshelfManager(){
        buildSearchSql();
    }

    public void buildSearchSql(){
        // In String.format each %% becomes a literal %, so '%%%s%%' yields '%keyword%'. The fifth
        // slot receives only the keyword's first character, e.g. ab gives pinyinall like '%ab%'
        // and pinyin like '%a%'.
        searchSql = "select * from "+ AlreBexDao.getTableName()+" "
                + "where status <> 1 and (author like '%%%s%%' "
                + "or name like '%%%s%%' or pinyin like '%%%s%%' "
                + "or (pinyinall like '%%%s%%' and pinyin like '%%%s%%'))";
    }

    //单例
    public static BookshelfManager getInstance(){
        if (instance == null){
            synchronized (BookshelfManager.class) {
                if(instance == null) {
                    instance = new BookshelfManager();
                }
            }
        }
        return instance;
    }

    /**
     * Clearing instance makes the next getInstance build a new manager and rebuild searchSql.
     */
    public void release(){
        AlreBexDao.getInstance().close();
        instance = null;
    }

    /**
     * 获取 status 不为 1 的书籍数量
     */
    public int countBooks() {

        // Stays 0 when the query fails or yields no row.
        int count = 0;
        String sqlStr = "select count(*) from " + AlreBexDao.getTableName() + " where status <> 1";
        Cursor cursor = null;
        try {
            cursor = AlreBexDao.getInstance().runRawQuery(sqlStr);
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Util.close(cursor);
        }
        return count;
    }

    /**
     * 判断不同用户登录使用不同数据库文件
     */
    public void syncCloudDb(){
        File file = new File(PATH.getDatabasesDir() + "cloud.db");
        // An existing cloud.db without the current table is first saved to the backup directory
        // under its own user's name and deleted, then the current user's backup is copied in; with
        // no cloud.db only the restore runs.
        if(file.exists()) {
            if(!AlreBexDao.getInstance().hasTable(AlreBexDao.getTableName())){
                migrateDb(file);
                restoreDb(file);
            }
        } else {
            restoreDb(file);
        }

        AlreBexDao.getInstance().deleteOldBooks();
    }

    public void saveBooks(final List<CloudBookItem> list){
        AlreBexDao.getInstance().replaceBooks(list);
    }

    public Cursor getBookCursor(){
        return AlreBexDao.getInstance().queryBooksCursor();
    }

    public List<CloudBookItem> getAllBooks(){
        List<CloudBookItem> pinyinSortedBooks =
                AlreBexDao.getInstance().queryBooksSortedByPinyin();
        return pinyinSortedBooks;
    }

    public Cursor getRecentCursor(){
        Cursor pinyinSortedCursor =
                AlreBexDao.getInstance().queryBooksSortedByPinyinCursor();
        return pinyinSortedCursor;
    }

    public List<CloudBookItem> searchBooks(String keyword){

        // A null or empty keyword returns null, as do no matches and any exception, so callers
        // must handle null rather than an empty list.
        if(keyword == null || "".equals(keyword)){
            return null;
        }
        List<CloudBookItem> result = null;
        Cursor cursor = null;

        try {
            // 转义单引号,防止关键字破坏 SQL 语句
            String escaped = keyword.replace("'", "''");
            // The first character is escaped separately because charAt(0) of the raw keyword may
            // itself be a quote.
            String sqlStr = String.format(searchSql,escaped,escaped
                    ,escaped,escaped,String.valueOf(keyword.charAt(0)).replace("'", "''"));
            cursor = AlreBexDao.getInstance().runRawQuery(sqlStr);
            result = AlreBexDao.cursorToBookList(cursor);
            if (result == null || result.size() <= 0) {
                return null;
            }
            Collections.sort(result, new SearchResultComparator(this,keyword));
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        } finally {
            Util.close(cursor);
        }
        return result;
    }

    /**
     * 获取未上架的数据
     */
    public List<CloudBookItem> getBooksNotOnShelf(){
        List<CloudBookItem> allBooks = null;
        Cursor onShelfCursor = null;
        try {
            allBooks = AlreBexDao.getInstance().queryBooksSortedByPinyin();
            onShelfCursor = DBAdapter.getInstance().execRawQuery("select bookid from booklist");
            if (onShelfCursor != null && onShelfCursor.getCount() > 0) {
                // Placeholder items carry only bookId; removeAll drops every book that equals()
                // one of them. When no shelf rows exist, all books are returned unfiltered, and if
                // the first query throws the result is null.
                List<CloudBookItem> bookItemList = new ArrayList<>();
                while (onShelfCursor.moveToNext()) {
                    CloudBookItem item = new CloudBookItem();
                    item.bookId = onShelfCursor.getInt(onShelfCursor.getColumnIndex("bookid"));
                    bookItemList.add(item);
                }
                if (allBooks != null) {
                    allBooks.removeAll(bookItemList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Util.close(onShelfCursor);
        }

        return allBooks;
    }

    public boolean removeBook(int bookId){
        return AlreBexDao.getInstance().markBookStatusDone(bookId);
    }

    /**
     * 按日期生成索引
     */
    public List<String> buildDateIndex(Cursor cursor){
        if (cursor == null || cursor.isClosed()) {
            return null;
        }

        // Produces yyyy/MM month headers interleaved with row positions as strings: rows in months
        // M1, M1, M2 give [M1, "0", "1", M2, "2"]. A header is added only when the month differs
        // from the previous row, so the cursor must be ordered by updatetime to get one header per
        // month.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM");
        Date date = new Date();
        List<String> index = new ArrayList<String>();
        String lastMonth = null;
        String currentMonth;
        int columnTime = cursor.getColumnIndex("updatetime");
        for (int i = 0,len = cursor.getCount();i < len;i++) {
            cursor.moveToPosition(i);
            date.setTime(cursor.getLong(columnTime));
            currentMonth = formatter.format(date);
            if (lastMonth == null || !lastMonth.equals(currentMonth)) {
                index.add(currentMonth);
                lastMonth = currentMonth;
            }
            index.add(String.valueOf(i));
        }
        return index;
    }

    /**
     * 按字母插入分节数据
     */
    public void buildLetterIndex(List<CloudBookItem> bookList){
        // Modifies bookList in place, so it must be a mutable list.
        if (bookList == null || bookList.isEmpty()) {
            return;
        }
        String currentLetter;
        CloudBookItem indexItem = null;
        for (int i = 0;i < bookList.size();i++) {
            CloudBookItem bookInfo = bookList.get(i);
            String pinyin = bookInfo.getPinyin();
            if (!TextUtils.isEmpty(pinyin)) {
                // Any first character outside A-Z after upper-casing, like an empty pinyin, falls
                // into the # section.
                char ch = Character.toUpperCase(Character.toUpperCase(pinyin.charAt(0)));
                if (ch < 'A' || ch > 'Z') {
                    ch = '#';
                }
                currentLetter = String.valueOf(ch);
            } else {
                currentLetter = "#";
            }
            bookInfo.indexLetter = currentLetter;
            // A header item (itemType 1, carrying the first book's updateTime) is inserted before
            // each run of books sharing a letter. The extra i++ steps past the inserted header so
            // the loop continues with the next book, e.g. Abc, Axy, Bq becomes [A header, Abc,
            // Axy, B header, Bq].
            if (indexItem == null || !indexItem.indexLetter.equals(currentLetter)) {
                indexItem = new CloudBookItem();
                indexItem.indexLetter = currentLetter;
                indexItem.itemType = 1;
                indexItem.updateTime = bookInfo.updateTime;
                bookList.add(i,indexItem);
                i++;
            }
        }
    }

    /**
     * Same layout as buildDateIndex but keyed on the first pinyin letter, e.g. Abc, Bq, Bz give
     * [A, "0", B, "1", "2"]; the cursor should be sorted by pinyin.
     */
    public List<String> buildPinyinIndex(Cursor cursor){

        if (cursor == null || cursor.isClosed()) {
            return null;
        }

        List<String> index = new ArrayList<String>();
        String lastLetter = null;
        String currentLetter;
        int columnPinyin = cursor.getColumnIndex("pinyin");
        for (int i = 0,len = cursor.getCount();i < len;i++) {
            cursor.moveToPosition(i);
            String pinyin = cursor.getString(columnPinyin);
            if (!TextUtils.isEmpty(pinyin)) {
                char ch = Character.toUpperCase(Character.toUpperCase(pinyin.charAt(0)));
                if (ch < 'A' || ch > 'Z') {
                    ch = '#';
                }
                currentLetter = String.valueOf(ch);
            } else {
                currentLetter = "#";
            }

            if (lastLetter == null || !lastLetter.equals(currentLetter)) {
                index.add(currentLetter);
                lastLetter = currentLetter;
            }
            index.add(Integer.toString(i));
        }
        return index;
    }

    private void migrateDb(File file){
        // The backup is named after the user whose table the database holds, whereas restoreDb
        // names it after Account's current user.
        File copyFile = new File(PATH.getBackupDir() + AlreBexDao.getDbFileName(AlreBexDao.getInstance().getTableUserName()));
        // The DAO is closed before the file is copied and deleted so the file is not held open
        // through it.
        AlreBexDao.getInstance().close();
        FileUtils fileUtils = new FileUtils();
        fileUtils.copyFileOrDir(file,copyFile);
        APP.getAppContext().deleteDatabase("cloud.db");
    }

    private void restoreDb(File file){
        File copyFile = new File(PATH.getBackupDir()+ AlreBexDao.getDbFileName(Account.getInstance().getUserName()));
        if(copyFile.exists()){
            FileUtils fileUtils = new FileUtils();
            // If the copy succeeds but the copied database still lacks the table, it is closed and
            // both it and the backup are deleted.
            if(fileUtils.copyFileOrDir(copyFile,file)){
                if(!AlreBexDao.getInstance().hasTable(AlreBexDao.getTableName())){
                    AlreBexDao.getInstance().close();
                    APP.getAppContext().deleteDatabase("cloud.db");
                    copyFile.delete();
                }
            }
        }
    }
}
