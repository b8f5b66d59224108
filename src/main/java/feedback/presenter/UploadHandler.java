/*
 * Reports the result of one image upload back to the view, keyed by the local path that was
 * uploaded. On an OK Result the view's submitFeedback gets the path and the server's image_url. A
 * non-OK or null body, or a transport failure, calls the view's replyFeedback with the path and a
 * null URL.
 */
package feedback.presenter;

import com.torbedor.iReader.feedback.model.FeedbackUploadResultBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UploadHandler implements Callback<Result<FeedbackUploadResultBean>> {

    final FeedbackPresenter presenter;
    /**
     * Kept so the view can tell which picked image a result belongs to when uploads overlap.
     */
    final String imagePath;

    UploadHandler(FeedbackPresenter presenter, String path) {
        this.presenter = presenter;
        this.imagePath = path;
    }

    @Override
    public void onResponse(Call<Result<FeedbackUploadResultBean>> call, Response<Result<FeedbackUploadResultBean>> response) {
        Result<FeedbackUploadResultBean> result = response.body();
        if (result != null && result.isOk()) {
            if (presenter.view != null) {
                presenter.view.submitFeedback(imagePath, result.body.image_url);
            }
        } else {
            if (presenter.view != null) {
                presenter.view.replyFeedback(imagePath, null);
            }
        }
    }

    @Override
    public void onFailure(Call<Result<FeedbackUploadResultBean>> call, Throwable t) {
        if (presenter.view != null) {
            presenter.view.replyFeedback(imagePath, null);
        }
    }
}
