/*
 * Shows either a book's full comment list or a single comment with its replies, and acts as the
 * view side of a CommentPresenter. onCreateView reads the arguments, creates the presenter, builds
 * the views in initViews and then starts one of three loads. The presenter reports back through
 * the CommentView callbacks. Each callback posts a small Runnable to the application handler, and
 * that Runnable edits the shared adapter and error views. Those runnables and listeners read the
 * fragment's protected fields directly, so adapter, presenter and the error views must be set
 * before any callback arrives. onDestroy detaches and nulls the presenter, which the scroll and
 * retry paths check for.
 */
package app.bookstore.category;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.ui.extension.view.PinnedSectionListView;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;

import app.comment.CommentPresenter;
import storeview.CommentView;
import app.resources.ResourceIds;
import app.store.CommentAdapter;

import java.io.Serializable;
import java.util.List;

public class BookDetailCommentFragment extends BaseStoreBackFragment implements View.OnClickListener, CommentView {
    protected CommentPresenter presenter;
    protected String channel;
    protected String topicId;
    protected ZYTitleBar titleBar;
    protected PinnedSectionListView listView;
    protected CommentAdapter adapter;
    protected TextView timeConditionView, hotConditionView, authorConditionView, selectedConditionView;
    protected View contentView, errorContainer;
    protected TextView errorTextView;
    protected ImageView errorImageView;
    protected ViewStub orderViewStub;
    /**
     * When the "commentBean" argument is present, the fragment runs in single-comment mode. The
     * adapter starts with that comment and a more-replies row, replies are loaded instead of
     * comments, and scroll paging is off.
     */
    protected CommentBean commentBean;
    private ZYShadowLinearLayout rootLayout;
    private LinearLayout addCommentLayout;
    /**
     * Defaults to true, which gives status bar padding and a hidden add-comment bar; the argument
     * may turn this off.
     */
    private boolean needLoadSystemBar = true;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The arguments bundle is required, since it is dereferenced without a null check.
        Bundle bundle = getArguments();
        topicId = bundle.getString("topicId");
        // The presenter must exist before initViews, because each CommentAdapter is constructed
        // with it.
        presenter = new CommentPresenter(this, topicId);
        channel = bundle.getString("channel");
        needLoadSystemBar = bundle.getBoolean("isNeedLoadSystemBar", true);
        Serializable serializable = bundle.getSerializable("commentBean");
        if (serializable != null) {
            commentBean = (CommentBean) serializable;
        }
        String editorUser = bundle.getString("editorUser");
        presenter.setUserNames(editorUser);
        // A non-empty channel selects all-comments mode, which has the sort bar and uses
        // loadComments.
        if (!TextUtils.isEmpty(channel)) {
            presenter.setChannel(channel);
        }
        contentView = layoutInflater.inflate(ResourceIds.layoutIds.book_detail_comment_list, null);
        initViews(contentView);
        // Picks the first load: replies page 1 of size 10 for a single comment, loadComments when
        // a channel is set, otherwise loadHotComments(true). The page 1 and size 10 match the
        // more-replies row built in initViews.
        if (commentBean != null) {
            presenter.loadMoreReplies(commentBean.mId, 1, 10, 0);
        } else {
            if (!TextUtils.isEmpty(channel)) {
                presenter.loadComments();
            } else {
                presenter.loadHotComments(true);
            }
        }
        return attachGuesture(contentView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Logs the page view with the same page name that getPageId returns, keyed by topicId.
        BEvent.umEvent("page_show", UmengParams.buildParams("page_name", "store_bookdetails_comment_page", "book_id", topicId));
    }

