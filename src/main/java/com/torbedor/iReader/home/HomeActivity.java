/*
 * Runs the home screen: a bottom navigation bar whose menu item ids map, through the static tabs
 * table, to fragment classes that are created once, cached in fragmentCache and then shown or
 * hidden on each tab switch. onCreate builds the tab table before any tab is applied, inflates a
 * menu chosen by app mode, selects an initial tab, and registers local broadcast receivers, event
 * bus subscribers, a VIP info listener and handler timers; onDestroy releases them. Other screens
 * steer it through static helpers that relaunch it with boolean extras read in onNewIntent, or
 * through handler messages that onHandleMessage either handles itself or passes on to the shelf
 * presenter, the current fragment and the book store fragment manager. Alongside, it drives
 * several popups (recommended book, compensation, cash invitation, VIP renewal failure,
 * subscription success) and a VIP price bubble, each gated by instance flags such as popupBlocked,
 * compensateShown and needsPayPopup.
 */
package com.torbedor.iReader.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.FacebookSdkNotInitializedException;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.account.vip.HomeVipFragment;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment;
import com.torbedor.iReader.home.fragment.HomeUserCenterFragment;
import com.torbedor.iReader.home.view.ReadPointNavigationView;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.activity.ActivityVoucherRecoder;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.fragment.HomePageView;
import com.torbedor.iReader.nativeBookStore.model.RecommendBook;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.LauncherAd.ActivityLaunchAd;
import com.torbedor.read.kt.model.BookShelf;
import com.torbedor.read.kt.model.CommonConfigBean;
import com.torbedor.read.kt.model.CompensateInfo;
import com.torbedor.read.kt.model.DelayChapterList;
import com.torbedor.read.kt.model.DotConfigBean;
import com.torbedor.read.kt.model.EventAccountReady;
import com.torbedor.read.kt.model.EventCashInviteeWindowShow;
import com.torbedor.read.kt.model.EventCompleteTaskLimit;
import com.torbedor.read.kt.model.EventDotConfigReady;
import com.torbedor.read.kt.model.EventInviteCloseRechargeBanner;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.model.EventPlayAnimation;
import com.torbedor.read.kt.model.EventPopupRequestFinish;
import com.torbedor.read.kt.model.EventRetainSwitchUser;
import com.torbedor.read.kt.model.EventShowCommonPopup;
import com.torbedor.read.kt.model.EventShowRecommendBook;
import com.torbedor.read.kt.model.EventSigned;
import com.torbedor.read.kt.model.EventSwitchUserSucc;
import com.torbedor.read.kt.model.EventUpLoadTagsSuccess;
import com.torbedor.read.kt.model.EventVipSubscriceFailed;
import com.torbedor.read.kt.model.InvitationResultEntry;
import com.torbedor.read.kt.model.ResultCompensate;
import com.torbedor.read.kt.model.UcenterPage;
import com.torbedor.read.kt.model.VipSubscribeInfo;
import com.torbedor.read.kt.rank.fragment.RankCategoryFragment;
import com.torbedor.read.kt.statistic.model.ClickCompensateEventModel;
import com.torbedor.read.kt.statistic.model.ClickInviteSuccessWindowEvent;
import com.torbedor.read.kt.statistic.model.EnterBookShelfEventModel;
import com.torbedor.read.kt.statistic.model.EnterMineEventModel;
import com.torbedor.read.kt.statistic.model.EnterVipEventModel;
import com.torbedor.read.kt.statistic.model.EventModel;
import com.torbedor.read.kt.statistic.model.ShowCompensateEventModels;
import com.torbedor.read.kt.statistic.model.ShowInviteSuccessWindowEvent;
import com.torbedor.read.kt.statistic.model.ShowRecommendBookEventModel;
import com.torbedor.read.kt.statistic.model.WelfareHomeEventModel;
import com.torbedor.read.kt.subscribe.SubscribeViewModel;
import com.torbedor.read.kt.topup.viewmodel.SubscribeFeeViewModel;
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel;
import com.torbedor.read.ui.activity.WelcomeActivity;

import com.torbedor.ad.AdManager;

import api.CompensateRepository;

import app.bookstore.CacheRegistry;

import app.popup.PopupManager;

import common.CommonConfigManager;
import app.reader.session.DeferredDeepLinkManager;

import app.bookshelf.BookShelfManager;
import com.torbedor.iReader.bookshelf.ui.PushRouter;
import app.bookshelf.RatingHelper;

import deeplink.DeepLinkHelper;
import deeplink.SyncGate;

import event.EventBusHelper;

import app.invitation.CountdownPopup;
import app.invitation.CashInvitationDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.host.LaunchRouter;


import app.region.LanguageUtil;

import th.HomeActivityController;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import popup.PaymentPrizeManager;
import popup.RecommendBookPopup;
import popup.VipCompensatePopup;
import popup.VipRenewalFailedPopup;
import popup.VipSubscribeSuccessPopup;

import recharge.RechargeFlags;
import app.bookstore.RechargeNavigator;

import retain.RetainManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.sync.GooglePayManager;
import com.torbedor.iReader.online.UrlRouter;

import app.reader.session.AttributionStore;
import app.reader.session.EventTracker;
import session.SessionStore;

import bookshelf.presenter.ShelfPresenter;

import app.shelf.ShelfView;

import li.StatisticsTracker;

import tab.BookshelfActivityHost;
import tab.TabInfo;

import com.torbedor.net.TaskExecutor;

import subscribe.SubscribeCardHelper;

import common.FragmentHelper;

import update.UpdateManager;

import util.StringUtil;
import util.AppUtil;

import vip.VipManager;

/**
 * Acts as the BookshelfActivityHost: isStoreSelected and isShelfSelected answer from the static
 * currentTabId, and onVisibilityChanged lets a go-to-shelf broadcast switch tabs.
 */
public class HomeActivity extends FragmentActivityBase implements BookshelfActivityHost {

    /**
     * The fragment of the tab shown last, set by showFragmentTab or createTabFragment; it receives
     * forwarded key events, handler messages and the 28672 activity result.
     */
    public BookStoreFragmentBase currentFragment;
    /**
     * Keyed by bottom menu item id; initTabs clears and refills it on every onCreate, and it is
     * static so getCurrentTabIndex and getCurrentTabTitle work without an instance.
     */
    public static SparseArray<TabInfo> tabs = new SparseArray<>();

    /**
     * Built on the inherited mHandler and handed to the shelf fragment; onHandleMessage offers it
     * each message first, and a message it consumes reaches no fragment.
     */
    public final ShelfPresenter readingHandler = new ShelfPresenter(mHandler);
    public static final String SHOW_TIME_KEY = "show_time";

    /**
     * Holds at most one fragment per tab class; createTabFragment fills it on the first visit and
     * later visits reuse the same instance.
     */
    public HashMap<Class, BookStoreFragmentBase> fragmentCache = new HashMap<>();

    /**
     * Static, so it outlives a recreated activity within the process; it is also written to the
     * saved instance state under "position".
     */
    public static int currentTabId = R.id.home_store;

    /**
     * Reset to 0 on every resume and by backPressResetTask three seconds after the first press.
     */
    public int backPressCount;//返回键监听是否按两次退出
    public BroadcastReceiver langReceiver;
    public BroadcastReceiver shelfReceiver;
    public RecommendBook recommendBook;
    public RecommendBookPopup firstPopupWindow;
    public VipSubscribeSuccessPopup redPacketPopup;
    public VipRenewalFailedPopup popupWindow;
    public View vipBubbleView;
    public TextView vipBubbleText;
    public ViewGroup toastContainer;
    /**
     * Created on the first non-null dot config and then reused, so a section missing from a later
     * config keeps its earlier value.
     */
    public EventDotConfigReady dotConfig;
    public PopupManager popupManager;
    /**
     * Copied from the "key_is_shake_sign_icon" extra in onCreate and again in every onNewIntent.
     */
    public boolean isShakeSignIcon;
    /**
     * The tab last applied through applyTab, compared there to decide whether a "home_page_expose"
     * event is tracked.
     */
    public int defaultTab = R.id.home_store;
    public ReadPointNavigationView bottomNav;
    /**
     * Attached in onCreate after setContentView and detached in onDestroy.
     */
    public final HomeActivityController toolbarHelper = new HomeActivityController();
    public ViewGroup homeLayout;

