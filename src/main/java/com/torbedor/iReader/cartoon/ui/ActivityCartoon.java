package com.torbedor.iReader.cartoon.ui;

import aa.BookOpener;
import aa.BookSession;
import com.torbedor.iReader.cartoon.CartoonBookInfo;
import com.torbedor.iReader.cartoon.CartoonLoader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ba.DownloadEvent;
import ba.PageLoadResult;

import download.HeadMessage;

import cartoon.CartoonMessageActivity;
import cartoon.CartoonPageAdapter;
import cartoon.PageDataSource;

import bean.OnCloudListener;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.ExperienceOpenBookManager;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.app.ui.SystemBarTintManager;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.cartoon.view.CartoonInfoView;
import com.torbedor.iReader.cartoon.view.CartoonListView;
import com.torbedor.iReader.cartoon.view.CartoonMenuGuideView;
import com.torbedor.iReader.cartoon.view.CartoonPageView;
import com.torbedor.iReader.cartoon.view.CartoonViewPager;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.activity.ActivityReadLastPageRecommend;
import com.torbedor.iReader.nativeBookStore.floatingbar.ReadHistoryEntry;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.nativeBookStore.fragment.DetailCommentFragment;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.ReadState;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.theme.NightThemeManager;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.iReader.ui.window.ListenerBright;
import com.torbedor.iReader.ui.window.ListenerMenuBar;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.WindowCartoonPageStyle;
import com.torbedor.iReader.ui.window.WindowCartoonRead;
import com.torbedor.iReader.ui.window.WindowCartoonSettingView;
import com.torbedor.iReader.ui.window.WindowReadBright;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventOpenBookSuccess;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.model.EventShowFeeTpl;
import com.torbedor.read.kt.model.PopupRecommondBookListConfig;
import com.torbedor.read.kt.model.PopupWelfareConfig;
import com.torbedor.read.kt.statistic.model.EnterReadPage;
import com.torbedor.read.kt.statistic.model.LeaveReadPage;

import com.torbedor.iReader.cartoon.view.CartoonOverScrollListener;

import cloud.NoteData;

import cloudbean.ReadRecord;

import ea.BookmarkSync;
import ea.CloudSyncUtil;
import ea.CloudSyncManager;

import gc.ReadingTracker;


import history.LastReadRecord;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import com.torbedor.iReader.read.ui.ReadProgressTracker;

import l8.UmengEvents;

import li.FromPageUtils;
import li.StatisticsTracker;

import app.reader.ui.ActivityCallback;
import app.reader.ui.ToastHelper;

import app.fee.OrderTaskManager;

import app.region.LanguageUtil;
import app.region.NotchUtil;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import popup.ReadMoreMenu;

import event.EventBusHelper;

import re.CancelCallback;
import re.GroupButtonDialog;

import app.popup.PopupManager;

import app.bookshelf.RatingHelper;

import com.torbedor.iReader.ui.extension.view.CenteredImageSpan;

import app.reader.callback.MenuItemCallback;

import util.StringUtils;

import timeutil.TimeHelper;

/**
 * Comic reading activity. Within a CartoonChapter item, book.bookId holds the chapter index,
 * chapterId the page within that chapter, and book.getChapterCount() the page total; the lookups
 * below pair these with readState's current chapter and offset.
 */
public class ActivityCartoon extends CartoonMessageActivity implements ActivityCallback {

    public static final int TYPE_FIRST = 0x01;
    public static final int TYPE_SECOND = TYPE_FIRST + 1;
    public static final int TYPE_THIRD = TYPE_SECOND + 1;

    public static final int STATE_FIRST = TYPE_FIRST;
    public static final int STATE_SECOND = STATE_FIRST + 1;

    /**
     * Session for the open book, holding the current chapter (getCurrentChapterIndex) and page
     * (getCurrentOffsetIndex). It stays null until openBook runs, is replaced by loadBook when a
     * different cartoonId arrives, and is released in closeReader. Several handlers return early
     * while it is null.
     */
    public BookSession readState;

    /**
     * Built in onCreate and told to observe popups for cartoonId; onKeyDown lets Back dismiss it
     * while it is showing.
     */
    public PopupManager popupManager;
    /**
     * Set by the EventShowFeeTpl subscriber once a fee page has been shown. It is paired with paid
     * below, which the EventPayResult subscriber sets on a successful payment.
     */
    public boolean feeTplShown;
    /**
     * Becomes true in onPause, so onResume reports a fresh enter-page event only when returning
     * from a pause. On the first resume, loadBook reports that event instead.
     */
    public boolean paused = false;
    public boolean paid;

    public ReadProgressTracker bookStory = new ReadProgressTracker();

    /**
     * Set by handleChapterEnd after it has dropped the tail placeholder, and reset by loadBook.
     * While it is true, scrolling past the end starts the completion-status check, and repeated
     * end messages skip the placeholder removal.
     */
    public boolean lastChapterReached;
    public CartoonListView listView;

    public String bookName;

    /**
     * Set when chapter 1 is loaded or handleFirstChapter runs, and reset by loadBook. While it is
     * true, an overscroll past the start only shows the first-chapter toast, and repeated
     * first-chapter messages skip the head-placeholder removal.
     */
    public boolean firstChapterReached;

    /**
     * Receiver for minute ticks and battery changes. It is registered in onResume and unregistered
     * in onPause, and its first delivery is also what opens the book.
     */
    public BroadcastReceiver timeReceiver;

    /**
     * Set by message 11200000 and consumed in onResume, which clears it and re-requests the
     * current chapter once. This way, a refresh asked for while the screen was away runs on
     * return.
     */
    public boolean refreshPending;

    /**
     * Bottom bar showing chapter and page, network or offline state, clock and battery; its
     * visibility follows CartoonHelper.isBottomInfoEnable.
     */
    public CartoonInfoView infoView;
    public boolean pendingFlag;

    public ReadRecord readRecord;

    /**
     * Kept after the chapter list is shown so that onResume can re-highlight the reading chapter
     * and refresh the list; onDestroy drops the reference.
     */
    public CartoonWindowChapList chapterListWindow;

    /**
     * Book id as a string. openBook requires it to parse as an int, and it is used in requests,
     * bookmark keys and analytics labels.
     */
    public String cartoonId;

    // 自定义亮度等相关changer
    public ConfigChanger configChanger;
    /**
     * Main menu window, rebuilt by toggleMenu each time the menu opens. onPageLoaded and
     * setReaderTitle only touch it when it exists or is showing.
     */
    public WindowCartoonRead readWindow;
    // 系统状态栏
    public SystemBarTintManager systemBarManager;

    public CartoonMenuGuideView menuGuideView;
    /**
     * Starting chapter index from the intent. loadBook lifts values below 1 to 1 before setting
     * the position, so a missing extra read as 0 starts at chapter 1.
     */
    public int paintId;
    public int pageId;
    /**
     * Makes the cloud bookmark query in onHandleMessage run once per activity, on the first 910008
     * message that arrives while a session exists.
     */
    public boolean loadFlag;

    // 图片加载错误提示
    public boolean showErrorToast = true;

    /**
     * Loaded chapters keyed by chapter index, filled by handleLoadResult and emptied by
     * clearAdapters. Its keys decide whether Pre/Next jump locally or request a chapter. While the
     * map is empty, the layout, orientation and slider handlers do nothing.
     */
    public Map<Integer, CartoonBookInfo> chapterMap;

    // 自定义设置界面(主要调整横竖屏和单多页)
    public WindowCartoonSettingView settingWindow;

    public String prePageInfo;
    public GroupButtonDialog alertDialog;

    /**
     * Network tip dialog; showNetTip returns early while it is showing, so repeated messages do
     * not stack dialogs.
     */
    public GroupButtonDialog netTipDialog;

    /**
     * System screen-off timeout read in saveScreenTimeout. applyCustomLightUp raises it to at
     * least 15000 ms and writes it back when the activity pauses.
     */
    public int savedScreenTimeout;

    /**
     * Timeout value that applyScreenTimeout writes and onActivityResult retries: the custom
     * light-up time while reading, and the saved system value once paused.
     */
    public int screenTimeout;

    /**
     * True while a timeout write has been set up but not yet done, for example when write
     * permission is missing. applyScreenTimeout clears it after writing, and onPause and onResume
     * skip their timeout steps while it stays true.
     */
    public boolean brightnessOverridden = false;

    public boolean chapterLoaded = false;

    /**
     * Overlay shown in night mode. initViews sets its first visibility from the general config,
     * and the menu's night switch toggles it.
     */
    public View nightView;

    /**
     * Full-screen page used while the first chapter loads, and for retries when no page views
     * exist. handleLoadResult hides it once chapter data arrives.
     */
    public CartoonPageView errorView;
    /**
     * Adapters for scroll mode (list) and full-page mode (pager), created lazily by
     * switchContentView. That method hides the view it leaves and copies the data into the adapter
     * it shows.
     */
    public CartoonPageAdapter listAdapter;
    public CartoonViewPager viewPager;
    public CartoonPagerAdaper pagerAdapter;
    public RelativeLayout browserLayout;
    public boolean fixedOrientation;
    /**
     * Layout mode taken from the first loaded chapter's state field. CartoonHelper reads from it
     * whether pages are shown full page or scrolled, the orientation, and which switches are
     * allowed.
     */
    public int readMode;

    /**
     * Reports a leave-page event for the current chapter. The event object is built on first use
     * and reused, with chapter, id, time and source refreshed on each call. It does nothing before
     * the session has a book item.
     */
    private void reportLeavePage() {
        if (readState == null || readState.getBookItem() == null)
            return;
        if (leavePage == null && readState != null) {
            leavePage = new LeaveReadPage(readState.getBookId(), readState.getBookItem().mName,
                    FromPageUtils.INSTANCE.getBookType(readState.getBookId()), "epub");
        }
        leavePage.setChapter(readState.getChapterName(readState.getCurrentChapterIndex()));
        leavePage.setCid(readState.getCurrentChapterIndex() + "");
        leavePage.setEvent_time(TimeHelper.Companion.currentTime() + "");
        FromPageUtils.INSTANCE.fillFromIntent(leavePage, getIntent());
        StatisticsTracker.report(leavePage);
    }

    /**
     * Runs from onPause to give the system its own timeout back when a custom light-up time is
     * set. The config value is in minutes, so 2 becomes 120000 ms, and zero means no custom time,
     * so nothing is written.
     */
    private void applyCustomLightUp() {
        int lightUpTime = ConfigMgr.getInstance().getReadConfig().mCustomLightUpTime * 60 * 1000;
        if (lightUpTime != 0) {
            // The written value is never below 15 seconds, so a saved value of 10000 ms, or 0 when
            // none was read, becomes 15000 ms.
            savedScreenTimeout = (savedScreenTimeout <= 15 * 1000 ? 15 * 1000 : savedScreenTimeout);
            screenTimeout = savedScreenTimeout;
            brightnessOverridden = true;
            // Silent mode: without write permission nothing is written, and the flag set above
            // stays true for a later attempt.
            applyScreenTimeout(true);
        }
    }

