/*
 * Retrofit callback for a chapter download that keeps the boolean given when the request was made.
 * It forwards that flag together with the response to handleChapterDownload. A transport failure
 * hides the progress dialog and dismisses through the controller.
 */
package app.fee2;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DownloadBookWithFlagCallback implements Callback<Result<DownloadBookBean>> {
    final DraviNo controller;
    final boolean autoDownload;

    DownloadBookWithFlagCallback(DraviNo controller, boolean autoDownload) {
        this.controller = controller;
        this.autoDownload = autoDownload;
    }

    @Override
    public void onResponse(Call<Result<DownloadBookBean>> call, Response<Result<DownloadBookBean>> response) {
        controller.handleChapterDownload(response, autoDownload);
    }

    @Override
    public void onFailure(Call<Result<DownloadBookBean>> call, Throwable t) {
        APP.hideProgressDialog();
        controller.postDismiss();
    }
}
