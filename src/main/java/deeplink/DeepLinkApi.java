package deeplink;

import com.torbedor.iReader.nativeBookStore.model.DeepLinkTrialBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import store.request.RequestHeaders;
import store.request.RequestSigner;
import store.request.ServiceHolder;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The trial request of a deep link: the book's details and its download info for one chapter,
 * from the same /download/trial endpoint the store's trial download posts to, signed over the
 * values it sends.
 */
public class DeepLinkApi extends ServiceHolder<DeepLinkApi.TrialService> {

    public interface TrialService {
        @FormUrlEncoded
        @POST("/download/trial")
        retrofit2.Call<Result<DeepLinkTrialBean>> requestTrial(@Header("X-ZY-Sign") String sign,
                                                            @Header("X-ZY-Client") String client,
                                                            @Header("X-ZY-Timestamp") String timestamp,
                                                            @Field("book_id") String bookId,
                                                            @Field("chapter_id") String chapterId,
                                                            @Field("timestamp") String time);
    }

    @Override
    public Class<TrialService> getServiceClass() {
        return TrialService.class;
    }

    public retrofit2.Call<Result<DeepLinkTrialBean>> requestTrial(String bookId, String chapterId) {
        Map<String, String> map = new HashMap<>();
        map.put("book_id", String.valueOf(bookId));
        map.put("chapter_id", String.valueOf(chapterId));
        // The signer adds the timestamp to the signed values; the body carries the same one.
        RequestHeaders rHeaders = RequestSigner.buildRequestHeader(false, map);
        return getService().requestTrial(rHeaders.sign, rHeaders.client, rHeaders.timestamp,
                bookId, chapterId, rHeaders.timestamp);
    }
}
