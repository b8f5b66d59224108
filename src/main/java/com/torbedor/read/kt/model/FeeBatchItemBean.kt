/*
 * Holds a discount, an id and a value, and is ordered by its discount alone.
 */
package com.torbedor.read.kt.model

data class FeeBatchItemBean(
    val discount: Float,
    val id: Int,
    val value: Int
):Comparable<FeeBatchItemBean>{
    /**
     * Only discount is compared, so a lower discount sorts first: 0.8 against 0.9 gives -1, and
     * equal discounts give 0.
     */
    override fun compareTo(other: FeeBatchItemBean): Int {
        return when {
            discount == other.discount -> 0
            discount > other.discount -> 1
            else -> -1
        }
    }

}
