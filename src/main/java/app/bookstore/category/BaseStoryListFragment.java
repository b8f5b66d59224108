/*
 * Holds the shared views of a store story list and answers the load-state callbacks by posting
 * runnables to the handler, so each change to the spinner, list and error view happens on a later
 * handler pass, in the order posted. setLoadingVisible first posts a spinner stop and then
 * ErrorStateRunnable. Subclasses supply reloadData, which the error view's retry tap calls, and
 * the adapter whose footer shows load errors.
 */
package app.bookstore.category;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import app.comment.SubjectListPresenter;
import storeview.LoadStateCallback;
import store.ui.BaseFooterAdapter;

import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;

public abstract class BaseStoryListFragment extends BaseStoreBackFragment implements LoadStateCallback {
    public static final String TITLE_KEY = "TITLE";

    protected ZYShadowBottomLinearLayout contentLayout;

    public RecyclerView recyclerView;

    protected SwipeRefreshLayout refreshLayout;

    protected ZYTitleBar titleBar;

    protected boolean loaded;

    /**
     * Null until ErrorStateRunnable first inflates it from the page's stub; after that the same
     * view is reused.
     */
    protected View errorView;
    protected SubjectListPresenter presenter;
    protected int errorRetry = 0;

    @Override
    public void setLoadingVisible(boolean show) {
        showNetworkError();
        handler.post(new ErrorStateRunnable(this, show));
    }

    @Override
    public void setEmptyVisible(boolean show) {
        handler.post(new ShowRefreshRunnable(this, show));
    }

    @Override
    public void showNetworkError() {
        handler.post(new HideRefreshRunnable(this));
    }

    @Override
    public void showRetry() {
        handler.post(new ShowListRunnable(this));
    }

    public abstract void reloadData();

    public abstract BaseFooterAdapter getListAdapter();
}
