/*
 * Retrofit callback for a chapter-list download: when the server reports success, it hands the
 * returned chapters to batchDownloadCartoon, then dismisses the controller's view.
 */
package app.fee2;

import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DownloadChaptersCallback implements Callback<Result<DownloadBookBean>> {
    final DraviNo controller;

    DownloadChaptersCallback(DraviNo controller) {
        this.controller = controller;
    }

    @Override
    public void onResponse(Call<Result<DownloadBookBean>> call, Response<Result<DownloadBookBean>> response) {
        try {
            // A null body returns without dismissing, unlike the other exit paths of this method.
            if (response.body() == null) {
                return;
            }
            Result<DownloadBookBean> result = response.body();
            // A non-ok result skips the download but still dismisses; any exception from reading
            // or downloading also ends in a dismiss.
            if (result.isOk()) {
                DownloadBookBean download = result.body;
                controller.batchDownloadCartoon(download.chapters);
            }
            controller.postDismiss();
        } catch (Exception e) {
            controller.postDismiss();
        }
    }

    @Override
    public void onFailure(Call<Result<DownloadBookBean>> call, Throwable t) {
        // This failure path only dismisses and leaves the progress dialog alone.
        controller.postDismiss();
    }
}
