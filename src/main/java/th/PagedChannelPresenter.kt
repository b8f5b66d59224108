/*
 * Loads a book channel's list ten items at a time into a PagedChannelFragment. loadPage takes the
 * channel id from label, guards with the loading flag and shows a loading state. The response
 * callback then either replaces the whole list or appends one page, depending on loadMore. Errors
 * are shown as errors with the same loadMore flag, so the view can tell a failed refresh from a
 * failed page.
 */
package th

import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.fragment.PagedChannelFragment
import com.torbedor.read.kt.model.BookInfo
import com.torbedor.read.kt.model.PagedDataListItemBean
import api.ConfigRepository
import mvp.ListPresenter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PagedChannelPresenter(view: BookStoreFragmentBase) : ListPresenter(view) {

    val api = ConfigRepository()
    private lateinit var mListView: PagedChannelFragment

    init {
        // The cast throws a ClassCastException during construction if the view is any other
        // BookStoreFragmentBase.
        mListView = getView() as PagedChannelFragment
    }

    /**
     * A null or empty label, or a request already in flight, makes the call do nothing. The page
     * size is fixed at 10.
     */
    override fun loadPage(page: Int, loadMore: Boolean, updateTitle: Boolean) {
        label?.let { id ->
            if (id.isNotEmpty() && !loading.get()) {
                loading.set(true)
                mListView.showLoading(loadMore)
                api.getChannelBooks(id, page, 10).enqueue(object : Callback<Result<PagedDataListItemBean<BookInfo>>> {
                    override fun onResponse(
                        call: Call<Result<PagedDataListItemBean<BookInfo>>>,
                        response: Response<Result<PagedDataListItemBean<BookInfo>>>
                    ) {
                        // The flag is cleared before the view is updated, so a view callback may
                        // start the next load straight away.
                        loading.set(false)
                        mListView.hideLoading()
                        if (response.body()?.isOk == true) {
                            mListView.showContent()
                            // A missing list is treated as empty. A load-more appends it as the
                            // given page, while a refresh replaces the list with a mutable copy.
                            val data = response.body()?.body?.data ?: emptyList()
                            if (loadMore) {
                                mListView.showPage(page, true, data)
                            } else {
                                mListView.showList(data.toMutableList())
                            }
                        } else {
                            mListView.showError(loadMore)
                        }
                    }

                    override fun onFailure(
                        call: Call<Result<PagedDataListItemBean<BookInfo>>>,
                        t: Throwable
                    ) {
                        // A network failure shows content and then the error state, with loadMore
                        // passed on so the view can choose between a footer error and a full-page
                        // error.
                        loading.set(false)
                        mListView.showContent()
                        mListView.showError(loadMore)
                    }

                })
            }
        }
    }
}
