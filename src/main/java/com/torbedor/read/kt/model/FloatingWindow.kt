/*
 * Holds a floating window's countdown, integer discount and click link.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class FloatingWindow(
    val countDown:Int,//倒计时
    val discount: Int,//折扣
    val nativeUrl: String//点击跳转链接
)
