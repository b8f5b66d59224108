/*
 * Loads one category's book list page by page and hands the results to the CategoryDetailFragment2
 * view. loadPage reads the view's filter and status, decides which page to ask for, and sends an
 * asynchronous request; the callback passes the body, or null on any failure, to showPage. An
 * AtomicBoolean shared by both methods lets only one request run at a time. currentPage holds the
 * paging info from the last response and is what loadPage uses to choose the next page number and
 * to stop at the last page.
 */
package th

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.R
import com.torbedor.read.kt.fragment.CategoryDetailFragment2
import com.torbedor.read.kt.model.CategoryBookList
import com.torbedor.read.kt.model.CategoryDetailPage
import api.CategoryApi
import java.util.concurrent.atomic.AtomicBoolean
import app.bookdetail.BasePresenter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CategoryDetailPresenter(view: CategoryDetailFragment2) : BasePresenter(view) {

    val pageSize: Int = 10

    /**
     * Set in loadPage and cleared only at the end of showPage or on the early return, so calls
     * made while a request is in flight are dropped, not queued.
     */
    private val loading = AtomicBoolean(false)

    val defaultPage = CategoryDetailPage(0, 1, 0, pageSize)

    var currentPage: CategoryDetailPage? = defaultPage

    override fun getView(): CategoryDetailFragment2 {
        return super.getView() as CategoryDetailFragment2
    }

    fun loadPage(loadMore: Boolean = false) {
        if (loading.compareAndSet(false, true)) {
            var cid = getView().getFilterValue()
            // A missing filter, or one equal to the localized "all" string with case ignored, is
            // sent as "" so no subcategory filter applies.
            if (cid.isNullOrEmpty() || APP.getString(R.string.all).equals(cid, true))
                cid = "";
            val statu = getView().getFilterStatus()?.status ?: "-1"
            // A refresh empties the list and forgets the paging info, so the page becomes 1 and
            // the page-count check below compares 1 with 1 and lets the request through.
            if (!loadMore) {
                getView().clearList()
                currentPage = null
            }
            var page = currentPage?.current_page ?: 1
            if (loadMore) {
                page += 1
            }
            // With current_page 3 and page_count 3, a load-more asks for page 4; 4 > 3, so the
            // view shows "no more" and the flag is released without a request.
            if (page > (currentPage?.page_count ?: 1)) {
                getView().hideLoading()
                getView().showNoMoreView()
                loading.set(false)
                return
            }
            CategoryApi().getCategoryBooks(getView().getCategoryId() ?: "", cid, statu, page, pageSize)
                .enqueue(object : Callback<Result<CategoryBookList>> {
                    override fun onResponse(
                        call: Call<Result<CategoryBookList>>,
                        response: Response<Result<CategoryBookList>>
                    ) {
                        // Counts as success only when the body is present and isOk() returns true;
                        // anything else goes to showPage as null.
                        val ok = response.body()?.isOk() == true
                        if (ok) {
                            showPage(response.body()?.body, loadMore)
                        } else {
                            showPage(null, loadMore)
                        }
                    }

                    override fun onFailure(call: Call<Result<CategoryBookList>>, t: Throwable) {
                        showPage(null, loadMore)
                    }
                })
        }

    }

    /**
     * A non-null body replaces currentPage with the server's paging info. Empty data shows the
     * empty view on page 1 and "no more" on later pages. Missing data also shows the empty view. A
     * null body puts the view into its current empty state instead.
     */
    private fun showPage(body: CategoryBookList?, loadMore: Boolean = false) {
        body?.let {
            currentPage = it.page
            it.data?.let { data ->
                if (data.size > 0) {
                    getView().addBooks(data, loadMore)
                } else {
                    if (it.page?.current_page == 1) {
                        getView().showEmptyView()
                    } else {
                        getView().showNoMoreView()
                    }
                }
            } ?: getView().showEmptyView()
            getView().refreshFooter()
        } ?: getView().setEmptyState(getView().getEmptyState())
        getView().hideLoading()
        // Released last, after the view has been updated, so the next loadPage call can start.
        loading.set(false)
    }
}
