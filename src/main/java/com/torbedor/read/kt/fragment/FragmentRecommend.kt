/*
 * Shows a recommendation page tied to one book and lets the user claim coupons, add books to the
 * shelf or start reading. On view creation it hides the content, shows a loading dialog and hands
 * the `topicId` and `isComplete` arguments to `RecommendViewModel`. When `loadRecommend` delivers
 * a non-null result, it binds the first recommended item and logs exposure events. `bindItem`
 * fills every widget for one item, and its "change" listener rebinds the next index in a cycle.
 * The view model holds the shared state: the source book id and name, the current item, a cache of
 * abstracts, and `addedBookId`. `handleMessage` compares `addedBookId` against the shelf message
 * to lock the add button.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import bookstore.OnlineBookOpener
import com.google.android.material.button.MaterialButton
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.nativeBookStore.fragment.DetailCommentFragment
import com.torbedor.iReader.ui.extension.view.ZYTitleBar
import com.torbedor.read.R
import com.torbedor.read.kt.model.RecommendBody
import com.torbedor.read.kt.model.RecommendItem
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.viewmodel.RecommendViewModel
import app.bookstore.ImageUtil
import app.reader.session.EventTracker
import org.json.JSONArray

/**
 * Fragment whose views are all looked up through `requireView()`, so every helper below assumes
 * the view exists.
 */
class FragmentRecommend : BookStoreFragmentBase() {

    /**
     * Assigned only in `onViewCreated`; `handleMessage` and `bindItem` read it, so they depend on
     * that having run first.
     */
    lateinit var mViewModel: RecommendViewModel

    override fun onCreateView(inflater: LayoutInflater, vg: ViewGroup?, b: Bundle?):
        View? {
        // The layout is inflated without a parent and stored in `rootView`; the fragment shows
        // whatever view `attachGuestureLayout` returns for it.
        rootView = inflater.inflate(R.layout.fragment_recommend, null)
        return attachGuestureLayout(rootView)
    }

