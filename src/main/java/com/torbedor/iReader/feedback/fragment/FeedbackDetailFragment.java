/*
 * Shows one feedback thread and lets the user post replies to it. onCreate reads the thread id
 * from the "fb_id" argument, and onCreateView builds the title bar, the input area and the reply
 * list before asking the presenter to load that thread. The presenter answers through the
 * FeedbackView callbacks. setReplies fills the list and refreshList shows a load error. After a
 * reply is posted, showError rebuilds the list and clears the input, while loadMore reports a
 * failure.
 */
package com.torbedor.iReader.feedback.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.CommonFragmentActivityBase;
import com.torbedor.iReader.feedback.adapter.FeedbackInfoAdapter;
import com.torbedor.iReader.feedback.adapter.FeedbackInfoItemDecoration;
import com.torbedor.iReader.feedback.model.FeedbackRecordsBean;
import com.torbedor.iReader.feedback.model.FeedbackReplyTypeBean;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.List;

import feedback.view.FeedbackView;

import feedback.presenter.FeedbackPresenter;

/**
 * 反馈详情页面
 */
public class FeedbackDetailFragment extends FeedbackBaseFragment implements FeedbackView {
    /**
     * Created in initViews, so it is null until onCreateView has run, which is why onDestroy
     * checks it.
     */
    public FeedbackInfoAdapter adapter;
    /** 反馈id */
    public int feedbackId;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initPresenter() {
        presenter = new FeedbackPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments there is no thread to show, so the page leaves at once and the gesture
        // setting is left untouched.
        if (bundle == null) {
            BookStoreFragmentManager.getInstance().goBack();
            return;
        }
        feedbackId = bundle.getInt("fb_id");
        // Swipe gestures stay off while this page is open, and onDestroy turns them back on
        // through refreshGuesture.
        if (getActivity() instanceof CommonFragmentActivityBase) {
            ((CommonFragmentActivityBase) getActivity()).setGuestureEnable(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.feedback_detail_layout, container, false);
        // initViews and the return value read rootView rather than the local view, so they depend
        // on the state this call leaves.
        attachGuestureLayout(view);
        initViews();
        // Loading starts here with the id that onCreate read.
        presenter.loadItem(feedbackId);
        return rootView;
    }

    private void initViews() {
        ZYTitleBar titleBar = rootView.findViewById(R.id.public_title);
        titleBar.setTitleText(R.string.slide_feedback);
        titleBar.getLeftIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack(FeedbackDetailFragment.this);
            }
        });
        //input
        initViews(rootView);
        // Hides the record heading and gives the top area a white background.
        rootView.findViewById(R.id.feedback_record_title_text).setVisibility(View.GONE);
        rootView.findViewById(R.id.feedback_main_top_root_layout).setBackgroundColor(getResources().getColor(R.color.public_white));
        RecyclerView recordList = rootView.findViewById(R.id.feedback_detail_record_list);
        recordList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recordList.addItemDecoration(new FeedbackInfoItemDecoration());
        adapter = new FeedbackInfoAdapter(getActivity());
        recordList.setAdapter(adapter);
        // Retry and load-more both call loadItem with the same thread id and pass no page
        // argument.
        adapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onRetry() {
                presenter.loadItem(getFeedbackId(FeedbackDetailFragment.this));
            }

            @Override
            public void onLoadMore() {
                presenter.loadItem(getFeedbackId(FeedbackDetailFragment.this));
            }

            @Override
            public void onItemClick(View view) {

            }
        });
    }

    @Override
    public void setReplies(List<FeedbackReplyTypeBean> list) {
        adapter.setItems(list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.loadMore();
        }
        if (getActivity() instanceof CommonFragmentActivityBase) {
            ((CommonFragmentActivityBase) getActivity()).refreshGuesture();
        }
    }

    @Override
    public void submitFeedback(String content, List<String> images) {
        // Replies are attached to the current thread id, whereas the main page creates a new
        // thread.
        presenter.replyFeedback(feedbackId, content, images);
    }

    /**
     * The false flag tells doSubmit that the first argument is a feedback id.
     */
    public void submitText(String fbId, String content) {
        doSubmit(false, fbId, content);
    }

    /**
     * The true flag tells doSubmit that the pair is a reason and its description.
     */
    public void submitReason(String reason, String describe) {
        doSubmit(true, reason, describe);
    }

    public void onPostFeedbackFailure() {

    }

    @Override
    public void showNetworkError() {
    }

    @Override
    public void addRecord(FeedbackRecordsBean data) {
    }

    @Override
    public void clearRecords() {
    }

    @Override
    public void refreshList() {
        // Puts the adapter into its error state, from which onRetry reloads the thread.
        adapter.showLoadError();
    }

    @Override
    public void showError() {
        //反馈成功
        APP.hideProgressDialog();
        APP.showToast(R.string.feedback_post_success_tip);
        clearInput();
        // The list is emptied and the presenter's current load is cancelled before loadItem runs
        // again, so the thread is rebuilt with the new reply included.
        adapter.clearItems();
        presenter.cancelItem();
        presenter.loadItem(feedbackId);
        // Removes the files left in the feedback directory once the post has gone through.
        FILE.deleteFilesInDirectory(PATH.getFeedbackDir());
    }

    @Override
    public void loadMore() {
        //反馈失败
        APP.hideProgressDialog();
        APP.showToast(R.string.feedback_post_failure_tip);
    }

    /**
     * This static helper lets the anonymous click listener call goBack on the fragment.
     */
    public static void goBack(FeedbackDetailFragment d) {
        d.goBack();
    }

    /**
     * This static helper lets the anonymous load-more listener read the current thread id.
     */
    public static int getFeedbackId(FeedbackDetailFragment d) {
        return d.feedbackId;
    }
}
