/*
 * Wraps the batch-purchase options, and removeChapterCountOne keeps only options with more than
 * one chapter, but only when the list has several entries.
 */
package com.torbedor.read.kt.batchBuyView.model

data class BatchBuyItemList(
    val discountInfo: List<BatchBuyItem>
) {

    /**
     * A list of zero or one entry is returned unchanged. A longer list is filtered, so it can
     * still come back empty if every option has one chapter or fewer.
     */
    fun removeChapterCountOne(): List<BatchBuyItem> =
        if (discountInfo.size > 1) {
            discountInfo.filter { it.chapterCount > 1 }
        } else {
            discountInfo
        }
}
