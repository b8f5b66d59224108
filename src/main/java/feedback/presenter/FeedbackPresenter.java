/*
 * Drives the feedback screen: it starts requests through FeedbackService, and the handler classes
 * in this package write results back into the view it holds. Records loads and single-thread loads
 * are each guarded by an AtomicBoolean, so only one of each kind is pending at a time. Both go
 * through a forwarding callback whose delegate can be detached, so a response that arrives after
 * resetRecords or cancelItem is dropped. Handlers check for a null view, which release leaves
 * behind.
 */
package feedback.presenter;

import android.text.TextUtils;

import com.torbedor.iReader.feedback.model.FeedbackItemBean;
import com.torbedor.iReader.feedback.model.FeedbackRecordsBean;
import com.torbedor.iReader.feedback.model.FeedbackReplyItemBean;
import com.torbedor.iReader.feedback.model.FeedbackReplyTypeBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.LOG;

import feedback.api.FeedbackService;
import feedback.view.FeedbackView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackPresenter {

    FeedbackView view;

    private FeedbackService service;

    /**
     * Next page to request; RecordsHandler advances it only after an OK response reaches an
     * attached view.
     */
    int page = 1;

    private final int pageSize = 10;

    /**
     * Package-visible so RecordsHandler can clear it when a response or failure arrives.
     */
    AtomicBoolean recordsLoading = new AtomicBoolean(false);

    AtomicBoolean itemLoading = new AtomicBoolean(false);

    private RecordsCallback recordsCallback;

    private ItemCallback itemCallback;

    public FeedbackPresenter(FeedbackView view) {
        this.view = view;
        service = new FeedbackService();
    }

    public void loadRecords() {
        // compareAndSet lets one caller through; later calls do nothing until the flag is cleared.
        // A new forwarder per request means detaching it never silences a later request.
        if (recordsLoading.compareAndSet(false, true)) {
            recordsCallback = new RecordsCallback();
            recordsCallback.setCallback(new RecordsHandler(this));
            service.fetchRecords(page, pageSize)
                    .enqueue(recordsCallback);
        }
    }

    /**
     * 清空数据时，重置页码
     */
    public void resetRecords(){
        // With the delegate gone, the pending response never reaches RecordsHandler, so it cannot
        // advance page or add stale records. Clearing the flag now lets loadRecords restart from
        // page 1 without waiting.
        recordsCallback.setCallback(null);
        page = 1;
        recordsLoading.set(false);
    }

    public void loadItem(int feedbackId) {
        if (itemLoading.compareAndSet(false, true)) {
            itemCallback = new ItemCallback();
            itemCallback.setCallback(new ItemHandler(this));
            service.fetchItem(feedbackId)
                    .enqueue(itemCallback);
        }
    }

    public void cancelItem(){
        itemCallback.setCallback(null);
        itemLoading.set(false);
    }

    public void uploadImage(String path) {
        service.uploadImage(path)
                .enqueue(new UploadHandler(this,path));
    }

    public void submitFeedback(String content, List<String> picUrls) {
        service.submitFeedback(content, picUrls)
                .enqueue(new ReplyHandler(this));
    }

    public void replyFeedback(int recordId, String content, List<String> picUrls) {
        service.replyFeedback(recordId, content, picUrls)
                .enqueue(new SubmitHandler(this));
    }

    //建立底层数据
    List<FeedbackReplyTypeBean> buildReplyItems(FeedbackItemBean item) {
        // Flattens the thread into rows: a time row where a new day starts, then a text row and
        // one photo row per picture. The first reply always gets a time row because date is still
        // null.
        List<FeedbackReplyTypeBean> itemTypes = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String date = null;
        for (int i = 0; i < item.reply_list.size(); i++) {
            FeedbackReplyItemBean replyItem = item.reply_list.get(i);
            if (i > 0) {
                date = item.reply_list.get(i - 1).create_time;
            }
            if (TextUtils.isEmpty(date)) {
                itemTypes.add(FeedbackReplyTypeBean.createTimeItem(replyItem.create_time));
            } else {
                try {
                    // Only the part before the first space is parsed, so both values become
                    // midnight of their day. Replies at 23:50 and at 00:10 the next day give
                    // midnights 24 hours apart and so get a time row; replies on the same day give
                    // 0 and get none. A parse failure is logged and adds no time row.
                    Date dateTime = format.parse(date.split(" ")[0]);
                    Date itemDate = format.parse(replyItem.create_time.split(" ")[0]);
                    if (itemDate.getTime() - dateTime.getTime() >= 24 * 60 * 60 * 1000) {
                        itemTypes.add(FeedbackReplyTypeBean.createTimeItem(replyItem.create_time));
                    }
                } catch (Exception e) {
                    LOG.E("FeedbackPresenter", e.getMessage());
                }
            }
            // Type 0 builds user rows and any other value builds app rows; photo rows follow in
            // pic_list order and carry the reply's create_time.
            if (replyItem.type == 0) {
                itemTypes.add(FeedbackReplyTypeBean.createUserTextItem(replyItem.content, replyItem.create_time));
                if (replyItem.pic_list != null) {
                    for (String url : replyItem.pic_list) {
                        itemTypes.add(FeedbackReplyTypeBean.createUserPhotoItem(url, replyItem.create_time));
                    }
                }

            } else {
                itemTypes.add(FeedbackReplyTypeBean.createAppTextItem(replyItem.content, replyItem.create_time));
                if (replyItem.pic_list != null) {
                    for (String url : replyItem.pic_list) {
                        itemTypes.add(FeedbackReplyTypeBean.createAppPhotoItem(url, replyItem.create_time));
                    }
                }
            }
        }
        return itemTypes;
    }

    public void release(){
        view = null;
        service = null;
    }

    /**
     * With no delegate both results are ignored, recordsLoading included, which is why
     * resetRecords clears that flag itself.
     */
    private class RecordsCallback implements Callback<Result<FeedbackRecordsBean>>{
        private Callback<Result<FeedbackRecordsBean>> delegate;
        void setCallback(Callback<Result<FeedbackRecordsBean>> delegate){
            this.delegate = delegate;
        }

        @Override
        public void onResponse(Call<Result<FeedbackRecordsBean>> call, Response<Result<FeedbackRecordsBean>> response) {
            if (delegate != null){
                delegate.onResponse(call,response);
            }
        }

        @Override
        public void onFailure(Call<Result<FeedbackRecordsBean>> call, Throwable t) {
            if (delegate != null){
                delegate.onFailure(call,t);
            }
        }
    }

    private class ItemCallback implements Callback<Result<FeedbackItemBean>>{
        private Callback<Result<FeedbackItemBean>> delegate;
        void setCallback(Callback<Result<FeedbackItemBean>> delegate){
            this.delegate = delegate;
        }

        @Override
        public void onResponse(Call<Result<FeedbackItemBean>> call, Response<Result<FeedbackItemBean>> response) {
            if (delegate != null){
                delegate.onResponse(call,response);
            }
        }

        @Override
        public void onFailure(Call<Result<FeedbackItemBean>> call, Throwable t) {
            if (delegate != null){
                delegate.onFailure(call,t);
            }
        }
    }


}
