/*
 * Bundles a paid chapter's fee template, preview texts keyed by chapter id and optional batch
 * discounts. isBalanceEnough weighs coins plus allowed vouchers against the price after the first
 * voucher's discount; previewStatus maps a chapter's preview text to a companion status code.
 */
package com.torbedor.read.kt.read.models

import androidx.annotation.Keep
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean

/**
 * 阅读页数据聚合
 */
@Keep
data class ReadFeePageAggregation(
    val getChapterFeeTpl: FeeResultBean,
    val preChapterContent: HashMap<String, String>,
    val getBatchDiscountPortrait: BatchDiscountInfo?
) {
    /**
     * 余额/书币是否足够阅读当前章节
     */
    fun isBalanceEnough(): Boolean {
        // 返回的章节feeInfo不为空
        val feeInfo = getChapterFeeTpl.fee_info ?: return false
        var price = feeInfo.price
        // 代金券价格
        val voucherList = getChapterFeeTpl.voucher_list
        if (!voucherList.isNullOrEmpty()) {
            val voucherTpl = voucherList[0]
            // Example: price 100 with discount 0.85 gives 85, rounded down to a multiple of 6, so
            // 84.
            val temPrice = (feeInfo.price * voucherTpl.discount).toInt()
            price = temPrice - temPrice % 6
        }
        // Voucher balance counts only when is_vouchers_allowed; a balance equal to the price is
        // enough.
        return (feeInfo.coin_balance + if (feeInfo.is_vouchers_allowed) {
            feeInfo.vouchers_balance
        } else 0) >= price
    }

    /**
     * 当前收费单位是否为全本（fee_unit == 10）
     */
    fun isFeeFullUnit(): Boolean {
        return getChapterFeeTpl.fee_info?.fee_unit == 10
    }

    /**
     * 当前章节预览数据是否加载出错
     */
    fun isError(chapterId:String): Boolean {
        return preChapterContent[chapterId] == "fee_preview_load_error"
    }

    fun previewStatus(chapterId:String):Int {
        // Error check comes first because the sentinel text is non-blank and would otherwise read
        // as valid.
        return if (isError(chapterId))
            PREVIEW_STATUS_ERROR
        else if (!preChapterContent[chapterId].isNullOrBlank())
            PREVIEW_STATUS_VALID
        else PREVIEW_STATUS_DEFAULT
    }

    companion object {
        // 默认状态
        const val PREVIEW_STATUS_DEFAULT = 0
        // 预览内容异常
        const val PREVIEW_STATUS_ERROR = 1
        // 预览内容正常
        const val PREVIEW_STATUS_VALID = 2
        // 预览内容加载中
        const val PREVIEW_STATUS_LOADING = 0
    }
}
