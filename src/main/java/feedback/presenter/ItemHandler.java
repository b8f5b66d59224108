/*
 * Receives the single feedback thread for FeedbackPresenter. On an OK Result it flattens the body
 * with buildReplyItems and hands the rows to the view. On any other body, null included, or on a
 * transport failure, it asks the view to refresh its list.
 */
package feedback.presenter;

import com.torbedor.iReader.feedback.model.FeedbackItemBean;
import com.torbedor.iReader.feedback.model.FeedbackReplyTypeBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ItemHandler implements Callback<Result<FeedbackItemBean>> {

    final FeedbackPresenter presenter;

    ItemHandler(FeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<Result<FeedbackItemBean>> call, Response<Result<FeedbackItemBean>> response) {
        Result<FeedbackItemBean> result = response.body();
        if (result != null && result.isOk()){
            if (presenter.view != null) {
                List<FeedbackReplyTypeBean> items = presenter.buildReplyItems(result.body);
                presenter.view.setReplies(items);
            }
        } else {
            if (presenter.view != null){
                presenter.view.refreshList();
            }
        }
        // Cleared on every path, even with no view attached, so a later loadItem is not blocked;
        // cancelItem clears it instead when the response is detached.
        presenter.itemLoading.set(false);
    }

    @Override
    public void onFailure(Call<Result<FeedbackItemBean>> call, Throwable t) {
        if (presenter.view != null){
            presenter.view.refreshList();
        }
        presenter.itemLoading.set(false);
    }
}
