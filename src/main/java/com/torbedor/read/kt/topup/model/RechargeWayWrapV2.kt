/*
 * Pairs a payment way with a show type and a drawable id (-1 by default), and bases equality and a
 * layout check on the way's id and jump_url.
 */
package com.torbedor.read.kt.topup.model

/**
 * 功能：充值方式包装类
 *
 */
data class RechargeWayWrapV2 constructor(
    val way: RechargeWayV2,
    val showType: Int,
    val drawableId :Int = -1,
) {

    /**
     * showType and drawableId are ignored. For ids 76 and 127, the same id with a different
     * jump_url compares unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is RechargeWayWrapV2) {
            return false
        }
        // 方式76、127还需比较jump_url
        if (way.id == 76 || way.id == 127) {
            return way.id == other.way.id && way.jump_url == other.way.jump_url
        }
        return way.id == other.way.id
    }

    /**
     * 方式76、127的jump_url不是卡令牌地址时，需要调整名称视图的布局
     */
    fun needResizeNameView(): Boolean {
        return if (way.id == 76) {
            way.jump_url == null || !way.jump_url!!.startsWith("fenmeNoToken://")
        } else if (way.id == 127) {
            way.jump_url == null || !way.jump_url!!.startsWith("payMaxCardToken://")
        } else {
            false
        }
    }
}
