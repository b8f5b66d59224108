/*
 * Declares what a feedback screen offers: showing replies, records, loading and error states, plus
 * submitting, replying, loading more and refreshing.
 */
package feedback.view;

import com.torbedor.iReader.feedback.model.FeedbackRecordsBean;
import com.torbedor.iReader.feedback.model.FeedbackReplyTypeBean;

import java.util.List;

public interface FeedbackView {

    void setReplies(List<FeedbackReplyTypeBean> replies);

    void loadMore();

    void replyFeedback(String replyId, String content);

    void addRecord(FeedbackRecordsBean record);

    void refreshList();

    void submitFeedback(String contact, String content);

    void showError();

    void showNetworkError();

    void clearRecords();

    void showLoading();
}
