package com.torbedor.read.kt.model

/**
 * 激励视频冷却倒计时开始，剩余毫秒数
 */
class EventCountDownTime(val remainingTimeMillis: Long)
