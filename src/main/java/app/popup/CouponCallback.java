/*
 * Handles the reply to the coupon claim sent by DialogTipHelper.requestCoupon. It first hides the
 * progress dialog shown there. On a successful body it dismisses the shared tip dialog, toasts
 * success and opens the coupon screen. Otherwise it toasts failure.
 */
package app.popup;

import android.content.Intent;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.activity.ActivityCoupon;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.ResultStatus;
import com.torbedor.read.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class CouponCallback implements Callback<Result<ResultStatus>> {
    @Override
    public void onResponse(Call<Result<ResultStatus>> call,
                  Response<Result<ResultStatus>> response) {
        APP.hideProgressDialog();

        // On a transport-level or envelope-level failure it returns before the cache is touched,
        // so the cached tip stays and can be shown again.
        if (response == null || response.body() == null || !response.body().isOk()) {
            APP.showToast(R.string.dialog_get_coupon_failure);
            return;
        }

        ResultStatus body = response.body().body;

        // A missing inner body counts as failure.
        if (body != null && body.successful) {
            if (DialogTipHelper.currentDialog != null && DialogTipHelper.currentDialog.isShowing()) {
                DialogTipHelper.currentDialog.dismiss();
            }
            APP.showToast(R.string.dialog_get_coupon_success);
            APP.startActivity(new Intent(APP.getCurrActivity(), ActivityCoupon.class));
        } else {
            APP.showToast(R.string.dialog_get_coupon_failure);
            if (DialogTipHelper.currentDialog != null && DialogTipHelper.currentDialog.isShowing()) {
                DialogTipHelper.currentDialog.dismiss();
            }
        }
        // Clears the cached tip once an OK envelope arrives, whether or not the claim itself
        // succeeded.
        SPHelper.getInstance().setString("dialog_tip_json", "");
    }

    @Override
    public void onFailure(Call<Result<ResultStatus>> call, Throwable t) {
        APP.hideProgressDialog();
        // Cancelled calls end silently, with no failure toast.
        if (!call.isCanceled()) {
            APP.showToast(R.string.dialog_get_coupon_failure);
        }
    }
}
