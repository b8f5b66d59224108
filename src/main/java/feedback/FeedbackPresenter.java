/*
 * Drives the feedback screen: the load, upload and submit methods each start an asynchronous
 * Retrofit request through FeedbackService and report the outcome to the FeedbackView through a
 * success or failure method, skipping the report once the view has been cleared. Records and item
 * loads each hold an AtomicBoolean so only one request of that kind runs at a time. Each load also
 * wraps its handler in a RecordsCallback or ItemCallback whose delegate the matching reset method
 * can detach. Records are paged: page starts at 1 and rises after each successful load, so
 * repeated loadRecords calls fetch successive pages until resetRecords sets it back. Item
 * responses pass through convertReplies, which flattens replies into display rows with date
 * separators.
 */
package feedback;

import android.text.TextUtils;

import com.torbedor.iReader.feedback.model.FeedbackItemBean;
import com.torbedor.iReader.feedback.model.FeedbackRecordsBean;
import com.torbedor.iReader.feedback.model.FeedbackReplyItemBean;
import com.torbedor.iReader.feedback.model.FeedbackReplyTypeBean;
import com.torbedor.iReader.feedback.model.FeedbackUploadResultBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.ResultStatus;
import com.torbedor.iReader.tools.LOG;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import feedbackapi.FeedbackService;
import feedback.view.FeedbackView;

/**
 * Feedback Presenter
 */
public class FeedbackPresenter
{
    /**
     * Receiver of every result; release() clears it, and each callback checks it for null before
     * reporting, so late responses are dropped.
     */
    public FeedbackView      view;
    /**
     * Created by the constructor and cleared by release(); loadRecords catches the
     * NullPointerException that a cleared service raises when a request starts.
     */
    public FeedbackService   service;

    /**
     * One-based number of the next records page to request; it advances only after a successful
     * response that still has a view, and resetRecords sets it back to 1.
     */
    public int               page = 1;
    public final int         pageSize = 10;

    /**
     * Wrapper handed to the latest records request, null until the first loadRecords; a new one is
     * made per call, so resetRecords detaches only the most recent request's handler.
     */
    public RecordsCallback   recordsCallback;
    public ItemCallback      itemCallback;

    /**
     * Set while a records request is in flight; compareAndSet in loadRecords turns overlapping
     * calls into no-ops, and both callback outcomes clear it.
     */
    public AtomicBoolean     recordsLoading = new AtomicBoolean(false);
    /**
     * Same single-flight flag as recordsLoading, for item requests made by loadItems.
     */
    public AtomicBoolean     itemsLoading = new AtomicBoolean(false);

    public FeedbackPresenter(FeedbackView view)
    {
        this.view = view;
        this.service = new FeedbackService();
    }

    /**
     * Detaches the current records handler so a response still in flight reaches nothing, then
     * restarts paging at page 1 and clears the flag so the next loadRecords starts at once. Needs
     * a prior loadRecords call, since recordsCallback is only assigned there.
     */
    public void resetRecords()
    {
        recordsCallback.setDelegate(null);
        page = 1;
        recordsLoading.set(false);
    }

    /**
     * Same as resetRecords for the item request, without any paging state; it also needs a prior
     * loadItems call to have set itemCallback.
     */
    public void resetItems()
    {
        itemCallback.setDelegate(null);
        itemsLoading.set(false);
    }

