/*
 * Wraps FeedbackApi so callers pass plain values and get back a Call ready to enqueue. Each method
 * gathers the request's parameters into a string map, hands it to RequestSigner to get the sign,
 * client and timestamp headers, then calls the matching FeedbackApi method on the object returned
 * by getService. The headers are built inside each method, so each Call carries a timestamp taken
 * when that method ran.
 */
package feedback.api;

import com.torbedor.iReader.feedback.model.FeedbackItemBean;
import com.torbedor.iReader.feedback.model.FeedbackRecordsBean;
import com.torbedor.iReader.feedback.model.FeedbackUploadResultBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.ResultStatus;
import com.torbedor.iReader.tools.LOG;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import store.request.RequestHeaders;
import store.request.RequestSigner;
import store.request.ServiceHolder;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import retrofit2.Call;

public class FeedbackService extends ServiceHolder<FeedbackApi> {

    /**
     * Supplies the interface class that the base ServiceHolder works with.
     */
    @Override
    public Class<FeedbackApi> getServiceClass() {
        return FeedbackApi.class;
    }

    /**
     * The file at path is sent with type image/jpeg whatever its real format, and the signer gets
     * a null map because the body has no named parameters. The File is only opened when the
     * request body is written, so a missing path surfaces as a call failure rather than here.
     */
    public Call<Result<FeedbackUploadResultBean>> uploadImage(String path) {
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        RequestHeaders headers = RequestSigner.buildRequestHeader(false, null);
        return getService().uploadImage(headers.sign, headers.client, headers.timestamp, requestFile);
    }

    /**
     * The map mirrors the fb_id query parameter, so the signer sees the same value that goes in
     * the URL.
     */
    public Call<Result<FeedbackItemBean>> fetchItem(int feedbackId) {
        Map<String, String> query = new HashMap<>();
        query.put("fb_id", String.valueOf(feedbackId));
        RequestHeaders headers = RequestSigner.buildRequestHeader(false, query);
        return getService().fetchItem(headers.sign, headers.client, headers.timestamp, feedbackId);
    }

    public Call<Result<ResultStatus>> submitFeedback(String content, List<String> picUrls) {
        // A null list or a JSON error is caught and logged, leaving images empty, and the request
        // is still built and returned.
        String images = "";
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < picUrls.size(); i++) {
                array.put(i, picUrls.get(i));
            }
            // For example, a list of two URLs u1 and u2 yields the text ["u1","u2"], and an empty
            // list yields [].
            images = array.toString();
        } catch (Exception e) {
            LOG.E("postFeedbackReply", e.getMessage());
        }
        // The signer map holds content and pic_list exactly as they are sent as form fields, so
        // the two must change together.
        Map<String, String> query = new HashMap<>();
        query.put("content", content);
        query.put("pic_list", images);
        RequestHeaders headers = RequestSigner.buildRequestHeader(false, query);
        return getService().submitFeedback(headers.sign, headers.client, headers.timestamp, content, images);
    }

    public Call<Result<ResultStatus>> replyFeedback(int recordId, String content, List<String> picUrls) {
        String images = "";
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < picUrls.size(); i++) {
                array.put(i, picUrls.get(i));
            }
            images = array.toString();
        } catch (Exception e) {
            LOG.E("postFeedbackReply", e.getMessage());
        }
        Map<String, String> query = new HashMap<>();
        // Builds pic_list the same way as submitFeedback, and also signs record_id as the decimal
        // string the form field will carry.
        query.put("record_id", String.valueOf(recordId));
        query.put("content", content);
        query.put("pic_list", images);
        RequestHeaders headers = RequestSigner.buildRequestHeader(false, query);
        return getService().replyFeedback(headers.sign, headers.client, headers.timestamp, recordId, content, images);
    }

    public Call<Result<FeedbackRecordsBean>> fetchRecords(int page, int size) {
        Map<String, String> query = new HashMap<>();
        query.put("current_page", String.valueOf(page));
        query.put("page_size", String.valueOf(size));
        RequestHeaders headers = RequestSigner.buildRequestHeader(false, query);
        return getService().fetchRecords(headers.sign, headers.client, headers.timestamp, page, size);
    }
}
