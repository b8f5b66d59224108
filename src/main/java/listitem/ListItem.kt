package listitem

import android.graphics.drawable.Drawable

/**
 * One row of a bottom list (BottomListDialog): the id handed to the item click, the icon at its
 * start and its text.
 */
interface ListItem {

    fun id(): Long

    fun icon(): Drawable?

    fun title(): CharSequence?
}
