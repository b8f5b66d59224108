package com.torbedor.read.kt.model

import androidx.annotation.Keep

/**
 * 广告配置（/activity/ad/conf）的返回体；调用方只判断请求结果，不读取其中字段
 */
@Keep
class AdConfigBean
