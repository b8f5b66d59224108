package colorutil

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import com.torbedor.iReader.tools.Util

/**
 * Colors of the reader's panels, made from the reading theme's colors.
 */
object ColorUtil {

    /**
     * The color written in hex ("#RRGGBB", "AARRGGBB" or "RRGGBB") with its alpha replaced by the
     * two hex digits of alpha; "FF" gives the opaque color, "00" the fully transparent one.
     */
    @JvmStatic
    fun parseColorWithAlpha(color: String, alpha: String): Int {
        return Color.parseColor("#" + Util.colorChangeAlpha(color, alpha))
    }

    /**
     * The color seen when overlay is drawn over background.
     */
    @JvmStatic
    fun blendColor(background: Int, overlay: Int): Int {
        return ColorUtils.compositeColors(overlay, background)
    }
}
