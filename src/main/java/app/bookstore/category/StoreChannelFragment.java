/*
 * Fragment for one store channel: it lists the channel's items in a RecyclerView, loads them
 * through a BaseStorePresenter, and swaps between the list, an error view and an auth prompt as
 * the presenter reports back. Comments from a CommentPresenter go into the same adapter list. Each
 * comment callback posts a small Runnable to the application handler, and that Runnable edits the
 * adapter's items and refreshes them. A static registry of refresh callbacks lets refreshAll force
 * a reload of every registered channel; when none is registered, one pending request is kept for
 * the next registration. Download progress and a few reload and dialog commands arrive through
 * handleMessage.
 */
package app.bookstore.category;

import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.nativeBookStore.model.DownloadAbleBean;
import com.torbedor.iReader.nativeBookStore.model.StoreCommentTypeBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.nativeBookStore.ui.view.BaseDownloadView;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LanguageUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.comment.BasePresenter;
import app.comment.BaseStorePresenter;
import app.comment.CommentPresenter;
import app.bookstore.util.StoreJsonParser;
import downloader.DownloadInfo;
import storeview.CommentView;
import storeview.StoreItemView2;
import com.torbedor.iReader.cache.extend.RVPauseOnScrollListener;
import store.decor.StoreHeaderDecoration;
import store.decor.StorePositionDecoration;
import store.ui.BaseStoreAdapter;

/**
 * 书城频道Fragment
 */
public class StoreChannelFragment extends BaseStoreBackFragment implements View.OnClickListener, CommentView, StoreItemView2 {

    public static final int PAGE_TYPE = 2;
    /**
     * Keys for the argument bundle; onCreateView reads ARG_ID, ARG_IS_BOOKSHELF and ARG_TITLE,
     * plus the literal keys "TITLE_NAME" and "PrePageInfo".
     */
    public static final String ARG_ID = "ID";
    public static final String ARG_DATA = "DATA";
    public static final String ARG_TITLE = "TITLE";
    public static final String ARG_IS_BOOKSHELF = "ISBOOKSHELF";
    public static final String ARG_IS_HOMEPAGE = "ISHOMEPAGE";


    /**
     * Channel to load. It defaults to "" when the argument is missing and goes to the presenter,
     * the adapter, the comment presenter and the "currentID" messages.
     */
    protected String mChannelId;
    private RecyclerView mRecyclerView;
    /**
     * Package-private so the posted Runnables and listeners in this package can edit its items and
     * refresh it.
     */
    BaseStoreAdapter mAdapter;
    protected SwipeRefreshLayout mRefreshLayout;

    /**
     * Created lazily by getPageHelper; LoginCheckClickListener2 reads this field directly.
     */
    protected CommentPresenter mPageHelper;
    protected ZYTitleBar mTitleBar;
    /**
     * Read from the "PrePageInfo" argument, defaulting to "". It is passed to the tracked first
     * load and to the full reload on retry.
     */
    protected String mPrePageInfo;

    /**
     * Inflated from its ViewStub on the first showEmptyView and reused after that.
     */
    private View mErrorView;
    /**
     * Created in onCreateView by createPresenter; listeners and the refresh callback call it
     * directly.
     */
    BaseStorePresenter mPresenter;
    private ZYShadowBottomLinearLayout mBottomLayout;
    private ViewStub mCommentStub;
    private LinearLayout mLoginBar;
    private boolean mIsBookshelf;
    /**
     * Set by AuthClickListener so that onResume reloads when the user comes back; cleared by
     * showStoreItems and by swipe refresh.
     */
    boolean mNeedReload = false;
    /**
     * Auth prompt inflated on the first showMessage; it is hidden again when items or the error
     * view appear.
     */
    private View mAuthView;
    private boolean mShowTitle;
    /**
     * JSON set through setPendingJson and parsed in onCreateView, so the list can fill before the
     * presenter loads.
     */
    private String mPendingJson;
    /**
     * Whether the first item of the last non-empty list had an ad-like style; it decides between
     * the 12000002 and 12000001 messages.
     */
    private boolean mIsAdStyle = true;

