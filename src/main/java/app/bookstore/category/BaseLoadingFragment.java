/*
 * Base for store pages whose loading state is driven from callbacks: each state change is posted
 * as a runnable to the host handler, and those runnables check that the host is still alive before
 * touching views. postResult, through ReloadRunnable, queues the progress hide and the error-view
 * hide and then calls handleData in the same pass.
 */
package app.bookstore.category;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import com.torbedor.read.R;
import storeview.LoadStateView;
import com.torbedor.iReader.nativeBookStore.helper.LoadingErrorHelper;

public abstract class BaseLoadingFragment<T> extends BaseStoreBackFragment implements LoadStateView {

    View loadingProgress;

    LoadingErrorHelper loadingHelper;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // A failure while creating the helper is swallowed, so the progress view lookup below
            // still runs.
            loadingHelper = LoadingErrorHelper.create((ViewStub) rootView.findViewById(R.id.loading_error_view_stub), new RetryListener(this));
        } catch (Throwable e) {
        }
        loadingProgress = findViewSafe(R.id.home_loading_progress);
    }

    @Override
    public void setLoadingVisible(boolean visible) {

    }

    @Override
    public void setEmptyVisible(boolean visible) {

    }

    @Override
    public void showNetworkError() {
        handler.post(new HideProgressRunnable(this));
    }

    @Override
    public void showRetry() {
        handler.post(new HelperErrorRunnable(this));
    }

    public void onDataLoaded() {
        handler.post(new LoadDataRunnable(this));
    }

    public void showProgress() {
        handler.post(new ShowProgressRunnable(this));
    }

    /**
     * Subclasses get the data through handleData on the handler's thread.
     */
    public final void postResult(T data) {
        handler.post(new ReloadRunnable(this, data));

    }

    protected void retryLoad() {

    }

    public void handleData(T data) {

    }



}
