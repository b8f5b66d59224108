package com.torbedor.read.kt.model

import androidx.annotation.Keep

/**
 * 用户属性（上报用）
 * @property login_type 登录方式，未登录为 "unlogin"
 * @property recharge_count 充值次数
 * @property is_voucher 是否用过代金券
 * @property is_recharge 是否充值过
 * @property create_time 注册时间
 */
@Keep
data class UserBodyV2(
    val login_type: String?,
    val recharge_count: Int,
    val is_login: Int,
    val is_read: Int,
    val is_voucher: Int,
    val is_recharge: Int,
    val is_purchase: Int,
    val create_time: String?
) {
    /**
     * 只消费过代金券、从未充值
     */
    val isConsumeVoucherOnly: Boolean
        get() = is_voucher == 1 && is_recharge == 0
}
