/*
 * Links two ViewPager2 pagers so that a user drag on either one is replayed on the other as a fake
 * drag, using scroll events from each pager's internal RecyclerView. Header deltas reach the
 * fragments pager divided by viewModel.ratio, and fragments deltas reach the header multiplied by
 * it. Each side forwards deltas only between its DRAGGING and IDLE states, and reaching IDLE ends
 * the fake drag it was driving. bind must run before any scroll, because the listeners read the
 * lateinit fields it sets.
 */
package com.torbedor.read.kt.bookdetail

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.torbedor.read.kt.bookdetail.viewmodel.BookDetailViewModel
import kotlin.math.abs

class VPScrollLinkage {
    private lateinit var vpHeader: ViewPager2
    private lateinit var vpFragments: ViewPager2
    private lateinit var viewModel: BookDetailViewModel
    private var isHeaderScrolling: Boolean = false
    private var isFragmentsScrolling: Boolean = false
    /**
     * Any non-zero dx passes the abs(dx) >= 1 check.
     */
    private val threshold = 1
    fun bind(vpHeader: ViewPager2, vpFragments: ViewPager2, viewModel: BookDetailViewModel) {
        this.vpHeader = vpHeader
        this.vpFragments = vpFragments
        this.viewModel = viewModel
        // A ViewPager2's first child is the RecyclerView that holds its pages. Removing each
        // listener before adding it stops repeated bind calls from registering the same listener
        // twice.
        val rvHeader = vpHeader.getChildAt(0) as RecyclerView
        rvHeader.removeOnScrollListener(rvHeaderScrollListener)
        rvHeader.addOnScrollListener(rvHeaderScrollListener)
        val rvFragments = vpFragments.getChildAt(0) as RecyclerView
        rvFragments.removeOnScrollListener(rvFragmentsScrollListener)
        rvFragments.addOnScrollListener(rvFragmentsScrollListener)
    }

    private val rvHeaderScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                this@VPScrollLinkage.isHeaderScrolling = true
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                this@VPScrollLinkage.isHeaderScrolling = false
            }
            // Ending the fake drag first lets the fragments pager settle. The posted page sync
            // runs later and is dropped if a new fake drag has started by then.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                this@VPScrollLinkage.vpFragments.endFakeDrag()
                // once settled, move the fragments pager to the header's page
                this@VPScrollLinkage.vpFragments.post {
                    if (!this@VPScrollLinkage.vpFragments.isFakeDragging) {
                        this@VPScrollLinkage.vpFragments.setCurrentItem(this@VPScrollLinkage.vpHeader.currentItem)
                    }
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (this@VPScrollLinkage.isHeaderScrolling && abs(dx) >= threshold) {
                // beginFakeDrag does nothing while a fake drag is already running. For example,
                // with ratio 2, a header dx of 10 becomes fakeDragBy(-5) on the fragments pager.
                this@VPScrollLinkage.vpFragments.beginFakeDrag()
                this@VPScrollLinkage.vpFragments.fakeDragBy(-dx * (1 / this@VPScrollLinkage.viewModel.ratio))
            }
        }
    }

    private val rvFragmentsScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                this@VPScrollLinkage.isFragmentsScrolling = true
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                this@VPScrollLinkage.isFragmentsScrolling = false
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                this@VPScrollLinkage.vpHeader.endFakeDrag()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (this@VPScrollLinkage.isFragmentsScrolling && abs(dx) >= threshold) {
                this@VPScrollLinkage.vpHeader.beginFakeDrag()
                // For example, with ratio 2, a fragments dx of 10 becomes fakeDragBy(-20) on the
                // header.
                this@VPScrollLinkage.vpHeader.fakeDragBy(-dx * this@VPScrollLinkage.viewModel.ratio)
            }
        }
    }
}
