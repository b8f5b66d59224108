/*
 * Retrofit callback for a CouponPager refresh. A response goes to handleResult as type -1 while a
 * view is attached, and `refreshing` is cleared either way. A failure on a cancelled call returns
 * without clearing the flag.
 */
package app.comment;

import com.torbedor.iReader.nativeBookStore.model.CouponPageBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

class RefreshCallback implements retrofit2.Callback<Result<CouponPageBean>> {
    final CouponPager owner;

    RefreshCallback(CouponPager owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(retrofit2.Call<Result<CouponPageBean>> call, retrofit2.Response<Result<CouponPageBean>> response) {
        if (owner.view != null) {
            owner.handleResult(-1, response);
        }
        owner.refreshing.set(false);
    }

    @Override
    public void onFailure(retrofit2.Call<Result<CouponPageBean>> call, Throwable t) {
        if (call.isCanceled()) {
            return;
        }
        if (owner.view != null) {
            // Same first-page check handleError makes for the refresh stream.
            owner.view.setLoadMoreVisible(owner.refreshPage == 1);
        }
        owner.refreshing.set(false);
    }
}
