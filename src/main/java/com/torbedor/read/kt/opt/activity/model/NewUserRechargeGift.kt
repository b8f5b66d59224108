/*
 * One reward entry with a type, a value and its productId.
 */
package com.torbedor.read.kt.opt.activity.model

data class NewUserRechargeGift(
    val rewardValue: Int,
    val id: Int,
    val productId: String,
    val rewardType: Int
)
