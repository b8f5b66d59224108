package contract;

import com.torbedor.iReader.nativeBookStore.model.CouponBean;

import java.util.List;

/**
 * The coupon list page as its presenter drives it: a loaded page, or a failed load.
 */
public interface CouponView {

    /**
     * isRefresh is true for the first page; hasMore is true while more pages remain.
     */
    void onPageLoaded(boolean isRefresh, boolean hasMore, List<CouponBean> list);

    /**
     * show is true when the first page failed, so the error covers the whole page.
     */
    void showError(boolean show);
}
