package com.torbedor.iReader.bookshelf.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.firebase.iid.FirebaseInstanceId;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.PDFBooksAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Entrance.ActivityLauncher;
import com.torbedor.iReader.Entrance.BookEntrance;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Entrance.WeixinSchemeHandler;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.fileDownload.DownloadInfo;
import com.torbedor.iReader.fileDownload.apk.ApkDownloadHandler;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.activity.ActivitySign;
import com.torbedor.iReader.online.UrlRouter;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListChannel;
import com.torbedor.iReader.plugin.PdfUninstallChecker;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_HTML;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.thirdplatform.push.PushBookBatch;
import com.torbedor.iReader.thirdplatform.push.PushBookItem;
import com.torbedor.iReader.thirdplatform.push.PushHelper;
import com.torbedor.iReader.thirdplatform.push.PushNotifier;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.book.drm.DownloadManager;
import app.bookstore.category.BookDetailFragment;
import app.bookstore.category.MoreListFragment;
import app.chapter.BookUpdateManager;
import app.download.DownloadUrlParser;
import app.update.SoftUpdate;
import app.wps.open.WpsOpener;
import dialog.FileItem;
import util.AppPackageUtils;
import util.StringUtils;
import app.push.ShelfClassItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Router for different entrances
 */
public class PushRouter {
    public static final int ACTION_DOWNLOAD_BOOKS = 99;
    /**
     * Lookup from keys 0 to 5 onto 0, 1, 2, 4, 5, 3: the first three keys map to themselves, while
     * keys 3, 4 and 5 map to 4, 5 and 3.
     */
    private static final SparseArray<Integer> actionMap;
    static {
        actionMap = new SparseArray<Integer>();
        actionMap.put(0, 0);
        actionMap.put(1, 1);
        actionMap.put(2, 2);
        actionMap.put(3, 4);
        actionMap.put(4, 5);
        actionMap.put(5, 3);
    }
    public static final int ACTION_OPEN_ALTERNATE_PAGE = 101;
    public static final int ACTION_OPEN_STORE = 102;
    public static final int ACTION_IGNORED = 103;
    public static final int ACTION_OPEN_BOOK_LIST_CHANNEL = 104;
    /**
     * Values 1 and 2 are matched by both dispatchers, which act differently: for a push, 1 takes
     * its URL through PushHelper.parseUrl and 2 may open a native store page first; for a splash
     * command both read the "url" field directly.
     */
    public static final int ACTION_OPEN_ONLINE_URL = 2;
    public static final int ACTION_OPEN_WEB_PAGE = 1;
    public static final int ACTION_OPEN_DEFAULT_PAGE = 100;

