package com.torbedor.read.kt.dalvaro.bean

import androidx.annotation.Keep

@Keep
data class DelayInfo(
    val count_down: Int = 0, // 点击倒计时
    val last_chapter_limit: Int = 0,//是否末尾章节连载限制
    var status: Int, // 等待状态
    val wait_time: Int,//剩余可等待时间时长
    val expire_time: Int,//过期时间
    val book_locked: Boolean    //是否是加锁中
)
