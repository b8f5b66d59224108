/*
 * Hosts a screen where a tab row drives a two-way-free pager of invite pages. The tabs come from a
 * string array resource. Selecting a tab moves the pager to the same position. Swiping is off, so
 * tab selection is the only way to change the page. The back icon finishes the hosting activity,
 * and launch opens the fragment in its own activity.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import navigation.FragmentStackManager
import com.google.android.material.tabs.TabLayout
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.kt.adapter.ShareInviteFragmentStateAdapter
import kotlin.jvm.JvmStatic

class ShareInviteAllFriendsFragment : BaseSingleFragment(){

    private var pagerAdapter: ShareInviteFragmentStateAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_invite_friend_all, container, false);
        return rootView;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ivBack = view.findViewById<ImageView>(R.id.iv_back)
        ivBack?.setOnClickListener { activity?.finish() }
        setupTabs()
        setupPager()
    }

    private fun setupTabs() {
        val tabLayout = view?.findViewById<TabLayout>(R.id.tab_layout) ?: return
        // Clears existing tabs and listeners first, so running setup again adds no duplicates.
        tabLayout.removeAllTabs()
        tabLayout.clearOnTabSelectedListeners()
        val tabs = APP.getResources().getStringArray(R.array.share_invite_user_tabs)
        tabs.forEach {
            val tab = tabLayout.newTab()
            tab.text = it
            tabLayout.addTab(tab)
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val vp = view?.findViewById<ViewPager2>(R.id.view_pager2)
                // Tab N shows pager page N. The view is looked up again here, because the
                // selection arrives after setup has finished.
                vp?.currentItem = tabLayout.selectedTabPosition
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    private fun setupPager() {
        val vp = view?.findViewById<ViewPager2>(R.id.view_pager2) ?: return
        // With swiping off, the pager only follows the tabs, so the tabs never need to track the
        // pager.
        vp.isUserInputEnabled = false
        pagerAdapter = ShareInviteFragmentStateAdapter(this)
        vp.adapter = pagerAdapter
    }

    companion object {
        @JvmStatic
        fun launch() {
            // Passes no arguments to the new fragment.
            FragmentStackManager.getInstance().startFragmentActivity(ShareInviteAllFriendsFragment::class.java, null)
        }
    }

}
