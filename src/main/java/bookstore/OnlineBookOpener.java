/*
 * Opens a book for reading by choosing between a file already on the device, a direct reader
 * launch and a server-driven download. openBook and openBookInFragment send cartoon-type books to
 * the cartoon opener, then try a file under the book directory, and finally call
 * loadDeepLinkTrial. The trial response's fee unit routes to handleFullDownload or
 * handleChapterDownload, which open the reader and queue a pack, whole-book or chapter download;
 * loadBookDetail does the same routing from a book-detail response. The alreadyOpenBook flag is
 * carried from the synchronous first phase into those callbacks so a reader already launched is
 * not launched again. openOrDownload is a separate path that reports its outcome as handler
 * messages 222 or 223 instead of opening the reader.
 */
package bookstore;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import aa.BookOpener;

import download.CartoonHeadManager;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean;
import com.torbedor.iReader.nativeBookStore.model.DeepLinkTrialBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventOpenBookInfoError;
import com.torbedor.read.kt.model.OpenBookModel;
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead;
import com.torbedor.read.kt.statistic.model.EnterBookDetailPage;
import com.torbedor.read.kt.statistic.model.FromPageParam;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;

import deeplink.DeepLinkApi;

import app.bookdetail2.BookDetailRepository;

import app.reader.download.DownloadManager;
import app.book.drm.ChapterDownloadManager;
import navigation.BookLauncher;
import app.reader.download.PackDownloadManager;

import event.EventBusHelper;

import app.host.HostBridgeFacade;

import com.torbedor.iReader.app.ui.UiKeyConstants;

import timing.TimeProvider;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import li.FromPageUtils;
import li.StatisticsTracker;

import downloader.DownloadInfo;

import app.reader.session.EventTracker;

import app.eldazo.InternalBookManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import util.StringUtil;

/**
 * Shared entry point for opening online books; it keeps no instance state of its own, so all
 * coordination goes through the APP, DBAdapter and download-manager singletons it calls.
 */
public class OnlineBookOpener {
    /**
     * Book type codes compared against model, book-detail and trial data. TYPE_TXT selects the
     * ".ebk3" extension, and every other type, including TYPE_CARTOON, selects ".epub" when a file
     * path is built.
     */
    public static final int TYPE_TXT = 0;
    public static final int TYPE_READ = 1;
    public static final int TYPE_CARTOON = 2;
    public static final int NONE = -1;
    /**
     * Fee-unit codes compared against the fee unit in book-detail and trial responses to choose
     * between handleFullDownload and handleChapterDownload.
     */
    public static final int FEE_UNIT_CHAPTER = 10;
    public static final int FEE_UNIT_FULL = 20;


    /**
     * Returns the instance held by Holder, which is created when Holder is first loaded, so no
     * explicit locking is needed here.
     */
    public static OnlineBookOpener getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 打开书籍入口
     *
     * @param model
     */
    public void openBook(OpenBookModel model) {
        // Fields are copied out of the model once so the analytics map and every branch below work
        // from the same values.
        final String bookId = model.getBookId();
        final int chapId = model.getChapId();
        final int bookType = model.getBookType();
        final boolean isOpenBook = model.isOpenBook();
        final String prePageInfo = model.getPrePageInfo();
        final String fullName = model.getFullName();
        final String deepLinkUrl = model.getDeepLinkUrl();
        final String deepLinkSource = model.getDeepLinkSource();
        final int requestCode = model.getRequestCode();

        // String.valueOf turns the int and boolean fields into text such as "0" or "false"; the
        // string fields go in as they are and may be null, which HashMap accepts.
        final HashMap<String, String> map = new HashMap<>();
        map.put("chapId", String.valueOf(chapId));
        map.put("bookType", String.valueOf(bookType));
        map.put("isOpenBook", String.valueOf(isOpenBook));
        map.put("prePageInfo", prePageInfo);
        map.put("fullName", fullName);
        map.put("deepLinkUrl", deepLinkUrl);
        map.put("deepLinkSource", deepLinkSource);
        map.put("requestCode", String.valueOf(requestCode));

        BEvent.iEvent("app", "GA4F_parseNativeUrl_branch2_trialRead", map);

        // Cartoon books never reach the local-file or trial steps: they are reported as a
        // deep-link success first and opened through openChapter with request code 0.
        if (bookType == TYPE_CARTOON) {
            trackDeepLinkSuccess(prePageInfo, deepLinkUrl, bookId, fullName, deepLinkSource);
            BEvent.iEvent("app", "GA4F_parseNativeUrl_branch2_openCartoon", (Map<String, String>) null);
            openChapter(bookId, chapId, 0, prePageInfo, null, new FromPageParam(model.getFromPage(), model.getFromPageType(), model.getFromPageKey()));
            return;
        }

        // Set when the reader is launched here, so the trial callback does not open the same book
        // a second time.
        boolean alreadyOpened = false;
        // isInBookDir keeps the path built from fullName inside the book directory; a null or
        // empty name skips straight to the trial request.
        if (StringUtil.isNotNullString(fullName) && isInBookDir(fullName)) {
            // For example, fullName "Foo" with bookType 0 gives bookDir + "Foo.ebk3", and with
            // bookType 1 gives bookDir + "Foo.epub".
            String filePathName = PATH.getBookDir() + fullName + (bookType == TYPE_TXT ? ".ebk3" : ".epub");

            //兜底 若bookId下已经缓存本地，尝试打开:filePathName
            if (openBookFromLocal(filePathName, bookId, chapId, isOpenBook, model.getRequestCode(), model.getFromPage(), model.getFromPageType(), model.getFromPageKey(), model.isSkipDetail(), null, model.is_deep_link(), model.getDeep_link())) {
                // A local open (or a found local file when isOpenBook is false) ends the flow
                // here, with no network request.
                BEvent.iEvent("app", "GA4F_parseNativeUrl_branch2_tryLogDeepLink", (Map<String, String>) null);
                trackDeepLinkSuccess(prePageInfo, deepLinkUrl, bookId, fullName, deepLinkSource);
                return;
            } else {
                // No usable local file, but the caller wants the reader: it is launched on the
                // expected path right away while the trial request below supplies and downloads
                // the content.
                if (isOpenBook) {
                    alreadyOpened = true;
                    // Math.max(1, chapId) keeps the chapter at least 1, and the third argument is
                    // true only for chapId 0 or 1; for chapId 5 the call gets 5 and false.
                    BookLauncher.openBook(filePathName,
                            Math.max(1, chapId),
                            chapId <= 1, false, true,
                            model.getRequestCode(),
                            model.getFromPage(),
                            model.getFromPageType(),
                            model.getFromPageKey(),
                            model.isSkipDetail(),
                            bookId, null);
                }
            }
        }
        BEvent.iEvent("app", "GA4F_parseNativeUrl_branch2_deepLinkTrial", (Map<String, String>) null);
        // Reached whenever the book was not opened from a local file, whether or not the reader
        // was just launched.
        loadDeepLinkTrial(model, alreadyOpened);
    }

