/*
 * Main feedback page, which lists the user's past feedback records under a header that holds the
 * input area for a new report. onCreateView turns gestures off, builds the views and returns
 * rootView. onViewCreated then requests the first records and logs a "page_show" analytics event.
 * The presenter answers through FeedbackView: addRecord appends one page and stops paging on the
 * last page, and clearRecords shows a load error. After a successful post, showNetworkError clears
 * the input, resets paging, reloads from the start and empties the feedback directory, while
 * loadMore reports a failure.
 */
package com.torbedor.iReader.feedback.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.feedback.adapter.FeedbackRecordAdapter;
import com.torbedor.iReader.feedback.adapter.FeedbackRecordItemDecoration;
import com.torbedor.iReader.feedback.model.FeedbackRecordsBean;
import com.torbedor.iReader.feedback.model.FeedbackReplyTypeBean;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.model.PageInfoBean;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.List;

import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;

import feedback.view.FeedbackView;

import feedback.presenter.FeedbackPresenter;

public class FeedbackMainFragment extends FeedbackBaseFragment implements FeedbackView {

    /**
     * Set in initViews; every presenter callback that touches it depends on onCreateView having
     * run first.
     */
    public FeedbackRecordAdapter recordAdapter;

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
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Gestures are turned off before the layout is inflated and attached.
        setGuestureEnabled(false);
        View view = inflater.inflate(R.layout.feedback_main_layout, container, false);
        attachGuestureLayout(view);
        initViews();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first request runs only after initViews has created recordAdapter, because addRecord
        // and clearRecords write to it.
        presenter.loadRecords();
        BEvent.umEvent("page_show", UmengParams.buildParams("page_name", "me_account_service_page"));
    }

    private void initViews() {
        ZYTitleBar titleBar = rootView.findViewById(R.id.public_title);
        titleBar.setTitleText(R.string.slide_feedback);
        titleBar.hideLeftIcon();
        ZYShadowLinearLayout rootLayout = rootView.findViewById(R.id.feedback_main_root_layout);
        rootLayout.updateShadowBounds();
        RecyclerView recordList = rootView.findViewById(R.id.feedback_history_list);
        recordList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recordList.addItemDecoration(new FeedbackRecordItemDecoration());
        // The header is inflated with no parent and handed to initViews(view) below, so the input
        // widgets scroll with the list as its header.
        View view = View.inflate(getContext(), R.layout.feedback_main_top_item_layout, null);
        recordAdapter = new FeedbackRecordAdapter(getActivity());
        recordAdapter.setHeaderView(view);
        recordList.setAdapter(recordAdapter);
        // loadRecords takes no page argument, so the presenter keeps the paging position, and
        // resetRecords in the success path rewinds it.
        recordAdapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onRetry() {
                presenter.loadRecords();
            }

            @Override
            public void onLoadMore() {
                presenter.loadRecords();
            }

            @Override
            public void onItemClick(View view) {

            }
        });
        //input
        initViews(view);
    }

    @Override
    public void submitFeedback(String content, List<String> images) {
        // This call has no id, so it starts a new feedback thread instead of replying to one.
        presenter.submitFeedback(content, images);
    }

    public void submitText(String fbId, String content) {
        // The false flag marks the first argument as a feedback id.
        doSubmit(false, fbId, content);
    }

    public void submitReason(String reason, String describe) {
        // The true flag marks the pair as a reason and its description.
        doSubmit(true, reason, describe);
    }

    /**
     * Runs when a post fails: it closes the progress dialog and shows the failure toast.
     */
    @Override
    public void loadMore() {
        APP.hideProgressDialog();
        APP.showToast(R.string.feedback_post_failure_tip);
    }

    @Override
    public void showNetworkError() {
        //反馈成功
        APP.hideProgressDialog();
        APP.showToast(R.string.feedback_post_success_tip);
        clearInput();
        // Order matters here: the adapter is emptied, then the presenter's paging is reset, then
        // the first page is requested again.
        recordAdapter.reset();
        presenter.resetRecords();
        presenter.loadRecords();
        FILE.deleteFilesInDirectory(PATH.getFeedbackDir());
    }

    @Override
    public void setReplies(List<FeedbackReplyTypeBean> list) {
    }

    @Override
    public void addRecord(FeedbackRecordsBean data) {
        // Missing page info leaves paging open, so another load can still be triggered.
        boolean hasMore = true;
        PageInfoBean page = data.page;
        if (page != null) {
            int count = page.page_count;
            // For example, with current_page 3 and page_count 3 the test 3 >= 3 ends paging, while
            // current_page 2 of 3 keeps it open; a page_count of 0 ends it on any page.
            if (page.current_page >= count) hasMore = false;
        }
        // Items are appended before the no-more state is set, so the last page still shows before
        // the end footer.
        recordAdapter.appendItems(data.data);
        if (!hasMore) {
            recordAdapter.onNoMoreData();
        }
    }

    @Override
    public void clearRecords() {
        // Shows the adapter's error state, from which onRetry calls loadRecords again.
        recordAdapter.showLoadError();
    }

    @Override
    public void refreshList() {
    }

    @Override
    public void showError() {
    }

    public void onPostReplyFailure() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
