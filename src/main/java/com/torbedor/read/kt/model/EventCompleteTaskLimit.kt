package com.torbedor.read.kt.model

/**
 * 限时任务完成后，延迟 delay 毫秒再刷新活动信息（默认 5000）
 */
class EventCompleteTaskLimit @JvmOverloads constructor(val delay: Int = 5000)
