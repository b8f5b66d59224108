/*
 * Routes incoming links and push messages to the reader's screens, book files and download queue.
 * handleIntent inspects an intent's data URI and picks one branch by prefix: app links, local
 * commands, web pages, push bundles, scheme links, or a plain file or content URI. Push bundles
 * carry an integer "action" and a JSON "data" string; handlePushBundle and handleNativeBundle turn
 * these into page launches, parsePushPayload and parseBookList turn the JSON into book lists, and
 * addBooksToShelf and addBookInfosToShelf either register a local file or queue a download. File
 * URIs end in openBookFile, which picks a reader by file type and may first show a plugin install
 * dialog.
 */
package app.bookshelf;

import android.app.Activity;

import dialog.FileItem;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;

import nativeurl.NativeUrl;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.PDFBooksAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.activity.ActivitySign;
import com.torbedor.iReader.nativeBookStore.fragment.MoreListFragment;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListChannel;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_HTML;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;
import com.torbedor.read.kt.ActivityTopUpCard;

import launcher.SchemeIntentHandler;
import launcher.BookStoreLauncher;

import softdown.SoftDownParser;

import kotlin.Unit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import bookinfo.BookInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.book.BookManager;

import util.StringUtil;

import aa.BookOpener;

import app.reader.download.DownloadManager;

import app.reader.session.DeferredDeepLinkManager;

import app.bookdetail2.BookDetailController;

import com.torbedor.iReader.online.UrlRouter;

public class PushLinkHandler {
    /**
     * Action codes that handleNativeBundle switches on, next to ACTION_NATIVE_URL and
     * ACTION_WEB_URL, in the same "action" bundle field.
     */
    public static final int TYPE_SHELF_BOOKS = 99;
    public static final int TYPE_STORE_HOME = 100;
    public static final int TYPE_MY_NOVEL = 101;
    public static final int TYPE_BOOK_STORE = 102;
    public static final int TYPE_RESERVED_PAGE = 103;
    public static final int TYPE_CHANNEL_LIST = 104;

    public static final int ACTION_NATIVE_URL = 1;
    public static final int ACTION_WEB_URL = 2;

    /**
     * Keys 0, 1 and 2 map to themselves, while keys 3, 4 and 5 map to 4, 5 and 3. It is filled
     * once in the static block below.
     */
    public static final SparseArray<Integer> PUSH_TYPE_MAP = new SparseArray<>();

    static {
        PUSH_TYPE_MAP.put(0, 0);
        PUSH_TYPE_MAP.put(1, 1);
        PUSH_TYPE_MAP.put(2, 2);
        PUSH_TYPE_MAP.put(3, 4);
        PUSH_TYPE_MAP.put(4, 5);
        PUSH_TYPE_MAP.put(5, 3);
    }

