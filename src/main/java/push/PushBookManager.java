/*
 * Registers the device push token with the server and turns a PushBookInfo into shelf entries or
 * queued downloads. registerPushToken filters by network and by the token last stored for the
 * current user, then defers the POST by one second and throttles it through lastRequestTime under
 * the singleton's lock; the token is saved only after a success reply. downloadBooks checks each
 * book's local path against the database and the file system, adds a shelf record for files
 * already present and queues the rest with DownloadManager.
 */
package push;

import android.app.NotificationManager;
import android.os.Message;

import androidx.annotation.NonNull;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;

import app.reader.session.AttributionStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import app.reader.download.DownloadManager;

import org.json.JSONObject;

/**
 * 推送下载管理
 */
public class PushBookManager {
    /**
     * Looked up once at construction from the application context by the "notification" service
     * name.
     */
    public NotificationManager notificationManager = (NotificationManager) APP.getAppContext()
            .getSystemService("notification");
    public static int randomId = new Random().nextInt(Integer.MAX_VALUE);
    public Map<String, ArrayList<PushBook>> pendingBooks;
    public int state = -1;
    public static PushBookManager instance;
    public static PushBookManager getInstance() {
        if (instance == null) {
            synchronized (PushBookManager.class) {
                if (instance == null) {
                    instance = new PushBookManager();
                }
            }
        }
        return instance;
    }
    /**
     * Written inside the delayed task, and the throttle check reads it there.
     */
    public volatile long lastRequestTime = 0;


    /**
     * true means the request was scheduled, not that registration succeeded.
     */
    public boolean registerPushToken(@NonNull final String token) {
        if (Device.getNetType(APP.getAppContext()) == -1) {
            return false;
        }
        String lastToken = AttributionStore.INSTANCE.getString(getLastRegisteredTokenKey(), "");
        // The same token for the same user returns false without any request.
        if (token.equals(lastToken)) {
            LOG.debug("push token hit old: " + token);
            return false;
        }
        APP.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (PushBookManager.this) {
                    //上一次请求后5s内不再请求
                    if (System.currentTimeMillis() - lastRequestTime < 5 * 1000) {
                        lastRequestTime = System.currentTimeMillis();
                        LOG.debug("push token isRequesting 1: " + token);
                        return;
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("token", token);
                    RequestUtil.onPostData("https://api.books.example/common/push/register", params, (request, event, data) -> {
                        try {
                            // Only event 5 is parsed; any other event or a non-zero code stores
                            // nothing, so the next call tries again.
                            if (event == 5) {
                                JSONObject json = new JSONObject((String) data);
                                int code = json.optInt("code");
                                if (code == 0) {
                                    AttributionStore.INSTANCE.putString(getLastRegisteredTokenKey(), token);
                                    LOG.debug("push token register success");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LOG.debug("push token register failed");
                        }
                    });
                    // Stamped right after posting, not when the reply arrives.
                    lastRequestTime = System.currentTimeMillis();
                }
            }
        }, 1000);
        return true;
    }

    /**
     * Including the user name means a switch of account registers the token again.
     */
    private String getLastRegisteredTokenKey() {
        //需要针对每个用户保存
        return "LAST_REGISTERED_PUSH_TOKEN_" + Account.getInstance().getUserName();
    }

    public void downloadBooks(PushBookInfo books) {
        if (books != null && books.books != null) {
            // Computed once per batch: downloadType 1 is always wifi-only, 0 is wifi-only when the
            // network type is 3, and any other value is not.
            boolean onlyWifiDownload = books.downloadType==1||(books.downloadType==0&& Device.getNetType()==3);

            for(PushBook item:books.books){
                //数据库或本地已存在，则不下载
                if(DBAdapter.getInstance().queryBook(item.getLocalPath())!=null){
                    continue;
                }
                // File present but no database row: only a shelf record is added, no download.
                if(FILE.isExist(item.getLocalPath())){
                    insertBookRecord(item);
                    continue;
                }
                HashMap<String, Object> extraInfo = new HashMap<>();
                extraInfo.put("getDRMAuth", false);
                extraInfo.put("bookVersion", 0);

                extraInfo.put("resourceName", item.resourceName);
                extraInfo.put("resourceId", item.resourceId);
                extraInfo.put("resourceType", item.resourceType);
                extraInfo.put("resourceVersion", item.resourceVersion);

                // Queued with the wifi rule and extra resource info; the local path is the
                // download target.
                DownloadManager.getInstance().addDownloadAndOpen(item.bookId, item.getLocalPath(), 0, item.downloadUrl, onlyWifiDownload, extraInfo);
            }

            // Message 3004 is sent after the loop even when every book was skipped.
            Message msg = new Message();
            msg.what = 3004;
            APP.sendMessage(msg);
        }
    }

    /**
     * Builds a shelf row for an existing file in the shelf's current class; any exception is
     * swallowed, leaving no row and no signal to the caller.
     */
    public void insertBookRecord(PushBook item){
        if(item==null){
            return;
        }
        try {
            BookItem book = new BookItem();
            String path = item.getLocalPath();
            book.mFile = path;
            book.mName = FILE.getNameNoPostfix(path);
            book.mCoverPath = PATH.getCoverJpgByName(path);
            book.mBookID = item.bookId;
            book.mDownStatus = 0;
            book.mDownTotalSize = 0;
            book.mReadTime = System.currentTimeMillis();
            book.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
            book.mType = 9;
            DBAdapter.getInstance().insertBook(book);
        }catch (Exception e){

        }
    }

    /**
     * Exceptions from cancel are printed, not rethrown.
     */
    public void cancelNotification(int notificationId) {
        try {
            if (notificationManager != null) {
                notificationManager.cancel(notificationId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
