/*
 * Describes a renewal product's price, discount, duration and gift amounts.
 */
package com.torbedor.read.kt.model

/**
 * Only discount has no default, so every construction must supply it.
 */
data class RenewCoinV2(
    val actualDolar: Float = 0f,
    val baseShowAmount: String? = "", //显示标准金额
    val days: Int = 0,
    val discount: Int, //折扣
    val feeId: String? = "",
    val productType: Int = 0, //0.周 1.月
    val showAmount: String? = "",
    val showCurrentGiftAmount: Int = 0,
    val showEverydayGiftAmount: Int = 0,
    val showTotalGiftAmount: Int = 0

) {
    /**
     * Named values for productType, matching its inline comment.
     */
    companion object {
       const val PRODUCT_TYPE_WEEKLY = 0 //周商品类型
       const val PRODUCT_TYPE_MONTHLY = 1 //月商品类型
    }
}
