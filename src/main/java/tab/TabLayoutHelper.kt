/*
 * Fills a TabLayout with one custom tab view per string and links it two ways with a ViewPager.
 * fillTabs inflates the tab layout, puts the label in its first child and applies the unselected
 * style. bind adds a TabSelectionListener that moves the pager and restyles the tabs, plus the
 * library listener that moves tabs when pages change.
 */
package tab

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.torbedor.read.R

object TabLayoutHelper {

    @JvmStatic
    fun fillTabs(
        context: Context,
        tabLayout: TabLayout?,
        data: List<String>?,
        tabWidth: Int,
        textSize: Int,
        isFixed: Boolean
    ) {
        // A null or empty list, or no layout, returns without clearing the existing tabs.
        if (data == null || data.isEmpty() || tabLayout == null) {
            return
        }
        // Clearing first lets the method be called again without stacking duplicate tabs.
        tabLayout.removeAllTabs()

        val paint = Paint()
        paint.textSize = textSize.toFloat()
        var maxWidth = 0
        for (str in data) {
            val textWidth = paint.measureText(str)
            if (textWidth > maxWidth) {
                maxWidth = textWidth.toInt()
            }
        }
        if (isFixed) {
            tabLayout.tabMode = TabLayout.MODE_FIXED
        }else{
            tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        }
        for (index in data.indices) {
            val tab = tabLayout.newTab()
            // The tab's view is passed as parent only for layout params; the inflated view is not
            // attached to it.
            tab.customView = LayoutInflater.from(context).inflate(R.layout.home_page_view_tab_view, tab.view, false).run {
                val linearLayout = this as LinearLayout
                // The first child must be a TextView; TabSelectionListener relies on the same
                // layout when restyling.
                val textView = linearLayout.getChildAt(0) as TextView
                textView.text = data[index]

                androidx.core.widget.TextViewCompat.setTextAppearance(
                    textView,
                    R.style.HomePageTextViewTabStyle
                )
                linearLayout
            }
            tabLayout.addTab(tab)
        }
    }

    @JvmStatic
    fun bind(tabLayout: TabLayout, viewPager: ViewPager) {
        tabLayout.addOnTabSelectedListener(TabSelectionListener(viewPager))
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
    }
}
