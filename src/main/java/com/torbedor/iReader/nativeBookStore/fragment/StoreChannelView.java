/*
 * Shows one book-store channel as a RecyclerView list: a BookListPresenter fetches the items and a
 * StoreHomePageRVAdapter draws them, with swipe-to-refresh, an error panel, an auth panel and a
 * comment bar that are each inflated only when first needed, plus a sign-in or read-task card for
 * new users. The presenter calls back into showBooks, showError and showContent. The comment
 * callbacks post to the application handler and then insert StoreCommentTypeBean rows into the
 * adapter's item list, next to marker rows found by their mStyle. A static list of RefreshTask
 * objects lets flushPendingRefresh reload every registered channel at once, or hold the request
 * until the next registration. Lifecycle methods decide when to load: onViewCreated loads when the
 * adapter is empty, onResume reloads when needsReload is set, and onDestroy detaches the presenter
 * and unregisters from the refresh list and the event bus.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.extend.RVPauseOnScrollListener;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.StoreHomePageRVAdapter;
import com.torbedor.iReader.nativeBookStore.model.BaseEntity;
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.nativeBookStore.model.DownloadAbleBean;
import com.torbedor.iReader.nativeBookStore.model.NewUserReadTaskBean;
import com.torbedor.iReader.nativeBookStore.model.NewUserSignBean;
import com.torbedor.iReader.nativeBookStore.model.StoreCommentTypeBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.nativeBookStore.ui.view.BaseStoreItemView;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.setting.ui.ActivitySettingAbroad;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;
import com.torbedor.read.kt.bookstore.decoration.BookStoreDecoration;
import com.torbedor.read.kt.model.EventHomeChannelChanged;
import com.torbedor.read.kt.model.EventNewUserRefreshData;
import com.torbedor.read.kt.model.SignTotal;
import com.torbedor.read.kt.opt.readtime.ReadTaskList;
import com.torbedor.read.kt.statistic.model.PageEventParam;

import app.reader.session.AttributionStore;
import app.reader.session.EventTracker;

import app.bookdetail.BasePresenter;
import app.bookdetail.BookListPresenter;
import app.bookdetail.reply;

import app.bookstore.StoreDataParser;
import app.bookstore.StoreItemRouter;
import app.bookstore.util.LoginChecker;

import app.region.LanguageUtil;

import ui.CommentView;
import jc.BookListView;

import downloader.DownloadInfo;

import listener.HeaderOffsetListener;
import welfare.NewUserWelfareLoader;

import l8.UmengEvents;

import event.EventBusHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Implements BookListView for the presenter's book callbacks and CommentView for the comment
 * callbacks, and handles clicks on the title bar's icons.
 */
