/*
 * Builds price queries for one chapter, a run of chapters, a chosen set of chapters or a whole
 * book. The four get methods share one pattern: they collect the values in a map, add the track
 * only when it is non-empty, sign the map with RequestSigner, and pass the resulting headers plus
 * the values to FeeService. The two query methods build no map and no headers. They only
 * URL-encode the track before calling the service.
 */
package lc;

import android.text.TextUtils;

import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import store.request.RequestHeaders;
import store.request.RequestSigner;
import store.request.ServiceHolder;

public class FeeApi extends ServiceHolder<FeeService> {
    @Override
    public Class<FeeService> getServiceClass() {
        return FeeService.class;
    }


    /**
     * 查询价格
     */
    public Call<Result<FeeResultBean>> getFee(String bookId, String chapterId, int type, String track) {
        Map<String, String> fields = new HashMap<>();
        fields.put("book_id", bookId);
        fields.put("chapter_id", chapterId);
        // The int is signed as text under button_show, so type 1 becomes "1".
        fields.put("button_show", "" + type);
        // The signature covers the raw track, while the service gets the URL-encoded copy. A null
        // or empty track is left out of the signed map and reaches the service as null.
        String encodeTrack = null;
        if (!TextUtils.isEmpty(track)) {
            fields.put("track", track);
            encodeTrack = URLEncoder.encode(track);
        }
        RequestHeaders header = RequestSigner.buildRequestHeader(false, fields);
        return getService().chapterFee(header.sign, header.client, header.timestamp, bookId, chapterId, type, encodeTrack);
    }

    /**
     * 查询连续章节价格
     */
    public Call<Result<FeeResultBean>> getFeeByChapters(String bookId, String chapterId,int count, String track) {
        Map<String, String> fields = new HashMap<>();
        fields.put("book_id", bookId);
        // A null start chapter is left out of the signed map but is still passed to chaptersFee as
        // null.
        if(chapterId!=null)
            fields.put("start_chapter_id", chapterId);
        // count is signed as text under chapter_count, so 5 becomes "5".
        fields.put("chapter_count", String.valueOf(count));
        String encodeTrack = null;
        if (!TextUtils.isEmpty(track)) {
            fields.put("track", track);
            encodeTrack = URLEncoder.encode(track);
        }
        RequestHeaders header = RequestSigner.buildRequestHeader(false, fields);
        return getService().chaptersFee(header.sign, header.client, header.timestamp, bookId, chapterId,count, encodeTrack);
    }
	
    /**
     * 查询选择章节的价格
     */
    public Call<Result<FeeResultBean>> getFeeByChapterIds(String bookId, String chapterIds, String track) {
        Map<String, String> fields = new HashMap<>();
        fields.put("book_id", bookId);
        // chapterIds is signed and sent as one string, without being split.
        fields.put("chapter_ids", chapterIds);
        String encodeTrack = null;
        if (!TextUtils.isEmpty(track)) {
            fields.put("track", track);
            encodeTrack = URLEncoder.encode(track);
        }
        RequestHeaders header = RequestSigner.buildRequestHeader(false, fields);
        return getService().chapterIdsFee(header.sign, header.client, header.timestamp, bookId, chapterIds, encodeTrack);
    }
	
    /**
     * 查询整书价格
     */
    public Call<Result<FeeResultBean>> getFeeByBook(String bookId, String track) {
        Map<String, String> fields = new HashMap<>();
        fields.put("book_id", bookId);
        String encodeTrack = null;
        if (!TextUtils.isEmpty(track)) {
            fields.put("track", track);
            encodeTrack = URLEncoder.encode(track);
        }
        RequestHeaders header = RequestSigner.buildRequestHeader(false, fields);
        return getService().bookFee(header.sign, header.client, header.timestamp, bookId, encodeTrack);
    }

    /**
     * 查询整书价格（不带签名头）
     */
    public Call<Result<FeeResultBean>> queryFeeByBook(String bookId, String track) {
        // No map is built and no signing headers are produced here, so only the book id and the
        // encoded track are sent.
        String encodeTrack = null;
        if (!TextUtils.isEmpty(track)) {
            encodeTrack = URLEncoder.encode(track);
        }
        return getService().queryBookFee(bookId, encodeTrack);
    }

    /**
     * 查询价格（不带签名头）
     */
    public Call<Result<FeeResultBean>> queryFee(String bookId, String chapterId, int buttonShow, String track) {
        String encodeTrack = null;
        if (!TextUtils.isEmpty(track)) {
            encodeTrack = URLEncoder.encode(track);
        }
        return getService().queryFee(bookId, chapterId,buttonShow, encodeTrack);
    }
}
