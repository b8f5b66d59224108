/*
 * Shows the comments of one topic, or the replies under a single comment, in a pinned-section
 * list, driven by a CommentPresenter that reports back through the CommentView callbacks.
 * onCreateView reads the arguments, creates the presenter and then binds the views, because the
 * adapter takes the presenter. It then starts one of three loads: replies when a CommentBean was
 * passed, a sortable list when a channel is set, otherwise hot comments. Each list callback posts
 * its work to the application handler and returns early once isUnavailable() is true. The
 * presenter is nulled in onDestroy, so delayed tasks and listeners check it before use.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.ui.extension.view.PinnedSectionListView;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.store.CommentAdapter;

import app.bookstore.util.LoginChecker;

import java.io.Serializable;
import java.util.List;

import app.comment.CommentPresenter;

import storeview.CommentView;

public class DetailCommentFragment extends BookStoreFragmentBase implements CommentView, View.OnClickListener {
    public TextView timeCondition;
    public TextView hotCondition;
    public TextView authorCondition;
    public TextView selectedCondition;
    public View netErrorContainer;
    public TextView netErrorText;
    public ImageView netErrorImage;

    public CommentPresenter presenter;
    public CommentAdapter adapter;
    public PinnedSectionListView listView;
    public View rootView;
    public ZYTitleBar titleBar;
    public ViewStub orderViewStub;
    /**
     * Read from the "topicId" argument and passed to the presenter; it is also appended to the
     * analytics labels sent when a sort option is tapped.
     */
    public String topicId;
    public String channel;
    /**
     * When non-null, the fragment shows this one comment and its replies instead of the full list,
     * and list-scroll paging is turned off.
     */
    public CommentBean commentBean;
    public ZYShadowLinearLayout rootLayout;
    public LinearLayout addCommentLayout;
    /**
     * Defaults to true; when false, the title bar gets no status-bar padding and the root layout's
     * shadow is hidden.
     */
    public boolean needLoadSystemBar = true;
    public BookStoreMainActivity activity;
    /**
     * The store page the comments were opened from (BookStoreFragmentManager.getPrePage()).
     */
    public String prePage;
    /**
     * Retry action attached to the error text by showCommentCount; the null check keeps a tap
     * after onDestroy from doing anything.
     */
    public View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (presenter != null) {
                presenter.loadComments();
            }
        }
    };

    /**
     * Scroll paging applies only in whole-list mode; in single-comment mode, replies are paged
     * through the more-reply item instead.
     */
    public void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (presenter != null && commentBean == null) {
            presenter.onScrolledLoadMore(firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void showDataError() {
        // Hides the error panel and sets the adapter's loading status back to 1, the same value
        // showCommentTypes sets after a successful load.
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUnavailable()) return;
            netErrorContainer.setVisibility(View.GONE);
            adapter.setLoadingStatus(1);
        });
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while a load is running, so the sort type cannot change under a request
        // that is still in flight.
        if (presenter.isLoading()) {
            return;
        }
        if (v == timeCondition) {
            if (selectedCondition == timeCondition) {
                return;
            }
            presenter.setSortType(1);
            selectCondition(timeCondition);
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "homecomment_all_bytime_" + topicId, null);
        } else if (v == hotCondition) {
            if (selectedCondition == hotCondition) {
                return;
            }
            presenter.setSortType(2);
            selectCondition(hotCondition);
            BEvent.gaEvent("NativeStoreActivity", "homecomment",
                    "homecomment_all_byhot_" + topicId, null);
        } else if (v == authorCondition) {
            if (selectedCondition == authorCondition) {
                return;
            }
            presenter.setSortType(3);
            selectCondition(authorCondition);
            BEvent.gaEvent("NativeStoreActivity", "homecomment",
                    "homecomment_all_selecteditor_" + topicId, null);
        }
        // Reached after any new sort option is chosen. Presenter paging is reset and a fresh first
        // page is requested before the list is cleared. Results from showCommentTypes are posted
        // to the handler, so on the main thread they land after this clear.
        presenter.reset();
        presenter.loadComments();
        adapter.setItems(null);
    }


    public void setPrePage(String prePage) {
        this.prePage = prePage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a BookStoreMainActivity host has its swipe gesture turned off; onDestroy restores
        // it through refreshGuesture.
        if (getActivity() instanceof BookStoreMainActivity) {
            activity = (BookStoreMainActivity) getActivity();
            activity.setGuestureEnable(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, the current rootView is returned (null on a new instance), and no
        // presenter is created.
        if (getArguments() == null) {
            return rootView;
        }
        topicId = getArguments().getString("topicId");
        presenter = new CommentPresenter(this, topicId);
        channel = getArguments().getString("channel");
        needLoadSystemBar = getArguments().getBoolean("isNeedLoadSystemBar", true);
        Serializable serializable = getArguments().getSerializable("commentBean");
        if (serializable != null) {
            commentBean = (CommentBean) serializable;
            // Single-comment mode: the presenter is told not to treat this as the full comment
            // list.
            presenter.allComments = false;
        }
        presenter.setUserNames(getArguments().getString("editorUser"));
        if (!TextUtils.isEmpty(channel))
            presenter.setChannel(channel);
        rootView = inflater.inflate(R.layout.book_detail_comment_list, null);
        bindViews(rootView);
        //参数要求时延时打开写评论窗
        if (getArguments().getBoolean("KEY_IS_SHOW_WRITE_COMMENTS_WINDOW", false)) {
            // Opens the write-comment window 300 ms after the view is built. The null check skips
            // it if the fragment was destroyed in the meantime.
            APP.postDelayed(() -> {
                if (presenter != null) {
                    presenter.showCommentWindow();
                }
            }, 300L);
        }
        if (commentBean != null) {
            // Requests page 1 with page size 10 for parent position 0. These values match the
            // header comment at index 0 and the placeholder more-reply item at index 1 that
            // bindViews created, so showMoreReplies updates the item at 0 + 1 = 1.
            presenter.loadMoreReplies(commentBean.mId, 1, 10, 0);
        } else if (!TextUtils.isEmpty(channel))
            presenter.loadComments();
        else
            presenter.loadHotComments(true);
        // Returns the view wrapped by attachGuestureLayout instead of the bare inflated layout.
        return attachGuestureLayout(rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaches the view before the presenter is dropped, and the field is then nulled so
            // that pending posts and listeners skip their work.
            presenter.detachView();
        }
        presenter = null;
        if (activity != null) {
            activity.refreshGuesture();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd(getPageName());
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart(getPageName());
        if (isCurrentFragment()){
            BEvent.gaSendScreen("DetailCommentFragment");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Must run after the presenter and the argument fields are set in onCreateView, because
     * adapter choice, title text and the sort bar all depend on commentBean and channel.
     */
    public void bindViews(View rootView) {
        listView = (PinnedSectionListView) rootView.findViewById(R.id.book_detail_comment_list);
        listView.setShadowVisible(false);
        titleBar = (ZYTitleBar) rootView.findViewById(R.id.public_title);
        orderViewStub = (ViewStub) rootView.findViewById(R.id.comment_order_viewStub);
        rootLayout = (ZYShadowLinearLayout) rootView.findViewById(R.id.detail_comment_root_layout);
        addCommentLayout = (LinearLayout) rootView.findViewById(R.id.add_comment_root_layout);

        if (commentBean != null) {
            // Seeds the list with the comment as a header, followed by a more-reply placeholder
            // already marked as loading, with page 1 of size 10.
            adapter = new CommentAdapter(presenter, false);
            adapter.addItem(CommentTypeBean.create(commentBean));
            CommentMoreReplyBean moreReplyBean = new CommentMoreReplyBean();
            moreReplyBean.isLoadingMore = true;
            moreReplyBean.page = 1;
            moreReplyBean.pageSize = 10;
            moreReplyBean.parentId = commentBean.mId;
            adapter.addItem(CommentTypeBean.create(moreReplyBean));
            titleBar.setTitleText(APP.getString(R.string.comment_detail_title));
        } else {
            adapter = new CommentAdapter(presenter);
            titleBar.setTitleText(APP.getString(R.string.comment_detail_all_title));
        }
        if (!TextUtils.isEmpty(channel)) {
            adapter.setHideRating(true);
            // The sort bar exists only when a channel is set. The ViewStub is inflated here once
            // per created view, and the time option starts as the selected one, so a first tap on
            // it is ignored.
            View inflate = orderViewStub.inflate();
            timeCondition = (TextView) inflate.findViewById(R.id.comment_time_condition);
            hotCondition = (TextView) inflate.findViewById(R.id.comment_hot_condition);
            authorCondition = (TextView) inflate.findViewById(R.id.comment_author_condition);
            timeCondition.setOnClickListener(this);
            hotCondition.setOnClickListener(this);
            authorCondition.setOnClickListener(this);
            selectedCondition = timeCondition;
        } else {
            adapter.setHideRating(false);
        }
        listView.setAdapter(adapter);
        if (needLoadSystemBar) {
            titleBar.applyStatusBarPadding();
        } else {
            rootLayout.hideShadow();
        }
        // Opens the comment window only if LoginChecker confirms a login; otherwise the check
        // handles the redirect.
        addCommentLayout.setOnClickListener(v -> {
            if (LoginChecker.checkLoginOrRedirect(getActivity()))
                presenter.showCommentWindow();
        });
        titleBar.setIconOnClickListener(v -> BookStoreFragmentManager.getInstance().goBack());
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                DetailCommentFragment.this.onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
        // The error views are looked up last. Every callback that touches them runs later through
        // a posted task.
        netErrorContainer = rootView.findViewById(R.id.net_error_container);
        netErrorText = (TextView) rootView.findViewById(R.id.net_error_tv);
        netErrorImage = (ImageView) rootView.findViewById(R.id.net_error_iv);


    }


    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showComment(CommentBean comment) {
        // Puts a newly posted comment right after the header and hides the error panel and its
        // image.
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUnavailable()) return;
            netErrorContainer.setVisibility(View.GONE);
            netErrorImage.setVisibility(View.GONE);
            adapter.insertCommentAfterHeader(comment);
        });
    }

    @Override
    public void showCommentCount(int type) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUnavailable()) return;
            // Type 1 shows the full error panel. Retry is attached to the text only, since the
            // container's click listener is cleared. Any other type sets loading status 2 and
            // shows a toast.
            if (type == 1) {
                netErrorContainer.setVisibility(View.VISIBLE);
                netErrorContainer.setOnClickListener(null);
                String textStrPrefix = APP.getString(R.string.cartoon_chapter_load_error);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textStrPrefix);
                // Colours the text after the first '，' through to the end. If there is no such
                // character, indexOf returns -1, so the span starts at 0 and covers the whole
                // string.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.md_text_color)), textStrPrefix.indexOf('，') + 1, textStrPrefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                netErrorText.setText(spannableStringBuilder);
                netErrorText.setOnClickListener(retryClickListener);
                netErrorImage.setVisibility(View.VISIBLE);
            } else {
                adapter.setLoadingStatus(2);
                APP.showToast(R.string.net_error_toast);
            }
        });
    }

    @Override
    public void showReplyResult(CommentReplyBean item, int parentPos) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUnavailable()) {
                return;
            }
            adapter.addReply(item, parentPos);
        });
    }

    @Override
    public void showCommentTypes(boolean isEmpty, boolean isAppend, List<CommentTypeBean> comments) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUnavailable()) return;
            // A first page that comes back empty under sort type 3 (the author option) shows the
            // editor-empty message without an image. Any other result hides the panel.
            if (!isAppend && presenter.getSortType() == 3 &&
                    (comments == null || comments.size() == 0)) {
                netErrorContainer.setVisibility(View.VISIBLE);
                netErrorImage.setVisibility(View.GONE);
                netErrorText.setText(R.string.comment_only_editor_no_content);
            } else {
                netErrorContainer.setVisibility(View.GONE);
            }

            adapter.setLoadingStatus(1);
            // An empty result leaves the current items in place, even for a non-append load.
            if (comments != null && comments.size() > 0) {
                if (isAppend) {
                    adapter.appendItems(comments);
                } else {
                    adapter.setItems(comments);
                }
            }
            // A count of one or fewer shows the generic empty message. It replaces the sort-type-3
            // text set above, so an empty author-sorted list with one row ends with
            // book_comment_send_empty.
            if (adapter.getCount() <= 1) {
                netErrorContainer.setVisibility(View.VISIBLE);
                netErrorImage.setVisibility(View.GONE);
                netErrorText.setText(R.string.book_comment_send_empty);
            }
            if (!isEmpty) {
                refreshList();
            }
        });
    }

    @Override
    public void showMoreReplies(int parentPos, CommentMoreReplyBean moreReply, List<CommentTypeBean> replies) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUnavailable()) {
                return;
            }
            // The more-reply item sits right after its parent. Its page, pageCount and loading
            // flag are copied from the response so the next page request continues from there.
            int moreReplyPos = parentPos + 1;
            if (moreReplyPos < adapter.getCount()) {
                CommentTypeBean moreItem = (CommentTypeBean) adapter.getItem(moreReplyPos);
                CommentMoreReplyBean item = moreItem.mCommentMoreReplyBean;
                if (item != null && moreReply != null) {
                    item.isLoadingMore = moreReply.isLoadingMore;
                    item.page = moreReply.page;
                    item.pageCount = moreReply.pageCount;
                }
            }
            if (replies != null && replies.size() > 0) {
                adapter.insertReplies(replies, parentPos);
            } else if (parentPos >= 0 && ((CommentTypeBean) adapter.getItem(parentPos)).mType == 0) {
                adapter.removeItem(moreReplyPos);
            } else {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showReplyError(String commentId, int pos) {
        // The dialog and toast run directly on the calling thread, not inside the posted task.
        APP.hideProgressDialog();
        APP.showToast(R.string.comment_delete_success);
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUnavailable()) {
                return;
            }
            CommentTypeBean item = (CommentTypeBean) adapter.getItem(pos);
            // Type 0 items carry mCommentBean and type 1 items carry mCommentReplyBean; each is
            // marked with status "delete". Other types are only refreshed.
            if (item.mType == 0) {
                item.mCommentBean.mStatus = "delete";
            } else if (item.mType == 1) {
                item.mCommentReplyBean.status = "delete";
            }
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void showLikeError(String commentId, int pos) {
        APP.hideProgressDialog();
        APP.showToast(R.string.comment_delete_failure);
    }

    /**
     * Pushes this fragment with only a topic id and the auto-open flag. No channel or CommentBean
     * is set, so onCreateView takes the hot-comments path.
     */
    public static void show(String topicId, boolean isAutoOpenWindow) {
        Bundle bundle = new Bundle();
        bundle.putString("topicId", topicId);
        bundle.putBoolean("KEY_IS_SHOW_WRITE_COMMENTS_WINDOW", isAutoOpenWindow);
        BookStoreFragmentManager.getInstance().startPushFragment(2, bundle, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the first open window of the two checked ids and consumes the key. If none
        // is open and the activity holds one fragment or fewer, the activity is finished instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回键先关闭已打开的浮窗
            if (windowControl != null) {
                if (windowControl.isShowing(900000014)) {
                    windowControl.dissmiss(900000014);
                    return true;
                }
                if(windowControl.isShowing(900000012)){
                    windowControl.dissmiss(900000012);
                    return true;
                }
            }
            if (getActivity() != null && getActivity().getSupportFragmentManager().getFragments().size() <= 1) {
                getActivity().finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Greys the previous option and highlights the new one; selecting the current option again
     * does nothing.
     */
    private void selectCondition(TextView newView) {
        if (selectedCondition == newView) {
            return;
        }
        selectedCondition.setTextColor(getResources().getColor(R.color.store_item_bar_more_color));
        selectedCondition = newView;
        newView.setTextColor(getResources().getColor(R.color.md_text_color));
    }

    @Override
    public void showLikeResult(int replyPos) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUnavailable()) {
                return;
            }
            // Clears the loading flag on the more-reply item after replyPos, if that row exists
            // and is one. Any exception from the lookup or cast is caught, leaving the list
            // unchanged.
            int moreReplyPos = replyPos + 1;
            try {
                if (moreReplyPos < adapter.getCount()) {
                    CommentTypeBean type = (CommentTypeBean) adapter.getItem(moreReplyPos);
                    CommentMoreReplyBean moreReply = type.mCommentMoreReplyBean;
                    if (moreReply == null) {
                        return;
                    }
                    moreReply.isLoadingMore = false;
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
            }
        });
    }

    @Override
    public String getPageName() {
        // The same name is used for the page start and end events in onResume and onPause.
        return "store_bookdetails_comment_page";
    }

    @Override
    public String getFragmentName() {
        return "DetailCommentFragment";
    }
}
