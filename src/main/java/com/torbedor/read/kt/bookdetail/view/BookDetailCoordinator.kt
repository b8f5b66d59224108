/*
 * Decides on each touch-down whether the bottom ViewPager2 may take swipe input. Views are
 * registered in groups keyed by id, and currId picks the group checked. A press landing on a
 * registered view tagged item_view_pager2 or item_tab_bar disables paging until the finger lifts
 * or the gesture is cancelled. The top view must be the first child and the ViewPager2 the second.
 */
package com.torbedor.read.kt.bookdetail.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import com.torbedor.read.R

class BookDetailCoordinator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    lateinit var viewBottom: ViewPager2

    lateinit var pagerInput: View
    lateinit var viewTop: View

    // 存储不同 ID 对应的 View Set
    private val viewsByGroup = mutableMapOf<String, MutableSet<View>>()
    var currId: String = ""

    /**
     * Keeps one view per tag value in a group, so re-registering a recycled item replaces its old
     * view; untagged views share the null tag and replace each other.
     */
    fun registerView(view: View, id: String) {
        val group = viewsByGroup.getOrPut(id) { mutableSetOf() }
        // 移除相同 tag 的旧 View，再添加到对应的 Set 中
        val it = group.iterator()
        while (it.hasNext()) {
            val v = it.next()
            if (view.getTag(R.id.book_detail_item_view_tag) == v.getTag(R.id.book_detail_item_view_tag)) {
                it.remove()
                break
            }
        }
        group.add(view)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewTop = getChildAt(0)
        viewBottom = getChildAt(1) as ViewPager2
        pagerInput = viewBottom
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                handleActionDown(ev)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 当用户释放手指或事件取消时，启用滑动功能
                viewBottom.isUserInputEnabled = true
            }
        }
        // The event is always passed on; paging is only toggled, never consumed here.
        return super.dispatchTouchEvent(ev)
    }

    private fun handleActionDown(event: MotionEvent) {
        val views = viewsByGroup[currId]
        // Re-enabled first so each gesture starts with paging allowed.
        viewBottom.isUserInputEnabled = true
        if (views != null) {
            for (view in views) {
                if (isTouchInside(view, event)) {
                    if(view.getTag(R.id.book_detail_item_view_tag) == "item_view_pager2" ||
                        view.getTag(R.id.book_detail_item_view_tag) == "item_tab_bar"){
                        // 捕获到事件后，禁用滑动事件
                        viewBottom.isUserInputEnabled = false
                    }
                    // Only the first registered view under the finger, in insertion order,
                    // decides; later overlapping views are skipped.
                    return
                }
            }
        }
    }

    /**
     * Uses screen coordinates on both sides, so nesting depth doesn't matter. Left and right edges
     * count as inside, top and bottom do not: top 100, height 50 matches raw Y strictly between
     * 100 and 150.
     */
    private fun isTouchInside(view: View, event: MotionEvent): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + view.width
        val bottom = top + view.height
        val touchX = event.rawX
        val touchY = event.rawY
        return (touchX >= left && touchX <= right) && (touchY > top && touchY < bottom)
    }
}
