/*
 * Signed voucher requests: each method copies its arguments into the map that RequestSigner signs,
 * then passes the same values and the resulting headers to VoucherApi.
 */
package store.request;

import com.torbedor.iReader.nativeBookStore.model.CouponPageBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.ResultStatus;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 优惠券请求
 *
 */
public class VoucherService extends ServiceHolder<VoucherApi> {
    @Override
    public Class<VoucherApi> getServiceClass() {
        return VoucherApi.class;
    }

    /**
     * 查询图书券
     *
     * @param currentPage 请求页码
     * @param pageSize    每页券数量
     * @param useStatus   使用状态
     */
    public Call<Result<CouponPageBean>> listVouchers(int currentPage, int pageSize, int useStatus) {
        Map<String, String> requestParamMap = new HashMap<>();
        // The paging ints are signed as decimal text, for example page 1 and size 20 as "1" and
        // "20", the same text the int queries carry; no range is checked.
        requestParamMap.put("current_page", String.valueOf(currentPage));
        requestParamMap.put("page_size", String.valueOf(pageSize));
        requestParamMap.put("use_status", String.valueOf(useStatus));
        RequestHeaders headerBean = RequestSigner.buildRequestHeader(false, requestParamMap);
        return getService().queryVouchers(headerBean.sign, headerBean.client, headerBean.timestamp,
                currentPage, pageSize, useStatus);
    }

    /**
     * 福利领取
     *
     * @param giftType   福利类型
     * @param giftAmount 福利金额
     * @param giftKey    福利key
     */
    public Call<Result<ResultStatus>> obtainGift(String giftType, String giftAmount, String giftKey) {
        Map<String, String> requestParamMap = new HashMap<>();
        // All three gift values are put even when null; none of them is optional here.
        requestParamMap.put("gift_type", giftType);
        requestParamMap.put("gift_amount", giftAmount);
        requestParamMap.put("gift_key", giftKey);
        // true signs with Account rsaEncrypt instead of Security.hash; among these services, this
        // is the only request builder that does so.
        RequestHeaders headerBean = RequestSigner.buildRequestHeader(true, requestParamMap);
        return getService().obtainGift(headerBean.sign, headerBean.client, headerBean.timestamp,
                giftType, giftAmount, giftKey);
    }
}
