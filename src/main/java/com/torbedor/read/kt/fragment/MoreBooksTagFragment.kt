/*
 * Shows a book list for a keyword and a row of tag chips built from the tags that come back with
 * the loaded data. Choosing a chip sets the presenter's keyword to the chip text and reloads page
 * 1. While a load runs the list is hidden, and each delivered result makes it visible again. Chips
 * are built only on the first usable result, and chipsById plus checkedChipId map the group's
 * checked id back to a tag. Item clicks read the tag of the checked chip to log the click and open
 * the book detail.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bookdetail2.BookDetailController
import app.bookstore.StoreItemRouter
import app.reader.session.EventTracker
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.MoreListRecyclerAdapter
import com.torbedor.iReader.nativeBookStore.fragment.MoreListFragment
import com.torbedor.iReader.nativeBookStore.model.BookItemBean
import com.torbedor.read.R
import page.PageNameHolder

class MoreBooksTagFragment : MoreListFragment(), PageNameHolder,
    MoreListRecyclerAdapter.OnItemClickListener {

    /**
     * Set on the first populateChips run that gets past the lifecycle guards, so chips are built
     * once per instance although onDataLoaded runs for every load.
     */
    private var chipsFilled = false
    /**
     * Id of the chip whose tag is currently loaded; -1 until the first chip is created.
     */
    private var checkedChipId = -1
    /**
     * Turns checked ids reported by the ChipGroup back into chips, and so into tag text.
     */
    private val chipsById = mutableMapOf<Int, Chip>()

    override fun pageName() = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paramKey = KEY_KEYWORD
        arguments?.let { keyword = it.getString(KEY_KEYWORD, "") }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A view can have only one parent, so a cached rootView is detached from its old container
        // before it is returned again.
        if (rootView != null) {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
            return rootView
        }
        rootView = inflater.inflate(R.layout.fragment_more_books_tag, container, false)
        return wrapRootView(rootView)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initList()
        adapter.setSource("tag")


    }

    override fun onLoadStart() {
        super.onLoadStart()
        // populateChips makes the list visible again when data arrives.
        view?.findViewById<RecyclerView>(R.id.more_list_recyclerview)?.visibility = View.GONE
    }

    override fun onItemClick(fromView: View, pos: Int) {
        val bookitem = fromView.tag as BookItemBean
        val chipGroup = view?.findViewById<ChipGroup>(R.id.chip_group)
        // The click is ignored when no chip is checked or the adapter is missing.
        val tagChip = chipGroup?.let {
            chipsById[it.checkedChipId]
        } ?: return
        val itemAdapter = adapter ?: return
        EventTracker.track("${tagChip.text}")
        // The callback opens a book list for the adapter's category, the clicked book and the
        // current tag text.
        BookDetailController.openDetail(bookitem.bookName, bookitem.type, bookitem.bookId) {
            StoreItemRouter.openBookList(itemAdapter.getCategory(), bookitem.bookId, tagChip.text.toString(), "", sectionName)
        }
        trackItemClick(bookitem, "tag", pos)
    }

    override fun onDataLoaded(
        list: MutableList<BookItemBean>?,
        tags: MutableList<String>?
    ) {
        super.onDataLoaded(list, tags)
        // Chip views are created and changed on the UI thread, so this work is posted there.
        APP.runOnUiThread {
            populateChips(tags)
        }
    }

    private fun populateChips(tags: MutableList<String>?) {
        // Leaves the views alone when the fragment has no host, is detached, or its activity is
        // finishing.
        if (this.host == null) return
        val act = activity
        if (act?.isFinishing == true || this.isDetached) return
        view?.findViewById<RecyclerView>(R.id.more_list_recyclerview)?.visibility = View.VISIBLE
        if (chipsFilled) return
        chipsFilled = true

        val chipGroup = view?.findViewById<ChipGroup>(R.id.chip_group)
        chipGroup?.removeAllViews()

        tags?.forEachIndexed { index, it ->
            val chip = layoutInflater.inflate(R.layout.more_book_tag_item, view?.findViewById<ChipGroup>(R.id.chip_group), false) as Chip
            chip.text = it
            chip.id = View.generateViewId()
            // The first tag starts checked and recorded, so later re-checking that same id leaves
            // the current load in place.
            if (index == 0) {
                chip.isChecked = true
                checkedChipId = chip.id
            }
            chipsById[chip.id] = chip
            view?.findViewById<ChipGroup>(R.id.chip_group)?.let { chipGroupX ->
                chipGroupX.addView(chip)
                chipGroupX.setOnCheckedChangeListener { group, checkedId ->
                    onChipChecked(chipGroupX, group, checkedId)
                }//end setOnCheckedChangeListener
            }
        }

        val chipGroupX = view?.findViewById<ChipGroup>(R.id.chip_group)
        if (chipGroupX != null && chipGroupX.childCount > 0) {
            // This checks the id already in checkedChipId, so onChipChecked returns early and
            // triggers no second load.
            chipGroupX.check(chipGroupX.getChildAt(0).id)
        }
    }

    private fun onChipChecked(
        chipGroup: ChipGroup,
        group: ChipGroup,
        checkedId: Int
    ) {
        // Example: with chips A and B and A loaded, tapping B gives B's id, which differs from
        // checkedChipId, so B's text becomes the keyword and page 1 loads; tapping B again
        // unchecks it, checkedId is -1, and B is checked back.
        if (checkedChipId != -1) {
            if (checkedId == -1) {
                // keep the previously checked chip checked
                chipGroup.check(checkedChipId)
                return
            }
            if (checkedChipId == checkedId) {
                return
            }
        }
        this.checkedChipId = checkedId
        val tagChip = chipsById[checkedId]
        val tag = tagChip?.text.toString()
        // Returns the list to the top before the new tag's results replace it.
        view?.findViewById<RecyclerView>(R.id.more_list_recyclerview)?.scrollTo(0, 0)
        if (tag.isNotEmpty()) {
            presenter?.setKeyword(tag)
            presenter.load(1)
        }
    }

    companion object {
        const val ARGUMENTS_TAG_INDEX_KEY = "ARGUMENTS_TAG_INDEX"
    }
}
