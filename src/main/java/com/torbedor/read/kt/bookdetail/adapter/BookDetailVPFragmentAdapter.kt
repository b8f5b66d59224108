/*
 * Supplies one BookDetailItemFragment per BookCover to a ViewPager2 owned by BookDetailFragmentV2.
 * Each page fragment gets the parent fragment, its view model and the header pager, plus an
 * arguments Bundle of ids. bookCovers sets the page count, and addBookCovers grows it and
 * refreshes.
 */
package com.torbedor.read.kt.bookdetail.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.fragment.BookDetailFragmentV2
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.model.BookCover

class BookDetailVPFragmentAdapter(fragment: BookDetailFragmentV2) : FragmentStateAdapter(fragment) {

    /**
     * Grows by one on every createFragment call, and nothing here removes entries, so its size can
     * differ from bookCovers.size.
     */
    var itemFragments: MutableList<BookDetailItemFragment> = ArrayList()
    val book = fragment

    override fun createFragment(position: Int): Fragment {
        val fragment = BookDetailItemFragment()
        fragment.parentDetailFragment = book
        fragment.parentViewModel = book.viewModel
        // Null if the parent fragment has no view yet or that view lacks vp_header.
        fragment.viewPager = book.view?.findViewById<ViewPager2>(R.id.vp_header)

        val bundle = Bundle()
        // position is always below getItemCount, which is bookCovers.size, so this index is in
        // range.
        bundle.putString("bookId", bookCovers[position].book_id)
        bundle.putString("infoId", book.viewModel.infoId)
        bundle.putString("infoType", book.viewModel.infoType)
        bundle.putBoolean("from_detail_in_read", book.isFromDetailInRead)
        fragment.arguments = bundle

        itemFragments.add(fragment)
        return fragment
    }

    var bookCovers: MutableList<BookCover> = ArrayList()

    override fun getItemCount(): Int {
        return bookCovers.size
    }

    fun addBookCovers(bookCoverList: List<BookCover>?) {
        if (bookCoverList != null) {
            bookCovers.addAll(bookCoverList)

            try {
                notifyDataSetChanged()

            } catch (e: Exception) {
            }
        }
    }
}
