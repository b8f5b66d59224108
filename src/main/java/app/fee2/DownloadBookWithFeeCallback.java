/*
 * Retrofit callback for a batch download that keeps the fee result captured when the request was
 * made. That fee result is passed to handleBatchDownload along with the response. A transport
 * failure hides the progress dialog and dismisses through the controller, as in the other download
 * callbacks.
 */
package app.fee2;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean;
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DownloadBookWithFeeCallback implements Callback<Result<DownloadBookBean>> {
    final DraviNo controller;
    final FeeResultBean feeResult;

    DownloadBookWithFeeCallback(DraviNo controller, FeeResultBean feeResult) {
        this.controller = controller;
        this.feeResult = feeResult;
    }

    @Override
    public void onResponse(Call<Result<DownloadBookBean>> call, Response<Result<DownloadBookBean>> response) {
        controller.handleBatchDownload(response, feeResult);
    }

    @Override
    public void onFailure(Call<Result<DownloadBookBean>> call, Throwable t) {
        APP.hideProgressDialog();
        controller.postDismiss();
    }
}
