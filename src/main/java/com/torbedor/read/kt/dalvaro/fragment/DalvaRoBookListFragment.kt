/*
 * Shows one tab's book list in a RecyclerView, with an empty-state tip when the list is null or
 * empty. The host activity pushes data in with updateBooks, which may run before or after the view
 * exists. The list is kept in bookList and handed to the adapter at once, and onCreateView
 * reapplies the visibility from that stored list. Tapping an item opens that book through
 * OnlineBookOpener.
 */
package com.torbedor.read.kt.dalvaro.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bookstore.OnlineBookOpener
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.tools.Util
import com.torbedor.read.databinding.DalvaRoBookListFragmentBinding
import com.torbedor.read.kt.dalvaro.adapter.DalvaRoBookListAdapter
import com.torbedor.read.kt.dalvaro.bean.DalvaRoBook
import com.torbedor.read.kt.model.OpenBookModel
import listener.OnBookItemClickListener

class DalvaRoBookListFragment(
    val type: Int
) : BookStoreFragmentBase() {

    companion object {
        fun newInstance(type: Int): DalvaRoBookListFragment {
            return DalvaRoBookListFragment(type)
        }
    }

    lateinit var viewbinding: DalvaRoBookListFragmentBinding

    /**
     * Built with the tab type when the fragment is constructed, so updateBooks can fill it even
     * before onCreateView has run.
     */
    private val adapter = DalvaRoBookListAdapter(type)

    private var bookList: List<DalvaRoBook>? = null

    fun updateBooks(books: List<DalvaRoBook>?) {
        this.bookList = books
        // Before onCreateView the binding is not set, so the visibility is applied later by
        // onCreateView from the stored list.
        if (this::viewbinding.isInitialized) {
            viewbinding.let {
                it.noBookTipId.visibility = if (books.isNullOrEmpty()) View.VISIBLE else View.GONE
                it.recyclerViewId.visibility = if (books.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
        adapter.uiList = books
    }

    val books: List<DalvaRoBook>?
        get() = bookList

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        container?.let {
            viewbinding = DalvaRoBookListFragmentBinding.inflate(inflater, container, false).apply {
                recyclerViewId.layoutManager = ExceptionLinearLayoutManager(it.context)
                recyclerViewId.adapter = adapter

                // Reapplies the list from an earlier updateBooks call, so data that arrived before
                // the view existed still sets the tip and list correctly.
                noBookTipId.visibility = if (books.isNullOrEmpty()) View.VISIBLE else View.GONE
                recyclerViewId.visibility = if (books.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
        // Opens the clicked book at its chapter with REQUEST_CODE, so DalvaRoActivity reloads
        // in onActivityResult.
        adapter.itemClickListener = object : OnBookItemClickListener {
            override fun onItemClick(position: Int, book: DalvaRoBook?) {
                // A null book does nothing.
                book?.let {
                    val model = OpenBookModel(it.book_id)
                    model.chapId = it.chapter_id
                    model.bookType = it.book_type
                    model.isOpenBook = true
                    model.fullName = it.book_name
                    model.requestCode = DalvaRoActivity.REQUEST_CODE

                    OnlineBookOpener.getInstance().openBook(model)
                }
            }
        }
        return viewbinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
