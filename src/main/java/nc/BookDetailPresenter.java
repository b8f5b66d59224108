/*
 * Keeps a book id and a book store item for a presenter built on a book store fragment.
 */
package nc;

import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;

import java.util.concurrent.atomic.AtomicBoolean;

import jc.BookStoreItem;
import app.bookdetail.BasePresenter;

public class BookDetailPresenter extends BasePresenter
{
    public BookStoreItem bookStoreItem;

    public AtomicBoolean loading = new AtomicBoolean(false);

    public String bookId;

    public BookDetailPresenter(BookStoreFragmentBase fragment)
    {
        super(fragment);
    }

    /**
     * Forwards as page 1 without appending, keeping the caller's loading-view choice.
     */
    public void load(boolean showLoadingView)
    {
        load(1, false, showLoadingView);
    }

    // no loading is done here
    public void load(int requestPage, boolean isLoadMore, boolean showLoadingView)
    {
    }

    public void setBookId(String bookId)
    {
        this.bookId = bookId;
    }

}
