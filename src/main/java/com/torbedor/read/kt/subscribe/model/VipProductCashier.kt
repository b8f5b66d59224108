/*
 * Holds one VIP product entry for the cashier list, with its IDs, intro price, display texts,
 * right lines and cycle type. getType tags it as item kind 2 of CashierItemType, and isAvailable
 * screens out incomplete entries. The companion builds SpannableStringBuilder texts for price
 * display. Two helpers style every digit run found by getDigitIndexInStr, in color or in size,
 * with a DIN font and bold. Two more strike through a chosen range, or return null when the text
 * or range is unusable.
 */
package com.torbedor.read.kt.subscribe.model

import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import com.torbedor.iReader.app.APP
import com.torbedor.read.R

data class VipProductCashier(
    val productId: String, val externalProductId: String, val isIntroducePriceAllowed: Boolean,
    val introducePrice: IntroducePrice, /*样式*/val titleShow: String,
    val subTitleShow: String, val nameShow: String, val cornerShow: String,
    val normalPriceShow: String?, val introducePriceShow: String?,
    val priceShow: String,/*价格*/ val firstGetRightShow: String,
    val rightShow: MutableList<String>,  val productCycleType: Int
) : CashierItemType {

    /**
     * Callers can use this fixed 2 to tell VIP product rows apart from other CashierItemType
     * implementations.
     */
    override fun getType(): Int {
        return 2
    }

    /**
     * 两个商品 id 都不为空白，权益条数为 2 或 3，周期类型为 1、2、3 之一
     */
    fun isAvailable() =
        !productId.isNullOrBlank() && !externalProductId.isNullOrBlank() &&
                (rightShow.size == 2||rightShow.size == 3) && ((productCycleType == 1 || productCycleType == 2 || productCycleType == 3))

    companion object {

        /**
         * 对数字部分进行加粗，更改字体颜色
         */
        fun getNumberInStrColorSpan(str: String, color: Int):
                SpannableStringBuilder {
            val span = SpannableStringBuilder(str)
            // Each run's endIndex is inclusive, so every setSpan below passes endIndex + 1 as the
            // exclusive end.
            val digitList = getDigitIndexInStr(str)
            digitList.forEach { data ->
                val colorSpan = ForegroundColorSpan(color)
                // Only a run ending on the original last character triggers this, so at most one
                // space is added. It is appended before the spans are set, so it stays outside
                // them. For "共30" the run is 1..2, and 2 >= 2, so the result is "共30 " with digits
                // styled over 1..3.
                if (data.endIndex >= str.length - 1) {
                    span.append(" ")
                }
                span.setSpan(
                    colorSpan,
                    data.starIndex, data.endIndex + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                // TypefaceSpan(Typeface) needs API 28. Below that the digits keep the default font
                // but still get the color and bold spans. The font asset is loaded again for every
                // run.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val typeFaceSpan = TypefaceSpan(
                        Typeface.createFromAsset(
                            APP.getAppContext().assets,
                            "CherryDin.OTF"
                        )
                    )
                    span.setSpan(
                        typeFaceSpan,
                        data.starIndex, data.endIndex + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                val styleSpan = StyleSpan(Typeface.BOLD)
                span.setSpan(
                    styleSpan,
                    data.starIndex, data.endIndex + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            return span
        }

        /**
         * 修改数字部分的样式
         */
        fun getNumberInStrSizeSpan(str: String, size: Int):
                SpannableStringBuilder {
            val span = SpannableStringBuilder(str)
            val digitList = getDigitIndexInStr(str)
            digitList.forEach { data ->
                val absoluteSizeSpan = AbsoluteSizeSpan(size, true)
                if (data.endIndex >= str.length - 1) {
                    span.append(" ")
                }
                span.setSpan(
                    absoluteSizeSpan,
                    data.starIndex, data.endIndex + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val typeFaceSpan = TypefaceSpan(
                        Typeface.createFromAsset(
                            APP.getAppContext().assets,
                            "CherryDin.OTF"
                        )
                    )
                    span.setSpan(
                        typeFaceSpan,
                        data.starIndex, data.endIndex + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                val styleSpan = StyleSpan(Typeface.BOLD)
                span.setSpan(
                    styleSpan,
                    data.starIndex, data.endIndex + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            return span
        }

        // Returns null for null or empty text, negative indices, starIndex > endIndex, or either
        // index at or beyond the length. endIndex is passed as the exclusive end, so the character
        // at endIndex is not styled, and starIndex == endIndex gives an empty range.
        fun getPriceStrikethroughSpan(
            str: String?, starIndex: Int, endIndex: Int
        ): SpannableStringBuilder? {
            str ?: return null
            if (str.isNotEmpty() && starIndex >= 0 && endIndex >= 0 && starIndex <= endIndex && starIndex < str.length && endIndex < str.length) {
                val span = SpannableStringBuilder(str)
                span.setSpan(
                    StrikethroughSpan(), starIndex, endIndex,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )

                // Besides the strikethrough, the range is set to the 99ffffff color resource, 10dp
                // and normal weight, so the old price reads smaller and dimmer.
                span.setSpan(
                    ForegroundColorSpan(APP.getColor(R.color.color_99ffffff)), starIndex, endIndex,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                span.setSpan(
                    AbsoluteSizeSpan(10, true), starIndex, endIndex,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                span.setSpan(
                    StyleSpan(Typeface.NORMAL), starIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                return span
            }
            return null
        }

        /* 只加删除线，不改颜色、字号和字重 */
        fun getPriceStrikethroughSpanInRead(
            str: String?, starIndex: Int, endIndex: Int
        ): SpannableStringBuilder? {
            str ?: return null
            // Same range checks and exclusive endIndex as getPriceStrikethroughSpan.
            if (str.isNotEmpty() && starIndex >= 0 && endIndex >= 0 && starIndex <= endIndex && starIndex < str.length && endIndex < str.length) {
                val span = SpannableStringBuilder(str)
                span.setSpan(
                    StrikethroughSpan(), starIndex, endIndex,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                return span
            }
            return null
        }
    }
}
