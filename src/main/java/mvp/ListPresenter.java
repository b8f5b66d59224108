package mvp;

import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;

import java.util.concurrent.atomic.AtomicBoolean;

import app.bookdetail.BasePresenter;

/**
 * Presenter of a paged store list. loading is held while a page request is in flight, so a second
 * request is dropped; label narrows the list where the page has one.
 */
public abstract class ListPresenter extends BasePresenter {

    public final AtomicBoolean loading = new AtomicBoolean(false);
    public String label;

    public ListPresenter(BookStoreFragmentBase view) {
        super(view);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Requests page 1, starting the list over.
     */
    public void loadFirstPage(boolean refresh) {
        loadPage(1, true, refresh);
    }

    public abstract void loadPage(int page, boolean reset, boolean refresh);

    /**
     * Drops the view, so a response still in flight finds it detached.
     */
    public void release() {
        detach();
        loading.set(false);
    }
}
