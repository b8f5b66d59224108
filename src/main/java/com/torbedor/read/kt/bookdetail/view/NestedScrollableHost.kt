package com.torbedor.read.kt.bookdetail.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_VERTICAL
import kotlin.math.abs

class NestedScrollableHost : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var touchSlop = 0
    private var lastX = 0f
    private var lastY = 0f
    // 子视图无法继续滚动时，是否允许父布局接管滑动
    var canScrollOut = false
    /**
     * 尝试解决滑动冲突 sliding conflict problems
     *
     * In order to achieve proper scrolling by gesture, a container view which wraps the nested scrolling child view
     * (NestedScrollableHost) is needed.
     * This view controls whether or not its ancestors are allowed to steal touch events.
     * When the system is deciding if an ancestor will steal the touch event (usually because the user has dragged her
     * finger over a threshold distance),
     * it calls [android.view.ViewParent.requestDisallowInterceptTouchEvent].
     * If the value is true, the ancestors won't steal the event, if the value is false, the ancestors can steal the
     * event.
     * The logic in this class simply decides if the user is scrolling horizontally or vertically and
     * set requestDisallowInterceptTouchEvent accordingly.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleTouch(e)
        return super.onInterceptTouchEvent(e)
    }

    /**
     * Nothing happens without an ancestor ViewPager2, or when the child cannot scroll either way
     * along the pager's axis.
     */
    private fun handleTouch(event: MotionEvent) {
        val parentViewPager: ViewPager2? = getParentViewPager() // 获取父滑动vp
        val orientation: Int? = parentViewPager?.orientation
        if (orientation == null) {
            return
        }
        // 子视图在该方向上两侧都不能滚动时不处理
        if (!canScrollInDirection(orientation, -1f) && !canScrollInDirection(orientation, 1f)) {
            return
        }

        if (event.action == MotionEvent.ACTION_DOWN) {
            lastX = event.x
            lastY = event.y
            // The gesture is claimed on down so the parent cannot intercept before the drag
            // direction is known.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            val dx: Float = event.x - lastX
            val dy: Float = event.y - lastY
            val isVpHorizontal = orientation == ORIENTATION_HORIZONTAL
            val absDx = abs(dx)
            val absDy = abs(dy)
            // touchSlop is never assigned here, so any nonzero movement passes this check.
            if (absDx > touchSlop || absDy > touchSlop) {
                // On a horizontal pager with dx 10 and dy 20, 20 is more than 15, so the drag
                // counts as cross-axis and the parent may intercept. With dx 10 and dy 12, the
                // drag is treated as along the pager's axis.
                if (isVpHorizontal == (absDy > absDx * 1.5)) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Only the finger movement along the pager's axis decides whether the child
                    // still scrolls.
                    if (canScrollInDirection(orientation, (if (isVpHorizontal) dx else dy))) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        // 子视图已滚动到边缘：仅在 canScrollOut 为 true 时允许父布局拦截
                        parent.requestDisallowInterceptTouchEvent(!canScrollOut)
                    }
                }
            }
        }
    }

    /**
     * The nearest ViewPager2 is found through any number of ancestors, not only the direct parent.
     */
    private fun getParentViewPager(): ViewPager2? {
        var output = parent
        while (output != null && output !is ViewPager2) {
            output = output.parent
        }
        return output as? ViewPager2
    }

    /**
     * 检测子视图在父 ViewPager2 的方向上能否按给定方向滚动
     *
     * orientation：水平为0/垂直为1
     * direction：手指位移，检测的滚动方向与其符号相反
     */
    private fun canScrollInDirection(orientation: Int, direction: Float): Boolean {
        return when (orientation) {
            ORIENTATION_VERTICAL -> {
                // Finger movement is opposite to scroll direction. A downward drag (positive)
                // checks canScrollVertically(-1), that is, toward the top.
                getChild()?.canScrollVertically(-Math.signum(direction).toInt()) ?: false
            }

            ORIENTATION_HORIZONTAL -> {
                getChild()?.canScrollHorizontally(-Math.signum(direction).toInt()) ?: false
            }

            else -> {
                // ViewPager2 defines only horizontal and vertical orientations.
                throw IllegalArgumentException()
            }
        }
    }

    /**
     * Only the first child is checked for scrollability.
     */
    private fun getChild(): View? {
        return if (childCount > 0) {
            getChildAt(0)
        } else null
    }
}
