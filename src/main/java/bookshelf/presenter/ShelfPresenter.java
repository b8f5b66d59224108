/*
 * Presenter behind the bookshelf fragment. It starts reload tasks, deletes books, fetches
 * recommendations and renumbers shelf order columns in the database. Reloads run as a
 * DeleteBookThread built on the shared handler, and handleMessage routes incoming handler messages
 * to the fragment. Sorting uses two groups of methods: sortShelfItems picks SQL per sort mode and
 * renumbers the rows of each folder class through updateFolderOrder, while updateShelfOrder and
 * updateUnclassifiedOrder renumber top-level shelf items. Numbering starts at 1000000 and rises by
 * one per row.
 */
package bookshelf.presenter;

import android.app.Activity;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.eldazo.DeleteBookThread;
import app.bookshelf.BookShelfFragment;
import app.bookstore.category.BaseStoreBackFragment;
import app.comment.BasePresenter;
import app.fee.OrderTaskManager;
import app.shelf.ShelfView;
import app.update.SoftUpdate;
import downloader.DownloadInfo;
import dialog.BookHolder;
import store.request.BooksLanguageService;
import util.StringUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.UiKeyConstants;
import com.torbedor.iReader.bookshelf.ui.BookShelfSelector;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;

public class ShelfPresenter extends BasePresenter {
    /**
     * Holds the most recent reload task; addBookToShelf and refreshShelf replace it each time.
     */
    private DeleteBookThread loader;
    /**
     * Package-private so that RecommendCallback can post to it. Only the Handler constructor
     * assigns it.
     */
    Handler handler;
    /**
     * Receives all UI updates. It is set by the fragment constructor or by attachView, and
     * handleMessage does nothing while it is null.
     */
    protected BookShelfFragment shelfView;
    private BooksLanguageService helper;

    public ShelfPresenter(Handler handler) {
        this.handler = handler;
    }

    /**
     * Casts to BookShelfFragment, so passing any other store fragment throws ClassCastException.
     */
    public ShelfPresenter(BaseStoreBackFragment bookStoreBackEntryFragment) {
        super(bookStoreBackEntryFragment);
        this.shelfView = (BookShelfFragment) bookStoreBackEntryFragment;
    }


    @Override
    public void attachView(BaseStoreBackFragment bookStoreBackEntryFragment) {
        super.attachView(bookStoreBackEntryFragment);
        this.shelfView = (BookShelfFragment) bookStoreBackEntryFragment;
    }

    /**
     * 增加图书
     *
     * @param bookInfo
     */
    public void addBookToShelf(BookHolder bookInfo) {
        // The book is marked in the shared selector before the task starts, so the task runs after
        // the mark is in place.
        BookShelfSelector.getInstance().markSystemBook(bookInfo);
        loader = new DeleteBookThread(handler, true);
        loader.startTask();
    }

    public void refreshShelf(boolean isRefresh) {
        // The flag is passed to the task unchanged.
        loader = new DeleteBookThread(handler, isRefresh);
        loader.startTask();
    }

    /**
     * 删除图书：书籍记录连同书架项一并删除，再刷新书架
     *
     * @param bookInfo
     */
    public void deleteItem(BookHolder bookInfo) {
        // A null holder is ignored. Otherwise the row is deleted by id before the reload starts,
        // so the reload runs after the deletion.
        if (bookInfo == null) {
            return;
        }
        DBAdapter.getInstance().deleteBook(bookInfo.id);
        refreshShelf(true);
    }


    /**
     * 获取书架推荐内容
     */
    public void fetchRecommend() {
        // The response arrives later in RecommendCallback, which parses it and posts the result
        // through this presenter's handler.
        RequestUtil.onGetData(false, "https://api.bookapp.example/store/act_and_book/recommend_one", new RecommendCallback(this));
    }