    protected void initViews(View contentView) {
        listView = (PinnedSectionListView) contentView.findViewById(ResourceIds.viewIds.book_detail_comment_list);
        listView.setShadowVisible(false);
        titleBar = (ZYTitleBar) contentView.findViewById(ResourceIds.viewIds.public_title);
        orderViewStub = (ViewStub) contentView.findViewById(ResourceIds.viewIds.comment_order_viewStub);
        rootLayout = (ZYShadowLinearLayout) contentView.findViewById(ResourceIds.viewIds.detail_comment_root_layout);
        addCommentLayout = (LinearLayout) contentView.findViewById(ResourceIds.viewIds.add_comment_root_layout);
        // In single-comment mode the comment goes at position 0 and a more-replies row at position
        // 1. That row starts with isLoadingMore set, page 1, pageSize 10 and parentId set to the
        // comment's id.
        if (commentBean != null) {
            adapter = new CommentAdapter(presenter, false);
            /**评论详情*/
            adapter.addItem(CommentTypeBean.create(commentBean));
            CommentMoreReplyBean commentMoreReplyBean = new CommentMoreReplyBean();
            commentMoreReplyBean.isLoadingMore = true;
            commentMoreReplyBean.page = 1;
            commentMoreReplyBean.pageSize = 10;
            commentMoreReplyBean.parentId = commentBean.mId;
            adapter.addItem(CommentTypeBean.create(commentMoreReplyBean));
            titleBar.setTitleText(APP.getString(ResourceIds.stringIds.comment_detail_title));
        } else {
            adapter = new CommentAdapter(presenter);
            titleBar.setTitleText(APP.getString(ResourceIds.stringIds.comment_detail_all_title));
        }
        // The sort bar is inflated from its ViewStub only in channel mode, with time ordering
        // marked as selected at start. Without a channel, the three condition views stay null and
        // are never given this fragment as listener.
        if (!TextUtils.isEmpty(channel)) {
            adapter.setHideRating(true);
            View orderView = orderViewStub.inflate();
            timeConditionView = (TextView) orderView.findViewById(ResourceIds.viewIds.comment_time_condition);
            hotConditionView = (TextView) orderView.findViewById(ResourceIds.viewIds.comment_hot_condition);
            authorConditionView = (TextView) orderView.findViewById(ResourceIds.viewIds.comment_author_condition);

            timeConditionView.setOnClickListener(this);
            hotConditionView.setOnClickListener(this);
            authorConditionView.setOnClickListener(this);
            selectedConditionView = timeConditionView;
        } else {
            adapter.setHideRating(false);
        }
        listView.setAdapter(adapter);
        // With the system bar, the title gets status bar padding and the add-comment bar is
        // hidden. Otherwise the root shadow is hidden and the add-comment bar is shown, with taps
        // going through a login check first.
        if (needLoadSystemBar) {
            titleBar.applyStatusBarPadding();
            addCommentLayout.setVisibility(View.GONE);
        } else {
            rootLayout.hideShadow();
            addCommentLayout.setVisibility(View.VISIBLE);
            addCommentLayout.setOnClickListener(new LoginCheckClickListener(this));
        }
        titleBar.setIconOnClickListener(new TitleBarIconClickListener(this));
        listView.setOnScrollListener(new CommentListScrollListener(this));
        // The error container, text and image looked up here are what every posted Runnable
        // toggles.
        errorContainer = contentView.findViewById(ResourceIds.viewIds.net_error_container);
        errorTextView = (TextView) contentView.findViewById(ResourceIds.viewIds.net_error_tv);
        errorImageView = (ImageView) contentView.findViewById(ResourceIds.viewIds.net_error_iv);
    }

    /**
     * Built when the fragment is constructed; ShowErrorRunnable2 attaches it to the error text for
     * retry.
     */
    View.OnClickListener retryClickListener = new RetryClickListener4(this);