public class StoreChannelView extends BookStoreFragmentBase implements
        BookListView, CommentView, View.OnClickListener {
    /**
     * The comment callbacks edit the list returned by getItems() in place and then call
     * notifyDataSetChanged, so the row order in that list is what the user sees.
     */
    public StoreHomePageRVAdapter adapter;
    /**
     * Created once by createPresenter in onCreateView; when the fragment's view is rebuilt, the
     * same presenter is attached again instead of being replaced.
     */
    public BookListPresenter presenter;
    /**
     * Set lazily by getNavigator; the comment-bar click listener reads this field directly, which
     * is safe only because showCommentEntry has already called getNavigator.
     */
    public reply navigator;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Inflated at most once, in showCommentEntry; once commentBottomView is non-null, onKeyDown
     * also checks the comment windows when Back is pressed.
     */
    public ViewStub commentBottomStub;
    public LinearLayout commentBottomView;
    public ZYTitleBar titleBar;
    /**
     * Both panels stay null until the first error or auth response, so every use checks for null
     * first.
     */
    public View errorView;
    public View authView;
    /**
     * Set when the user taps through to the auth URL, so onResume reloads the channel on return;
     * cleared by showBooks and by a manual pull-to-refresh.
     */
    public boolean needsReload = false;
    public String channelId;
    public String channelName;
    /**
     * Read from the arguments; only the channel at position 0 can show the new-user sign tasks
     * (see canShowSignTask).
     */
    public int position;
    public String parentChannelId;
    public boolean isBookshelf;
    public static final String CHANNEL_ID_KEY = "ID";
    public static final String NAME_KEY = "NAME";
    public static final String POSITION_KEY = "POSITION";
    public static final String PARENT_ID_KEY = "CHANNEL_PARENT_ID";
    public static final String DATA_KEY = "DATA";
    public static final String TYPE_KEY = "type";
    public static final String TITLE_KEY = "TITLE";
    public static final String HOMEPAGE_KEY = "ISHOMEPAGE";
    public static final String BOOKSHELF_KEY = "ISBOOKSHELF";
    public static final String SUB_CHANNEL_KEY = "CHANNEL_IS_SUB_CHANNEL";
    public static final String HIDE_HEAD_OFFSET_KEY = "CHANNEL_IS_HIDE_HEAD_OFFSET";
    /**
     * Optional preloaded payload, which must be set through setDataJson before onCreateView; it is
     * parsed there to fill the adapter without a network request.
     */
    public String dataJson;
    /**
     * Receives the accumulated scroll offset, but only while canShowSignTask holds.
     */
    public HeaderOffsetListener scrollListener;
    public boolean showTitle;
    /**
     * Set in onPause and never cleared, so every onResume after the first pause reloads the sign
     * tasks.
     */
    public boolean isPaused = false;
    public ZYShadowBottomLinearLayout bottomShadowLayout;
    /**
     * Passed to loadBooks on the first load and on retry from the error panel, but not on
     * pull-to-refresh.
     */
    public String prePageInfo;

    /**
     * Kept so that the exact object added to pendingRefreshTasks can be removed again when
     * unregistering.
     */
    public RefreshTask refreshTask;
    /**
     * Shared by every instance of this class; registration, removal and flushing all lock on
     * RefreshTask.class.
     */
    public static List<RefreshTask> pendingRefreshTasks = new ArrayList<RefreshTask>();
    /**
     * Set by flushPendingRefresh when no task is registered, and consumed by the next call to
     * registerRefreshTask(true).
     */
    public static boolean refreshPending = false;

    /**
     * Recomputed from the first item by updateAdState; stays true until a non-empty list has been
     * seen.
     */
    public boolean hasTopAd = true;

    /**
     * Created only in onCreateView, and only when canShowSignTask was true at that moment; while
     * it is null, loadSignTasks does nothing.
     */
    public NewUserWelfareLoader signTaskLoader;
    public static final int CHANNEL_TYPE_SUB = 0x2;

    /**
     * onCreateView casts the result back to BookListPresenter.
     */
    public BasePresenter createPresenter() {
        return new BookListPresenter(this);
    }

    /**
     * Asks the navigator to load comments on every call, but inflates the bottom comment bar only
     * on the first call. Tapping the bar opens the comment window only when LoginChecker confirms
     * the user is logged in; otherwise LoginChecker redirects.
     */
    @Override
    public void showCommentEntry() {
        getNavigator().loadComments();

        if (commentBottomView == null) {
            commentBottomView = (LinearLayout) commentBottomStub.inflate();

            bottomShadowLayout.setBottomShadowShow(true);
            commentBottomView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LoginChecker.checkLoginOrRedirect(getActivity())) {
                        navigator.openCommentWindow();
                    }
                }
            });
        }

    }

    /**
     * Replaces the list with the store_auth panel: refreshing stops, the adapter is cleared with a
     * null list and the error panel is hidden.
     */
    @Override
    public void showContent(final String url) {
        if (authView == null) {
            ViewStub viewStub = (ViewStub) findView(R.id.store_auth);
            authView = viewStub.inflate();
        }
        authView.setVisibility(View.VISIBLE);

        // The listener is set again on every call, so a tap always opens the url from the latest
        // response.
        authView.findViewById(R.id.tv_store_auth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before opening the page, so onResume reloads the channel when the user comes
                // back.
                needsReload = true;
                Online.openUrl(URL.buildUrl(url), -1, null, false);
                showStoreSettingPrompt();
            }
        });

        refreshLayout.setRefreshing(false);
        adapter.setItems((List<BaseStoreItemBean>) null);
        if (errorView != null) {
            errorView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Resets the loading flag on the "more replies" bean held by the row just after position, so
     * that row stops showing its loading state. It returns without change when that row does not
     * exist, is not a StoreCommentTypeBean or has no more-reply bean.
     */
    @Override
    public void onRepliesLoadFailed(final int position) {
        // Posting to the application handler makes the list edit and the redraw run on that
        // handler's thread rather than on the caller's thread.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                try {
                    // For example, with position 4 and 5 items, index 5 does not exist, so nothing
                    // changes.
                    if (position + 1 >= adapter.getItems().size()) {
                        return;
                    }
                    BaseStoreItemBean baseStoreItemBean = adapter.getItems().get(position + 1);
                    if (!(baseStoreItemBean instanceof StoreCommentTypeBean)) {
                        return;
                    }
                    CommentMoreReplyBean mCommentMoreReplyBean = ((StoreCommentTypeBean) baseStoreItemBean).mCommentMoreReplyBean;
                    if (mCommentMoreReplyBean == null) {
                        return;
                    }
                    mCommentMoreReplyBean.isLoadingMore = false;
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * When isAppend is false, it first removes every row styled "comment_item". It then inserts
     * the converted rows right after the first row styled "comment"; if no such row exists,
     * nothing is inserted.
     */
    @Override
    public void onCommentsLoaded(boolean error, final boolean isAppend, final List<CommentTypeBean> datas) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                // A null or empty result changes nothing, even for a non-append load, so the
                // comments already shown stay in place.
                if (datas == null || datas.size() == 0 || adapter == null || adapter.getItems() == null) {
                    return;
                }
                List<StoreCommentTypeBean> newDatas = toStoreCommentTypes(datas);
                List<BaseStoreItemBean> originDatas = adapter.getItems();
                if (originDatas == null) {
                    originDatas = new ArrayList<>();
                }
                if (!isAppend) {
                    if (originDatas.size() > 0) {
                        try {
                            // Removing through the Iterator avoids the
                            // ConcurrentModificationException that list.remove would throw during
                            // a for-each loop.
                            Iterator<BaseStoreItemBean> iterator = originDatas.iterator();
                            while (iterator.hasNext()) {
                                if ("comment_item".equals(iterator.next().mStyle)) {
                                    iterator.remove();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // For example, with rows [banner, comment, footer] and three new rows, the new
                // rows go to indices 2 to 4 and the footer moves to index 5; the loop stops at the
                // first "comment" row.
                for (int i = 0; i < originDatas.size(); i++) {
                    if (originDatas.get(i).mStyle.equals("comment")) {
                        originDatas.addAll(i + 1, newDatas);
                        break;
                    }
                }
                // This check runs after the list has been edited, so on an unavailable view the
                // data still changes and only the redraw is skipped.
                if (isUnavailable()) {
                    return;
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Copies the paging state (isLoadingMore, page, pageCount) from newMoreBean into the
     * more-reply row at position + 1. It then inserts the replies at position + 1, ahead of that
     * row, so the "more" row stays below the replies it has loaded. For example, with position 3,
     * two replies go to indices 4 and 5 and the more row moves from 4 to 6.
     */
    @Override
    public void onMoreRepliesLoaded(final int position, final CommentMoreReplyBean newMoreBean, final List<CommentTypeBean> replies) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                if (position + 1 < adapter.getItems().size()) {
                    CommentMoreReplyBean mCommentMoreReplyBean = ((StoreCommentTypeBean) adapter.getItems().get(position + 1)).mCommentMoreReplyBean;
                    if (mCommentMoreReplyBean != null && newMoreBean != null) {
                        mCommentMoreReplyBean.isLoadingMore = newMoreBean.isLoadingMore;
                        mCommentMoreReplyBean.page = newMoreBean.page;
                        mCommentMoreReplyBean.pageCount = newMoreBean.pageCount;
                    }
                }
                if (replies != null && replies.size() > 0) {
                    adapter.getItems().addAll(position + 1, toStoreCommentTypes(replies));
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Maps mType 0 to a comment row, 1 to a reply row and 2 to a more-replies row. Any other type
     * is dropped, so the result can be shorter than the input.
     */
    private List<StoreCommentTypeBean> toStoreCommentTypes(List<CommentTypeBean> datas) {
        List<StoreCommentTypeBean> newDatas = new ArrayList<StoreCommentTypeBean>(datas.size());
        for (int i = 0; i < datas.size(); i++) {
            CommentTypeBean commentTypeBean = datas.get(i);
            if (commentTypeBean.mType == 0) {
                newDatas.add(new StoreCommentTypeBean(commentTypeBean.mCommentBean));
            } else if (commentTypeBean.mType == 1) {
                newDatas.add(new StoreCommentTypeBean(commentTypeBean.mCommentReplyBean));
            } else if (commentTypeBean.mType == 2) {
                newDatas.add(new StoreCommentTypeBean(commentTypeBean.mCommentMoreReplyBean));
            }
        }
        return newDatas;
    }

    /**
     * Inserts the new comment just before the first "comment_item" row, so it appears above the
     * existing comments. If no "comment_item" row exists, the comment is not added to the list.
     */
    @Override
    public void onCommentAdded(final CommentBean bean) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                if (bean != null && adapter != null && adapter.getItems() != null) {
                    List<BaseStoreItemBean> baseStoreItemBeans = adapter.getItems();

                    for (int i = 0; i < baseStoreItemBeans.size(); i++) {
                        if ("comment_item".equals(baseStoreItemBeans.get(i).mStyle)) {
                            baseStoreItemBeans.add(i, new StoreCommentTypeBean(bean));
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Inserts the reply directly after the row at position, which puts it beneath the comment
     * being replied to.
     */
    @Override
    public void onReplyAdded(final CommentReplyBean bean, final int position) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                if (bean != null && adapter != null && adapter.getItems() != null) {
                    adapter.getItems().add(position + 1, new StoreCommentTypeBean(bean));
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Only closes the progress dialog and shows a toast; the list does not change.
     */
    @Override
    public void onCommentDeleteFailed(String msg, int position) {
        APP.hideProgressDialog();
        APP.showToast(R.string.comment_delete_failure);
    }

    /**
     * The deleted row is not removed. Its comment bean or reply bean gets the status "delete",
     * chosen by the row's style, and the adapter is redrawn; rows with any other style are left as
     * they are.
     */
    @Override
    public void onCommentDeleted(String msg, final int position) {
        APP.hideProgressDialog();
        APP.showToast(R.string.comment_delete_success);

        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                BaseStoreItemBean baseStoreItemBean = adapter.getItems().get(position);
                if (!(baseStoreItemBean instanceof StoreCommentTypeBean)) {
                    return;
                }
                StoreCommentTypeBean storeCommentTypeBean = (StoreCommentTypeBean) baseStoreItemBean;
                if ("comment_item".equals(storeCommentTypeBean.mStyle)) {
                    storeCommentTypeBean.mCommentBean.mStatus = "delete";
                } else if ("comment_item_reply".equals(storeCommentTypeBean.mStyle)) {
                    storeCommentTypeBean.mCommentReplyBean.status = "delete";
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onLoadFailed(int position) {

    }

    /**
     * hasTopAd becomes true only when the first item's style is one of the three listed; a null or
     * empty list leaves the previous value.
     */
    private void updateAdState(List<BaseStoreItemBean> items) {
        if (items == null || items.isEmpty())
            return;
        BaseStoreItemBean item = items.get(0);
        hasTopAd = !TextUtils.isEmpty(item.mStyle) && (item.mStyle.equals("AD_STYLE_TOP_IMAGE")
                || item.mStyle.equals("AD_STYLE_BIG_IMG") || item.mStyle.equals("SECTION_STYLE_CUSTOM_PD"));
    }

    /**
     * Adds one "STYLE_KR_DESC" footer when the list is non-empty and its last item is not already
     * that footer, so passing the same list again does not add a second footer.
     */
    private void appendFooter(List<BaseStoreItemBean> items) {
        if (LanguageUtil.getLanguage().startsWith("") && items != null && !items.isEmpty() &&
                !"STYLE_KR_DESC".equals(items.get(items.size() - 1).mStyle)) {
            BaseStoreItemBean footer = new BaseStoreItemBean();
            footer.mStyle = "STYLE_KR_DESC";
            items.add(footer);
        }
    }

    /**
     * Does nothing once the fragment is detached from its activity. Otherwise it shows the list,
     * hides the error and auth panels, updates hasTopAd, appends the footer and hands the items to
     * the adapter.
     */
    @Override
    public void showBooks(List<BaseStoreItemBean> items) {
        if (getActivity() == null) return;

        needsReload = false;
        recyclerView.setVisibility(View.VISIBLE);
        updateAdState(items);
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        if (authView != null) {
            authView.setVisibility(View.GONE);
        }
        appendFooter(items);
        adapter.setItems(items);
        // When a refresh by user tags is flagged and it produced no recommendations, the flag is
        // cleared first, so this runs once, and the selected tags are routed as the entity text.
        if (AttributionStore.prefs.getBoolean("IS_REFRESH_BY_USER_TAGS", false)) {
            if (AttributionStore.prefs.getBoolean("IS_NO_RECOMMEND_DATA_FROM_TAGS", false)) {
                AttributionStore.prefs.putBoolean("IS_REFRESH_BY_USER_TAGS", false);
                BaseEntity baseEntity = new BaseEntity();
                baseEntity.setText(AttributionStore.prefs.getString("USER_SELECTED_TAGS", ""));
                StoreItemRouter.route(channelId, "", baseEntity);
            }
        }
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void showLoadingState() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public String getPageName() {
        return "StoreChannelView";
    }

    /**
     * Hides the list with INVISIBLE rather than GONE. The error panel is inflated on the first
     * error only, and its retry button reloads the sign tasks and the books, using prePageInfo.
     * Each call logs a channel_expose event with is_normal_expose set to false and the error code.
     */
    @Override
    public void showError(String errorCode) {
        refreshLayout.setRefreshing(false);
        recyclerView.setVisibility(View.INVISIBLE);

        if (errorView == null) {
            ViewStub viewStub = (ViewStub) findView(R.id.store_loading_error);
            errorView = viewStub.inflate();
            TextView btnRetry = (TextView) errorView.findViewById(R.id.online_error_btn_retry);
            btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadSignTasks();
                    presenter.loadBooks(channelId, prePageInfo, true);
                }
            });
        }

        if (authView != null) {
            authView.setVisibility(View.GONE);
        }

        errorView.setVisibility(View.VISIBLE);
        EventTracker.INSTANCE.track("channel_expose",
                new Object[]{"channel_id", channelId, "channel_name", channelName, "is_normal_expose",
                        Boolean.valueOf(false), "error_code", errorCode});
    }

    /**
     * With true, it adds this channel's task (created once) to the shared list and, if a flush
     * came while no task was registered, performs that pending refresh now and clears the flag.
     * With false, it removes the task and drops the reference.
     */
    public void registerRefreshTask(boolean isRegister) {
        if (isRegister) {
            if (refreshTask == null) {
                refreshTask = new RefreshTask() {
                    @Override
                    public void refresh() {
                        // The task can run before onCreateView has created the presenter, so it
                        // skips the reload in that case.
                        if (presenter == null)
                            return;

                        loadSignTasks();
                        presenter.loadBooks(channelId, true);
                    }
                };
            }
            synchronized (RefreshTask.class) {
                pendingRefreshTasks.add(refreshTask);
            }
            if (refreshPending) {
                refreshPending = false;
                if (presenter != null) {
                    loadSignTasks();
                    presenter.loadBooks(channelId, true);
                }
            }
        } else {
            if (refreshTask != null) {
                synchronized (RefreshTask.class) {
                    pendingRefreshTasks.remove(refreshTask);
                }
                refreshTask = null;
            }
        }
    }

    /**
     * Holds the lock while calling refresh on every registered task.
     */
    public static void flushPendingRefresh() {
        synchronized (RefreshTask.class) {
            // nothing registered yet: the next registration refreshes instead
            if (pendingRefreshTasks.size() == 0) {
                refreshPending = true;
                return;
            }
            for (RefreshTask task : pendingRefreshTasks) {
                task.refresh();
            }
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Back is handled here only after the comment bar has been inflated. It closes whichever of
     * the two comment windows is showing, checking the first one first, and consumes the key;
     * otherwise the default handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && commentBottomView != null) {
            if (windowControl != null && windowControl.isShowing(900000012)) {
                windowControl.dissmiss(900000012);
                return true;
            } else if (windowControl != null && windowControl.isShowing(900000014)) {
                windowControl.dissmiss(900000014);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does nothing before onCreateView has built the adapter. When the channel becomes visible, it
     * reloads the sign tasks, keeps the adapter's refresh disabled and tags the adapter with the
     * parent's page key (empty when there is no parent). When hidden, it pauses the banners.
     */
    @Override
    public void onUserVisibleChanged(boolean isVisible) {
        if (adapter != null) {
            if (isVisible) {
                loadSignTasks();
                adapter.setRefreshEnabled(false);
                adapter.setChannelTag(getParentBase() != null ? getParentBase().getPageKey() : "");
            } else {
                adapter.pauseBanners();
            }
        }
    }

    public void setDataJson(String json) {
        dataJson = json;
    }

    public void setOffsetListener(HeaderOffsetListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * The search icon opens search and logs a click_search event; the back icon pops the
     * book-store fragment stack.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_search_icon) {
            PluginFactory.showSearch(getActivity());
            BEvent.umEvent("channel_operation", UmengEvents.buildMap("operation", "click_search"));
        } else if (v.getId() == R.id.title_iv_back) {
            BookStoreFragmentManager.getInstance().goBack();
        }
    }

    /**
     * Checked on every call, so once the user logs in or becomes VIP, the cards stop being loaded
     * and the scroll offset is no longer reported.
     */
    private boolean canShowSignTask() {
        return !Account.getInstance().hasLoggedIn() && !APP.isVip() && position == 0;
    }

    /**
     * Each loader callback adds either a sign card or a read-task card to the adapter as a pending
     * item, or removes all pending items when there is nothing to show, and then redraws the whole
     * list.
     */
    private void loadSignTasks() {
        if (canShowSignTask() && signTaskLoader != null) {
            signTaskLoader.load(new NewUserWelfareLoader.Listener() {
                @Override
                public void onSignTotal(@NonNull SignTotal signTotal) {
                    NewUserSignBean project = NewUserSignBean.build(signTotal, 0);
                    adapter.addPendingItem(project, true);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onReadTaskList(@NonNull ReadTaskList readTaskList) {
                    NewUserReadTaskBean project = NewUserReadTaskBean.build(readTaskList, 0);
                    adapter.addPendingItem(project, true);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onEmpty() {
                    adapter.removePendingItems();
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for the two @Subscribe handlers below; onDestroy unregisters.
        EventBusHelper.register(this);
    }

    /**
     * When rootView already exists, the fragment's view is being rebuilt, so only the presenter is
     * attached again. On the first call, it reads the arguments before building the adapter,
     * because the adapter takes channelId, then wires up the list, title bar, refresh control and
     * any preloaded data.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            presenter.attachView((BookListView) this);

        } else {
            rootView = attachGuestureLayout(
                    inflater.inflate(R.layout.store_homepage_page_layout, null));
            rootView.setBackgroundColor(APP.getColor(R.color.white));
            presenter = (BookListPresenter) createPresenter();

            String type = "";
            if (getArguments() != null) {
                channelId = getArguments().getString(CHANNEL_ID_KEY, "");
                channelName = getArguments().getString(NAME_KEY, "");
                position = getArguments().getInt(POSITION_KEY, 0);
                parentChannelId = getArguments().getString(PARENT_ID_KEY, "");
                type = getArguments().getString(TYPE_KEY, "");
            }

            isBookshelf = getArguments().getBoolean(BOOKSHELF_KEY, false);
            adapter = new StoreHomePageRVAdapter(getActivity(), handler, channelId, isBookshelf);
            if (getArguments() != null) {
                List<Object> navData = (List<Object>) getArguments().getSerializable("NAV_DATA");
                // Defaults to true when NAV_DATA is absent or has exactly one entry; it is used
                // only when HIDE_HEAD_OFFSET_KEY is not given. For example, NAV_DATA with three
                // entries gives false.
                boolean isSubChannel = navData == null || navData.size() == 1;
                adapter.setHideHeadOffset(getArguments().getBoolean(HIDE_HEAD_OFFSET_KEY, isSubChannel));
            }
            adapter.setRefreshEnabled(false);
            adapter.setChannelView(StoreChannelView.this);
            adapter.setChannelName(channelName);
            adapter.setPageEventParam(new PageEventParam(type, channelId, "discover", position));
            recyclerView = (RecyclerView) findView(R.id.home_page_recycleview);
            bottomShadowLayout = (ZYShadowBottomLinearLayout) findView(R.id.store_homepage_root);
            titleBar = (ZYTitleBar) findView(R.id.home_title);
            showTitle = getArguments().getBoolean(TITLE_KEY, true);
            refreshLayout = (SwipeRefreshLayout) findView(2131363063);

            recyclerView
                    .addOnScrollListener(new RVPauseOnScrollListener(VolleyLoader
                            .getInstance().getImageLoader(), true));
            // The offset adds up the negated dy values: scrolling down 30 px and then 10 px gives
            // -40. Scrolls made while canShowSignTask is false are not counted.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                int offset = 0;

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (!canShowSignTask()) return;
                    offset = offset - dy;
                    if (scrollListener != null) {
                        scrollListener.onOffsetChanged(offset);
                    }
                }
            });

            recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);

            // Decided once, here: a user who becomes eligible later gets no loader for this view.
            if (canShowSignTask()) {
                signTaskLoader = new NewUserWelfareLoader();
            }

            // The check keeps a second decoration from being stacked on the same RecyclerView.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new BookStoreDecoration(0,64));
            }

            // With a title, the bar gets the back listener, the TITLE_NAME text and status-bar
            // padding. Without one, the root background is cleared and the bar and bottom shadow
            // are hidden.
            if (showTitle) {
                titleBar.setVisibility(View.VISIBLE);
                titleBar.findViewById(R.id.title_iv_back).setOnClickListener(this);
                titleBar.setTitleText(getArguments().getString("TITLE_NAME", ""));
                titleBar.applyStatusBarPadding();

            } else {
                rootView.setBackground(null);
                titleBar.setVisibility(View.GONE);
                bottomShadowLayout.setBottomShadowShow(false);
            }

            prePageInfo = getArguments().getString("PrePageInfo", "");//从上一页带过来的参数
            commentBottomStub = (ViewStub) findView(R.id.comment_bottom_layout);

            // The spinner starts 60 dp above the top edge and settles 85 dp below it.
            refreshLayout.setProgressViewOffset(false, -Util.dipToPixel(getContext(), 60), Util.dipToPixel(getContext(), 85));

            refreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.app_theme_color));
            // A manual pull clears needsReload and reloads with true.
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    needsReload = false;
                    loadSignTasks();
                    presenter.loadBooks(channelId, true);
                }
            });

            // A payload that fails to parse is ignored, which leaves the adapter empty, so
            // onViewCreated then fetches the channel.
            if (!TextUtils.isEmpty(dataJson)) {
                try {
                    JSONObject json = new JSONObject(dataJson);
                    List<BaseStoreItemBean> items = StoreDataParser.parseStoreItems(json);
                    updateAdState(items);
                    adapter.setItems(items);
                } catch (Exception e) {
                }
            }
        }
        return rootView;
    }

    /**
     * Detaching the presenter and releasing the adapter's back reference stop late callbacks from
     * reaching this destroyed view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != presenter) {
            presenter.detach();
        }

        if (adapter != null) {
            adapter.releaseChannelView();
        }

        registerRefreshTask(false);
        EventBusHelper.unregister(this);
    }

    /**
     * Pausing the banners here matches the pause in onUserVisibleChanged when the channel is
     * hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        if (adapter != null) {
            adapter.pauseBanners();
        }
    }

    /**
     * The sign tasks reload only after an earlier pause, and the books reload only when
     * needsReload is set, for example after returning from the auth page.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isPaused) {
            loadSignTasks();
        }

        if (needsReload) {
            presenter.loadBooks(channelId);
        }
        if (adapter != null) {
            adapter.setChannelTag(getParentBase() != null ? getParentBase().getPageKey() : "");
        }
    }

    /**
     * Returns when onCreateView did not build the refresh layout. It loads only when the adapter
     * is empty, so a reused view or one filled from dataJson is not fetched again. The channel
     * event is logged on every call.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (refreshLayout == null) {
            return;
        }
        if (rootView != null) {
            if (adapter.getItemCount() == 0) {
                if (getArguments() != null) {
                    channelId = getArguments().getString(CHANNEL_ID_KEY);
                }
                loadSignTasks();
                presenter.loadBooks(channelId, prePageInfo);
            }
        } else {
            if (adapter.isEmpty()) {
                loadSignTasks();
                presenter.loadBooks(channelId, prePageInfo);
            }
        }
        BEvent.iEventClick("", "channel", "", channelId);
    }

    /**
     * Built on the first call with the channelId known at that time, then reused.
     */
    public reply getNavigator() {
        if (navigator == null) {
            navigator = new reply(this, channelId);
            navigator.setChannel("channel");
            navigator.setMode(5);
        }
        return navigator;
    }

    /**
     * Does nothing when the app lock is enabled in the general config. Otherwise, after 2000 ms it
     * shows a choice dialog whose options come from store_to_setting; a choice carrying Boolean
     * true opens ActivitySettingAbroad with a slide animation.
     */
    private void showStoreSettingPrompt() {
        if (ConfigMgr.getInstance().getGeneralConfig().enableAppLock) {
            return;
        }

        IreaderApplication.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SimpleMsgDialogUtil.showMsgSelectDialog(getActivity(),
                        APP.getString(R.string.tts_dlg_restmind_title),
                        APP.getString(R.string.store_to_setting_password),
                        R.array.store_to_setting,
                        new Listener_CompoundChange() {
                            @Override
                            public void onCompoundChangeListener(View v, CharSequence text, int pValue, Object o) {
                                if (o != null && o instanceof Boolean && (Boolean) o) {
                                    Intent intent = new Intent(getActivity(), ActivitySettingAbroad.class);
                                    startActivitySafely(getActivity(), intent);
                                    Util.overridePendingTransition(getActivity(), R.anim.anim_slide_item_in, R.anim.anim_slide_item_out);
                                }

                            }

                            // Logs the call, then starts the activity; a null intent is ignored.
                            public static void startActivitySafely(Activity activity, Intent intent) {
                                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
                                if (intent == null) {
                                    return;
                                }
                                activity.startActivity(intent);
                            }
                        });
            }
        }, 2000);
    }

    /**
     * Keeps the adapter's channel tag matched to the channel chosen on the home page.
     */
    @Subscribe
    public void onEventChannelChanged(EventHomeChannelChanged event) {
        if (null != adapter) {
            adapter.setChannelTag(event.getChannelId());
        }
    }

    /**
     * Any non-null refresh event reloads the sign-task cards.
     */
    @Subscribe
    public void refreshNewUserData(EventNewUserRefreshData data) {
        if (data != null) {
            loadSignTasks();
        }
    }

    /**
     * Implemented per channel in registerRefreshTask and called by flushPendingRefresh.
     */
    public interface RefreshTask {
        void refresh();
    }

    /**
     * Finds the item view tagged with url and the DownloadAbleBean stored on it, updates the
     * progress and marks it complete only at exactly 100, then shows the progress on the view.
     * Only a view currently in the RecyclerView's hierarchy can be found, so nothing happens for
     * rows that are not laid out.
     */
    private void updateDownloadProgress(String url, int progress) {
        View convertView = recyclerView.findViewWithTag(url);
        if (convertView != null && convertView.getTag(R.id.store_download_object_type) != null) {
            DownloadAbleBean downloadAbleBean = (DownloadAbleBean) convertView.getTag(R.id.store_download_object_type);
            downloadAbleBean.mProgress = progress;
            downloadAbleBean.mIsComplete = downloadAbleBean.mProgress == 100;
            BaseStoreItemView baseStoreItemView = (BaseStoreItemView) convertView;
            baseStoreItemView.setProgress(downloadAbleBean.mProgress);
        }
    }

    /**
     * Code 122 marks the download for the URL in obj as finished by forcing progress to 100. Code
     * 121 reads a DownloadInfo from the data bundle and applies its progress. Code 1000003 reloads
     * the sign tasks and the books, 1000004 does the same with true, and 1000005 shows the
     * settings prompt.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 122:
                Object obj = msg.obj;
                if (obj != null) {
                    updateDownloadProgress((String) obj, 100);
                }
                break;
            case 121:
                DownloadInfo downloadInfo = (DownloadInfo) msg.getData().getSerializable("downloadInfo");
                if (downloadInfo != null) {
                    updateDownloadProgress(downloadInfo.path, (int) downloadInfo.progress);
                }
                break;
            case 1000003:
                loadSignTasks();
                presenter.loadBooks(channelId);
                break;
            case 1000004:
                loadSignTasks();
                presenter.loadBooks(channelId, true);
                break;
            case 1000005:
                showStoreSettingPrompt();
            default:
                break;
        }
    }
}
