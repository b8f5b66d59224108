/*
 * Mirrors BookPatchView for the horizontal patch layout, with llAdCard as the rounded container.
 * Inflation, corner clipping, title bolding and theming happen in init. Taps on the root and calls
 * to performAction both end in ctaButton.performClick, so ctaButton's own listener handles every
 * click path.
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
import com.torbedor.read.databinding.LayoutAdPagePatchHorizontalBinding
import theme.ReadingTheme

class ReadPatchView(context: Context) : NativeRenderer(context) {

    var binding: LayoutAdPagePatchHorizontalBinding? = null

    init {
        binding = LayoutAdPagePatchHorizontalBinding.inflate(LayoutInflater.from(context), null, false)
        // Rounds the container's corners by 20dp
        binding?.llAdCard?.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The radius is converted from 20dp on every outline request, and the size comes
                // from the view at that moment.
                outline.setRoundRect(0, 0, view.width, view.height, Util.dipToPixel3(context, 20f))
            }
        }
        binding?.llAdCard?.clipToOutline = true
        binding?.titleTextView?.paint?.isFakeBoldText = true
        binding?.root?.setOnClickListener {
            binding?.ctaButton?.performClick()
        }
        // Theming runs last in init, after the binding exists; a later call repaints it from the
        // current ReadingTheme colors.
        applyTheme()
    }

    override fun applyTheme() {
        val backgroundReading = ReadingTheme.backgroundColor()
        val maintread = ReadingTheme.textColor()
        binding?.titleTextView?.setTextColor(ThemeColorUtils.withAlpha(maintread, 0.65f))
        binding?.bodyTextView?.setTextColor(maintread)
        // The card background is the reading background passed through Util.addColor with 15, not
        // the plain page color.
        binding?.llAdCard?.setBackgroundColor(Util.addColor(backgroundReading, 15))
    }

    override fun performAction() {
        binding?.ctaButton?.performClick()
    }

    override fun contentView(): View? {
        return binding?.root
    }

}