    /**
     * 加载意见反馈 records
     */
    public void loadRecords()
    {
        // Atomically claims the loading flag; if another records request holds it, this call
        // returns without requesting anything.
        if (!recordsLoading.compareAndSet(false, true))
        {
            return;
        }

        // A fresh wrapper per request, so detaching it in resetRecords affects only this request.
        recordsCallback = new RecordsCallback();
        recordsCallback.setDelegate(new Callback<Result<FeedbackRecordsBean>>()
        {
            @Override
            public void onFailure(Call<Result<FeedbackRecordsBean>> call, Throwable t)
            {
                if (view != null)
                {
                    view.onRecordsLoadFailed();
                }
                // Clearing the flag after either outcome lets the next loadRecords run.
                recordsLoading.set(false);
            }

            @Override
            public void onResponse(Call<Result<FeedbackRecordsBean>> call, Response<Result<FeedbackRecordsBean>> response)
            {
                // Retrofit's body() is null for non-2xx HTTP responses, so those fall to the
                // failure branch along with results whose isOk() is false.
                Result<FeedbackRecordsBean> result = response.body();
                if (result != null && result.isOk())
                {
                    if (view != null)
                    {
                        // The page advances only while the view is present, so a response arriving
                        // after release() does not move paging forward.
                        page++;
                        view.onRecordsLoaded(result.body);
                    }
                } else
                {
                    if (view != null)
                    {
                        view.onRecordsLoadFailed();
                    }
                }
                recordsLoading.set(false);
            }
        });
        try
        {
            // The page is read when the request starts; a NullPointerException here, such as from
            // a service cleared by release(), is printed instead of thrown.
            service.getRecords(page, pageSize).enqueue(recordsCallback);
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 加载意见反馈 items
     */
    public void loadItems(int feedbackId)
    {
        // Same single-flight guard as loadRecords, using the items flag.
        if (!itemsLoading.compareAndSet(false, true))
        {
            return;
        }

        itemCallback = new ItemCallback();
        itemCallback.setDelegate(new Callback<Result<FeedbackItemBean>>()
        {
            @Override
            public void onFailure(Call<Result<FeedbackItemBean>> call, Throwable t)
            {
                if (view != null)
                {
                    view.onItemsLoadFailed();
                }
                itemsLoading.set(false);
            }

            @Override
            public void onResponse(Call<Result<FeedbackItemBean>> call, Response<Result<FeedbackItemBean>> response)
            {
                Result<FeedbackItemBean> result = response.body();
                if (result != null && result.isOk())
                {
                    if (view != null)
                    {
                        // The reply list is reshaped into display rows before the view sees it.
                        List<FeedbackReplyTypeBean> replyBeans = convertReplies(result.body);
                        view.onItemsLoaded(replyBeans);
                    }
                } else
                {
                    if (view != null)
                    {
                        view.onItemsLoadFailed();
                    }
                }
                itemsLoading.set(false);
            }
        });
        service.getItem(feedbackId).enqueue(itemCallback);
    }

    /**
     * 上传图片
     */
    public void uploadImage(String imagePath)
    {
        // Uploads have no loading guard, so each call sends its own request; imagePath is echoed
        // to the view in every outcome, so overlapping uploads can be told apart.
        service.uploadImage(imagePath).enqueue(new Callback<Result<FeedbackUploadResultBean>>()
        {
            @Override
            public void onFailure(Call<Result<FeedbackUploadResultBean>> call, Throwable t)
            {
                if (view != null)
                {
                    view.onImageUploadFailed(imagePath, null);
                }
            }

            @Override
            public void onResponse(
                    Call<Result<FeedbackUploadResultBean>> call, Response<Result<FeedbackUploadResultBean>> response)
            {
                Result<FeedbackUploadResultBean> result = response.body();
                if (result != null && result.isOk())
                {
                    if (view != null)
                    {
                        // On success the view receives the server's image_url for this path; a
                        // failure passes null in its place.
                        view.onImageUploaded(imagePath, result.body.image_url);
                    }
                } else
                {
                    if (view != null)
                    {
                        view.onImageUploadFailed(imagePath, null);
                    }
                }
            }
        });
    }

    /**
     * 提交意见反馈
     */
    public void submit(String content, List<String> images)
    {
        // No guard against repeated calls, so each call sends a separate submission.
        service.submit(content, images).enqueue(new Callback<Result<ResultStatus>>()
        {
            @Override
            public void onFailure(Call<Result<ResultStatus>> call, Throwable t)
            {
                if (view != null)
                {
                    view.onSubmitFailed();
                }
            }

            @Override
            public void onResponse(Call<Result<ResultStatus>> call, Response<Result<ResultStatus>> response)
            {
                Result<ResultStatus> result = response.body();
                if (result != null && result.isOk())
                {
                    if (view != null)
                    {
                        view.onSubmitted();
                    }
                } else
                {
                    if (view != null)
                    {
                        view.onSubmitFailed();
                    }
                }
            }
        });
    }

    /**
     * Same flow as submit, but sends a type with the content and reports through the typed success
     * and failure methods.
     */
    public void submitWithType(int type, String content, List<String> images)
    {
        service.submitWithType(type, content, images).enqueue(new Callback<Result<ResultStatus>>()
        {
            @Override
            public void onFailure(Call<Result<ResultStatus>> call, Throwable t)
            {
                if (view != null)
                {
                    view.onTypedSubmitFailed();
                }
            }

            @Override
            public void onResponse(Call<Result<ResultStatus>> call, Response<Result<ResultStatus>> response)
            {
                Result<ResultStatus> result = response.body();
                if (result != null && result.isOk())
                {
                    if (view != null)
                    {
                        view.onTypedSubmitted();
                    }
                } else
                {
                    if (view != null)
                    {
                        view.onTypedSubmitFailed();
                    }
                }
            }
        });
    }

    /**
     * 按照上一个 Item 的时间与当前的时间对比，做时间显示的过滤
     */
    private List<FeedbackReplyTypeBean> convertReplies(FeedbackItemBean feedbackItemBean)
    {
        // Rows come out in reply order: an optional time row, then one text row, then one photo
        // row per picture. A type 0 reply yields user rows and any other type yields app rows.
        List<FeedbackReplyTypeBean> replyBeans = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // reply_list is read without a null check, so it must be present in the response.
        for (int i = 0; i < feedbackItemBean.reply_list.size(); i++)
        {
            FeedbackReplyItemBean current = feedbackItemBean.reply_list.get(i);
            String previousTime = null;
            if (i > 0)
            {
                previousTime = feedbackItemBean.reply_list.get(i - 1).create_time;
            }
            // The first reply, or one whose predecessor has an empty time, always gets a time row.
            if (TextUtils.isEmpty(previousTime))
            {
                FeedbackReplyTypeBean timeTypeBean = FeedbackReplyTypeBean.createTimeItem(current.create_time);
                replyBeans.add(timeTypeBean);
            } else
            {
                try
                {
                    // Only the part before the first space is compared, parsed as a yyyy-MM-dd
                    // date, so times of day are ignored.
                    String[] pre = previousTime.split(" ");
                    String[] curt = current.create_time.split(" ");
                    Date preDate = format.parse(pre[0]);
                    long l1 = format.parse(curt[0]).getTime();
                    long l2 = preDate.getTime();
                    long l3 = l1 - l2;
                    // A time row appears when the dates differ by at least one day in
                    // milliseconds, 86,400,000. Example: a reply late one evening followed by one
                    // just after midnight gives 86,400,000 and gets a time row, while morning and
                    // night replies on the same day give 0 and get none.
                    if (l3 >= (24 * 60 * 60 * 1000))
                    {
                        FeedbackReplyTypeBean timeTypeBean = FeedbackReplyTypeBean.createTimeItem(current.create_time);
                        replyBeans.add(timeTypeBean);
                    }
                } catch (Exception e)
                {
                    // A time that fails to parse, or a null current time, only costs the time row;
                    // the reply's own rows are still added below.
                    LOG.E("FeedbackPresenter", e.getMessage());
                }
            }

            if (current.type == 0)
            {
                FeedbackReplyTypeBean userTextBean =
                        FeedbackReplyTypeBean.createUserTextItem(current.content, current.create_time);
                replyBeans.add(userTextBean);

                List<String> pictureList = current.pic_list;
                // A reply with no picture list adds only its text row.
                if (pictureList != null)
                {
                    for (String url : pictureList)
                    {
                        FeedbackReplyTypeBean imageBean = FeedbackReplyTypeBean.createUserPhotoItem(url, current.create_time);
                        replyBeans.add(imageBean);
                    }
                }
            } else
            {
                FeedbackReplyTypeBean appTextBean =
                        FeedbackReplyTypeBean.createAppTextItem(current.content, current.create_time);
                replyBeans.add(appTextBean);

                List<String> pictureList = current.pic_list;
                if (pictureList != null)
                {
                    for (String url : pictureList)
                    {
                        FeedbackReplyTypeBean imageBean = FeedbackReplyTypeBean.createAppPhotoItem(url, current.create_time);
                        replyBeans.add(imageBean);
                    }
                }
            }
        }

        return replyBeans;
    }

    /**
     * Drops the view and service; responses that arrive afterwards find view null and report
     * nothing.
     */
    public void release()
    {
        view = null;
        service = null;
    }

    //---------------------------------------------------------------------------
    // NOTE: Callback 装饰器
    //---------------------------------------------------------------------------
    public class RecordsCallback implements Callback<Result<FeedbackRecordsBean>>
    {
        /**
         * Handler that receives forwarded callbacks; null makes this wrapper swallow both
         * outcomes, which is how resetRecords stops delivery while the request itself keeps
         * running.
         */
        public Callback<Result<FeedbackRecordsBean>> delegate;

        public void setDelegate(Callback<Result<FeedbackRecordsBean>> delegate)
        {
            this.delegate = delegate;
        }

        @Override
        public void onFailure(Call<Result<FeedbackRecordsBean>> call, Throwable t)
        {
            if (delegate != null)
            {
                delegate.onFailure(call, t);
            }
        }

        @Override
        public void onResponse(Call<Result<FeedbackRecordsBean>> call, Response<Result<FeedbackRecordsBean>> response)
        {
            if (delegate != null)
            {
                delegate.onResponse(call, response);
            }
        }
    }

    /**
     * Same forwarding wrapper as RecordsCallback, for item responses; resetItems sets its delegate
     * to null.
     */
    public class ItemCallback implements Callback<Result<FeedbackItemBean>>
    {
        public Callback<Result<FeedbackItemBean>> delegate;

        public void setDelegate(Callback<Result<FeedbackItemBean>> delegate)
        {
            this.delegate = delegate;
        }

        @Override
        public void onFailure(Call<Result<FeedbackItemBean>> call, Throwable t)
        {
            if (delegate != null)
            {
                delegate.onFailure(call, t);
            }
        }

        @Override
        public void onResponse(Call<Result<FeedbackItemBean>> call, Response<Result<FeedbackItemBean>> response)
        {
            if (delegate != null)
            {
                delegate.onResponse(call, response);
            }
        }
    }
}
