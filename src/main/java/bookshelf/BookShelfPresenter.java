/*
 * Presenter for the home bookshelf. It reads the shelfitem and booklist tables with raw SQL
 * through the DBAdapter singleton, writes consecutive sort orders back, and returns id lists
 * joined with commas. It also starts a BookShelfLoader with the stored Handler and sends handler
 * messages to the bound HomeBookShelfFragment. The fragment is set either by the fragment
 * constructor or by bindFragment; until it is set and an activity is available, handleMessage
 * ignores every message and returns false.
 */
package bookshelf;

import android.app.Activity;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.BookTag;

import callback.ShelfLoadListener;

import download.DownloadInfo;

import fee.FeeManager;

import java.util.ArrayList;
import java.util.List;

import loader.BookShelfLoader;

import logging.DebugLog;

import app.bookshelf.BookShelfManager;

import plugin.PluginRely;

import app.bookdetail.BasePresenter;

import story.Story;

import app.reader.session.EventTracker;

import update.UpdateChecker;

import util.StringUtil;

/**
 * 书架业务
 */
public class BookShelfPresenter extends BasePresenter {
    /**
     * Replaced on every startLoad or load call, so it holds only the most recently started loader.
     */
    public BookShelfLoader loader;
    public Story story;
    public HomeBookShelfFragment fragment;
    /**
     * Passed to each new BookShelfLoader. Only the Handler constructor sets it; an instance built
     * from a fragment passes null to its loaders.
     */
    public Handler handler;

    /**
     * The fragment stays null here until bindFragment is called, so handleMessage returns false
     * before then.
     */
    public BookShelfPresenter(Handler handler) {
        this.handler = handler;
    }
    @Override
    public void bindFragment(BookStoreFragmentBase fragment) {
        super.bindFragment(fragment);
        // The base class is bound first, then the cast runs. Any fragment that is not a
        // HomeBookShelfFragment throws ClassCastException at this point.
        this.fragment = (HomeBookShelfFragment) fragment;
    }
    /**
     * Takes type-1 shelf items whose joined booklist row has bookid 0, in ext_txt3 order, and
     * gives them consecutive shelf orders from 1000000. It returns the next unused order: three
     * rows get 1000000, 1000001 and 1000002, and the method returns 1000003. With no rows it
     * returns 1000000.
     */
    public  int assignBookOrder() {
        Cursor c = null;
        String sql =  " select shelfItemId , shelfItemType , shelfItemClass , id , name , ext_txt3 from " +
                " (select * from shelfitem where shelfItemType == 1 )  a  left join booklist b " +
                " on shelfItemId == id where bookid == 0 order by ext_txt3" ;
        c = DBAdapter.getInstance().execRawQuery(sql);
        int order = 1000000;
        if (c != null && c.getCount() > 0) {
            int shelfItemIdIndex = -1;
            while (c.moveToNext()) {
                // The column index is looked up once, on the first row, and reused for the rest.
                if (shelfItemIdIndex == -1) {
                    shelfItemIdIndex = c.getColumnIndex("shelfItemId");
                }
                int shelfItemId = c.getInt(shelfItemIdIndex);
                DBAdapter.getInstance().updateShelfOrderById(shelfItemId, order);
                order++;
            }
        }
        Util.close(c);
        return order;
    }