    /**
     * Does nothing when APP reports no current activity, because the intent needs a context to
     * start from.
     */
    public static void openStoreTab() {
        openTabByExtra("openStore");
    }

    /**
     * Carries both the openShelf flag and the shake flag, which onNewIntent reads back.
     */
    public static void openShelf(boolean isShakeSignIcon) {
        if (APP.getCurrActivity() != null) {
            Intent intent = new Intent(APP.getCurrActivity(), HomeActivity.class);
            intent.putExtra("openShelf", true);
            intent.putExtra("key_is_shake_sign_icon", isShakeSignIcon);
            startActivitySafely(APP.getCurrActivity(), intent);
        }
    }

    public static void openRankingTab() {
        openTabByExtra("openRanking");
    }

    public static void openMineTab() {
        openTabByExtra("openMine");
    }

    /**
     * 底部navi
     */
    public void selectTab(int itemId) {
        applyTab(itemId, false);
    }

    /**
     * 默认tab
     */
    private void applyTab(int itemId, boolean isDefaultLaunch) {
        // Runs while currentTabId still holds the previous tab, so EnterMineEventModel receives
        // the tab the user came from.
        reportTabEnter(itemId);
        MenuItem item = bottomNav.getMenu().findItem(itemId);
        // An id absent from the inflated menu falls back to the store item, and itemId is
        // rewritten so the rest of the method treats it as the store tab.
        if (item == null) {
            item = bottomNav.getMenu().findItem(R.id.home_store);
            itemId = R.id.home_store;
        }
        currentTabId = itemId;
        item.setChecked(true);
        if (APP.isNativeMode()){
            toolbarHelper.refreshMenuAnimations(item, bottomNav.getMenu());
        }
        {
            // Stores a code per tab group: store 1, shelf 0, welfare and VIP 3, mine 4; the rank
            // tab saves nothing and leaves the last code in place.
            if (itemId == R.id.home_store) {
                LaunchRouter.saveLaunchState(1);
            } else if (itemId == R.id.home_shelf) {
                LaunchRouter.saveLaunchState(0);
            } else if (itemId == R.id.home_welfare || itemId == R.id.home_vip) {
                LaunchRouter.saveLaunchState(3);
            } else if (itemId == R.id.home_mine) {
                LaunchRouter.saveLaunchState(4);
            }

        }
        // A tab id missing from the table leaves the current fragment unchanged while the menu
        // item is still checked.
        if (tabs != null && tabs.get(itemId) != null
                && tabs.get(itemId).fragmentClass != null) {
            Class fragmentTab = tabs.get(itemId).fragmentClass;
            openFragmentTab(fragmentTab);
        }

        // Resource ids are positive, so once set this holds; the expose event fires on a default
        // launch or on a change of tab. Example: defaultTab is the shelf, a tap on the store
        // tracks the event and sets defaultTab to the store, and a second tap on the store tracks
        // nothing.
        if (defaultTab > 0) {
            if (isDefaultLaunch || defaultTab != itemId) {
                EventTracker.instance.track("home_page_expose",
                        new Object[]{"page", getCurrentTabTitle(), "is_default_enter", Boolean.valueOf(isDefaultLaunch)});
            }

            defaultTab = itemId;
        }
    }

    @Override
    public boolean isStoreSelected() {
        return currentTabId == R.id.home_store;
    }

    @Override
    public boolean isShelfSelected() {
        return currentTabId == R.id.home_shelf;
    }

    /**
     * 底部导航栏显示或隐藏
     */
    public void setBottomNavVisible(boolean visible) {
        // Guards calls made before initViews has looked the navigation view up.
        if (bottomNav != null) {
            bottomNav.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A pending message 3 is removed together with the progress dialog, and the press is
            // consumed without further handling.
            if (mHandler.hasMessages(3)) {
                mHandler.removeMessages(3);
                cancelProgressDialog();
                return true;
            } else if (popupManager != null && popupManager.isShowing()) {
                popupManager.dismiss();
                return true;
            }
        }

        // The book store fragment manager sees every key, not only back, before any tab fragment.
        if (BookStoreFragmentManager.getInstance().onKeyDown(keyCode, event)) {
            return true;
        }

        // Only the shelf tab's fragment is consulted here; other tab fragments never see key
        // events from this method.
        if (currentTabId == R.id.home_shelf && currentFragment.onKeyDown(keyCode, event)) {
            return true;
        }

        // A back press that nobody consumed always ends here and returns true, so only non-back
        // keys reach the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (shouldInterceptBack()) {
                return true;
            }
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean shouldInterceptBack() {
        return false;
    }

    /**
     * A second press inside the three second window exits. Example: press at 0 s gives count 1 and
     * a toast; a press at 2 s gives count 2 and exits; a press at 4 s instead finds the count
     * reset to 0 at 3 s and gets the toast again.
     */
    private void handleBackPress() {
        backPressCount++;
        LOG.I("backkey", backPressCount + "");
        if (backPressCount == 1) {
            APP.showToast(R.string.app_exist);
            mHandler.postDelayed(backPressResetTask, 3000);
        } else {
            clearPopupFlags();
            // The pending reset is removed so it cannot run while the app is exiting.
            mHandler.removeCallbacks(backPressResetTask);
            StatisticsTracker.trackQuit("返回键退出");
            APP.exitApp();
        }
    }

    /**
     * Posted on mHandler by the first back press, and removed on the second press and in onResume.
     */
    public Runnable backPressResetTask = new Runnable() {
        @Override
        public void run() {
            backPressCount = 0;
        }
    };