    /**
     * Returns whether the message was consumed. Cases 121 and 122 act but still return false, as
     * do unmatched codes and calls made with no activity or view attached.
     */
    public boolean handleMessage(Message msg) {
        Activity activity = getActivity();
        if (activity == null || shelfView == null) {
            return false;
        }

        switch (msg.what) {
            case 10:
                APP.exitApp();
                return true;
            case 116:
                // msg.obj must be a String path here; any other type throws ClassCastException.
                String filePath = (String) msg.obj;
                shelfView.removeFromOrder(filePath, true);

                return true;
            case 121:
                // The message data must carry a DownloadInfo under the key downloadInfo. If it is
                // absent, info is null and reading info.path throws.
                DownloadInfo info = (DownloadInfo) msg.getData().getSerializable("downloadInfo");
                shelfView.removeFromOrder(info.path, false);
                return false;
            case 122:
                String fpath = (String) msg.obj;
                // An empty or null path ends handling with no toast and no refresh, and consumes
                // the message.
                if (StringUtils.isEmpty(fpath)) {
                    return true;
                }

                // The toast and its log line appear unless the message data sets notShowToast to
                // true.
                if (msg.getData() != null ? !msg.getData().getBoolean("notShowToast") : true) {
                    APP.showToast(FILE.getNameNoPostfix(fpath) + activity.getResources().getString(R.string.download_complete));
                    UiKeyConstants.logInfo("toast2Log", FILE.getNameNoPostfix(fpath) + activity.getResources().getString(R.string.download_complete));
                }
                // The refresh runs whether or not the toast was shown.
                shelfView.refresh();
                return false;
            case 124:
                shelfView.refresh();
                return true;
            case 201:
                shelfView.showDialog(APP.getString(R.string.tip_hint_book_del), null);
                return true;
            case 202:
                // Steps run in order: close the loading dialog, return to normal edit mode, drop
                // the selection, and reload the list last.
                shelfView.dismissLoadingDialog();
                shelfView.enterEditMode(ShelfView.EditMode.Normal, null, null);
                shelfView.clearSelection();
                shelfView.refresh();
                return true;
            case 203:
                shelfView.setEditable(false);
                return true;
            case 204:
                return true;
            case 207:
                shelfView.refresh();
                shelfView.clearSelection();
                return true;
            case 208:
                String path = (String) msg.obj;
                shelfView.showDialog(path, null);
                return true;
            case 212:
                return true;
            case 213:
                // The same obj string feeds the analytics event and the on-screen text.
                BEvent.event("wifi_send01", (String) msg.obj);
                // A feature task is queued before the shelf refreshes.
                TaskMgr.getInstance().addFeatureTask(13);
                shelfView.refresh();
                shelfView.updateWifiSendText((String) msg.obj);
                return true;
            case 600:
                OrderTaskManager.getInstance().finishCurrent();
                return true;
            case 3002:
                shelfView.refresh();
                return true;
            case 3004:
                Log.e("TAG", "收到消息添加到图书到书架,刷新书架");
                shelfView.refresh();
                return true;
            case 10110:
                shelfView.refresh();
                return true;
            case 1111113:
                SoftUpdate.showUpdateDialog(activity);
                return true;
        }
        return false;
    }


    /**
     * 根据当前排序方式重新排列书架项
     */
    public void sortShelfItems(int mode) {
        String sqlFolder = "";
        String sqlBook = "";
        switch (mode) {
            case 3:
                sqlFolder = "select id , name , readlasttime from booklist where class == ? " +
                        " order by readlasttime desc  , ext_txt3";// 按最后阅读时间排序

                break;
            case 1:
                sqlFolder = "select id , name , ext_txt3 from booklist where class == ? " +
                        " order by ext_txt3 , readlasttime desc ";
                break;
            case 2:
                sqlFolder = "select id , name , ext_txt3 from booklist where class == ? " +
                        " order by ext_txt3 , readlasttime desc ";
                break;
            case 4:
                sqlFolder = "select id , name , bookid from booklist where class == ? " +
                        " and bookid == 0  and type != 13 order by ext_txt3";
                sqlBook = "select id , name , bookid from booklist where class == ? " +
                        " and bookid != 0  order by ext_txt3";
                break;
            case 5:
                sqlFolder = "select id , name , ext_int1 from booklist where class == ? " +
                        " order by ext_int1 desc  , ext_txt3";
                break;
        }

        // With no folder classes, nothing is renumbered.
        ArrayList<String> fClass = DBAdapter.getInstance().queryShelfItemAllClass();
        if (fClass == null || fClass.isEmpty()) {
            return;
        }
        for (String s : fClass) {
            // Each folder starts again at 1000000, so order values can be compared only within one
            // folder.
            int lastOrder = 1000000;
            // 更新合集内图书的排序
            lastOrder = updateFolderOrder(sqlFolder, s, lastOrder);
            // In mode 4 the second query continues from where the first stopped. For example,
            // three bookid-0 rows get 1000000 to 1000002, and the first nonzero-bookid row gets
            // 1000003.
            if (mode == 4) {
                updateFolderOrder(sqlBook, s, lastOrder);
            }
        }
    }

