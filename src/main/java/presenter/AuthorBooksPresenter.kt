/*
 * Loads one page of an author's books for an AuthorBooksFragment and decides how to show them.
 * loadData checks the book id and the shared loading flag, then calls the author-books endpoint.
 * On a good response it either pages the list in or, when a quiet refresh returns one book or
 * none, passes the items to showOrLoadRecommend. That method makes a second request for
 * recommended books and falls back to the plain list on any failure.
 */
package presenter

import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.fragment.AuthorBooksFragment
import com.torbedor.read.kt.model.AuthorBookData
import com.torbedor.read.kt.model.AuthorBookItem
import com.torbedor.read.kt.model.PagedDataListItemBean

import api.RecommendApi

import bookstore.BookListPresenter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 作者作品列表 Presenter
 */
class AuthorBooksPresenter(view: BookStoreFragmentBase) : BookListPresenter(view) {
    val api = RecommendApi()

    /**
     * The cast happens here, so the presenter must be built with an AuthorBooksFragment; any other
     * fragment makes construction throw ClassCastException.
     */
    init {
        listView = fragment() as AuthorBooksFragment
    }

    override fun loadData(page: Int, showLoading: Boolean, first: Boolean) {
        val id = bookId
        if (id.isNullOrEmpty()) return
        // A call made while a request is in flight is dropped, not queued; both callbacks clear
        // the flag first.
        if (loading.get()) return//还在加载，暂不刷新
        loading.set(true)
        listView.showLoading(showLoading)
        api.authorBooks(id, page).enqueue(object : Callback<Result<PagedDataListItemBean<AuthorBookItem>>> {
            override fun onResponse(call: Call<Result<PagedDataListItemBean<AuthorBookItem>>>, response: Response<Result<PagedDataListItemBean<AuthorBookItem>>>) {
                loading.set(false)
                listView.hideLoading()
                val body = response.body()
                if (body?.isOk() == true) {//加载成功
                    listView.showContent()
                    val data: PagedDataListItemBean<AuthorBookItem>? = response.body()?.body
                    val items = data?.data ?: emptyList()
                    // showLoading picks the paged path, which passes the page through and always
                    // reports more pages; only a quiet load with 0 or 1 items reaches the
                    // recommendation lookup.
                    if (showLoading) {
                        listView.showBooks(page, isHasMore = true, items)
                    } else if (items.size <= 1) {
                        //只显示一本书的话触发加载作者相关书籍
                        showOrLoadRecommend(items)
                    } else {
                        listView.showBooks(items)
                    }
                } else {
                    listView.showError(showLoading)
                }

            }

            override fun onFailure(call: Call<Result<PagedDataListItemBean<AuthorBookItem>>>, t: Throwable) {
                loading.set(false)
                listView.showError(showLoading)
            }
        })
    }

    /**
     * 书籍不多于一本时加载推荐书籍
     */
    fun showOrLoadRecommend(items: List<AuthorBookItem>) {
        // The size is checked again so that a direct caller with two or more items skips the
        // network and just shows them.
        if (items.size <= 1) {
            val id = bookId
            val author_id = (listView as AuthorBooksFragment).authorId()
            // This second request is not guarded by the loading flag, which loadData has already
            // cleared.
            api.fetchAuthorBooks(id, author_id).enqueue(object : Callback<Result<AuthorBookData>> {
                override fun onResponse(call: Call<Result<AuthorBookData>>, response: Response<Result<AuthorBookData>>) {
                    val body = response.body()
                    val data = body?.body
                    // Recommendations appear only when the result is ok and carries a body; a null
                    // response, a not-ok result or a transport failure all show the fetched items
                    // alone.
                    if (body != null && body.isOk() && data != null) {//加载成功
                        (listView as AuthorBooksFragment).showRecommend(items, data.recommend_books, bookId)
                    } else {
                        listView.showBooks(items)
                    }
                }

                override fun onFailure(call: Call<Result<AuthorBookData>>, t: Throwable) {
                    listView.showBooks(items)
                }
            })
        } else {
            listView.showBooks(items)
        }
    }
}
