/*
 * Builds the signed batch-language query: the same book id string goes into the map that
 * RequestSigner hashes (false) and into the book_ids query. The call is made on the
 * BooksLanguageApi that ServiceHolder creates lazily, so the signature covers exactly the
 * parameter that is sent.
 */
package store.request;

import com.torbedor.iReader.nativeBookStore.model.BooksLanguageBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 图书批量查询接口
 *
 */
public class BooksLanguageService extends ServiceHolder<BooksLanguageApi> {
    @Override
    public Class<BooksLanguageApi> getServiceClass() {
        return BooksLanguageApi.class;
    }

    /**
     * 获取图书多语言列表
     */
    public Call<Result<List<BooksLanguageBean>>> fetchBooksLanguage(String bookId) {
        Map<String, String> requestParamMap = new HashMap<>();
        requestParamMap.put("book_ids", bookId);
        RequestHeaders headerBean = RequestSigner.buildRequestHeader(false, requestParamMap);
        return getService().queryBooksLanguage(headerBean.sign, headerBean.client, headerBean.timestamp, bookId);
    }
}
