package com.torbedor.read.kt.bookdetail.model

/**
 * Loading row shown while the recommend list is requested. isError turns it into a retry row;
 * index is the list position the row was placed at.
 */
data class BookModelItemRecommendLoading(var index: Int, var isError: Boolean) : IBookModelItem {
    override val type: Int
        get() = TYPE_ITEM_RECOMMEND_LOADING
}