    /**
     * Undoes registerTimeReceiver on pause. unregisterReceiver throws for a receiver that is not
     * registered; that is caught and logged so onPause continues.
     */
    private void unregisterTimeReceiver() {
        try {
            unregisterReceiver(timeReceiver);
            timeReceiver = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops pending 451 messages so none fire while the reader is paused; saveScreenTimeout also
     * clears them on resume.
     */
    private void cancelRestMindMessage() {
        mHandler.removeMessages(451);
    }

    /**
     * Sets the network text of the bottom bar: a fixed offline label when the current chapter's
     * file exists in local storage, otherwise the latest network label kept in chapterInfo.
     */
    private void updateChapterInfo() {
        if (readState == null) {
            return;
        }
        String path = PATH.getChapterPath(String.valueOf(readState.getBookId()),
                String.valueOf(readState.getCurrentChapterIndex()));
        if (FILE.isExist(path)) {
            infoView.setNetworkText(APP.getString(R.string.chapter_read_offline));
        } else {
            // An empty or null label is stored as an empty string so the text view never receives
            // null.
            if (StringUtils.isEmpty(chapterInfo)) {
                chapterInfo = "";
            }
            if (infoView != null) {
                infoView.setNetworkText(chapterInfo);
            }
        }
    }

    /**
     * Reapplied on resume and whenever the settings window closes, since the bottom-info setting
     * can change there.
     */
    private void updateInfoVisibility() {
        if (infoView == null) {
            return;
        }
        boolean isCanShow = CartoonHelper.isBottomInfoEnable();
        if (isCanShow) {
            infoView.setVisibility(View.VISIBLE);
        } else {
            infoView.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a bookmark at the current position after recording feature task 7. The toast reports
     * failure when a bookmark already exists here or the session refuses to add one. The chapter
     * name is empty when the chapter is not in chapterMap.
     */
    private void addBookmark() {
        TaskMgr.getInstance().addFeatureTask(7);

        CartoonBookInfo chapter = chapterMap.get(readState.getCurrentChapterIndex());
        String chapterName = (chapter == null ? "" : chapter.bookName);
        int resId = R.string.toast_read_add_mark_fail;
        if (!readState.hasBookmark() && readState.addBookmark(chapterName)) {
            resId = R.string.toast_read_add_mark_success;
        }

        APP.showToast(getResources().getString(resId));
    }


    /**
     * Enter and leave statistics events, built on the first report and reused afterwards.
     */
    public EnterReadPage enterPage;
    public LeaveReadPage leavePage;

    /**
     * Reports an enter-page event. loadBook calls it for each opened book, and onResume calls it
     * after a pause.
     */
    private void reportEnterPage() {
        if (readState == null || readState.getBookItem() == null)
            return;
        if (enterPage == null && readState != null) {
            enterPage = new EnterReadPage(readState.getBookId(), readState.getBookItem().mName,
                    FromPageUtils.INSTANCE.getBookType(readState.getBookId()), "epub");
        }
        // The visit counts as a first read when the current page index is below 1.
        if (readState.getCurrentOffsetIndex() < 1) {
            enterPage.set_first("是");
        } else {
            enterPage.set_first("否");
        }
        enterPage.setChapter(readState.getChapterName(readState.getCurrentChapterIndex()));
        enterPage.setCid(readState.getCurrentChapterIndex() + "");
        enterPage.setEvent_time(TimeHelper.Companion.currentTime() + "");
        FromPageUtils.INSTANCE.fillFromIntent(enterPage, getIntent());
        StatisticsTracker.report(enterPage);
    }

    /**
     * Asks the cloud for this book's saved notes. When the first note has a read position for
     * which readState.isBehindCurrent returns true, it is offered through onBookmarkSelected. A
     * database id of -1 means the book has no local record, so nothing is queried.
     */
    private void queryBookmark() {
        long bookId = readState.getBookDbId();
        if (bookId == -1)
            return;
        CloudSyncManager.getInstance().restoreNotes(bookId, new OnCloudListener() {
            @Override
            public void onResult(ArrayList list) {
                // A null result list counts as empty.
                int n = (list == null) ? 0 : list.size();
                if (n > 0) {
                    final NoteData bm = (NoteData) list.get(0);

                    if (bm != null) {
                        if (!StringUtils.isEmpty(bm.readPosition)) {
                            if (readState != null && readState.isBehindCurrent(bm.readPosition)) {
                                onBookmarkSelected(bm);
                            }
                        }
                    }
                }
            }

            @Override
            public void onSuccess(ArrayList list) {
            }

            @Override
            public void onError(int error) {
            }
        });
    }

    /**
     * Posts the prompt through mHandler so it runs on the handler's thread rather than inside the
     * cloud callback.
     */
    private void onBookmarkSelected(NoteData bm) {
        mHandler.post(new CloudBookmarkPrompt(this, bm));
    }

    /**
     * Shared close path: finish() is overridden to call it, so menu exits and error paths all pass
     * through here. It stops the reading tracker, syncs bookmarks, stores the current chapter's
     * page count and progress, releases the session, sets result 4, drops page observers and then
     * finishes through the superclass. Calling this.finish() here would re-enter this method,
     * hence the super calls.
     */
    private void closeReader() {
        ReadingTracker.stop();

        // Bookmark sync failures are caught as Throwable and logged, so they never stop the close.
        if (readState != null) {
            try {
                BookmarkSync.getInstance().syncBookmarks(readState.getBookDbId(),
                        DeviceInfor.deviceBrand + DeviceInfor.deviceModel);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        CartoonHelper.setContinueRead(false);
        if (readState != null) {
            try {
                // The page count comes from the item at the current position in the active
                // adapter. A missing adapter or an empty one throws, and 0 is stored instead.
                PageDataSource adapter = getPageDataSource();
                int position = adapter.findPositionOf(readState.getCurrentChapterIndex(), readState.getCurrentOffsetIndex());
                CartoonBookInfo.CartoonChapter reader = adapter.get(position);
                readState.setPageSize(reader.book.getChapterCount());
            } catch (Exception e) {
                readState.setPageSize(0);
            }
            readState.updateProgress();
            readState.release();
        }

        setResult(4);
        // Observers are removed so the adapters stop receiving scroll-state flags after the close.
        pageObservable.deleteObservers();

        trackClick("comic_close");

        // Callers that started this screen with the requestCode extra set to 4 get a close without
        // animation.
        if (getIntent().getIntExtra("requestCode", 0) == 4) {
            super.finishNoAnim();
        } else {
            super.finish();
        }
        RatingHelper.pendingCheck = true;
    }

    /**
     * Returns the adapter for the current layout. It can be null before switchContentView has
     * created the one readMode asks for.
     */
    private PageDataSource getPageDataSource() {
        PageDataSource adapter;
        if (CartoonHelper.isFullPageMode(readMode)) {
            adapter = pagerAdapter;
        } else {
            adapter = listAdapter;
        }
        return adapter;
    }

    /**
     * Checks whether the book is complete and then opens the recommendation page. isDoubleClick
     * drops repeated taps, and the progress dialog is hidden when any response arrives. Response
     * type 5 parses body.complete_status, where 1 means complete; type 0 opens the page as not
     * complete; other types open nothing.
     */
    private void requestCompleteStatus() {
        if (isDoubleClick()) {
            return;
        }
        APP.showProgressDialog(APP.getString(R.string.dealing_tip));
        RequestUtil.onGetData(false, "https://api.reader.example/store/book/complete_status?book_id=" + cartoonId,
                (isSuccess, requestType, data) -> {
            APP.hideProgressDialog();
            boolean isComplete = false;
            if (requestType == 5) {
                // A body that fails to parse is logged, and no page is opened.
                try {
                    JSONObject result = new JSONObject((String) data).optJSONObject("body");
                    isComplete = result != null && result.optInt("complete_status") == 1;
                    openRecommendPage(isComplete);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestType == 0) {
                openRecommendPage(false);
            }
        });
    }

    /**
     * Starts the last-page recommendation screen with request code 0x3003, which is 12291;
     * onActivityResult closes the reader when that screen returns RESULT_OK.
     */
    private void openRecommendPage(boolean isComplete) {
        Intent intent = new Intent(this, ActivityReadLastPageRecommend.class);
        intent.putExtra("topicId", cartoonId);
        intent.putExtra("topicName", bookName);
        intent.putExtra("isComplete", isComplete);
        intent.putExtra("KEY_CAN_SHOW_RECOMMEND_V2", false);
        safeStartActivityForResult(this, intent, 0x3003);
    }

    /**
     * Shows a retry button on the given chapter's placeholder page after a failed chapter load.
     * Visible views are scanned from the last child. If the container has no children, the error
     * view shows the retry instead; with no container at all, the error view retries only when
     * nothing has loaded yet.
     */
    private void refreshChapterPage(int chapterId) {
        ViewGroup container = getCurrentContainer();
        if (container != null) {
            int size = container.getChildCount();
            if (size > 0) {
                for (int i = size - 1; i >= 0; i--) {
                    CartoonPageView pageView = (CartoonPageView) container.getChildAt(i);
                    CartoonBookInfo.CartoonChapter item = (CartoonBookInfo.CartoonChapter) pageView.getTag(R.id.tag_key);
                    if (BookOpener.isSentinelPage(item) && pageView.getChapterId() == chapterId) {
                        pageView.showRetry();
                    }
                }
            } else {
                errorView.showRetry();
            }
        } else {
            if (chapterMap != null && chapterMap.size() < 1) {
                errorView.showRetry();
            }
        }
    }

    // 刷新页面
    private void refreshAdapters() {
        // Runs on message 910026. It refreshes the network label, and on network type 3 it forces
        // the active adapter to rebind when any visible real page still has no bitmap, so pages
        // left blank are loaded again.
        int netType = DeviceInfor.getNetType(getApplicationContext());
        chapterInfo = BookOpener.getNetworkLabel();
        updateChapterInfo();
        if (netType == 3) {

            boolean nonData = false;
            ViewGroup container = getCurrentContainer();
            if (container != null) {
                int size = container.getChildCount();
                if (size > 0) {
                    // Scans the visible views from the last one; the first real page without a
                    // bitmap is enough to trigger the rebind.
                    for (int i = size - 1; i >= 0; i--) {
                        CartoonPageView view = (CartoonPageView) container.getChildAt(i);
                        CartoonBookInfo.CartoonChapter item = (CartoonBookInfo.CartoonChapter) view.getTag(R.id.tag_key);
                        if (!BookOpener.isSentinelPage(item)) {
                            if (view.getPageBitmap() == null) {
                                nonData = true;
                                break;
                            }
                        }

                    }
                }
            }

            if (nonData) {
                if (CartoonHelper.isFullPageMode(readMode)) {
                    pagerAdapter.notifyDataSetChanged();
                } else {
                    listAdapter.notifyDataSetInvalidated();
                }
            }
        }
    }

    /**
     * 注册广播监听时间和电量变化
     */
    private void registerTimeReceiver() {
        // A new receiver is created on each registration. ACTION_TIME_TICK arrives once a minute.
        // ACTION_BATTERY_CHANGED is a sticky broadcast, delivered right after registration with
        // the current level.
        timeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The book is opened lazily here: while no session exists, the first broadcast
                // after onResume, normally the sticky battery one, calls openBook.
                if (readState == null) {
                    openBook();
                }

                // openBook may reject the id and finish the activity, leaving the session null;
                // the broadcast is then ignored.
                if (readState == null) {
                    return;
                }
                String action = intent.getAction();
                if (Intent.ACTION_TIME_TICK.equals(action)) {
                    BookItem item = readState.getBookItem();
                    if (item != null) {
                        bookName = item.mName;
                        // Each minute tick adds one read record for the open book, refreshes
                        // bookName and updates the clock.
                        TaskMgr.getInstance().addReadRecord(item.mName, item.mFile, item.mBookID, 1);
                    }
                    infoView.updateTime();
                } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                    // Missing extras default to level 0 out of a scale of 100.
                    int level = intent.getIntExtra("level", 0);
                    int scale = intent.getIntExtra("scale", 100);
                    infoView.setBattery(level, scale);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(timeReceiver, filter);
    }


    /**
     * Finds the visible page view whose item matches the current chapter and page and returns its
     * bitmap. It returns null when that page is off screen or not yet loaded. The more menu uses
     * the result for sharing.
     */
    private Bitmap currentPageBitmap() {
        ViewGroup container = getCurrentContainer();
        if (container != null) {
            int size = container.getChildCount();
            for (int i = size - 1; i >= 0; i--) {
                CartoonPageView view = (CartoonPageView) container.getChildAt(i);
                CartoonBookInfo.CartoonChapter item = (CartoonBookInfo.CartoonChapter) view.getTag(R.id.tag_key);
                if (item != null && item.chapterId == readState.getCurrentOffsetIndex()
                        && item.book.bookId == readState.getCurrentChapterIndex()) {
                    return view.getPageBitmap();
                }
            }
        }
        return null;
    }

    /**
     * View that holds the page views for the current layout: the pager in full-page mode, the list
     * otherwise. It is null until switchContentView has looked the views up.
     */
    private ViewGroup getCurrentContainer() {
        ViewGroup container;
        if (CartoonHelper.isFullPageMode(readMode)) {
            container = viewPager;
        } else {
            container = listView;
        }
        return container;
    }

    /**
     * Overscroll hooks attached to both views in switchContentView; each acts only once the
     * matching end flag has been set.
     */
    public CartoonOverScrollListener overScrollListener = new CartoonOverScrollListener() {

        @Override
        public void onScrollPastEnd() {
            if (lastChapterReached) {
                startDownloadCheck();
            }
        }

        @Override
        public void onScrollPastStart() {
            if (firstChapterReached) {
                APP.showToast(R.string.tip_already_first_chapter);
            }
        }
    };

    /**
     * Pager callbacks. Scroll states 0 and 1 notify observers with true and state 2 with false,
     * and a selected page updates the reading position.
     */
    public class PageChangeListener implements CartoonViewPager.PageChangeCallback {

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case 0:
                case 1:
                    pageObservable.notifyObservers(true);
                    break;
                case 2:
                    pageObservable.notifyObservers(false);
                    break;
            }
        }

        @Override
        public void onPageScrolled(int positionOffset, float offsetPercent, int position) {
        }

        /**
         * Moves the reading position to the selected page. A selected end item with chapterId
         * Integer.MIN_VALUE requests the chapter before the first loaded one, and one with
         * Integer.MAX_VALUE requests the chapter after the last. For example, with chapters 4 to 6
         * loaded, the request is for 3 or 7.
         */
        @Override
        public void onPageSelected(int position) {
            CartoonBookInfo.CartoonChapter item = pagerAdapter.get(position);
            if (item == null)
                return;
            if (item.book != null) {
                readState.setCurrentPosition(item.book.bookId, item.chapterId);
                updateChapterText(item);
                updateChapterInfo();
            }
            if (item.chapterId == Integer.MIN_VALUE) {
                requestChapter(pagerAdapter.getFirstChapterId() - 1, 11);
            } else if (item.chapterId == Integer.MAX_VALUE) {
                requestChapter(pagerAdapter.getLastChapterId() + 1, 11);
            }
        }

    }

    /**
     * List callbacks that mirror the pager: when scrolling goes idle they settle the position and
     * fetch neighbours; other states only forward the flag.
     */
    public class ListScrollListener implements CartoonListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AdapterView adapterView, int scrollState) {
            switch (scrollState) {
                case 0:
                    pageObservable.notifyObservers(true);
                    int firstVisibleItem = listView.getFirstVisiblePosition();
                    int visibleCount = listView.getChildCount();
                    int total = listAdapter.getCount();
                    // Example: first visible item 10 with 4 children gives last visible item 13.
                    // The whole range must lie inside the adapter count, or this step is skipped.
                    int lastVisibleItem = firstVisibleItem + visibleCount - 1;
                    // Read before the position update below, so neighbour requests count from the
                    // chapter that was current when scrolling stopped.
                    int chapterId = readState.getCurrentChapterIndex();
                    updateChapterInfo();
                    if (firstVisibleItem < 0 || firstVisibleItem >= total || lastVisibleItem < 0
                            || lastVisibleItem >= total) {
                        break;
                    }
                    CartoonBookInfo.CartoonChapter first = (CartoonBookInfo.CartoonChapter) listAdapter.getItem(firstVisibleItem);
                    CartoonBookInfo.CartoonChapter second = (CartoonBookInfo.CartoonChapter) listAdapter.getItem(lastVisibleItem);
                    if (first == null || second == null) {
                        break;
                    }
                    if (first.book != null) {
                        updateChapterText(first);
                        readState.setCurrentPosition(first.book.bookId, first.chapterId);
                    }
                    // An end item at the top requests the previous chapter, and one at the bottom
                    // requests the next; the top check wins when both are visible.
                    if (first.chapterId == Integer.MIN_VALUE) {
                        requestChapter(chapterId - 1, 11);
                    } else if (second.chapterId == Integer.MAX_VALUE) {
                        requestChapter(chapterId + 1, 11);
                    }
                    break;
                case 1:
                    pageObservable.notifyObservers(true);
                    break;
                case 2:
                    pageObservable.notifyObservers(false);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScroll(AdapterView adapterView, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // Tracks the top item continuously while scrolling. It writes the position and chapter
            // text only when the chapter or page differs, so repeated callbacks for the same item
            // change nothing.
            CartoonBookInfo.CartoonChapter item = (CartoonBookInfo.CartoonChapter) listAdapter.getItem(firstVisibleItem);
            if (item == null || item.book == null) {
                return;
            }

            if (readState.currentPage != item.book.bookId || readState.currentOffset != item.chapterId) {
                readState.setCurrentPosition(item.book.bookId, item.chapterId);
                updateChapterText(item);
            }
        }

    }

    /**
     * Channel for scroll-state flags. Adapters registered through setObserver get true when
     * scrolling is idle or dragging and on resume, and false while settling or on pause.
     */
    public ChangeObservable pageObservable = new ChangeObservable();

    /**
     * java.util.Observable notifies only after setChanged and clears that mark after each
     * notification. Calling setChanged here makes every notifyObservers call reach the observers.
     */
    public class ChangeObservable extends Observable {

        @Override
        public void notifyObservers(Object arg) {
            setChanged();
            super.notifyObservers(arg);
        }
    }

    /**
     * Retry callbacks from page views. Without a network (type -1), a toast is shown, but the
     * retry still goes ahead. A page retry resets the loader state before asking again for that
     * single page.
     */
    public CartoonPageView.ReloadListener pageLoadListener = new CartoonPageView.ReloadListener() {

        @Override
        public void onReloadPage(CartoonBookInfo.CartoonChapter reader) {
            if (Device.getNetworkType() == -1) {
                APP.showToast(R.string.booklist_nonet_toast);
            }
            readState.pageLoader.resetState();
            readState.requestPage(reader, 11);
        }

        @Override
        public void onReloadChapter(int chapterId) {
            if (Device.getNetworkType() == -1) {
                APP.showToast(R.string.booklist_nonet_toast);
            }
            requestChapter(chapterId, 11);
        }
    };

    /**
     * Called when scrolling past the final chapter. A missing book id or "0" only shows the
     * last-page toast; otherwise continue-read is turned off and the completion status is
     * requested. Exceptions are logged.
     */
    private void startDownloadCheck() {
        try {
            if (readState.getBookId() == null || readState.getBookId().trim().equals("0")) {
                APP.showToast(R.string.tip_already_last_page);
                return;
            }
            CartoonHelper.setContinueRead(false);
            requestCompleteStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves forward: the pager by one page, the list by half the display height over 200 ms, for
     * example 960 px on a 1920 px screen. Used by volume up and by menu action 910022.
     */
    private void scrollPageDown() {
        if (CartoonHelper.isFullPageMode(readMode)) {
            if (viewPager != null) {
                viewPager.scrollForward();
            }
        } else {
            if (listView != null) {
                listView.smoothScrollBy(DeviceInfor.DisplayHeight(getApplicationContext()) / 2, 200);
            }
        }
    }

    /**
     * Mirror of scrollPageDown with a negative distance; used by volume down and by action 910024.
     */
    private void scrollPageUp() {
        if (CartoonHelper.isFullPageMode(readMode)) {
            if (viewPager != null) {
                viewPager.scrollBackward();
            }
        } else {
            if (listView != null) {
                listView.smoothScrollBy(-DeviceInfor.DisplayHeight(getApplicationContext()) / 2, 200);
            }
        }
    }

    private void showBrightnessWindow() {

        WindowReadBright brightWindow = new WindowReadBright(getApplicationContext());
        brightWindow.isImmersive = DeviceInfor.isCanImmersive(getApplicationContext())
                && ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive;
        brightWindow.setListenerWindowStatus(new ListenerWindowStatus() {

            @Override
            public void onOpened(int windowId) {
            }

            @Override
            public void onClosed(int windowId) {
                SystemBarUtil.closeNavigationBar(ActivityCartoon.this);
                if (SPHelper.getInstance().getBoolean("is_first_bright_tip", true)) {
                    SPHelper.getInstance().setBoolean("is_first_bright_tip", false);
                    final GroupButtonDialog tipDialog = new GroupButtonDialog(ActivityCartoon.this);
                    View view = LayoutInflater.from(APP.getAppContext()).inflate(R.layout.alert_bright_tip, null);
                    tipDialog.setTitle(R.string.bright_tip_title);

                    String tip_pre = APP.getString(R.string.bright_tip_pre);
                    String tip_next = APP.getString(R.string.bright_tip_next);
                    SpannableString span = new SpannableString(tip_pre + "[image]" + tip_next);
                    Drawable icon = getResources().getDrawable(R.drawable.menu_light_icon1);
                    icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                    span.setSpan(new CenteredImageSpan(icon), tip_pre.length(),
                            tip_pre.length() + "[image]".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((TextView) view.findViewById(R.id.bright_tip_text)).setText(span);
                    tipDialog.setCenterContent(view);
                    tipDialog.setCanceledOnTouchOutside(false);

                    int textRecId = APP.getResources().getColor(R.color.color_font_default_title_dialog);
                    int sButtonBackground = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
                    int iButtonBackground = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
                    tipDialog.setButtons(R.array.ok, new Boolean[]{true}, textRecId, sButtonBackground,
                            iButtonBackground);
                    tipDialog.setCompoundListener(new Listener_CompoundChange() {
                        @Override
                        public void onCompoundChangeListener(View view, CharSequence message,
                                                             int resultCode, Object tag) {
                            tipDialog.dismiss();
                        }
                    });
                    tipDialog.show();
                }
            }
        });
        brightWindow.setBrightState(100, 10, (int) (ConfigMgr
                        .getInstance().getReadConfig().mBrightness * 100),
                1,
                ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness);

        boolean darkMode = ConfigMgr.getInstance().getReadConfig().mUseTheme.startsWith("theme_bg_yejian");
        ConfigMgr.getInstance().getGeneralConfig().changeNight(darkMode);
        if (!ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            ConfigMgr.getInstance().getGeneralConfig()
                    .changeReadStyleRec(ConfigMgr.getInstance().getReadConfig().mUseTheme);
        } else {
            TaskMgr.getInstance().addFeatureTask(9);
        }

        brightWindow.setListenerBright(new ListenerBright() {

            public boolean firstChange = false;

            @Override
            public void onChangeBright(float value) {
                if (!firstChange) {
                    firstChange = true;
                    SPHelper.getInstance().setBoolean("first_get_bright", false);
                }
                configChanger.brightnessTo(value / 100);
                configChanger.enableAutoBrightness(false);
                brightWindow.sysBright = false;
                BEvent.event("lumi_setting", String.valueOf(value));
                brightWindow.applySysBright(ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness);
                setBrightnessToConfig();
            }

            @Override
            public void onSwitchSys(boolean enable) {
                configChanger.enableAutoBrightness(enable);
                if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
                    setBrightnessToSystem();
                    BEvent.event("systemLumi", 1);
                } else {
                    setBrightnessToConfig();
                    BEvent.event("systemLumi", 0);
                }
            }

            @Override
            public void onSwitchNight(boolean enable) {
            }
        });
        mControl.show(900000001, brightWindow);
    }

    /**
     * Handles the first-chapter message. The toast is shown every time, but the head placeholder
     * is removed only once. The view position is then reduced by one, but not below 0, to match
     * the shift from removing the leading item; for example, pager item 3 becomes 2.
     */
    private void handleFirstChapter() {
        APP.showToast(R.string.tip_already_first_chapter);
        if (firstChapterReached) {
            return;
        }
        PageDataSource adapter = getPageDataSource();
        if (adapter != null) {
            adapter.removeHeadPlaceholder();
            if (CartoonHelper.isFullPageMode(readMode)) {
                int firstVisibleItem = viewPager.getCurrentItem() - 1;
                if (firstVisibleItem < 0) {
                    firstVisibleItem = 0;
                }
                pagerAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(firstVisibleItem);
            } else {
                int firstVisibleItem = listView.getFirstVisiblePosition() - 1;
                if (firstVisibleItem < 0) {
                    firstVisibleItem = 0;
                }
                listView.setSelection(firstVisibleItem);
            }
        }
        firstChapterReached = true;
    }

    /**
     * 横竖屏单多页处理
     **/
    private void switchContentView(int mode) {
        // Switches between the list layout (modes 2 and 8) and the pager layout (modes 1 and 4);
        // other modes change nothing. The pager's visibility before the switch tells which adapter
        // is current; that adapter's position for the current chapter and page is read, its data
        // is handed to the other adapter, and that position is restored, so the reader stays on
        // the same page. Without a session it does nothing.
        if (readState == null) {
            return;
        }
        // The views are looked up once and get the overscroll hooks on first use.
        if (viewPager == null) {
            viewPager = findViewById(R.id.cartoon_content_vp);
            viewPager.setOverScrollListener(overScrollListener);
        }

        if (listView == null) {
            listView = findViewById(R.id.cartoon_content_lv);
            listView.setOverScrollListener(overScrollListener);
        }

        PageDataSource adapter = (viewPager != null && viewPager.getVisibility() == View.VISIBLE ? pagerAdapter
                : listAdapter);
        switch (mode) {
            case 2:
            case 8: {
                int oldIndex = adapter == null ? 0 : adapter.findPositionOf(readState.getCurrentChapterIndex(), readState.getCurrentOffsetIndex());
                viewPager.setVisibility(View.GONE);
                // The hidden view's listener is removed so that it no longer writes positions into
                // the session.
                viewPager.setOnPageChangeListener(null);
                listView.setVisibility(View.VISIBLE);
                if (listAdapter == null) {
                    listAdapter = new CartoonPageAdapter(getApplicationContext(), readState, pageLoadListener);
                    listAdapter.setObserver(pageObservable);
                    listView.setAdapter(listAdapter);
                }

                listView.setOnScrollListener(new ListScrollListener());
                // With no previous adapter, there is no data to copy, and position 0 is used.
                listAdapter.setData(adapter == null ? null : adapter.getData());
                listAdapter.notifyDataSetChanged();
                listView.setSelection(oldIndex);

                break;
            }

            case 1:
            case 4: {
                int oldIndex = adapter == null ? 0 : adapter.findPositionOf(readState.getCurrentChapterIndex(), readState.getCurrentOffsetIndex());
                listView.setVisibility(View.GONE);
                listView.setOnScrollListener(null);
                viewPager.setVisibility(View.VISIBLE);

                if (pagerAdapter == null) {
                    pagerAdapter = new CartoonPagerAdaper(getApplicationContext(),
                            readState, pageLoadListener);
                    pagerAdapter.setObserver(pageObservable);
                    viewPager.setAdapter(pagerAdapter);
                }

                viewPager.setOnPageChangeListener(new PageChangeListener());
                pagerAdapter.setData(adapter == null ? null : adapter.getData());

                pagerAdapter.notifyDataSetChanged();
                viewPager.showPage(oldIndex, false);
                break;
            }

            default:
                break;
        }
    }

    /**
     * Closes the main menu when it is open; otherwise it builds a new read window with its
     * listeners and shows it. When immersive mode applies, the show is posted after 100 ms,
     * otherwise at once. The posted step checks again whether the menu can be closed or opened,
     * since the state may have changed in between.
     */
    private void toggleMenu() {
        if (mControl.canCloseMenu()) {
            mControl.dissmiss(900000000);
            trackClick("comic_close_menu");
            return;
        }
        if (!mControl.canOpenMenu()) {
            return;
        }
        SystemBarUtil.openNavigationBar(this);

        readWindow = new WindowCartoonRead(ActivityCartoon.this);

        // When the config hides the system bar, the bar is shown while the menu is open and the
        // window gets top padding for it; onClosed hides the bar again.
        if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
            showSystemStatusBar();
            SystemBarUtil.setSystemBarEnabled(systemBarManager, true);
            readWindow.setBarPadding(IMenu.MENU_HEAD_HEI);
        }
        readWindow.isImmersive = DeviceInfor.isCanImmersive(getApplicationContext())
                && ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive;
        readWindow.setNightCheck(ConfigMgr.getInstance().getGeneralConfig().mEnableNight);
        readWindow.setCol(4);
        readWindow.setMenus(IMenu.initCartoonReadMenu(getApplicationContext()));
        try {
            // A failed name lookup is logged and leaves the title unset.
            setReaderTitle(readState.getChapterName(readState.getCurrentChapterIndex() - 1));
        } catch (Exception e) {
            e.printStackTrace();
        }

        readWindow.setListenerWindowStatus(new ListenerWindowStatus() {

            @Override
            public void onOpened(int windowId) {
                BEvent.umEvent("book_reading_operation",
                        UmengEvents.buildMap("operation", "cartoon_open_menu", "book_id", TextUtils.isEmpty(cartoonId) ? "null" : cartoonId));
            }

            @Override
            public void onClosed(int windowId) {

                if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
                    SystemBarUtil.setSystemBarEnabled(systemBarManager, false);
                    hideSystemStatusBar();
                }
                // The navigation bar stays open while a window with id 900000001, the id the style
                // and setting panels use, is still showing.
                if (!mControl.isShowing(900000001)) {
                    SystemBarUtil.closeNavigationBar(ActivityCartoon.this);
                }
                // Ends a Pre/Next jump, so later chapter loads keep the current position instead
                // of jumping to their first page.
                chapterJumping = false;
                BEvent.umEvent("book_reading_operation",
                        UmengEvents.buildMap("operation", "cartoon_close_menu", "book_id", TextUtils.isEmpty(cartoonId) ? "null" : cartoonId));
            }
        });

        readWindow.setListenerBright(new ListenerBright() {
            @Override
            public void onSwitchNight(boolean open) {
                // Switching night mode turns off automatic night, applies the choice to the config
                // and theme, and adds or removes the night overlay on the decor view.
                if (nightView == null) {
                    return;
                }
                NightThemeManager.autoNightEnabled = false;
                configChanger.applyNightMode(open, false, true);
                NightThemeManager.applyNightTheme(ActivityCartoon.this, true);

                if (open) {
                    NightThemeManager.addNightView(getWindow().getDecorView());
                    nightView.setVisibility(View.VISIBLE);
                    trackClick("comic_night");
                } else {
                    NightThemeManager.removeNightView(getWindow().getDecorView());
                    nightView.setVisibility(View.GONE);
                    trackClick("comic_light");
                }
            }

            @Override
            public void onSwitchSys(boolean enable) {
            }

            @Override
            public void onChangeBright(float progress) {
            }
        });

        readWindow.setListenerMenuBar(new ListenerMenuBar() {
            @Override
            public void onMenuBar(int windowId, int btnId, int left, int top) {
                // Menu bar buttons by id: 3 adds a bookmark, 18 opens the REWARD URL for the book,
                // 20 deletes the bookmark here, 21 starts fragment 1 with the author and book id,
                // 33 closes the reader, 34 opens downloads, 35 opens comments, and 36 opens the
                // more menu.
                switch (btnId) {
                    case 3:
                        addBookmark();
                        trackClick("comic_more_add_bookmark");
                        break;
                    case 18:
                        Online.startOnlineURL(ActivityCartoon.this, URL.REWARD + readState.getBookId(), false);
                        break;
                    case 20: {
                        // Deletes only the first stored mark at the current position, after
                        // sending its key to cloud note sync through saveBookmark.
                        if (readState.hasBookmark()) {
                            ArrayList<ReadState> bm = DBAdapter
                                    .getInstance().queryBookMarksByPosition(readState.getBookItem().mID, readState.getCurrentPosition());
                            if (bm != null && bm.size() > 0) {
                                ReadState bookMark = bm.get(0);
                                saveBookmark(cartoonId, bookMark);
                                DBAdapter.getInstance().deleteBookMark(bookMark.startTime);
                            }
                        }
                        trackClick("comic_more_delete_bookmark");
                        break;
                    }
                    case 21: {
                        Bundle bundle = new Bundle();
                        bundle.putString(BookDetailFragment.AUTHOR_KEY, readState.getBookItem().mAuthor);
                        bundle.putString("mBookId", cartoonId);
                        BookStoreFragmentManager.getInstance().startFragment(1, bundle);
                        break;
                    }
                    case 33: {
                        mControl.dissmiss(windowId);
                        // Finishing is delayed 200 ms after the menu is dismissed; finish then
                        // runs closeReader.
                        mHandler.postDelayed(() -> finish(), 200L);
                        break;
                    }
                    case 34: {
                        mControl.dissmiss(windowId);
                        Intent intent = new Intent(getApplicationContext(), ActivityCartoonDownloadNew.class);
                        intent.putExtra("bookId", readState.getBookId());
                        intent.putExtra("toType", 0);
                        safeStartActivity(ActivityCartoon.this, intent);
                        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in,
                                R.anim.push_left_out);
                        trackClick("comic_download");
                        break;
                    }
                    case 35: {
                        if (isDoubleClick()) {
                            break;
                        }
                        mControl.dissmiss(windowId);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DetailCommentFragment.show(cartoonId, false);
                            }
                        }, 250);
                        trackClick("comic_comment");
                        break;
                    }

                    case 36: {
                        // Places the more menu, 196 dp wide, below the menu header plus 54 dp, and
                        // moves it left when it would cross the right screen edge. Example at
                        // density 3: width 1080, menu 588 px, tap at left 600 gives 1188 > 1080,
                        // so left becomes 1080 - 588 - 12 = 480.
                        int MENU_W = Util.dipToPixel(APP.getAppContext(), 196);
                        int mLy = DeviceInfor.DisplayWidth(ActivityCartoon.this);
                        top = IMenu.getIMenuHeadHei() + Util.dipToPixel(APP.getAppContext(), 54);
                        if ((mLy - (left + MENU_W)) < 0) {
                            left = mLy - MENU_W - Util.dipToPixel(APP.getAppContext(), 4);
                        }

                        // Removes any share picture already written for this position before the
                        // menu receives the current page bitmap, which may be null.
                        FILE.delete(BookOpener.getSharePicPath(readState.getCurrentPosition()));

                        Bitmap bitmap = currentPageBitmap();
                        ReadMoreMenu readMoreMenu = new ReadMoreMenu(Integer.parseInt(readState.getBookId()));
                        readMoreMenu.show(ActivityCartoon.this, mControl, this, false, left, top, MENU_W, bitmap);
                        trackClick("comic_more");
                        break;
                    }

                    default:
                        break;
                }
            }

            // Logs a fixed trace line, then starts the activity unless the intent is null.
            public void safeStartActivity(Activity activity, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                activity.startActivity(intent);
            }
        });
        readWindow.setIWindowMenu(new MenuItemCallback() {
            @Override
            public void onMenuItemShow(MenuItem item, View v) {
            }

            @Override
            public void onMenuItemClick(MenuItem item, View v) {
                if (item == null) {
                    return;
                }
                // Menu items by id: 2 opens the setting window, 1 opens the chapter list after 300
                // ms, 3 opens the page-style window, and 4 opens the settings screen after 200 ms.
                switch (item.mId) {
                    case 2:
                        showSettingWindow();
                        trackClick("comic_setting");
                        break;

                    case 1:
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The night overlay is added over the decor view while the chapter
                                // list is open, and a posted step removes it when the list closes.
                                chapterListWindow = CartoonWindowChapList
                                        .show(mControl, readState.getCurrentChapterIndex(), readState.getBookId(),
                                                readState.getBookItem().mName);
                                chapterListWindow
                                        .setListenerWindowStatus(new ListenerWindowStatus() {
                                            @Override
                                            public void onOpened(int windowId) {
                                            }

                                            @Override
                                            public void onClosed(int windowId) {
                                                mHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        NightThemeManager.removeNightView(getWindow().getDecorView());
                                                    }
                                                });
                                            }
                                        });
                                NightThemeManager.addNightView(getWindow().getDecorView());
                            }
                        }, 300);
                        trackClick("comic_chapter");
                        break;