    /**
     * Returns whatever app.fee2.BookOpener.closePendingTasks returns; no state of this class is
     * read or changed.
     */
    public boolean isBookAvailable() {
        return app.fee2.BookOpener.closePendingTasks();
    }

    /**
     * 打开阅读器
     *
     * @param activity    当前Activity
     */
    public void openFromActivity(Activity activity, int chapId, String bookId, String fullName, int bookType, String prePageInfo, int requestCode) {
        // Convenience overload with a null label.
        openFromActivity(activity, chapId, bookId, fullName, bookType, prePageInfo, requestCode, null);
    }

    public void openFromActivity(Activity activity, int chapId, String bookId, String fullName, int bookType, String prePageInfo, int requestCode, String label) {
        // Convenience overload with an empty extra info string; extraInfo is not forwarded by the
        // full overload.
        openFromActivity(activity, chapId, bookId, fullName, bookType, prePageInfo, "", requestCode, label);
    }

    /**
     * Tags the open with a source suffix, "&from=reading" when called from the text reader and
     * "&from=bookdetail" otherwise, before the fee-layer opener starts the book. The source is set
     * on a static holder, so it must be set right before openWithExtra.
     */
    public void openFromActivity(Activity activity, int chapId, String bookId, String fullName, int bookType, String prePageInfo, String extraInfo, int requestCode, String label) {
        if (activity instanceof Activity_BookBrowser_TXT) {
            app.fee2.BookOpener.setSource("&from=reading");
        } else {
            app.fee2.BookOpener.setSource("&from=bookdetail");
        }
        app.fee2.BookOpener.openWithExtra(activity, bookId, bookType, chapId, fullName, prePageInfo, requestCode, label);
    }

    /**
     * Starts at chapter 0 with no source page.
     */
    public void openBookFromPage(String bookId, String fileName, int mediaType, FromPageParam fromPageParam) {
        openBookFromPage(bookId, fileName, mediaType, 0, null, fromPageParam);
    }

    public void openBookFromPage(String bookId, String fileName, int mediaType, int startChapterId, FromPageParam fromPageParam) {
        openBookFromPage(bookId, fileName, mediaType, startChapterId, null, fromPageParam);
    }

    /**
     * Does nothing when there is no valid current activity; otherwise the arguments are renamed
     * into the openBook vocabulary, always with isOpenBook true and an empty deep-link URL.
     */
    public void openBookFromPage(String bookId, String fileName, int mediaType, int startChapterId, String sourcePage, FromPageParam fromPageParam) {
        Activity activity = APP.getCurrActivity();
        if (!HostBridgeFacade.isActivityValid(activity)) {
            return;
        }

        int bookType = mediaType;
        int lastChapterId = startChapterId;
        boolean isOpenBook = true;
        String prePageInfo = sourcePage;
        String deepLinkUrl = "";
        String fullName = fileName;

        openBookFromPage(bookId, lastChapterId, bookType, isOpenBook, fullName, prePageInfo, deepLinkUrl, fromPageParam);
    }

    /**
     * Builds an OpenBookModel from plain arguments and runs openBook. The from-page fields stay at
     * the model's defaults when fromPageParam is null.
     */
    public void openBookFromPage(String bookId, int chapId, int bookType, boolean openBook, @Nullable String fullName, @Nullable String prePageInfo, @Nullable String deepLinkUrl, FromPageParam fromPageParam) {
        OpenBookModel openBookModel = new OpenBookModel(bookId);
        openBookModel.setChapId(chapId);
        openBookModel.setBookType(bookType);
        openBookModel.setOpenBook(openBook);
        openBookModel.setFullName(fullName);
        openBookModel.setPrePageInfo(prePageInfo);
        openBookModel.setDeepLinkUrl(deepLinkUrl);

        if (fromPageParam != null) {
            openBookModel.setFromPage(fromPageParam.getFromPage());
            openBookModel.setFromPageType(fromPageParam.getFromPageType());
            openBookModel.setFromPageKey(fromPageParam.getFromPageKey());
        }

        // Opening past the first chapter skips the detail page: chapId 3 gives true, while 0 or 1
        // gives false.
        boolean skipDetail = chapId > 1;
        openBookModel.setSkipDetail(skipDetail);

        openBook(openBookModel);
    }

    /**
     * Fragment variant of openBook, so the reader activity can be started through the fragment and
     * its result returned there; with no fragment it falls back to openBook.
     */
    public void openBookInFragment(OpenBookModel model, Fragment fragment) {
        if (fragment == null) {
            openBook(model);
            return;
        }

        final String bookId = model.getBookId();
        final int chapId = model.getChapId();
        final int bookType = model.getBookType();
        final String prePageInfo = model.getPrePageInfo();
        final String fullName = model.getFullName();
        final String deepLinkUrl = model.getDeepLinkUrl();
        final String deepLinkSource = model.getDeepLinkSource();
        final int requestCode = model.getRequestCode();

        // Unlike openBook, the caller's request code is forwarded to the cartoon opener together
        // with the fragment.
        if (bookType == TYPE_CARTOON) {
            trackDeepLinkSuccess(prePageInfo, deepLinkUrl, bookId, fullName, deepLinkSource);
            openChapter(bookId, chapId, requestCode, prePageInfo, fragment, new FromPageParam(model.getFromPage(), model.getFromPageType(), model.getFromPageKey()));
            return;
        }

        boolean alreadyOpened = false;
        // This variant does not check that the file exists or look it up in the database: when the
        // name resolves inside the book directory it launches the text reader straight away on the
        // expected path.
        if (StringUtil.isNotNullString(fullName) && isInBookDir(fullName)) {
            String filePathName = PATH.getBookDir() + fullName + (bookType == TYPE_TXT ? ".ebk3" : ".epub");

            // Sets a static flag on the reader class before the intent is sent, so it applies to
            // whichever reader instance is created next.
            Activity_BookBrowser_TXT.isSearchMode = true;
            Intent intent = new Intent(APP.getAppContext(), Activity_BookBrowser_TXT.class);
            intent.putExtra("FilePath", filePathName);
            intent.putExtra("ChapIndex", chapId);
            intent.putExtra("OnlineRead", true);
            intent.putExtra("FromWeb", true);
            FromPageUtils.INSTANCE.putFromPage(intent, model.getFromPage(), model.getFromPageType(), model.getFromPageKey());

            // A request code of 0 means no result is expected; any other value starts the activity
            // for a result delivered to the fragment.
            if (requestCode == 0) {
                startFragmentActivitySafely(fragment, intent);
            } else {
                startFragmentActivityForResultSafely(fragment, intent, requestCode);
            }

            // Marks the book as opened so the trial callback only downloads and does not open a
            // second reader.
            alreadyOpened = true;
        }
        loadDeepLinkTrial(model, alreadyOpened);
    }

