/*
 * Manages the locally stored cloud bookshelf in cloud.db through the AlreBexDB singleton. It
 * imports or restores that database, queries it for display, search and download, and persists
 * books fetched page by page from the server. Display helpers turn a cursor or list into index
 * data for section headers, grouped by month or by first pinyin letter. The class is a lazily
 * created singleton whose search template is built once in the constructor from the table name.
 * release closes the database and drops the singleton, so the next getInstance builds a fresh one.
 */
package ea;

import android.database.Cursor;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.Util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import alrebex.AlreBexDB;
import bean.AlreBex;
import bookdata.ListCallback;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;

public class CloudShelfManager {
    public String searchSql;
    /**
     * Shared singleton, created on the first getInstance and cleared by release.
     */
    public static CloudShelfManager instance = null;

    public static CloudShelfManager getInstance() {
        if (instance == null) {
            synchronized (CloudShelfManager.class) {
                // Checked again inside the lock so that a caller that waited on the lock does not
                // create a second instance.
                if (instance == null) {
                    instance = new CloudShelfManager();
                }
            }
        }
        return instance;
    }

    public CloudShelfManager() {
        initSql();
    }

    /**
     * 导入云端数据库数据
     */
    public void importCloudDatabase() {
        File src = new File(PATH.getDatabaseDir() + "cloud.db");
        if (src.exists()) {
            // 云端表不存在时先备份再恢复
            if (!AlreBexDB.getInstance().tableExists(AlreBexDB.tableName())) {
                backupDatabase(src);
                restoreDatabase(src);
            }
        }
        else {
            // With no cloud.db at all, only a restore from the current user's backup is attempted.
            restoreDatabase(src);
        }
        AlreBexDB.getInstance();
    }

    /**
     * 初始化检索语句
     */
    public void initSql() {
        // After String.format each %%%s%% becomes %keyword%, giving a substring LIKE match. The
        // template has five placeholders, which search fills, and it skips rows with status 1, the
        // same filter getBookCount uses.
        searchSql = "select * from " + AlreBexDB.tableName()
                + " where status <> 1 and (author like '%%%s%%' or name like '%%%s%%' or pinyin like '%%%s%%' or (pinyinall like '%%%s%%' and pinyin like '%%%s%%'))";
    }

    /**
     * 获取云端书架游标
     * 
     * @return 游标
     */
    public Cursor getShelfCursor() {
        return AlreBexDB.getInstance().queryRecent();
    }