    /**
     * Tests the whole URI string against prefixes in a fixed order, so a URI takes only the first
     * branch that accepts it. Any exception thrown while routing is printed and swallowed, so a
     * malformed intent just does nothing.
     */
    public static final void dispatchIntent(Activity activity, Intent intent) {
        try {
            Uri uri = intent.getData();
            Bundle data = intent.getExtras();
            if (uri == null)
                return;
            String scheme = uri.toString();
            if (StringUtils.isEmpty(scheme))
                return;
            if (scheme.startsWith("local://CheckUpdateOnline")) {
                clearPushBadge(activity);
            } else if (scheme.startsWith("local://SoftUpdateCheck")) {
                checkSoftUpdate(activity);
            } else if (scheme.startsWith("local://SoftDown")) {
                installApk(activity, DownloadUrlParser.parseDownloadBundle(data));
            } else if (scheme.startsWith("local://SoftPage")) {
                final String onlineURL = data.getString("URL");
                // An absent or empty "URL" extra falls back to the built-in side-app page.
                openOnlineUrl(activity, StringUtils.isNullOrEmpty(onlineURL) ? "http://abs.ireaderm.net/zyhw/u/p/api.php?Act=sideApp" : onlineURL);
            } else if (scheme.toLowerCase().startsWith("http")) {
                // NaviIndex stays 0 when the bundle or the key is missing, so a bare http link
                // opens at index 0.
                int index = 0;
                if (data != null && data.containsKey("NaviIndex")) {
                    index = data.getInt("NaviIndex", 0);
                }
                openOnlineUrlAtIndex(activity, scheme, index);
            } else if (scheme.toLowerCase().startsWith("three://push/getui")) {
                if (data != null) {
                    // The Firebase token is attached to each analytics record below as deviceId.
                    String deviceId = FirebaseInstanceId.getInstance().getToken();
                    String pushId = data.getString("pushId");
                    String pushType = data.getString("pushType");
                    HashMap<String, String> nameValuePairs = new HashMap<>();
                    nameValuePairs.put("pushid", pushId);
                    nameValuePairs.put("type", pushType);
                    nameValuePairs.put("deviceId", deviceId);
                    BEvent.event("push01", nameValuePairs);

                    // A non-empty "bid" extra is itself used as the event name for a second
                    // record, which carries the push id and the token.
                    String pushbIds = data.getString("bid");
                    if(!TextUtils.isEmpty(pushbIds)) {
                        HashMap<String, String> values = new HashMap<>();
                        values.put("pushid", pushId);
                        values.put("deviceId", deviceId);
                        BEvent.event(pushbIds, values);
                    }
                } else {
                    // Without extras, only the bare event name is recorded.
                    BEvent.event("push01");
                }

                // Routing runs after logging, so the events are recorded even if the bundle's
                // action can't be parsed.
                dispatchPushBundle(activity, data);
            } else if (scheme.toLowerCase().startsWith("splash://url")) {
                dispatchPushBundle(activity, data);
            } else if (scheme.startsWith("local://LBS")) {
                if (data != null && data.containsKey("NaviIndex")) {
                    int indexs = data.getInt("NaviIndex", 0);
                    openOnlineUrlAtLBSIndex(activity, data.getString("Url"),
                            indexs);
                }
            } else
            if (scheme.toLowerCase().startsWith("androidzhangyueireader")) {
                // Any URI with this prefix, in any letter case, is handed to WeixinSchemeHandler
                // together with the whole intent.
                WeixinSchemeHandler.handleIntent(intent);
            }
            else if (scheme.toLowerCase().startsWith("local://download/notification")) {
                openAlternatePage(activity);
            }
            else if (scheme.startsWith("splash://welcome")) {
                dispatchBundleCommand(activity, data);
            } else {
                // A URI that matches no prefix is treated as a file or content reference and
                // opened as a book if possible.
                openLocalFile(activity, uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the action number from the "action" string and the payload from "data". A missing or
     * non-numeric action throws NumberFormatException, which ends in dispatchIntent's catch.
     * Action 1 opens a web page, 2 a native store page or URL, 3 a push config, 4 an APK download,
     * and 5 an in-app online URL; other numbers are ignored.
     */
    private static final void dispatchPushBundle(final Activity activity, final Bundle data) throws JSONException {
        int action_id = Integer.valueOf(data.getString("action"));
        String json = data.getString("data");
        switch (action_id) {
            case ACTION_OPEN_WEB_PAGE:
                // For action 1 the URL comes from PushHelper.parseUrl and opens through
                // AppPackageUtils.
                String url = PushHelper.parseUrl(json);
                openWebPage(activity, url);
                break;
            case ACTION_OPEN_ONLINE_URL:
                JSONObject jsonObject = new JSONObject(json);
                ShelfClassItem item = null;
                // A complete "nativeUrl" object takes priority: it opens a native store page, and
                // the "url" field is then not read.
                JSONObject jsonNativeObject = jsonObject.optJSONObject("nativeUrl");
                if (jsonNativeObject != null) {
                    item = ShelfClassItem.parse(jsonNativeObject);
                }
                if (item != null && item.isComplete()) {
                    openNativeStorePush(item.getType(), item.getId(), item.getName());
                } else {
                    // Without a usable native target, the "url" field is first offered to
                    // UrlRouter under the "push" source, with a default book page used when the
                    // field is absent. It opens as a web page only if the router declines it.
                    String urlStr = jsonObject.optString("url", "http://abs.ireaderm.net/zyhw/u/p/book.php?key=4B4");
                    if (UrlRouter.openUrl(urlStr, "push")) {
                        // nothing to do
                    } else {
                        Online.openWebPage(activity, urlStr, false, true);
                    }
                }
                break;
            // Action 3's JSON is a push config, and its "type" chooses the step taken in
            // dispatchPushConfig.
            case 3:
                dispatchPushConfig(activity, json);// 根据json值调用不同的事件
                break;
            case 4:
                installApk(activity, DownloadUrlParser.parseDownloadJson(json));
                break;
            case 5:
                // Action 5 reads only "url"; an empty value becomes the side-app page inside
                // openOnlineUrl.
                jsonObject = new JSONObject(json);
                openOnlineUrl(activity, jsonObject.optString("url", ""));
                break;
            default:
                break;
        }

    }

    /**
     * 打开推送指定的原生书城页面
     */
    private static void openNativeStorePush(String type, String id, String title) {
        // An empty id stops here, before any analytics event is sent.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // This store event is sent for every non-empty id, even when the type matches none of the
        // branches below.
        BEvent.gaEvent("NativeStoreActivity", "nativestore",
                "nativestore_1_push", null);

        // Each type maps to a fragment number for BookStoreFragmentManager and its own key for the
        // id: bookdetail uses 1 with the detail key, list 7 with the section key, channel 6 with
        // "ID", and category 3 with "KEY". Each passes the title as TITLE_NAME.
        Bundle bundle;
        if ("bookdetail".equals(type)) {
            bundle = new Bundle();
            bundle.putString(BookDetailFragment.bookIdKey, id);
            bundle.putString("TITLE_NAME", title);
            BookStoreFragmentManager.getInstance().launchFragment(1, bundle);
            BEvent.gaEvent("gcm_push", "open_bdetail", "id_" + id, null);
            BEvent.gaEvent("NativeStoreActivity", "bookdetail", "bookdetail_push_" + id, null);
        } else if ("list".equals(type)) {
            bundle = new Bundle();
            bundle.putString(MoreListFragment.SECTION_ID_KEY, id);
            bundle.putString("TITLE_NAME", title);
            BookStoreFragmentManager.getInstance().launchFragment(7, bundle);
            BEvent.gaEvent("gcm_push", "open_list", "id_" + id, null);
        } else if ("channel".equals(type)) {
            bundle = new Bundle();
            bundle.putString("ID", id);
            bundle.putString("TITLE_NAME", title);
            BookStoreFragmentManager.getInstance().launchFragment(6, bundle);
            BEvent.gaEvent("gcm_push", "open_channel", "id_" + id, null);
        } else if ("category".equals(type)) {
            bundle = new Bundle();
            bundle.putString("KEY", id);
            bundle.putString("TITLE_NAME", title);
            BookStoreFragmentManager.getInstance().launchFragment(3, bundle);
            BEvent.gaEvent("gcm_push", "open_category", "id_" + id, null);
        } else if ("sign".equals(type)) {
            // The sign page ignores id and title and starts from the current activity.
            ActivitySign.startSignActivity((Context) APP.getCurrActivity());
        }
    }

    /**
     * Command table for splash bundles; it reads the same "action" and "data" layout as pushes but
     * uses other numbers. 99 downloads a book list, 100 opens the plugin main screen, 102 the
     * store tab and 104 the book list channel. 1 and 2 open the "url" field, and 101 and 103 do
     * nothing. A missing or non-numeric action throws NumberFormatException to the caller.
     */
    private static final void dispatchBundleCommand(Activity activity, Bundle data) throws JSONException {
        int action_id = Integer.valueOf(data.getString("action"));
        String json = data.getString("data");
        switch (action_id) {
            case ACTION_DOWNLOAD_BOOKS:
                ArrayList<PushBookItem> books = parseBookList(json);
                // parseBookList returns null for empty JSON, so both null and an empty list skip
                // the download.
                if (books != null && !books.isEmpty()) {
                    downloadBookList(activity, books);
                }
                break;
            case ACTION_OPEN_DEFAULT_PAGE:
                openDefaultPage(activity);
                break;
            case ACTION_OPEN_ALTERNATE_PAGE:
                handleAlternateAction(activity);
                break;
            case ACTION_OPEN_WEB_PAGE:
                // Unlike the push table, action 1 reads "url" directly, falling back to a default
                // book page, and opens it through AppPackageUtils. Action 2 opens the same field
                // in the in-app web page without a UrlRouter step.
                JSONObject jsonObject = new JSONObject(json);
                String urlStr = jsonObject.optString("url", "http://abs.ireaderm.net/zyhw/u/p/book.php?key=4B4");
                openWebPage(activity, urlStr);
                break;
            case ACTION_OPEN_ONLINE_URL:
                jsonObject = new JSONObject(json);
                urlStr = jsonObject.optString("url", "http://abs.ireaderm.net/zyhw/u/p/book.php?key=4B4");
                Online.openWebPage(activity, urlStr, false, true);
                break;
            case ACTION_OPEN_STORE:
                openStore(activity);
                break;
            case ACTION_IGNORED:
                handleIgnoredAction(activity);
                break;
            case ACTION_OPEN_BOOK_LIST_CHANNEL:
                openBookListChannel(activity);
                break;
            default:
                break;
        }
    }

    /**
     * Parses a JSON array of book objects. id, name, url, fileName, bookCatalog and its data
     * object are read with throwing getters, so one missing field or a non-numeric id aborts the
     * whole list with an exception. Items that fail isValid are dropped. Empty input returns null
     * rather than an empty list.
     */
    public static final ArrayList<PushBookItem> parseBookList(String json) throws JSONException {
        if (StringUtils.isEmpty(json))
            return null;
        JSONArray array = new JSONArray(json);
        ArrayList<PushBookItem> items = new ArrayList<PushBookItem>();
        for (int idx = 0, sz = array.length(); idx < sz; idx++) {
            JSONObject object = array.getJSONObject(idx);
            if (object != null) {
                PushBookItem item = new PushBookItem();
                item.id = Integer.parseInt(object.getString("id"));
                item.name = object.getString("name");
                item.url = object.getString("url");
                item.fileName = object.getString("fileName");
                JSONObject category = object.getJSONObject("bookCatalog");
                if (category != null) {
                    // Inside bookCatalog, type, genreId and orderId use optional getters and
                    // default to 0, and genreName defaults to an empty string.
                    item.type = category.optInt("type");
                    JSONObject data = category.getJSONObject("data");
                    if (data != null) {
                        item.genreId = data.optInt("genreId");
                        item.genreName = data.optString("genreName");
                        item.orderId = data.optInt("orderId");
                    }
                }
                if (item.isValid())
                    items.add(item);
            }
        }
        return items;
    }
    // 解析推送的内容
    public static final PushBookBatch parsePushConfig(String json) throws JSONException {
        // Empty input returns null instead of a batch.
        if (StringUtils.isEmpty(json))
            return null;
        PushBookBatch batch = new PushBookBatch();
        JSONObject jsonobj = new JSONObject(json);
        // type and auto are read as strings and then parsed. A missing key gives -1 and 0, an
        // empty string gives the same, and a non-numeric value throws NumberFormatException.
        String type = jsonobj.optString("type", "-1");
        String auto = jsonobj.optString("auto", "0");
        int auto_flag = StringUtils.isEmpty(auto) ? 0 : Integer.parseInt(auto);
        int type_id = StringUtils.isEmpty(type) ? -1 : Integer.parseInt(type);
        JSONArray books = jsonobj.optJSONArray("books");
        // A missing books array yields a batch with an empty list, not null.
        int count = books == null ? 0 : books.length();
        ArrayList<PushBookItem> itemlist = new ArrayList<PushBookItem>();
        for (int idx = 0; idx < count; idx++) {
            PushBookItem item = new PushBookItem();
            JSONObject bookobj = books.optJSONObject(idx);
            item.name = bookobj.optString("name", "");
            String id = bookobj.optString("id", "");
            // An empty id becomes 0, while a non-numeric id throws.
            if (TextUtils.isEmpty(id))
                id = "0";
            item.id = Integer.valueOf(id);
            // Type 3 entries keep only name, id and the chapter name as update info. All other
            // types also take url, fileName, catalog fields and a book id parsed from the url.
            if (type_id == 3) {
                String chapterName = bookobj.optString("chapterName", "");
                item.updateInfo = chapterName;
            } else {
                item.url = bookobj.optString("url", "");
                item.fileName = bookobj.optString("fileName", "");
                String info = bookobj.optString("updateinfo", "");
                item.updateInfo = info;
                // For non-type-3 entries the id from the "id" field is replaced by the one parsed
                // from the URL. For example, a URL containing "&bid=123&p=2" gives 123, and the
                // field is read again below only when the parse gives 0.
                item.id = parseBookId(item.url);
                JSONObject category = bookobj.optJSONObject("bookCatalog");
                if (category != null) {
                    JSONObject data = category.optJSONObject("data");
                    item.type = category.optInt("type");
                    if (data != null) {
                        item.genreName = data.optString("genreName");
                        item.genreId = data.optInt("genreId");
                        item.orderId = data.optInt("orderId");
                    }
                }
                if (item.id == 0) { // fall back to the id field
                    item.id = bookobj.optInt("id", 0);
                }
            }
            itemlist.add(item);
        }
        batch.autoFlag = auto_flag;
        batch.type = type_id;
        batch.books = itemlist;
        return batch;
    }

    /**
     * Second-level push table keyed on the batch type. 2 checks for an app update, 3 resets the
     * update count and rechecks book updates, 4 downloads the listed books honoring the auto flag,
     * 5 opens the plugin main screen and 9 the store tab. 6, 7 and 8 reach handlers that do
     * nothing, and other types are ignored.
     */
    private static final void dispatchPushConfig(Activity activity, String json) throws JSONException {
        PushBookBatch batch = parsePushConfig(json);
        switch (batch.type) {
            case 2:
                checkSoftUpdate(activity);
                break;
            case 3:
                clearPushBadge(activity);
                break;
            case 4: // Download books
                downloadPushBooks(activity, batch.autoFlag, batch.books);
                break;
            case 5:
                openDefaultPage(activity);
                break;
            case 6:
                handleIgnoredPushType(activity);
                break;
            case 7:
                handleAlternateAction(activity);
                break;
            case 8:
                handleIgnoredAction(activity);
                break;
            case 9:
                openStore(activity);
                break;
            default:
                break;
        }
    }

    /**
     * Downloads a pushed book batch without an activity; downloadPushBooks never reads its
     * activity argument, so null is passed.
     */
    public static void pushDownloadBooks(String json) throws JSONException {
        PushBookBatch pushBookBatch = parsePushConfig(json);
        downloadPushBooks(null, pushBookBatch.autoFlag, pushBookBatch.books);
    }

    /**
     * Empties the "PUSH_BU_REMOVE_PF" string and zeroes the "PUSH_BU_NUM_PF" count in
     * SPHelperTemp. It then cancels notification -1000 and asks BookUpdateManager to check again;
     * the activity is not used.
     */
    private static final void clearPushBadge(Activity activity) {
        SPHelperTemp.getInstance().setString("PUSH_BU_REMOVE_PF", "");
        SPHelperTemp.getInstance().setInt("PUSH_BU_NUM_PF", 0);
        PushNotifier.getInstance().cancelNotification(-1000);
        BookUpdateManager.getInstance().checkUpdates();
    }

    private static final void checkSoftUpdate(Activity activity) {
        SoftUpdate.checkUpdate();
    }

    /**
     * Turns the URI into a file path, picks a reader class by file type and opens the book. PDF
     * and office files need their plugins and show a prompt when the plugin is absent.
     */
    private static final void openLocalFile(final Activity activity, Uri uri) {
        String filename = uri.getPath();
        if (StringUtils.isEmpty(filename))
            return;
        try {
            // For content URIs the path is replaced by the "_data" column of the first row, and no
            // row leaves it null. Any exception during the lookup, including a URI without a
            // scheme, ends the method silently.
            if (uri.getScheme().startsWith("content")) {
                filename = null;
                String[] proj = {"_data"};
                Cursor cursor = APP.getAppContext().getContentResolver().query(uri, proj, null, null, null);
                if(cursor.moveToFirst()){
                    int column_index = cursor.getColumnIndexOrThrow("_data");
                    filename = cursor.getString(column_index);
                }
                cursor.close();
            }
        } catch (Exception e) {
            return;
        }
        // Nothing opens if FILE.isExist rejects the path.
        if (!FILE.isExist(filename)){
            return;
        }
        FileItem fileitem = new FileItem(new File(filename));
        // The text reader is the default; HTML and CHM files use the HTML reader instead.
        Class<?> clazz = Activity_BookBrowser_TXT.class;
        if (fileitem.isHtml() || fileitem.isChm()) {
            clazz = Activity_BookBrowser_HTML.class;
        } else if (fileitem.isPdf()) {
            // Without the PDF plugin the prompt is shown, and the file is still added to the PDF
            // book store with the false flag before returning.
            if(!PluginManager.isInstall("pluginwebdiff_pdf")) {
                showPdfDownloadDialog();
                PDFBooksAdapter.getInstance().addBookToLocalBookStore(filename, false);
                return;
            }
            try {
                // The PDF reader class lives in the plugin, so it is loaded by name after the
                // plugin's latest version is loaded. Any Throwable, errors included, is printed
                // and the file stays unopened.
                PluginManager.loadLastVersionDiffPlugin("pluginwebdiff_pdf");
                clazz = IreaderApplication.getInstance().getClassLoader()
                        .loadClass("com.torbedor.iReader.PDF2.ui.ActivityPDF2");
            } catch (Throwable e)  {
                e.printStackTrace();
                return;
            }
        } else if(fileitem.isOfficeType()) {
            // Office files never reach openBookWithClass. They open through WpsOpener once the
            // office plugin reports installed, and a toast is shown if that fails; otherwise the
            // plugin prompt appears.
            if(!PluginFactory.createPlugin("plugin_office").isInstall(0.0, false)){
                showOfficeDownloadDialog();
            }else{
                if(!WpsOpener.openDocument(fileitem.file.getAbsolutePath())){
                    APP.showToast(R.string.tip_openbook_fail);
                }
            }
            return;
        } else if (fileitem.isEpub() && CartoonUtil.openIfGenuineCartoon(fileitem.getPath()))
            return;
        BookEntrance.openBookWithClass(activity, fileitem.getPath(), 6, (Class<? extends Activity>) clazz);
    }	
    

    private static final void openOnlineUrl(Activity activity, String url) {
        if (StringUtils.isEmpty(url)) {
            url = "http://abs.ireaderm.net/zyhw/u/p/api.php?Act=sideApp";
        }
        Online.startOnlineURL(activity, url, true);
    }

    private static final void openOnlineUrlAtLBSIndex(Activity activity,
            String url, int index) {
    }

    private static final void openOnlineUrlAtIndex(Activity activity, String url, int index) {
        Online.openUrl(activity, url, index);
    }

    private static final void finishActivity(Activity activity) {
        activity.finish();
    }

    private static final void installApk(Activity activity, DownloadInfo item) {
        ApkDownloadHandler.startDownloadTask(activity, item);
    }

    /**
     * For each pushed book, it skips the book if the shelf database already has its local path.
     * Otherwise it registers a cartoon by id, records a file already on disk directly as a shelf
     * book, or queues a silent download. Message 3004 is posted once after the loop, even for an
     * empty list.
     */
    private static final void downloadPushBooks(Activity activity, int autoFlag, ArrayList<PushBookItem> books) {
        // Device type 3 forces the download flag true, just as autoFlag 1 does; for example,
        // autoFlag 0 on a type 3 device still passes true.
        boolean hdflag = Device.getDeviceType() == 3;
        for (PushBookItem book : books) {
            if (DBAdapter.getInstance().queryBook(book.getLocalPath()) != null) {
                continue;
            }

            // Exceptions in the cartoon and existing-file steps are swallowed, and the book then
            // goes on to the download step.
            try {
                if (CartoonUtil.isCartoonType(book.type)) {
                    CartoonUtil.getOrCreateBook(String.valueOf(book.id), 1, 1);
                    continue;
                }

                if (FILE.isExist(book.getLocalPath())) {
                    // The record for a file already on disk gets status 0, type 9, total size 0,
                    // the current time as read time, and the shelf class currently set in the
                    // general config.
                    BookItem bi = new BookItem();
                    String filename = book.getLocalPath();
                    bi.mFile = filename;
                    bi.mName = FILE.getNameNoPostfix(filename);
                    bi.mCoverPath = PATH.getCoverJpgPath(filename);
                    bi.mBookID = book.id;
                    bi.mDownStatus = 0;
                    bi.mReadTime = System.currentTimeMillis();
                    bi.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
                    bi.mType = 9;
                    bi.mDownTotalSize = 0;
                    DBAdapter.getInstance().insertBook(bi);
                    continue;
                }
            } catch (Exception e) {
            }

            // The catalog fields reach DownloadManager as resource name, id, type and version,
            // with bookVersion 0 and getDRMAuth false.
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("getDRMAuth", false);
            params.put("bookVersion", 0);
            params.put("resourceName", book.genreName);
            params.put("resourceId", book.genreId);
            params.put("resourceType", book.type);
            params.put("resourceVersion", book.orderId);
            DownloadManager.getInstance().addBookWithSilent(book.id, book.getLocalPath(), 0, book.url,
                    autoFlag == 1 || hdflag, params);
        }
        Message msg = new Message();
        msg.what = 3004;
        APP.sendMessage(msg);
    }

    /**
     * Runs the same loop as downloadPushBooks, but the local path is computed once per book and
     * the download flag is always true, whatever the device type. It also posts message 3004 once
     * at the end.
     */
    private static final void downloadBookList(Activity activity, ArrayList<PushBookItem> books) {
        for (PushBookItem book : books) {
            String filename = book.getLocalPath();
            if (DBAdapter.getInstance().queryBook(filename) != null)
                continue;

            try {
                if (CartoonUtil.isCartoonType(book.type)) {
                    CartoonUtil.getOrCreateBook(String.valueOf(book.id), 1, 1);
                    continue;
                }

                if (FILE.isExist(filename)) {
                    BookItem bi = new BookItem();
                    bi.mFile = filename;
                    bi.mName = FILE.getNameNoPostfix(filename);
                    bi.mCoverPath = PATH.getCoverJpgPath(filename);
                    bi.mBookID = book.id;
                    bi.mDownStatus = 0;
                    bi.mReadTime = System.currentTimeMillis();
                    bi.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
                    bi.mType = 9;
                    bi.mDownTotalSize = 0;
                    DBAdapter.getInstance().insertBook(bi);
                    continue;
                }
            } catch (Exception e) {
            }

            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("getDRMAuth", false);
            params.put("bookVersion", 0);
            params.put("resourceName", book.genreName);
            params.put("resourceId", book.genreId);
            params.put("resourceType", book.type);
            params.put("resourceVersion", book.orderId);
            DownloadManager.getInstance().addBookWithSilent(book.id, filename, 0, book.url, true, params);
        }
        Message msg = new Message();
        msg.what = 3004;
        APP.sendMessage(msg);
    }

    private static final void openDefaultPage(Activity activity) {
        ActivityLauncher.startPluginMainActivity(activity, null);
    }

    private static final void openAlternatePage(Activity activity) {
        ActivityLauncher.startDownloadActivity(activity, null);
    }

    // Intentionally does nothing.
    private static final void handleIgnoredPushType(Activity activity) {
    }

    // Intentionally does nothing.
    private static final void handleAlternateAction(Activity activity) {
    }

    // Intentionally does nothing.
    private static final void handleIgnoredAction(Activity activity) {
    }

    private static final void openWebPage(Activity activity, String url) {
        AppPackageUtils.openUrl(activity, url);
    }

    /**
     * The activity is not used; the store tab is switched through a static call on HomeActivity.
     */
    private static final void openStore(Activity activity) {
        com.torbedor.iReader.home.HomeActivity.openStoreTab();
    }

    private static final void openBookListChannel(Activity activity) {
        Intent intent = new Intent(activity, ActivityBookListChannel.class);
        activity.startActivity(intent);
        // The push_left_in and push_left_out pair is applied right after the start call, so it
        // animates this transition.
        Util.overridePendingTransition(activity, R.anim.push_left_in,
                R.anim.push_left_out);
    }

    /**
     * Shows a custom dialog with the office download message and the alert_btn_d buttons.
     * OfficeDownloadListener starts the install when its flag is true.
     */
    public static void showOfficeDownloadDialog(){
        String message = APP.getString(R.string.tanks_tip_confirm_download_office);
        APP.showDialog_custom(APP.getString(R.string.tanks_tip), message, R.array.alert_btn_d,
                new OfficeDownloadListener(), true,
                null);
    }

    public static void showPdfDownloadDialog() {
        String messages;
        // PdfUninstallChecker decides from the plugin's install state, checked with the false
        // flag, which message to show. Only the download-message branch sets "is_unstall_pdf" to
        // true, and PdfUninstallListener handles the buttons in both cases.
        if (PdfUninstallChecker.shouldShowPdfEntry(PluginManager.isInstall("pluginwebdiff_pdf", false))) {
            messages = APP.getString(R.string.pdf_need_unstall);
        } else {
            messages = APP.getString(R.string.tanks_tip_confirm_download_pdf);
            SPHelper.getInstance().setBoolean("is_unstall_pdf", true);
        }
        APP.showDialog_custom(APP.getString(R.string.tanks_tip), messages, R.array.alert_btn_d,
                new PdfUninstallListener(), true, null);
    }

    /**
     * Returns the separator to write before a new query parameter: "?" when the trimmed URL has
     * none, "&" when it has one with text after it, and nothing when "?" is the last character.
     * For example, "a.php" gives "?", "a.php?x=1" gives "&", and "a.php?" gives an empty buffer.
     */
    public static StringBuffer buildQuerySeparator(String url) {
        StringBuffer buffer = new StringBuffer();
        String trimUrl = url.trim();
        int urlLength = trimUrl.length();
        int symbolIndex = trimUrl.indexOf("?");
        if (symbolIndex > -1) {
            if (urlLength - 1 != symbolIndex) {
                buffer.append("&");
            }
        } else {
            buffer.append("?");
        }
        return buffer;
    }

    /**
     * Returns the number after "&bid=" only when another "&" follows it. For example,
     * "p?a=1&bid=42&c=3" gives 42, while "p?a=1&bid=42" and "p?bid=42&c=3" give 0, because the
     * value ends the string or bid lacks a leading "&". A non-numeric value is caught and also
     * gives 0.
     */
    private static final int parseBookId(String url) {
        if (TextUtils.isEmpty(url))
            return 0;
        try {
            int bookId = 0;
            String key = "&bid=";
            String bookIdStr = "";
            int bookId_index = url.indexOf(key);
            if (bookId_index != -1) {
                bookIdStr = url.substring(bookId_index + key.length());
                int end = bookIdStr.indexOf('&');
                if (end > 0) {
                    bookId = Integer.parseInt(bookIdStr.substring(0, end));
                }
            }
            return bookId;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
