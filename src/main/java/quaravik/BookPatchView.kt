/*
 * Builds a rounded, reading-themed card for NativeRenderer from the vertical patch layout. The
 * init block inflates the binding without a parent, clips rlAdCard to rounded corners, bolds the
 * title, sends taps on the root to ctaButton, then colors everything through applyTheme.
 * contentView hands out that same root.
 */
package quaravik

import ad.readbottom.NativeRenderer
import android.content.Context
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import com.torbedor.iReader.tools.ThemeColorUtils
import com.torbedor.iReader.tools.Util
import com.torbedor.read.databinding.LayoutAdPagePatchVerticalBinding
import theme.ReadingTheme

class BookPatchView(context: Context?) : NativeRenderer(context) {

    var binding: LayoutAdPagePatchVerticalBinding? = null

    init {
        binding = LayoutAdPagePatchVerticalBinding.inflate(LayoutInflater.from(context), null, false)
        // Rounds the container's corners by 20dp
        binding?.rlAdCard?.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Width, height and the dp-to-pixel radius are read on each outline query, so the
                // corners follow the card's current laid-out size.
                outline.setRoundRect(0, 0, view.width, view.height, Util.dipToPixel3(context, 20f))
            }
        }
        // Without this the outline only shapes shadows; with it, the background and children are
        // cut to the rounded corners.
        binding?.rlAdCard?.clipToOutline = true
        binding?.titleTextView?.paint?.isFakeBoldText = true
        binding?.root?.setOnClickListener { binding?.ctaButton?.performClick() }
        applyTheme()
    }

    override fun applyTheme() {
        val backgroundReading = ReadingTheme.backgroundColor()
        val maintread = ReadingTheme.textColor()
        // The title is the reading text color at 65% alpha, and the body uses it at full strength.
        binding?.titleTextView?.setTextColor(ThemeColorUtils.withAlpha(maintread, 0.65f))
        binding?.bodyTextView?.setTextColor(maintread)
        binding?.rlAdCard?.setBackgroundColor(Util.addColor(backgroundReading, 15))
    }

    override fun performAction() {
       binding?.ctaButton?.performClick()
    }

    override fun contentView(): View? {
        return binding?.root
    }

}
