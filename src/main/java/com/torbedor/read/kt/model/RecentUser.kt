package com.torbedor.read.kt.model

//最近提过现金的新人
data class RecentUser(
    val avatar: String,			  // 用户头像
    val create_time: String,      // 创建时间
    val new_user: String,         // 新人昵称
    val new_user_group: Int,      // 新人用户tag
    val nick: String,             // 用户昵称
    val share_user: String,       // 分享人
    val voucher_amount: Int       //代金券面值(元)
)
