package ad.readbottom

import android.content.Context
import android.view.View

/**
 * Draws a native ad on a reader page: the view to attach, its colours from the reading theme,
 * and the ad's action when the page is tapped.
 */
abstract class NativeRenderer(val context: Context?) {

    abstract fun contentView(): View?

    abstract fun applyTheme()

    abstract fun performAction()
}
