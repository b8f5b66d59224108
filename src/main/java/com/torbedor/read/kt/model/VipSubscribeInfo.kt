/*
 * Carries a VIP subscription payload and derives state from the integer vip_status; the text
 * helpers read display strings from the first cashier of the first payment option.
 */
package com.torbedor.read.kt.model

import android.text.SpannableStringBuilder
import androidx.annotation.Keep
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2

@Keep
data class VipSubscribeInfo(
    val vip_info: VipInfo?,
    val pay_info: List<SubscribePayTypeInfo>,
    val rule_content: String?,
    var vip_status: Int,
    val expireDays: Int
) {

    /**
     * Status codes overlap: 3 makes isExpired, isUnsubscribed and isSubscribeInvalid true, while 2
     * makes only isRenewalFailed and isSubscribeInvalid true.
     */
    fun isExpired() = vip_status == 3
    fun isRenewalFailed() = vip_status == 2
    fun isSubscribed() = vip_status == 1
    fun isSubscribeInvalid() = vip_status != 1
    fun isUnsubscribed() = vip_status == 0 || isExpired()
    fun getExpiredTip(isColorText: Boolean, colorInt: Int = 0): SpannableStringBuilder? =
        vip_info?.getExpiredTip(isColorText, colorInt)

    /**
     * Uses only the given pay type through VipInfo's class-level helper and ignores this object's
     * vip_info.
     */
    fun getExpiredTip(payType: Int, isColorText: Boolean, colorInt: Int = 0): SpannableStringBuilder? = VipInfo.getExpiredTip(payType, isColorText, colorInt)

    /**
     * Yields an empty string when there is no pay option or cashier, or when pkBottomIconShow is
     * null.
     */
    fun getVipBubbleText(): String {
        var text = ""
        pay_info?.firstOrNull()?.let {
            it.cashier_list?.firstOrNull()?.let { cashier: VipProductCashierV2 ->
                text = cashier.pkBottomIconShow ?: ""
            }
        }
        return text
    }

    fun getVipEnterText(): String {
        var text = ""
        pay_info?.firstOrNull()?.let {
            it.cashier_list?.firstOrNull()?.let { cashier: VipProductCashierV2 ->
                text = cashier.pkEntryShow ?: ""
            }
        }
        return text
    }
}
