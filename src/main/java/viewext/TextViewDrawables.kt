package viewext

import android.graphics.drawable.Drawable
import android.widget.TextView

/**
 * The start and end compound drawables of a TextView (its icon before and after the text), read
 * and replaced without touching the top and bottom ones.
 */
object TextViewDrawables {

    @JvmStatic
    fun getStartDrawable(textView: TextView): Drawable? {
        return textView.compoundDrawablesRelative[0]
    }

    @JvmStatic
    fun getEndDrawable(textView: TextView): Drawable? {
        return textView.compoundDrawablesRelative[2]
    }

    /**
     * A drawable without bounds is shown at its intrinsic size; null removes the start icon.
     */
    @JvmStatic
    fun setStartDrawable(textView: TextView, drawable: Drawable?) {
        val drawables = textView.compoundDrawablesRelative
        textView.setCompoundDrawablesRelative(withBounds(drawable), drawables[1], drawables[2], drawables[3])
    }

    @JvmStatic
    fun setEndDrawable(textView: TextView, drawable: Drawable?) {
        val drawables = textView.compoundDrawablesRelative
        textView.setCompoundDrawablesRelative(drawables[0], drawables[1], withBounds(drawable), drawables[3])
    }

    private fun withBounds(drawable: Drawable?): Drawable? {
        if (drawable != null && drawable.bounds.isEmpty) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
        return drawable
    }
}