    /**
     * 获得需要下载到本地书架的书籍
     */
    public List<AlreBex> getBooksToDownload() {
        Cursor cursor = null;
        List<AlreBex> down = null;
        List<AlreBex> books = null;
        try {
            // 获取需要下载的云端书籍
            down = AlreBexDB.getInstance().listByPinyin();
            // 查询本地已有书籍
            cursor = DBAdapter.getInstance().execRawQuery("select bookid from booklist");
            // Local ids are wrapped in id-only AlreBex objects so that removeAll can drop the
            // cloud books that AlreBex.equals finds equal to them. If the local query yields no
            // rows, the full cloud list is returned unfiltered. On an exception, whatever down
            // already holds is returned.
            if (cursor != null && cursor.getCount() > 0) {
                books = new ArrayList<AlreBex>();
                while (cursor.moveToNext()) {
                    AlreBex book = new AlreBex();
                    book.bookId = cursor.getInt(cursor.getColumnIndex("bookid"));
                    books.add(book);
                }
                if (down != null) {
                    down.removeAll(books);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            Util.close(cursor);
        }

        return down;
    }

    public Cursor getAllBooksCursor() {
        return AlreBexDB.getInstance().queryByPinyin();
    }

    /**
     * 获取云端书架表中未删除的书籍数量
     */
    public int getBookCount() {
        int count = 0;
        Cursor cursor = null;
        try {
            String sql = "select count(*) from " + AlreBexDB.tableName() + " where status <> 1";
            cursor = AlreBexDB.getInstance().rawQuery(sql);
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            Util.close(cursor);
        }
        return count;
    }

    /**
     * 关闭云端数据库并释放单例
     */
    public void release() {
        AlreBexDB.getInstance().close();
        // Clearing the field makes the next getInstance construct a new manager and rerun initSql.
        instance = null;
    }

    /**
     * 获取云端书籍列表
     * 
     * @return 书籍单元集合
     */
    public List<AlreBex> getCloudBooks() {
        return AlreBexDB.getInstance().listByPinyin();
    }

    /**
     * 从服务端分页拉取云端书籍：只请求这一页（与 AlreBexLoader 相同的接口），结果交给 callback，
     * 翻页由调用方决定
     */
    public void loadBooks(ListCallback<AlreBex> callback, int page) {
        // Example: page 3 builds CLOUD_BOOK_LIST_V2 with cloudType=1&pageIndex=3, then passes it
        // through URL.appendURLParam.
        String url = URL.appendURLParam(URL.CLOUD_BOOK_LIST_V2 + "?cloudType=1&pageIndex=" + page);
        new AlreBexListTask(callback, page, Account.getInstance().getUserName(),
                Account.getInstance().getSessionId(), url).startTask();
    }

    /**
     * 持久化云端书籍信息
     * 
     * @param books
     */
    public void saveBooks(List<AlreBex> books) {
        AlreBexDB.getInstance().saveAll(books);
    }

    /**
     * 按月份生成时间字头
     * 
     * @param cursor
     *            游标
     * @return 列表
     */
    public List<String> getTimeIndex(Cursor cursor) {
        if (cursor == null || cursor.isClosed()) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM");
        // One Date object is reused for every row through setTime.
        Date date = new Date();
        String oldDate = null;
        String newDate = null;
        List<String> list = new ArrayList<String>();
        int index = cursor.getColumnIndex("updatetime");
        int count = cursor.getCount();
        int i = 0;
        for (; i < count; i++) {
            cursor.moveToPosition(i);
            long time = cursor.getLong(index);
            date.setTime(time);
            newDate = sdf.format(date);
            // The result interleaves header strings with row positions. A yyyy/MM string is added
            // whenever the month differs from the previous row's, and then each row's index
            // follows as a string, so rows from two months give [month1, "0", "1", month2, "2"].
            // Rows must be ordered by updatetime for each month to appear only once.
            if (oldDate == null || !oldDate.equals(newDate)) {
                list.add(newDate);
                oldDate = newDate;
            }
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * 按作者、书名、拼音模糊搜索
     * 
     * @param book
     *            关键字
     * @return 列表
     */
    public List<AlreBex> search(final String book) {
        // A null or empty keyword returns null, and so do an empty result and any exception.
        if (book == null || "".equals(book)) {
            return null;
        }
        String sql = null;
        Cursor cursor = null;
        try {
            // 转义单引号，避免拼接的 SQL 被篡改
            String keyword = book.replace("'", "''");
            sql = String.format(searchSql, keyword, keyword, keyword, keyword,
                    String.valueOf(book.charAt(0)).replace("'", "''"));
            cursor = AlreBexDB.getInstance().rawQuery(sql);
            // 按匹配位置排序
            List<AlreBex> list = AlreBexDB.toList(cursor);
            if (list != null && list.size() > 0) {
                Collections.sort(list, new Comparator<AlreBex>() {

                    @Override
                    public int compare(AlreBex arg0, AlreBex arg1) {
                        // Each index is where the raw keyword occurs in that field, or -1 when the
                        // field is null or lacks it. pinyinall is matched with the keyword
                        // upper-cased.
                        int author0 = arg0.author == null ? -1 : arg0.author.indexOf(book);
                        int bookname0 = arg0.getName() == null ? -1 : arg0.getName().indexOf(book);
                        int pinyinall0 = arg0.getPinyinAll() == null ? -1 : arg0.getPinyinAll().indexOf(book.toUpperCase());
                        int pinyin0 = arg0.getPinyin() == null ? -1 : arg0.getPinyin().indexOf(book);

                        int author1 = arg1.author == null ? -1 : arg1.author.indexOf(book);
                        int bookname1 = arg1.getName() == null ? -1 : arg1.getName().indexOf(book);
                        int pinyinall1 = arg1.getPinyinAll() == null ? -1 : arg1.getPinyinAll().indexOf(book.toUpperCase());
                        int pinyin1 = arg1.getPinyin() == null ? -1 : arg1.getPinyin().indexOf(book);

                        if (author0 == author1) {
                            // For equal author positions, including both -1, each book's key
                            // becomes the smallest non -1 position among name, pinyinall and
                            // pinyin, and the keys are subtracted. Example: name index 3,
                            // pinyinall -1 and pinyin 1 give key 1.
                            author0 = bookname0 == -1 ? (pinyinall0 == -1 ? pinyin0 : pinyinall0)
                                    : (bookname0 > pinyinall0 && pinyinall0 != -1 ? pinyinall0 : bookname0);
                            author0 = author0 == -1 ? pinyin0 : (author0 > pinyin0 && pinyin0 != -1 ? pinyin0 : author0);
                            author1 = bookname1 == -1 ? (pinyinall1 == -1 ? pinyin1 : pinyinall1)
                                    : (bookname1 > pinyinall1 && pinyinall1 != -1 ? pinyinall1 : bookname1);
                            author1 = author1 == -1 ? pinyin1 : (author1 > pinyin1 && pinyin1 != -1 ? pinyin1 : author1);
                            return author0 - author1;
                        }
                        else {
                            // When author positions differ, a book without an author match sorts
                            // after one with it; otherwise the earlier author match comes first.
                            // Example: keyword "li" with authors "li ming" and "a li" gives 0 and
                            // 2, so the first book leads.
                            if (author0 == -1) {
                                return 1;
                            }
                            else if (author1 == -1) {
                                return -1;
                            }
                            else {
                                return author0 - author1;
                            }
                        }
                    }
                });
            }
            else {
                return null;
            }
            return list;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } finally {
            Util.close(cursor);
        }
    }

    /**
     * 移除书籍
     * 
     * @param book
     *            书籍id
     * @return 结果
     */
    public boolean removeBook(int book) {
        return AlreBexDB.getInstance().markDeleted(book);
    }

    /**
     * 按拼音首字母插入分组头
     * 
     * @param list
     */
    public void addLetterHeaders(List<AlreBex> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        AlreBex unit = null;
        String name = null;
        for (int i = 0; i < list.size(); i++) {
            unit = list.get(i);
            String pname = unit.getPinyinAll();
            // A missing pinyinall, or one whose upper-cased first character falls outside A to Z,
            // is grouped under #.
            if (TextUtils.isEmpty(pname)) {
                pname = "#";
            }
            else {
                pname = String.valueOf(Character.toUpperCase(pname.charAt(0)));
                if (pname.compareTo("A") < 0 || pname.compareTo("Z") > 0) {
                    pname = "#";
                }
            }
            unit.bookName = pname;
            if (name == null || !name.equals(pname)) {
                AlreBex header = new AlreBex();
                header.bookName = pname;
                header.flags = 1;
                header.selected = unit.selected;
                // Inserting at i and then incrementing i steps past the header, so the loop's own
                // increment reaches the next book. list.size() is re-read on each pass because the
                // list grows. Example: pinyinall "an", "ba", "bo" become [A header, an, B header,
                // ba, bo], and each header has flags 1 and the selected value of its group's first
                // book.
                list.add(i++, header);
                name = pname;
            }
        }
    }

    /**
     * 按拼音首字母生成字头
     * 
     * @param cursor
     * @return
     */
    public List<String> getPinyinIndex(Cursor cursor) {
        if (cursor == null || cursor.isClosed()) {
            return null;
        }

        String oPName = null;
        String nPName = null;
        List<String> list = new ArrayList<String>();
        int index = cursor.getColumnIndex("pinyin");
        int count = cursor.getCount();
        int i = 0;
        for (; i < count; i++) {
            cursor.moveToPosition(i);
            nPName = cursor.getString(index);
            // Same grouping as addLetterHeaders, read from the pinyin column. Example: "abc",
            // "ade", "bcd" produce ["A", "0", "1", "B", "2"].
            if (TextUtils.isEmpty(nPName)) {
                nPName = "#";
            }
            else {
                nPName = String.valueOf(Character.toUpperCase(nPName.charAt(0)));
                if (nPName.compareTo("A") < 0 || nPName.compareTo("Z") > 0) {
                    nPName = "#";
                }
            }

            // 首字母改变或者为第一个
            if (oPName == null || !oPName.equals(nPName)) {
                list.add(nPName);
                oPName = nPName;
            }
            list.add(Integer.toString(i));
        }

        return list;
    }

    /**
     * 备份云端数据库并删除原数据库
     * 
     * @param src
     *            云端数据库
     */
    private void backupDatabase(File src) {
        // The backup name comes from dbName applied to the suffix that queryLocalSuffix reports,
        // while restoreDatabase looks up dbName of the current user name.
        File desf = new File(PATH.getBackupDir() + AlreBexDB.dbName(AlreBexDB.getInstance().queryLocalSuffix()));
        // 复制数据库到备份路径
        AlreBexDB.getInstance().close();
        FILE.copyByNIO(src, desf);
        // The database is closed first, so the copy and the deletion happen with no open
        // connection.
        APP.getAppContext().deleteDatabase("cloud.db");
    }

    /**
     * 从备份恢复云端数据库
     * 
     * @param src
     *            云端数据库
     */
    private void restoreDatabase(File src) {
        File des = new File(PATH.getBackupDir() + AlreBexDB.dbName(Account.getInstance().getUserName()));
        if (des.exists()) {
            // 1、从备份复制数据库
            boolean copied = FILE.copyByNIO(des, src);
            // Only when the copy succeeded but the cloud table is still missing are the restored
            // cloud.db and the backup file both removed. A failed copy leaves both files in place.
            if (copied && (!AlreBexDB.getInstance().tableExists(AlreBexDB.tableName()))) {
                // 2、关闭数据库
                AlreBexDB.getInstance().close();
                // 3、删除云端数据库
                APP.getAppContext().deleteDatabase("cloud.db");
                // 4、删除备份的数据库文件
                des.delete();
            }
        }
    }

}
