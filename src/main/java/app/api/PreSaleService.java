/*
 * Wraps PreSaleApi so callers pass only business arguments. Each method puts the name/value pairs
 * it sends into a map, asks RequestSigner for the sign, client and timestamp headers, and returns
 * the unsent Call. The timestamp is fixed when the method runs, not when execute or enqueue later
 * sends the request.
 */
package app.api;

import com.torbedor.iReader.active.bean.PreSaleInfoBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import store.request.RequestSigner;
import store.request.RequestHeaders;
import store.request.ServiceHolder;

import okhttp3.ResponseBody;

import java.util.HashMap;
import java.util.Map;

public class PreSaleService extends ServiceHolder<PreSaleApi> {
    /**
     * Tells the ServiceHolder base which interface getService() returns.
     */
    @Override
    public Class<PreSaleApi> getServiceClass() {
        return PreSaleApi.class;
    }

    /**
     * currentIndex is sent as current_page; for example (2, 20) puts "2" and "20" into both the
     * map and the query.
     */
    public retrofit2.Call<ResponseBody> getPreSaleList(int currentIndex, int pageSize) {
        Map<String, String> map = new HashMap<>();
        map.put("current_page", String.valueOf(currentIndex));
        map.put("page_size", String.valueOf(pageSize));
        RequestHeaders rHeaders = RequestSigner.buildRequestHeader(false, map);
        return getService().getPreSaleList(rHeaders.sign, rHeaders.client, rHeaders.timestamp
                , currentIndex, pageSize);
    }

    public retrofit2.Call<Result<PreSaleInfoBean>> getPreSaleInfo(String id, String bookId) {
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        map.put("book_id", String.valueOf(bookId));
        RequestHeaders rHeaders = RequestSigner.buildRequestHeader(false, map);
        return getService().getPreSaleInfo(rHeaders.sign, rHeaders.client, rHeaders.timestamp
                , id, bookId);

    }

    public retrofit2.Call<ResponseBody> preOrder(String bookId, String bookName, String voucher) {
        Map<String, String> map = new HashMap<>();
        map.put("book_id", String.valueOf(bookId));
        map.put("book_name", String.valueOf(bookName));
        map.put("voucher", voucher);
        RequestHeaders rHeaders = RequestSigner.buildRequestHeader(false, map);
        return getService().preOrder(rHeaders.sign, rHeaders.client, rHeaders.timestamp
                , bookId, bookName, voucher);
    }
}
