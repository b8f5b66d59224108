/*
 * Supplies three ViewPager2 tabs for the invited users. With no data, each tab is a
 * ShareInviteTabUserListFragment. With data, each tab is a ShareInviteTabUserFragment that gets
 * one of the three user lists. The tab index and its list are passed through the fragment's
 * arguments.
 */
package com.torbedor.read.kt.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torbedor.read.kt.fragment.ShareInviteTabUserFragment
import com.torbedor.read.kt.fragment.ShareInviteTabUserListFragment
import com.torbedor.read.kt.model.InviteUserBean
import com.torbedor.read.kt.model.ShareInviteBody

/**
 * Tab fragments for the invited user lists
 */
class ShareInviteFragmentStateAdapter(fragment: Fragment, val data: ShareInviteBody? = null) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        // The fragment type is chosen only by whether data was given, never by the position.
        val obj = if (this.data == null) ShareInviteTabUserListFragment() else ShareInviteTabUserFragment()
        obj.arguments = Bundle().apply {
            putInt("key_parameter_id", position)

            var list: ArrayList<InviteUserBean>? = null
            // Position 0 gets user_list, 1 gets read_user_list and 2 gets charge_user_list. The
            // list is null when data is null.
            when (position) {
                0 -> {
                    list = data?.user_list
                }
                1 -> {
                    list = data?.read_user_list

                }
                2 -> {
                    list = data?.charge_user_list

                }
                else -> {
                    list = data?.charge_user_list

                }
            }
            // The ArrayList is stored as Serializable, so a null list is also put under the key.
            putSerializable("key_parameter_datas", list)
        }
        return obj
    }

    override fun getItemCount(): Int {
        // Fixed at three tabs, which must stay in step with the positions handled in
        // createFragment.
        return 3
    }
}
