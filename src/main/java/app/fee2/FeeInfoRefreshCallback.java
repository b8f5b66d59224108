/*
 * Retrofit callback that refreshes fee info on the controller. On an ok result with a body, it
 * stores fee_info and then posts a task that refreshes the balance and then the button. Failures
 * and non-ok results are ignored and leave the previous values in place.
 */
package app.fee2;

import android.support.annotation.NonNull;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FeeInfoRefreshCallback implements Callback<Result<FeeResultBean>> {
    final DraviNo controller;

    FeeInfoRefreshCallback(DraviNo controller) {
        this.controller = controller;
    }

    @Override
    public void onResponse(@NonNull Call<Result<FeeResultBean>> call, @NonNull Response<Result<FeeResultBean>> response) {
        Result<FeeResultBean> result = response.body();
        if (result != null && result.isOk() && result.body != null) {
            controller.feeInfo = result.body.fee_info;
            APP.postRunnable(() -> refreshAfterFee());
        }
    }

    private void refreshAfterFee() {
        controller.refreshBalance();
        controller.refreshButton();
    }

    @Override
    public void onFailure(@NonNull Call<Result<FeeResultBean>> call, @NonNull Throwable t) {
    }
}
