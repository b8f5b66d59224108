/*
 * Shows a book's trial text in a RecyclerView and adds a pull-past-the-end gesture that opens the
 * reader. The adapter owns the item list, and its nested InnerRecyclerView watches touch moves.
 * When the list cannot scroll further down, InnerRecyclerView asks the adapter to append a hint
 * row (type 18) and a spacer row (type 19). While those rows are visible, upward drags are damped,
 * and lifting the finger with the spacer visible calls the fragment's enterReading. A downward
 * drag, a finger release or the end of a nested scroll removes the two rows again, and each append
 * or removal calls the detail fragment's notifyTrialChanged.
 */
package com.torbedor.read.kt.bookdetail.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.bookdetail.model.BookModelItemThresholdText
import com.torbedor.read.kt.bookdetail.model.BookModelItemTrialContent
import com.torbedor.read.kt.bookdetail.model.IBookModelItem

import app.reader.session.EventTracker

import kotlin.math.abs

import util.DensityUtil

class VPItemTrialContentAdapter(val context: Context, val fragment: BookDetailItemFragment) : RecyclerView.Adapter<BaseRVHolder>() {

  val viewModel = fragment.getViewModel()
  var items = mutableListOf<IBookModelItem>()
  /**
   * Set by onCreateViewHolder when it builds the type-18 row, so updateHintText can change its
   * text without a rebind.
   */
  var hintView : TextView? = null
  var spacerView : View? = null

  /**
   * Needs a VPItemTrialContentAdapter, because getRealAdapter throws IllegalArgumentException
   * otherwise. It also needs a LinearLayoutManager, because getLastVisibleItemType casts to it.
   */
  class InnerRecyclerView(context: Context) : RecyclerView(context) {

    // damping applied to the pull distance once the threshold items are visible
    private val scrollFactor = 0.01f
    /**
     * Upward moves no larger than this are pinned to lastY in adjustLocation, so small jitter does
     * not move the list at the threshold.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var lastY = 0f
    private var lastX = 0f

    private fun getRealAdapter() : VPItemTrialContentAdapter {
      if (adapter !is VPItemTrialContentAdapter) {
        throw IllegalArgumentException("ViewPagerItemTrialContentAdapter.InnerRecyclerView's adapter must be instance of ViewPagerItemTrialContentAdapter!")
      }
      return adapter as VPItemTrialContentAdapter
    }

    /**
     * Switches between the pull and release prompts depending on whether the last visible row is
     * the hint (18) or the spacer (19); any other type leaves the text unchanged.
     */
    private fun updateHintText() {
      when (getLastVisibleItemType()) {
        18 -> {
          getRealAdapter().hintView?.text = APP.getString(R.string.pull_to_enter_read)
        }
        19 -> {
          getRealAdapter().hintView?.text = APP.getString(R.string.release_to_enter_read)
        }
      }
    }

    /**
     * Rewrites the event's y so RecyclerView sees only 1% of the finger's upward travel. Example:
     * lastY 500 and distanceY 40, above touchSlop, gives y = 500 - 0.4 = 499.6. A move within
     * touchSlop is pinned to lastY, so the list does not move.
     */
    private fun adjustLocation(e: MotionEvent, distanceY: Float, ev: MotionEvent) {
      if (distanceY > touchSlop) {
        val y = lastY - distanceY * scrollFactor
        ev.setLocation(e.getX(), y)
      } else {
        ev.setLocation(e.getX(), lastY)
      }
    }

    /**
     * Returns -1 when the last visible position is 0 or there is none.
     */
    private fun getLastVisibleItemType() : Int {
      val position = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
      if (position > 0) {
        return getRealAdapter().getItemViewType(position)
      }
      return -1
    }

