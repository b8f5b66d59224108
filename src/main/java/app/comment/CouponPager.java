/*
 * Loads a coupon list through two independent paging streams over VoucherService.listVouchers.
 * Refresh asks with type -1 and load-more with type 0; each has its own next-page counter,
 * in-flight flag and Call. handleResult advances the stream's counter to current_page + 1 and
 * tells the view whether more pages exist. cancel detaches the view and cancels both calls.
 */
package app.comment;

import com.torbedor.iReader.nativeBookStore.model.CouponPageBean;
import com.torbedor.iReader.nativeBookStore.model.PageInfoBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import storeview.CouponView;
import store.request.VoucherService;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 优惠券列表分页加载和刷新
 */

public class CouponPager {

    CouponView view;

    /**
     * Next page each stream will request; both start at 1, and a value of 1 tells the view the
     * result is the first page.
     */
    int refreshPage = 1;
    int loadMorePage = 1;
    private int pageSize = 10;
    private VoucherService api;

    /**
     * Each flag lets only one request per stream run at a time; RefreshCallback clears
     * `refreshing` when a response or an uncancelled failure arrives.
     */
    AtomicBoolean refreshing = new AtomicBoolean(false);
    AtomicBoolean loadingMore = new AtomicBoolean(false);

    private static final int PREV_TYPE = -1;
    private static final int NEXT_TYPE = 0;
    private static final int FIRST_PAGE = 1;

    private retrofit2.Call<Result<CouponPageBean>> refreshCall;
    private retrofit2.Call<Result<CouponPageBean>> loadMoreCall;

    public CouponPager(CouponView view) {
        this.view = view;
        this.api = new VoucherService();
    }

    public void refresh() {
        if (refreshing.compareAndSet(false, true)) {
            // The Call is kept so cancel can stop it.
            refreshCall = api.listVouchers(refreshPage, pageSize, PREV_TYPE);
            refreshCall.enqueue(new RefreshCallback(this));
        }
    }

    public void loadMore() {
        if (loadingMore.compareAndSet(false, true)) {
            loadMoreCall = api.listVouchers(loadMorePage, pageSize, NEXT_TYPE);
            loadMoreCall.enqueue(new CouponPageCallback(this));
        }
    }

    /**
     * Handles one page for the stream named by type: -1 means refresh and any other value means
     * load-more. A missing response, Result or inner body goes to handleError.
     */
    final void handleResult(int type, retrofit2.Response<Result<CouponPageBean>> resp) {
        if (resp == null) {
            handleError(type);
            return;
        }
        Result<CouponPageBean> r = resp.body();
        if (r == null) {
            handleError(type);
            return;
        }
        CouponPageBean body = r.body;
        if (body == null) {
            handleError(type);
            return;
        }

        PageInfoBean page = body.page;
        if (type == PREV_TYPE) {
            if (view != null) {
                // The first flag is true when page 1 was requested, the second when more pages
                // remain; e.g. current_page 2 of page_count 5 gives true, and the next refresh
                // asks for page 3.
                view.showCoupons(refreshPage == FIRST_PAGE,
                        page.current_page < page.page_count,
                        body.data);
                refreshPage = page.current_page + 1;
            }
        } else {
            if (view != null) {
                view.appendCoupons(loadMorePage == FIRST_PAGE,
                        page.current_page < page.page_count,
                        body.data);
                loadMorePage = page.current_page + 1;
            }
        }
    }

    /**
     * On failure the view is told whether the stream was still on its first page.
     */
    private void handleError(int type) {
        if (type == PREV_TYPE) {
            if (view != null) {
                view.setLoadMoreVisible(refreshPage == FIRST_PAGE);
            }
        } else {
            if(view!=null){
                view.setFooterVisible(loadMorePage == FIRST_PAGE);
            }
        }
    }

    /**
     * The view is cleared first, so responses that still arrive are ignored by the view null
     * checks.
     */
    public void cancel() {
        view = null;
        if (refreshCall != null) {
            refreshCall.cancel();
        }
        if (loadMoreCall != null) {
            loadMoreCall.cancel();
        }
    }
}
