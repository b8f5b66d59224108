/*
 * Wraps the feedback endpoints so callers pass plain values instead of signing headers. Each
 * method puts the request's parameters, as strings, into a map under the endpoint's own names and
 * passes that map to SignUtil.sign. It then hands the resulting sign, client and timestamp,
 * together with the raw values, to the Retrofit proxy from getService. Calls are returned
 * unexecuted.
 */
package feedback;

import com.torbedor.iReader.feedback.model.FeedbackItemBean;
import com.torbedor.iReader.feedback.model.FeedbackRecordsBean;
import com.torbedor.iReader.feedback.model.FeedbackUploadResultBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.ResultStatus;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ApiService;
import network.SignUtil;

import com.torbedor.iReader.nativeBookStore.model.SignBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;

import retrofit2.Call;

public class FeedbackService extends ApiService<FeedbackApi> {

    @Override
    public Class<FeedbackApi> getServiceClass() {
        return FeedbackApi.class;
    }

    /**
     * 查询工单详情
     */
    public Call<Result<FeedbackItemBean>> getFeedbackInfo(int fbId) {
        Map<String, String> params = new HashMap<>();
        // The id is stringified for the signing map but sent as the original int, and both render
        // as the same decimal text.
        params.put("fb_id", String.valueOf(fbId));
        SignBean signBeanCache = SignUtil.sign(false, params);
        return getService().getFeedbackInfo(signBeanCache.sign, signBeanCache.client, signBeanCache.timestamp, fbId);
    }

    /**
     * 提交工单
     */
    public Call<Result<ResultStatus>> submitFeedback(String content, List<String> picList) {
        // Stays empty if serialization fails, for example when picList is null and size() throws;
        // the ticket is then still signed and sent with an empty pic_list.
        String imageURLs = "";
        try {
            JSONArray key = new JSONArray();
            for (int i = 0; i < picList.size(); i++) {
                // Puts each path at its own index, so ["a.jpg", "b.jpg"] becomes the text
                // ["a.jpg","b.jpg"], and an empty list becomes [].
                key.put(i, picList.get(i));
            }
            imageURLs = key.toString();
        } catch (Exception ex) {
            LOG.E("postFeedbackReply", ex.getMessage());
        }

        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        // Signed with exactly the string that is sent as the form field below.
        params.put("pic_list", imageURLs);
        SignBean signBeanCache = SignUtil.sign(false, params);
        return getService().submitFeedback(signBeanCache.sign, signBeanCache.client, signBeanCache.timestamp, content, imageURLs);
    }

    /**
     *  回复工单
     */
    public Call<Result<ResultStatus>> replyFeedback(int recordId, String content, List<String> picList) {
        String imageURLs = "";
        try {
            JSONArray key = new JSONArray();
            for (int i = 0; i < picList.size(); i++) {
                key.put(i, picList.get(i));
            }
            imageURLs = key.toString();
        } catch (Exception ex) {
            LOG.E("postFeedbackReply", ex.getMessage());
        }

        Map<String, String> params = new HashMap<>();
        // Same signing map as in submitFeedback, plus the record id, which is stringified here and
        // sent as an int.
        params.put("record_id", String.valueOf(recordId));
        params.put("content", content);
        params.put("pic_list", imageURLs);
        SignBean signBeanCache = SignUtil.sign(false, params);
        return getService().replyFeedback(signBeanCache.sign, signBeanCache.client, signBeanCache.timestamp, recordId, content, imageURLs);
    }

    /**
     * 工单列表
     */
    public Call<Result<FeedbackRecordsBean>> getFeedbackList(int currentPage,int pageSize) {
        Map<String, String> params = new HashMap<>();
        // No range check is made, so zero or negative page values pass straight to the server.
        params.put("current_page", String.valueOf(currentPage));
        params.put("page_size", String.valueOf(pageSize));
        SignBean signBeanCache = SignUtil.sign(false, params);
        return getService().getFeedbackList(signBeanCache.sign, signBeanCache.client, signBeanCache.timestamp, currentPage, pageSize);
    }

    /**
     * 上传图片
     */
    public Call<Result<FeedbackUploadResultBean>> uploadImage(String path) {
        File file = new File(path);
        // The body is labelled image/jpeg whatever the file's real format. okhttp reads the file
        // only when the body is written, so a bad path fails when the call executes, not here.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // Signed with a null parameter map, so the image bytes take no part in the signature.
        SignBean signBeanCache = SignUtil.sign(false, null);
        return getService().uploadFeedbackImage(signBeanCache.sign, signBeanCache.client, signBeanCache.timestamp, requestFile);
    }
}