    private fun isAtThreshold() : Boolean {
      val type = getLastVisibleItemType()
      return type == 18 || type == 19
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean {
      e?.let {
        when (it.action) {
          MotionEvent.ACTION_DOWN -> {
            this.lastX = it.x
            this.lastY = it.y
          }
          MotionEvent.ACTION_MOVE -> {
            // appendEndOfTrial only appends when the last item has type 14, so calling it on every
            // move at the bottom adds the rows just once.
            if (!canScrollVertically(1)) {
              getRealAdapter().appendEndOfTrial()
            }
            updateHintText()
            // A positive distanceY means the finger moved up. Only moves that are more vertical
            // than horizontal are handled.
            val distanceY = lastY - it.y
            if (abs(distanceY) > abs(lastX - it.x)) {
              if (distanceY > 0) {
                if (isAtThreshold()) {
                  adjustLocation(it, distanceY, it)
                }
              } else {
                // Dragging back down drops the hint and spacer rows.
                getRealAdapter().removeTrailingItems()
              }
            }
            // Stored after adjustLocation, so lastY holds the damped y rather than the raw finger
            // position.
            this.lastX = it.x
            this.lastY = it.y
          }
          MotionEvent.ACTION_UP -> {
            // A release with the spacer row visible counts as a completed pull.
            if (getLastVisibleItemType() == 19) {
              getRealAdapter().fragment.enterReading()
            }
            getRealAdapter().removeTrailingItems()
          }
        }
      }
      // The possibly rewritten event still goes to RecyclerView, which performs the actual scroll.
      return super.onTouchEvent(e)
    }

    /**
     * Also clears the appended rows when a nested scroll, such as a fling, ends.
     */
    override fun stopNestedScroll(type: Int) {
      super.stopNestedScroll(type)
      getRealAdapter().removeTrailingItems()
    }
  }

  override fun getItemCount() = items.size

  /**
   * Returns -1 for positions outside the list.
   */
  override fun getItemViewType(position: Int) =
    if (position in items.indices) items[position].getType() else -1

  /**
   * Types 18 and 19 are built in code and kept in hintView and spacerView; every other type
   * inflates the trial content layout.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
    val inflater = LayoutInflater.from(context)
    val view = when (viewType) {
      18 -> {
        TextView(context).apply {
          layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
          setPadding(DensityUtil.dp2px(15), 0, DensityUtil.dp2px(15), DensityUtil.dp2px(30))
          setTextColor(APP.getResColor(R.color.font_gray_999))
          textSize = 12f
          setText(R.string.pull_to_enter_read)
          gravity = Gravity.CENTER
          hintView = this
        }
      }
      19 -> {
        View(context).apply {
          layoutParams = RecyclerView.LayoutParams(-1, DensityUtil.dp2px(30))
          spacerView = this
        }
      }
      else -> {
        inflater.inflate(R.layout.book_detail_item_trial_content, parent, false)
      }
    }
    return BaseRVHolder.create(context, view)
  }

  /**
   * Keeps the passed list itself, so later appends and removals change the caller's list.
   */
  fun updateItems(items: MutableList<IBookModelItem>) {
    this.items = items
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
    if (position >= items.size) return
    val item = items[position]
    when (item) {
      is BookModelItemTrialContent -> bindTrialContent(holder, item)
      is BookModelItemThresholdText -> bindThresholdText(holder, item)
    }
  }

  private fun bindThresholdText(holder: BaseRVHolder, item: BookModelItemThresholdText) {
    (holder.itemView as TextView).text = item.getText()
  }

  /**
   * Sends a text_preview event every time a content row is bound, including rebinds while
   * scrolling.
   */
  private fun bindTrialContent(holder: BaseRVHolder, item: BookModelItemTrialContent) {
    holder.setText(R.id.tv_content, item.getContent())
    EventTracker.track("text_preview", "book_id", fragment.getViewModel().getBookId(), "book_name",
      fragment.getViewModel().getBookDetail()?.getName())
  }

  /**
   * When the last item has type 18 or 19, removes the last two items, since the hint and spacer
   * are appended together. The range notification starts at the new size, which was the hint row's
   * index. Example: 5 items plus 2 appended leaves 5 and notifies positions 5 and 6.
   */
  @Synchronized
  private fun removeTrailingItems(notify: Boolean = true) {
    if (items.size <= 0) return
    val type = items.last().getType()
    if (type == 18 || type == 19) {
      items.removeLast()
      items.removeLast()
      fragment.getDetailFragment()?.notifyTrialChanged(true)
      if (notify) {
        notifyItemRangeRemoved(items.size, 2)
      } else {
        notifyDataSetChanged()
      }
    }
  }

  @Synchronized
  private fun appendEndOfTrial(): Int {
    if (items.isEmpty() || items.last().getType() != 14) return 0
    items.add(BookModelItemThresholdText(APP.getString(R.string.pull_to_enter_read)))
    // trailing spacer; releasing while it is visible enters the reader
    items.add(object : IBookModelItem {
      override fun getType(): Int = 19
    })
    fragment.getDetailFragment()?.notifyTrialChanged(true)
    notifyItemRangeInserted(items.lastIndex - 1, 2)
    return 1
  }
}
