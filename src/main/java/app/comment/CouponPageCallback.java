/*
 * Retrofit callback for one coupon page request from CouponPager. A response goes to the pager's
 * handleResult while its view exists, and loadingMore is cleared so another page can be requested.
 * A non-cancelled failure only sets the footer's visibility.
 */
package app.comment;

import com.torbedor.iReader.nativeBookStore.model.CouponPageBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

class CouponPageCallback implements retrofit2.Callback<Result<CouponPageBean>> {

    final CouponPager presenter;

    CouponPageCallback(CouponPager presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(retrofit2.Call<Result<CouponPageBean>> call,
                  retrofit2.Response<Result<CouponPageBean>> response) {
        if (presenter.view != null) {
            presenter.handleResult(0, response);
        }
        // Cleared even when the view is gone, so the pager does not stay in the loading state.
        presenter.loadingMore.set(false);
    }

    @Override
    public void onFailure(retrofit2.Call<Result<CouponPageBean>> call, Throwable throwable) {
        // A cancelled call returns before loadingMore is cleared.
        if (call.isCanceled()) {
            return;
        }
        if (presenter.view != null) {
            // The footer is shown only when the failed request was for page 1, and hidden
            // otherwise.
            presenter.view.setFooterVisible(presenter.loadMorePage == 1);
        }
        presenter.loadingMore.set(false);
    }
}
