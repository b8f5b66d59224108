/*
 * Coupon list contract: showing and appending both take success and load-more flags, plus toggles
 * for the load-more row and the footer.
 */
package storeview;

import com.torbedor.iReader.nativeBookStore.model.CouponBean;

import java.util.List;

public interface CouponView {
    void showCoupons(boolean isSuccess, boolean isLoadMore, List<CouponBean> result);

    void setLoadMoreVisible(boolean visible);

    void appendCoupons(boolean isSuccess, boolean isLoadMore, List<CouponBean> result);

    void setFooterVisible(boolean visible);
}
