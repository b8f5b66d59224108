/*
 * Handles the pre-sale info reply for PreSalePresenter. A code of 0 stores the info on the
 * presenter, where purchasePreSale later reads it, then passes it to the view. A non-zero code, a
 * null body or an exception thrown by any view call shows the retry view instead.
 */
package app.welfare2;

import com.torbedor.iReader.active.bean.PreSaleInfoBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PreSaleCallback implements Callback<Result<PreSaleInfoBean>> {
    final PreSalePresenter owner;

    PreSaleCallback(PreSalePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<Result<PreSaleInfoBean>> call, Response<Result<PreSaleInfoBean>> response) {
        try {
            PreSaleInfoBean info = response.body().body;
            if (info.getCode() != 0) {
                // 返回 code 非 0，当成接口请求失败处理
                throw new Exception();
            }
            owner.preSaleInfo = info;
            owner.view3.handleData(info);
            owner.view3.onDataLoaded();
            owner.view3.showNetworkError();
        } catch (Throwable error) {
            // 接口返回无数据为接口 parse失败，当成接口错误处理
            owner.view3.showRetry();
        }
    }

    @Override
    public void onFailure(Call<Result<PreSaleInfoBean>> call, Throwable t) {
        owner.view3.showRetry();
    }
}
