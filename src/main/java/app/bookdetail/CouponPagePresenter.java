/*
 * Pages through coupons from CouponApi for a CouponView, ten per request. loadPage asks for page +
 * 1 with a status filter. The Retrofit callbacks hand the result to handleResponse or
 * notifyFailure, and page then takes the server's current page so the next call asks for the one
 * after it. The loading flag stops overlapping requests, and both callbacks clear it.
 */
package app.bookdetail;

import androidx.fragment.app.Fragment;

import com.torbedor.iReader.nativeBookStore.model.CouponPageBean;
import com.torbedor.iReader.nativeBookStore.model.PageInfoBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import contract.CouponView;
import lc.CouponApi;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponPagePresenter {
    public CouponView view;

    public CouponApi api;

    /**
     * Status values that are passed straight to getCouponPage as the filter.
     */
    public final static int STATUS_ALL = -1;
    public final static int STATUS_AVAILABLE = 0;
    public final static int STATUS_USED = 1;
    public final static int STATUS_EXPIRED = 3;

    /**
     * Holds the last enqueued call; a cancelled call reaches onFailure and is dropped without
     * showing an error.
     */
    public Call<Result<CouponPageBean>> call;

    public boolean loading;

    public int page = 0;

    public CouponPagePresenter(CouponView view) {
        this.view = view;
        api = new CouponApi();
    }

    public void loadPage(int status) {
        if (loading) {
            return;
        }
        loading = true;
        call = api.getCouponPage(page + 1, 10, status);
        call.enqueue(new Callback<Result<CouponPageBean>>() {
            @Override
            public void onResponse(@NotNull Call<Result<CouponPageBean>> call, @NotNull Response<Result<CouponPageBean>> response) {
                // handleResponse runs before loading is cleared, so a loadPage started from inside
                // a view callback is ignored.
                handleResponse(response);
                loading = false;
            }


            @Override
            public void onFailure(@NotNull Call<Result<CouponPageBean>> call, @NotNull Throwable t) {
                loading = false;
                if (call.isCanceled()) {
                    return;
                }
                notifyFailure();
            }
        });
    }

    private void notifyFailure() {
        if (isDetached()) {
            return;
        }
        // page < 1 means the first page failed, because page only moves forward after a success.
        view.showError(page < 1);
    }

    private void handleResponse(Response<Result<CouponPageBean>> response) {
        if (isDetached()) {
            return;
        }
        if (response == null) {
            notifyFailure();
            return;
        }
        Result<CouponPageBean> result = response.body();
        if (result == null) {
            notifyFailure();
            return;
        }

        CouponPageBean body = result.body;
        if (body == null) {
            notifyFailure();
            return;
        }

        PageInfoBean pageInfo = body.page;
        // page is still 0 on the first success, so the first-page flag is true only then; hasMore
        // is true while current_page is below page_count, for example page 1 of 3.
        view.onPageLoaded(page < 1, pageInfo.current_page < pageInfo.page_count, body.data);
        page = pageInfo.current_page;
    }

    private boolean isDetached() {
        // A Fragment view counts as detached when its activity is gone or finishing; any other
        // view counts as detached only once detach has cleared it.
        return view instanceof Fragment ? (((Fragment) view).getActivity() == null || ((Fragment) view).getActivity().isFinishing()) : view == null;
    }

    public void detach() {
        view = null;
    }
}
