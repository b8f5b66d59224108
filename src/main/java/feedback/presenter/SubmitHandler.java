/*
 * Handles the outcome of the call that FeedbackPresenter.replyFeedback enqueues. An OK Result
 * calls the view's showError, while a non-OK or null body and a transport failure both call
 * loadMore. Nothing is flagged or retried here; each enqueued reply gets its own handler.
 */
package feedback.presenter;

import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.ResultStatus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SubmitHandler implements Callback<Result<ResultStatus>> {

    final FeedbackPresenter presenter;

    SubmitHandler(FeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<Result<ResultStatus>> call, Response<Result<ResultStatus>> response) {
        Result<ResultStatus> result = response.body();
        if (result != null && result.isOk()){
            if (presenter.view != null) {
                presenter.view.showError();
            }
        } else{
            if (presenter.view != null) {
                presenter.view.loadMore();
            }
        }
    }

    @Override
    public void onFailure(Call<Result<ResultStatus>> call, Throwable t) {
        if (presenter.view != null) {
            presenter.view.loadMore();
        }
    }
}
