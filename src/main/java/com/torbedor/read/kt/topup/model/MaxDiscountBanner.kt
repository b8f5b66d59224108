package com.torbedor.read.kt.topup.model

import app.region.LanguageUtil
import com.torbedor.iReader.app.APP
import com.torbedor.read.R

/**
 * Holds whether to show a discount banner and the best discount multiplier.
 */
data class MaxDiscountBanner(var showBanner: Boolean = false, var maxDiscount: Float = 1f) {

    /**
     * 折扣文案
     */
    fun getMaxDiscountStr(): String {
        // Only a multiplier strictly between 0 and 1 produces text, for example 0.75 gives 75 and
        // then 25; toInt truncates, so 0.855 gives 85 and then 15.
        return if (maxDiscount > 0f && maxDiscount < 1f)
            String.format(
                LanguageUtil.appLocale,
                APP.getString(R.string.fee_discount_s),
                (100 - (maxDiscount * 100).toInt()).toString()
            )
        else
            ""
    }
}
