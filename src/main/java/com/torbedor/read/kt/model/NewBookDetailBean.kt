/*
 * Book detail plus optional book list and paging; only isLoadMore, false by default, is mutable.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.PageInfoBean

data class NewBookDetailBean(val book_detail: BookDetail, val book_list: List<BookCover>?, val page: PageInfoBean?,
                             var isLoadMore: Boolean = false)
