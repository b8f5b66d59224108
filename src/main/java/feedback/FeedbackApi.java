/*
 * Declares the Retrofit endpoints for help-center feedback: fetch one ticket, page through the
 * ticket list, submit a ticket, reply to a ticket, and upload an image. Every method takes the
 * same three headers first: a signature, a client value and a timestamp, all computed by the
 * caller. The remaining arguments become query parameters on the GET requests, form fields on the
 * two form-encoded POSTs, and a raw request body on the upload. Each method returns an unexecuted
 * Call wrapping the generic Result envelope, so the caller decides whether to run it synchronously
 * or enqueue it.
 */
package feedback;

import com.torbedor.iReader.feedback.model.FeedbackItemBean;
import com.torbedor.iReader.feedback.model.FeedbackRecordsBean;
import com.torbedor.iReader.feedback.model.FeedbackUploadResultBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.ResultStatus;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every path begins with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment the base URL carries. FeedbackService builds its signing map with the
 * same parameter names used here (fb_id, current_page, page_size, record_id, content, pic_list),
 * so a rename has to be made in both places to keep them matching.
 */
public interface FeedbackApi {

    /**
     * 查询工单详情
     */
    @GET("/helpcenter/feedback/info")
    Call<Result<FeedbackItemBean>> getFeedbackInfo(@Header("X-ZY-Sign") String xZySign,
                                                   @Header("X-ZY-Client") String xZyClient,
                                                   @Header("X-ZY-Timestamp") String xZyTime,
                                                   @Query("fb_id") int fb_id);

    /**
     * 工单列表
     */
    @GET("/helpcenter/feedback/list")
    Call<Result<FeedbackRecordsBean>> getFeedbackList(@Header("X-ZY-Sign") String xZySign,
                                                      @Header("X-ZY-Client") String xZyClient,
                                                      @Header("X-ZY-Timestamp") String xZyTime,
                                                      @Query("current_page") int currentPage,
                                                      @Query("page_size") int pageSize);

    /**
     * 回复工单
     */
    @POST("/helpcenter/feedback/reply")
    @FormUrlEncoded
    Call<Result<ResultStatus>> replyFeedback(@Header("X-ZY-Sign") String xZySign,
                                             @Header("X-ZY-Client") String xZyClient,
                                             @Header("X-ZY-Timestamp") String xZyTime,
                                             @Field("record_id") int recordId,
                                             @Field("content") String content,
                                             @Field("pic_list") String picList);

    /**
     * 提交工单
     */
    @POST("/helpcenter/feedback/submit")
    @FormUrlEncoded
    Call<Result<ResultStatus>> submitFeedback(@Header("X-ZY-Sign") String xZySign,
                                              @Header("X-ZY-Client") String xZyClient,
                                              @Header("X-ZY-Timestamp") String xZyTime,
                                              @Field("content") String content,
                                              @Field("pic_list") String picList);

    /**
     * 上传图片
     */
    @POST("/helpcenter/feedback/image/upload")
    Call<Result<FeedbackUploadResultBean>> uploadFeedbackImage(@Header("X-ZY-Sign") String xZySign,
                                                               @Header("X-ZY-Client") String xZyClient,
                                                               @Header("X-ZY-Timestamp") String xZyTime,
                                                               @Body RequestBody binaryData);
}
