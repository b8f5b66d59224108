/*
 * Wraps a BookDetailItemViewModel as list item type 21, the item hosting ViewPager2 paged content.
 */
package com.torbedor.read.kt.bookdetail.model

import com.torbedor.read.kt.bookdetail.viewmodel.BookDetailItemViewModel

/**
 * 分页内容 viewpager2 列表项
 * */
class BookModelItemViewPager(
    val viewModel: BookDetailItemViewModel
) : IBookModelItem {
    override val type: Int
        get() = 21
}
