/*
 * Retrofit callback for a whole-book download. Every response, successful or not, goes to the
 * controller's handleFullDownload. A transport failure hides the progress dialog and asks the
 * controller to dismiss.
 */
package app.fee2;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DownloadBookCallback implements Callback<Result<DownloadBookBean>> {
    final DraviNo controller;

    DownloadBookCallback(DraviNo controller) {
        this.controller = controller;
    }

    @Override
    public void onResponse(Call<Result<DownloadBookBean>> call, Response<Result<DownloadBookBean>> response) {
        controller.handleFullDownload(response);
    }

    @Override
    public void onFailure(Call<Result<DownloadBookBean>> call, Throwable t) {
        APP.hideProgressDialog();
        controller.postDismiss();
    }
}
