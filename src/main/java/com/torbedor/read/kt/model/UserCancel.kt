package com.torbedor.read.kt.model

import androidx.annotation.Keep

/**
 * 申请注销账号的返回体；调用方只判断是否返回了结果，不读取其中字段
 */
@Keep
class UserCancel
