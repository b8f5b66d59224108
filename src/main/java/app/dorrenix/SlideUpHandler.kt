/*
 * Detects a mostly vertical upward swipe from the touch events it is given, and on release shows a
 * snackbar hint. A counter in the "reader" MMKV store caps how many times the hint appears.
 */
package app.dorrenix

import ui.SnackbarToast

import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import com.google.android.material.snackbar.Snackbar
import com.tencent.mmkv.MMKV
import com.torbedor.iReader.app.APP
import com.torbedor.read.R

import kotlin.math.abs

class SlideUpHandler(val root: FrameLayout) {

    /**
     * Set and cleared by the snackbar callback, so a hint is never stacked on one that is already
     * visible.
     */
    var toastShown: Boolean = false
    var slideUpDetected = false
    var downPoint: PointF = PointF()
    var touchSlop = ViewConfiguration.get(APP.getAppContext()).scaledTouchSlop

    fun onTouch(v: View, event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                slideUpDetected = false
                downPoint = PointF(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> {
                // Cleared on every move, so only the latest move position decides the swipe.
                slideUpDetected = false
                val dy = event.y - downPoint.y
                // E.g. down at (100,500), move to (110,480), slop 16: dy is -20, below -16, and 20
                // exceeds the 10 sideways, so it counts as upward.
                if (dy < -touchSlop && abs(dy) > abs(event.x - downPoint.x)) {
                    // 向上滑动
                    slideUpDetected = true
                }
            }
            MotionEvent.ACTION_UP -> {
                if (slideUpDetected) {
                    val mmkv = MMKV.mmkvWithID("reader")
                    val slideTimes = mmkv?.decodeInt("KEY_READER_SHOW_TOAST_WHEN_SLIDE_UP_IN")
                            ?: 3
                    if (!toastShown && slideTimes < 3) {
                        SnackbarToast.show(
                                root,
                                APP.getString(R.string.toast_slide_up_in_reader),
                                object : Snackbar.Callback() {
                                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                                        toastShown = false
                                    }

                                    override fun onShown(sb: Snackbar?) {
                                        toastShown = true
                                    }
                                })
                        // Each shown hint adds one, so the hint stops once the stored count
                        // reaches 3.
                        mmkv?.encode("KEY_READER_SHOW_TOAST_WHEN_SLIDE_UP_IN", slideTimes + 1)
                    }
                }
                // Reset on release so the next gesture starts clean.
                slideUpDetected = false
            }
        }
    }

}
