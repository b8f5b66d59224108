/*
 * Activity header with its item list; every field except id is nullable.
 */
package com.torbedor.read.kt.opt.activity.model

data class NewUserRechargeActivityBody(
    val desc: String?,
    val endTime: String?,
    val id: Int,
    val itemList: List<NewUserRechargeItem>?,
    val name: String?,
    val startTime: String?
)
