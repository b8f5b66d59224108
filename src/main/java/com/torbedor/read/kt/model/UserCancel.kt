package com.torbedor.read.kt.model

import androidx.annotation.Keep

/**
 * 申请注销账号的返回体；cancelDate 为注销生效日期，注销成功后展示给用户
 */
@Keep
data class UserCancel(
    val cancelDate: String?
)