    /**
     * Scroll-driven paging runs only in list mode and only while the presenter has not been
     * cleared by onDestroy.
     */
    protected void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (presenter != null && commentBean == null)
            presenter.onScrolledLoadMore(firstVisibleItem, visibleItemCount, totalItemCount);
    }

    /**
     * Each callback posts its UI work to the application handler, and each posted Runnable returns
     * early once the host is finishing. This one hides the error container and sets the adapter's
     * loading status to 1.
     */
    @Override
    public void showDataError() {
        IreaderApplication.getInstance().getHandler().post(new HideErrorRunnable(this));
    }

    @Override
    public void showCommentCount(int errorCode) {
        IreaderApplication.getInstance().getHandler().post(new ShowErrorRunnable2(this, errorCode));
    }

    @Override
    public void showComment(CommentBean commentBean) {
        IreaderApplication.getInstance().getHandler().post(new CommentLoadedRunnable(this, commentBean));
    }

    @Override
    public void showReplyResult(CommentReplyBean commentReplyBean, int position) {
        IreaderApplication.getInstance().getHandler().post(new ReplyAddedRunnable(this, commentReplyBean, position));
    }

    @Override
    public void showCommentTypes(boolean isRefresh, boolean dismissLodingProgress, List<CommentTypeBean> types) {
        IreaderApplication.getInstance().getHandler().post(new CommentListLoadedRunnable(this, dismissLodingProgress, types, isRefresh));
    }

    @Override
    public void showLikeResult(int position) {
        IreaderApplication.getInstance().getHandler().post(new ClearLoadingMoreRunnable(this, position));
    }

    @Override
    public void showMoreReplies(int position, CommentMoreReplyBean commentMoreReplyBean, List<CommentTypeBean> types) {
        IreaderApplication.getInstance().getHandler().post(new ReplyListLoadedRunnable(this, position, commentMoreReplyBean, types));
    }

    /**
     * The progress dialog and toast happen at once on the calling thread. The list change is
     * posted, and it marks the item at position with status "delete".
     */
    @Override
    public void showReplyError(String errorMsg, int position) {
        APP.hideProgressDialog();
        APP.showToast(ResourceIds.stringIds.comment_delete_success);
        IreaderApplication.getInstance().getHandler().post(new CommentDeleteRunnable(this, position));
    }

    /**
     * Only the dialog and toast are handled here; the list is left unchanged.
     */
    @Override
    public void showLikeError(String errorMsg, int position) {
        APP.hideProgressDialog();
        APP.showToast(ResourceIds.stringIds.comment_delete_failure);
    }

    /**
     * Called by CommentListLoadedRunnable when its dismissLoading flag is false.
     */
    protected void resetAdapter() {
        adapter.removeLoadingFooter();
    }

    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Back closes window 900000014 and consumes the key when that window is showing; every
        // other key goes to the base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && windowControl != null && windowControl.isShowing(900000014)) {
            windowControl.dissmiss(900000014);
            return true;
        }
        return super.handleKeyEvent(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the presenter lets onListScroll and RetryClickListener4 skip work after
        // destruction.
        presenter.detachView();
        presenter = null;
    }

    /**
     * Taps are ignored while the presenter is loading, and tapping the ordering that is already
     * selected returns without reloading. Otherwise the sort type is set (1 time, 2 hot, 3
     * author), the tapped view is highlighted and a GA event is sent.
     */
    @Override
    public void onClick(View view) {
        if (presenter.isLoading()) return;
        if (view == timeConditionView) {
            if (selectedConditionView == timeConditionView) return;
            presenter.setSortType(1);
            selectCondition(timeConditionView);
            /**GA*/
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "homecomment_all_bytime_" + topicId, null);
        } else if (view == hotConditionView) {
            if (selectedConditionView == hotConditionView) return;
            presenter.setSortType(2);
            selectCondition(hotConditionView);
            /**GA*/
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "homecomment_all_byhot_" + topicId, null);
        } else if (view == authorConditionView) {
            if (selectedConditionView == authorConditionView) return;
            presenter.setSortType(3);
            selectCondition(authorConditionView);
            /**GA*/
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "homecomment_all_selecteditor_" + topicId, null);
        }
        // Resets the presenter's paging, starts a fresh load with the new sort, and empties the
        // list through setItemsWithFooter(null).
        presenter.reset();
        presenter.loadComments();
        adapter.setItemsWithFooter(null);
    }

    /**
     * Gives the previous selection store_item_bar_more_color and the new one md_text_color. For
     * example, switching from time to hot greys out time and highlights hot.
     */
    private void selectCondition(TextView condition) {
        if (selectedConditionView == condition) return;
        selectedConditionView.setTextColor(getResources().getColor(ResourceIds.colorIds.store_item_bar_more_color));
        selectedConditionView = condition;
        selectedConditionView.setTextColor(getResources().getColor(ResourceIds.colorIds.md_text_color));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing is paired with umOnPageEnd in onPause; the GA screen is sent only when this
        // is the top fragment.
        BEvent.umOnPageStart(getPageId());
        if (isTopFragment()) {
            BEvent.gaSendScreen("DetailCommentFragment");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd(getPageId());
    }

    @Override
    public String getPageId() {
        return "store_bookdetails_comment_page";
    }

    @Override
    public String getScreenName() {
        return "DetailCommentFragment";
    }
}
