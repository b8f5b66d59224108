/*
 * Keeps a ViewPager in step with tab selection and swaps the tab label between unselected and
 * selected styles. The pager is held weakly, so a collected pager only stops the paging while the
 * restyling still runs.
 */
package tab

import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.torbedor.read.R
import java.lang.ref.WeakReference
import kotlin.math.abs

class TabSelectionListener(viewPager: ViewPager) : TabLayout.OnTabSelectedListener {
    /**
     * Weak so the listener does not keep the pager alive.
     */
    var pagerRef: WeakReference<ViewPager?>? = null

    init {
        pagerRef = WeakReference(viewPager)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        pagerRef?.get()?.let {
            // Only neighbouring pages scroll smoothly
            if (abs(it.currentItem - tab.position) == 1) {
                it.setCurrentItem(tab.position, true)
            } else {
                it.setCurrentItem(tab.position, false)
            }
        }
        // The custom view must be the ViewGroup set by TabLayoutHelper.fillTabs; a tab without one
        // fails the cast.
        setTabTextStyle(tab.customView as ViewGroup, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        setTabTextStyle(tab.customView as ViewGroup, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    /**
     * Restyles the first child, the label placed there by fillTabs.
     */
    fun setTabTextStyle(view: ViewGroup, isSelected: Boolean) {
        val textView = view.getChildAt(0) as TextView
        androidx.core.widget.TextViewCompat.setTextAppearance(
            textView,
            if (!isSelected) R.style.HomePageTextViewTabStyle else R.style.HomePageTextViewTabStyleSelected
        )
    }
}
