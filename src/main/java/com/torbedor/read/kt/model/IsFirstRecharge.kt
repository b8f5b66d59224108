package com.torbedor.read.kt.model

import androidx.annotation.Keep

/**
 * 是否首充（/user/isFirstRecharge）的返回体；调用方不读取其中字段
 */
@Keep
class IsFirstRecharge