    /**
     * Lists book (type 1) and folder (type 2) shelf items in the order set by the read config
     * mode. For a folder, the time key is the newest value among booklist rows in its class. The
     * name key is the book's ext_txt3 or the folder's item_ext_txt1. Returns the ids joined with
     * commas, or null when no row matches.
     */
    public String getSortedShelfIds() {
        Cursor c = null;
        String sql = "";
        // Modes 6, 7 and 8 sort descending by last read, book update and add-to-shelf time, then
        // by the name key. Mode 9 sorts by the name key alone.
        switch (ConfigMgr.getInstance().getReadConfig().mBookLordeTiaMode) {
            case 6:
                sql = " select shelfItemId , shelfItemType , shelfItemClass , id ,  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin , case when shelfItemType = 1 then  b.readlasttime else ( select readlasttime from booklist where class = shelfItemClass order by readlasttime desc  limit 1 offset 0 ) end as time  from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b  on shelfItemId == id order by  time desc , sortpinyin";
                break;
            case 7:
                sql = " select shelfItemId , shelfItemType , shelfItemClass , id ,  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin ,  case when shelfItemType = 1 then  b.bookupdatetime else ( select bookupdatetime from booklist where class = shelfItemClass order by bookupdatetime desc  limit 1 offset 0 ) end as time  from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b  on shelfItemId == id order by  time  desc , sortpinyin";
                break;
            case 8:
                sql = " select shelfItemId , shelfItemType , shelfItemClass , id ,  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin ,  case when shelfItemType = 1 then  b.addtoshelftime else ( select addtoshelftime from booklist where class = shelfItemClass order by addtoshelftime desc  limit 1 offset 0 ) end as time  from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b  on shelfItemId == id order by  time  desc , sortpinyin";
                break;
            case 9:
                sql = " select shelfItemId , shelfItemType , shelfItemClass , id , name ,  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin  from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b  on shelfItemId == id order by  sortpinyin ";
                break;
            // For any other mode, sql stays the empty string and is still passed to execRawQuery
            // below.
            default:
                break;
        }
        String shelfItemIdsStr = null;
        c = DBAdapter.getInstance().execRawQuery(sql);
        if (c != null && c.getCount() > 0) {
            while (c.moveToNext()) {
                int counter = c.getColumnIndex("shelfItemId");
                int shelfItemId = c.getInt(counter);
                // The first id starts the string and later ones are appended after a comma, so ids
                // 5 then 9 give "5,9".
                if (shelfItemIdsStr == null) {
                    shelfItemIdsStr = String.valueOf(shelfItemId);
                } else {
                    shelfItemIdsStr += "," + shelfItemId;
                }
            }
        }
        Util.close(c);
        return shelfItemIdsStr;
    }

 /**
  * Collects the book ids of booklist rows with addtoshelf 0 and a positive bookid, reading them as
  * strings. Returns null when there are none. If an exception occurs, the ids joined so far are
  * returned, and the finally block closes the cursor on both paths.
  */
 public    String getUnshelvedBookIds() {
        Cursor c = null;
        String shelfBookIdsStr = null;
        try {
            String sql =  " select bookid from booklist where addtoshelf == 0 and bookid > 0";
            c = DBAdapter.getInstance().execRawQuery(sql);
            if (c != null && c.getCount() > 0) {
                while (c.moveToNext()) {
                    String bookId = c.getString(c.getColumnIndex("bookid"));
                    if (shelfBookIdsStr == null) {
                        shelfBookIdsStr = bookId;
                    } else {
                        shelfBookIdsStr = shelfBookIdsStr + "," + bookId;
                    }
                }
            }
        } catch (Exception e) {
            // 出错时返回已拼接的部分
        } finally {
            Util.close(c);
        }
        return shelfBookIdsStr;
    }

    /**
     * Returns the shelf item ids in stored shelfItemOrder, leaving out types 3, 4 and 5. The
     * result follows the orders written by assignBookOrder and updateShelfOrder, and is null when
     * no row matches.
     */
    public  String getShelfItemIds() {
        String shelfIdsStr = null;
        Cursor c = null;
        String sql =  " select shelfItemId from shelfitem where shelfItemType <> 3 and shelfItemType <> 4 and shelfItemType <> 5 order by shelfItemOrder";
        c = DBAdapter.getInstance().execRawQuery(sql);
        if (c != null && c.getCount() > 0) {
            while (c.moveToNext()) {
                int counter = c.getColumnIndex("shelfItemId");
                int shelfItemId = c.getInt(counter);
                if (shelfIdsStr == null) {
                    shelfIdsStr = String.valueOf(shelfItemId);
                } else {
                    shelfIdsStr += "," + shelfItemId;
                }
            }
        }
        Util.close(c);
        return shelfIdsStr;
    }

    public  List<String> getShelfTags() {
        return DBAdapter.getInstance().queryShelfTags();
    }

    /**
     * Binds the fragment through the base class, but handler stays null here.
     */
    public BookShelfPresenter(BookStoreFragmentBase fragmentBase) {
        super(fragmentBase);
        this.fragment= (HomeBookShelfFragment) fragmentBase;
    }

