/*
 * Pairs a list of items with the PageInfoBean describing their page.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.PageInfoBean

data class DataPaged<T>(
        val data: List<T>,
        val page: PageInfoBean
)
