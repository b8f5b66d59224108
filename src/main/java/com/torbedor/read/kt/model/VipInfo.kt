/*
 * Holds a user's VIP subscription state and builds the renewal-failure tip shown for it. Equality
 * compares every constructor field except payType, so two instances that differ only in payment
 * channel count as equal. The instance getExpiredTip passes its own payType to the companion
 * version. That version picks the PayPal text for 3 and the Google text for any other value, then
 * can color and bold one substring of it.
 */
package com.torbedor.read.kt.model

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.Keep
import com.torbedor.iReader.app.APP
import com.torbedor.read.R

@Keep
data class VipInfo(
    val user: String,
    val productId: String,
    //支付类型, 2.google  3.paypal
    var payType: Int,
    var vipStatus: Int,
    //产品过期时间
    var expireTime: String,
    var pkRightShow: MutableList<PkRightShow>,
    var pkMineTitleShow: MutableList<PkMineTitleShow>,
    var pkMineButtonShow: String,
) {

    //payType 不参与比较
    override fun equals(other: Any?): Boolean {
        if (other != null && other is VipInfo) {
            return productId == other.productId
                    && vipStatus == other.vipStatus
                    && expireTime == other.expireTime
                    && pkRightShow == other.pkRightShow
                    && pkMineTitleShow == other.pkMineTitleShow
                    && pkMineButtonShow == other.pkMineButtonShow
                    && user == other.user
        }
        return false
    }

    /**
     * Uses this instance's current payType, so changing the var payType changes which tip comes
     * back.
     */
    fun getExpiredTip(isColorText: Boolean, colorInt: Int = 0): SpannableStringBuilder? {
        return getExpiredTip(payType, isColorText, colorInt)
    }

    companion object {

        fun getExpiredTip(
            payType: Int,
            isColorText: Boolean,
            colorInt: Int = 0
        ): SpannableStringBuilder {
            // Example: payType 3 selects the PayPal string, while 2, 0 or any other value selects
            // the Google string.
            val tip = when (payType) {
                3 -> {
                    APP.getString(R.string.paypal_auto_renewal_failed_tip)
                }
                2 -> {
                    APP.getString(R.string.google_auto_renewal_failed_tip)
                }
                else -> {
                    APP.getString(R.string.google_auto_renewal_failed_tip)
                }
            }
            val spannableStringBuilder = SpannableStringBuilder(tip)
            // Without coloring, colorInt is ignored and the plain tip is returned.
            if (!isColorText) {
                //不需要着色
                return spannableStringBuilder
            }
            val colorTip = when (payType) {
                3 -> {
                    APP.getString(R.string.paypal_auto_renewal_failed_color_tip)
                }
                2 -> {
                    APP.getString(R.string.google_auto_renewal_failed_color_tip)
                }
                else -> {
                    APP.getString(R.string.google_auto_renewal_failed_color_tip)
                }
            }
            val targetStr = colorTip;//目标着色字符串,不能跨换行
            // indexOf finds only the first occurrence, so only that one is styled; for tip "ab X
            // cd" and colorTip "X", index is 3 and the span covers 3 to 4.
            val index = tip.indexOf(colorTip);
            if (index < 0) {
                //不符合要求
                return spannableStringBuilder
            }
            // colorInt defaults to 0, which as an ARGB int is fully transparent, so callers need
            // to pass a real color.
            val foregroundSpan = ForegroundColorSpan(colorInt);

            // INCLUSIVE_INCLUSIVE makes the span grow over text later inserted at either edge of
            // the range.
            spannableStringBuilder.setSpan(
                foregroundSpan,
                index,
                index + targetStr.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            );

            val span_style = StyleSpan(Typeface.BOLD)
            // Both spans cover the same range, so the matched text is both colored and bold.
            spannableStringBuilder.setSpan(
                span_style,
                index,
                index + targetStr.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            );
            return spannableStringBuilder

        }
    }
}
