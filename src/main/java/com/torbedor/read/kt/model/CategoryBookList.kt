/*
 * Pairs one page of category book items with its paging info; either may be null.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.BookItemBean

data class CategoryBookList(
    val page: CategoryDetailPage?,
    val data: List<BookItemBean>?
)