    /**
     * Clears the three recharge display flags held by RechargeFlags just before the app exits.
     */
    private void clearPopupFlags() {
        RechargeFlags.setTipShown(false);
        RechargeFlags.setBannerShown(false);
        RechargeFlags.setDialogShown(false);
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Must precede handleDeepLink, which reads getIntent() rather than the intent parameter.
        setIntent(intent);
        handleDeepLink();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            isShakeSignIcon = intent.getBooleanExtra("key_is_shake_sign_icon", false);
            //finish exit restart
            if (bundle.getBoolean("isExit")) {
                finish();
                // The process kill is posted so it runs after the current message, once finish has
                // been requested.
                mHandler.post(() -> {
                    ScreenFilterService.stop(APP.getAppContext());
                    android.os.Process.killProcess(android.os.Process.myPid());
                });
            }
            if (bundle.getBoolean("isRestart")) {
                finish();
                startActivitySafely(this, new Intent(this, WelcomeActivity.class));
            }
            // Each flag posts its own delayed selection with the same 50 ms delay, so they run in
            // posting order; with both openShelf and openMine set the mine tab ends up selected.
            if (bundle.getBoolean("openShelf")) {
                selectTabDelayed(R.id.home_shelf);
            }
            if (bundle.getBoolean("openStore")) {
                selectTabDelayed(R.id.home_store);
            }
            if (bundle.getBoolean("openNewWelfare")) {
                selectTabDelayed(R.id.home_welfare);
            }
            if (bundle.getBoolean("openVip")) {
                selectTabDelayed(R.id.home_vip);
            }
            if (bundle.getBoolean("openMine")) {
                selectTabDelayed(R.id.home_mine);
            }
            if (bundle.getBoolean("openRanking")) {
                selectTabDelayed(R.id.home_rank);
            }

        }
        APP.onActivityChanged(this);
        // Re-points the app-wide handler at this activity on every new intent, as onCreate does.
        APP.handler = getHandler();
        PushRouter.dispatchIntent(this, intent);
        toolbarHelper.handleIntent(intent);
        // wake up everything waiting on the shared lock
        synchronized (SyncGate.instance.getLock()) {
            SyncGate.instance.getLock().notifyAll();
        }
    }

    /**
     * Posts the switch 50 ms later and removes book detail fragments first, so the chosen tab is
     * shown with none of them left in the fragment manager.
     */
    private void selectTabDelayed(final int tabId) {
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                HomeActivity.this.removeDetailFragments();
                selectTab(tabId);
            }
        }, 50);
    }

    private void removeDetailFragments() {
        List<Fragment> fragments = HomeActivity.this.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof BookDetailFragment) {
                // commitAllowingStateLoss lets the removal proceed even after the state has been
                // saved, at the cost of it being lost if that state is restored.
                getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Puts a single boolean extra named by key; onNewIntent maps each known key to a delayed tab
     * selection.
     */
    public static void openTabByExtra(String key) {
        if (APP.getCurrActivity() != null) {
            Intent intent = new Intent(APP.getCurrActivity(), HomeActivity.class);
            intent.putExtra(key, true);
            startActivitySafely(APP.getCurrActivity(), intent);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 16:
                APP.hideProgressDialog();
                // The preference defaults to true, so the store tab is selected only on the first
                // such result and never again once the flag is written false.
                if (SPHelperTemp.getInstance().getBoolean("firstGotoStore", true)) {
                    selectTab(R.id.home_store);
                    SPHelperTemp.getInstance().setBoolean("firstGotoStore", false);
                }
                StatisticsTracker.flush();
                break;
            // Both request codes share one rule: the store tab is selected only when the result
            // carries isGoToBookStore set to true.
            case 8194:
            case 8195:
                if (data != null && data.getBooleanExtra("isGoToBookStore", false)) {
                    selectTab(R.id.home_store);
                }
                break;
            // Only this request code is forwarded, and only to the current tab fragment.
            case 28672:
                if (currentFragment != null) {
                    currentFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration comes first so subscribers already exist while the rest of onCreate posts
        // events; onDestroy unregisters.
        EventBusHelper.register(this);
        APP.handler = this.getHandler();
        // The tab table must be filled before applyTab runs later in onCreate, since applyTab
        // looks fragment classes up in it.
        initTabs();
        BookStoreFragmentManager.getInstance().clearFragments();
        mIsInitBaseStatusBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_main_layout);
        toolbarHelper.attach(this);
        SystemBarUtil.initMainStatusBar(this);
        setGuestureEnable(false);
        // initViews finds bottomNav and inflates its menu, which setupBottomNav and every applyTab
        // call below rely on.
        initViews();
        setupBottomNav();
        // Always applies the shelf tab first, creating the shelf fragment and giving it
        // readingHandler; handleIntentExtras then applies the real default tab.
        initBookShelf();
        setupHook();
        registerLangReceiver();
        registerShelfReceiver();
        // Also sets defaultTab and applies the tab picked from the launch intent's extras.
        handleIntentExtras();
        initSession();
        PushRouter.dispatchIntent(this, getIntent());
        initHook();
        handleWelcomeRedirect();
        // Applies whatever dot config is already cached; fresher configs arrive later through the
        // event bus subscribers.
        updateDotConfig(CommonConfigManager.INSTANCE.getDotConfig());
        handleDeepLink();
        toolbarHelper.handleIntent(getIntent());
        // Until this call APP may not report this activity as current, and reportTabEnter skips
        // its events in that case.
        APP.onActivityChanged(this);
        handleUpdateJump();
        toolbarHelper.saveVersionInfo();
        BEvent.firebaseUserProperty("user_read",
                String.valueOf(AttributionStore.instance.getBoolean("HAS_READED_BOOK",
                        false)));
        toolbarHelper.fetchDotConfig();
        toolbarHelper.postUserProperties();

        AdManager.getInstance().setEnabled(false);
        AdManager.getInstance().start();

        CancelAccountViewModel.Companion.attachHome(true);

        PaymentPrizeManager.getInstance().bindViewModel(this);
        initSubscribeViewModel();

        // Posted rather than called, so the deferred deep link check runs after onCreate has
        // returned.
        APP.post(DeferredDeepLinkManager.Companion::checkDeferredDeepLink);

        // wake up everything waiting on the shared lock
        synchronized (SyncGate.instance.getLock()) {
            SyncGate.instance.getLock().notifyAll();
        }

        // Lets shelf edit-mode changes hide or reveal the VIP bubble; onDestroy clears the
        // listeners.
        BookShelfManager.getInstance().addStoryListener(visibilityListener);

        // Starts the two-minute idle loop of idleTask.
        scheduleIdleTimer();
        if (APP.isVipMode()) {
            // In VIP mode the subscription info is requested at once, and again on every resume
            // and tab tap.
            initSubscribeInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdManager.getInstance().setEnabledFlag(new AtomicBoolean(false));
        EventBusHelper.unregister(this);

        unregisterReceivers();
        BookStoreFragmentManager.getInstance().clearFragments();

        toolbarHelper.detach();
        CancelAccountViewModel.Companion.detachHome(false);
        cancelIdleTimer();
        if (mHandler != null) {
            // A null token removes every pending callback and message, including
            // backPressResetTask, idleTask, scheduled tab switches and the 90074 refresh.
            mHandler.removeCallbacksAndMessages(null);
        }

        BookShelfManager.getInstance().clearStoryListeners();
        VipManager.instance.removeListener(vipListener);
        if (APP.isVipMode()) {
            VipManager.instance.clear();
        }
        BookShelfManager.getInstance().reset();
        if (subscribeFeeViewModel != null) {
            // The observer was added with observeForever, which is not tied to any lifecycle, so
            // it has to be removed by hand.
            subscribeFeeViewModel.getSubscribeInfoLiveData().removeObserver(observer);
        }
        BEvent.iEvent("app", "kill", (String) null);
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the tab id so onRestoreInstanceState can select it again.
        outState.putInt("position", currentTabId);
    }

    @Override
    public void onRestoreInstanceState(@NotNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to the store tab when no "position" was saved.
        currentTabId = savedInstanceState.getInt("position", R.id.home_store);
        selectTab(currentTabId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any back press from before the pause no longer counts toward the double-press exit.
        backPressCount = 0;
        mHandler.removeCallbacks(backPressResetTask);
        UpdateManager.autoCheck();
        StatisticsTracker.flush();
        APP.onActivityChanged(this);
        RatingHelper.showIfNeeded(RatingHelper.Scene.BACK_FROM_READ_PAGE);
        // Created lazily here or in getCommonPopupManager; several methods treat a null manager as
        // "no popup".
        if (popupManager == null) {
            popupManager = new PopupManager(this);
        }
        showCommonPopupIfNeeded();
        if (APP.isVipMode()) {
            initSubscribeInfo();
        }
        APP.postDelayed(new Runnable() {
            @Override
            public void run() {
                APP.hideProgressDialog();
            }
        }, 500L);
        reportTabEnter(currentTabId);
        // On the very first resume ever the prize refresh waits 3000 ms and the flag is stored;
        // every later resume refreshes at once.
        if (!SPHelperTemp.getInstance().getBoolean("key_start_app_first_start_home_retain", false)) {
            APP.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PaymentPrizeManager.getInstance().refresh();
                }
            }, 3000L);
            SPHelperTemp.getInstance().setBoolean("key_start_app_first_start_home_retain", true);
        } else {
            PaymentPrizeManager.getInstance().refresh();
        }
        scheduleUserDataRefresh();
        // Requested on every resume; compensateShown keeps the dialog from being shown twice by
        // this instance.
        requestCompensate();
    }

    /**
     * The dialog is posted 6000 ms later when the launch ad screen is current, otherwise 2000 ms
     * later; compensateShown is checked when the delayed task runs, not when the response arrives,
     * so of two overlapping responses only the first to run shows a dialog.
     */
    private void requestCompensate() {
        new CompensateRepository().getCompensateInfo().enqueue(new Callback<Result<CompensateInfo>>() {
            @Override
            public void onResponse(Call<Result<CompensateInfo>> call, Response<Result<CompensateInfo>> response) {
                // A missing body or payload ends the request silently, as does a network failure
                // in onFailure.
                if (response == null || response.body() == null) {
                    return;
                }
                if (response.body().body == null) {
                    return;
                }

                int delay = 0;
                if (APP.getCurrActivity() instanceof ActivityLaunchAd) {
                    delay = 6000;
                } else {
                    delay = 2000;
                }

                APP.getCurrHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!compensateShown) {
                            showCompensateDialog(response.body().body);
                        }
                    }
                }, delay);
            }

            @Override
            public void onFailure(Call<Result<CompensateInfo>> call, Throwable t) {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 消息处理
     */
    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
        // Both codes run the same account switch handling: later renewal-failure popups are
        // blocked, recommendation state is cleared, switch events are posted, the user center
        // refreshes and the session flags are reset.
        case 221:
        case 11100002:
            popupBlocked = true;
            resetRecommendState();
            EventBusHelper.post(new EventRetainSwitchUser());
            if (APP.isVipMode()) {
                EventBusHelper.post(new EventSwitchUserSucc());
            }
            if (currentFragment instanceof HomeUserCenterFragment) {
                LOG.E("retain", "homeAcitivty HomeUserCenterFragment login succ");
                ((HomeUserCenterFragment) currentFragment).refreshUserCenter();
            }
            resetSessionFlags();
            break;
        // Clears read caches and then resets the stored read percentages.
        case 260:
            clearCacheDirectory();
            DBAdapter.getInstance().resetReadPercent();
            break;
        // The daily refresh message; scheduleUserDataRefresh posts the next one, so the cycle
        // keeps itself going.
        case 90074:
            scheduleUserDataRefresh();
            break;
        case 1000002:
            selectTab(R.id.home_shelf);
            return;
        case 1000006:
            selectTab(R.id.home_store);
            return;
        case 1111113:
            UpdateManager.showUpdateDialog(this);
            return;
        default:
            break;
        }
        if (!readingHandler.handleMessage(msg)) {
            if (currentFragment != null) {
                currentFragment.handleMessage(msg);
            }
            BookStoreFragmentManager.getInstance().handleMessage(msg);
        }
    }

    /**
     * Each present section turns its show_dot into a flag that is true only when the value is 1; a
     * missing section leaves its flag as it was. The config object is posted to subscribers even
     * when every section is absent.
     */
    public void updateDotConfig(DotConfigBean dotConfigBean) {
        LOG.D("DotConfigBean is null: " + (dotConfigBean == null));
        if (dotConfigBean == null) {
            return;
        }
        if (dotConfig == null) {
            dotConfig = new EventDotConfigReady();
        }
        BookShelf bookShelf = dotConfigBean.getBook_shelf();
        if (bookShelf != null) {
            dotConfig.setEnableSignIconAnim((bookShelf.getShow_dot() == 1) ? true : false);
        }
        DelayChapterList delayChapterList = dotConfigBean.getDelay_chapter_list();
        if (delayChapterList != null) {
            dotConfig.setShowDalvaRoDot((delayChapterList.getShow_dot() == 1) ? true : false);
        }
        UcenterPage ucenterPage = dotConfigBean.getUcenter_page();
        if (ucenterPage != null) {
            dotConfig.setShowUserCenterDot((ucenterPage.getShow_dot() == 1) ? true : false);
            // Posted because the badge update touches a view and this method can be called from an
            // event handler.
            APP.postRunnable(() -> {
                updateNavReadPoint(dotConfig.getShowUserCenterDot());
            });
        }
        EventBusHelper.post(dotConfig);
    }

    /**
     * Only hides the badge; a true value leaves the navigation bar as it is.
     */
    private void updateNavReadPoint(boolean show) {
        if (bottomNav != null && !show) {
            bottomNav.hideBadge();
        }
    }

    /**
     * Opens the voucher record screen on any response, since the callback's onResponse also runs
     * for HTTP error statuses; a network failure does nothing.
     */
    private void requestVoucherAndDismiss() {
        new CompensateRepository().getCompensate().enqueue(new Callback<ResultCompensate>() {
            @Override
            public void onResponse(Call<ResultCompensate> call, Response<ResultCompensate> response) {
                ActivityVoucherRecoder.start(APP.getCurrActivity());
                Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);

                if (compensateDialog != null) {
                    compensateDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ResultCompensate> call, Throwable t) {
            }
        });
    }

    /**
     * Indices follow bottom-bar order: shelf 0, store 1, rank 2, then VIP or welfare 3 and mine 4;
     * free mode adds neither, so mine gets index 3.
     */
    private void initTabs() {
        tabs.clear();
        tabs.put(R.id.home_shelf,
                new TabInfo(0, R.string.home_bottom_shelf, R.drawable.icon_shelf_unselect, HomeBookShelfFragment.class, "shelf"));
        tabs.put(R.id.home_store,
                new TabInfo(1, R.string.home_bottom_novel, R.drawable.icon_homestore_unselect, HomePageView.class, "store"));
        tabs.put(R.id.home_rank,
                new TabInfo(2, R.string.rankings, R.drawable.icon_ranking_unselected, RankCategoryFragment.class, "ranking"));
        int nextTabIndex = 3;

        if (APP.isVipMode()) {
            tabs.put(R.id.home_vip, new TabInfo(nextTabIndex, R.string.vip_title, R.drawable.icon_home_vip_unselect, HomeVipFragment.class, "vip"));
            nextTabIndex++;
        } else if (APP.isFreeMode()) {

        } else {
            tabs.put(R.id.home_welfare, new TabInfo(nextTabIndex, R.string.welfare_title, R.drawable.icon_welfare_unselect, HomeNewWelfareFragment.class, "new_welfare"));
            nextTabIndex++;
        }

        tabs.put(R.id.home_mine, new TabInfo(nextTabIndex, R.string.home_bottom_user, R.drawable.icon_my_unselect, HomeUserCenterFragment.class, "me"));
    }

    private void initBookShelf() {
        applyTab(R.id.home_shelf, true);
        // applyTab has already created and cached the shelf fragment, so the lookup fails only if
        // instantiation threw.
        HomeBookShelfFragment shelfFragment = (HomeBookShelfFragment) fragmentCache.get(HomeBookShelfFragment.class);
        if (shelfFragment != null) {
            shelfFragment.setReadingHandler(readingHandler);
        }
    }

    /**
     * Lets a later recommendation event show its popup again.
     */
    private void resetRecommendState() {
        firstPopupWindow = null;
        recommendBookCounter = 0;
        isRecommendShownFlag = false;
        recommendBook = null;
    }

    /**
     * The settings broadcast restarts the home screen: this instance finishes and a new one is
     * launched with "lang_setting_finish", which handleIntentExtras turns into a toast and a
     * follow-up broadcast.
     */
    private void registerLangReceiver() {
        langReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                HomeActivity.this.finish();
                PluginFactory.isDownloading = false;
                Intent newIntent = new Intent(HomeActivity.this, HomeActivity.class);
                newIntent.putExtra("lang_setting_finish", true);
                startActivitySafely(HomeActivity.this, newIntent);

                EventTracker.instance.trackPairs("language", LanguageUtil.getLanguageTag(),
                        "locale", LanguageUtil.getSystemLocaleCode());
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torbedor.iReader.setting.finish_activity");
        LocalBroadcastManager.getInstance(this).registerReceiver(langReceiver, filter);
    }

    private void initViews() {
        bottomNav = findViewById(R.id.home_bottom_content);
        homeLayout = findViewById(R.id.home_layout);
        toastContainer = findViewById(R.id.toast_view_id);
        // The menu depends on mode: VIP mode, free mode, and all other modes each inflate their
        // own menu resource.
        if (!APP.isVipMode()) {
            if (APP.isFreeMode()) {
                bottomNav.inflateMenu(R.menu.home_bottom_menu_free_4);
            } else {
                bottomNav.inflateMenu(R.menu.home_bottom_menu);
            }
        } else {
            bottomNav.inflateMenu(R.menu.home_bottom_menu_vip);
        }
        if (APP.isNativeMode()) {
            toolbarHelper.setupMenuIcons(bottomNav.getMenu());
        }
        // The head view is always made visible and given the fixed height IMenu.MENU_HEAD_HEI.
        View tempHeadView = findViewById(R.id.bookShelf_head_top_view);
        tempHeadView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams lp = tempHeadView.getLayoutParams();
        lp.height = IMenu.MENU_HEAD_HEI;
        tempHeadView.setLayoutParams(lp);
        vipBubbleView = findViewById(R.id.cl_home_bubble_vip);
        vipBubbleText = findViewById(R.id.tv_bubble_vip_price);
        // Paired with removeListener in onDestroy.
        VipManager.instance.addListener(vipListener);
    }

    /**
     * Each VIP info change re-runs updateVipBubble.
     */
    private final VipManager.Listener vipListener = new VipManager.Listener() {
        @Override
        public void onInfoChanged(@Nullable VipSubscribeInfo info) {
            updateVipBubble(info);
        }
    };

    /**
     * Every tap selects its tab and tracks it; some tabs add side effects, and the common popup,
     * shelf flag and VIP info are refreshed after any tap.
     */
    private void setupBottomNav() {
        bottomNav.setOnItemSelectedListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.home_shelf) {
                selectTab(itemId);
                BEvent.firebaseEvent("tab_click", "bookshelf");
            } else if (itemId == R.id.home_store) {
                selectTab(itemId);
                BEvent.firebaseEvent("tab_click", "fiction");
            } else if (itemId == R.id.home_rank) {
                selectTab(itemId);
                BEvent.firebaseEvent("tab_click", "rank");
            } else if (itemId == R.id.home_vip) {
                // The first VIP tab tap in VIP mode hides the bubble for good, since
                // vipBubbleDismissed is never cleared and blocks updateVipBubble and
                // visibilityListener from showing it.
                if (APP.isVipMode() && !vipBubbleDismissed) {
                    vipBubbleView.setVisibility(View.GONE);
                    vipBubbleDismissed = true;
                }
                selectTab(itemId);
                BEvent.firebaseEvent("tab_click", "vip");

            } else if (itemId == R.id.home_welfare) {
                selectTab(itemId);
                // Records the welfare tab click and recomputes the dot flags from the cached
                // config.
                AttributionStore.instance.setBoolean("HAS_USER_CLICKED_HOME_WELFARE_TAB_RED_DOT", true);
                updateDotConfig(CommonConfigManager.INSTANCE.getDotConfig());
                BEvent.firebaseEvent("tab_click", "welfare");
            } else if (itemId == R.id.home_mine) {
                selectTab(itemId);
                BEvent.firebaseEvent("tab_click", "mine");
                EventBusHelper.post(new EventPlayAnimation(true));
            }

            toolbarHelper.updateMenuItemIcon(item, bottomNav.getMenu());
            EventTracker.instance.track("home_page_click", new Object[]{"page", getCurrentTabTitle()});
            showCommonPopupIfNeeded();
            if (itemId == R.id.home_shelf) {
                isShelfSelected = true;
            } else {
                isShelfSelected = false;
            }

            if (APP.isVipMode()) {
                initSubscribeInfo();
            }
            // The item was already checked by applyTab through setChecked.
            return false;
        });
        bottomNav.disableItemShifting();
        // With tint disabled the icons keep their own drawable colors.
        if(!APP.isTintEnabled()){
            bottomNav.setItemIconTintList(null);
        }
    }

    /**
     * Reads the static currentTabId, so it can be called from anywhere; an unknown id yields the
     * same title as the welfare tab.
     */
    public static String getCurrentTabTitle() {
        if (currentTabId == R.id.home_shelf) {
            return "书架";
        } else if (currentTabId == R.id.home_mine) {
            return "我的";
        } else if (currentTabId == R.id.home_store) {
            return "书城";
        } else if (currentTabId == R.id.home_welfare) {
            return "福利";
        } else if (currentTabId == R.id.home_rank) {
            return "排行";
        } else if (currentTabId == R.id.home_vip) {
            return "vip";
        }

        return "福利";
    }

    /**
     * Returns -1 when the current tab id has no entry in the table, for example before initTabs
     * has run.
     */
    public static int getCurrentTabIndex() {
        TabInfo info = tabs.get(currentTabId);
        if (info != null) {
            return info.index;
        }
        return -1;
    }

    /**
     * Created once; observing with the activity as lifecycle owner stops delivery once the
     * activity is destroyed.
     */
    private void initSubscribeViewModel() {
        if (subscribeViewModel == null) {
            subscribeViewModel = new SubscribeViewModel();
            subscribeViewModel.vipReceivedDescData().observe(this, this::showPopupMessage);
        }
    }

    /**
     * The default tab comes from the extras: "shake_to_book_store" gives the store,
     * "shake_to_cartoon" the welfare tab, anything else the shelf; a welfare id absent from the
     * menu falls back to the store in applyTab.
     */
    private void handleIntentExtras() {
        Intent intent = getIntent();
        if (intent.getBooleanExtra("lang_setting_finish", false)) {
            APP.showToast(getResources().getString(R.string.language_set_sccuess_tip));
            Share.getInstance().init(APP.getAppContext());
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.torbedor.iReader.setting.finish_activity_lang"));
        }
        isShakeSignIcon = intent.getBooleanExtra("key_is_shake_sign_icon", false);


        if (intent.getBooleanExtra("shake_to_book_store", false)) {
            defaultTab = R.id.home_store;
            applyTab(R.id.home_store, true);
        } else if (intent.getBooleanExtra("shake_to_cartoon", false)) {
            defaultTab = R.id.home_welfare;
            applyTab(R.id.home_welfare, true);
        } else {
            defaultTab = R.id.home_shelf;
            applyTab(R.id.home_shelf, true);
        }
    }

    private void unregisterShelfReceiver() {
        if (shelfReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(shelfReceiver);
            shelfReceiver = null;
        }
    }

    /**
     * Reacts only while the store tab is selected, then switches to the shelf through
     * onVisibilityChanged.
     */
    private void registerShelfReceiver() {
        shelfReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (HomeActivity.this.isStoreSelected()) {
                    HomeActivity.this.onVisibilityChanged(true);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torbedor.iReader.ui.go_to_bookshelf");
        LocalBroadcastManager.getInstance(this).registerReceiver(shelfReceiver, filter);
    }

    private void openFragmentTab(Class tabClass) {
        showFragmentTab(tabClass);
    }

    /**
     * Walks every tab: the target fragment is shown and refreshed, or created on first use, and
     * every other cached fragment is hidden and marked not user-visible.
     */
    private void showFragmentTab(Class tabClass) {
        for (int i = 0; i < tabs.size(); i++) {
            TabInfo info = tabs.valueAt(i);
            BookStoreFragmentBase fragment = fragmentCache.get(info.fragmentClass);
            if (info.fragmentClass.equals(tabClass)) {
                if (fragment != null) {
                    FragmentHelper.show(HomeActivity.this, fragment);
                    currentFragment = fragment;
                    if (fragment instanceof HomePageView) {
                        ((HomePageView) fragment).reportFloatBallShow();
                    }
                    // The shelf fragment refreshes its contents and edit state each time it is
                    // shown again.
                    if (fragment instanceof HomeBookShelfFragment) {
                        ((HomeBookShelfFragment) currentFragment).refreshShelf();
                        ((HomeBookShelfFragment) currentFragment).refreshEditState();
                    }
                    if (fragment instanceof HomeUserCenterFragment) {
                        ((HomeUserCenterFragment) currentFragment).refreshUserCenter();
                    }
                    fragment.setUserVisible(true);
                } else {
                    createTabFragment(tabClass);
                }
            } else {
                if (fragment != null) {
                    FragmentHelper.hide(HomeActivity.this, fragment);
                    fragment.setUserVisible(false);
                }
            }
        }
        // Lets the popup manager drop a common popup that belongs to another tab.
        refreshCommonPopup();
    }

    /**
     * Reflection needs a public no-argument constructor; any failure is only printed, leaving the
     * cache and currentFragment unchanged.
     */
    private void createTabFragment(Class tabClass) {
        try {
            BookStoreFragmentBase mFragment = (BookStoreFragmentBase) tabClass.newInstance();
            mFragment.setPreload(false);
            fragmentCache.put(tabClass, mFragment);
            // Only the store page takes the parameters held by the book store fragment manager.
            if (tabClass.equals(HomePageView.class)) {
                mFragment.setParam(BookStoreFragmentManager.getInstance().getParam());
            }
            // Tagged with the simple class name, one fragment per tab class.
            FragmentHelper.add(this, mFragment, tabClass.getSimpleName());
            currentFragment = mFragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both receivers are nulled after unregistering, so a second call does nothing.
     */
    private void unregisterReceivers() {
        if (langReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(langReceiver);
            langReceiver = null;
        }
        unregisterShelfReceiver();
    }

    /**
     * Run on account switch: clears the app-wide session flags and retain list, empties two stored
     * invitation strings, and resets the retain manager.
     */
    private void resetSessionFlags() {
        APP.hasCompensate = false;
        APP.vipMode = false;
        APP.hasInviteBanner = false;
        APP.hasRetain = false;
        APP.hasInvitePopup = false;
        APP.retainList.clear();
        SPHelperTemp.getInstance().setString("record_invitation_retain", "");
        SPHelperTemp.getInstance().setString("chapter_end_act_invitation", "");

        RetainManager.Companion.getInstance().reset();
    }

    private void clearCacheDirectory() {
        // The registry is cleared at once, while the directory itself is deleted on a TaskExecutor
        // thread.
        CacheRegistry.clearAll();
        File cacheDir = new File(PATH.getReadCacheDir());
        if (cacheDir.exists() && cacheDir.isDirectory()) {
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    FILE.deleteDirectory(cacheDir);
                }
            });
        }
    }

    /**
     * Reset to 0 on account switch.
     */
    public int recommendBookCounter = 0;
    /**
     * Set once the recommended book popup is shown; it blocks further recommendations and makes
     * getPopupType return 0.
     */
    public boolean isRecommendShownFlag = false;
    /**
     * Set on account switch and after the renewal-failure popup shows, and cleared nowhere in this
     * class, so this instance shows that popup at most once.
     */
    public boolean popupBlocked = false;


    /**
     * Both calls share one try, so if the first throws the SDK exception the deferred fetch is
     * skipped as well.
     */
    private void handleDeepLink() {
        try {
            DeepLinkHelper.INSTANCE.handleDeepLink(this, getIntent());
            DeepLinkHelper.INSTANCE.fetchDeferredDeepLink(this);
        } catch (FacebookSdkNotInitializedException e) {
            // Facebook SDK not ready yet; nothing to do
        }
    }

    /**
     * The stored value has the form "version,url", split at the first comma only, so the url may
     * itself contain commas. Example: with "120,<url>" stored and version code 121 running, 121 >
     * 120 and the url is offered to the router; on 120 nothing happens and the value stays.
     */
    private void handleUpdateJump() {
        String info = AttributionStore.instance.getString("JUMP_INFO_AFTER_UPDATE", null);
        if (info == null) {
            return;
        }
        try {
            String[] infos = info.split(",", 2);
            if (infos.length != 2) {
                return;
            }
            String version = infos[0];
            String zyUrl = infos[1];
            if (AppUtil.getVersionCode(APP.getAppContext()) > Util.parseInt(version)) {
                if (UrlRouter.canHandle(zyUrl, "update_jump")) {
                    // The stored value is cleared, and the event sent, only when the router
                    // accepts the url; otherwise it is kept for the next launch.
                    AttributionStore.instance.setString("JUMP_INFO_AFTER_UPDATE", null);
                    Map<String, String> params = new HashMap<>();
                    params.put("zyUrl", zyUrl);
                    params.put("zyVersion", version);
                    BEvent.iEvent("push_update", params);
                }
            }
        } catch (Exception ignore) {

        }
    }

    private void setupHook() {
    }

    private void initHook() {
    }

    private void initSession() {
        SessionStore.INSTANCE.init();
    }

    /**
     * A launch from the welcome page skips loading the common config here.
     */
    private void handleWelcomeRedirect() {
        if (getIntent().getBooleanExtra("is_from_welcome_page", false)) {
            return;
        }
        CommonConfigManager.INSTANCE.loadCommonConfig();
    }

    /**
     * Skipped entirely in VIP mode. Otherwise it loads the VIP right unless the card was already
     * shown today, then replaces any pending 90074 message with one due tomorrow, so only one
     * daily refresh is ever queued.
     */
    private void scheduleUserDataRefresh() {
        if (APP.isVipMode()) {
            return;
        }
        initSubscribeViewModel();
        if (!SubscribeCardHelper.INSTANCE.isShownToday()) {
            subscribeViewModel.loadVipRight();
        }
        if (mHandler != null) {
            mHandler.removeMessages(90074);
            mHandler.sendEmptyMessageDelayed(90074, SubscribeCardHelper.INSTANCE.delayUntilTomorrow());
        }
    }

    /**
     * Kept so requestVoucherAndDismiss can close the dialog once the voucher request returns.
     */
    public VipCompensatePopup compensateDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonConfigBack(CommonConfigBean commonConfig) {
        // Unlike onEventCommonConfig it does not check the event for null.
        updateDotConfig(commonConfig.getRed_dot());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPayResult(EventPayResult eventPayResult) {
        // Only successful payments act: task-limit and banner events are posted, and in VIP mode a
        // positive pay way sets needsPayPopup and the subscription info is reloaded.
        if (eventPayResult.isSuccess()) {
            EventBusHelper.post(new EventCompleteTaskLimit());
            EventBusHelper.post(new EventInviteCloseRechargeBanner());
            if (APP.isVipMode()) {
                if (eventPayResult.getPayWay() > 0) {
                    needsPayPopup = true;
                }
                initSubscribeInfo();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCashInviteeWindowShow(EventCashInviteeWindowShow eventCashInviteeWindowShow) {
        InvitationResultEntry invitationResultEntry = eventCashInviteeWindowShow.getInvitationResultEntry();
        showInviteeWindow(invitationResultEntry);
    }

    /**
     * Only cash-type entries that allow showing, on an activity that is not finishing, open the
     * dialog 120 ms later, which also marks APP.hasInvitePopup.
     */
    private void showInviteeWindow(InvitationResultEntry invitationResultEntry) {
        if (invitationResultEntry != null && invitationResultEntry.isCashType()) {
            if (!invitationResultEntry.canShow()) {
                return;
            }

            if (isFinishing()) {
                return;
            }

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CashInvitationDialog popup = new CashInvitationDialog(HomeActivity.this, invitationResultEntry);
                    popup.setListener(new CountdownPopup.Listener() {
                        @Override
                        public void onConfirm() {
                            StatisticsTracker.track(new ClickInviteSuccessWindowEvent(StringUtil.encodeParam(invitationResultEntry.getActId()), false, "sure", invitationResultEntry.isCashType(), true));
                            RechargeNavigator.open(HomeActivity.this, "invite_code_popup");
                        }

                        @Override
                        public void onDismiss() {
                            StatisticsTracker.track(new ClickInviteSuccessWindowEvent(StringUtil.encodeParam(invitationResultEntry.getActId()), false, "close", invitationResultEntry.isCashType(), true));
                        }
                    });

                    popup.showAtLocation((View) HomeActivity.this.getWindow().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
                    APP.hasInvitePopup = true;
                    StatisticsTracker.track(new ShowInviteSuccessWindowEvent(StringUtil.encodeParam(invitationResultEntry.getActId()), false, invitationResultEntry.isCashType(), true));
                }
            }, 120);
        }
    }

    /**
     * Anchored to the current activity, which need not be this one; needsPayPopup is cleared only
     * after the popup is actually shown, so a skipped case can still show it later.
     */
    private void showRewardFor() {
        if (!needsPayPopup) {
            return;
        }

        Activity activity = APP.getCurrActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        redPacketPopup = new VipSubscribeSuccessPopup(activity);
        redPacketPopup.setListener(new VipSubscribeSuccessPopup.Listener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onRetry() {

            }
        });
        if (!redPacketPopup.isShowing()) {
            redPacketPopup.showAtLocation((View) activity.getWindow().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
            needsPayPopup = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpLoadTagsSuccess(EventUpLoadTagsSuccess eventUpLoadTagsSuccess) {
        selectTab(R.id.home_store);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCommonConfig(CommonConfigBean commonConfig) {
        if (commonConfig != null) {
            updateDotConfig(commonConfig.getRed_dot());
        }
    }

    /**
     * Without a thread mode the event bus uses POSTING, so this runs on whatever thread posted the
     * event; the same holds for the next three subscribers.
     */
    @Subscribe
    public void onEventSigned(EventSigned signed) {
        toolbarHelper.fetchDotConfig();
    }

    @Subscribe
    public void onEventAccountReady(EventAccountReady accountReady) {
        CommonConfigManager.INSTANCE.loadCommonConfig();
        setupHook();
        toolbarHelper.postUserProperties();
    }

    @Subscribe
    public void onEventShowRecommendBook(EventShowRecommendBook event) {
        // The book is stored even when no popup is shown now.
        recommendBook = event.getRecommendBook();
        if (isStoreSelected() && recommendBook != null && !isRecommendShownFlag) {
            showRecommendBookPopup();
        }
    }

    /**
     * Marks isRecommendShownFlag only when the popup is shown, but tracks the show event in either
     * case.
     */
    private void showRecommendBookPopup() {
        if (APP.getCurrActivity() != null) {
            firstPopupWindow = new RecommendBookPopup(this, recommendBook);
            firstPopupWindow.setListener(new RecommendBookPopup.Listener() {
                @Override
                public void onClose() {

                }

                @Override
                public void onStartReading() {
                }
            });
            if (!(firstPopupWindow.isShowing())) {
                firstPopupWindow.showAtLocation((View) getWindow().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
                isRecommendShownFlag = true;
            }
            StatisticsTracker.track(new ShowRecommendBookEventModel(recommendBook.bookId, "freq"));
        }
    }

    /**
     * Position 0 refreshes the popup if the current fragment is visible; a position past the tab
     * count is ignored; any other position is mapped to a tab id and refreshes only when that
     * tab's fragment is current and visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShowCommonPopup(EventShowCommonPopup event) {
        if (popupManager == null) {
            return;
        }
        int index = popupManager.getPopupPosition();
        if (index == 0) {
            if (currentFragment.isVisible()) {
                refreshCommonPopup();
            }
        } else {
            if (index > tabs.size()) {
                return;
            }
            int tabId = popupManager.tabToPopupType(index);
            TabInfo info = tabs.get(tabId);
            Class targetClass = info != null ? info.fragmentClass : null;
            if (fragmentCache != null && targetClass != null) {
                BookStoreFragmentBase targetFragment = fragmentCache.get(targetClass);
                if (currentFragment == targetFragment && currentFragment.isVisible()) {
                    refreshCommonPopup();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPopupRequestFinish(EventPopupRequestFinish event) {
        scheduleUserDataRefresh();
    }

    @Subscribe
    public void onEventVipSubscriceFailed(EventVipSubscriceFailed eventVipSubscriceFailed) {
        if (!popupBlocked) {
            showHomePopup();
        }
    }

    /**
     * Creates the manager lazily, as onResume does, so callers never receive null.
     */
    public PopupManager getCommonPopupManager() {
        if (popupManager == null) {
            popupManager = new PopupManager(this);
        }
        return popupManager;
    }

    public void refreshCommonPopup() {
        if (popupManager != null) {
            popupManager.tryDismissCommonPopup(currentTabId);
        }
    }

    /**
     * Type 1 is returned only on the store tab before a recommendation has been shown; type 0 in
     * all other cases.
     */
    public int getPopupType() {
        if (isStoreSelected() && !isRecommendShownFlag) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 120 * 1000 is 120000 ms; removing first keeps a single pending copy, and idleTask calls this
     * again, so it repeats every two minutes until cancelIdleTimer or onDestroy.
     */
    private void scheduleIdleTimer() {
        if (mHandler != null) {
            mHandler.removeCallbacks(idleTask);
            mHandler.postDelayed(idleTask, 120 * 1000);
        }
    }

    public Runnable idleTask = () -> {
        // Pending payments are recovered only while APP reports it is not initialized.
        if (!APP.isInitialized()) {
            GooglePayManager.getInstance().recoverPendingPayments();
        }

        scheduleIdleTimer();
    };

    private void cancelIdleTimer() {
        if (mHandler != null) {
            mHandler.removeCallbacks(idleTask);
        }
    }

    public boolean isPopupShowing = true;
    public boolean popupUnused = false;

    /**
     * Shown only while the current activity is a HomeActivity; setting popupBlocked afterward
     * keeps both the failed-subscription event and renewal-failed info from showing it again.
     */
    private void showHomePopup() {
        if (APP.getCurrActivity() == null || !(APP.getCurrActivity() instanceof HomeActivity)) {
            return;
        }
        popupWindow = new VipRenewalFailedPopup(APP.getCurrActivity());
        popupWindow.setListener(new VipRenewalFailedPopup.Listener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onRetry() {

            }
        });
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation((View) APP.getCurrActivity().getWindow().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
            popupBlocked = true;
        }
    }


    /**
     * Updated only by bottom bar taps, so it can differ from isShelfSelected(), which reads
     * currentTabId.
     */
    public boolean isShelfSelected = false;

    /**
     * A go-to-shelf broadcast while the store is selected switches to the shelf tab.
     */
    @Override
    public void onVisibilityChanged(boolean isShelf) {
        if (isShelf) {
            selectTab(R.id.home_shelf);
        }
    }

    /**
     * Shows a common popup only when the manager reports position -1, nothing is showing, and the
     * recommended book popup is not on screen.
     */
    private void showCommonPopupIfNeeded() {
        if (popupManager != null && popupManager.getPopupPosition() == -1 && !popupManager.isShowing()) {
            if (firstPopupWindow != null && firstPopupWindow.isShowing()) {
                return;
            }
            popupManager.showPopupForTab(getPopupType(), null);
        }
    }

    /**
     * Acts only in VIP mode once updateVipBubble has marked the bubble shown: edit modes
     * Edit_Normal and Eidt_Drag hide it, any other mode shows it again unless it was dismissed.
     */
    public BookShelfManager.StoryCallback visibilityListener = new BookShelfManager.StoryCallback() {
        @Override
        public void onReadStateChanged(ShelfView.EditMode editState) {
            if (!APP.isVipMode() || !vipBubbleShown) {
                return;
            }
            if (editState == ShelfView.EditMode.Edit_Normal || editState == ShelfView.EditMode.Eidt_Drag) {
                vipBubbleView.setVisibility(View.GONE);
            } else if (!vipBubbleDismissed) {
                vipBubbleView.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * The view model and observer are created once; the cached info, if any, is applied at once;
     * the load then waits 5000 ms when APP.delayRetry is set and nothing is cached, otherwise it
     * runs immediately.
     */
    private void initSubscribeInfo() {
        if (subscribeFeeViewModel == null) {
            subscribeFeeViewModel = new ViewModelProvider(HomeActivity.this).get(SubscribeFeeViewModel.class);
            observer = new Observer<VipSubscribeInfo>() {
                @Override
                public void onChanged(VipSubscribeInfo vipSubscribeInfo) {
                    LOG.E("http", "requestSubscribeInfo onChanged");
                    // A renewal failure shows the home popup unless blocked; a confirmed
                    // subscription shows the reward popup only when a paid purchase set
                    // needsPayPopup.
                    if (vipSubscribeInfo != null) {
                        VipManager.instance.setInfo(vipSubscribeInfo);
                        if (vipSubscribeInfo.isRenewalFailed() && !popupBlocked) {
                            showHomePopup();
                        }
                        if (vipSubscribeInfo.isSubscribed() && needsPayPopup) {
                            showRewardFor();
                        }
                    }
                }
            };
            subscribeFeeViewModel.getSubscribeInfoLiveData().observeForever(observer);
        }
        VipSubscribeInfo cachedInfo = subscribeFeeViewModel.getVipSubscribeInfo();
        if (cachedInfo != null) {
            VipManager.instance.setInfo(cachedInfo);
        }
        if (APP.delayRetry && cachedInfo == null) {
            APP.postDelayed(() -> subscribeFeeViewModel.loadVipSubscribeInfo(5, null, null), 5000L);
        } else {
            subscribeFeeViewModel.loadVipSubscribeInfo(5, null, null);
        }

    }

    /**
     * Set by a successful payment with a positive pay way and cleared once the reward popup shows.
     */
    public boolean needsPayPopup = false;

    /**
     * Set by showCompensateDialog and cleared nowhere in this class, so one instance shows the
     * dialog at most once.
     */
    public boolean compensateShown = false;

    /**
     * A null info or an amount of 0 or less returns before compensateShown is set, so a later
     * response can still show a dialog; the flag is set even if no current activity exists to show
     * it.
     */
    private void showCompensateDialog(CompensateInfo info) {
        if (info == null) {
            return;
        }
        if (info.getAmount() <= 0) {
            return;
        }
        compensateShown = true;
        StatisticsTracker.track(new ShowCompensateEventModels());

        if (APP.getCurrActivity() != null) {
            compensateDialog = new VipCompensatePopup(APP.getCurrActivity(), info);
            compensateDialog.setListener(new VipCompensatePopup.Listener() {
                @Override
                public void onConfirm() {
                    StatisticsTracker.track(new ClickCompensateEventModel());
                    requestVoucherAndDismiss();
                }

                @Override
                public void onClose() {

                }
            });
            if (!compensateDialog.isShowing()) {
                compensateDialog.showAtLocation((View) APP.getCurrActivity().getWindow().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
            }
        }
    }

    public SubscribeFeeViewModel subscribeFeeViewModel = null;
    public Observer<VipSubscribeInfo> observer = null;

    public boolean vipBubbleDismissed = false;
    public boolean vipBubbleShown = false;

    /**
     * Receives texts from vipReceivedDescData; recording the show date makes isShownToday true,
     * which stops both further toasts and the VIP right load for the rest of the day.
     */
    private void showPopupMessage(String message) {
        if (!shouldShowCommonPopup()) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            return;
        }

        SubscribeCardHelper.INSTANCE.recordShowDate();
        SubscribeCardHelper.INSTANCE.showToast(toastContainer, message);
    }

    public SubscribeViewModel subscribeViewModel = null;

    /**
     * True only when a popup manager exists, it reports it cannot show for the current tab, and
     * the card has not been shown today.
     */
    private boolean shouldShowCommonPopup() {
        if (popupManager == null) {
            return false;
        }
        if (popupManager.canShowForTab(currentTabId)) {
            return false;
        }
        return !SubscribeCardHelper.INSTANCE.isShownToday();
    }

    /**
     * The bubble hides when dismissed, when info is null, when the user is not unsubscribed or
     * when the text is blank; otherwise its visibility follows the shelf state, and vipBubbleShown
     * stays true even when hidden so visibilityListener can reveal it later.
     */
    private void updateVipBubble(@Nullable VipSubscribeInfo info) {
        if (isDestroyed()) {
            return;
        }
        if (vipBubbleDismissed || info == null) {
            vipBubbleView.setVisibility(View.GONE);
            vipBubbleShown = false;
            return;
        }

        // This local string shadows the vipBubbleText field; the TextView is reached as
        // this.vipBubbleText below.
        String vipBubbleText = info.getVipBubbleText();
        if (!info.isUnsubscribed() || StringUtil.isBlankText(vipBubbleText)) {
            vipBubbleView.setVisibility(View.GONE);
            vipBubbleShown = false;
            return;
        }

        if (!BookShelfManager.getInstance().isStoryNormal()) {
            vipBubbleView.setVisibility(View.GONE);
        } else {
            vipBubbleView.setVisibility(View.VISIBLE);
        }
        // The margin is re-measured and layout requested only when the text changes.
        if (!this.vipBubbleText.getText().toString().equals(vipBubbleText)) {
            this.vipBubbleText.setText(vipBubbleText);
            adjustBubbleMargin();
            this.vipBubbleText.requestLayout();
        }
        vipBubbleShown = true;
    }

    /**
     * Centers the bubble at 70% of the display width. Example: if measureText gives 200 and
     * Util.dipToPixel(this, 20) gives 60, width is 260, and with DeviceInfor.DisplayWidth() at
     * 1080 the left margin is 756 - 130 = 626.
     */
    private void adjustBubbleMargin() {
        String price = null;
        if (vipBubbleText != null) {
            price = vipBubbleText.getText().toString();
        }
        if (TextUtils.isEmpty(price)) {
            return;
        }
        TextPaint paint = vipBubbleText.getPaint();
        if (paint == null) {
            return;
        }
        float width = paint.measureText(price) + Util.dipToPixel(this, 20);
        float left = DeviceInfor.DisplayWidth() * 0.7f - width / 2;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) vipBubbleView.getLayoutParams();
        params.leftMargin = (int) left;
        vipBubbleView.setLayoutParams(params);
    }

    /**
     * Tracks an enter event only while this activity is APP's current one; only the mine, shelf,
     * VIP and welfare tabs have an event model, and other ids track nothing.
     */
    private void reportTabEnter(int tabId) {
        if (APP.getCurrActivity() != this) {
            return;
        }
        EventModel model = null;
        switch (tabId) {
            case R.id.home_mine:
                // When called from applyTab, currentTabId still holds the tab being left; when
                // called from onResume it holds the tab itself.
                model = new EnterMineEventModel(currentTabId);
                break;
            case R.id.home_shelf:
                model = new EnterBookShelfEventModel();
                break;
            case R.id.home_vip:
                // The index is zero based, so the VIP tab at index 3 is reported as position 4.
                model = new EnterVipEventModel(getCurrentTabIndex() + 1, "tab");
                break;
            case R.id.home_welfare:
                model = new WelfareHomeEventModel();
                break;
            default:
                break;
        }
        if (model != null) {
            StatisticsTracker.track(model);
        }
    }

    /**
     * Lets outside code feed a message through the same routing as the handler.
     */
    public void dispatchMessage(Message msg) {
        onHandleMessage(msg);
    }

    /**
     * A null intent is ignored; the activity itself must not be null.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
