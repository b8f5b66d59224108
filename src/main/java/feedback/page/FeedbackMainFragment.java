/*
 * Main feedback page: the inherited composer sits in a header view at the top of a paged list of
 * earlier feedback records, and sending posts new feedback. Records load when the view is created
 * and on each load-more or retry from MainAdapterListener, and addRecord appends each page and
 * ends paging on the last one. After a successful post, the composer, the list and the presenter's
 * paging are reset and the first page is loaded again.
 */
package feedback.page;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.feedback.model.FeedbackRecordsBean;
import com.torbedor.iReader.feedback.model.FeedbackReplyTypeBean;
import com.torbedor.iReader.nativeBookStore.model.PageInfoBean;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import feedback.adapter.FeedbackHistoryAdapter;
import feedback.adapter.FeedbackItemDivider;
import feedback.presenter.FeedbackPresenter;
import feedback.view.FeedbackView;

import java.util.List;

public class FeedbackMainFragment extends BaseFeedbackFragment implements FeedbackView {
    private FeedbackHistoryAdapter feedbackAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void createPresenter() {
        presenter = new FeedbackPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setGuestureEnabled(false);
        attachGuesture(inflater.inflate(R.layout.feedback_main_layout, container, false));
        initViews();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.loadRecords();
        // Records a page_show analytics event through BEvent, with the page name as its parameter.
        BEvent.umEvent("page_show", UmengParams.buildParams("page_name", "me_account_service_page"));
    }

    private void initViews() {
        ZYTitleBar titleBar = rootView.findViewById(R.id.public_title);
        titleBar.setTitleTextRes(R.string.slide_feedback);

        RecyclerView historyList = rootView.findViewById(R.id.feedback_history_list);
        historyList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        historyList.addItemDecoration(new FeedbackItemDivider());
        // The header is inflated without a parent because the adapter sets its own layout params
        // in createItemViewHolder.
        View topView = View.inflate(getContext(), R.layout.feedback_main_top_item_layout, null);
        feedbackAdapter = new FeedbackHistoryAdapter(getActivity());
        // Must come before setAdapter, since position 0 is laid out from this view.
        feedbackAdapter.setHeaderView(topView);
        historyList.setAdapter(feedbackAdapter);
        feedbackAdapter.setLoadMoreListener(new MainAdapterListener(this));

        // Composer views are looked up inside topView, not rootView, because they belong to the
        // list header.
        initViews(topView);
    }

    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return super.handleKeyEvent(keyCode, event);
    }

    @Override
    public void submit(String content, List<String> pictures) {
        presenter.submitFeedback(content, pictures);
    }

    @Override
    public void addRecord(FeedbackRecordsBean data) {
        // With no page info the list stays open for more. For example, current_page 3 of
        // page_count 3 closes it, while 2 of 3 does not.
        boolean hasMore = true;
        PageInfoBean page = data.page;
        if (page != null) {
            int total = data.page.page_count;
            int current = data.page.current_page;
            hasMore = current < total;
        }
        // The page's rows are appended in every case, including on the last page.
        feedbackAdapter.appendItems(data.data);
        if (!hasMore) {
            feedbackAdapter.setNoMoreData();
        }
    }

    @Override
    public void showReplyTypes(List<FeedbackReplyTypeBean> types) {
    }

    @Override
    public void refreshList() {
    }

    @Override
    public void clearRecords() {
        // Puts the history list in its load-error state.
        feedbackAdapter.showLoadError();
    }

    /**
     * Handles a failed post: it hides the dialog opened by SendClickListener and shows the failure
     * toast, and the composer keeps its text.
     */
    @Override
    public void loadMore() {
        APP.hideProgressDialog();
        APP.showToast(R.string.feedback_post_failure_tip);
    }

    @Override
    public void showError() {
    }

    @Override
    public void submitFeedback(String imageSavePath, String imageUrl) {
        sendImageResult(true, imageSavePath, imageUrl);
    }

    @Override
    public void replyFeedback(String imageSavePath, String imageUrl) {
        sendImageResult(false, imageSavePath, imageUrl);
    }

    /**
     * Handles a successful post. The adapter drops back to its header slot and a loading state,
     * and the presenter's paging is reset before the first page is requested again; the saved
     * images in the feedback directory are deleted last.
     */
    @Override
    public void showNetworkError() {
        APP.hideProgressDialog();
        APP.showToast(R.string.feedback_post_success_tip);
        resetInput();
        feedbackAdapter.resetItems();
        presenter.resetRecords();
        presenter.loadRecords();
        FILE.deleteFilesInDirectory(PATH.getFeedbackDir());
    }

    @Override
    public void onReplyFailure() {

    }

    @Override
    public String getPageId() {
        return null;
    }
}
