package textstyle

import android.widget.TextView

/**
 * Makes a popup title bold the way ZYTitleBar bolds its centre title: with the fake-bold paint
 * flag, so the text keeps its font.
 */
fun boldTitle(view: TextView) {
    view.paint.isFakeBoldText = true
    view.invalidate()
}
