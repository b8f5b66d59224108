/*
 * Builds the coupon requests. Each method puts the request values into a string map under their
 * wire names. RequestSigner turns that map into sign, client and timestamp headers. The method
 * then calls the matching CouponService method with those headers and the same values. The service
 * comes from getService() on the ServiceHolder base, which is typed by getServiceClass().
 */
package lc;

import com.torbedor.iReader.nativeBookStore.model.CouponPageBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.ResultStatus;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import store.request.RequestHeaders;
import store.request.RequestSigner;
import store.request.ServiceHolder;

public class CouponApi extends ServiceHolder<CouponService> {
	@Override
	public Class<CouponService> getServiceClass() {
		return CouponService.class;
	}
	
	/**
	 * 优惠券列表
	 */
	public Call<Result<CouponPageBean>> getCouponPage(int page, int pageSize, int couponType) {
		// Integers are turned into strings for signing, so page 2 is signed as "2". couponType is
		// signed under use_status.
		Map<String, String> fields = new HashMap<>();
		fields.put("current_page", String.valueOf(page));
		fields.put("page_size", String.valueOf(pageSize));
		fields.put("use_status", String.valueOf(couponType));
		RequestHeaders header = RequestSigner.buildRequestHeader(false, fields);
		return getService().couponPage(header.sign, header.client, header.timestamp, page, pageSize, couponType);
	}
	
	/**
	 * 领取优惠券
	 */
	public Call<Result<ResultStatus>> receiveGift(String type, String amount, String key) {
		Map<String, String> fields = new HashMap<>();
		fields.put("gift_type", type);
		fields.put("gift_amount", amount);
		fields.put("gift_key", key);
		RequestHeaders header = RequestSigner.buildRequestHeader(true, fields);
		return getService().receiveGift(header.sign, header.client, header.timestamp, type, amount, key);
	}
}