   /**
    * Registers output as the listener on the BookShelfManager singleton before creating and
    * starting a new loader with flag true.
    */
   public void startLoad(ShelfLoadListener output){
       BookShelfManager.getInstance().setListener(output);
       loader=new BookShelfLoader(handler,true);
       loader.start();

   }

    /**
     * Works like startLoad but registers no listener. The earlier loader reference is overwritten
     * without any call on it.
     */
    public void load(boolean flag){
        loader=new BookShelfLoader(handler,flag);
        loader.start();

    }

    /**
     * Returns true when a message is consumed and false for unknown codes. Codes 121 and 122 also
     * return false after acting on the message.
     */
    public boolean handleMessage(Message message) {
        if (fragment == null) {
            return false;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        switch (message.what) {
            case 10:
                APP.exitApp();
                return true;
            case 116:
                fragment.showPath((String) message.obj, true);
                return true;
            case 124:
                fragment.dismiss();
                return true;
            case 221:
                fragment.refreshState();
                return true;
            case 600:
                FeeManager.getInstance().refresh();
                return true;
            case 3002:
                fragment.notifyChanged();
                return true;
            case 3004: {
                LOG.I("TAG", "收到消息添加到图书到书架,刷新书架");
                fragment.notifyChanged();
                return true;

            }
            case 10110: {
                fragment.notifyChanged();

                return true;
            }
            case 1111113:
                UpdateChecker.checkUpdate(activity);
                return true;
            case 121: {
                // Requires a DownloadInfo stored under "downloadInfo" in the message bundle. Its
                // path is shown with false, while code 116 shows a path taken from message.obj
                // with true.
                DownloadInfo info = (DownloadInfo) message.getData()
                        .getSerializable("downloadInfo");
                fragment.showPath(info.path, false);
                return false;
            }
            case 122:
                // EventTracker receives the message before the path check, so it sees it even when
                // the path is empty.
                EventTracker.handleMessage(message);
                String path = (String) message.obj;
                if (StringUtil.isNullString(path)) {
                    return true;
                }
                // A toast is shown by default and suppressed only when the bundle carries
                // notShowToast set to true. Its text is the file name without extension plus the
                // download_complete string, and the same text goes to the debug log.
                boolean shouldToast = true;
                if (message.getData() != null) {
                    shouldToast = !message.getData().getBoolean("notShowToast");
                }
                if (shouldToast) {
                    String success = FILE.getNameNoPostfix(path) + activity.getResources().getString(R.string.download_complete);
                    APP.showToast(success);
                    DebugLog.log("toast2Log", success);
                }
                fragment.dismiss();
                return false;
            // The shelf is refreshed first, then the fragment is reset.
            case 207: {
                fragment.notifyChanged();
                fragment.reset();
                return true;
            }
            case 208:
                String fileName = (String) message.obj;
                fragment.showMessage(fileName, null);
                return true;
            case 212:
                return true;
            case 213:
                // For a file received over wifi, logs the event with the file name, adds feature
                // task 13, refreshes the shelf, then passes the name to the fragment.
                BEvent.event("wifi_send01", (String) message.obj);
                TaskMgr.getInstance().addFeatureTask(13);
                fragment.notifyChanged();
                fragment.onWifiFileReceived((String) message.obj);
                return true;
            case 201:
                fragment.showMessage(APP.getString(R.string.tip_hint_book_del), null);
                return true;
            case 202: {
                // Sets the book state back to Normal before the reset and the refresh.
                fragment.setBookState(PluginRely.BookState.Normal, null, null);
                fragment.reset();
                fragment.notifyChanged();
                return true;
            }
            case 203: {
                fragment.refreshShelf(false);

                return true;
            }
            case 204:
                return true;
            default:
                return false;
        }
    }


    /**
     * For each folder class returned by queryShelfItemAllClass, reorders the books inside that
     * folder by the chosen mode. Numbering restarts at 1000000 in every folder. Modes other than 6
     * to 9 leave sql empty and return before any database access.
     */
    public void sortFolderBooks(int sortMode) {
        String sql = "";
        switch (sortMode) {
            case 6://最近阅读
                sql = "select id , name , readlasttime from booklist where class == ? " +
                        " order by readlasttime desc  , ext_txt3";
                break;
            case 7://更新时间
                sql = "select id , name , bookupdatetime from booklist where class == ? " +
                        " order by bookupdatetime desc  , ext_txt3";
                break;
            case 8://加入书架时间
                sql = "select id , name , addtoshelftime from booklist where class == ? " +
                        " order by addtoshelftime desc  , ext_txt3";
                break;
            case 9://按照拼音
                sql = "select id , name , ext_txt3 from booklist where class == ? " +
                        " order by ext_txt3 , readlasttime desc ";
                break;
            default:
                break;
        }

        if (TextUtils.isEmpty(sql)) {
            return;
        }

        // The class list is fetched only after the mode has been validated, so an unknown mode
        // never queries it.
        ArrayList<String> classList = DBAdapter.getInstance().queryShelfItemAllClass();

        if (classList != null && !classList.isEmpty()) {
            for (String classKey : classList) {
                int newOrder = updateFolderOrder(sql, classKey, 1000000);
                if (sortMode == 4) {
                    updateFolderOrder("", classKey, newOrder);
                }
            }
        }
    }

    /**
     * Runs sql with classKey bound to its single placeholder and writes consecutive in-folder
     * orders, starting at order, to each row's id. Returns the next unused order, for example
     * 1000002 after two books. The cursor from queryShelfFolderBooks is used without a null check,
     * so it must not be null.
     */
    public int updateFolderOrder(String sql, String classKey, int order) {
        Cursor c = DBAdapter.getInstance().queryShelfFolderBooks(sql, new String[] { classKey });
        int idIndex = -1;
        while (c.moveToNext()) {
            if (idIndex == -1) {
                idIndex = c.getColumnIndex("id");
            }
            int shelfItemId = c.getInt(idIndex);
            DBAdapter.getInstance().updateShelfOrderInFolderById(shelfItemId, order);
            order++;
        }
        Util.close(c);
        return order;
    }
    /**
     * The query in folderSql must return shelfItemId, shelfItemType and shelfItemClass columns.
     * Books are reordered by id and folders by class. Rows of any other type still use up a
     * number: with start 10 and rows book, type 3, folder, the book gets 10 and the folder gets
     * 12.
     */
    public void updateShelfOrder(String folderSql, int start) {
        Cursor c = DBAdapter.getInstance().execRawQuery(folderSql);
        if (c != null && c.getCount() > 0) {
            int shelfItemIdIndex = -1;
            int shelfItemTypeIndex = -1;
            int shelfItemClassIndex = -1;
            while (c.moveToNext()) {
                if (shelfItemIdIndex == -1) {
                    shelfItemIdIndex = c.getColumnIndex("shelfItemId");
                }
                if (shelfItemTypeIndex == -1) {
                    shelfItemTypeIndex = c.getColumnIndex("shelfItemType");
                }
                if (shelfItemClassIndex == -1) {
                    shelfItemClassIndex = c.getColumnIndex("shelfItemClass");
                }
                int shelfItemId = c.getInt(shelfItemIdIndex);
                int shelfItemType = c.getInt(shelfItemTypeIndex);
                String shelfItemClass = c.getString(shelfItemClassIndex);
                if (shelfItemType == 1) { // 书 更新书的排序
                    DBAdapter.getInstance().updateShelfOrderById(shelfItemId, start);
                } else if (shelfItemType == 2) {// 文件夹 更新文件夹的排序
                    DBAdapter.getInstance().updateShelfOrderByClass(shelfItemClass, start);
                }

                start++;
            }
        }
        Util.close(c);
    }
    /**
     * 对书进行添加标签
     * @param list
     */
    public   void updateTags(List<BookTag> list) {
        // Writes each tag, with its book id and update time, in list order. The list must not be
        // null; an empty list writes nothing.
        int count = list.size();
        for (int i = 0; i < count; i++) {
            DBAdapter.getInstance().updateShelfTag(list.get(i).getBookId(), list.get(i).getTag(), list.get(i).getBookUpdateTime());
        }
    }

    @Deprecated
    public void legacy(){
    }


}
