/*
 * Holds a list of chapters together with the page information that accompanies it.
 */
package com.torbedor.read.kt.bookdetail.model

import com.torbedor.iReader.nativeBookStore.model.ChapterBean
import com.torbedor.iReader.nativeBookStore.model.PageInfoBean

data class BookChapterListBean(
    val data: List<ChapterBean>,
    val page: PageInfoBean
)
