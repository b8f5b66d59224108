/*
 * Describes one batch-purchase option with a mutable selection flag and an identity check.
 */
package com.torbedor.read.kt.read.models

import androidx.annotation.Keep
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean

@Keep
class DiscountInfo(
    var isSelected: Int,
    val discount: Float,
    val chapterCount: Int,
    val id: Int,
    val chapter_tpl: FeeResultBean
) {
    //是否是同一个批量购买的item
    fun sameChapterBatchItem(discountInfo: DiscountInfo?): Boolean {
        // Null never matches; discount, isSelected and chapter_tpl are ignored in the comparison.
        return discountInfo != null && discountInfo.id == this.id && discountInfo.chapterCount == this.chapterCount
    }
}