    /**
     * 获取书籍信息
     *
     * @param model
     * @param alreadyOpenBook
     */
    public void loadBookDetail(OpenBookModel model, boolean alreadyOpenBook) {
        // Loads the book-detail record and routes by fee unit like the trial path, except that the
        // detail object is passed on. The loading dialog shown here is hidden in both onResponse
        // and onFailure.
        LOG.E("bookdetail", " loadBookDetailAndTrail " + alreadyOpenBook + " " + model.toString());

        APP.showLoadingDialog();

        final String bookId = model.getBookId();
        final int chapId = model.getChapId();
        final String prePageInfo = model.getPrePageInfo();
        final String fullName = model.getFullName();
        final String deepLinkUrl = model.getDeepLinkUrl();
        final String deepLinkSource = model.getDeepLinkSource();

        Call<Result<BookDetailBodyInRead>> call = new BookDetailRepository().getBookDetailCall(bookId);
        ReadModelFunKt.traceReadEvent("request_book_detail_start", bookId, null);
        call.enqueue(new Callback<Result<BookDetailBodyInRead>>() {
            @Override
            public void onResponse(@NonNull Call<Result<BookDetailBodyInRead>> call,
                                   @NonNull Response<Result<BookDetailBodyInRead>> response) {
                APP.hideProgressDialog();
                LOG.E("bookdetail", " loadBookDetailAndTrail onResponse ");
                Result<BookDetailBodyInRead> result = response.body();
                // All four checks must pass; a null body, a non-ok code, a missing body or a
                // missing book_detail all fall through to the error branch.
                if (result != null && result.isOk() && result.body != null && result.body.getBook_detail() != null) {
                    ReadModelFunKt.traceReadEvent("request_book_detail_ok", bookId, null);
                    BookDetailBodyInRead bookdetail = result.body;
                    // Books with fee unit FEE_UNIT_FULL have their header saved to a file before
                    // any download starts.
                    if (result.body.getBook_detail().getFee_unit() == FEE_UNIT_FULL) {
                        bookdetail.saveHeaderToFile();
                    }
                    // The page id is set from the book's language before routing, so later screens
                    // see that language.
                    APP.setCurrentPageId(result.body.getBook_detail().getLang());
                    // A fee unit of 10 goes to handleFullDownload and 20 to handleChapterDownload;
                    // any other value is only logged, and nothing opens or downloads.
                    if (result.body.getBook_detail().getFee_unit() == FEE_UNIT_CHAPTER) {
                        handleFullDownload(null, alreadyOpenBook, model, bookdetail);
                    } else if (result.body.getBook_detail().getFee_unit() == FEE_UNIT_FULL) {
                        handleChapterDownload(null, alreadyOpenBook, model, bookdetail);
                    }
                    BEvent.iEvent("app", "GA4F_parseNativeUrl_branch2_loadBookDetailAndTrail_onResponse_1", (Map<String, String>) null);
                } else {
                    ReadModelFunKt.traceReadFailEvent("request_book_detail_fail", bookId, null, "200", result == null ? "-1" : result.code + "", result == null ? "" : result.msg);

                    if (result != null && result.code == 100011) {
                        APP.showToast(R.string.copyright_limit);
                    } else {
                        APP.showNetErrorToast();
                    }
                    // An empty book id is posted as "0" so subscribers always receive a non-empty
                    // id with the error event.
                    if (TextUtils.isEmpty(bookId)) {
                        EventBusHelper.post(new EventOpenBookInfoError("0", chapId));
                    } else {
                        EventBusHelper.post(new EventOpenBookInfoError(bookId, chapId));
                    }
                    // The error code becomes "resp_null" for a missing body or "resp_" plus the
                    // server code, for example "resp_100011".
                    trackDeepLinkError(prePageInfo, deepLinkUrl, result == null ? "resp_null" : "resp_" + result.code, bookId, fullName, deepLinkSource);
                    BEvent.iEvent("app", "GA4F_parseNativeUrl_branch2_loadBookDetailAndTrail_onResponse_2", (Map<String, String>) null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Result<BookDetailBodyInRead>> call, @NonNull Throwable t) {
                LOG.E("bookdetail", " loadBookDetailAndTrail onFailure ");
                ReadModelFunKt.traceReadFailEvent("request_book_detail_fail", bookId, null, "0", "0", Log.getStackTraceString(t));

                APP.hideProgressDialog();
                APP.showNetErrorToast();
                EventBusHelper.post(new EventOpenBookInfoError(bookId, chapId));
                trackDeepLinkError(prePageInfo, deepLinkUrl, "net_error", bookId, fullName, deepLinkSource);
                BEvent.iEvent("app", "GA4F_parseNativeUrl_branch2_loadBookDetailAndTrail_onFailure", (Map<String, String>) null);
            }
        });
    }

    /**
     * 处理全本下载的逻辑：文本和漫画
     *
     * @param deeplinkTrailBean
     * @param alreadyOpenBook
     * @param model
     * @param bookdetail
     */
    private void handleFullDownload(DeepLinkTrialBean deeplinkTrailBean, boolean alreadyOpenBook, OpenBookModel model, BookDetailBodyInRead bookdetail) {
        // Uses the trial bean when it has book info and otherwise the book detail, so callers pass
        // exactly one of them. With both null there is nothing to act on and no event is sent.
        if (bookdetail == null && deeplinkTrailBean == null) {
            return;
        }

        String bookId = null;
        String bookFullName = null;
        // Defaults used when neither source supplies the fields; the check below stops the method
        // unless id, full name and download info were all found.
        int bookType = TYPE_TXT;
        DownloadBookBean downLoadInfo = null;
        int bookLanguage = 0;
        if (deeplinkTrailBean != null && deeplinkTrailBean.mBookInfo != null) {
            bookId = deeplinkTrailBean.mBookInfo.mId;
            bookFullName = deeplinkTrailBean.mBookInfo.mFullName;
            bookType = deeplinkTrailBean.mBookInfo.mType;
            downLoadInfo = deeplinkTrailBean.mDownLoadInfo;
            bookLanguage = deeplinkTrailBean.mBookInfo.lang;
        } else if (bookdetail != null && bookdetail.getBook_detail() != null) {
            bookId = bookdetail.getBook_detail().getId();
            bookFullName = bookdetail.getBook_detail().getFull_name();
            bookType = bookdetail.getBook_detail().getType();
            downLoadInfo = bookdetail.getDownload_info();
            bookLanguage = bookdetail.getBook_detail().getLang();
        }

        String prePageInfo = model.getPrePageInfo();
        String deepLinkUrl = model.getDeepLinkUrl();
        String deepLinkSource = model.getDeepLinkSource();

        if (bookId == null || TextUtils.isEmpty(bookFullName) || downLoadInfo == null) {
            // Missing data is reported with the ids from the model, because the server ids may be
            // the missing part.
            trackDeepLinkError(prePageInfo, deepLinkUrl, "full_null", model.getBookId(), model.getFullName(), deepLinkSource);
            return;
        }

        try {
            // The path is built before the type checks, so the cartoon branch builds one it never
            // uses.
            String filePathNameTemp = PATH.getBookDir() + bookFullName + ((bookType == TYPE_TXT) ? ".ebk3" : ".epub");

            int chapId = model.getChapId();
            // 漫画的下载
            if (bookType == TYPE_CARTOON) {
                if (APP.getCurrActivity() instanceof ActivityCartoon) {
                    // 已经在ActivityCartoon界面，不再跳转
                    CartoonHeadManager.getInstance().clearAll();
                    APP.sendEmptyMessage(910028);
                } else {
                    BookOpener.openCartoon(Util.parseInt(bookId), chapId, 1);
                }
                trackDeepLinkSuccess(prePageInfo, deepLinkUrl, bookId, bookFullName, deepLinkSource);
                return;
            }

            // The server-supplied full name must also resolve inside the book directory; otherwise
            // it is reported as "full_ex" and nothing is opened or downloaded.
            if (!isInBookDir(bookFullName)) {
                trackDeepLinkError(prePageInfo, deepLinkUrl, "full_ex", model.getBookId(), model.getFullName(), deepLinkSource);
                return;
            }

            // For non-text books a successful local open ends the flow; a text book continues
            // below, so its pack is still requested even when a local copy was opened.
            boolean openNativeEpub = openBookFromLocal(filePathNameTemp, bookId, chapId, model.isOpenBook(), model.getRequestCode(), model.getFromPage(), model.getFromPageType(), model.getFromPageKey(), model.isSkipDetail(), bookdetail, model.is_deep_link(), model.getDeep_link());
            if (openNativeEpub) {
                if (bookType != TYPE_TXT) {
                    trackDeepLinkSuccess(prePageInfo, deepLinkUrl, bookId, bookFullName, deepLinkSource);
                    return;
                }
            }

            // Only opens the reader when the caller asked for it and the synchronous phase did not
            // already open one. Inside the text reader it opens only when book detail is present,
            // so on the trial path (bookdetail null) an open reader is left as it is.
            if (model.isOpenBook() && !alreadyOpenBook) {
                // 当前界面不是Activity_BookBrowser_TXT，或带有书籍详情时，进入阅读器
                if (!(APP.getCurrActivity() instanceof Activity_BookBrowser_TXT) || bookdetail != null) {
                    BookLauncher.openBook(filePathNameTemp,
                            Math.max(1, chapId),
                            chapId <= 1, false, true,
                            model.getRequestCode(),
                            model.getFromPage(),
                            model.getFromPageType(),
                            model.getFromPageKey(),
                            model.isSkipDetail(),
                            bookId, bookdetail, model.getDeep_link(), model.is_deep_link());
                }
            }
            // Only a toast and a log line when the file is already downloading; the download call
            // below still runs.
            if (!TextUtils.isEmpty(filePathNameTemp) && DownloadManager.getInstance().isDownloading(filePathNameTemp)) {
                APP.showToast(R.string.downloadeding);
                UiKeyConstants.logInfo("toast2Log", filePathNameTemp + " " + APP.getString(R.string.downloadeding));
            }

            // Text books are fetched as a chapter-range pack from start_chapter_id to
            // end_chapter_id, while other types go through the whole-file downloader.
            if (bookType == TYPE_TXT) {
                int batchStart = downLoadInfo.start_chapter_id;
                int batchEnd = downLoadInfo.end_chapter_id;
                // If an open-fail marker exists for this file, the cached data and the file are
                // deleted when Device.getNetworkType() is not -1, so the pack rebuilds them from
                // scratch.
                if (!TextUtils.isEmpty(filePathNameTemp) && FILE.isExist(PATH.getOpenFailPathFor(filePathNameTemp))) {
                    if (Device.getNetworkType() != -1) {
                        FILE.delete(PATH.getBookCacheFilePath(filePathNameTemp));
                        FILE.delete(filePathNameTemp);
                    }
                }
                // The batch URL gets a source parameter added for this book id before the pack is
                // requested.
                String downurl = InternalBookManager.getInstance().appendSourceParam(downLoadInfo.batch_url, Util.parseInt(bookId));
                PackDownloadManager.getInstance().requestPack(Util.parseInt(bookId), "", batchStart, batchEnd, "", downurl, filePathNameTemp);
            } else {
                String headerdata = "";

                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("getDRMAuth", downLoadInfo.is_need_drm);
                map.put("bookVersion", downLoadInfo.drm_version);
                // The chapter passed to the downloader is chapId - 1, floored at 0: chapId 1 or 0
                // gives 0, chapId 4 gives 3.
                map.put("openChapterId", Math.max(0, chapId - 1));
                map.put("bookLanguage", String.valueOf(bookLanguage));
                // Inside the text reader the downloader is told not to show its toast.
                if (APP.getCurrActivity() instanceof Activity_BookBrowser_TXT) {
                    // 阅读器内不显示toast
                    map.put("notShowToast", true);
                }

                // The global deep-link flag is set from this request's prePageInfo right before
                // the download, so events raised by the download follow the current open.
                APP.enableDeeplinkEvent = Util.isFromDeepLink(prePageInfo);
                DownloadManager.getInstance().downloadBook(Util.parseInt(bookId), filePathNameTemp, downLoadInfo.url, downLoadInfo.file_size, map);
            }

            // Reached for both text and whole-file downloads once the request is queued; any
            // exception above instead reports "full_ex".
            trackDeepLinkSuccess(prePageInfo, deepLinkUrl, bookId, bookFullName, deepLinkSource);
        } catch (Exception e) {
            LOG.E("fullDownload", e.getMessage());
            trackDeepLinkError(prePageInfo, deepLinkUrl, "full_ex", model.getBookId(), model.getFullName(), deepLinkSource);
        }
    }

    /**
     * 请求深度链接试读信息，再按计费方式处理文本和漫画
     *
     * @param model
     * @param alreadyOpenBook
     */
    public void loadDeepLinkTrial(OpenBookModel model, boolean alreadyOpenBook) {
        // Asks the trial endpoint about this book and chapter and, on success, routes by the
        // returned fee unit with book detail null. Every failure posts EventOpenBookInfoError so
        // listeners can react to the failed open.
        final String bookId = model.getBookId();
        final int chapId = model.getChapId();
        final String prePageInfo = model.getPrePageInfo();
        final String fullName = model.getFullName();
        final String deepLinkUrl = model.getDeepLinkUrl();
        final String deepLinkSource = model.getDeepLinkSource();

        new DeepLinkApi().requestTrial(bookId, String.valueOf(chapId)).enqueue(new Callback<Result<DeepLinkTrialBean>>() {
            @Override
            public void onResponse(@NonNull Call<Result<DeepLinkTrialBean>> call,
                                   @NonNull Response<Result<DeepLinkTrialBean>> response) {
                Result<DeepLinkTrialBean> result = response.body();
                // The response is unusable if the body, its ok flag, the bean or its book info is
                // missing; each case shows a toast, posts the error event and reports a deep-link
                // error.
                if (result == null || !result.isOk() || result.body == null || result.body.mBookInfo == null) {
                    if (result != null && result.code == 100011) {
                        // 版权受限 提示用户
                        APP.showToast(R.string.copyright_limit);
                    } else {
                        APP.showNetErrorToast();
                    }
                    if (TextUtils.isEmpty(bookId)) {
                        EventBusHelper.post(new EventOpenBookInfoError("0", chapId));
                    } else {
                        EventBusHelper.post(new EventOpenBookInfoError(bookId, chapId));
                    }
                    BEvent.iEvent("app", "GA4F_parseNativeUrl_branch2_deepLinkTrial_onResponse_2", (Map<String, String>) null);
                    trackDeepLinkError(prePageInfo, deepLinkUrl, result == null ? "resp_null" : "resp_" + result.code, bookId, fullName, deepLinkSource);
                    return;
                }

                DeepLinkTrialBean bean = result.body;
                // The page id follows the trial book's language before either download path runs.
                APP.setCurrentPageId(bean.mBookInfo.lang);
                BEvent.iEvent("app", "GA4F_parseNativeUrl_branch2_deepLinkTrial_onResponse_1", (Map<String, String>) null);

                final int feeUnit = bean.mBookInfo.mFeeUnit;
                // Fee unit 10 goes to handleFullDownload and 20 to handleChapterDownload; any
                // other value ends here with only the success event logged above.
                if (feeUnit == FEE_UNIT_CHAPTER) {
                    handleFullDownload(bean, alreadyOpenBook, model, null);
                } else if (feeUnit == FEE_UNIT_FULL) {
                    handleChapterDownload(bean, alreadyOpenBook, model, null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Result<DeepLinkTrialBean>> call, @NonNull Throwable t) {
                // A transport failure is reported as "net_error" with the same error event as a
                // bad response.
                APP.showNetErrorToast();
                EventBusHelper.post(new EventOpenBookInfoError(bookId, chapId));
                trackDeepLinkError(prePageInfo, deepLinkUrl, "net_error", bookId, fullName, deepLinkSource);
                BEvent.iEvent("app", "GA4F_parseNativeUrl_branch2_deepLinkTrial_onFailure", (Map<String, String>) null);
            }
        });
    }

    /**
     * 处理按章下载的逻辑：文本和漫画
     *
     * @param deeplinkTrailBean
     * @param alreadyOpenBook
     * @param model
     * @param bookdetail
     */
    private void handleChapterDownload(DeepLinkTrialBean deeplinkTrailBean, boolean alreadyOpenBook, OpenBookModel model, BookDetailBodyInRead bookdetail) {
        // Same source selection as handleFullDownload: the trial bean is used when it has book
        // info and the book detail otherwise.
        if (bookdetail == null && deeplinkTrailBean == null) {
            return;
        }
        String bookId = null;
        String bookFullName = null;
        int bookType = TYPE_TXT;
        DownloadBookBean downLoadInfo = null;
        int bookLanguage = 0;
        if (deeplinkTrailBean != null && deeplinkTrailBean.mBookInfo != null) {
            bookId = deeplinkTrailBean.mBookInfo.mId;
            bookFullName = deeplinkTrailBean.mBookInfo.mFullName;
            bookType = deeplinkTrailBean.mBookInfo.mType;
            downLoadInfo = deeplinkTrailBean.mDownLoadInfo;
            bookLanguage = deeplinkTrailBean.mBookInfo.lang;
        } else if (bookdetail != null && bookdetail.getBook_detail() != null) {
            bookId = bookdetail.getBook_detail().getId();
            bookFullName = bookdetail.getBook_detail().getFull_name();
            bookType = bookdetail.getBook_detail().getType();
            downLoadInfo = bookdetail.getDownload_info();
            bookLanguage = bookdetail.getBook_detail().getLang();
        }

        LOG.E("bookdetail", " handleChapterDownload onResponse " + bookId + " bookFullName " + bookFullName);

        String prePageInfo = model.getPrePageInfo();
        String deepLinkUrl = model.getDeepLinkUrl();
        String deepLinkSource = model.getDeepLinkSource();

        if (bookId == null || TextUtils.isEmpty(bookFullName) || downLoadInfo == null) {
            trackDeepLinkError(prePageInfo, deepLinkUrl, "full_null", model.getBookId(), model.getFullName(), deepLinkSource);
            return;
        }

        try {
            // The single download URL serves both branches: the chapter download for text books
            // and the cartoon head update.
            String bookDownload = downLoadInfo.url;
            int chapId = model.getChapId();
            // Only text books and cartoons are handled; for other types nothing is opened or
            // downloaded, but the success event below is still sent.
            if (bookType == TYPE_TXT) {
                // Here bookType is always TYPE_TXT, so the conditional always picks ".ebk3".
                String filePathNameTemp = PATH.getBookDir() + bookFullName + ((bookType == TYPE_TXT) ? ".ebk3" : ".epub");
                if (!isInBookDir(bookFullName)) {
                    trackDeepLinkError(prePageInfo, deepLinkUrl, "chapter_ex", model.getBookId(), model.getFullName(), deepLinkSource);
                    return;
                }
                // Chapter files are keyed by book id and chapId - 1 floored at 0, so chapter 1 and
                // chapter 0 both map to index 0.
                String filePathTemp = PATH.getChapterFilePath(Util.parseInt(bookId), Math.max(0, chapId - 1));
                // A chapter already downloading is restarted through startTask and counted as a
                // success, without opening the reader or queuing a new task.
                if (ChapterDownloadManager.getInstance().isDownloading(filePathTemp)) {
                    // 已经在下载中，不重新下载
                    ChapterDownloadManager.getInstance().startTask(filePathTemp);
                    trackDeepLinkSuccess(prePageInfo, deepLinkUrl, bookId, bookFullName, deepLinkSource);
                    return;
                }

                // A local copy opened here (or found, when isOpenBook is false) ends the flow
                // without a chapter download.
                boolean openNativeEpub = openBookFromLocal(filePathNameTemp, bookId, chapId, model.isOpenBook(), model.getRequestCode(), model.getFromPage(), model.getFromPageType(), model.getFromPageKey(), model.isSkipDetail(), bookdetail, model.is_deep_link(), model.getDeep_link());

                if (openNativeEpub) {
                    trackDeepLinkSuccess(prePageInfo, deepLinkUrl, bookId, bookFullName, deepLinkSource);
                    return;
                }

                // Same reader-launch rule as in handleFullDownload: skipped when already opened,
                // and skipped inside the text reader unless book detail is present.
                if (model.isOpenBook() && !alreadyOpenBook) {
                    // 当前界面不是Activity_BookBrowser_TXT，或带有书籍详情时，进入阅读器
                    if (!(APP.getCurrActivity() instanceof Activity_BookBrowser_TXT) || bookdetail != null) {
                        BookLauncher.openBook(filePathNameTemp,
                                Math.max(1, chapId),
                                chapId <= 1, false, true,
                                model.getRequestCode(),
                                model.getFromPage(),
                                model.getFromPageType(),
                                model.getFromPageKey(),
                                model.isSkipDetail(),
                                bookId, bookdetail, model.getDeep_link(), model.is_deep_link());
                    }
                }

                // The language map is built but not passed to startTaskWithUrl, which receives
                // null in that position.
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("bookLanguage", String.valueOf(bookLanguage));
                // Downloads the chapter for index max(0, chapId - 1) into the book file path,
                // using the URL from the download info.
                ChapterDownloadManager.getInstance().startTaskWithUrl(Util.parseInt(bookId), Math.max(0, chapId - 1), filePathNameTemp, null, bookDownload);
            } else if (bookType == TYPE_CARTOON) {
                // Inside the cartoon screen the head is updated in place and counted only when
                // updateHead returns a non-empty path; elsewhere the cartoon opener starts at
                // chapId.
                if (APP.getCurrActivity() instanceof ActivityCartoon) {
                    // 已经在ActivityCartoon界面，不再跳转
                    String filePathName = CartoonHeadManager.getInstance().updateHead(bookDownload, bookId, chapId, true);
                    if (!TextUtils.isEmpty(filePathName)) {
                        CartoonHeadManager.getInstance().recordCount(filePathName);
                    }
                } else {
                    BookOpener.openCartoon(Util.parseInt(bookId), chapId, 1);
                }
            }
            trackDeepLinkSuccess(prePageInfo, deepLinkUrl, bookId, bookFullName, deepLinkSource);
        } catch (Exception e) {
            // Any exception in either branch is reported as "chapter_ex".
            trackDeepLinkError(prePageInfo, deepLinkUrl, "chapter_ex", model.getBookId(), model.getFullName(), deepLinkSource);
        }
    }

    /**
     * Sends a handler message whose what is the given code and whose obj is the book id;
     * openOrDownload uses 222 and 223.
     */
    private void sendMessage(String bookId, int msg) {
        Message message = Message.obtain();
        message.what = msg;
        message.obj = bookId;
        APP.sendMessage(message);
    }

    /**
     * 打开epub,ebk3
     *
     * @param model
     */
    public boolean openBookFromLocal(OpenBookModel model) {

        // A null model is logged and treated as not opened.
        if (model == null) {
            BEvent.iEvent("app", "GA4F_parseNativeUrl_branch2_openBookFromLocal_null", (Map<String, String>) null);
            return false;
        }

        String filePathName = model.getFilePathName();
        String bookId = model.getBookId();
        boolean isOpenBook = model.isOpenBook();
        int chapId = model.getChapId();

        // A file with an open-fail marker is deleted along with its cache when
        // Device.getNetworkType() is not -1, so the existence check further down fails and the
        // caller goes on to download it again.
        if (FILE.isExist(filePathName)) {
            // The event name has the full file path appended, so each path produces a separate
            // event name.
            BEvent.iEvent("app", "GA4F_parseNativeUrl_branch2_openBookFromLocal_FILE_isExist_" + filePathName, (Map<String, String>) null);
            if (FILE.isExist(PATH.getOpenFailPathFor(filePathName))) {
                if (Device.getNetworkType() != -1) {
                    BEvent.iEvent("app", "GA4F_parseNativeUrl_branch2_openBookFromLocal_FILE_delete", (Map<String, String>) null);
                    FILE.delete(PATH.getBookCacheFilePath(filePathName));
                    FILE.delete(filePathName);
                }
            }
        }
        try {
            // A database record for the book overrides the path with its stored file, so a book
            // saved under another name is still found. A book id that cannot be parsed returns
            // false.
            BookItem bi = DBAdapter.getInstance().queryBookID(Util.parseInt(bookId));
            if (bi != null) {
                BEvent.iEvent("app", "GA4F_parseNativeUrl_branch2_openBookFromLocal_queryBookID", (Map<String, String>) null);
                filePathName = bi.mFile;
            }
        } catch (NumberFormatException e) {
            BEvent.iEvent("app", "GA4F_parseNativeUrl_branch2_openBookFromLocal_NumberFormatException" + e.getMessage(), (Map<String, String>) null);
            return false;
        }

        // Returns true whenever the file exists, even when isOpenBook is false and the reader is
        // not launched; callers read true as handled.
        if (FILE.isExist(filePathName)) {
            APP.hideProgressDialog();
            if (isOpenBook) {
                BEvent.iEvent("app", "GA4F_parseNativeUrl_branch2_openBookFromLocal_isOpenBook", (Map<String, String>) null);
                // The current book is registered with the value 3 before the reader starts.
                APP.setCurrentBook(filePathName, 3);
                BookLauncher.openBook(filePathName,
                        Math.max(1, chapId),
                        chapId <= 1, false, true,
                        model.getRequestCode(),
                        model.getFromPage(),
                        model.getFromPageType(),
                        model.getFromPageKey(),
                        model.isSkipDetail(),
                        bookId,
                        null,
                        model.getDeep_link(),
                        model.is_deep_link());
            } else {
                BEvent.iEvent("app", "GA4F_parseNativeUrl_branch2_openBookFromLocal_isOpenBook_false", (Map<String, String>) null);
            }

            return true;
        }

        return false;
    }

    /**
     * Parameter-list form of the model overload used by the open and download paths. It does the
     * same marker cleanup and database override but passes the given book detail and deep-link
     * values to the reader, and sends no analytics events.
     */
    public boolean openBookFromLocal(String filePathName, String bookId, int chapId, boolean isOpenBook, int requestCode, String fromPage, String fromPageType, String fromPageKey, boolean isSkipDetail, BookDetailBodyInRead bookdetail, String is_deep_link, String deep_link_book_id) {
        if (FILE.isExist(filePathName)) {
            if (FILE.isExist(PATH.getOpenFailPathFor(filePathName))) {
                if (Device.getNetworkType() != -1) {
                    FILE.delete(PATH.getBookCacheFilePath(filePathName));
                    FILE.delete(filePathName);
                }
            }
        }
        try {
            BookItem bi = DBAdapter.getInstance().queryBookID(Util.parseInt(bookId));
            if (bi != null) {
                filePathName = bi.mFile;
            }
        } catch (NumberFormatException e) {
            // A book id Util.parseInt cannot parse makes the local lookup fail, and callers then
            // fall back to the network.
            return false;
        }

        LOG.E("bookdetail", " openBookFromLocal filePathName " + filePathName + " " + isOpenBook + " isExist " + FILE.isExist(filePathName));

        // The existence check uses the path possibly replaced by the database record, not the one
        // passed in.
        if (FILE.isExist(filePathName)) {
            APP.hideProgressDialog();
            if (isOpenBook) {
                APP.setCurrentBook(filePathName, 3);
                BookLauncher.openBook(filePathName,
                        Math.max(1, chapId),
                        chapId <= 1, false, true,
                        requestCode,
                        fromPage,
                        fromPageType,
                        fromPageKey,
                        isSkipDetail,
                        bookId,
                        bookdetail,
                        deep_link_book_id,
                        is_deep_link);
            }

            return true;
        }
        return false;
    }

    private void openCartoonChapter(String bookId, int chapId, int requestCode, String preId, Fragment fragment) {
    }

    /**
     * Opens a cartoon, resuming from the saved read position when the book is in the database. A
     * book id that fails to parse leaves id at 0 and the lookup goes ahead with 0.
     */
    private void openChapter(String bookId,
                             int chapId,
                             int requestCode,
                             String prePageInfo,
                             Fragment fragment,
                             FromPageParam fromPageParam) {
        int id = 0;
        try {
            id = Util.parseInt(bookId);
        } catch (Exception e) {
        }
        BookItem bookItem = DBAdapter.getInstance().queryBookID(id);
        if (bookItem != null) {
            // The stored read position is parsed into two ints passed as the second and third
            // arguments of the opener.
            int[] pos = CartoonUtil.parseOpenPosition(bookItem.mReadPosition);
            BookOpener.openCartoonWithPrePage(id, pos[0], pos[1], 0, prePageInfo, fragment, fromPageParam);
        } else {
            // When the chapter file for this id and chapId is already on disk, the cartoon opens
            // with request code 0; otherwise the cartoon flag is set and the caller's request code
            // is forwarded.
            if (FILE.isExist(PATH.getEpubPath(String.valueOf(id), String.valueOf(chapId)))) {
                BookOpener.openCartoonWithPrePage(id, chapId, 1, 0, prePageInfo, fragment, fromPageParam);
            } else {
                CartoonHelper.setCartoonFlag(true);
                BookOpener.openCartoonWithPrePage(id, chapId, 1, requestCode, prePageInfo, fragment, fromPageParam);
            }
        }
    }

    /**
     * Starts the activity through the fragment, and does nothing when the intent is null.
     */
    public static void startFragmentActivitySafely(Fragment fragment, @Nullable Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

    /**
     * Starts the activity for a result through the fragment, and does nothing when the intent is
     * null.
     */
    public static void startFragmentActivityForResultSafely(Fragment fragment, @Nullable Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) return;
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Reports a successful open only when prePageInfo marks a deep link; other opens send nothing.
     */
    private void trackDeepLinkSuccess(String prePageInfo, String deepLinkUrl, String bookId, String fullName, String deepLinkSource) {
        if (!Util.isFromDeepLink(prePageInfo)) {
            return;
        }
        // 深度链接数据收集
        BEvent.firebaseDeeplink("openend", "", deepLinkUrl);
        // The tracker takes alternating key and value entries, here with is_success_open true and
        // error code "0".
        EventTracker.INSTANCE.track("deeplink_open", new Object[]{"type", "trialread", "source", deepLinkSource, "book_id", bookId, "book_name", fullName, "is_success_open", true, "error_code", "0"});
    }

    /**
     * Deep-link opens also send Firebase and tracker error events, while the book-detail entry
     * statistic is reported for every error with the deep-link flag "1" or "2".
     */
    private void trackDeepLinkError(String prePageInfo, String deepLinkUrl, String errorCode, String bookId, String fullName, String deepLinkSource) {
        String isFromDeepLink = "2"; // 2非深链
        if (Util.isFromDeepLink(prePageInfo)) {
            isFromDeepLink = "1"; // 1是深链
            // 深度链接数据收集
            BEvent.firebaseDeeplink("openerror", errorCode, deepLinkUrl);
            EventTracker.INSTANCE.track("deeplink_open", new Object[]{"type", "trialread", "source", deepLinkSource, "book_id", bookId, "book_name", fullName, "is_success_open", false, "error_code", errorCode});
        }
        // The book id fills both id fields; the name has its quotation marks removed and the
        // timestamp comes from TimeProvider.now().
        EnterBookDetailPage enterBookDetailPage = EnterBookDetailPage.Companion.getEnterBookDetailPage(bookId, bookId, PATH.getBookNameNoQuotation(fullName), "", "", "", "", "", "", "", "" + TimeProvider.now(), isFromDeepLink, deepLinkUrl);
        enterBookDetailPage.setError_msg(errorCode);

        StatisticsTracker.report(enterBookDetailPage);
    }

    /**
     * Pauses or resumes the whole-file download for a book. It returns false when the name
     * resolves outside the book directory, when no task exists or when the task status is 4.
     */
    public boolean toggleDownload(String bookFullName, int bookType) {
        if (!isInBookDir(bookFullName)) {
            return false;
        }
        String filePathNameTemp = PATH.getBookDir() + bookFullName + ((bookType == TYPE_TXT) ? ".ebk3" : ".epub");

        DownloadInfo state = DownloadManager.getInstance().getTask(filePathNameTemp);
        if (state == null) {
            return false;
        }
        int task = state.status;
        if (task == 4) {
            return false;
        }
        Message message = Message.obtain();
        // Status 1 cancels the task, shows the pause toast and sends message 226; any other status
        // except 4 starts the task, shows the start toast and sends message 225.
        if (task == 1) {
            DownloadManager.getInstance().cancelTask(filePathNameTemp);
            APP.showToast(R.string.book_detail_download_pause);
            message.what = 226;
            APP.sendMessage(message);
        } else {
            DownloadManager.getInstance().startTask(filePathNameTemp);
            APP.showToast(R.string.book_detail_download_start);
            message.what = 225;
            APP.sendMessage(message);
        }

        return true;
    }

    /**
     * Minimal overload with an empty name, type 0 and chapter 0, so an existing local file can
     * only be found by the database path lookup.
     */
    public boolean openOrDownload(String bookId) {
        return openOrDownload(bookId, "", 0, 0, "");
    }

    public boolean openOrDownload(String bookId, String bookFullName, int bookType, int chapId, String preId) {
        return openOrDownload(bookId, bookFullName, bookType, chapId, true, preId);
    }

    public boolean openOrDownload(String bookId, String bookFullName, int bookType, int chapId, boolean isOpenBook, String preId) {
        return openOrDownload(bookId, bookFullName, bookType, chapId, isOpenBook, 0, preId);
    }

    /**
     * Opens a book from local data or starts a download. It returns true with message 222 when
     * something local was found; when a trial request is enqueued it returns false and the
     * callback later sends 222 after queuing a download or 223 on failure.
     */
    public boolean openOrDownload(String bookId, String bookFullName, int bookType, int chapId, boolean isOpenBook, int bookFromType, String preId) {
        Activity activity = APP.getCurrActivity();
        if (!HostBridgeFacade.isActivityValid(activity)) {
            return false;
        }

        // Cartoons always return true: an existing record or chapter file sends 222 directly, and
        // otherwise a full book entry is created before 222 is sent.
        if (bookType == TYPE_CARTOON) {
            int id = 0;
            // Unlike openChapter, this parse is not wrapped in a try block.
            id = Util.parseInt(bookId);
            BookItem bookItem = DBAdapter.getInstance().queryBookID(id);
            if (bookItem != null) {
                sendMessage(bookId, 222);
                return true;
            } else {
                if (FILE.isExist(PATH.getEpubPath(String.valueOf(id), String.valueOf(chapId)))) {
                    sendMessage(bookId, 222);
                    return true;
                }
            }
            BookOpener.createBookFull("" + id, chapId, 1, bookFullName, "", false, bookFromType);
            sendMessage(bookId, 222);
            return true;
        }
        if (StringUtil.isNotNullString(bookFullName) && isInBookDir(bookFullName)) {
            String filePathNameTemp = PATH.getBookDir() + bookFullName + ((bookType == TYPE_TXT) ? ".ebk3" : ".epub");
            if (FILE.isExist(filePathNameTemp)) {
                // Same open-fail cleanup as openBookFromLocal: the cache and file are deleted when
                // a marker exists and Device.getNetworkType() is not -1.
                if (FILE.isExist(PATH.getOpenFailPathFor(filePathNameTemp))) {
                    if (Device.getNetworkType() != -1) {
                        FILE.delete(PATH.getBookCacheFilePath(filePathNameTemp));
                        FILE.delete(filePathNameTemp);
                    }
                }
            }

            BookItem bi = DBAdapter.getInstance().queryBookID(Util.parseInt(bookId));
            // A book flagged with mAddToShelf 1 is reset to 0 in the database before its stored
            // file path replaces the computed one.
            if (bi != null && bi.mAddToShelf == 1) {
                bi.mAddToShelf = 0;
                DBAdapter.getInstance().updateBookAddShelf(bi);
            }
            if (bi != null) {
                filePathNameTemp = bi.mFile;
            }
            if (FILE.isExist(filePathNameTemp)) {
                sendMessage(bookId, 222);
                return true;
            }
        }

        // Nothing local was found, so the trial endpoint supplies the name and download URL; only
        // the async callback reports the result.
        new DeepLinkApi().requestTrial(bookId, String.valueOf(chapId)).enqueue(new Callback<Result<DeepLinkTrialBean>>() {
            @Override
            public void onResponse(@NonNull Call<Result<DeepLinkTrialBean>> call,
                                   @NonNull Response<Result<DeepLinkTrialBean>> response) {
                Result<DeepLinkTrialBean> result = response.body();
                if (result == null) {
                    sendMessage(bookId, 223);
                    return;
                }
                if (result.code == 100011) {
                    APP.showToast(R.string.copyright_limit);
                    sendMessage(bookId, 223);
                    return;
                }

                DeepLinkTrialBean bean = result.body;
                if (bean == null || bean.mBookInfo == null || bean.mDownLoadInfo == null) {
                    sendMessage(bookId, 223);
                    return;
                }
                // The server-supplied name must resolve inside the book directory, otherwise 223
                // is sent.
                if (!isInBookDir(bean.mBookInfo.mFullName)) {
                    sendMessage(bookId, 223);
                    return;
                }
                // The extension follows the server's book type, while the branch below follows the
                // caller's bookType argument.
                String filePathNameTemp = PATH.getBookDir() + bean.mBookInfo.mFullName + ((bean.mBookInfo.mType == TYPE_TXT) ? ".ebk3" : ".epub");
                // A caller type of TYPE_TXT queues a chapter download for this chapId, unless that
                // chapter is already downloading and isOpenBook is set, which only shows a tip.
                // Other caller types, such as TYPE_READ, take the whole-file branch; any remaining
                // type sends no message.
                if (bookType == TYPE_TXT) {
                    String filePathTemp = PATH.getChapterFilePath(Util.parseInt(bookId), chapId);
                    if (ChapterDownloadManager.getInstance().isDownloading(filePathTemp) && isOpenBook) {
                        APP.showToast(R.string.book_download_complete_tip);
                    } else {
                        String filePathName = PATH.getChapterFilePath(Util.parseInt(bookId), chapId);
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("bookFromType", bookFromType);
                        map.put("bookLanguage", String.valueOf(bean.mBookInfo.lang));
                        DownloadManager.getInstance().addDownloadWithUrl(Util.parseInt(bookId), bean.mDownLoadInfo.url, filePathName, "", filePathNameTemp, map);

                        BookItem bi = DBAdapter.getInstance().queryBookID(Util.parseInt(bookId));
                        if (bi.mAddToShelf == 1) {
                            bi.mAddToShelf = 0;
                            DBAdapter.getInstance().updateBookAddShelf(bi);
                        }
                        sendMessage(bookId, 222);
                    }
                } else if (bookType == TYPE_READ) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("getDRMAuth", bean.mDownLoadInfo.is_need_drm);
                    map.put("bookVersion", bean.mDownLoadInfo.drm_version);
                    map.put("bookFromType", bookFromType);
                    map.put("bookLanguage", String.valueOf(bean.mBookInfo.lang));

                    // Only queues the whole file when it is not already downloading; otherwise
                    // only a log line is written and no message is sent.
                    if (!DownloadManager.getInstance().isDownloading(filePathNameTemp)) {
                        String headerData = null;
                        DownloadManager.getInstance().downloadBook(Util.parseInt(bookId), filePathNameTemp, bean.mDownLoadInfo.url, bean.mDownLoadInfo.file_size, map);

                        BookItem bi = DBAdapter.getInstance().queryBookID(Util.parseInt(bookId));
                        if (bi.mAddToShelf == 1) {
                            bi.mAddToShelf = 0;
                            DBAdapter.getInstance().updateBookAddShelf(bi);
                        }
                        sendMessage(bookId, 222);
                    } else {
                        UiKeyConstants.logInfo("toast2Log", bookFullName + " " + APP.getString(R.string.downloadeding));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<Result<DeepLinkTrialBean>> call, @NonNull Throwable t) {
                sendMessage(bookId, 223);
            }
        });
        // The trial request is still running, so false here only means nothing opened
        // synchronously.
        return false;
    }

    /**
     * Returns true only when the canonical form of bookDir + fullName lies under the canonical
     * book directory. With a book directory of "/data/books", the name "a.epub" gives
     * "/data/books/a.epub" and passes, while "../x" gives "/data/x" and fails. Adding the
     * separator stops a sibling such as "/data/books2" from passing, and an IOException counts as
     * outside.
     */
    private static boolean isInBookDir(String fullName) {
        try {
            String bookDir = PATH.getBookDir();
            String basePath = new File(bookDir).getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath += File.separator;
            }
            String targetPath = new File(bookDir + fullName).getCanonicalPath();
            return targetPath.startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Holder class: the instance is created when this class is first loaded, which happens on the
     * first getInstance call.
     */
    public static class Holder {
        public static OnlineBookOpener INSTANCE = new OnlineBookOpener();
    }

}