    /**
     * 更新合集内图书的排序
     * param sql
     * param fClass 合集ID
     * param lastOrder 起始排序
     *
     * @return 下一个排序值
     */
    public int updateFolderOrder(String sql, String fClass, int lastOrder) {
        // The one bound argument fills the ? in class == ?. Rows are walked in query order, so the
        // SQL's ORDER BY decides the new numbering.
        Cursor cursor = DBAdapter.getInstance().queryShelfFolderBooks(sql, new String[]{fClass});
        // 更新排序字段
        int columnId = -1;
        while (cursor.moveToNext()) {
            // The column index is looked up once, on the first row.
            if (columnId == -1) {
                columnId = cursor.getColumnIndex("id");
            }
            int id = cursor.getInt(columnId);
            DBAdapter.getInstance().updateShelfOrderInFolderById(id, lastOrder);
            lastOrder++;
        }
        Util.close(cursor);
        // Returns one past the last value written; with no rows it returns lastOrder unchanged.
        return lastOrder;
    }

    /**
     * Renumbers top-level shelf items from a query supplied by the caller, which must expose
     * shelfItemId, shelfItemType and shelfItemClass. Books are updated by id and folders by class
     * name.
     */
    public void updateShelfOrder(String sql, int lastOrder) {
        Cursor cursor = DBAdapter.getInstance().execRawQuery(sql);
        if (cursor != null) {
            // A null or empty cursor writes nothing; the cursor is still passed to Util.close.
            if (cursor.getCount() > 0) {
                // 更新排序字段
                int columnId = -1;
                int columnClassType = -1;
                int columnClass = -1;
                while (cursor.moveToNext()) {
                    // Each column index is resolved only once, on the first row.
                    if (columnId == -1) {
                        columnId = cursor.getColumnIndex("shelfItemId");
                    }
                    if (columnClassType == -1) {
                        columnClassType = cursor.getColumnIndex("shelfItemType");
                    }
                    if (columnClass == -1) {
                        columnClass = cursor.getColumnIndex("shelfItemClass");
                    }
                    int id = cursor.getInt(columnId);
                    int classType = cursor.getInt(columnClassType); // 1：book 2：class
                    String mclass = cursor.getString(columnClass);
                    if (classType == 1) {
                        DBAdapter.getInstance().updateShelfOrderById(id, lastOrder);
                    } else if (classType == 2) {
                        DBAdapter.getInstance().updateShelfOrderByClass(mclass, lastOrder);
                    }
                    // lastOrder rises for every row, including types other than 1 and 2, so those
                    // rows leave a gap in the numbering.
                    lastOrder++;
                }
            }
        }
        Util.close(cursor);
    }

    /**
     * 给未分类排序
     *
     * @return 未分类图书之后的下一个排序值
     */
    public int updateUnclassifiedOrder() {
        Cursor cursor = DBAdapter.getInstance()
                .execRawQuery(" select shelfItemId , shelfItemType , shelfItemClass , id , name , ext_txt3 from  (select * from shelfitem where shelfItemType == 1 )  a  left join booklist b  on shelfItemId == id where bookid == 0 order by ext_txt3");
        int lastOrder = 1000000;
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                int columnId = -1;
                while (cursor.moveToNext()) {
                    if (columnId == -1) {
                        columnId = cursor.getColumnIndex("shelfItemId");
                    }
                    int id = cursor.getInt(columnId);
                    DBAdapter.getInstance().updateShelfOrderById(id, lastOrder);
                    lastOrder++;
                }
            }
        }
        Util.close(cursor);
        return lastOrder;
    }


}
