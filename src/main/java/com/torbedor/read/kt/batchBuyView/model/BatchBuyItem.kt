/*
 * One batch-purchase option: its selection flag, discount, chapter count, id and optional fee
 * result.
 */
package com.torbedor.read.kt.batchBuyView.model

import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean

data class BatchBuyItem(
    val isSelected: Int,
    val discount: Float,
    val chapterCount: Int,
    val id: Int,
    var chapter_tpl: FeeResultBean?
)
