/*
 * Wraps PreSaleApi so callers pass only business values: each method copies its arguments into a
 * map under the names the endpoint uses, has RequestSigner build the signing headers from that
 * map, then hands the headers and the raw arguments to the matching PreSaleApi call. The returned
 * Call is not yet started.
 */
package api;

import com.torbedor.iReader.active.bean.PreSaleInfoBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.HashMap;
import java.util.Map;

import network.ApiRepository;
import store.request.RequestSigner;

import okhttp3.ResponseBody;

import retrofit2.Call;

import store.request.RequestHeaders;

public class PreSaleRepository extends ApiRepository<PreSaleApi> {
    
    public Call<ResponseBody> getPreSaleList(int currentPage, int pageSize) {
        // Keys must match the query names in PreSaleApi, since the signature covers this map while
        // the request carries the separate arguments.
        Map<String, String> params = new HashMap<>();
        params.put("current_page", String.valueOf(currentPage));
        params.put("page_size", String.valueOf(pageSize));
        RequestHeaders sign = RequestSigner.buildRequestHeader(false,params);
        
        return getApi().getPreSaleList(
                sign.sign,
                sign.client,
                sign.timestamp,
                currentPage,
                pageSize
        );
    }

    @Override
    public Class<PreSaleApi> getApiClass() {
        return PreSaleApi.class;
    }

    public Call<Result<PreSaleInfoBean>> getPreSaleInfo(String id, String bookId) {
        Map<String, String> params = new HashMap<>();
        // String.valueOf returns a non-null String as it is and turns null into the text null.
        params.put("id", String.valueOf(id));
        params.put("book_id", String.valueOf(bookId));
        RequestHeaders sign = RequestSigner.buildRequestHeader(false,params);

        return getApi().getPreSaleInfo(
                sign.sign,
                sign.client,
                sign.timestamp,
                id,
                bookId
        );
    }

    public Call<ResponseBody> preOrder(String bookId, String bookName, String payVoucher) {
        Map<String, String> params = new HashMap<>();
        params.put("book_id", String.valueOf(bookId));
        params.put("book_name", String.valueOf(bookName));
        // The voucher goes in without String.valueOf, so a null voucher stays null in the map.
        params.put("voucher", payVoucher);
        RequestHeaders sign = RequestSigner.buildRequestHeader(false,params);

        return getApi().preOrder(
                sign.sign,
                sign.client,
                sign.timestamp,
                bookId,
                bookName,
                payVoucher
        );
    }
}
