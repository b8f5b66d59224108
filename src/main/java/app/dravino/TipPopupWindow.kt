/*
 * A full-width tip popup that shows one text and places itself above or below an anchor view. The
 * constructor chooses the text and inflates the layout. show picks the vertical position and
 * switches the arrow background depending on which half of the screen the anchor sits in.
 */
package app.dravino

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.TipTextPopupWindowLayoutBinding

class TipPopupWindow   constructor( val context: Context,
                                        val text: String? = null,
                                        val strId: Int = 0,
                                        val spanned: Spanned? = null) : PopupWindow(){
   var binding:TipTextPopupWindowLayoutBinding
    init {
            width = DeviceInfor.DisplayWidth()
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            isFocusable = true
            isOutsideTouchable = true
            isTouchable = true
            setBackgroundDrawable(ColorDrawable(0))
            // Any touch dismisses the popup; returning false lets the touch go on to its normal
            // handling.
            setTouchInterceptor { _, _ ->
                dismiss()
                false
            }

            binding = TipTextPopupWindowLayoutBinding.inflate(LayoutInflater.from(context),null,false)
            // Fails fast with a Throwable when no text, string id or spanned text is given.
            when {
                text == null || text.isBlank() -> {
                    if (strId == 0 && spanned == null) throw Throwable("null tip ")
                }
            }
            // Precedence is non-null text, then strId, then spanned.
            binding.tipTextId.text = if (text != null) {
                text
            } else if (strId != 0) {
                APP.getString(strId)
            } else {
                spanned
            }
            setContentView(binding.root)
    }

    companion object {
        const val MODE_ARROW = 1
    }

    private fun measureContentHeight(): Int {
        // Measures at the popup's fixed width with a height spec of 0, which is UNSPECIFIED, so
        // the content takes its natural height.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), 0)
        return contentView.getMeasuredHeight()
    }

    fun show(anchor: View, mode: Int = MODE_ARROW) {
        // LEFT|TOP gravity makes the offsets absolute; x is always 0 because the popup spans the
        // display width.
        showAtLocation(anchor, Gravity.LEFT or Gravity.TOP, computeX(mode), computeY(anchor, mode))
    }

    private fun isInLowerHalf(anchor: View): Boolean {
        val loc = IntArray(2)
        anchor.getLocationOnScreen(loc)
        // Compares the anchor's top on screen with half the display height.
        return loc[1] > (DeviceInfor.DisplayHeight() / 2)
    }

    private fun computeX(mode: Int): Int = 0

    private fun computeY(anchor: View, mode: Int): Int {
        var y = 0
        if (mode == MODE_ARROW) {
            val loc = IntArray(2)
            anchor.getLocationInWindow(loc)
            // Example: an anchor at window y 1500 on a 2000-pixel display, with content height
            // 200, puts the popup at y 1300, ending at the anchor's top. In the upper half, the
            // popup starts at the anchor's bottom with the up-arrow background and extra top
            // padding.
            if (isInLowerHalf(anchor)) {
                binding.tipTextId.setBackground(ContextCompat.getDrawable(context,R.drawable.tip_back_arrow_down_center))
                y = loc[1] - measureContentHeight()
            } else {
                binding.tipTextId.setBackground(ContextCompat.getDrawable(context,R.drawable.tip_back_arrow_up_center))
                binding.tipTextId.setPadding(binding.tipTextId.getPaddingLeft(), Util.dipToPixel(context,18), binding.tipTextId.getPaddingRight(), Util.dipToPixel(context,10))
                val lp = binding.tipRootView.getLayoutParams() as ViewGroup.MarginLayoutParams
                lp.topMargin = Util.dipToPixel(context, 13)
                y = loc[1] + anchor.getMeasuredHeight()
            }
        }
        return y
    }
}
