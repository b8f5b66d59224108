/*
 * Declares the callbacks a feedback screen receives: loaded reply types and records, network and
 * load failures, empty results, loading tips, submission start and submitted content, reset, and
 * cleared types.
 */
package feedback;

import com.torbedor.iReader.feedback.model.FeedbackRecordsBean;
import com.torbedor.iReader.feedback.model.FeedbackReplyTypeBean;

import java.util.List;

/**
 * 反馈页面回调接口
 */
public interface FeedbackCallback {

    void onReplyTypesLoaded(List<FeedbackReplyTypeBean> types);

    void onRecordsLoaded(FeedbackRecordsBean bean);

    void onNetworkError();

    void onContentSubmitted(String type, String content);

    void onReset();

    void onSubmitStarted();

    void onLoading(String tip, String description);

    void onLoadFailed();

    void onEmptyResult();

    void onTypesCleared();
}
