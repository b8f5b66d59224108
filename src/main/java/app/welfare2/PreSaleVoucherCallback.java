/*
 * Handles the pre-order reply: the progress dialog shown by purchasePreSale is hidden first, and
 * body.successful true disables ordering on the view.
 */
package app.welfare2;

import okhttp3.ResponseBody;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PreSaleVoucherCallback implements Callback<ResponseBody> {
    final PreSalePresenter owner;

    PreSaleVoucherCallback(PreSalePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            APP.hideProgressDialog();
            String resultJson = response.body().string();
            JSONObject result = new JSONObject(resultJson);
            JSONObject body = result.optJSONObject("body");
            boolean isOk = body.optBoolean("successful");
            // A false result or an unparseable body shows no message; only a transport failure
            // shows the error toast.
            if (isOk) {
                // 下单成功
                owner.view3.disableOrder();
            }
        } catch (Throwable error) {
            error.printStackTrace();
            APP.hideProgressDialog();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        APP.hideProgressDialog();
        APP.showToast(R.string.error);
    }
}