                    case 3: {
                        pageStyle();
                        break;
                    }

                    case 4:
                        trackClick("comic_more_setting");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent it = new Intent(ActivityCartoon.this, ActivitySettingCartoon.class);
                                safeStartActivity(ActivityCartoon.this, it);
                                Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in,
                                        R.anim.push_left_out);
                            }
                        }, 200);
                        break;
                }
            }

            // Same wrapper as in the menu bar listener: logs a trace line and skips a null intent.
            public void safeStartActivity(Activity activity, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                activity.startActivity(intent);
            }
        });
        // Fills in the slider and the chapter buttons before the window is shown below.
        setupReadWindow(readWindow);

        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (mControl.canCloseMenu()) {
                    mControl.dissmiss(900000000);
                    return;
                }
                if (!mControl.canOpenMenu()) {
                    return;
                }

                mControl.show(900000000, readWindow);
                trackClick("comic_open_menu");
            }
        }, DeviceInfor.isCanImmersive(getApplicationContext())
                && ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive ? 100 : 0);
    }

    /**
     * Handles the end-of-book message. The flag chooses which toast appears. chapterEndReached is
     * set every time and later passed to closeBook in onPause. Only the first call removes the
     * tail placeholder; in the pager, the index is then clamped to the new size, so index 10 with
     * a new size of 10 becomes 9.
     */
    private void handleChapterEnd(boolean refreshList) {
        chapterEndReached = true;
        if (refreshList) {
            APP.showToast(R.string.cartoon_read_over);
        } else {
            APP.showToast(R.string.cartoon_read_lastest_chapter);
        }
        if (lastChapterReached) {
            return;
        }
        PageDataSource adapter = getPageDataSource();
        if (adapter != null) {
            adapter.removeTailPlaceholder();
            if (CartoonHelper.isFullPageMode(readMode)) {
                int index = viewPager.getCurrentItem();
                if (index >= adapter.getSize()) {
                    index = adapter.getSize() - 1;
                }
                pagerAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(index);
            } else {
                int firstVisible = listView.getFirstVisiblePosition();
                if (firstVisible >= adapter.getSize()) {
                    firstVisible = adapter.getSize() - 1;
                }
                listAdapter.notifyDataSetChanged();
            }
        }
        lastChapterReached = true;
    }

    /**
     * Runs from onResume. It first clears pending 451 messages and stores the system timeout; if
     * the setting is missing, that is logged and the earlier saved value kept. When a custom
     * light-up time is set, that time is written, at least 15000 ms; 5 minutes gives 300000 ms.
     */
    private void saveScreenTimeout() {
        mHandler.removeMessages(451);
        int rest_mind_time = ConfigMgr.getInstance().getReadConfig().mRestMindTime;

        try {
            savedScreenTimeout = android.provider.Settings.System.getInt(getContentResolver(),
                    android.provider.Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (android.provider.Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        int lightUpTime = ConfigMgr.getInstance().getReadConfig().mCustomLightUpTime * 60 * 1000;
        if (lightUpTime != 0) {
            screenTimeout = (lightUpTime <= 15 * 1000 ? 15 * 1000 : lightUpTime);
            brightnessOverridden = true;
            // Non-silent mode: without write permission, the method still writes nothing, and
            // brightnessOverridden stays true.
            applyScreenTimeout(false);
        }
    }

    /**
     * Asks how pages should load on the current network. Button result -1 disables the alert
     * through CartoonHelper; 0 and 1 set the page loader's gate to false and to true. The
     * analytics value is the result plus one, so -1, 0 and 1 are logged as 0, 1 and 2. Cancelling
     * sets the gate to false and logs 2.
     */
    private void showNetTip() {
        if (netTipDialog != null && netTipDialog.isShowing()) {
            return;
        }
        netTipDialog = new GroupButtonDialog(ActivityCartoon.this);
        netTipDialog.setCanceledOnTouchOutside(false);
        netTipDialog.setTitle(R.string.tanks_tip);
        netTipDialog.setMessage(R.string.cartoon_read_net_tip);
        Boolean[] defaultResult = new Boolean[]{false, false, true};

        int sButtonBackground = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
        int iButtonBackground = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
        int textRecId = APP.getResources().getColor(R.color.color_font_default_title_dialog);

        netTipDialog.setButtons(R.array.cartoon_net_alert, defaultResult, textRecId,
                sButtonBackground, iButtonBackground);
        netTipDialog.setCompoundListener(new Listener_CompoundChange() {
            @Override
            public void onCompoundChangeListener(View view, CharSequence message,
                                                 int resultCode, Object tag) {
                if (resultCode == -1) {
                    CartoonHelper.setNetAlertEnable(false);
                } else {
                    if (resultCode == 0) {
                        readState.pageLoader.setGate(false);
                    } else if (resultCode == 1) {
                        readState.pageLoader.setGate(true);
                    }
                }
                if (netTipDialog != null && netTipDialog.isShowing()) {
                    netTipDialog.dismiss();
                }
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("set", (resultCode + 1) + "");
                BEvent.event("readTip_click", hashMap);
            }
        });
        netTipDialog.setCancelCallback(new CancelCallback() {
            @Override
            public void onCancel(Object tag) {
                readState.pageLoader.setGate(false);
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("set", "2");
                BEvent.event("readTip_click", hashMap);
            }
        });
        if (!netTipDialog.isShowing()) {
            netTipDialog.show();
        }
    }

    /**
     * Called from loadBook so that a tip left open from the previous book is cancelled before the
     * next one loads.
     */
    private void dismissNetTip() {
        if (netTipDialog != null && netTipDialog.isShowing()) {
            netTipDialog.cancel();
        }
    }

    /**
     * Callback query: returns true when any stored mark's summary equals the current position
     * string, and false when there is no book item or no mark.
     */
    @Override
    public boolean isBookmarked() {
        BookItem book = readState.getBookItem();
        List<ReadState> bookmarks = (book == null) ? null :
                DBAdapter.getInstance().queryBookMarksA(book.mID);
        if (bookmarks != null) {
            for (ReadState bookMark : bookmarks) {
                if (readState.getCurrentPosition().equals(bookMark.summary)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Looks up the bottom bar, the error view and the night overlay; the overlay starts visible
     * when night mode is on in the general config.
     */
    private void initViews() {
        infoView = (CartoonInfoView) findViewById(R.id.cartoon_bottom_info_layout);
        errorView = (CartoonPageView) findViewById(R.id.cartoon_loading_error_view);
        nightView = findViewById(R.id.cartoon_night_view);
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            nightView.setVisibility(View.VISIBLE);
        } else {
            nightView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the page-style window. The page button toggles the layout: going from scroll to full
     * page uses mode 1 in portrait or 4 in landscape, going back to scroll uses 2 or 8, each only
     * when CartoonHelper allows the mode, and setReadModeBits saves the choice. The screen button
     * flips the orientation when mode 12 (in portrait) or 3 (in landscape) is allowed. Both
     * buttons do nothing before a chapter has loaded.
     */
    private void pageStyle() {
        WindowCartoonPageStyle styleWindow = new WindowCartoonPageStyle(this);
        styleWindow.isImmersive = DeviceInfor.isCanImmersive(getApplicationContext())
                && ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive;
        styleWindow.setListenerWindowStatus(new ListenerWindowStatus() {

            @Override
            public void onOpened(int windowId) {
            }

            @Override
            public void onClosed(int windowId) {
                SystemBarUtil.closeNavigationBar(ActivityCartoon.this);
            }
        });
        styleWindow.setOnPageStyleClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (chapterMap == null || chapterMap.size() == 0) {
                    return;
                }
                boolean isPortrait = isScreenPortrait();
                // Logged as 2 for a switch to full page, 1 for a switch to scroll, and 0 when
                // another view was clicked.
                int set = 0;
                int id = v.getId();
                if (id == R.id.cartoon_menu_page_h) {
                    boolean oneByOne = CartoonHelper.isFullPageMode(readMode);
                    if (!oneByOne) {
                        styleWindow.setPageItemSelector(true);
                        int mode = isPortrait ? 1 : 4;
                        set = 2;
                        if (CartoonHelper.isReadModeEnabled(readMode, mode)) {
                            switchContentView(mode);
                            CartoonHelper.setReadModeBits(isPortrait, readMode, mode);
                        }
                    } else {
                        styleWindow.setPageItemSelector(false);
                        set = 1;
                        int mode = isPortrait ? 2 : 8;
                        if (CartoonHelper.isReadModeEnabled(readMode, mode)) {
                            switchContentView(mode);
                            CartoonHelper.setReadModeBits(isPortrait, readMode, mode);
                        }
                    }
                }
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("set", String.valueOf(set));
                // Logs type 1 when readMode is 0, and 0 otherwise.
                hashMap.put("type", String.valueOf(readMode == 0 ? 1 : 0));
                BEvent.event("pageTurn_mode", hashMap);
                TaskMgr.getInstance().addFeatureTask(12);
            }
        });

        styleWindow.setOnScreenClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (chapterMap == null || chapterMap.size() == 0) {
                    return;
                }
                boolean isPortrait = isScreenPortrait();
                int mode = isPortrait ? 12 : 3;
                if (CartoonHelper.isReadModeEnabled(readMode, mode)) {
                    // Requests portrait when currently in landscape, and landscape when in
                    // portrait.
                    setOrientationMode(isPortrait ? false : true);
                    mControl.dissmiss(styleWindow.getId());
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("tg", String.valueOf(isPortrait ? 1 : 0));
                    hashMap.put("type", String.valueOf(readMode == 0 ? 1 : 0));
                    BEvent.event("screenDirc_mode", hashMap);
                }
            }
        });
        mControl.show(900000001, styleWindow);
        styleWindow.setPageItemSelector(CartoonHelper.isFullPageMode(readMode));
        styleWindow.updateStyle(isScreenPortrait(), readMode);
    }

    /**
     * Empties chapterMap and both adapters, then sets each adapter on its view again so the views
     * rebind to empty data; loadBook calls it before loading a book from scratch.
     */
    private void clearAdapters() {
        if (chapterMap != null) {
            chapterMap.clear();
        }
        if (pagerAdapter != null) {
            pagerAdapter.clear();
            viewPager.setAdapter(pagerAdapter);
        }
        if (listAdapter != null) {
            listAdapter.clear();
            listView.setAdapter(listAdapter);
        }
    }

    private boolean showAddShelfDialog() {
        if (!CartoonHelper.cartoonFlag || !CartoonHelper.continueRead) {
            return false;
        }
        APP.showDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.wether_add_shelf),
                new ListenerDialogEvent() {
                    @Override
                    public void onEvent(int what, Object positive, Object tag, int arg1) {
                        if (what == 2) {
                            return;
                        }
                        Boolean checked = (Boolean) positive;
                        if (readState != null && !checked) {
                            // 不加入书架清除已读章
                            readState.deleteBook();
                        }
                        closeReader();
                    }
                }, null);


        return true;
    }

    private boolean showPopupIfNeeded() {
        if (popupManager != null && readState != null) {
            int separateChapterId = readState.currentPage;
            if (separateChapterId > 2 && separateChapterId < readState.totalCount) {
                PopupWelfareConfig config = popupManager.getReadConfig();
                if (config != null) {
                    popupManager.showRechargeWelfare(config);
                    popupManager.removeReadConfig();
                    return true;
                }
            }

            if (feeTplShown && !paid) {
                PopupWelfareConfig config = popupManager.getRechargeConfig();
                if (config != null) {
                    popupManager.showRechargeWelfare(config);
                    popupManager.removeRechargeConfig();
                    return true;
                }
            }
            if (separateChapterId >= readState.totalCount) {
                PopupRecommondBookListConfig config = popupManager.getRecommendBookConfig();
                if (config != null) {
                    popupManager.showRecommendBook(config, readState.getBookId());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Opens the intent's book. A cartoonId that is not an int shows an error and finishes.
     * Otherwise, a fresh session is created at the intent's chapter and page, its loader is reset,
     * and loadBook sends the first request. When the session reports this id, loadBook keeps it
     * and only closes its loader. EventOpenBookSuccess is posted once the request has been sent,
     * not after the chapter has loaded.
     */
    public void openBook() {
        try {
            Integer.parseInt(cartoonId);
        } catch (Exception e) {
            APP.showToast(R.string.diagnose_abnormal);
            finish();
            return;
        }

        readState = new BookSession(cartoonId, paintId, pageId);
        readState.pageLoader.resetState();
        loadBook(cartoonId, paintId, pageId);
        EventBusHelper.post(new EventOpenBookSuccess(cartoonId));
    }

    /**
     * Hides the navigation bar only when none of the windows with ids 900000001, 900000000 and
     * 800000000 is showing.
     */
    public void updateNavigationBar() {
        if (!mControl.isShowing(900000001)
                && !mControl.isShowing(900000000)
                && !mControl.isShowing(800000000)) {
            SystemBarUtil.closeNavigationBar(this);
        }
    }

    /**
     * Handles a page bitmap result. Results for another book, such as one still arriving after a
     * book switch, are ignored. The bitmap goes to the matching visible view, and the pages are
     * cached with the chapter info, which is null when that chapter is not in chapterMap.
     */
    private void onLoadResult(PageLoadResult icon) {
        if (icon == null) {
            return;
        }
        if (icon.bookId == null) {
            return;
        }
        if (readState == null) {
            return;
        }
        if (icon.bookId.equals(readState.getBookId())) {
            setPageBitmap(icon.icon, icon.chapterId, icon.code);
            CartoonBookInfo item = chapterMap.get(icon.chapterId);
            readState.cachePages(item, icon.bookId, icon.chapterId, icon.code);
        }
    }

    /**
     * Updates the open main menu for a page: slider range over the chapter's page count,
     * positioned at this page, plus chapter name, page text and title. Returns when the menu is
     * not showing.
     */
    private void onPageLoaded(CartoonBookInfo.CartoonChapter item) {
        if (!mControl.isShowing(900000000)) {
            return;
        }
        if (item == null || item.book == null) {
            return;
        }

        readWindow.setRemindVisible(View.VISIBLE);
        readWindow.setJumpRange(item.book.getChapterCount(), 1, item.chapterId);
        readWindow.setChapName(item.book.bookName);
        readWindow.setPageText(item.chapterId, item.book.getChapterCount());
        setReaderTitle(item.book.bookName);
    }

    private void setReaderTitle(String title) {
        if (readWindow != null && title != null) {
            readWindow.setTitle(title);
        }
    }

    /**
     * Menu actions arriving through message 910021; unknown codes, including the 0 used for a
     * missing payload, do nothing.
     */
    private void dispatchMenuAction(int action) {
        switch (action) {
            case 910022:
                scrollPageDown();
                break;
            case 910023:
                toggleMenu();
                break;
            case 910024:
                scrollPageUp();
                break;
            default:
                break;
        }
    }

    /**
     * Loads a book from scratch at the given chapter and page. The end flags and chapter text are
     * reset, and any network tip is closed. A different id releases the old session and creates a
     * new one; the same id keeps the session and closes its loader. The adapters are cleared, the
     * error view is shown as a loading page with retry wired up, the chapter is requested, and an
     * enter-page event is reported. With no session or an empty id, nothing happens.
     */
    void loadBook(String cartoonId, int paintId, int pageId) {
        if (readState == null) {
            return;
        }
        if (TextUtils.isEmpty(cartoonId)) {
            return;
        }
        this.cartoonId = cartoonId;

        chapterEndReached = false;
        firstChapterReached = false;
        lastChapterReached = false;

        updateChapterText(null);
        dismissNetTip();
        String originalCartoonId = readState.getBookId();
        if (!cartoonId.equals(originalCartoonId)) {
            readState.release();
            readState = new BookSession(cartoonId, paintId, pageId);
        } else {
            readState.pageLoader.close();
        }

        clearAdapters();

        if (paintId < 1) {
            // paintId以1为起始
            paintId = 1;
        }

        readState.setCurrentPosition(paintId, pageId);
        errorView.setVisibility(View.VISIBLE);
        errorView.setChapterId(readState.getCurrentChapterIndex());
        errorView.setReloadListener(pageLoadListener);
        requestChapter(readState.getCurrentChapterIndex(), 11);
        //阅读埋点
        reportEnterPage();
    }

    /**
     * Stores the portrait flag in CartoonHelper and requests the orientation. It then switches the
     * layout to the mode CartoonHelper derives from readMode, so the view matches the new
     * orientation.
     */
    private void setOrientationMode(boolean orientation) {
        int mode = 1;
        if (orientation) {
            CartoonHelper.setScreenPortrait(readMode, true);
        } else {
            // A landscape request (false) picks sensor landscape (6) or fixed landscape (0).
            // Otherwise 1, portrait, is kept.
            mode = CartoonHelper.isSensorEnable() ? 6 : 0;
            CartoonHelper.setScreenPortrait(readMode, false);
        }
        super.setRequestedOrientation(mode);
        switchContentView(CartoonHelper.getReadMode(readMode));
    }

    /**
     * Writes screenTimeout to the system screen-off timeout and clears brightnessOverridden. From
     * Build.VERSION_CODES.M on, without write-settings permission, nothing is written in either
     * mode, and the flag is left as the caller set it. onActivityResult with request code 20
     * writes the timeout once permission has been granted.
     */
    private void applyScreenTimeout(boolean silent) {
        //6.0及以上检查系统设置权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !android.provider.Settings.System.canWrite(this)) {
            if (silent) {
                return;
            }
            SPHelper.getInstance().getBoolean("show_grant_system_write", true);
        } else {
            try {
                android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, screenTimeout);
            } catch (Exception e) {
                e.printStackTrace();
            }
            brightnessOverridden = false;
        }
    }


    /**
     * Handles the chapter load messages 910012, 910017 and 910018. A null result only refreshes
     * the network text. A chapter that is already in chapterMap just rebinds the adapter. A result
     * with no chapter or no pages puts a retry on that chapter's placeholder. Otherwise, the
     * chapter is stored and placed according to its position relative to the loaded chapters, and
     * applyChapterChange moves the view.
     */
    private void handleLoadResult(HeadMessage result) {
        if (result == null) {
            updateChapterInfo();
            return;
        }
        CartoonBookInfo item = result.head;
        // For a chapter that is already loaded, nothing is added, so a repeated delivery cannot
        // duplicate pages.
        if (item != null && chapterMap.containsKey(item.bookId)) {
            if (CartoonHelper.isFullPageMode(readMode)) {
                pagerAdapter.notifyDataSetChanged();
            } else {
                listAdapter.notifyDataSetChanged();
            }
            return;
        }

        if (item == null) {
            CartoonLoader.ChapterInfo seek = result.task;
            if (seek != null) {
                refreshChapterPage(seek.chapterId);
            }
            updateChapterInfo();
            return;
        }
        List<CartoonBookInfo.CartoonChapter> data = item.chapters;
        if (data == null || data.size() <= 0) {
            CartoonLoader.ChapterInfo seek = result.task;
            if (seek != null) {
                refreshChapterPage(seek.chapterId);
            }
        } else {
            PageDataSource adapter = getPageDataSource();
            // For the first chapter of a book, the layout and orientation come from the chapter's
            // state before any page is added.
            if (adapter == null || adapter.getSize() == 0) {
                readMode = item.state;
                setOrientationMode(CartoonHelper.isPortraitMode(readMode));
                switchContentView(CartoonHelper.getReadMode(readMode));
                adapter = getPageDataSource();
            }
            if (errorView.getVisibility() != View.GONE) {
                errorView.setVisibility(View.GONE);
            }

            List<CartoonBookInfo.CartoonChapter> newData = item.chapters;
            chapterMap.put(item.bookId, item);

            int action = 2;
            int currentChapterId = 0;
            int currentPageId;
            int count;
            if (adapter != null) {
                // Empty adapter: the placeholders are reset. Chapter 1 drops the head placeholder
                // and sets firstChapterReached; other chapters keep one leading placeholder. The
                // resulting count of 0 or 1 is passed on to action 2.
                if (adapter.getSize() == 0) {
                    adapter.resetPlaceholders();
                    int offset = 0;
                    if (item.bookId == 1) {
                        adapter.removeHeadPlaceholder();
                        firstChapterReached = true;
                    } else {
                        offset = 1;
                    }
                    adapter.prependData(newData);
                    int chapterId = readState.getCurrentChapterIndex();
                    currentPageId = readState.getCurrentOffsetIndex();
                    int index = adapter.findPositionOf(chapterId, currentPageId);
                    CartoonBookInfo.CartoonChapter reader = adapter.get(index);
                    onPageLoaded(reader);
                    updateChapterText(reader);
                    count = offset;
                    currentChapterId = chapterId;
                } else if (adapter.getFirstChapterId() == item.bookId + 1) {
                    adapter.prependData(newData);
                    if (!chapterJumping || !BookOpener.isSpecialType(result.eventType)) {
                        currentChapterId = readState.getCurrentChapterIndex();
                        currentPageId = readState.getCurrentOffsetIndex();
                        count = newData.size();
                    } else {
                        currentChapterId = item.bookId;
                        count = newData.size();
                        currentPageId = 1;
                        action = 1;
                    }
                } else if (adapter.getLastChapterId() + 1 != item.bookId) {
                    currentPageId = 0;
                    count = 0;
                    action = 0;
                } else {
                    // A chapter directly after the last loaded one is appended. Appending moves no
                    // existing positions, so a rebind is enough unless a jump asks for page 1.
                    adapter.appendData(newData);
                    if (!chapterJumping || !BookOpener.isSpecialType(result.eventType)) {
                        action = 3;
                        currentChapterId = readState.getCurrentChapterIndex();
                        currentPageId = readState.getCurrentOffsetIndex();
                        count = newData.size();
                    } else {
                        currentChapterId = item.bookId;
                        count = newData.size();
                        currentPageId = 1;
                        action = 1;
                    }
                }
            } else {
                currentPageId = 0;
                count = 0;
                action = 0;
            }
            applyChapterChange(action, currentChapterId, currentPageId, count);

        }

        updateChapterInfo();
    }

    /**
     * Puts a loaded bitmap on the visible view for that chapter and page, stopping at the first
     * match. Pages that are off screen are not touched here.
     */
    private void setPageBitmap(Bitmap bitmap, int chapterId, int pageIndex) {
        ViewGroup container = getCurrentContainer();
        if (container != null) {
            int size = container.getChildCount();
            for (int i = size - 1; i >= 0; i--) {
                CartoonPageView pageView = (CartoonPageView) container.getChildAt(i);
                CartoonBookInfo.CartoonChapter item = (CartoonBookInfo.CartoonChapter) pageView.getTag(R.id.tag_key);
                if (item == null) {
                    continue;
                }
                if (item.chapterId == pageIndex && item.book.bookId == chapterId) {
                    pageView.setImageBitmap(bitmap);
                    break;
                }
            }
        }
    }

    // action 1: 跳到指定章节页；2: 按新增页数保持当前位置；3: 仅刷新
    private void applyChapterChange(int action, int currentIndex, int position, int newSize) {
        // Example for action 2: opening chapter 5 at page 3 leaves one head placeholder, so the
        // pager at item 0 takes page 3 - 1 = 2, adds the count of 1 and shows item 3, which is
        // page 3. Prepending 20 pages while at item 4 shows item 24, which is the same page.
        PageDataSource adapter;
        switch (action) {
            // Jump: looks up the adapter position of the chapter and page, rebinds, moves there,
            // then stores the position and updates the menu.
            case 1: {
                adapter = getPageDataSource();
                int index = adapter.findPositionOf(currentIndex, position);
                if (CartoonHelper.isFullPageMode(readMode)) {
                    pagerAdapter.notifyDataSetChanged();
                    viewPager.showPage(index, false);
                } else {
                    listAdapter.notifyDataSetChanged();
                    listView.setSelection(index);
                }
                readState.setCurrentPosition(currentIndex, position);
                onPageLoaded(adapter.get(index));
                break;
            }
            case 2: {
                if (CartoonHelper.isFullPageMode(readMode)) {
                    int index = viewPager.getCurrentItem();
                    if (index == 0) {
                        index = readState.getCurrentOffsetIndex() - 1;
                    }
                    pagerAdapter.notifyDataSetChanged();
                    viewPager.showPage(index + newSize, false);
                } else {
                    int firstVisible = listView.getFirstVisiblePosition();
                    if (firstVisible == 0) {
                        firstVisible = readState.getCurrentOffsetIndex() - 1;
                    }
                    listAdapter.notifyDataSetChanged();
                    listView.setSelection(firstVisible + newSize);
                }
                break;
            }
            case 3:
                if (CartoonHelper.isFullPageMode(readMode)) {
                    pagerAdapter.notifyDataSetChanged();
                } else {
                    listAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Wires up the main menu's slider and chapter buttons. The position string at the time the
     * menu opens is kept for Reset. The slider range is the current chapter's page count, or 1
     * when that chapter is not loaded.
     */
    private void setupReadWindow(final WindowCartoonRead window) {
        final String book = readState.getCurrentPosition();
        CartoonBookInfo item = chapterMap.get(readState.getCurrentChapterIndex());
        if (item == null) {
            window.setJumpRange(1, 1, 1, 1);
        } else {
            window.setJumpRange(item.getChapterCount(), 1, readState.getCurrentOffsetIndex(), 1);
        }

        window.setListenerSeek(new Slider.onPositionChangeDetailListener() {
            @Override
            public void onAdjust(Slider slider, boolean touch, int min,
                                 int max, int offset1, int offset2) {
                if (chapterMap == null || chapterMap.size() < 1) {
                    return;
                }

                // Slider offsets are page numbers times 100: offset 750 with max 2000 shows page 7
                // of 20 while dragging.
                if (offset2 >= 0 && max > 0) {
                    CartoonBookInfo item = chapterMap.get(readState.getCurrentChapterIndex());
                    if (item != null) {
                        window.setRemindVisible(View.VISIBLE);
                        window.setChapName(item.bookName);
                        window.setPageText(offset2 / 100, max / 100);
                    }
                }
                trackClick("comic_progress_chapter");
            }

            @Override
            public void onSeek(Slider slider, boolean touch, int min, int max,
                               int offset1, int offset2) {
                if (chapterMap == null || chapterMap.size() < 1) {
                    return;
                }
                // Releasing the slider jumps to that page of the current chapter through action 1.
                int position = offset2 / 100;
                window.setPageText(position, max / 100);
                int currentChapter = readState.getCurrentChapterIndex();
                applyChapterChange(1, currentChapter, position, 0);
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("val", String.valueOf(readState.getCurrentOffsetIndex()));
                if (touch) {
                    trackClick("comic_progress_chapter_click");
                }
            }
        });

        window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = (String) v.getTag();
                if (tag.equalsIgnoreCase("Reset")) {
                    if (chapterMap == null || chapterMap.size() < 1) {
                        return;
                    }
                    // Reset parses the kept position into chapter and page, and jumps back only if
                    // either one has changed.
                    int[] revert = BookOpener.parseOpenPosition(book);
                    if (readState.getCurrentChapterIndex() != revert[0] || readState.getCurrentOffsetIndex() != revert[1]) {
                        applyChapterChange(1, revert[0], revert[1], 0);
                    }
                } else if (tag.equalsIgnoreCase("Pre")) {
                    // Marks a jump. If the previous chapter has to be requested, handleLoadResult
                    // then lands on its page 1; a chapter already in chapterMap is jumped to
                    // directly.
                    chapterJumping = true;
                    int currentChapter = 0;
                    int currentPage = 0;
                    PageDataSource adapter = getPageDataSource();
                    if (adapter != null) {
                        currentChapter = readState.getCurrentChapterIndex();
                        currentPage = readState.getCurrentOffsetIndex();
                        int index = adapter.findPositionOf(currentChapter, currentPage);
                        CartoonBookInfo.CartoonChapter reader = adapter.get(index);
                        onPageLoaded(reader);
                    }

                    currentChapter = readState.getCurrentChapterIndex();
                    int newChapter = currentChapter - 1;
                    if (chapterMap.containsKey(newChapter)) {
                        applyChapterChange(1, newChapter, 1, 0);
                    } else {
                        requestChapter(newChapter, 11);
                    }
                    trackClick("comic_prev_chapter");

                } else if (tag.equalsIgnoreCase("Next")) {
                    // Same as Pre, for the following chapter.
                    chapterJumping = true;
                    int currentChapter = 0;
                    int currentPage = 0;
                    PageDataSource adapter = getPageDataSource();
                    if (adapter != null) {
                        currentChapter = readState.getCurrentChapterIndex();
                        currentPage = readState.getCurrentOffsetIndex();
                        int index = adapter.findPositionOf(currentChapter, currentPage);
                        CartoonBookInfo.CartoonChapter reader = adapter.get(index);
                        onPageLoaded(reader);
                    }
                    currentChapter = readState.getCurrentChapterIndex();
                    int newChapter = currentChapter + 1;
                    if (chapterMap.containsKey(newChapter)) {
                        applyChapterChange(1, newChapter, 1, 0);
                    } else {
                        requestChapter(newChapter, 11);
                    }
                    trackClick("comic_next_chapter");
                }
            }
        });
    }

    /**
     * Shows "name(page/total)" in the bottom bar, so page 3 of 20 gives "name(3/20)"; a null or
     * bookless item clears the text. Reaching the first or last page of a chapter also logs a
     * chapter event.
     */
    private void updateChapterText(CartoonBookInfo.CartoonChapter item) {
        if (item == null || item.book == null) {
            infoView.setChapterText("");
            return;
        }
        String info = item.book.bookName + "(" + item.chapterId + "/" + item.book.getChapterCount() + ")";
        infoView.setChapterText(info);

        if (item.chapterId == 1 || item.chapterId == item.book.getChapterCount()) {
            BEvent.umEvent("book_reading_operation", UmengEvents.buildMap("operation", "next_chapter", "book_id", TextUtils.isEmpty(cartoonId) ? "null" : cartoonId, "chapter_id", String.valueOf(item.book.bookId)));
        }
    }

    /**
     * Asks the session to load a chapter from its local chapter path, starting at page 1; every
     * caller here passes state 11.
     */
    private void requestChapter(int chapterId, int state) {
        String chapterName = PATH.getChapterPath(readState.getBookId(), String.valueOf(chapterId));
        readState.loadPage(chapterName, chapterId, 1, state);
    }

    /**
     * Sends the mark's key, joined from the book id and its position summary, to cloud note sync
     * with type 0x1; an empty id sends nothing.
     */
    private void saveBookmark(String bookId, ReadState bm) {
        if (StringUtils.isEmpty(bookId)) {
            return;
        }
        String name = CloudSyncUtil.joinKey2(bookId, bm.summary);
        ArrayList<String> list = new ArrayList<String>();
        list.add(name);
        CloudSyncManager.getInstance().addDrawNotes(0x1, bookId, list);
    }

    /**
     * Logs a fixed trace line, then starts the activity for a result unless the intent is null.
     */
    public static void safeStartActivityForResult(FragmentActivityBase activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Download task updates are ignored by this screen.
     */
    @Override
    public void onTaskUpdated(DownloadEvent result) {
    }

    @Override
    public boolean isCanInitStatusBar() {
        return false;
    }

    @Override
    public boolean isEnableGuesture() {
        return false;
    }

    /**
     * Windows open under mControl get key events first; only keys they do not consume reach the
     * activity.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mControl.dispathKey(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Routes every finish through closeReader, which saves state before the real finish in the
     * superclass.
     */
    @Override
    public void finish() {
        closeReader();
    }

    /**
     * Request 12291 (0x3003, the recommendation page) closes the reader on RESULT_OK. Request 20
     * writes the timeout if write permission now exists; otherwise a toast is shown and the write
     * stays pending.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 12291:
                if (resultCode == Activity.RESULT_OK) {
                    closeReader();
                    return;
                }
                break;
            case 20:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && android.provider.Settings.System.canWrite(this)) {

                    try {
                        android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, screenTimeout);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    brightnessOverridden = false;
                } else {
                    APP.showToast(R.string.setting_write_no_grant);
                    brightnessOverridden = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Set by any configuration change; onDestroy then reapplies the default language.
     */
    public boolean configChanged;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        configChanged = true;
    }

    /**
     * Sets up the window: display cutout on notched devices from Build.VERSION_CODES.P on, and a
     * transparent background. It then inflates the layout, registers for EventBus and reads the
     * extras; with no extras it finishes at once. The book itself is opened later, by the first
     * broadcast after onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReadingTracker.start();
        if (NotchUtil.isNotchScreen() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);
        }

        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().getDecorView().setBackgroundDrawable(null);
        setContentView(R.layout.browser_cartoon);
        // Paired with the unregister call in onDestroy; the @Subscribe methods receive fee and
        // payment events.
        EventBusHelper.register(this);

        browserLayout = (RelativeLayout) findViewById(R.id.layout_cartoon_browser);
        chapterMap = new HashMap<>();
        fixedOrientation = false;
        loadFlag = false;
        configChanger = new ConfigChanger();
        initViews();

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            this.finish();
            return;
        }

        cartoonId = extras.getString("cartoonId");
        paintId = extras.getInt("paintId");
        pageId = extras.getInt("pageId");
        prePageInfo = extras.getString("PrePageInfo");
        popupManager = new PopupManager(this);
        popupManager.observePopup(cartoonId);
        BEvent.firebaseScreenEvent("read_comic");
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("menu");
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Restores system brightness, drops the chapter list window, reapplies the default language
     * after a configuration change, and unregisters from EventBus.
     */
    @Override
    public void onDestroy() {
        setBrightnessToSystem();

        chapterListWindow = null;
        if (configChanged) {
            LanguageUtil.applyDefaultLanguage(APP.getCurrActivity(), true);
        }
        EventBusHelper.unregister(this);
        super.onDestroy();
    }


    @Subscribe
    public void onEventShowFeeTpl(EventShowFeeTpl tpl) {
        feeTplShown = true;
    }

    /**
     * Dispatches messages from the session and other components. Each case returns or breaks;
     * message 11200000 only defers a refresh to onResume.
     */
    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);


        switch (msg.what) {
            case 451: {
                mHandler.removeMessages(451);
                final int rest_mind_time = ConfigMgr.getInstance().getReadConfig().mRestMindTime;
                return;
            }
            case 600: {
                APP.hideProgressDialog();
                Intent intent = new Intent(this, ActivityFee.class);
                intent.putExtra("isFromReadPage", true);
                safeStartActivityForResult(this, intent, 4096);
                return;
            }
            case 90061:
                APP.showToast(R.string.book_parse_error);
                hideProgressDialog();
                ActivityCartoon.this.finish();
                return;
            case 910008:
            case 910011: {
                // Only 910008 triggers the bookmark query, and only once; 910011 is accepted and
                // ignored.
                if (readState != null && msg.what == 910008 && !loadFlag) {
                    ActivityCartoon.this.loadFlag = true;
                    queryBookmark();
                }
                return;
            }
            case 910009:
                ToastHelper.show(R.string.chapterlist_update_fail);
                return;
            case 910015:
                onLoadResult((PageLoadResult) msg.obj);
                return;
            case 910016:
                // The first load error shows a toast; every error still goes through onLoadResult,
                // so the page gets whatever bitmap came back.
                if (showErrorToast) {
                    APP.showToast(R.string.chapter_page_load_error);
                    showErrorToast = false;
                }
                onLoadResult((PageLoadResult) msg.obj);
                return;
            case 910025:
                showNetTip();
                return;
            case 910012:
            case 910017:
            case 910018:
                hideProgressDialog();
                handleLoadResult((HeadMessage) msg.obj);
                return;
            case 910026:
                refreshAdapters();
                return;
            case 910019:
                // The payload decides which end toast appears.
                handleChapterEnd((Boolean) msg.obj);
                return;

            case 910020:
                handleFirstChapter();
                return;
            case 910021:
                // A missing payload becomes action 0, which dispatchMenuAction ignores.
                int action = 0;
                if (msg.obj != null) {
                    action = (Integer) msg.obj;
                }
                dispatchMenuAction(action);
                return;
            // Retries the current chapter with the error view in its loading state. Without a
            // network, a toast is shown first; exceptions are swallowed.
            case 910028:
                try {
                    if (Device.getNetworkType() == -1) {
                        APP.showToast(R.string.booklist_nonet_toast);

                    }
                    if (readState != null) {
                        errorView.startLoading();
                        requestChapter(readState.getCurrentChapterIndex(), 11);
                    }
                } catch (Exception e) {
                }
                return;
            case 11200000:
                refreshPending = true;
                break;
            default:
                break;
        }

    }

    /**
     * Key handling, in order: Back stops the reading tracker and lets pending fee tasks consume
     * it. A visible menu guide takes every key, and Back removes it. Volume keys turn pages when
     * enabled, when no window is open and when content exists: down goes back, up goes forward.
     * Back then closes a showing popup before the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            ReadingTracker.stop();
            if (app.fee2.BookOpener.closePendingTasks()) {
                return true;
            }
        }

        if (menuGuideView != null && menuGuideView.getVisibility() == View.VISIBLE) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                menuGuideView.setVisibility(View.GONE);
                ViewParent parent = menuGuideView.getParent();
                if (parent instanceof ViewGroup)
                    ((ViewGroup) parent).removeView(menuGuideView);
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (mControl.hasShowWindow()) {
                return false;
            }
            PageDataSource adapter = getPageDataSource();
            if (ConfigMgr.getInstance().getReadConfig().mEnableVolumeKey && adapter != null && adapter.getSize() > 0) {
                scrollPageUp();
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (mControl.hasShowWindow()) {
                return false;
            }
            PageDataSource adapter = getPageDataSource();
            if (ConfigMgr.getInstance().getReadConfig().mEnableVolumeKey && adapter != null && adapter.getSize() > 0) {
                scrollPageDown();
                return true;
            }
        }

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (popupManager != null && popupManager.isShowing()) {
                popupManager.dismiss();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The options menu key opens or closes the reader menu; returning false keeps the system menu
     * from showing.
     */
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        toggleMenu();
        return false;
    }

    /**
     * Loads the book in the new intent in place of the current one; an intent without extras
     * finishes the activity. loadBook needs an existing session, so a new intent that arrives
     * before the book was opened does not load.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setCurrAcvitity();
        Bundle extras = intent.getExtras();
        if (extras == null) {
            ActivityCartoon.this.finish();
            return;
        }

        loadBook(extras.getString("cartoonId"), extras.getInt("paintId"),
                extras.getInt("pageId"));
    }


    /**
     * Pause path: observers get false, the analytics page ends, the time receiver and 451 messages
     * are removed, the system timeout is restored when no write is pending, and a leave event is
     * reported. With a session, the page count and progress are saved, the read is recorded, an
     * experience book is closed with chapterEndReached, and history is saved.
     */
    @Override
    public void onPause() {
        pageObservable.notifyObservers(false);
        super.onPause();
        BEvent.umOnPageEnd("store_cartoon_reading_page");
        BEvent.umOnPagePause(this);
        unregisterTimeReceiver();
        cancelRestMindMessage();
        if (!brightnessOverridden) {
            applyCustomLightUp();
        }

        reportLeavePage();
        paused = true;

        if (readState != null) {
            try {
                PageDataSource adapter = getPageDataSource();
                int position = adapter.findPositionOf(readState.getCurrentChapterIndex(), readState.getCurrentOffsetIndex());
                CartoonBookInfo.CartoonChapter reader = adapter.get(position);
                readState.setPageSize(reader.book.getChapterCount());
            } catch (Exception e) {
                readState.setPageSize(0);
            }
            readState.updateProgress();

            TaskMgr.getInstance().recordBookRead(readState.getBookItem());

            ExperienceOpenBookManager manager = ExperienceOpenBookManager.getInstance();
            if (manager.hasOpenBook()) {
                ExperienceOpenBookManager.getInstance().closeBook(Account.getInstance().getUserName(), readState.getBookItem(), chapterEndReached);
            }
            saveReadHistory();
        }
    }
    /**
     * A successful payment sets paid; a failed one leaves it unchanged.
     */
    @Subscribe
    public void onRecallFeeTplEvent(EventPayResult result) {
        if (result.isSuccess()) {
            paid = true;
        }
    }
    /**
     * Resume path: reports an enter event after a pause and refreshes the info bar and network
     * text. It registers the receiver, which opens the book on its first broadcast, and applies
     * the custom timeout when no write is pending. It also updates the system and navigation bars,
     * refreshes an open chapter list, handles a pending order, reopens the experience book, runs a
     * deferred chapter refresh, fixes the landscape orientation and applies the configured
     * brightness.
     */
    @Override
    public void onResume() {
        super.onResume();

        TaskMgr.getInstance().refreshLastReportTime();

        if (paused) {
            reportEnterPage();
        }
        pageObservable.notifyObservers(true);
        BEvent.umOnPageStart("store_cartoon_reading_page");
        BEvent.umOnPageResume(this);
        updateInfoVisibility();
        chapterInfo = BookOpener.getNetworkLabel();
        updateChapterInfo();
        registerTimeReceiver();
        if (!brightnessOverridden) {
            saveScreenTimeout();
        }

        updateSystemBar();

        if (chapterListWindow != null) {
            chapterListWindow.setReadingChapterId(readState.getCurrentChapterIndex());
            chapterListWindow.refresh();
        }

        updateNavigationBar();

        if (OrderTaskManager.getInstance().hasPending()) {
            if (readState != null && readState.getBookItem() != null) {
                // With an order task pending, the book is switched to auto order 1, and its
                // previous setting is passed to updateBookInfo.
                boolean autoOrder = readState.getBookItem().mAutoOrder == 1 ? true : false;
                readState.getBookItem().mAutoOrder = 1;
                BookOpener.updateBookInfo(readState.getBookItem(), autoOrder);
            }
        }

        if (readState != null) {
            ExperienceOpenBookManager.getInstance().openBook(readState.getBookItem());
        }

        if (refreshPending) {
            refreshPending = false;
            requestChapter(readState.getCurrentChapterIndex(), 11);
        }
        updateOrientation();

        setBrightnessToConfig();

        BEvent.gaSendScreen("ActivityCartoon");
    }

    /**
     * In landscape only, keeps the requested orientation in line with the sensor setting: 6 when
     * the sensor is enabled, else 0. The request is made only when it differs from the current
     * one.
     */
    private void updateOrientation() {
        if (!isScreenPortrait()) {
            int newMode = 0;
            if (CartoonHelper.isSensorEnable()) {
                newMode = 6;
            }
            if (newMode != getRequestedOrientation()) {
                setRequestedOrientation(newMode);
            }
        }
    }

    /**
     * Logs a reader click with the book id and name; bookName is set by the time receiver, so it
     * can still be null before the first tick.
     */
    private void trackClick(String eventName) {
        BEvent.firebaseEvent("comic_read_click", eventName, cartoonId, bookName);
    }


    /**
     * 保存最近阅读历史
     */
    private void saveReadHistory() {
        // Saves a recent-read entry, skipping books with no item or with id 0. When the item has
        // no cover path, one is derived from the current chapter's local path.
        if (readState == null || readState.getBookItem() == null || readState.getBookItem().mBookID == 0) {
            return;
        }
        String coverUrl = readState.getBookItem().mCoverPath;
        if (StringUtils.isEmpty(coverUrl)) {
            coverUrl = PATH.getCoverJpgPath(PATH.getChapterPath(String.valueOf(readState.getBookItem().mBookID), String.valueOf(readState.getCurrentChapterIndex())));
        }
        ReadHistoryEntry historyEntry = new ReadHistoryEntry(readState.getBookItem().mBookID, readState.getBookItem().mName,
                readState.getBookItem().mAuthor, coverUrl,
                "https://api.reader.example/store/book/cover_pic?book_id=" + readState.getBookItem().mBookID, readState.currentPage,
                readState.getChapterName(readState.getCurrentChapterIndex() - 1), System.currentTimeMillis(), readState.getBookItem().mReadFullProgress, readState.getBookItem().mFile);

        LastReadRecord.Companion.shared().save(historyEntry);
    }

    /**
     * 更新状态栏是否显示
     */
    private void updateSystemBar() {
        // Applies the system bar config unless a menu is showing, since toggleMenu shows and hides
        // the bar itself while the menu is open. A hidden bar sets fullscreen flags and keeps a
        // tint manager for the menu; a shown bar sets force-not-fullscreen flags.
        if (mControl.hasShowMenu()) {
            return;
        }
        boolean enable = ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar;
        if (!enable) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            systemBarManager = SystemBarUtil.getSystemBar(this);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            SystemBarUtil.setSystemBarNoFull(this);
        }
    }

    /**
     * Shows the reader setting window, with brightness, page-style and screen panels. The first
     * time it closes, as tracked by the is_first_bright_tip preference, a one-off tip dialog
     * appears. Every close also reapplies the bottom info visibility and the system bar.
     */
    private void showSettingWindow() {

        settingWindow = new WindowCartoonSettingView(this);
        final WindowCartoonSettingView.ReadPanel baseBuild = settingWindow.getReadSettingBuild();
        final WindowCartoonSettingView.ScreenPanel screenBuild = settingWindow.getScreenSettingBuild();

        settingWindow.setListenerWindowStatus(new ListenerWindowStatus() {

            @Override
            public void onOpened(int windowId) {
            }

            @Override
            public void onClosed(int windowId) {
                SystemBarUtil.closeNavigationBar(ActivityCartoon.this);
                if (SPHelper.getInstance().getBoolean("is_first_bright_tip", true)) {
                    SPHelper.getInstance().setBoolean("is_first_bright_tip", false);
                    final GroupButtonDialog tipDialog = new GroupButtonDialog(ActivityCartoon.this);
                    View view = LayoutInflater.from(APP.getAppContext()).inflate(R.layout.alert_bright_tip, null);
                    tipDialog.setTitle(R.string.bright_tip_title);

                    String tip_pre = APP.getString(R.string.bright_tip_pre);
                    String tip_next = APP.getString(R.string.bright_tip_next);
                    // The "[image]" marker in the tip text is replaced by the brightness icon,
                    // through a span that covers exactly its characters.
                    SpannableString span = new SpannableString(tip_pre + "[image]" + tip_next);
                    Drawable icon = getResources().getDrawable(R.drawable.menu_light_icon1);
                    icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                    span.setSpan(new CenteredImageSpan(icon), tip_pre.length(),
                            tip_pre.length() + "[image]".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((TextView) view.findViewById(R.id.bright_tip_text)).setText(span);
                    tipDialog.setCenterContent(view);
                    tipDialog.setCanceledOnTouchOutside(false);

                    int textResId = APP.getResources().getColor(R.color.color_font_default_title_dialog);
                    int sButtonBackground = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
                    int iButtonBackground = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
                    tipDialog.setButtons(R.array.ok, new Boolean[]{true}, textResId,
                            sButtonBackground, iButtonBackground);
                    tipDialog.setCompoundListener(new Listener_CompoundChange() {
                        @Override
                        public void onCompoundChangeListener(View view, CharSequence message,
                                                             int resultCode, Object tag) {
                            tipDialog.dismiss();
                        }
                    });
                    tipDialog.show();
                }
                updateInfoVisibility();
                updateSystemBar();
            }
        });
        // The current brightness, stored as a fraction, is passed times 100 (0.45 becomes 45),
        // together with the auto-brightness flag.
        baseBuild.setBrightParams(100, 10, (int) (ConfigMgr
                        .getInstance().getReadConfig().mBrightness * 100),
                1,
                ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness);
        // Night mode in the general config follows whether the reading theme name starts with the
        // night theme prefix. With night off, the read style follows the theme; with night on,
        // feature task 9 is recorded.
        boolean darkMode = ConfigMgr.getInstance().getReadConfig().mUseTheme.startsWith("theme_bg_yejian");
        ConfigMgr.getInstance().getGeneralConfig().changeNight(darkMode);
        if (!ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            ConfigMgr.getInstance().getGeneralConfig()
                    .changeReadStyleRec(ConfigMgr.getInstance().getReadConfig().mUseTheme);
        } else {
            TaskMgr.getInstance().addFeatureTask(9);
        }

        baseBuild.setBrightListener(new ListenerBright() {

            public boolean firstChange = false;

            @Override
            public void onSwitchSys(boolean open) {
                configChanger.enableAutoBrightness(open);
                if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
                    setBrightnessToSystem();
                    BEvent.event("systemLumi", 1);
                } else {
                    setBrightnessToConfig();
                    BEvent.event("systemLumi", 0);
                }
            }

            @Override
            public void onSwitchNight(boolean open) {

            }

            @Override
            public void onChangeBright(float brightness) {
                // The first change in each window clears the first_get_bright preference. Each
                // change stores the value divided by 100 as brightness (60 stores 0.6), turns auto
                // brightness off and applies the config brightness.
                if (!firstChange) {
                    firstChange = true;
                    SPHelper.getInstance().setBoolean("first_get_bright", false);
                }
                configChanger.brightnessTo(brightness / 100);
                configChanger.enableAutoBrightness(false);
                baseBuild.sysBright = false;
                BEvent.event("lumi_setting", String.valueOf(brightness));
                baseBuild.setSysBright(ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness);
                setBrightnessToConfig();
            }

        });
        // Same page-style toggle as in pageStyle, on the setting window's screen panel.
        screenBuild.setPageStyleClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (chapterMap == null || chapterMap.size() == 0) {
                    return;
                }
                boolean isPortrait = isScreenPortrait();
                int set = 0;
                int id = v.getId();
                if (id == R.id.cartoon_menu_page_h) {
                    boolean oneByOne = CartoonHelper.isFullPageMode(readMode);
                    if (!oneByOne) {
                        screenBuild.setMenuItemChecked(true);
                        int mode = isPortrait ? 1 : 4;
                        set = 2;
                        if (CartoonHelper.isReadModeEnabled(readMode, mode)) {
                            switchContentView(mode);
                            CartoonHelper.setReadModeBits(isPortrait, readMode, mode);
                        }
                    } else {
                        screenBuild.setMenuItemChecked(false);
                        set = 1;
                        int mode = isPortrait ? 2 : 8;
                        if (CartoonHelper.isReadModeEnabled(readMode, mode)) {
                            switchContentView(mode);
                            CartoonHelper.setReadModeBits(isPortrait, readMode, mode);
                        }
                    }
                }
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("set", String.valueOf(set));
                hashMap.put("type", String.valueOf(readMode == 0 ? 1 : 0));
                BEvent.event("pageTurn_mode", hashMap);
                TaskMgr.getInstance().addFeatureTask(12);
            }
        });

        // Flips the orientation when the mode for the current orientation is allowed, then closes
        // the setting window and logs the change.
        screenBuild.setAdjustScreenClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean isPortrait = isScreenPortrait();
                int mode = isPortrait ? 12 : 3;
                if (CartoonHelper.isReadModeEnabled(readMode, mode)) {
                    setOrientationMode(isPortrait ? false : true);
                    mControl.dissmiss(settingWindow.getId());
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("tg", String.valueOf(isPortrait ? 1 : 0));
                    hashMap.put("type", String.valueOf(readMode == 0 ? 1 : 0));
                    BEvent.event("screenDirc_mode", hashMap);
                }
            }
        });
        settingWindow.isImmersive = DeviceInfor.isCanImmersive(getApplicationContext())
                && ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive;
        mControl.show(900000001, settingWindow);

        settingWindow.getScreenSettingBuild().setMenuItemChecked(CartoonHelper.isFullPageMode(readMode));
        settingWindow.getScreenSettingBuild().updateStyle(isScreenPortrait(), readMode);
        BEvent.firebaseScreenEvent("read_comic_setting");
    }

    /**
     * Network label from BookOpener, refreshed on resume and on message 910026; updateChapterInfo
     * shows it when the chapter is not stored locally.
     */
    public String chapterInfo;
    /**
     * Set by handleChapterEnd and reset by loadBook; onPause passes it to closeBook.
     */
    public boolean chapterEndReached;
    /**
     * True from a Pre/Next tap until the menu closes. handleLoadResult uses it to jump to page 1
     * of a chapter that arrives with a special event type.
     */
    public boolean chapterJumping;

}
