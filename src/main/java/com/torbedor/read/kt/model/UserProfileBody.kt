package com.torbedor.read.kt.model

/**
 * 请求参数
 * @property nick 用户昵称
 * @property sex 性别
 * @property name 姓名
 * @property birth 生日
 * @property avatar 头像url图片地址
 */
data class UserProfileBody(
    val avatar: String? = "",
    val birth: String? = "",
    val is_vip: Int?,
    val name: String? = "",
    val nick: String? = "",
    val sex: String? = "",
    val third_bind_email: String?
)
