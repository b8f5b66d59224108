/*
 * Builds signed fee-template queries for the four purchase scopes. Each method puts its parameters
 * into a map, adds track only when it is non-empty, signs the map with the hash-based scheme and
 * returns the Retrofit Call. The signature covers the raw track, while the query gets
 * URLEncoder.encode(track), so the two forms differ whenever encoding changes the text.
 */
package store.request;

import android.text.TextUtils;

import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 内部下载收费模板请求类
 *
 */
public class FeeService extends ServiceHolder<FeeApi> {
    @Override
    public Class<FeeApi> getServiceClass() {
        return FeeApi.class;
    }

    /**
     * 查询图书收费模板
     *
     * @param track 内部会做urlEncode
     */
    public Call<Result<FeeResultBean>> queryBookFee(String bookId, String track) {
        Map<String, String> requestParamMap = new HashMap<>();
        requestParamMap.put("book_id", bookId);
        // This stays null for a null or empty track, so the track query is left off the request
        // and out of the signature.
        String encodedTrack = null;
        if (!TextUtils.isEmpty(track)) {
            requestParamMap.put("track", track);
            // Example: track "a b&c" is signed as "a b&c" but passed to the query as "a+b%26c".
            encodedTrack = URLEncoder.encode(track);
        }
        // This uses hash-based signing (false); by now the map holds book_id and, if present,
        // track.
        RequestHeaders headerBean = RequestSigner.buildRequestHeader(false, requestParamMap);
        return getService().fetchBookFee(headerBean.sign, headerBean.client, headerBean.timestamp,
                bookId, encodedTrack);
    }

    /**
     * 查询单章收费模板
     *
     * @param track 内部会做urlEncode
     */
    public Call<Result<FeeResultBean>> queryChapterFee(String bookId, String chapterId, String track) {
        Map<String, String> requestParamMap = new HashMap<>();
        requestParamMap.put("book_id", bookId);
        // chapterId is signed unconditionally; only track is optional here.
        requestParamMap.put("chapter_id", chapterId);
        String encodedTrack = null;
        if (!TextUtils.isEmpty(track)) {
            requestParamMap.put("track", track);
            encodedTrack = URLEncoder.encode(track);
        }
        RequestHeaders headerBean = RequestSigner.buildRequestHeader(false, requestParamMap);
        return getService().fetchChapterFee(headerBean.sign, headerBean.client, headerBean.timestamp,
                bookId, chapterId, encodedTrack);
    }

    /**
     * 查询多章(连续)收费模板
     *
     * @param track 内部会做urlEncode
     */
    public Call<Result<FeeResultBean>> queryChapterBatchFee(String bookId, String startChapterId,
                                                         int chapterCount, String track) {
        Map<String, String> requestParamMap = new HashMap<>();
        requestParamMap.put("book_id", bookId);
        // A null start chapter id is neither signed nor sent, because Retrofit drops a null
        // @Query.
        if (startChapterId != null) {
            requestParamMap.put("start_chapter_id", startChapterId);
        }
        // chapterCount is always signed as decimal text, for example 10 as "10", the same text the
        // int query carries.
        requestParamMap.put("chapter_count", String.valueOf(chapterCount));
        String encodedTrack = null;
        if (!TextUtils.isEmpty(track)) {
            requestParamMap.put("track", track);
            encodedTrack = URLEncoder.encode(track);
        }
        RequestHeaders headerBean = RequestSigner.buildRequestHeader(false, requestParamMap);
        return getService().fetchChapterBatchFee(headerBean.sign, headerBean.client, headerBean.timestamp,
                bookId, startChapterId, chapterCount, encodedTrack);
    }

    /**
     * 查询图书多章(离散)收费模板
     *
     * @param bookId     请求的图书id
     * @param chapterIds 离散章id[多个id之间用,分隔]
     * @param track      内部会做urlEncode
     */
    public Call<Result<FeeResultBean>> queryDiscreteChapterFee(String bookId, String chapterIds, String track) {
        Map<String, String> requestParamMap = new HashMap<>();
        requestParamMap.put("book_id", bookId);
        // The comma-separated id list is signed and sent as one unchanged string.
        requestParamMap.put("chapter_ids", chapterIds);
        String encodedTrack = null;
        if (!TextUtils.isEmpty(track)) {
            requestParamMap.put("track", track);
            encodedTrack = URLEncoder.encode(track);
        }
        RequestHeaders headerBean = RequestSigner.buildRequestHeader(false, requestParamMap);
        return getService().fetchDiscreteChapterFee(headerBean.sign, headerBean.client, headerBean.timestamp,
                bookId, chapterIds, encodedTrack);
    }
}
