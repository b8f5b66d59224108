/*
 * Presenter base for paged loading. It keeps an atomic running flag, the target PagedListView and
 * a key set before loading. execute forwards into doLoad, which subclasses supply.
 */
package reader.task;

import app.bookstore.category.BaseStoreBackFragment;

import storeview.PagedListView;

import app.comment.BasePresenter;

import java.util.concurrent.atomic.AtomicBoolean;

public class PageLoadTask extends BasePresenter {
    public  AtomicBoolean running  = new AtomicBoolean(false);
    public PagedListView storage;

    protected String key;
    public PageLoadTask(BaseStoreBackFragment m){
        super(m);
    }

    public void setKey(String key) {
        this.key = key;
    }


    public void doLoad(final int type, final boolean force, final boolean canIgnoreException){

    }

    public void execute(final boolean force){
        // Passes type 1, force false, and its own argument as canIgnoreException.
        doLoad(1, false, force);
    }

}
