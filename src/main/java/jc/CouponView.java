/*
 * Callbacks for a page of coupons with refresh and has-more flags, plus loading visibility.
 */
package jc;

import com.torbedor.iReader.nativeBookStore.model.CouponBean;

import java.util.List;

public interface CouponView {
    void showCoupons(boolean refresh, boolean hasMore, List<CouponBean> coupons);

    void setLoadingVisible(boolean visible);
}
