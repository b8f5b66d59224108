/*
 * Shows a paged list of an author's books, with AuthorBooksPresenter as the presenter and
 * AuthorBooksAdapter as the adapter of BaseListItemFragment. showAuthorBooks merges the author's
 * books with an optional trailing recommendation block and gives them to the base list. The
 * showData override toggles a no-more-books message posted through the handler. onViewCreated
 * reads the book id and source arguments, styles the title bar and content background, and logs an
 * exposure event. Back finishes the activity.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import app.reader.session.EventTracker
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter
import com.torbedor.iReader.nativeBookStore.fragment.BaseListItemFragment
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean
import com.torbedor.read.R
import com.torbedor.read.kt.adapter.AuthorBooksAdapter
import com.torbedor.read.kt.model.RecommendItemOnAuthorBook
import com.torbedor.read.kt.model.RecommendItemV2
import presenter.ListPresenter
import authorbooks.AuthorBooksPresenter

class AuthorBooksFragment : BaseListItemFragment<ListPresenter, LoadMoreBean>() {
    private var emptyView: TextView? = null
    var bookId: String = ""

    init {
        // Paging is set to start at page 1 when the fragment is constructed, before any load.
        pageIndex = 1
    }

    private fun showNoMoreBooks() {
        if (emptyView == null) {
            // The ViewStub is inflated once on first need; afterwards the cached TextView is
            // reused, since the stub no longer exists in the hierarchy.
            emptyView = (view?.findViewById<View>(R.id.vs_no_data) as ViewStub?)?.inflate() as TextView?
        }

        emptyView?.apply {
            visibility = View.VISIBLE
            text = APP.getString(R.string.tips_no_more_books)
        }

    }

    private fun hideNoMoreBooks() {
        emptyView?.visibility = View.GONE
    }

    override fun showData(datas: MutableList<LoadMoreBean>?) {
        // For null or empty data, the base list is not updated, so rows already shown remain and
        // only the message appears.
        if (datas == null || datas.isEmpty()) {
            handler?.post {
                showNoMoreBooks()
            }

        } else {
            handler?.post {
                hideNoMoreBooks()
            }
            super.showData(datas)
        }
    }


    // 创建 adapter , 用于显示书籍列表
    override fun createAdapter(): BaseRVLoadMoreAdapter<*> {
        // Before the fragment is attached, the app's current activity is used as the adapter's
        // context.
        val activity = activity
        return if (activity == null) AuthorBooksAdapter(APP.getCurrActivity(), recyclerView) else AuthorBooksAdapter(activity, recyclerView)
    }

    override fun createPresenter(): ListPresenter {
        return AuthorBooksPresenter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bookId falls back to an empty string when the argument is absent.
        bookId = arguments?.getString("mBookId")?:""
        val titleBar = titleBar
        titleBar.setBackgroundResource(R.color.public_white)
        titleBar.leftIconView.setImageResource(R.drawable.icon_back)
        titleBar.setTitleTextColor(APP.getColor(R.color.font_black))
        titleBar.setTitleText(label)
        titleBar.titleView.paint.setFakeBoldText(true)
        rootLayout.setBottomShadowShow(false)
        rootLayout.refreshShadow()
        rootLayout?.findViewById<ViewGroup>(R.id.content_root)?.apply {
            setBackgroundResource(R.color.public_white)
        }
        val source = arguments?.getString("source")?:""
        // A missing source is logged as an empty string.
        EventTracker.logEvent("writer_expose", arrayOf("source",source))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity?.finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun showAuthorBooks(author_book: List<LoadMoreBean>, recommend_book: MutableList<RecommendItemV2>?, author: String) {
        // With three author books and two recommendations, the list holds four items, and the
        // recommendations form one wrapper at the end.
        val showList = ArrayList<LoadMoreBean>()
        showList.addAll(author_book)
        recommend_book?.takeIf {it.size > 0 }?.let {
            showList.add(RecommendItemOnAuthorBook(it, author))
        }
        // This calls the base showData directly, so it skips this class's empty check and message
        // toggling.
        super.showData(showList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