    /**
     * Reads the integer after "&bid=" up to the next '&'. For "...&bid=123&x=1" the remainder is
     * "123&x=1", the end is 3 and the result is 123. An id with no '&' after it, a "?bid="
     * parameter, a non-numeric id or an empty url all give 0, because any parse failure is caught.
     */
    public static int parseBookIdFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return 0;
        }

        int bookId = 0;

        try {
            int start = url.indexOf("&bid=");
            if (start != -1) {
                start += "&bid=".length();

                String remaining = url.substring(start);
                int end = remaining.indexOf('&');
                if (end > 0) {
                    String idStr = remaining.substring(0, end);
                    bookId = Integer.parseInt(idStr);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bookId;
    }

    /**
     * Returns null for a null or empty string. Otherwise "type" defaults to -1 and "auto" to 0; a
     * non-numeric value in either throws NumberFormatException, which is not a JSONException.
     */
    public static push.PushPayload parsePushPayload(String json)
            throws JSONException {
        if (StringUtil.isNullString(json)) {
            return null;
        }
        push.PushPayload payload = new push.PushPayload();

        JSONObject root = new JSONObject(json);
        String rawType = root.optString("type", "-1");
        String autoFlag = root.optString("auto", "0");

        // autoType later decides whether addBooksToShelf forces a download (a value of 1 does).
        int autoType = StringUtil.isNullString(autoFlag) ? 0 : Integer.parseInt(autoFlag);
        int pushType = StringUtil.isNullString(rawType) ? -1 : Integer.parseInt(rawType);

        JSONArray books = root.optJSONArray("books");
        int count = books == null ? 0 : books.length();
        ArrayList<com.torbedor.iReader.thirdplatform.push.PushBookItem> bookList = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            com.torbedor.iReader.thirdplatform.push.PushBookItem item = new com.torbedor.iReader.thirdplatform.push.PushBookItem();
            // Each array element must be an object, because node is dereferenced with no null
            // check.
            JSONObject node = books.optJSONObject(i);

            item.name = node.optString("name", "");
            String idStr = node.optString("id", "");
            if (TextUtils.isEmpty(idStr)) {
                idStr = "0";
            }
            item.id = Integer.valueOf(idStr);
            JSONObject obj;
            // Type 3 payloads only carry a name, an id and a chapter name; url, fileName and
            // catalog fields stay unset for them.
            if (pushType == 3) {
                item.updateInfo = node.optString("chapterName", "");
            } else {
                item.url = node.optString("url", "");
                item.fileName = node.optString("fileName", "");
                item.updateInfo = node.optString("updateinfo", "");
                // The id read from "id" above is replaced by the "&bid=" value of the url. Only
                // when that gives 0 is the JSON id read again, as an int, further down.
                item.id = parseBookIdFromUrl(item.url);

                // Catalog fields feed the download extras in addBooksToShelf: type becomes
                // resourceType, and genre and order become resource name, id and version.
                obj = node.optJSONObject("bookCatalog");
                if (obj != null) {
                    JSONObject nested = obj.optJSONObject("data");
                    item.type = obj.optInt("type");
                    if (nested != null) {
                        item.genreName = nested.optString("genreName");
                        item.genreId = nested.optInt("genreId");
                        item.orderId = nested.optInt("orderId");
                    }
                }

                if (item.id == 0) {
                    item.id = node.optInt("id", 0);
                }
            }


            bookList.add(item);
        }

        payload.autoType = autoType;
        payload.type = pushType;
        payload.books = bookList;

        return payload;
    }

    /**
     * Tests are ordered: app links and googledeeplink links must be matched before the generic
     * "http" branch, or that branch would open them as web pages. Any exception thrown by a branch
     * is caught and printed, so a malformed bundle ends the handling quietly.
     */
    public static void handleIntent(Activity activity, Intent intent) {
        try {
            Uri uri = intent.getData();
            Bundle bundle = intent.getExtras();
            // With no data URI there is nothing to route, and the extras are ignored.
            if (uri == null) {
                return;
            }

            String content = uri.toString();
            jump.JumpTracker.setPending(false);
            LOG.E("AdLogTemp", "onJump url: " + content);
            // App links are matched on the deferred-link base host with either scheme and handed
            // to handleAppLink before anything else.
            boolean isAppLink = content.startsWith("http://" + DeferredDeepLinkManager.Companion.getBaseUrl())
                    || content.startsWith("https://" + DeferredDeepLinkManager.Companion.getBaseUrl());
            if (isAppLink) {
                handleAppLink(content);
                return;
            }

            if (StringUtil.isNullString(content) || content.startsWith("http://googledeeplink") || content.startsWith("https://googledeeplink")) {
                return;
            }
            if (content.startsWith("local://CheckUpdateOnline")) {
                clearPushBadge(activity);
                return;
            }

            if (content.startsWith("local://SoftUpdateCheck")) {
                checkSoftUpdate(activity);
                return;
            }

            if (content.startsWith("local://SoftDown")) {
                openNovelItem(activity, SoftDownParser.fromBundle(bundle));
                return;
            }

            if (content.startsWith("local://SoftPage")) {
                // The bundle is read without a null check here; an empty "URL" falls back to the
                // side app page.
                String url = bundle.getString("URL");
                if (StringUtil.isEmptyOrNull(url)) {
                    url = URL.SIDE_APP_URL;
                }
                openOnlineUrl(activity, url);
                return;
            }
            // Case-insensitive, so both "HTTP" and "https" links open in the online view, on the
            // tab given by "NaviIndex" (0 when absent).
            if (content.toLowerCase().startsWith("http")) {
                int index = 0;
                if (bundle != null && bundle.containsKey("NaviIndex")) {
                    index = bundle.getInt("NaviIndex", 0);
                }
                openOnlineWithIndex(activity, content, index);
                return;
            }
            // Both push taps and splash links carry the same action/data bundle, so both share
            // handlePushBundle.
            if (content.toLowerCase().startsWith("three://push/getui")) {
                handlePushBundle(activity, bundle);
                return;
            }
            if (content.toLowerCase().startsWith("splash://url")) {
                handlePushBundle(activity, bundle);
                return;
            }
            // LBS links are handled only when the bundle carries "NaviIndex"; either way the
            // method returns here.
            if (content.startsWith("local://LBS")) {
                if (bundle != null && bundle.containsKey("NaviIndex")) {
                    int type = bundle.getInt("NaviIndex", 0);
                    String url = bundle.getString("Url");
                    openLbsPage(activity, url, type);
                }
                return;
            } else if (content.toLowerCase().startsWith("androidzhangyueireader")) {
                // androidzhangyueireader 只是用 intent
                SchemeIntentHandler.handle(intent);
                return;
            }
            if (content.toLowerCase().startsWith("local://download/notification")) {
                openBookStoreHome(activity);
                return;
            } else if (content.startsWith("splash://welcome")) {
                handleNativeBundle(activity, bundle);
                return;
            } else if (content.startsWith("native://open_commend")) {
                UrlRouter.openTarget("", bundle.getString("GO_URL"));
                return;
            }

            // Anything unmatched is treated as a file or content URI to import or open.
            openUri(activity, uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records an analytics event with the full url, then passes the url to the deferred deep-link
     * manager with false as its second argument.
     */
    public static void handleAppLink(String url) {
        HashMap<String, String> map = new HashMap<>();
        map.put("url", url);
        analytics.EventTracker.track("app", "GA4F_parseAppLinks", map);
        DeferredDeepLinkManager.Companion.handleSchemeUrl(url, false);
    }

    public static void openChannelList(Activity activity) {
        Intent intent = new Intent(activity, ActivityBookListChannel.class);

        // The slide-in animation is applied only after the start call, so it belongs to this
        // transition.
        safeStartActivity(activity, intent);
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
    }

    public static void openNovelItem(Activity activity, softdownmodel.SoftDownInfo novel) {
        softdownui.SoftDownLauncher.open(activity, novel);
    }

    public static void openLocalFile(Activity activity, String path) {
        openBookFile(activity, path);
    }

    public static void finishActivity(Activity activity) {
        activity.finish();
    }

    /**
     * Copies a content URI into the work directory on a background thread and adds the copy to the
     * shelf. The loading dialog shown here must be hidden on every exit path; each early return
     * and the result callback below call hideProgressDialog for that reason.
     */
    public static void importFileFromUri(final Activity activity, final Uri uri) {
        if (uri == null) {
            return;
        }

        APP.showLoadingDialog();
        APP.runInBackground(() -> {
                ArrayList<FileItem> list = new ArrayList<>();

                try {
                    String fileName = uri.getLastPathSegment();
                    LOG.debug("file name: " + fileName);
                    if (fileName == null) {
                        APP.hideProgressDialog();
                        return;
                    }

                    // 文件名没有扩展名时，尝试查询真实文件名
                    if (!fileName.contains(".")) {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                            if (uriutil.UriHelper.isDocumentUri(uri)) {
                                // 从 URI 解析文件真实路径
                                String docId = DocumentsContract.getDocumentId(uri);
                                String[] split = docId.split(":");
                                String type = split[0];
                                Uri contentUri = null;
                                if ("image".equals(type)) {
                                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                } else if ("video".equals(type)) {
                                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                } else if ("audio".equals(type)) {
                                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                                } else {
                                    contentUri = MediaStore.Files.getContentUri("external");
                                }
                                String selection = "_id=?";
                                String[] selectionArgs = new String[]{split.length > 1 ? split[1] : docId};

                                // An id with no ':' skips the MediaStore lookup and goes straight
                                // to the display-name query on the URI itself.
                                String realPath = split.length > 1 ? uriutil.UriHelper.getDataColumn(APP.getAppContext(), contentUri, selection, selectionArgs) : null;
                                if (realPath == null) {
                                    // 解析不出文件名字路径时用以下方式
                                    try (android.database.Cursor cursor = APP.getAppContext().getContentResolver().query(uri, null, null, null, null)) {
                                        if (cursor != null && cursor.moveToFirst()) {
                                            // The display name, when found, is used as the file
                                            // name even though realPath is the variable name.
                                            realPath = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (realPath != null) {
                                    fileName = realPath;
                                }
                            }
                        }
                    }
                    String ex = "";
                    if (fileName.contains(".")) {
                        // Only the part after the last separator is kept:
                        // "primary:Download/a.epub" becomes "a.epub" with extension "epub", which
                        // must pass the book-type filter or the import stops with a toast.
                        fileName = fileName.substring(fileName.lastIndexOf(File.separator)+ 1);
                        filetype.FileTypeFilter typeFilter = new filetype.FileTypeFilter(filetype.FileTypeFilter.BOOK_TYPES, false);
                        ex = fileName.substring(fileName.lastIndexOf(".") + 1);
                        if (!typeFilter.accept(ex)) {
                            APP.showToast(R.string.tip_openbook_fail_nosupport);
                            APP.hideProgressDialog();
                            return;
                        }
                    }


                    // Reached for names with no '.', where the separator strip above did not run;
                    // "primary:notes" becomes "notes".
                    if (fileName.startsWith("primary:")) {
                        fileName = fileName.replaceFirst("primary:", "");
                    }

                    InputStream inputStream = APP.getAppContext().getContentResolver().openInputStream(uri);
                    // A name with no extension gets ".txt" added, so "notes" is copied to the work
                    // directory as "notes.txt" and later opens in the text reader.
                    String desPath = PATH.getWorkDir() + fileName + (StringUtil.isEmptyOrNull(ex) ? ".txt" : "");
                    boolean success = FILE.writeFile(inputStream, desPath);
                    if (success) {
                        list.add(new FileItem(new File(desPath)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An empty list means the copy failed or threw; only the dialog is dismissed and
                // nothing opens.
                if (!list.isEmpty()) {
                    BookManager.getInstance().exportBooks(list, new BookManager.ProgressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onProgress(FileItem bookFile) {

                        }

                        @Override
                        public void onResult(ArrayList<FileItem> bookFileArrayList, int addNum) {
                            APP.hideProgressDialog();
                            String tip = APP.getString(R.string.file_tip_add2shelf);
                            APP.showSpannedToast(Html.fromHtml(String.format(tip, addNum)));
                            Message msg = android.os.Message.obtain();
                            msg.what = 10110;
                            APP.sendMessage(msg);
                            // Runs in the export result callback, so the book opens only after the
                            // copy has been added to the shelf. The copied path is used even when
                            // addNum is 0.
                            openLocalFile(activity, list.get(0).getPath());
                        }
                    }, true, false);
                } else {
                    APP.hideProgressDialog();
                }
            }
        );
    }

    /**
     * Only URIs with a non-empty path are handled. A content URI on Android R and later is always
     * imported through a stream copy. On older versions the DATA column is queried for a real
     * path, and the stream copy is used only if that gives nothing or throws.
     */
    public static void openUri(Activity activity, Uri uri) {
        String path = uri.getPath();
        if (StringUtil.isNullString(path)) {
            return;
        }

        try {
            String scheme = uri.getScheme();// "content"
            if (scheme.startsWith("content")) {
                if (Util.isAndroidVersionAtLeastR()) {
                    importFileFromUri(activity, uri);
                    return;
                }
                String string = null;
                String bData = MediaStore.Files.FileColumns.DATA;
                String[] projection = {bData};
                ContentResolver cr = APP.getAppContext().getContentResolver();
                // A null cursor or a missing column throws here; the catch turns that into an
                // empty path, which falls back to importFileFromUri.
                Cursor cursor = cr.query(uri, projection, null, null, null);
                if (cursor.moveToFirst()) {
                    int column_index = cursor.getColumnIndexOrThrow(bData);
                    string = cursor.getString(column_index);
                }
                cursor.close();
                path = string;
            }
        } catch (Exception e) {
            path = "";
        }
        if (StringUtil.isNullString(path)) {
            importFileFromUri(activity, uri);
        } else {
            openBookFile(activity, path);
        }
    }

    /**
     * A file that does not exist is ignored. The branches choose the reader class; the office
     * branch and a successful external open finish the work themselves and return before openBook.
     */
    public static void openBookFile(Activity activity, String filePath) {
        if (!FILE.isExist(filePath)) {
            return;
        }

        FileItem file = new FileItem(new File(filePath));
        Class browserClass = null;
        if (file.isHtml() || file.isEpub()) {
            browserClass = Activity_BookBrowser_HTML.class;
        } else if (file.isPdf()) {
            // Without the PDF plugin, the user is offered the plugin download, and the file is
            // still recorded in the PDF book store so it can appear later.
            if (!PluginManager.isInstall("pluginwebdiff_pdf")) {
                showPdfInstallDialog();
                PDFBooksAdapter.getInstance().addBookToLocalBookStore(filePath, false);
                return;
            }
            try {
                // The reader activity lives in the plugin, so the plugin is loaded first and the
                // class is then resolved by name through the application class loader. Any
                // failure, including a missing class, aborts the open.
                PluginManager.loadLastVersionDiffPlugin("pluginwebdiff_pdf");
                ClassLoader cl = IreaderApplication.getInstance().getClassLoader();
                String name = "com.torbedor.iReader.PDF2.ui.ActivityPDF2";
                browserClass = cl.loadClass(name);
            } catch (Throwable e) {
                e.printStackTrace();
                return;
            }
        } else if (file.isOffice()) {
            if (!PluginFactory.createPlugin("plugin_office").isInstall(0.0, false)) {
                showOfficeDialog();
            } else {
                if (!office.OfficeBookOpener.open(file.file.getAbsolutePath())) {
                    APP.showToast(R.string.tip_openbook_fail);
                }
            }

            return;
        } else if (file.isExternalFormat() && BookOpener.openExternal(file.getPath())) {
            return;
        } else {
            browserClass = Activity_BookBrowser_TXT.class;
        }

        final String fileName = file.getPath();
        launcher.BookLauncher.openBook(activity, fileName, 6, browserClass);
    }

    public static void openOnlineWithIndex(Activity activity, String url, int index) {
        Online.openUrl(activity, url, index);
    }

    /**
     * A null or empty url is replaced by the side app page before opening.
     */
    public static void openOnlineUrl(Activity activity, String url) {
        if (StringUtil.isNullString(url)) {
            url = URL.SIDE_APP_URL;
        }

        Online.startOnlineURL(activity, url, true);
    }

    public static void openNativeStore(Activity activity) {
        launcher.PageLauncher.openNativeStore(activity, null);
    }

    public static void openBookStoreHome(Activity activity) {
        launcher.PageLauncher.openBookStoreHome(activity, null);
    }

    public static void openReservedPage(Activity activity) {
    }

    public static void openMyNovelPage(Activity activity) {
    }

    public static void openPushTypeSixPage(Activity activity) {
    }

    public static void openLbsPage(Activity activity, String url, int type) {
    }

    public static void openBookStore(Activity activity) {
        BookStoreLauncher.open(activity);
    }

    public static void openWebUrl(Activity activity, String url) {
        common.WebLauncher.openUrl(activity, url);
    }

    public static void checkSoftUpdate(Activity activity) {
        update.UpdateChecker.check();
    }

    /**
     * Clears the stored badge string and count, cancels notification group -1000 and resets the
     * push counter. It runs both for the CheckUpdateOnline link and for push payload type 3.
     */
    public static void clearPushBadge(Activity activity) {
        SPHelperTemp.getInstance().setString("PUSH_BU_REMOVE_PF", "");
        SPHelperTemp.getInstance().setInt("PUSH_BU_NUM_PF", 0);
        push.PushNotificationManager.getInstance().cancelGroup(-1000);
        pushcount.PushCountManager.getInstance().reset();
    }

    /**
     * "action" must hold an integer; Integer.valueOf throws on null or non-numeric text, and the
     * exception propagates to the caller. Codes 1 and 2 read "url" from the data JSON, defaulting
     * to BOOK_PHP_URL_4B4, and differ only in how the page is opened.
     */
    public static void handleNativeBundle(Activity activity, Bundle bundle)
            throws JSONException {
        String actionStr = bundle.getString("action");
        String jsonStr = bundle.getString("data");
        int action = Integer.valueOf(actionStr);
        switch (action) {
            case ACTION_NATIVE_URL:
                openWebUrl(activity, new JSONObject(jsonStr).optString("url", URL.BOOK_PHP_URL_4B4));
                break;
            case ACTION_WEB_URL:
                String url = new JSONObject(jsonStr).optString("url", URL.BOOK_PHP_URL_4B4);
                Online.openWebPage(activity, url, false, true);
                break;
            case TYPE_STORE_HOME:
                openNativeStore(activity);
                break;
            case TYPE_MY_NOVEL:
                openMyNovelPage(activity);
                break;
            case TYPE_BOOK_STORE:
                openBookStore(activity);
                break;
            case TYPE_SHELF_BOOKS:
                // For shelf books, "data" is a JSON array of book objects rather than an object.
                ArrayList<BookInfo> list = parseBookList(jsonStr);

                if (list != null && !list.isEmpty()) {
                    addBookInfosToShelf(activity, list);
                }
                break;
            case TYPE_CHANNEL_LIST:
                openChannelList(activity);
                break;
            case TYPE_RESERVED_PAGE:
                openReservedPage(activity);
                break;
            default:
                break;
        }
    }

    /**
     * Routes on the payload type; types outside 2 to 9 are ignored. Only type 4 uses the book list
     * and auto flag.
     */
    public static void dispatchPayload(Activity activity, String json) throws JSONException {
        push.PushPayload payload = parsePushPayload(json);
        switch (payload.type) {
            case 2:
                checkSoftUpdate(activity);
                break;
            case 3:
                clearPushBadge(activity);
                break;
            case 4:
                addBooksToShelf(activity, payload.autoType, payload.books);
                break;
            case 5:
                openNativeStore(activity);
                break;
            case 6:
                openPushTypeSixPage(activity);
                break;
            case 7:
                openMyNovelPage(activity);
                break;
            case 8:
                openReservedPage(activity);
                break;
            case 9:
                openBookStore(activity);
                break;
            default:
                break;
        }
    }

    /**
     * Always treats the payload as a book list, whatever its type. addBooksToShelf never reads its
     * activity argument, so null is passed here.
     */
    public static void dispatchPayloadSilently(String json) throws JSONException {
        push.PushPayload payload = parsePushPayload(json);
        addBooksToShelf(null, payload.autoType, payload.books);
    }

    /**
     * Like handleNativeBundle, this needs an integer "action" and a JSON "data" string and lets
     * parse failures propagate. Action 3 re-dispatches "data" as a full push payload, and action 4
     * parses it as a download item.
     */
    public static void handlePushBundle(Activity activity, Bundle bundle)
            throws JSONException {
        String actionStr = bundle.getString("action");
        String jsonStr = bundle.getString("data");

        int action = Integer.valueOf(actionStr);
        switch (action) {
            case 1:
                openWebUrl(activity, push.PushDataParser.extractUrl(jsonStr));
                break;
            case 2:
                JSONObject obj = new JSONObject(jsonStr);
                NativeUrl nativeUrl = null;

                // A valid nativeUrl object takes priority and opens a store page directly; only
                // without one is the "url" field used.
                JSONObject nativeUrlJson = obj.optJSONObject("nativeUrl");
                if (nativeUrlJson != null) {
                    nativeUrl = NativeUrl.fromJson(nativeUrlJson);
                }
                if (nativeUrl != null && nativeUrl.isValid()) {
                    openPushTarget(nativeUrl.getType(), nativeUrl.getSectionId(), nativeUrl.getLink());

                } else {
                    String url = obj.optString("url", URL.BOOK_PHP_URL_4B4);
                    Bundle returnBundle = new Bundle();//返回参数
                    String pushMsgId = bundle.getString("pushMsgId");//点击的推送消息的id
                    // The tracking channel is "push_" plus the message id, so a missing id gives
                    // "push_null".
                    String recharge_sub_channel = "push_" + pushMsgId;
                    returnBundle.putString("recharge_sub_channel", recharge_sub_channel);
                    if (!TextUtils.isEmpty(url)) {
                        url = url + buildQuerySeparator(url)
                                .append("source=operationPosition")
                                .append("&subSource=").append(recharge_sub_channel)
                                .toString();
                    }
                    // The router gets the first chance to open the url in-app; the web page opens
                    // only when it reports it did not handle it.
                    if (!UrlRouter.route(url, "push", true, returnBundle)) {
                        Online.openWebPage(activity, url, false, true);
                    }
                }
                break;
            case 3:
                dispatchPayload(activity, jsonStr);
                break;
            case 4:
                openNovelItem(activity, SoftDownParser.fromJson(jsonStr));
                break;
            case 5:
                // An empty or missing url becomes "", which openOnlineUrl replaces with the side
                // app page.
                jsonStr = new JSONObject(jsonStr).optString("url", "");
                openOnlineUrl(activity, jsonStr);
                break;
            default:
                break;
        }
    }

    /**
     * An empty sectionId returns before any event is logged. Each store type opens a fragment by
     * index with a bundle of ids and title: 1 for book detail, 7 for a list, 6 for a channel and 3
     * for a category. "sign" and "topupcard" start activities on the current activity, and any
     * other type only logs the first event.
     */
    public static void openPushTarget(String type, String sectionId, String link) {
        if (TextUtils.isEmpty(sectionId)) {
            return;
        }
        BEvent.gaEvent("NativeStoreActivity", "nativestore", "nativestore_1_push", null);
        if ("bookdetail".equals(type)) {
            Bundle data = new Bundle();
            data.putString("mBookId", sectionId);
            data.putString("TITLE_NAME", link);
            // The lambda is the fallback passed to the detail opener; when invoked, it starts the
            // store detail fragment with the bundle built above.
            BookDetailController.BookDetailOpener.openBook(link, -1, sectionId, () -> {
                BookStoreFragmentManager storeManager = BookStoreFragmentManager.getInstance();
                storeManager.startFragment(1, data);
                return Unit.INSTANCE;
            });
            BEvent.gaEvent("gcm_push", "open_bdetail", "id_" + sectionId, null);
            BEvent.gaEvent("NativeStoreActivity", "bookdetail", "bookdetail_push_" + sectionId, null);
        } else if ("list".equals(type)) {
            Bundle data = new Bundle();
            data.putString(MoreListFragment.KEY_SECTION_ID, sectionId);
            data.putString("TITLE_NAME", link);
            BookStoreFragmentManager storeManager = BookStoreFragmentManager.getInstance();
            storeManager.startFragment(7, data);
            BEvent.gaEvent("gcm_push", "open_list", "id_" + sectionId, null);
        } else if ("channel".equals(type)) {
            Bundle bundle = new Bundle();
            bundle.putString("ID", sectionId);
            bundle.putString("TITLE_NAME", link);
            BookStoreFragmentManager storeManager = BookStoreFragmentManager.getInstance();
            storeManager.startFragment(6, bundle);
            BEvent.gaEvent("gcm_push", "open_channel", "id_" + sectionId, null);
        } else if ("category".equals(type)) {
            Bundle data = new Bundle();
            data.putString("KEY", sectionId);
            data.putString("TITLE_NAME", link);
            BookStoreFragmentManager storeManager = BookStoreFragmentManager.getInstance();
            storeManager.startFragment(3, data);
            BEvent.gaEvent("gcm_push", "open_category", "id_" + sectionId, null);
        } else if ("sign".equals(type)) {
            ActivitySign.startSignActivity(APP.getCurrActivity());
        } else if ("topupcard".equals(type)) {
            ActivityTopUpCard.LAUNCHER.launch(APP.getCurrActivity(), null);
        }
    }

    /**
     * Returns null for a null or empty string, which callers must check. Every element needs "id",
     * "name", "url", "fileName" and "bookCatalog.data", because getString and getJSONObject throw
     * JSONException when a key is missing. Only items whose isValid returns true are kept.
     */
    public static ArrayList<BookInfo> parseBookList(String json)
            throws JSONException {
        if (StringUtil.isNullString(json)) {
            return null;
        }

        JSONArray array = new JSONArray(json);
        ArrayList<BookInfo> result = new ArrayList<BookInfo>();
        int length = array.length();
        for (int i=0; i<length; ++i) {
            JSONObject obj = array.getJSONObject(i);
            if (obj != null) {
                BookInfo info = new BookInfo();
                info.id = Integer.parseInt(obj.getString("id"));
                info.name = obj.getString("name");
                info.url = obj.getString("url");
                info.fileName = obj.getString("fileName");

                JSONObject cat = obj.getJSONObject("bookCatalog");
                if (cat != null) {
                    info.resourceType = cat.optInt("type");
                    JSONObject data = cat.getJSONObject("data");
                    if (data != null) {
                        info.genreId = data.optInt("genreId");
                        info.genreName = data.optString("genreName");
                        info.orderId = data.optInt("orderId");
                    }
                }

                if (info.isValid()) {
                    result.add(info);
                }
            }
        }

        return result;
    }

    /**
     * For each book not already in the database: external types open by id, an existing local file
     * is inserted straight into the shelf, and anything else is queued for download. A download is
     * forced when the auto flag is 1 or the network type is 3. Shelf listeners receive message
     * 3004 once, after the whole loop.
     */
    public static void addBooksToShelf(Activity activity, int undremovable, ArrayList<com.torbedor.iReader.thirdplatform.push.PushBookItem> books) {
        boolean immediately = (Device.getNetworkType() == 3) ? true : false;
        DBAdapter adapter = DBAdapter.getInstance();
        for (com.torbedor.iReader.thirdplatform.push.PushBookItem book : books) {
            // The local path is the duplicate key, so a book already on the shelf is neither
            // re-inserted nor re-downloaded.
            if (adapter.queryBook(book.getLocalPath()) != null) {
                continue;
            }

            try {
                if (BookOpener.isExternalType(book.type)) {
                    BookOpener.openById(String.valueOf(book.id), 1, 1);
                    continue;
                }

                // A file already on disk is added with download status 0 and total size 0, under
                // the shelf category currently selected in the configuration.
                if (FILE.isExist(book.getLocalPath())) {
                    BookItem bi = new BookItem();
                    bi.mFile = book.getLocalPath();
                    bi.mName = FILE.getNameNoPostfix(bi.mFile);
                    bi.mCoverPath = PATH.getCoverJpgByName(bi.mFile);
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

            Map<String, Object> extra = new HashMap<String, Object>();
            extra.put("getDRMAuth", false);
            extra.put("bookVersion", 0);
            extra.put("resourceName", book.genreName);
            extra.put("resourceId", book.genreId);
            extra.put("resourceType", book.type);
            extra.put("resourceVersion", book.orderId);

            DownloadManager.getInstance().startDownload(book.id, book.getLocalPath(), 0, book.url, undremovable == 1 || immediately,
                    extra);
        }

        Message msg = new Message();
        msg.what = 3004;
        APP.sendMessage(msg);
    }

    /**
     * Same flow as addBooksToShelf, for books parsed by parseBookList, except the download is
     * always forced (true) regardless of network type.
     */
    public static void addBookInfosToShelf(Activity activity, ArrayList<BookInfo> books) {
        DBAdapter adapter = DBAdapter.getInstance();
        for (BookInfo book : books) {
            String filePath = book.getFilePath();
            if (adapter.queryBook(filePath) != null) {
                continue;
            }

            try {
                if (BookOpener.isExternalType(book.resourceType)) {
                    BookOpener.openById(String.valueOf(book.id), 1, 1);
                    continue;
                }

                if (FILE.isExist(filePath)) {
                    BookItem bi = new BookItem();
                    bi.mFile = filePath;
                    bi.mName = FILE.getNameNoPostfix(bi.mFile);
                    bi.mCoverPath = PATH.getCoverJpgByName(bi.mFile);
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

            Map<String, Object> extra = new HashMap<String, Object>();
            extra.put("getDRMAuth", false);
            extra.put("bookVersion", 0);
            extra.put("resourceName", book.genreName);
            extra.put("resourceId", book.genreId);
            extra.put("resourceType", book.resourceType);
            extra.put("resourceVersion", book.orderId);

            DownloadManager.getInstance().startDownload(book.id, filePath, 0, book.url, true,
                    extra);
        }

        Message msg = new Message();
        msg.what = 3004;
        APP.sendMessage(msg);
    }

    /**
     * When the installed plugin needs removal, the dialog asks for that; otherwise it offers the
     * download and sets "is_unstall_pdf" to true. Option 1 opens the download page only if its
     * result is true; objResult is cast to Boolean, so a non-Boolean result would throw.
     */
    public static void showPdfInstallDialog() {
        String message;
        if (pdfplugin.PdfPluginChecker.needUninstall(PluginManager.isInstall("pluginwebdiff_pdf", false))) {
            message = APP.getString(R.string.pdf_need_unstall);
        } else {
            message = APP.getString(R.string.tanks_tip_confirm_download_pdf);
            SPHelper.getInstance().setBoolean("is_unstall_pdf", true);
        }

        APP.showDialog_custom(APP.getString(R.string.tanks_tip),
                message, R.array.alert_btn_d,
                new ListenerDialogEvent() {
                    @Override
                    public void onEvent(int optionID, Object objResult, Object extra, int whichDialog) {
                        switch (optionID) {
                            case 1:
                                boolean detected = (Boolean) objResult;
                                if (detected) {
                                    launcher.PageLauncher.openPdfPluginDownload(APP.getCurrActivity());
                                }
                                break;
                        }
                    }
                }, true, null);
    }

    /**
     * Same confirmation flow as the PDF dialog, and it also logs whether the user accepted (1) or
     * declined (0).
     */
    public static void showOfficeDialog() {
        final String message = APP.getString(R.string.tanks_tip_confirm_download_office);

        APP.showDialog_custom(APP.getString(R.string.tanks_tip),
                message, R.array.alert_btn_d,
                new ListenerDialogEvent() {
                    @Override
                    public void onEvent(int optionID, Object objResult, Object extra, int whichDialog) {
                        switch (optionID) {
                            case 1:
                                boolean detected = (Boolean) objResult;
                                if (detected) {
                                    launcher.PageLauncher.openOfficePluginDownload(APP.getCurrActivity());
                                }
                                BEvent.event("officePlugin.popin", detected ? 1 : 0);
                                break;
                            default:
                                break;
                        }
                    }
                }, true, null);
    }

    /**
     * Returns the text to put between a url and new query parameters: "?" when there is no '?',
     * "&" when a '?' exists and is not the last character, and an empty buffer when the trimmed
     * url ends in '?'. For example "a?b=1" gives "&" and "a?" gives "".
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
     * A null intent is ignored after the log line. The activity must be non-null, because it is
     * used directly.
     */
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        activity.startActivity(intent);
    }

}
