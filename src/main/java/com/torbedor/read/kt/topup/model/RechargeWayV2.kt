/*
 * Describes one payment way. The constructor holds its display weight, id, label, hot flag,
 * activity tag and jump URL, while mutable body properties carry optional per-way data: coin
 * items, renewal items, discount banner, activity time, recharge flag and VIP cashier products.
 */
package com.torbedor.read.kt.topup.model

import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.read.kt.subscribe.model.VipProductCashierList

/**
 * 功能：支付方式
 *
 */
data class RechargeWayV2 constructor(

    val weight: Int, // 展示优先级
    val id: Int, // 充值方式 ID ，区分充值
    var name: String?, // 充值方式文案
    var is_hot: Int, // 热门，推荐标签
    val content: String?, // 活动标签
    var jump_url: String?
)  {
    /**
     * Body properties are left out of the generated equals, hashCode, toString and copy, so copies
     * start with these as null or false.
     */
    var renewcoin_items: ArrayList<RechargeListBean.RenewCoin>? = null
    var maxDiscountBanner: MaxDiscountBanner? = null
    var items: ArrayList<ChargeBean>? = null
    var act_time: RechargeListBean.ActiveTime? = null
    var is_recharge: Boolean = false
    var vip_product_cashier_list: VipProductCashierList? = null

    companion object {

        /**
         * A getter, so each read builds a fresh instance with id 36 and name GooglePay.
         */
        val defaultRechargeWay: RechargeWayV2
            get() = RechargeWayV2(
                0,
                36,
                "GooglePay",
                0,
                "",
                ""
            )
    }
}
