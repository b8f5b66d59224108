/*
 * UserInfo carries a user's account, balance, coupon and VIP subscription data and also serves as
 * one entry in the welfare list through IWelfareListItem. toPersionalBean converts a subset of
 * these fields into a PersionalBean.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.persional.model.PersionalBean
import com.torbedor.iReader.tools.Util
import com.torbedor.read.kt.subscribe.model.VipProductCashierList
import com.torbedor.read.kt.subscribe.model.VipSubscriptionInfoInMine

/**
 *@Description 用户信息，同时作为福利列表的一项
 */
data class UserInfo(
    /*
    * 广告还有几次
    * */
    val ad_remain_count: Int,
    /*
    * 头像
    * */
    val avatar: String,
    /*
    * 用户电子币
    * */
    val coin_amount: Int = 0,
    val name: String,
    val nick: String,
    /*
    * 用户点券
    * */
    var voucher_amount: Int = 0,
    val coupon_expire: Int,
    val coupon_total: Int,
    val create_time: String,
    val device: String,
    val email: String,
    val free_coins: Int,
    val has_bindings: Boolean,
    val level: Int,
    val login_ip: String,
    val phone: String,
    val reg_type: String,
    val status: String,
    val version_id: String,
    val third_bind_email: String,
    val recharge_voucher: Int,
    val cancelStatus: Int,
    val cancelCountDown: Int,
    var vip_subscription_info: List<VipSubscriptionInfoInMine>?,
    var vip_product_cashier_list: VipProductCashierList?
) : IWelfareListItem() {
    /**
     * The fixed code 1 identifies UserInfo entries among the welfare list item kinds.
     */
    override fun getType(): Int {
        return 1
    }

    /**
     * Builds a new PersionalBean on each call. It copies only the twelve fields set below. Fields
     * such as name, email, phone, ad_remain_count, the cancel fields and both VIP lists are not
     * carried over.
     */
    fun toPersionalBean(): PersionalBean {
        val persionalBean = PersionalBean()
        // voucher_amount is a var, so the bean receives whatever value it holds when this method
        // is called.
        persionalBean.setVouncherAmount(this.voucher_amount)
        // reg_type is held as a String here, but the bean takes an Int, so it is converted through
        // Util.parseInt.
        persionalBean.setRegType(Util.parseInt(this.reg_type))
        persionalBean.setStatus(this.status)
        persionalBean.setVersionId(this.version_id)
        persionalBean.setCoinAmount(this.coin_amount)
        persionalBean.setNick(this.nick)
        persionalBean.setLevel(this.level)
        persionalBean.setImageAvatar(this.avatar)
        persionalBean.setCouponExpire(this.coupon_expire)
        persionalBean.setRealCouponExpire(this.coupon_total)
        persionalBean.setHasBindings(this.has_bindings)
        persionalBean.setRechargeVoucher(this.recharge_voucher)
        return persionalBean
    }
}
