/*
 * Declares the Retrofit endpoints of the help-center feedback service: fetching one feedback
 * thread, paging the list of feedback records, uploading an image, creating new feedback and
 * replying to an existing record. Every call carries the same three headers, a signature, a client
 * value and a timestamp, and the caller must produce all three together before each request. Query
 * and form values go as plain parameters, while the image goes as a raw request body. Each method
 * returns an unstarted Retrofit Call whose body is parsed into a Result wrapper around the
 * endpoint's bean.
 */
package feedback.api;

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
 * Paths begin with a slash, so Retrofit resolves them against the host of the base URL and drops
 * any path the base URL has. The two form-encoded endpoints take pic_list as one string rather
 * than a list, so image URLs must already be joined into a single value; FeedbackService passes
 * JSON array text. Header values are passed in on each call rather than added by an interceptor,
 * so every method here needs them from its caller.
 */
public interface FeedbackApi {

    /**
     * 条目详情
     */
    @GET("/helpcenter/feedback/info")
    Call<Result<FeedbackItemBean>> fetchItem(@Header("X-ZY-Sign") String signValue,
                                                                      @Header("X-ZY-Client") String clientValue,
                                                                      @Header("X-ZY-Timestamp") String timeValue,
                                                                      @Query("fb_id") int feedbackId);

    /**
     * 意见反馈列表
     */
    @GET("/helpcenter/feedback/list")
    Call<Result<FeedbackRecordsBean>> fetchRecords(@Header("X-ZY-Sign") String signValue,
                                                                              @Header("X-ZY-Client") String clientValue,
                                                                              @Header("X-ZY-Timestamp") String timeValue,
                                                                              @Query("current_page") int page,
                                                                              @Query("page_size") int size);

    /**
     *  图片上传
     */
    @POST("/helpcenter/feedback/image/upload")
    Call<Result<FeedbackUploadResultBean>> uploadImage(@Header("X-ZY-Sign") String signValue,
                                                                              @Header("X-ZY-Client") String clientValue,
                                                                              @Header("X-ZY-Timestamp") String timeValue,
                                                                              @Body RequestBody filedata);

    /**
     * 意见反馈（新创建）
     */
    @POST("/helpcenter/feedback/submit")
    @FormUrlEncoded
    Call<Result<ResultStatus>> submitFeedback(@Header("X-ZY-Sign") String signValue,
                                                                         @Header("X-ZY-Client") String clientValue,
                                                                         @Header("X-ZY-Timestamp") String timeValue,
                                                                         @Field("content") String content,
                                                                         @Field("pic_list") String picList);
    /**
     * 意见反馈回复
     */
    @POST("/helpcenter/feedback/reply")
    @FormUrlEncoded
    Call<Result<ResultStatus>> replyFeedback(@Header("X-ZY-Sign") String signValue,
                                                                      @Header("X-ZY-Client") String clientValue,
                                                                      @Header("X-ZY-Timestamp") String timeValue,
                                                                      @Field("record_id") int recordId,
                                                                      @Field("content") String content,
                                                                      @Field("pic_list") String picList);

}
