/*
 * Supplies a fixed list of book-list fragments as pager pages and returns the same instances by
 * position. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment is moved
 * to the resumed state.
 */
package com.torbedor.read.kt.dalvaro.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.torbedor.read.kt.dalvaro.fragment.DalvaRoBookListFragment

class DalvaRoFragmentAdapter(
    private val list: MutableList<DalvaRoBookListFragment>,
    private val fm: FragmentManager
) :
    FragmentPagerAdapter(
        fm,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {

    override fun getCount(): Int {

        return list.size
    }

    override fun getItem(position: Int): Fragment {
        return list[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Delegates unchanged to the base class.
        super.destroyItem(container, position, `object`)
    }

}