    /**
     * Shared by every instance and guarded by the RefreshCallback.class lock; holds the callbacks
     * of registered fragments.
     */
    private static List<RefreshCallback> sRefreshCallbacks = new ArrayList<>();
    private RefreshCallback mRefreshCallback;
    /**
     * Remembers a refreshAll call that found no callbacks; the next registration consumes it and
     * forces one load.
     */
    private static boolean sPendingRefresh = false;

    public interface RefreshCallback {
        void onChannelRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start tracking runs only in titled mode, paired with the end call in onPause.
        if (mShowTitle) {
            BEvent.umOnPageStart(getPageId());
        }
        // Reloads after an auth link was opened, unless a later load has already cleared the flag.
        if (mNeedReload) {
            mPresenter.loadData(mChannelId);
        }

        // The screen event is sent only when this fragment is the top one.
        if (mShowTitle && isTopFragment()) {
            BEvent.gaSendScreen("StoreChannelView");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mShowTitle) {
            BEvent.umOnPageEnd(getPageId());
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 121:
                // The DownloadInfo is read from the message's data bundle under "downloadInfo";
                // when it is missing, the message is ignored.
                DownloadInfo downloadInfo = (DownloadInfo) msg.getData().getSerializable("downloadInfo");
                if (downloadInfo != null) {
                    // The progress value is truncated to int.
                    updateDownloadProgress(downloadInfo.url, (int) downloadInfo.progress);
                }
                break;
            case 122:
                // msg.obj carries the download URL; a value of 100 makes updateDownloadProgress
                // mark the item complete.
                if (msg.obj != null) {
                    String url = (String) msg.obj;
                    updateDownloadProgress(url, 100);
                }
                break;
            // These three codes trigger, in order, a plain load, a forced load and the delayed
            // setting dialog.
            case 1000003:
                mPresenter.loadData(mChannelId);
                break;
            case 1000004:
                mPresenter.loadDataForce(mChannelId, true);
                break;
            case 1000005:
                showSettingDialog();
                break;

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A retained view is reused: only the presenter's list view is rebound, while the adapter,
        // listeners and arguments keep their first setup.
        if (rootView != null) {
            mPresenter.setListView((StoreItemView2) this);
            return rootView;
        }
        rootView = inflater.inflate(R.layout.store_homepage_page_layout, null);
        rootView = attachGuesture(rootView);
        // Created before anything that calls it; the cast requires createPresenter to return a
        // BaseStorePresenter.
        mPresenter = (BaseStorePresenter) createPresenter();
        mChannelId = getArguments().getString(ARG_ID, "");
        // The page_show event is logged only when the fragment is not nested inside a parent
        // fragment.
        if (getParentFragment() == null) {
            BEvent.umEvent("page_show", UmengParams.buildParams(
                "page_name", "store_channel_page",
                "channel_id", mChannelId));
        }
        mIsBookshelf = getArguments().getBoolean(ARG_IS_BOOKSHELF, false);
        // The adapter is built once per inflated view, with the channel id and the bookshelf flag.
        mAdapter = new BaseStoreAdapter(getActivity(), handler, mChannelId, mIsBookshelf);
        mAdapter.setFragment(this);
        mBottomLayout = (ZYShadowBottomLinearLayout) findViewSafe(R.id.store_homepage_root);
        mTitleBar = (ZYTitleBar) findViewSafe(R.id.home_title);
        mShowTitle = getArguments().getBoolean(ARG_TITLE, true);
        mRefreshLayout = (SwipeRefreshLayout) findViewSafe(R.id.home_pull_loading);
        mRecyclerView = (RecyclerView) findViewSafe(R.id.home_page_recycleview);
        mRecyclerView.addOnScrollListener(new RVPauseOnScrollListener(VolleyLoader.getInstance().getImageLoader(), true));
        mRecyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // Titled mode shows the title bar with a back button and adds a position decoration.
        // Embedded mode hides the title bar, drops the background and the bottom shadow, and adds
        // a header decoration instead.
        if (mShowTitle) {
            mTitleBar.setVisibility(View.VISIBLE);
            mTitleBar.findViewById(R.id.title_iv_back).setOnClickListener(this);
            mTitleBar.setTitleText(getArguments().getString("TITLE_NAME", ""));
            mTitleBar.adjustForStatusBar();
            mRecyclerView.addItemDecoration(new StorePositionDecoration());
        } else {
            mRecyclerView.addItemDecoration(new StoreHeaderDecoration());
            rootView.setBackgroundDrawable(null);
            mTitleBar.setVisibility(View.GONE);
            mBottomLayout.hideShadow();
        }
        mPrePageInfo = getArguments().getString("PrePageInfo", "");
        mCommentStub = (ViewStub) findViewSafe(R.id.comment_bottom_layout);
        // The spinner starts 60 dp above the top and comes to rest 85 dp down, with both values
        // converted to pixels for this screen.
        mRefreshLayout.setProgressViewOffset(false, -Util.dipToPixel(getContext(), 60),
            Util.dipToPixel(getContext(), 85));
        mRefreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.bookshelf_top_bg));
        mRefreshLayout.setOnRefreshListener(new ChannelRefreshListener(this));
        // Pending JSON gives an immediate first screen. A parse error is ignored and leaves the
        // adapter empty, so onViewCreated then loads from the presenter.
        if (!TextUtils.isEmpty(mPendingJson)) {
            try {
                JSONObject json = new JSONObject(mPendingJson);
                List<BaseStoreItemBean> items = StoreJsonParser.parseSections(json);
                sendStyleMessage(items);
                mAdapter.setData(items);
            } catch (Exception e) {
                // ignore pending json errors
            }
        }
        return rootView;
    }

    /**
     * Classifies the page by its first item and tells the current app handler which navigation
     * style to use. Example: a first style of "AD_STYLE_BIG_IMG" sets mIsAdStyle to true and sends
     * 12000002, while "SECTION_X" sends 12000001. A null or empty list keeps the previous flag but
     * still sends a message.
     */
    private void sendStyleMessage(List<BaseStoreItemBean> items) {
        if (items != null && items.size() > 0) {
            BaseStoreItemBean bean = items.get(0);
            mIsAdStyle = (!TextUtils.isEmpty(bean.mStyle) &&
                (bean.mStyle.equals("AD_STYLE_TOP_IMAGE") || bean.mStyle.equals("AD_STYLE_BIG_IMG")
                    || bean.mStyle.equals("SECTION_STYLE_CUSTOM_PD")));

        }
        Message navigation = Message.obtain();
        Bundle bundle = new Bundle();
        navigation.setData(bundle);
        if (!mIsAdStyle) {
            navigation.what = 12000001;
            bundle.putString("currentID", mChannelId);
            APP.getCurrHandler().sendMessage(navigation);
        } else {
            navigation.what = 12000002;
            bundle.putString("currentID", mChannelId);
            APP.getCurrHandler().sendMessage(navigation);
        }
    }

    /**
     * With true, adds this fragment's single callback instance to the shared list and runs any
     * refresh requested while the list was empty. With false, removes the instance and drops it.
     * Each call with true adds the instance again, so it can appear in the list more than once.
     */
    public void registerRefreshCallback(boolean register) {
        if (register) {
            if (mRefreshCallback == null) {
                mRefreshCallback = new ChannelRefreshCallback(this);
            }
            synchronized (RefreshCallback.class) {
                sRefreshCallbacks.add(mRefreshCallback);
            }
            if (sPendingRefresh) {
                sPendingRefresh = false;
                if (mPresenter != null) {
                    mPresenter.loadDataForce(mChannelId, true);
                }
            }
            return;
        }
        if (mRefreshCallback != null) {
            synchronized (RefreshCallback.class) {
                sRefreshCallbacks.remove(mRefreshCallback);
            }
            mRefreshCallback = null;
        }
    }

    /**
     * Comment presenter built on first use, with channel "channel" and five comments per page.
     */
    public CommentPresenter getPageHelper() {
        if (mPageHelper == null) {
            mPageHelper = new CommentPresenter(this, mChannelId);
            mPageHelper.setChannel("channel");
            mPageHelper.setPageSize(5);
        }
        return mPageHelper;
    }

    @Override
    public String getPageId() {
        return "store_channel_page";
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A null refresh layout means onCreateView set nothing up, so there is nothing to load.
        if (mRefreshLayout == null) {
            return;
        }
        // Loads the first page only when the adapter is empty, so a reused view keeps its items;
        // this branch rereads the channel id without a default.
        if (rootView != null) {
            if (mAdapter.getItemCount() == 0) {
                mChannelId = getArguments().getString(ARG_ID);
                mPresenter.loadDataWithTrack(mChannelId, mPrePageInfo);
            }
        } else {
            if (mAdapter.isDataEmpty()) {
                mPresenter.loadDataWithTrack(mChannelId, mPrePageInfo);
            }
        }
    }

    /**
     * Ignored once the fragment is detached from its activity. Otherwise the list replaces the
     * error and auth views, the navigation style is sent again, and the description row is
     * appended before the adapter takes the list.
     */
    @Override
    public void showStoreItems(List<BaseStoreItemBean> items) {
        if (getActivity() == null) {
            return;
        }
        mNeedReload = false;
        mRecyclerView.setVisibility(View.VISIBLE);
        sendStyleMessage(items);
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
        if (mAuthView != null) {
            mAuthView.setVisibility(View.GONE);
        }
        insertKoreanDesc(items);
        mAdapter.setData(items);
    }

    /**
     * Appends one STYLE_KR_DESC row to the caller's own list, unless its last row already has that
     * style, so a list passed twice still ends with a single row. Example: [A, B] becomes [A, B,
     * STYLE_KR_DESC] and stays that way on a second call.
     */
    private void insertKoreanDesc(List<BaseStoreItemBean> items) {
        String locale = LanguageUtil.getCurrentLocaleCode();
        if (!locale.startsWith("ko-")) {
            return;//只有韩语增加描述
        }
        if (items != null && !items.isEmpty()
            && !"STYLE_KR_DESC".equals(items.get(items.size() - 1).mStyle)) {
            BaseStoreItemBean baseStoreItemBean = new BaseStoreItemBean();
            baseStoreItemBean.mStyle = "STYLE_KR_DESC";
            items.add(baseStoreItemBean);
        }
    }

    @Override
    public void showDataError() {

    }

    /**
     * Load-start hook from the presenter; it shows the swipe spinner.
     */
    @Override
    public void onStart2() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * Hides the list and shows the error view, which is inflated once with a retry button.
     */
    @Override
    public void showEmptyView() {
        mRefreshLayout.setRefreshing(false);
        mRecyclerView.setVisibility(View.INVISIBLE);
        if (mErrorView == null) {
            ViewStub viewStub = (ViewStub) findViewSafe(R.id.store_loading_error);
            mErrorView = viewStub.inflate();
            TextView tvErrorView = (TextView) mErrorView.findViewById(R.id.online_error_btn_retry);
            String str = APP.getString(R.string.cartoon_chapter_load_error);
            SpannableStringBuilder style = new SpannableStringBuilder(str);
            // The text after the first full-width comma gets md_text_color. If there is no such
            // comma, indexOf returns -1, the span starts at 0, and the whole string is coloured.
            style.setSpan(new ForegroundColorSpan(APP.getAppContext().getResources().getColor(R.color.md_text_color)), str.indexOf('，') + 1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvErrorView.setTextColor(APP.getAppContext().getResources().getColor(R.color.cartoon_bookmark_page));
            tvErrorView.setText(style);
            tvErrorView.setOnClickListener(new RetryClickListener6(this));
        }
        if (mAuthView != null) {
            mAuthView.setVisibility(View.GONE);
        }
        mErrorView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the auth prompt, clears the list data and hides the error view. Each call attaches a
     * new click listener carrying the latest URL.
     */
    @Override
    public void showMessage(String url) {
        if (mAuthView == null) {
            ViewStub viewStub = (ViewStub) findViewSafe(R.id.store_auth);
            mAuthView = viewStub.inflate();
        }
        mAuthView.setVisibility(View.VISIBLE);
        mAuthView.findViewById(R.id.tv_store_auth).setOnClickListener(new AuthClickListener(this, url));
        mRefreshLayout.setRefreshing(false);
        mAdapter.setData(null);
        if (this.mErrorView != null) {
            this.mErrorView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Loads comments through the comment presenter. On the first call it also inflates the bottom
     * login bar and turns on its shadow.
     */
    @Override
    public void showErrorView() {
        getPageHelper().loadComments();
        if (mLoginBar == null) {
            mLoginBar = (LinearLayout) mCommentStub.inflate();
            mBottomLayout.setBottomShadowShow(true);
            mLoginBar.setOnClickListener(new LoginCheckClickListener2(this));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_search_icon) {//进入搜索
            PluginFactory.showSearch(getActivity());
            BEvent.umEvent("channel_operation", UmengParams.buildParams(
                "operation", "click_search"));
        } else if (v.getId() == R.id.title_iv_back) {//返回
            BookStoreFragmentManager.getInstance().goBack();
        }
    }

    /**
     * Finds the list view tagged with the download URL and skips views that lack a download object
     * tag. The item counts as complete only at exactly 100, so a progress of 99.7, truncated to
     * 99, is still in progress.
     */
    private void updateDownloadProgress(String url, int progress) {
        View downloadView = mRecyclerView.findViewWithTag(url);
        if (null == downloadView || downloadView.getTag(R.id.store_download_object_type) == null) {
            return;
        }
        DownloadAbleBean mBaseDownloadBean = (DownloadAbleBean) downloadView.getTag(R.id.store_download_object_type);
        mBaseDownloadBean.mProgress = progress;
        mBaseDownloadBean.mIsComplete = (progress == 100) ? true : false;
        ((BaseDownloadView) downloadView).setProgress(mBaseDownloadBean.mProgress);
    }

    /**
     * Otherwise the dialog is posted to the application handler with a 2000 ms delay.
     */
    final void showSettingDialog() {
        //如果已经在海外模式下则return;
        if (ConfigMgr.getInstance().getGeneralConfig().enableAppLock) {
            return;
        }
        IreaderApplication.getInstance().getHandler().postDelayed(new ShowSettingDialogRunnable(this), 2000);
    }

    /**
     * While the login bar exists, Back closes window 900000012 if it is open, or else window
     * 900000014, and consumes the key; in every other case the base class handles it.
     */
    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mLoginBar != null) {
            if (windowControl != null && windowControl.isShowing(900000012)) {
                windowControl.dissmiss(900000012);
                return true;
            }
            if (windowControl != null && windowControl.isShowing(900000014)) {
                windowControl.dissmiss(900000014);
                return true;
            }

        }
        return super.handleKeyEvent(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        mAdapter.release();
        // Unregistering removes this fragment's callback from the static list, so refreshAll no
        // longer reaches a destroyed fragment.
        registerRefreshCallback(false);
    }

    /**
     * Takes effect only if called before onCreateView inflates a new view.
     */
    public void setPendingJson(String json) {
        mPendingJson = json;
    }

    /**
     * On becoming visible, sends the navigation message again, chosen by the last style check and
     * using the same codes as sendStyleMessage.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            Message completedMsg = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putString("currentID", mChannelId);
            completedMsg.setData(bundle);
            if (mIsAdStyle) {
                completedMsg.what = 12000002;
                APP.getCurrHandler().sendMessage(completedMsg);
            } else {
                completedMsg.what = 12000001;
                APP.getCurrHandler().sendMessage(completedMsg);
            }
        }
    }

    /**
     * These comment-view callbacks pass their work to the application handler as Runnables, so the
     * list edits run there in posting order.
     */
    @Override
    public void showComment(CommentBean data) {
        IreaderApplication.getInstance().getHandler().post(new AddCommentRunnable(this, data));
    }

    @Override
    public void showCommentCount(int count) {

    }

    @Override
    public void showReplyResult(final CommentReplyBean commentReplyBean, final int position) {
        IreaderApplication.getInstance().getHandler().post(new AddReplyRunnable(this, commentReplyBean, position));
    }


    @Override
    public void showCommentTypes(boolean loadMore, final boolean showLike, final List<CommentTypeBean> types) {
        IreaderApplication.getInstance().getHandler().post(new AddCommentTypesRunnable(this, types));
    }

    @Override
    public void showLikeResult(final int position) {
        IreaderApplication.getInstance().getHandler().post(new ResetLoadingRunnable(this, position));
    }

    @Override
    public void showMoreReplies(final int position, final CommentMoreReplyBean mBean, final List<CommentTypeBean> types) {
        IreaderApplication.getInstance().getHandler().post(new UpdateMoreRepliesRunnable(this, position, mBean, types));
    }

    /**
     * Hides the progress dialog, shows a toast, and posts a DeleteCommentRunnable that marks the
     * row at position as deleted.
     */
    @Override
    public void showReplyError(String msg, final int position) {
        APP.hideProgressDialog();
        APP.showToast(R.string.comment_delete_success);
        IreaderApplication.getInstance().getHandler().post(new DeleteCommentRunnable(this, position));
    }

    @Override
    public void showLikeError(final String msg, int position) {
        APP.hideProgressDialog();
        APP.showToast(R.string.comment_delete_failure);
    }

    /**
     * Wraps each entry as a list row by mType: 0 is a comment, 1 a reply and 2 a more-replies row;
     * other values are dropped. Example: types [0, 1, 5] give two rows. types must not be null.
     */
    final List<StoreCommentTypeBean> convertCommentTypes(final List<CommentTypeBean> types) {
        final List<StoreCommentTypeBean> items = new ArrayList<>(types.size());
        StoreCommentTypeBean bean;
        for (int i = 0; i < types.size(); i++) {
            CommentTypeBean type = types.get(i);
            if (type.mType == 0) {
                bean = new StoreCommentTypeBean(type.mCommentBean);
                items.add(bean);
            } else if (type.mType == 1) {
                bean = new StoreCommentTypeBean(type.mCommentReplyBean);
                items.add(bean);
            } else if (type.mType == 2) {
                bean = new StoreCommentTypeBean(type.mCommentMoreReplyBean);
                items.add(bean);
            }
        }
        return items;
    }

    /**
     * Hook for subclasses; onCreateView casts the result to BaseStorePresenter.
     */
    protected BasePresenter createPresenter() {
        return new BaseStorePresenter(this);
    }

    /**
     * Forces a reload on every registered fragment while holding the lock. With none registered,
     * it sets sPendingRefresh so the next registration loads instead.
     */
    public static void refreshAll() {
        synchronized (RefreshCallback.class) {
            if (sRefreshCallbacks.size() == 0) {
                sPendingRefresh = true;
                return;
            }
            for (RefreshCallback callback : sRefreshCallbacks) {
                callback.onChannelRefresh();
            }
        }
    }

    @Override
    public String getScreenName() {
        return "StoreChannelView";
    }
}
