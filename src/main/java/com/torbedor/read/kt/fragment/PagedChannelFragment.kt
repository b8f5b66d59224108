/*
 * Lists BookInfo items from a PagedChannelPresenter through an adapter of type FbAdBooksAdapter,
 * with page numbers starting at 1. A null or empty result shows a no-data view and a toast. A
 * non-empty result hides that view and goes to the base list handling.
 */
package com.torbedor.read.kt.fragment

import android.view.View
import android.view.ViewStub
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter
import com.torbedor.iReader.nativeBookStore.fragment.BaseListItemFragment
import com.torbedor.read.R
import com.torbedor.read.kt.adapter.FbAdBooksAdapter
import com.torbedor.read.kt.model.BookInfo
import mvp.ListPresenter
import th.PagedChannelPresenter

class PagedChannelFragment : BaseListItemFragment<ListPresenter, BookInfo>() {

    private var emptyView: View? = null

    init {
        pageIndex = 1
    }

    override fun showList(list: MutableList<BookInfo>?) {
        if (list.isNullOrEmpty()) {
            handler?.post {
                showEmptyView()
            }
            APP.showToast(R.string.tips_no_books)
        } else {
            handler?.post { hideEmptyView() }
            super.showList(list)
        }
    }

    override fun createAdapter(): BaseRVLoadMoreAdapter<*> {
        // Falls back to the current activity when the fragment has no activity.
        return FbAdBooksAdapter(activity ?: APP.getCurrActivity(), recyclerView)
    }

    override fun createPresenter(): ListPresenter {
        return PagedChannelPresenter(this)
    }

    private fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }

    private fun showEmptyView() {
        if (emptyView == null) {
            // A ViewStub can be inflated only once, and it then leaves the hierarchy, so the
            // inflated view is kept in emptyView and reused.
            emptyView = view?.findViewById<ViewStub>(R.id.vs_no_data)?.inflate()
        }
        emptyView?.visibility = View.VISIBLE
    }


}
