/*
 * Pairs an optional list of grouped popups with a recommended book list.
 */
package com.torbedor.read.kt.sysalin.model

import com.torbedor.iReader.nativeBookStore.model.RecommendBook

data class SysaLinDataV2(val popList: List<SysaLinLocalData>?, val launch_book_list: RecommendBook)
