/*
 * Receives one page of feedback records. An OK Result appends the page to the view and advances
 * the presenter's page number. A bad or null body, or a transport failure, clears the view's
 * records and leaves the page number as it was.
 */
package feedback.presenter;

import com.torbedor.iReader.feedback.model.FeedbackRecordsBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RecordsHandler implements Callback<Result<FeedbackRecordsBean>> {

    final FeedbackPresenter presenter;

    RecordsHandler(FeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<Result<FeedbackRecordsBean>> call, Response<Result<FeedbackRecordsBean>> response) {
        Result<FeedbackRecordsBean> result = response.body();
        if (result != null && result.isOk()){
            if (presenter.view != null) {
                // page moves on only when a view took the records, so a page that arrives after
                // release is fetched again rather than skipped.
                presenter.page += 1;
                presenter.view.addRecord(result.body);
            }
        } else {
            if (presenter.view != null){
                presenter.view.clearRecords();
            }
        }
        presenter.recordsLoading.set(false);
    }

    @Override
    public void onFailure(Call<Result<FeedbackRecordsBean>> call, Throwable t) {
        if (presenter.view != null){
            presenter.view.clearRecords();
        }
        presenter.recordsLoading.set(false);
    }
}
