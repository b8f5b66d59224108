/*
 * Shows a single comment with its replies, reusing the list screen of DetailCommentFragment.
 * onCreateView takes topicId, channel and commentId from the arguments, sets up a CommentPresenter
 * with status 1, binds the views and loads the comment detail. Results come back through
 * showCommentTypes. On a load that is not a refresh, it takes the reply target from the first
 * item, then appends the batch. The bottom bar opens a reply window for that target, and
 * showReplyResult inserts each posted reply directly below the first item.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.bookstore.util.LoginChecker;

import java.util.List;

import app.comment.CommentPresenter;

public class SingleCommentDetailFragment extends DetailCommentFragment {

    public String  commentId;
    public CommentBean replyTarget;
    public ViewStub    bottomViewStub;
    public LinearLayout bottomLayout;

    @Override
    public void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (presenter != null) {
            presenter.onScrolledLoadMore(firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        topicId = bundle.getString("topicId");
        String id = bundle.getString("channel");
        commentId = bundle.getString("commentId");
        presenter = new CommentPresenter(this, topicId);
        presenter.setChannel(id);
        presenter.setCommentId(commentId);
        presenter.setStatus(1);
        rootView = inflater.inflate(R.layout.book_detail_comment_list, null);
        bindViews(rootView);
        // The source label is hidden only when the channel is "book".
        adapter.setShowSource(!"book".equals(id));
        presenter.reset();
        presenter.loadCommentDetail();
        return attachGuestureLayout(rootView);
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        titleBar.setTitleText(R.string.read_comment);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) listView.getLayoutParams();
        // The 48dp bottom margin keeps the list clear of the reply bar inflated from the stub
        // below.
        params.bottomMargin = Util.dipToPixel2(APP.getAppContext(), 48);
        listView.setLayoutParams(params);

        bottomViewStub = view.findViewById(R.id.comment_bottom_layout);
        bottomLayout = (LinearLayout) bottomViewStub.inflate();
        bottomLayout.setOnClickListener(v -> {
            // Clicks do nothing until a loaded batch has set replyTarget. When the user is not
            // logged in, the login check handles the click and no reply window opens. The comment
            // id is passed as both reply ids.
            if (replyTarget != null && LoginChecker.checkLoginOrRedirect(getActivity())) {
                presenter.showReplyWindow(String.format(APP.getString(R.string.comment_reply_window_title), replyTarget.mUserNick), commentId, commentId, null, 0);
                BEvent.gaEvent("mycomment", "mycomment_reply", null, null);
            }
        });

    }

    @Override
    public void showCommentTypes(boolean mIsLoadSuccess, boolean isRefresh, List<CommentTypeBean> commentBeanList) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isDestroyed()) return;
            // Only the first non-refresh batch with items sets or replaces the reply target.
            if (!isRefresh && commentBeanList != null && commentBeanList.size() > 0) {
                // Items of type 6 hold the comment inside their topic bean, while other types hold
                // it directly.
                if (commentBeanList.get(0).mType == 6)
                    replyTarget = commentBeanList.get(0).mCommentTopicBean.mCommentBean;
                else
                    replyTarget = commentBeanList.get(0).mCommentBean;
            }
            if (commentBeanList != null && commentBeanList.size() > 0)
                adapter.appendItems(commentBeanList);
            // A failed load sets loading status 2 on the adapter, after any items that did arrive
            // have been appended.
            if (!mIsLoadSuccess)
                adapter.setLoadingStatus(2);
        });
    }

    @Override
    public void showReplyResult(CommentReplyBean commentReply, int bottom) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isDestroyed()) return;
            // Index 1 places the new reply right after item 0, which holds the comment being
            // replied to.
            adapter.items.add(1, CommentTypeBean.createTopicReply(commentReply));
            adapter.notifyDataSetChanged();
        });
    }
}