    override fun getPageName(): String {
        return "FragmentRecommend"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes page-level UI changes on the host; the cast requires the activity to be a
        // `FragmentActivityBase`, otherwise it throws `ClassCastException`.
        hideBarView(false)
        (getActivity() as FragmentActivityBase).setGuestureEnable(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The content stays hidden until `bindItem` finds at least one item and makes it visible.
        requireView().findViewById<ConstraintLayout>(R.id.cl_recommend_content).visibility = View.GONE
        // Hidden again only inside the `loadRecommend` observer below.
        APP.showLoadingDialog()
        mViewModel =
            ViewModelProvider(this).get(RecommendViewModel()::class.java)
        // Loading happens only when arguments exist; a missing `topicId` becomes an empty
        // `bookId`, and `isComplete` defaults to false.
        arguments?.apply {
            val bookStoreId = getString("topicId")
            mViewModel.bookId = bookStoreId ?: ""
            mViewModel.isComplete = getBoolean("isComplete", false)
            // Observing with `viewLifecycleOwner` stops updates once the fragment's view is
            // destroyed.
            mViewModel.loadRecommend().observe(viewLifecycleOwner) {
                APP.hideProgressDialog()
                // A null result leaves the content hidden and logs nothing.
                if (it != null) {
                    bindItem()
                    EventTracker.logEvent(
                        "book_last_expose",
                        arrayOf(
                            "book_id", mViewModel.bookId,
                            "book_name", mViewModel.bookName
                        )
                    )
                    val items = mViewModel.recommendItems
                    if (!items.isNullOrEmpty()) {
                        // The `!!` relies on the `isNullOrEmpty` check just above.
                        val bookIds = items!!.map {
                            it.book_id
                        }
                        // The recommended ids are sent as a `JSONArray`, for example [12, 34],
                        // alongside the source book's id and name.
                        EventTracker.logEvent(
                            "interested_book_expose",
                            arrayOf(
                                "book_id",
                                mViewModel.bookId,
                                "book_name",
                                mViewModel.bookName,
                                "interested_book_list",
                                JSONArray(bookIds)
                            )
                        )
                    }
                }
            }
        }
        requireView().findViewById<ZYTitleBar>(R.id.mZYTitleBar).adjustForStatusBar()
        // Tapping the title bar scrolls the content container back to the top.
        requireView().findViewById<ZYTitleBar>(R.id.mZYTitleBar).setOnClickListener {
            requireView().findViewById<NestedScrollView>(R.id.sv_container).scrollTo(0, 0)
        }
        // A complete source book shows `the_end`; otherwise it shows the unfinished description.
        requireView().findViewById<TextView>(R.id.tv_status).setText(
            if (mViewModel.isComplete) {
                R.string.the_end
            } else R.string.novel_unfinished_desc
        )
        requireView().findViewById<TextView>(R.id.tv_comment).setOnClickListener {
            // Opens comments for the source book (`mViewModel.bookId`), not for the recommended
            // item.
            DetailCommentFragment.show(mViewModel.bookId, false)
        }

        BEvent.firebaseScreenEvent("read_lastpage")
    }

    override fun handleMessage(msg: Message?) {
        when (msg?.what) {
            // a book was added to the bookshelf; obj holds its id
            222 -> {
                // Returns before touching any views when the fragment can't use them.
                if (isUnavailable()) {
                    return
                }
                val bookId = msg.obj.toString()
                // Only the id saved by this page's add button matches, so shelf additions from
                // elsewhere leave the button alone; a blank id is ignored.
                if (!bookId.isBlank() && mViewModel.addedBookId == bookId) {
                    requireView().findViewById<MaterialButton>(R.id.btn_add)
                        .setText(R.string.book_detail_have_added_bookshelf)
                    requireView().findViewById<MaterialButton>(R.id.btn_add).setEnabled(false)
                }
            }
            else -> super.handleMessage(msg)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the whole hosting activity instead of going back within it, and consumes
            // the key.
            getActivity()?.finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Binds the item at `position`, which must be below the list size; calls always start at 0 and
     * advance through the modulo in the "change" listener.
     */
    private fun bindItem(position: Int = 0) {
        val items = mViewModel.recommendItems
        if (items == null || items.isEmpty()) {
            return
        }

        // The read button stays hidden until its label and listener are set near the end of this
        // method.
        requireView().findViewById<MaterialButton>(R.id.btn_read).visibility =
            View.GONE
        val itemList = mViewModel.recommendItems
        if (itemList.isNullOrEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.cl_recommend_content).visibility =
                View.GONE
            return
        }
        requireView().findViewById<ConstraintLayout>(R.id.cl_recommend_content).visibility =
            View.VISIBLE
        val item = itemList[position]
        // Records which item is on screen in the view model.
        mViewModel.currentItem = item
        requireView().findViewById<TextView>(R.id.tv_change).setOnClickListener {
            // Each bind replaces the listener and captures its own position; with 3 items, index 2
            // goes to (2+1)%3 = 0. The event reports the item shown before the switch.
            bindItem((position + 1) % itemList.size)
            BEvent.firebaseEvent(
                "last_page_click",
                "try_another",
                item.book_id,
                item.book_name
            )
        }
            // The coupon block appears only for an unclaimed coupon, so at this point the claim
            // button is always reset to "claim now".
            if (item.has_coupon == 1 && !item.is_draw) {
                requireView().findViewById<ConstraintLayout>(R.id.cl_discount_coupon).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_discount)
                    .setText(getString(R.string.coupon_discount,item.coupon_discount))
                requireView().findViewById<TextView>(R.id.tv_date)
                    .setText(getString(R.string.validity_period,item.coupon_day))
                updateClaimButton(item.is_draw)
                requireView().findViewById<TextView>(R.id.tv_claim).setOnClickListener {
                    // Claims by `coupon_key` and writes the result back into the item. A later
                    // rebind of a claimed item therefore takes the else branch and hides the
                    // block.
                    mViewModel.checkSuccessful(item.coupon_key)
                        .observe(viewLifecycleOwner) { success ->
                            item.is_draw = success
                            updateClaimButton(success)
                            APP.showToast(if (success) R.string.claim_success else R.string.claim_failed)
                        }
                    BEvent.firebaseEvent(
                        "last_page_click",
                        "claim_coupon",
                        item.book_id,
                        item.book_name
                    )
                }
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.cl_discount_coupon).visibility =
                    View.GONE
            }
            ImageUtil.loadImage(
                requireView().findViewById<ImageView>(R.id.iv_cover),
                item.pic_url,
                R.drawable.store_item_book_default_cover
            )
            requireView().findViewById<TextView>(R.id.tv_book_name)
                .setText(item.book_name)
            // The score is halved for the rating bar; for example, a score of 7 shows 3.5.
            requireView().findViewById<AppCompatRatingBar>(R.id.rb_book).rating =
                item.score / 2F
            requireView().findViewById<TextView>(R.id.tv_chapter_count)
                .setText(getString(R.string.chapter_count,item.chapter_count))
            // Only the value "Y" marks a finished book; any other value hides the status label.
            if (item.complete_state == "Y") {
                requireView().findViewById<TextView>(R.id.tv_book_status).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_book_status)
                    .setText(" | " + getString(R.string.book_status_finished))
            } else {
                requireView().findViewById<TextView>(R.id.tv_book_status).visibility =
                    View.GONE
            }
            // The shelf lookup needs a numeric `book_id`; `toInt` throws `NumberFormatException`
            // otherwise.
            if (DBAdapter.getInstance().queryBookIDIsExist(
                    item.book_id.toInt()
                )
            ) {
                requireView().findViewById<MaterialButton>(R.id.btn_add)
                    .setText(getString(R.string.book_detail_have_added_bookshelf))
                requireView().findViewById<MaterialButton>(R.id.btn_add).setEnabled(false)
            } else {
                requireView().findViewById<MaterialButton>(R.id.btn_add)
                    .setText(getString(R.string.booklist_detail_add_bookshelf))
                requireView().findViewById<MaterialButton>(R.id.btn_add).setEnabled(true)
                requireView().findViewById<MaterialButton>(R.id.btn_add).setOnClickListener {
                    // Saved so the bookshelf message in `handleMessage` can disable this button
                    // once the add completes.
                    mViewModel.addedBookId = item.book_id
                    OnlineBookOpener.getInstance()
                        .openOrDownload(item.book_id, item.book_full_name, item.book_type, 0, "")
                    BEvent.firebaseEvent(
                        "last_page_click",
                        "add_bookshelf",
                        item.book_id,
                        item.book_name
                    )
                }
            }
            // Abstracts already cached in the view model are shown as stored; a miss loads the
            // text for this book id.
            val abstracts = mViewModel.bookNames
            if (abstracts.containsKey(item.book_id)) {
                requireView().findViewById<TextView>(R.id.tv_content).apply {
                    text = abstracts[item.book_id]
                }
            } else {
                mViewModel.loadBookName(item.book_id)
                    .observe(viewLifecycleOwner) {
                        // Single line breaks are doubled so paragraphs get a blank line between
                        // them; for example, "a\nb" becomes "a\n\nb". A null result clears the
                        // text.
                        requireView().findViewById<TextView>(R.id.tv_content)
                            .setText(
                                it?.replace(
                                    "\n", "\n\n"
                                )
                            )
                    }
            }
            // Shown again now that the item is bound; it was hidden at the start of this method.
            requireView().findViewById<MaterialButton>(R.id.btn_read).visibility =
                View.VISIBLE
            // The label depends on `isEbk3Book`, choosing "continue reading" over "read now".
            requireView().findViewById<MaterialButton>(R.id.btn_read)
                .setText(
                    getString(
                        if (item.isEbk3Book())
                            R.string.btn_continue_read else
                            R.string.book_detail_read_now
                    )
                )
            requireView().findViewById<MaterialButton>(R.id.btn_read)
                .setOnClickListener {
                    // The click event is keyed by the source book, and the recommended book's id
                    // travels in the extra map.
                    val extra = mapOf(
                        "type" to "last_chapter_read",
                        "bookId" to item.book_id
                    )
                    BEvent.iEvent(
                        "click",
                        mViewModel.bookId,
                        extra
                    )
                    // Opens the recommended book with `FromPageParam` naming the source book it
                    // came from.
                    OnlineBookOpener.getInstance()
                        .openBookFromPage(
                            item.book_id,
                            item.book_full_name,
                            item.book_type,
                            0,
                            FromPageParam(
                                "none",
                                "none",
                                mViewModel.bookId
                            )
                        )
                    BEvent.firebaseEvent(
                        "last_page_click",
                        "continue_reading",
                        item.book_id,
                        item.book_name
                    )
                    // The activity closes after the book is opened, so this page does not stay
                    // behind the reader.
                    getActivity()?.finish()
                }
    }

    /**
     * A claimed coupon shows "claimed" with the control disabled; otherwise it shows "claim now"
     * and accepts taps.
     */
    private fun updateClaimButton(draw: Boolean) {
        if (draw) {
            requireView().findViewById<TextView>(R.id.tv_claim).setText(getString(R.string.claimed))
            requireView().findViewById<TextView>(R.id.tv_claim).setEnabled(false)
        } else {
            requireView().findViewById<TextView>(R.id.tv_claim).setText(getString(R.string.claim_now))
            requireView().findViewById<TextView>(R.id.tv_claim).setEnabled(true)
        }
    }
}
