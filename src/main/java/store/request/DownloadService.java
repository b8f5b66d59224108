/*
 * Request builders for the download endpoints. Each method fills a map with the parameters it will
 * send, has RequestSigner sign that map with the hash-based scheme, and returns an unexecuted
 * Retrofit Call that carries the sign, client and timestamp headers. The map and the form fields
 * must stay identical: a parameter that is signed but not sent, or sent but not signed, gives a
 * signature over different data.
 */
package store.request;

import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class DownloadService extends ServiceHolder<DownloadApi> {
    @Override
    public Class<DownloadApi> getServiceClass() {
        return DownloadApi.class;
    }

    /**
     * 内部下载单本全本
     *
     * @param bookId     请求的图书id
     * @param voucherKey 指定使用的券key
     */
    public Call<Result<DownloadBookBean>> downloadBook(String bookId, String voucherKey) {
        Map<String, String> requestParamMap = new HashMap<>();
        requestParamMap.put("book_id", bookId);
        // The voucher key is optional: a null key stays out of the signed map, just as Retrofit
        // drops a null form field.
        if (voucherKey != null) {
            requestParamMap.put("voucher_key", voucherKey);
        }
        // false selects Security.hash rather than the account's RSA encryption.
        RequestHeaders headerBean = RequestSigner.buildRequestHeader(false, requestParamMap);
        return getService().downloadBook(headerBean.sign, headerBean.client, headerBean.timestamp,
                bookId, voucherKey);
    }

    /**
     * 内部下载图书多章(连续)购买
     *
     * @param bookId         请求的图书id
     * @param startChapterId 连续购买的起始章id
     * @param chapterCount   连续购买的章数
     * @param voucherKey     指定使用的券key
     */
    public Call<Result<DownloadBookBean>> downloadChapterBatch(String bookId, String startChapterId,
                                                             int chapterCount, String voucherKey) {
        Map<String, String> requestParamMap = new HashMap<>();
        requestParamMap.put("book_id", bookId);
        // A null start chapter id is neither signed nor sent, the same rule as for the voucher
        // key.
        if (startChapterId != null) {
            requestParamMap.put("start_chapter_id", startChapterId);
        }
        if (voucherKey != null) {
            requestParamMap.put("voucher_key", voucherKey);
        }
        // chapterCount is always signed as its decimal text, for example 20 becomes "20", which
        // matches how the int is form-encoded; zero or negative counts are not checked here.
        requestParamMap.put("chapter_count", String.valueOf(chapterCount));
        RequestHeaders headerBean = RequestSigner.buildRequestHeader(false, requestParamMap);
        return getService().downloadChapterBatch(headerBean.sign, headerBean.client, headerBean.timestamp,
                bookId, startChapterId, chapterCount, voucherKey);
    }

    /**
     * 内部下载图书单章购买
     *
     * @param bookId     请求的图书id
     * @param chapterId  请求的章id
     * @param voucherKey 指定使用的券key
     */
    public Call<Result<DownloadBookBean>> downloadChapter(String bookId, String chapterId, String voucherKey) {
        Map<String, String> requestParamMap = new HashMap<>();
        requestParamMap.put("book_id", bookId);
        // chapterId is signed unconditionally; only the voucher key is optional in this request.
        requestParamMap.put("chapter_id", chapterId);
        if (voucherKey != null) {
            requestParamMap.put("voucher_key", voucherKey);
        }
        RequestHeaders headerBean = RequestSigner.buildRequestHeader(false, requestParamMap);
        return getService().downloadChapter(headerBean.sign, headerBean.client, headerBean.timestamp,
                bookId, chapterId, voucherKey);
    }

    /**
     * 内部下载图书多章(离散)购买
     *
     * @param bookId     请求的图书id
     * @param chapterIds 离散章id[多个id之间用,分隔]
     * @param voucherKey 指定使用的券key
     */
    public Call<Result<DownloadBookBean>> downloadChaptersDiscrete(String bookId, String chapterIds, String voucherKey) {
        Map<String, String> requestParamMap = new HashMap<>();
        requestParamMap.put("book_id", bookId);
        // chapterIds is signed and sent as the same single string, for example "101,102,105"; this
        // method does not split or sort it.
        requestParamMap.put("chapter_ids", chapterIds);
        if (voucherKey != null) {
            requestParamMap.put("voucher_key", voucherKey);
        }
        RequestHeaders headerBean = RequestSigner.buildRequestHeader(false, requestParamMap);
        return getService().downloadChaptersDiscrete(headerBean.sign, headerBean.client, headerBean.timestamp,
                bookId, chapterIds, voucherKey);
    }
}
