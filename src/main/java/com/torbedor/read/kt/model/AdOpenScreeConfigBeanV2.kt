package com.torbedor.read.kt.model

import androidx.annotation.Keep

/**
 * 开屏广告配置 V2：当前展示的广告和下一次展示的广告
 */
@Keep
data class AdOpenScreeConfigBeanV2(
    private val current: AdOpenScreeConfigModelV2,
    private val next: AdOpenScreeConfigModelV2
) {
    fun getCurrent(): AdOpenScreeConfigModelV2 = current

    fun getNext(): AdOpenScreeConfigModelV2 = next
}
