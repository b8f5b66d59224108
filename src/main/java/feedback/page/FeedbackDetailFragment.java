/*
 * Shows one feedback thread, chosen by the fb_id argument, as a list of replies under the
 * inherited text-and-picture composer, and sends new text as a reply to that thread. The presenter
 * is asked for the thread when the view is created and again after each successful reply. Its
 * callbacks fill the reply adapter, switch it to an error state or show toasts. Gestures on the
 * host activity are turned off in onCreate and refreshed in onDestroy.
 */
package feedback.page;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.CommonFragmentActivityBase;
import com.torbedor.iReader.feedback.model.FeedbackRecordsBean;
import com.torbedor.iReader.feedback.model.FeedbackReplyTypeBean;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import feedback.adapter.FeedbackReplyAdapter;
import feedback.adapter.ReplySpacingDecoration;
import feedback.presenter.FeedbackPresenter;
import feedback.view.FeedbackView;

import java.util.List;

public class FeedbackDetailFragment extends BaseFeedbackFragment implements FeedbackView {
    private FeedbackReplyAdapter replyAdapter;
    int feedbackId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments there is no thread to show, so the page asks the fragment manager to
        // go back, and feedbackId keeps its default of 0.
        if (bundle == null) {
            BookStoreFragmentManager.getInstance().goBack();
            return;
        }
        feedbackId = bundle.getInt("fb_id");
        if (getActivity() instanceof CommonFragmentActivityBase) {
            ((CommonFragmentActivityBase) getActivity()).setGuestureEnable(false);
        }
    }

    @Override
    public void createPresenter() {
        presenter = new FeedbackPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        attachGuesture(inflater.inflate(R.layout.feedback_detail_layout, container, false));
        initViews();
        // The first load starts as soon as the views exist; later loads come from
        // DetailAdapterListener and showError.
        presenter.loadItem(feedbackId);
        return rootView;
    }

    private void initViews() {
        ZYTitleBar titleBar = rootView.findViewById(R.id.public_title);
        titleBar.setTitleTextRes(R.string.slide_feedback);
        titleBar.getLeftIconView().setOnClickListener(new DetailBackListener(this));
        // Binds the base class's composer inside the same root view.
        initViews(rootView);
        View recordText = rootView.findViewById(R.id.feedback_record_title_text);
        recordText.setVisibility(View.GONE);
        View topLayout = rootView.findViewById(R.id.feedback_main_top_root_layout);
        topLayout.setBackgroundColor(getResources().getColor(R.color.public_white));
        RecyclerView historyList = rootView.findViewById(R.id.feedback_detail_record_list);
        historyList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        historyList.addItemDecoration(new ReplySpacingDecoration());
        replyAdapter = new FeedbackReplyAdapter(getActivity());
        historyList.setAdapter(replyAdapter);
        replyAdapter.setLoadMoreListener(new DetailAdapterListener(this));
    }

    @Override
    public void submit(String content, List<String> pictures) {
        // Replies go to the thread read in onCreate, together with the picture URLs that
        // SendClickListener collected.
        presenter.replyFeedback(feedbackId, content, pictures);
    }

    @Override
    public void addRecord(FeedbackRecordsBean bean) {
    }

    @Override
    public void clearRecords() {
    }

    @Override
    public void showReplyTypes(List<FeedbackReplyTypeBean> types) {
        replyAdapter.setReplies(types);
    }

    @Override
    public void refreshList() {
        replyAdapter.showLoadError();
    }

    @Override
    public void loadMore() {
    }

    /**
     * Runs after a reply has been posted: it hides the dialog, shows the success toast, clears the
     * composer and reloads the thread, then deletes the scaled images saved under the feedback
     * directory.
     */
    @Override
    public void showError() {
        APP.hideProgressDialog();
        APP.showToast(R.string.feedback_post_success_tip);
        resetInput();
        // The list shows loading before the running load is cancelled and a fresh load starts for
        // the same id.
        replyAdapter.showLoading();
        presenter.cancelItem();//取消任务
        presenter.loadItem(feedbackId);//重新加载列表
        FILE.deleteFilesInDirectory(PATH.getFeedbackDir());
    }

    @Override
    public void submitFeedback(String imageSavePath, String imageUrl) {
        // Reports a finished upload as a success, so handleMessage adds the picture.
        sendImageResult(true, imageSavePath, imageUrl);
    }

    @Override
    public void replyFeedback(String imageSavePath, String imageUrl) {
        // Reports the result as a failure, so handleMessage shows only the error toast.
        sendImageResult(false, imageSavePath, imageUrl);
    }

    @Override
    public void onReplyFailure() {
        APP.hideProgressDialog();
        APP.showToast(R.string.feedback_post_failure_tip);
    }

    @Override
    public String getPageId() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first and releases the picture adapter and the presenter; the reply
        // adapter is reloaded only if onCreateView got as far as creating it.
        if (replyAdapter != null) replyAdapter.reload();
        if (getActivity() instanceof CommonFragmentActivityBase) {
            ((CommonFragmentActivityBase) getActivity()).refreshGuesture();
        }
    }

    @Override
    public void showNetworkError() {}
}
